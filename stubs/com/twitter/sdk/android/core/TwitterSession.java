// Stand-in for Twitter Kit: the signed-in user and its token.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken mToken;
    private final long mUserId;
    private final String mUserName;

    public TwitterSession(TwitterAuthToken token, long userId, String userName) {
        mToken = token;
        mUserId = userId;
        mUserName = userName;
    }

    public long getUserId() { return mUserId; }
    public String getUserName() { return mUserName; }
    public TwitterAuthToken getAuthToken() { return mToken; }
}

// Stand-in for Twitter Kit: the kit given to Fabric.with, with the auth config.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private final TwitterAuthConfig mConfig;
    public TwitterCore(TwitterAuthConfig config) { mConfig = config; }
    public TwitterAuthConfig getAuthConfig() { return mConfig; }
}

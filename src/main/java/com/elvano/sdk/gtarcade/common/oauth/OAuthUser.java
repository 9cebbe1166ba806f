/*
 * Plain holder for a provider sign-in. Each subclass fixes the type in its constructor, and
 * setters fill the rest. LoginManager.newParams sends these values as type, user_id, show_name and
 * token.
 */
package com.elvano.sdk.gtarcade.common.oauth;

/**
 * A user signed in by a provider; type 2 is Facebook, 3 Twitter and 4 Google.
 */
public class OAuthUser {

    private int mType;
    private String mUserId;
    private String mShowName;
    private String mToken;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getShowName() {
        return mShowName;
    }

    public void setShowName(String showName) {
        mShowName = showName;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}

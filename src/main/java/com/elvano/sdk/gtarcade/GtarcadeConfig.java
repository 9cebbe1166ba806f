package com.elvano.sdk.gtarcade;

/**
 * What a game gives the SDK: its app id and key (the key signs every request) and the account
 * server's base URL. Guest login is on unless switched off.
 */
public class GtarcadeConfig {

    private final String mAppId;
    private final String mAppKey;
    private final String mServerUrl;
    private boolean mEnableGuest = true;

    /**
     * Values are stored as given, with no checks. LoginManager.request adds "/" and an action to
     * the server URL, so a URL ending in "/" gives a double slash.
     */
    public GtarcadeConfig(String appId, String appKey, String serverUrl) {
        mAppId = appId;
        mAppKey = appKey;
        mServerUrl = serverUrl;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public boolean isEnableGuest() {
        return mEnableGuest;
    }

    public void setEnableGuest(boolean enableGuest) {
        mEnableGuest = enableGuest;
    }
}

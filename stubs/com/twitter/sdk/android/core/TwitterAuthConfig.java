// Stand-in for Twitter Kit: the app's consumer key (the secret is not needed).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    private final String mKey;
    public TwitterAuthConfig(String key, String secret) { mKey = key; }
    public String getConsumerKey() { return mKey; }
}

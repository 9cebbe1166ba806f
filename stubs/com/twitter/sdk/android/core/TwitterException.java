// Stand-in for Twitter Kit: a login error.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) { super(message); }
}

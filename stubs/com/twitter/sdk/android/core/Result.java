// Stand-in for Twitter Kit: value given to a successful callback.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;
    public Result(T data) { this.data = data; }
}

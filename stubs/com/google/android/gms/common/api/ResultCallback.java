// Stand-in for Google Sign-In: receives the result of a call.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}

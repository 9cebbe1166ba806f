// Stand-in for Google Sign-In: a done call's result, given to the callback when set.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R mResult;
    public PendingResult(R result) { mResult = result; }
    /**
     * Runs the callback at once; Google Play services delivers it through the main looper.
     */
    public void setResultCallback(ResultCallback<R> callback) { callback.onResult(mResult); }
}

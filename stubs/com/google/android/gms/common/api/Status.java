// Stand-in for Google Sign-In: outcome of a call; code 0 is success.
package com.google.android.gms.common.api;

public class Status {
    private final int mCode;
    private final String mMessage;
    public Status(int code, String message) { mCode = code; mMessage = message; }
    public int getStatusCode() { return mCode; }
    public String getStatusMessage() { return mMessage; }
}

// Stand-in for the SDK's base library (not served): a failed database call.
package com.elvano.android.framework.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}

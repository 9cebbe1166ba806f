// Stand-in for the maker's analytics library: writes each event to the Android log.
package com.elvano.sdk.log;

import android.util.Log;

public class LogCollector {

    public static final String TAG = "LogCollector";

    public static void save(LogInfo info) {
        Log.i(TAG, info.getEvent());
    }
}

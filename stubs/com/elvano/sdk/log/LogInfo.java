// Stand-in for the maker's analytics library: one analytics event.
package com.elvano.sdk.log;

public class LogInfo {

    private final String mEvent;

    private LogInfo(String event) {
        mEvent = event;
    }

    public static LogInfo internalNormal(String event) {
        return new LogInfo(event);
    }

    public String getEvent() {
        return mEvent;
    }
}

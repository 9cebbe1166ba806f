// Stand-in for the Facebook Login SDK: the signed-in user; changes go to every ProfileTracker.
package com.facebook;

import java.util.ArrayList;

public class Profile {
    private static Profile sCurrent;
    private final String mId;
    private final String mName;
    public Profile(String id, String name) { mId = id; mName = name; }
    public String getId() { return mId; }
    public String getFirstName() { return mName; }

    /**
     * Calls trackers on every set; the Facebook SDK signals only an actual change.
     */
    public static void setCurrentProfile(Profile profile) {
        Profile old = sCurrent;
        sCurrent = profile;
        for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.sTrackers)) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }
}

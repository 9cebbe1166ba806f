// Stand-in for the Facebook Login SDK: tracks profile changes from construction on.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    static final List<ProfileTracker> sTrackers = new ArrayList<>();
    /**
     * Never unregistered here; in the Facebook SDK, stopTracking ends the updates.
     */
    public ProfileTracker() { sTrackers.add(this); }
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}

package com.elvano.sdk.gtarcade.common.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {

    /**
     * True when the permission is granted; otherwise asks for it with the request code, whose
     * answer reaches onRequestPermissionsResult, and returns false.
     */
    public static boolean checkPermission(Activity activity, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later, in onRequestPermissionsResult with this code. Callers must
        // wait for it.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /** Whether Android will still explain the permission, i.e. it was not denied for good. */
    public static boolean checkShow(Activity activity, String permission) {
        // This also returns false before the permission was ever asked.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

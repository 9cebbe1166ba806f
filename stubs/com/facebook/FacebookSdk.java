// Stand-in for the Facebook Login SDK: remembers the context it was initialised with.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context sContext;
    /**
     * Only keeps the context; the Facebook SDK also reads the app id.
     */
    public static void sdkInitialize(Context context) { sContext = context; }
    public static boolean isInitialized() { return sContext != null; }
}

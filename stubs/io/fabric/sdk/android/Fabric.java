// Stand-in for Fabric: keeps the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static Object[] sKits = {};
    public static void with(Context context, Object... kits) { sKits = kits; }

    public static <T> T getKit(Class<T> type) {
        for (Object kit : sKits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        // Gives null even before with() is called; Fabric itself throws IllegalStateException
        // then.
        return null;
    }
}

package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class LayoutUtils {

    /**
     * Width of the SDK's card, on which all 600-unit sizes are scaled: the card and its 20/600
     * margins on both sides fill the shorter side of the screen.
     */
    public static int getLayoutWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For a 1080x1920 screen: min is 1080, and 1080 * 600 / 640 = 1012 pixels.
        return Math.min(dm.widthPixels, dm.heightPixels) * 600 / 640;
    }
}

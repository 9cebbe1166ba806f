package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * Filled rectangle with corners rounded by 10/600 of the layout width.
 */
public class RoundCorner extends GradientDrawable {

    public RoundCorner(Context context, int color) {
        setColor(color);
        // With a layout width of 1080 the radius is 1080 * 10 / 600 = 18 pixels. Integer division
        // drops fractions.
        setCornerRadius(LayoutUtils.getLayoutWidth(context) * 10 / 600);
    }
}

/*
 * Loads PNG assets as drawables scaled to exact pixel sizes, and pairs two drawables into a
 * pressed/normal selector for the SDK's buttons.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

public final class DrawableUtils {

    /**
     * Loads assets/yz_drawable/<name>.png scaled to width by height pixels.
     */
    public static Drawable getDrawable(Context context, String name, int width, int height) throws IOException {
        // The try-with-resources closes the asset stream whether decoding succeeds or throws; a
        // missing asset surfaces as the IOException from open.
        try (InputStream in = context.getAssets().open("yz_drawable/" + name + ".png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; turning that into an
            // IOException gives callers one failure type.
            if (bitmap == null) {
                throw new IOException("Not an image: " + name);
            }
            return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
    }

    public static StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        // The pressed entry goes first because a StateListDrawable uses the first entry that
        // matches. The empty state set matches every state, so if it came first the pressed image
        // would never show.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}

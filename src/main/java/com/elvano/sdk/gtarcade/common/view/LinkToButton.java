/*
 * Builds a full-width pressable row whose sizes are scaled from the layout width. It holds an
 * icon, left-aligned text and a right arrow loaded from assets, on a light rounded background with
 * a grey stroke that turns dark while pressed.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

import java.io.IOException;

/**
 * Full-width link row like TwitterButton: icon on the left, text, and an arrow on the right.
 */
public class LinkToButton extends Button {

    public LinkToButton(Context context, String icon, String text) {
        super(context);
        int unit = LayoutUtils.getLayoutWidth(context);
        setText(text);
        setAllCaps(false);
        setTextColor(0xff414141);
        // The text is 31/600 of the layout width in raw pixels; for a 720x1280 screen the width is
        // 675 and the text 34 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * 31 / 600);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setPadding(unit * 25 / 600, unit * 25 / 600, unit * 25 / 600, unit * 25 / 600);
        // Both icons are set only after both load. If either asset fails, the row shows its text
        // with no icons, and the background below is still applied.
        try {
            Drawable left = DrawableUtils.getDrawable(context, icon, unit * 40 / 600, unit * 40 / 600);
            Drawable right = DrawableUtils.getDrawable(context, "yz_ic_arrow_right", unit * 15 / 600, unit * 30 / 600);
            // Intrinsic bounds take each icon at the size already scaled in getDrawable: a
            // 40x40-unit icon and a 15x30-unit arrow.
            setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            setCompoundDrawablePadding(unit * 25 / 600);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RoundCorner normal = new RoundCorner(context, 0xf2eeeeee);
        normal.setStroke(unit / 600, 0xffc6c5c6);
        // The pressed state is a darker rounded fill with no stroke.
        setBackgroundDrawable(DrawableUtils.newSelector(normal, new RoundCorner(context, 0xbf434343)));
    }
}

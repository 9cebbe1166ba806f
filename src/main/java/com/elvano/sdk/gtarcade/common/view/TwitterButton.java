/*
 * A Twitter SDK login button restyled as a wide row, with a caller-chosen icon on the left, a
 * right arrow on the right, a left-aligned label and a rounded background that darkens when
 * pressed. Every size scales from the layout width on a 600-unit reference.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

import java.io.IOException;

public class TwitterButton extends TwitterLoginButton {

    private int mLayoutWidth; // 屏幕宽度

    public TwitterButton(Context context, String icon, String text) {
        super(context);
        init(context, icon, text);
    }

    private void init(Context context, String icon, String text) {
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        setText(text);
        setTextColor(0xff414141);
        // Text size is in pixels, e.g. 54 px at a 1080 width.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 31 / 600);
        setTypeface(Typeface.DEFAULT);

        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Padding is equal on all four sides, 45 px at a 1080 width.
        setPadding(mLayoutWidth * 25 / 600, mLayoutWidth * 25
                / 600, mLayoutWidth * 25 / 600,
                mLayoutWidth * 25 / 600);

        try {
            // At a 1080 width the icon is 72 px square and the arrow 27 by 54 px. If either fails
            // to load, neither is set and the button shows text only.
            Drawable left = DrawableUtils.getDrawable(context, icon,
                    mLayoutWidth * 40 / 600, mLayoutWidth * 40 / 600);
            Drawable right = DrawableUtils.getDrawable(context,
                    "yz_ic_arrow_right", mLayoutWidth * 15 / 600,
                    mLayoutWidth * 30 / 600);
            setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            setCompoundDrawablePadding(mLayoutWidth * 25 / 600);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RoundCorner bg1 = new RoundCorner(context, 0xf2eeeeee);
        bg1.setStroke(mLayoutWidth / 600, 0xffc6c5c6);
        RoundCorner bg2 = new RoundCorner(context, 0xbf434343);

        // The background is light grey with a border normally and dark grey while pressed; the
        // stroke is 1 px for widths from 600 to 1199.
        setBackgroundDrawable(DrawableUtils.newSelector(bg1, bg2));
    }


}

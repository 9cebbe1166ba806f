package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * Full-width button with white text on a rounded background.
 */
public class LoginButton extends Button {

    /**
     * No background is set here. Callers give one through setBackgroundColor(normal, pressed).
     */
    public LoginButton(Context context) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        setTextColor(0xffffffff);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutWidth * 30 / 600);
        setAllCaps(false);
        setPadding(0, layoutWidth * 22 / 600, 0, layoutWidth * 22 / 600);
    }

    /** Rounded background in the normal colour, and in the pressed colour while pressed. */
    public void setBackgroundColor(int normal, int pressed) {
        // Neither drawable has a stroke, so the button has no border in either state.
        setBackgroundDrawable(DrawableUtils.newSelector(new RoundCorner(getContext(), normal),
                new RoundCorner(getContext(), pressed)));
    }
}

/*
 * Builds a screen's title row from three children in a horizontal LinearLayout, all sized from the
 * layout width. The back and close signs both finish the Activity passed as the Context, so this
 * view must be created with an Activity. Screens set the title with setText and choose which signs
 * show.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * Title row of a screen: a back sign on the left, the centred title and a close sign on the
 * right. Both signs close the screen; back shows and close hides until set otherwise.
 */
public class TitleLayout extends LinearLayout {

    /**
     * The layout width is cached here because createSignButton reads it. The constructor sets it
     * before the buttons are built, and moving that line below them would give 0-sized buttons.
     */
    private int mLayoutWidth;
    private TextView mTitleView;
    private Button mBackButton;
    private Button mCloseButton;

    public TitleLayout(Context context) {
        super(context);
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, mLayoutWidth * 15 / 600, 0, mLayoutWidth * 15 / 600);
        mBackButton = createSignButton(context, "<");
        mCloseButton = createSignButton(context, "\u00d7");
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(0xff333333);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 34 / 600);
        addView(mBackButton);
        // The title takes all width left by the two square sign buttons through weight 1, and its
        // centre gravity centres the text in that space.
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mCloseButton);
        setEnableClose(false);
    }

    /**
     * Each sign is a transparent square of 60/600 of the layout width with text of 36/600. At a
     * 675 px width that makes a 67 px square holding a 40 px sign, with padding zeroed so the sign
     * fits.
     */
    private Button createSignButton(final Context context, String sign) {
        Button btn = new Button(context);
        btn.setText(sign);
        btn.setTextColor(0xff666666);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 36 / 600);
        btn.setPadding(0, 0, 0, 0);
        btn.setBackgroundColor(0x00ffffff);
        btn.setLayoutParams(new LayoutParams(mLayoutWidth * 60 / 600, mLayoutWidth * 60 / 600));
        // The click casts the Context to Activity and finishes it; a non-Activity Context makes
        // the cast throw ClassCastException at click time.
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        return btn;
    }

    public void setText(String text) {
        mTitleView.setText(text);
    }

    /** INVISIBLE rather than GONE, so the title stays centred. */
    public void setEnableBack(boolean enable) {
        mBackButton.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * Uses the same INVISIBLE rule as the back sign, so toggling close never moves the title.
     */
    public void setEnableClose(boolean enable) {
        mCloseButton.setVisibility(enable ? VISIBLE : INVISIBLE);
    }
}

/*
 * Builds a row of four equal-width sign-in buttons, left to right GTArcade, Facebook, Google and
 * Twitter, in a LinearLayout left at its default horizontal orientation. init first works out the
 * width and padding fields from the layout width that LayoutUtils reports. Each create method then
 * builds one button from that shared state, so those fields must be set before any create call.
 * Every size scales against a 600-unit reference width, and labels come from localized strings via
 * Tools.getString. The getters hand back the built views so other code can attach click handling.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

import java.io.IOException;

public class OAuthLayout extends LinearLayout {
    /**
     * Text size on the 600-unit scale; at a 1080 width it gives 1080*26/600 = 46 px after integer
     * division.
     */
    private final int textSize = 26; //文本字体大小
    private int mLayoutWidth; // 屏幕宽度
    /**
     * Serves as the gap between each button's icon and its label, not as right padding; 28 px at a
     * 1080 width.
     */
    private int mPaddingRight;
    /**
     * Top padding, 18 px at a 1080 width.
     */
    private int mPaddingTop;
    /**
     * Stays 0, so the buttons get top padding only.
     */
    private int mPaddingBottom = 0;


    private View mFacebookView;
    private View mGoogleView;
    private View mGtarcadeView;
    private View mTwitterView;

    public OAuthLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        // Multiplying before dividing keeps integer precision; for example, width 480 gives 12 and
        // 8.
        mPaddingRight = mLayoutWidth * 16 / 600;
        mPaddingTop = mLayoutWidth * 10 / 600;

        setGravity(Gravity.CENTER);

        mGtarcadeView = createGtarcadeLoginButton(context);
        mFacebookView = createFacebookLoginButton(context);
        mGoogleView = createGoogleLoginButton(context);
        mTwitterView = createTwitterLoginButton(context);
        // The add order sets the left-to-right order on screen.
        addView(mGtarcadeView);
        addView(mFacebookView);
        addView(mGoogleView);
        addView(mTwitterView);
    }

    /**
     * Builds a button with a square icon 70/600 of the width (126 px at 1080), made as a
     * normal/pressed selector and placed above the label. If an icon fails to load, the
     * IOException is printed and the button keeps its label without an icon.
     */
    private View createGtarcadeLoginButton(Context context) {
        Button btn = new Button(context);
        btn.setText(Tools.getString(context, "gta_gtarcade"));
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * textSize / 600);
        btn.setTextColor(0xff424242);
        Drawable left;
        try {
            Drawable normal = DrawableUtils.getDrawable(context, "yz_ic_gtarcade", mLayoutWidth * 70 / 600, mLayoutWidth * 70 / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_gtarcade_press", mLayoutWidth * 70 / 600, mLayoutWidth * 70 / 600);
            left = DrawableUtils.newSelector(normal, press);
            // The selector goes in the top slot of the compound drawables, so the icon sits above
            // the text.
            btn.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            btn.setCompoundDrawablePadding(mPaddingRight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The colour has a zero alpha byte, so the button background is fully transparent and
        // replaces the default button background.
        btn.setBackgroundColor(0xffffff);
        // Width 0 with weight 1 makes the four buttons split the row width equally.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * Built the same way as the GTArcade button, with the Facebook label and icons.
     */
    private View createFacebookLoginButton(Context context) {
        Button btn = new Button(context);
        btn.setText(Tools.getString(context, "gta_facebook"));
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * textSize / 600);
        btn.setTextColor(0xff424242);

        Drawable left = null;
        try {
            Drawable normal = DrawableUtils.getDrawable(context, "yz_ic_facebook", mLayoutWidth * 70
                    / 600, mLayoutWidth * 70 / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_facebook_press", mLayoutWidth * 70
                    / 600, mLayoutWidth * 70 / 600);
            left = DrawableUtils.newSelector(normal, press);
            btn.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            btn.setCompoundDrawablePadding(mPaddingRight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RoundCorner bg1 = new RoundCorner(context, 0xf2eeeeee);
        bg1.setStroke(mLayoutWidth / 600, 0xffc6c5c6);
        btn.setBackgroundColor(0xffffff);
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * Built as the Twitter SDK's TwitterLoginButton instead of a plain Button, then restyled to
     * match the other three.
     */
    private View createTwitterLoginButton(Context context) {
        TwitterLoginButton btn = new TwitterLoginButton(context);
        btn.setText(Tools.getString(context, "gta_twitter"));
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * textSize / 600);
        btn.setTextColor(0xff424242);

        // Sets the default typeface, matching the font the other buttons use.
        btn.setTypeface(Typeface.DEFAULT);

        Drawable left = null;
        try {
            Drawable normal = DrawableUtils.getDrawable(context, "yz_ic_twitter", mLayoutWidth * 70
                    / 600, mLayoutWidth * 70 / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_twitter_press", mLayoutWidth * 70
                    / 600, mLayoutWidth * 70 / 600);
            left = DrawableUtils.newSelector(normal, press);
            btn.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            btn.setCompoundDrawablePadding(mPaddingRight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RoundCorner bg1 = new RoundCorner(context, 0xf2eeeeee);
        bg1.setStroke(mLayoutWidth / 600, 0xffc6c5c6);
        btn.setBackgroundColor(0xffffff);
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * Built the same way as the GTArcade button, with the Google label and icons.
     */
    private View createGoogleLoginButton(Context context) {
        Button btn = new Button(context);
        btn.setText(Tools.getString(context, "gta_google"));
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * textSize / 600);
        btn.setTextColor(0xff424242);

        Drawable left = null;
        try {
            Drawable normal = DrawableUtils.getDrawable(context, "yz_ic_google", mLayoutWidth * 70
                    / 600, mLayoutWidth * 70 / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_google_press", mLayoutWidth * 70
                    / 600, mLayoutWidth * 70 / 600);
            left = DrawableUtils.newSelector(normal, press);
            btn.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            btn.setCompoundDrawablePadding(mPaddingRight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RoundCorner bg1 = new RoundCorner(context, 0xf2eeeeee);
        bg1.setStroke(mLayoutWidth / 600, 0xffc6c5c6);
        btn.setBackgroundColor(0xffffff);
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * These getters return the views created in the constructor, so they are non-null once the
     * object exists.
     */
    public View getFacebookButton() {
        return mFacebookView;
    }


    public View getTwitterButton() {
        return mTwitterView;
    }

    public View getGoogleButton() {
        return mGoogleView;
    }

    public View getGtarcadeButton() {
        return mGtarcadeView;
    }

}

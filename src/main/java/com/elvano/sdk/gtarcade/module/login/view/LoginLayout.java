/*
 * Builds the welcome login view: a ScrollView holding one rounded, vertical card whose width comes
 * from LayoutUtils. The card stacks a title without a back button, the guest button, the Gtarcade
 * button, a divider row and an OAuthLayout with its own Gtarcade button hidden. Margins and
 * padding are scaled from a 600-unit design width, each being its design value times mLayoutWidth
 * / 600. The button and OAuthLayout fields are kept so the setters can attach listeners and toggle
 * the guest button after construction.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.LogInWithLineLayout;
import com.elvano.sdk.gtarcade.common.view.LoginButton;
import com.elvano.sdk.gtarcade.common.view.OAuthLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

public class LoginLayout extends ScrollView {

    /**
     * Read once in init; createLinearLayout and the button builders use it, so it must be set
     * before they run.
     */
    private int mLayoutWidth;
    private OAuthLayout mOAuthLayout;
    private LoginButton mGuestLoginButton;
    private LoginButton mGtarcadeLoginButton;

    public LoginLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Assigned before createLinearLayout because the card width and margins are computed from
        // it.
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        addView(createLinearLayout(context));
    }

    private LinearLayout createLinearLayout(Context context) {
        TitleLayout layout = new TitleLayout(context);
        layout.setText(Tools.getString(context, "gta_welcome"));
        layout.setEnableBack(false);
        mGuestLoginButton = createGuestLoginButton(context);
        mGtarcadeLoginButton = createGtarcadeLoginButton(context);
        LogInWithLineLayout lineLayout = new LogInWithLineLayout(context);
        mOAuthLayout = new OAuthLayout(context);
        // Hidden because the card already shows mGtarcadeLoginButton above the divider.
        mOAuthLayout.getGtarcadeButton().setVisibility(View.GONE);
        LinearLayout parentLayout = createParentLayout(context, mLayoutWidth);
        parentLayout.addView(layout);
        parentLayout.addView(mGuestLoginButton);
        parentLayout.addView(mGtarcadeLoginButton);
        parentLayout.addView(lineLayout);
        parentLayout.addView(mOAuthLayout);
        return parentLayout;
    }

    private LoginButton createGuestLoginButton(Context context) {
        LoginButton loginButton = new LoginButton(context);
        loginButton.setText(Tools.getString(context, "gta_play_as_guest_no_arrow"));
        // Normal and pressed ARGB colours.
        loginButton.setBackgroundColor(0xffff7d12, 0xffff680f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginButton.setLayoutParams(params);
        return loginButton;
    }

    private LoginButton createGtarcadeLoginButton(Context context) {
        LoginButton loginButton = new LoginButton(context);
        loginButton.setText(Tools.getString(context, "gta_login_with_gtacade"));
        loginButton.setBackgroundColor(0xffffbc31, 0xffffa72b);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Multiplying before dividing keeps integer precision: width 900 gives 20 * 900 / 600 = 30
        // px, width 700 gives 14000 / 600 = 23 (truncated).
        params.topMargin = 20 * mLayoutWidth / 600;
        loginButton.setLayoutParams(params);
        return loginButton;
    }

    /**
     * Also the card of the other login screens in this package.
     */
    static LinearLayout createParentLayout(Context context, int layoutWidth) {
        LinearLayout layout = new LinearLayout(context);
        // Alpha 0xF2 makes the rounded background slightly translucent.
        layout.setBackgroundDrawable(new RoundCorner(context, 0xf2eeeeee));
        layout.setOrientation(LinearLayout.VERTICAL);
        // Width 600 gives 30 px of side and bottom padding; the top padding is 0.
        int padding = 30 * layoutWidth / 600;
        layout.setPadding(padding, 0, padding, padding);
        // FrameLayout params because the parent is a ScrollView; the width is fixed at
        // layoutWidth, and the side margins are added outside it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same 20/600 ratio as the Gtarcade button's top margin, so width 900 gives 30 px on
        // each side.
        params.leftMargin = 20 * layoutWidth / 600;
        params.rightMargin = 20 * layoutWidth / 600;
        layout.setLayoutParams(params);
        return layout;
    }

    public View getFacebookButton() {
        return mOAuthLayout.getFacebookButton();
    }

    public void setGuestClickListener(OnClickListener listener) {
        mGuestLoginButton.setOnClickListener(listener);
    }

    public void setGtarcadeClickListener(OnClickListener listener) {
        mGtarcadeLoginButton.setOnClickListener(listener);
    }

    public void setFacebookClickListener(OnClickListener listener) {
        mOAuthLayout.getFacebookButton().setOnClickListener(listener);
    }

    public void setTwitterClickListener(OnClickListener listener) {
        mOAuthLayout.getTwitterButton().setOnClickListener(listener);
    }

    public void setGoogleClickListener(OnClickListener listener) {
        mOAuthLayout.getGoogleButton().setOnClickListener(listener);
    }

    public View getTwitterButton() {
        return mOAuthLayout.getTwitterButton();
    }

    /**
     * GONE, not INVISIBLE, so the hidden guest button takes no space and the Gtarcade button, with
     * its top margin, follows the title directly.
     */
    public void setEnableGuest(boolean enable) {
        mGuestLoginButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}

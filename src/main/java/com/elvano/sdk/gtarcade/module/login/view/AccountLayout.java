/*
 * Builds a scrollable card with a title bar that has no back control, an email input, a password
 * input and a submit button, all sized from the width that LayoutUtils gives. The owning screen
 * reads the two inputs through the getters and attaches its own submit handler, so validation and
 * requests stay with that screen, not with this view.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.common.view.LoginButton;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * Email and password form with one submit button, shared by the GTArcade login and the GTArcade
 * link screens.
 */
public class AccountLayout extends ScrollView {

    private InputLayout mAccount;
    private InputLayout mPassword;
    private LoginButton mSubmitButton;

    /**
     * title and button are shown as given rather than looked up as language keys, unlike the two
     * hints. showClose only switches the title's close control.
     */
    public AccountLayout(Context context, String title, String button, boolean showClose) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        TitleLayout titleLayout = new TitleLayout(context);
        titleLayout.setText(title);
        titleLayout.setEnableBack(false);
        titleLayout.setEnableClose(showClose);
        mAccount = new InputLayout(context, Tools.getString(context, "gta_email"), false);
        mPassword = new InputLayout(context, Tools.getString(context, "gta_password"), true);
        mSubmitButton = new LoginButton(context);
        mSubmitButton.setText(button);
        mSubmitButton.setBackgroundColor(0xffffbc31, 0xffffa72b);
        LinearLayout card = LoginLayout.createParentLayout(context, layoutWidth);
        card.addView(titleLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap scales with the layout width at 20 px per 600. A 900 px layout gets 20 * 900 /
        // 600 = 30 px, and integer division rounds down.
        params.topMargin = 20 * layoutWidth / 600;
        // The email input is added without the margin so that it sits right under the title. The
        // password and the button share the one params object.
        card.addView(mAccount);
        card.addView(mPassword, params);
        card.addView(mSubmitButton, params);
        addView(card);
    }

    public InputLayout getAccount() {
        return mAccount;
    }

    public InputLayout getPassword() {
        return mPassword;
    }

    /**
     * Each call replaces the previous listener, since a View keeps only one click listener.
     */
    public void setSubmitListener(View.OnClickListener listener) {
        mSubmitButton.setOnClickListener(listener);
    }
}

/*
 * Shows the email-and-password login screen inside SdkActivity, always with the close sign. A
 * checked submit goes to LoginManager.accountLogin, which posts the login and, on success, calls
 * onLoginSuccess and finishes this activity.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.AccountLayout;

/**
 * Login with a GTArcade email and password.
 */
public class GtarcadeLoginModel extends BaseModel {

    private AccountLayout mLayout;

    public GtarcadeLoginModel(SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        mLayout = new AccountLayout(activity, Tools.getString(activity, "gta_login_with_gtacade"),
                Tools.getString(activity, "gta_login"), true);
        mLayout.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of &&, the password check runs only after the account check passes, and
                // nothing is sent when either fails.
                if (Tools.isAccountLegitimate(mLayout.getAccount()) && Tools.isPswLegitimateEx(mLayout.getPassword())) {
                    // Hides the keyboard before the request starts; on failure the screen stays
                    // open and shows a toast.
                    Tools.hideKeyboard(mSdkActivity);
                    LoginManager.getInstance().accountLogin(mSdkActivity, mLayout.getAccount().getText(),
                            mLayout.getPassword().getText());
                }
            }
        });
        activity.setContentView(mLayout);
    }
}

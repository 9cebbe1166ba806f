/*
 * Shows the screen that links the guest account to an email and password inside SdkActivity. The
 * constructor builds an AccountLayout, wires its submit button and sets it as the activity's
 * content. A submit that passes both checks hides the keyboard and passes the typed values to
 * UpgradeManager.accountUpgrade, which posts the link request and closes the screen on success.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.AccountLayout;

/**
 * Links the guest account to a GTArcade email and password.
 */
public class UpgradeAccountModel extends BaseModel {

    private AccountLayout mLayout;

    public UpgradeAccountModel(SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        // The close sign shows unless the intent sets KEY_SHOW_CLOSE to false, as
        // gtarcadeUpgradeUi does when called with showClose false.
        mLayout = new AccountLayout(activity, Tools.getString(activity, "gta_link_gtarcade"),
                Tools.getString(activity, "gta_link"), intent.getBooleanExtra(Constants.KEY_SHOW_CLOSE, true));
        mLayout.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of &&, the password check runs only after the account check passes, and
                // nothing is sent when either fails. This screen checks the password with
                // isPswLegitimate, while the login screen uses isPswLegitimateEx.
                if (Tools.isAccountLegitimate(mLayout.getAccount()) && Tools.isPswLegitimate(mLayout.getPassword())) {
                    Tools.hideKeyboard(mSdkActivity);
                    UpgradeManager.getInstance().accountUpgrade(mSdkActivity, mLayout.getAccount().getText(),
                            mLayout.getPassword().getText());
                }
            }
        });
        activity.setContentView(mLayout);
    }
}

/*
 * Builds a tip screen that explains the accounts request. Its one button finishes the SDK activity
 * without setting a result, so a caller that started it for a result gets the platform default.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.PermissionTipLayout;

/**
 * Tells why access to the accounts is needed; its button closes the tip.
 */
public class PerAccountModel extends BaseModel {

    public PerAccountModel(SdkActivity activity, Intent intent) {
        // The click handler reads this field rather than the constructor parameter, so it is
        // assigned before the view is built.
        mSdkActivity = activity;
        activity.setContentView(new PermissionTipLayout(activity, "gta_permission_account", "gta_ok",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSdkActivity.finish();
                    }
                }));
    }
}

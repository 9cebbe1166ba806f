/*
 * Shows the storage tip. Its one button records a result code and then finishes, so the screen
 * that started this one for a result gets that code back.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.PermissionTipLayout;

/**
 * Tells why storage is needed; its button returns result 1011, on which LoginModel retries the
 * guest login.
 */
public class PerSDCardModel extends BaseModel {

    public PerSDCardModel(SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        activity.setContentView(new PermissionTipLayout(activity, "gta_permission_sdcard", "gta_ok",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is set before finish so that it is already recorded when the
                        // activity closes and returns it.
                        mSdkActivity.setResult(1011);
                        mSdkActivity.finish();
                    }
                }));
    }
}

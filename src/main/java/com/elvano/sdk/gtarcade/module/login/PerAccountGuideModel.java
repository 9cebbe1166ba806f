package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.PermissionTipLayout;

/**
 * Shown when access to the accounts was denied for good; its button opens the app's page in the
 * system settings, where it can still be granted.
 */
public class PerAccountGuideModel extends BaseModel {

    /**
     * intent is not read here. The tip sets its own content view as soon as it is constructed.
     */
    public PerAccountGuideModel(SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        activity.setContentView(new PermissionTipLayout(activity, "gta_permission_account_guide", "gta_settings",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package URI opens the settings page of this app only. The tip then
                        // finishes, so it is gone by the time the user returns.
                        mSdkActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mSdkActivity.getPackageName(), null)));
                        mSdkActivity.finish();
                    }
                }));
    }
}

package com.elvano.sdk.gtarcade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;

/**
 * The one activity every SDK screen runs in: it builds the BaseModel named by the KEY_CLASS extra
 * through its (SdkActivity, Intent) constructor and hands it results and the end of its life.
 */
public class SdkActivity extends FragmentActivity {

    private BaseModel mModel;

    /**
     * The model class must be named in full, since onCreate loads it with Class.forName.
     */
    public static Intent newIntent(Context context, String modelClass) {
        return new Intent(context, SdkActivity.class).putExtra(Constants.KEY_CLASS, modelClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An unknown class, a missing (SdkActivity, Intent) constructor or a constructor that
            // throws is rethrown as IllegalStateException, so the activity never runs without a
            // model.
            mModel = (BaseModel) Class.forName(getIntent().getStringExtra(Constants.KEY_CLASS))
                    .getConstructor(SdkActivity.class, Intent.class).newInstance(this, getIntent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mModel is set in onCreate, so every callback relies on onCreate having finished.
        mModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The back key closes a screen only while UpgradeManager allows it. */
    @Override
    public void onBackPressed() {
        if (UpgradeManager.getInstance().isCanBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The model cleans up before the activity's own teardown runs.
        mModel.onDestroy();
        super.onDestroy();
    }
}

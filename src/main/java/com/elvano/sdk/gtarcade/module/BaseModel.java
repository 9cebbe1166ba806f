package com.elvano.sdk.gtarcade.module;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;

/**
 * One SDK screen inside SdkActivity; a subclass needs a (SdkActivity, Intent) constructor and
 * overrides what it handles.
 */
public abstract class BaseModel {

    /**
     * Set by each subclass constructor. This class never assigns it.
     */
    protected SdkActivity mSdkActivity;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
    }
}

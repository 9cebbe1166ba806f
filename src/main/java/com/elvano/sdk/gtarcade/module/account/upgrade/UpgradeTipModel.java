/*
 * Shows a screen that offers to link the current account to GTArcade, Facebook, Google or Twitter,
 * and routes the choice to UpgradeManager. The constructor reads the link type from the Intent,
 * builds an UpgradeTipLayout for that type, wires its buttons and makes it the activity's content.
 * The GTArcade path hands off to UpgradeManager and finishes the activity. The three social logins
 * share one callback that passes the resulting OAuthUser to UpgradeManager. Activity results are
 * forwarded to every provider manager, and onDestroy releases Twitter before notifying
 * UpgradeManager.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.twitter.TwitterManager;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.UpgradeTipLayout;

public class UpgradeTipModel extends BaseModel {

    /**
     * Kept for the model's whole life so that the manager bound to the button also receives
     * activity results and is released in onDestroy.
     */
    private TwitterManager mTwitterManager;

    public UpgradeTipModel(SdkActivity sdkActivity, Intent intent) {
        mSdkActivity = sdkActivity;
        mTwitterManager = TwitterManager.getInstance(sdkActivity);
        // A missing extra gives 0, which selects the full OAuth layout.
        int type = intent.getIntExtra(Constants.KEY_LINK_TYPE, 0);
        UpgradeTipLayout layout = new UpgradeTipLayout(mSdkActivity,type);
        // Java runs the listener field initializers below before this constructor body, so the
        // listeners are non-null here.
        layout.setGtarcadeUpgradeListener(mGtarcadeClickListener);
        layout.setFacebookUpgradeListener(mFacebookClickListener);
        layout.setGoogleUpgradeListener(mGoogleClickListener);
        sdkActivity.setContentView(layout);

        // Twitter login binds to the layout's own button instead of a click listener, so this call
        // has to come after the layout exists.
        mTwitterManager.login(mSdkActivity, layout.getTwitterButton(), mLoginCallback);

        UpgradeManager.getInstance().setCanBack(true);
    }

    private View.OnClickListener mGtarcadeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Within this class, only the GTArcade path clears the flag set true in the
            // constructor, and it does so before finishing the activity.
            UpgradeManager.getInstance().gtarcadeUpgradeUi(mSdkActivity, false);
            UpgradeManager.getInstance().setCanBack(false);
            mSdkActivity.finish();
        }
    };


    private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    private View.OnClickListener mGoogleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {

        // Only success is handled. Any provider's user goes straight to UpgradeManager for the
        // upgrade.
        @Override
        public void onSuccess(OAuthUser oAuthUser) {
            // 游客升级
            UpgradeManager.getInstance().oAuthUpgrade(mSdkActivity, oAuthUser);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //facebook的回调处理
        FacebookManager.getInstance().onActivityResult(mSdkActivity, requestCode, resultCode, data);
        //twitter的回调处理
        mTwitterManager.onActivityResult(requestCode, resultCode, data);
        // google
        GooglePlusManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        mTwitterManager.onDestroy();
        UpgradeManager.getInstance().notifyLinkFailure(mSdkActivity);
        super.onDestroy();
    }
}

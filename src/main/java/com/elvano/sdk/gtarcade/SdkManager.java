/*
 * Entry point the game drives through one process-wide instance. init stores the config and
 * listener and sets up Facebook sign-in. login and linkAccount only start SdkActivity with the
 * name of the model class to show. Later code reads the config and listener back through
 * getInstance: LoginManager takes the server URL from the config, and LoginManager and
 * UpgradeManager call the listener. So init must run before any login or link.
 */
package com.elvano.sdk.gtarcade;

import android.app.Activity;

import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

/**
 * The SDK's start: a game calls init once, then login, linkAccount or logout.
 */
public class SdkManager {

    private static SdkManager sSdkManager;
    private GtarcadeConfig mConfig;
    private SdkListener mListener;

    /**
     * Created on first use under the class lock, so concurrent first calls all get the same
     * instance.
     */
    public static final synchronized SdkManager getInstance() {
        if (sSdkManager == null) {
            sSdkManager = new SdkManager();
        }
        return sSdkManager;
    }

    public void init(Activity activity, GtarcadeConfig config, SdkListener listener) {
        mConfig = config;
        mListener = listener;
        FacebookManager.getInstance().init(activity);
    }

    public GtarcadeConfig getConfig() {
        return mConfig;
    }

    public SdkListener getListener() {
        return mListener;
    }

    public void login(Activity activity) {
        activity.startActivity(SdkActivity.newIntent(activity, Constants.LOGIN_MODEL));
    }

    /** Opens the link screen; linkType is read as Constants.KEY_LINK_TYPE describes. */
    public void linkAccount(Activity activity, int linkType) {
        // Clears the outcome flag so that this new link screen can report its failure once through
        // notifyLinkFailure.
        UpgradeManager.getInstance().resetOutcome();
        activity.startActivity(SdkActivity.newIntent(activity, Constants.GUEUST_UPGRADE_TIPS_MODEL)
                .putExtra(Constants.KEY_LINK_TYPE, linkType));
    }

    public void logout() {
        GooglePlusManager.getInstance().logout();
        LogCollector.save(LogInfo.internalNormal(Constants.LOG_LOGOUT_SUCCESS));
    }
}

package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.app.Activity;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.login.LoginManager;

import com.elvano.android.framework.http.RequestParams;

/**
 * Links the guest account of this device (Tools.getUuid) to a provider identity or to an email
 * and password, and tells the game how the link screen ended.
 */
public class UpgradeManager {

    private static UpgradeManager sUpgradeManager;
    /**
     * Read by SdkActivity.onBackPressed. It starts false, so the back key does nothing until
     * setCanBack(true).
     */
    private boolean mCanBack;
    /** Whether the game was told an outcome since the link screen was opened. */
    private boolean mOutcome;

    public static final synchronized UpgradeManager getInstance() {
        if (sUpgradeManager == null) {
            sUpgradeManager = new UpgradeManager();
        }
        return sUpgradeManager;
    }

    public void setCanBack(boolean canBack) {
        mCanBack = canBack;
    }

    public boolean isCanBack() {
        return mCanBack;
    }

    public void resetOutcome() {
        mOutcome = false;
    }

    public void gtarcadeUpgradeUi(Activity activity, boolean showClose) {
        // UpgradeAccountModel reads showClose from KEY_SHOW_CLOSE.
        activity.startActivity(SdkActivity.newIntent(activity, Constants.GUEST_UPGRADE_MODEL)
                .putExtra(Constants.KEY_SHOW_CLOSE, showClose));
    }

    public void oAuthUpgrade(Activity activity, OAuthUser user) {
        link(activity, "oauth_bind", LoginManager.getInstance().newParams(activity, user));
    }

    public void accountUpgrade(Activity activity, String email, String password) {
        link(activity, "email_bind", LoginManager.getInstance().newParams(activity, email, password));
    }

    private void link(final Activity activity, String action, RequestParams params) {
        // The device's guest uuid is added to the params the caller built, so the server knows
        // which guest account to link.
        params.addBodyParameter("uuid", Tools.getUuid(activity));
        LoginManager.getInstance().request(activity, action, params, new LoginManager.AccountCallback() {
            @Override
            public void onAccount(Account account) {
                // Set before the game is told, so a later notifyLinkFailure stays silent.
                mOutcome = true;
                SdkManager.getInstance().getListener().onLinkSuccess(account);
                // The screen closes only on success. On failure LoginManager shows a toast and the
                // screen stays open.
                activity.finish();
            }
        });
    }

    /** Tells the game the link failed, unless it was told an outcome already. */
    public void notifyLinkFailure(Activity activity) {
        if (!mOutcome) {
            mOutcome = true;
            SdkManager.getInstance().getListener().onLinkFailure();
        }
    }
}

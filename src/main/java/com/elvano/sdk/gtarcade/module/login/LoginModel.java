/*
 * Drives the welcome login screen: the constructor builds a LoginLayout, makes it the activity's
 * content and attaches a click listener for each login route, while the Twitter button is handed
 * to TwitterManager to wire up. Guest, Facebook and Google clicks record a log entry and set
 * loginType, which later picks the permission checkPermission checks and the login
 * onRequestPermissionsResult retries once it is granted. Facebook, Google and Twitter sign-ins
 * report through the shared mLoginCallback, which hands the OAuthUser to
 * LoginManager.oauthRequest. onActivityResult forwards each result to the Twitter, Facebook and
 * Google managers so their flows can finish.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.twitter.TwitterManager;
import com.elvano.sdk.gtarcade.common.util.PermissionUtils;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.login.view.LoginLayout;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

public class LoginModel extends BaseModel {

    private LoginLayout mLayout;
    private TwitterManager mTwitterManager;
    /**
     * Guest login starts here only when checkPermission passes; otherwise it resumes from
     * onRequestPermissionsResult under code 101.
     */
    private View.OnClickListener mGuestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogCollector.save(LogInfo.internalNormal(Constants.LOG_GUEST_LOGIN));
            // Must be set before checkPermission, because loginType selects which permission is
            // checked.
            loginType = "guest";
            if (checkPermission()) {
                LoginManager.getInstance().guestLogin(mSdkActivity, true, null);
            }
        }
    };
    private View.OnClickListener mGtarcadeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogCollector.save(LogInfo.internalNormal(Constants.LOG_ACCOUNT_REGIESTER));
            LoginManager.getInstance().loginGtarcade(mSdkActivity);
            // Unlike the other routes, this one closes the login screen as soon as the account
            // login is started.
            mSdkActivity.finish();
        }
    };
    private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogCollector.save(LogInfo.internalNormal(Constants.LOG_FACEBOOK_LOGIN));
            loginType = "facebook";
            FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };
    private View.OnClickListener mGoogleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogCollector.save(LogInfo.internalNormal(Constants.LOG_GOOGLE_LOGIN));
            loginType = "google";
            GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * Shared by the Facebook, Google and Twitter logins, so each successful provider sign-in ends
     * in the same oauthRequest call.
     */
    private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {
        @Override
        public void onSuccess(OAuthUser oauthUser) {
            LoginManager.getInstance().oauthRequest(mSdkActivity, oauthUser);
        }
    };

    /**
     * Order matters: the layout must exist before listeners go on its buttons. The guest button's
     * visibility follows the SDK config.
     */
    public LoginModel(SdkActivity activity, Intent intent) {
        mSdkActivity = activity;
        mTwitterManager = TwitterManager.getInstance(activity);
        mLayout = new LoginLayout(activity);
        mSdkActivity.setContentView(mLayout);
        mLayout.setGuestClickListener(mGuestClickListener);
        mLayout.setGtarcadeClickListener(mGtarcadeClickListener);
        mLayout.setFacebookClickListener(mFacebookClickListener);
        mLayout.setGoogleClickListener(mGoogleClickListener);
        // The cast requires OAuthLayout's Twitter button to be a TwitterLoginButton, or
        // construction throws ClassCastException.
        TwitterLoginButton loginButton = (TwitterLoginButton) mLayout.getTwitterButton();
        mTwitterManager.login(mSdkActivity, loginButton, mLoginCallback);
        mLayout.setEnableGuest(SdkManager.getInstance().getConfig().isEnableGuest());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the SD card permission tip retries the guest login
        if (requestCode == 1010 && resultCode == 1011) {
            LoginManager.getInstance().guestLogin(mSdkActivity, true, null);
        }
        // Each result, including the 1010 case above, is passed on to all three provider managers.
        mTwitterManager.onActivityResult(requestCode, resultCode, data);
        FacebookManager.getInstance().onActivityResult(mSdkActivity, requestCode, resultCode, data);
        GooglePlusManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null until a guest, Facebook or Google click; holds "guest", "facebook" or "google".
     */
    private String loginType;

    /**
     * "guest" checks READ_EXTERNAL_STORAGE under code 101; any other value, including null, checks
     * GET_ACCOUNTS under code 102. Returns false when the check fails.
     */
    private boolean checkPermission() {
        boolean hasPermission = true;
        if ("guest".equals(loginType)) {
            if (!PermissionUtils.checkPermission(mSdkActivity, 101,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                hasPermission = false;
            }
        } else {
            if (!PermissionUtils.checkPermission(mSdkActivity, 102,
                    Manifest.permission.GET_ACCOUNTS)) {
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 101 and 102 from checkPermission are handled, each asking one permission; an
        // interrupted request gives empty results and is dropped.
        if ((requestCode == 101 ||
                requestCode == 102) && grantResults.length > 0) {
            if (requestCode == 101) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Denied: shows the SD card tip under code 1010; coming back from it with
                    // result 1011 retries guest login in onActivityResult.
                    LoginManager.getInstance().showPerSDCardTip(mSdkActivity, 1010);
                } else {
                    LoginManager.getInstance().guestLogin(mSdkActivity, true, null);
                }
            } else {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Denied: PermissionUtils.checkShow chooses between the account tip and the
                    // account guide.
                    if (PermissionUtils.checkShow(mSdkActivity, Manifest.permission.GET_ACCOUNTS)) {
                        LoginManager.getInstance().showPerAccountTip(mSdkActivity);
                    } else {
                        LoginManager.getInstance().showPerAccountGuide(mSdkActivity);
                    }
                } else {
                    // Granted: repeats the login matching loginType; for any other value nothing
                    // is retried.
                    if ("google".equals(loginType)) {
                        GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
                    } else if ("facebook".equals(loginType)) {
                        FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
                    }
                }
            }
        }
    }
}

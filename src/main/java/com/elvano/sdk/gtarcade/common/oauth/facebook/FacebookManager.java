/*
 * Runs a Facebook login and hands the resulting user to a LoginThirdCallback. init must come
 * first: it initializes the SDK and creates a profile tracker. login stores the callback,
 * registers facebookCallback with a fresh CallbackManager and starts the login. The host must pass
 * activity results to onActivityResult so that the manager can reach facebookCallback. A
 * successful result is only stored there; the user is built and delivered once the tracker sees
 * the new profile.
 */
package com.elvano.sdk.gtarcade.common.oauth.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookManager {

    /**
     * Context from the latest login, used for the toasts in facebookCallback; it is null until
     * login runs.
     */
    private Context mActivity;
    private static FacebookManager sFacebookManager;
    private CallbackManager callbackManager;
    private LoginThirdCallback mCallback;
    /**
     * Login result kept by facebookCallback and read by the profile tracker for the access token.
     */
    private LoginResult result;
    /**
     * Stops the user being delivered more than once per login; login resets it.
     */
    private boolean isLoginCallbackSuccess = false;

    public static final synchronized FacebookManager getInstance() {
        if (sFacebookManager == null) {
            sFacebookManager = new FacebookManager();
        }
        return sFacebookManager;
    }

    /**
     * Receives the outcome that callbackManager reports. Success only keeps the result, because
     * delivery waits for the profile.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            FacebookManager.this.result = result;
            Log.d("FacebookManager", "onSuccess");
        }

        @Override
        public void onCancel() {
            Log.d("FacebookManager", "onCancel");
            ToastUtils.show(mActivity, Tools.getString(mActivity, "gta_login_failed"));
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.show(mActivity, Tools.getString(mActivity, "gta_network_error"));
            Log.d("FacebookManager", "onError");
        }
    };

    public void init(final Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        // The tracker reports each change of the current profile. It delivers the user only when a
        // callback is set, a result is stored, the new profile is non-null and nothing has been
        // delivered yet.
        new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (mCallback != null) {
                    if (result != null) {
                        if (currentProfile != null) {
                            if(!isLoginCallbackSuccess) {
                                try {
                                    // Set before the user is built, so even a failed attempt here
                                    // blocks repeats until the next login.
                                    isLoginCallbackSuccess = true;
                                    OAuthUser oauthUser = new FacebookUser();
                                    oauthUser.setShowName(currentProfile.getFirstName());
                                    oauthUser.setUserId(currentProfile.getId());
                                    oauthUser.setType(2);
                                    // The access token is sent as JSON with one key, for example
                                    // {"token":"<access token>"}.
                                    oauthUser.setToken(new JSONObject()
                                            .put("token", result.getAccessToken().getToken()).toString());
                                    mCallback.onSuccess(oauthUser);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.show(context,
                                            Tools.getString(context, "gta_data_exception"));
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    public void login(Context context, LoginThirdCallback callback) {
        this.mActivity = context;
        // Reset first so the tracker may deliver once for this login.
        isLoginCallbackSuccess = false;
        this.mCallback = callback;
        // A new manager on each call; onActivityResult forwards only to the latest one.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Logging out clears the current token and profile, so the login that follows sets a new
        // profile and the tracker fires again.
        if (token != null) {
            LoginManager.getInstance().logOut();
        }
        LoginManager manager = LoginManager.getInstance();
        manager.setDefaultAudience(DefaultAudience.FRIENDS);
        manager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        List<String> permissions = Arrays.asList("email", "public_profile", "user_friends");
        // The context must be an Activity, or this cast throws ClassCastException.
        manager.logInWithReadPermissions((Activity) context, permissions);
    }

    /**
     * Must be called from the host activity's onActivityResult. Before any login there is no
     * manager, and results are dropped.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the callback the tracker delivers to, without starting a login.
     */
    public void setLoginCallback(LoginThirdCallback callback) {
        this.mCallback = callback;
    }

}

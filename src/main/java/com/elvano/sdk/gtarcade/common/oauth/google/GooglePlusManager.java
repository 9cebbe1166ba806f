/*
 * Signs a user in with Google and hands a GoogleUser to a LoginThirdCallback. login reads and
 * checks the server client id resource, builds the sign-in options and an auto-managed API client
 * once, and starts the sign-in activity with RC_SIGN_IN. The host must forward activity results to
 * onActivityResult, which turns the matching one into a GoogleSignInResult for handleSignInResult.
 * logout and signOut reuse the same client, so they do nothing until a login has built it.
 */
package com.elvano.sdk.gtarcade.common.oauth.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the connection-failure listener passed to enableAutoManage in login.
 */
public class GooglePlusManager implements GoogleApiClient.OnConnectionFailedListener {

    private static GooglePlusManager sGooglePlusManager;

    private Activity mActivity;
    private LoginThirdCallback mCallback;
    /**
     * Request code for the sign-in activity. onActivityResult ignores results with any other code,
     * so this value must differ from the host's own request codes.
     */
    private static final int RC_SIGN_IN = 9002;
    GoogleApiClient mGoogleClient;
    GoogleSignInOptions gso;

    public static final synchronized GooglePlusManager getInstance() {
        if (sGooglePlusManager == null) {
            sGooglePlusManager = new GooglePlusManager();
        }
        return sGooglePlusManager;
    }

    /**
     * Each call replaces the callback and activity, while the client built by an earlier call
     * stays.
     */
    public void login(Activity activity, LoginThirdCallback callback) {
        this.mCallback = callback;
        mActivity = activity;

        // If the resource is missing, the identifier is 0 and the empty check shows the error.
        int resId = mActivity.getResources().getIdentifier("server_client_id", "string", mActivity.getPackageName());
        String clientId = resId == 0 ? null : mActivity.getResources().getString(resId);
        // Both checks end the login with the same toast: the id is absent or empty, or after
        // trimming it does not end with the Google client-id suffix. For example,
        // '123-abc.apps.googleusercontent.com ' passes because of the trim.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.show(mActivity, Tools.getString(mActivity, "gta_data_exception"));
            return;
        } else if (!clientId.trim().endsWith(".apps.googleusercontent.com")) {
            ToastUtils.show(mActivity, Tools.getString(mActivity, "gta_data_exception"));
            return;
        }
        // Options and client are built only on the first call that passes the checks, using that
        // call's activity and id. Later logins reuse them even with another activity.
        if (gso == null || mGoogleClient == null) {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId)
                    .requestEmail().build();
            // Auto-management needs a FragmentActivity, so the cast throws for any other activity
            // type; the client then follows that activity's lifecycle.
            mGoogleClient = new GoogleApiClient.Builder(mActivity).enableAutoManage((FragmentActivity) mActivity, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        }

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleClient);
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Builds a GoogleUser from the signed-in account. A result that is not a success only shows a
     * login-failed toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        LogUtils.e("google back：" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            try {
                GoogleUser user = new GoogleUser();
                user.setShowName(acct.getDisplayName());
                // The ID token requested through requestIdToken is wrapped as JSON under the key
                // 'token'.
                String token = new JSONObject().put("token", acct.getIdToken()).toString();
                user.setToken(token);
                user.setUserId(acct.getId());
                // Without a callback the user is built and then dropped.
                if (mCallback != null) {
                    mCallback.onSuccess(user);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(mActivity, Tools.getString(mActivity, "gta_error"));
            }
        } else {
            ToastUtils.show(mActivity, Tools.getString(mActivity, "gta_login_failed"));
        }
    }

    /**
     * Results with other request codes are ignored, so the host may pass all of its results here.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("GooglePlusManager", "onConnectionFailed");
    }

    /**
     * Sign-out needs a connected client; when disconnected, it connects first and signs out from
     * onConnected, which then unregisters itself. Nothing happens if login never built a client.
     */
    public void logout() {
        if (mGoogleClient != null) {
            if (mGoogleClient.isConnected()) {
                signOut();
            } else {
                mGoogleClient.connect();
                mGoogleClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int i) {
                        LogUtils.d("Google API Client Connection Suspended");
                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                        mGoogleClient.unregisterConnectionCallbacks(this);
                        if (mGoogleClient.isConnected()) {
                            signOut();
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the client to sign out and logs the status when it arrives; both callers reach this
     * only with a connected client.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status result) {
                Log.e("result","conne="+mGoogleClient.isConnected());
                LogUtils.e("logout" + result.getStatusCode() + "," + result.getStatusMessage());
            }
        });
    }


}

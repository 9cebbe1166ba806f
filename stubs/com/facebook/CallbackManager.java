// Stand-in for the Facebook Login SDK: gives the login result intent's user to the callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> mCallback;
    public void setLoginCallback(FacebookCallback<LoginResult> callback) { mCallback = callback; }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || mCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("token");
        if (resultCode == Activity.RESULT_CANCELED) {
            mCallback.onCancel();
        } else if (resultCode != Activity.RESULT_OK || token == null) {
            mCallback.onError(new FacebookException("Login failed: no access token"));
        } else {
            AccessToken.setCurrentAccessToken(new AccessToken(token));
            // Result first: FacebookManager stores it before the profile change comes.
            mCallback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            // This stub builds the profile from the result intent right away; the Facebook SDK
            // instead fetches it over the network after it sets the token.
            Profile.setCurrentProfile(new Profile(data.getStringExtra("id"), data.getStringExtra("name")));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() { return new CallbackManager(); }
    }
}

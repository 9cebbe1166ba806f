// Stand-in for the Facebook Login SDK: starts the login activity; logs out.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager sInstance = new LoginManager();
    public static LoginManager getInstance() { return sInstance; }
    /**
     * Audience and login behavior are dropped in this stub; the Facebook SDK keeps both for its
     * next login request.
     */
    public void setDefaultAudience(DefaultAudience audience) { }
    public void setLoginBehavior(LoginBehavior behavior) { }
    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        manager.setLoginCallback(callback);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("FacebookSdk not initialized");
        }
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }
}

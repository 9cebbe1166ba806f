/*
 * Sets up the Twitter SDK once and turns a login made through a TwitterLoginButton into a
 * TwitterUser for a LoginThirdCallback. getInstance builds the single instance, which reads the
 * key and secret from manifest meta-data and registers TwitterCore with Fabric. login attaches the
 * result callback to the button and keeps the button, so that onActivityResult can pass the host's
 * activity results to it. onDestroy drops the button and stops that forwarding.
 */
package com.elvano.sdk.gtarcade.common.oauth.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

import io.fabric.sdk.android.Fabric;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterManager {

    /**
     * Button from the latest login; results are forwarded only while it is set.
     */
    private TwitterLoginButton mButton;
    private static TwitterManager sTwitterManager;

    /**
     * Private, so the SDK set-up runs only through getInstance, once per process.
     */
    private TwitterManager(Context context) {
        String key = Tools.getMetaData(context, "com.twitter.sdk.key");
        String secret = Tools.getMetaData(context, "com.twitter.sdk.secret");
        TwitterAuthConfig authConfig = new TwitterAuthConfig(key, secret);
        Fabric.with(context.getApplicationContext(), new TwitterCore(authConfig));
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static final synchronized TwitterManager getInstance(Context context) {
        if (sTwitterManager == null) {
            sTwitterManager = new TwitterManager(context);
        }
        return sTwitterManager;
    }

    /**
     * Call when the screen with the button goes away; later activity results are then ignored.
     */
    public void onDestroy() {
        mButton = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mButton != null) {
            mButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts nothing itself. The flow begins when the button is used, and its result reaches the
     * callback set here through onActivityResult.
     */
    public void login(final Activity activity, TwitterLoginButton button, final LoginThirdCallback callback) {
        this.mButton = button;
        button.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Logged before the null checks, so an empty result still counts as a login in the
                // log.
                LogCollector.save(LogInfo.internalNormal(Constants.LOG_TWITTER_LOGIN));
                if (result != null) {
                    TwitterSession twitterSession = result.data;
                    if (twitterSession != null) {
                        OAuthUser user = new TwitterUser();
                        // The numeric user id becomes a string; for example, 12345 becomes
                        // "12345".
                        user.setUserId(String.valueOf(twitterSession.getUserId()));
                        user.setShowName(twitterSession.getUserName());
                        TwitterAuthToken authToken = twitterSession.getAuthToken();
                        String token = authToken.token;
                        String secret = authToken.secret;
                        try {
                            // Both OAuth values go into one JSON object. If building it fails, the
                            // callback is never called and the user sees nothing.
                            user.setToken(new JSONObject().put("oauth_token", token)
                                    .put("oauth_token_secret", secret).toString());
                            callback.onSuccess(user);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void failure(TwitterException e) {
                // The toast shows the SDK's own exception message.
                ToastUtils.show(activity, e.getMessage());
            }
        });
    }
}

// Stand-in for Twitter Kit: button that starts a login on click and reads its result intent.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Fabric;

public class TwitterLoginButton extends Button {
    /**
     * The request code is fixed at 140 here, whereas in Twitter Kit the button gets it from its
     * auth client, whose default is also 140.
     */
    public static final int REQUEST_CODE = 140;
    private Callback<TwitterSession> mCallback;

    public TwitterLoginButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            TwitterCore core = Fabric.getKit(TwitterCore.class);
            if (mCallback == null) {
                throw new IllegalStateException("setCallback was not called");
            } else if (core == null) {
                mCallback.failure(new TwitterException("Must start Twitter Kit with Fabric.with() first"));
            } else {
                ((Activity) getContext()).startActivityForResult(new Intent("com.twitter.AUTHORIZE")
                        .putExtra("consumer_key", core.getAuthConfig().getConsumerKey()), REQUEST_CODE);
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) { mCallback = callback; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        String token = data == null ? null : data.getStringExtra("token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            TwitterAuthToken auth = new TwitterAuthToken(token, data.getStringExtra("secret"));
            long id = Long.parseLong(data.getStringExtra("id"));
            mCallback.success(new Result<>(new TwitterSession(auth, id, data.getStringExtra("name"))));
        } else {
            mCallback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}

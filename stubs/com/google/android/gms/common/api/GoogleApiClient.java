// Stand-in for Google Sign-In: client with the sign-in options and a connected flag.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
    private GoogleSignInOptions mOptions;
    private boolean mConnected;
    public GoogleSignInOptions getSignInOptions() { return mOptions; }
    public boolean isConnected() { return mConnected; }

    /**
     * Connects at once and calls each callback synchronously; in Play services, connecting is
     * asynchronous.
     */
    public void connect() {
        mConnected = true;
        new ArrayList<>(mCallbacks).forEach(c -> c.onConnected(null));
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        mCallbacks.add(callbacks);
        if (mConnected) {
            callbacks.onConnected(null);
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        mCallbacks.remove(callbacks);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle hint);
        void onConnectionSuspended(int cause);
    }

    public static class Builder {
        private final GoogleApiClient mClient = new GoogleApiClient();
        public Builder(Context context) { }
        /**
         * Ignored here; Play services ties connecting to the activity's lifecycle.
         */
        public Builder enableAutoManage(FragmentActivity a, OnConnectionFailedListener l) { return this; }
        public Builder addApi(String api, GoogleSignInOptions o) { mClient.mOptions = o; return this; }
        public GoogleApiClient build() { return mClient; }
    }
}

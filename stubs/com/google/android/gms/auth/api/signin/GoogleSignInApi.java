// Stand-in for Google Sign-In: makes the sign-in intent, reads its result, signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * In Play services, GoogleSignInApi is an interface; here it is a class that itself remembers the
 * last signed-in account.
 */
public class GoogleSignInApi {
    private GoogleSignInAccount mSignedIn;
    /** The account of the last successful sign-in; null after sign-out. */
    public GoogleSignInAccount getSignedInAccount() { return mSignedIn; }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("client_id",
                client.getSignInOptions() == null ? null : client.getSignInOptions().mClientId);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data != null && data.hasExtra("id")) {
            mSignedIn = new GoogleSignInAccount(data.getStringExtra("id"),
                    data.getStringExtra("name"), data.getStringExtra("token"));
            return new GoogleSignInResult(mSignedIn);
        }
        return new GoogleSignInResult(null);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleSignInAccount account = mSignedIn;
        if (!client.isConnected()) {
            return new PendingResult<>(new Status(17, "Not signed out: client not connected"));
        }
        mSignedIn = null;
        return new PendingResult<>(account == null ? new Status(4, "Not signed out: no one signed in")
                : new Status(0, "Signed out " + account.getDisplayName() + " (" + account.getId() + ")"));
    }
}

// Stand-in for Google Sign-In: sign-in options; keeps the server client id.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
    String mClientId;

    public static class Builder {
        private final GoogleSignInOptions mOptions = new GoogleSignInOptions();
        public Builder(GoogleSignInOptions options) { mOptions.mClientId = options.mClientId; }
        public Builder requestIdToken(String clientId) { mOptions.mClientId = clientId; return this; }
        /**
         * requestEmail does nothing here; Play services adds the email scope.
         */
        public Builder requestEmail() { return this; }
        public GoogleSignInOptions build() { return mOptions; }
    }
}

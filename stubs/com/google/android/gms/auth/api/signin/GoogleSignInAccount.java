// Stand-in for Google Sign-In: the signed-in user.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mId;
    private final String mName;
    private final String mToken;
    GoogleSignInAccount(String id, String name, String token) { mId = id; mName = name; mToken = token; }
    public String getId() { return mId; }
    public String getDisplayName() { return mName; }
    public String getIdToken() { return mToken; }
}

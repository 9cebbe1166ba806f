// Stand-in for the Facebook Login SDK: a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken mToken;
    public LoginResult(AccessToken token) { mToken = token; }
    public AccessToken getAccessToken() { return mToken; }
}

// Stand-in for the Facebook Login SDK: how the login is shown.
package com.facebook.login;

public enum LoginBehavior { NATIVE_WITH_FALLBACK }

// Stand-in for Google Sign-In: a failed connection (never happens here).
package com.google.android.gms.common;

public class ConnectionResult { }

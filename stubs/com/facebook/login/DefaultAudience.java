// Stand-in for the Facebook Login SDK: who sees the app's posts.
package com.facebook.login;

/**
 * Only FRIENDS here; the Facebook SDK also has NONE, ONLY_ME and EVERYONE.
 */
public enum DefaultAudience { FRIENDS }

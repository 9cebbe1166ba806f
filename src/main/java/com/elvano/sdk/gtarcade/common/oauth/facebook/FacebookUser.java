/*
 * OAuthUser whose type is fixed to 2 when it is built.
 */
package com.elvano.sdk.gtarcade.common.oauth.facebook;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

public class FacebookUser extends OAuthUser {

    public FacebookUser() {
        setType(2);
    }
}

/*
 * OAuthUser whose type is fixed to 4 when it is built.
 */
package com.elvano.sdk.gtarcade.common.oauth.google;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

public class GoogleUser extends OAuthUser {

    public GoogleUser() {
        setType(4);
    }
}

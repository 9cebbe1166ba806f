/*
 * OAuthUser whose type is fixed to 3 when it is built.
 */
package com.elvano.sdk.gtarcade.common.oauth.twitter;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

public class TwitterUser extends OAuthUser {

    public TwitterUser() {
        setType(3);
    }
}

/*
 * Receives the user built by a third-party login once it succeeds.
 */
package com.elvano.sdk.gtarcade.common.oauth;

public interface LoginThirdCallback {

    void onSuccess(OAuthUser thirdPartyUser);
}

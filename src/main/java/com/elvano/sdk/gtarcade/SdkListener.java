package com.elvano.sdk.gtarcade;

import com.elvano.sdk.gtarcade.module.base.Account;

/**
 * The game's listener, told on the main thread.
 */
public interface SdkListener {

    void onLoginSuccess(Account account);

    void onLinkSuccess(Account account);

    /**
     * Sent at most once after each linkAccount call, and never after onLinkSuccess.
     */
    void onLinkFailure();
}

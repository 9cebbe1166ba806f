/*
 * Starts the SDK in onCreate and shows each SDK result in a single TextView that is the whole
 * content view. The server URL comes from the launch intent's extra, so a test can point the game
 * at a local server; without that extra, getStringExtra gives null as the URL. init is called
 * before login, and every listener callback overwrites the view's text, which getAccountView hands
 * to tests.
 */
package com.elvano.sdk.gtarcade.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.GtarcadeConfig;
import com.elvano.sdk.gtarcade.SdkListener;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.module.base.Account;

/**
 * The example game: starts the SDK against the account server at the URL it is given, opens the
 * login screen and shows the account the SDK hands back.
 */
public class ExampleGameActivity extends Activity {

    public static final String EXTRA_SERVER_URL = "server_url";
    public static final String APP_KEY = "example-app-key";
    private TextView mAccountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountView = new TextView(this);
        mAccountView.setText("Not logged in");
        setContentView(mAccountView);
        GtarcadeConfig config = new GtarcadeConfig("1001", APP_KEY, getIntent().getStringExtra(EXTRA_SERVER_URL));
        SdkManager.getInstance().init(this, config, new SdkListener() {
            @Override
            public void onLoginSuccess(Account account) {
                // StartTest waits for this exact "Logged in: name (uuid)" form, so changing the
                // wording breaks that test.
                mAccountView.setText("Logged in: " + account.getName() + " (" + account.getUuid() + ")");
            }

            @Override
            public void onLinkSuccess(Account account) {
                mAccountView.setText("Linked: " + account.getName() + " (" + account.getUuid() + ")");
            }

            @Override
            public void onLinkFailure() {
                mAccountView.setText("Link failed");
            }
        });
        SdkManager.getInstance().login(this);
    }

    public TextView getAccountView() {
        return mAccountView;
    }
}

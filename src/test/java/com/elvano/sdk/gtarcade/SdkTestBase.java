/*
 * Each test gets a new account server, a plain game activity, and an SDK initialised with a config
 * that points at that server. The listener appends each login and link to a list and counts link
 * failures. Helpers open the SDK screen that an activity started last, and find views by language
 * text. They also pump the main looper until an asynchronous callback arrives, and feed provider
 * results back through the activity shadow. The server is stopped after each test.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.base.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * A game (a plain activity) that starts the SDK against a fresh account server and records what
 * the SDK tells it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected AccountServer mServer;
    protected Activity mGame;
    protected GtarcadeConfig mConfig;
    protected final List<Account> mLogins = new ArrayList<>();
    protected final List<Account> mLinks = new ArrayList<>();
    /**
     * Counts onLinkFailure calls. LinkTest checks that it rises only when a link is abandoned.
     */
    protected int mLinkFailures;

    @Before
    public void startSdk() throws Exception {
        // The server and the config share the same app key, and the config takes the server's URL,
        // so the SDK's requests go to this server.
        mServer = new AccountServer("test-app-key");
        mGame = Robolectric.buildActivity(Activity.class).setup().get();
        mConfig = new GtarcadeConfig("1001", "test-app-key", mServer.getUrl());
        // The listener writes into the fields of this test instance.
        SdkManager.getInstance().init(mGame, mConfig, new SdkListener() {
            @Override
            public void onLoginSuccess(Account account) {
                mLogins.add(account);
            }

            @Override
            public void onLinkSuccess(Account account) {
                mLinks.add(account);
            }

            @Override
            public void onLinkFailure() {
                mLinkFailures++;
            }
        });
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Creates and shows the SDK screen that the activity started last. */
    protected static SdkActivity next(Activity from) {
        // The started intent is taken off the shadow's queue, so two calls return two different
        // screens.
        return Robolectric.buildActivity(SdkActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected SdkActivity openLogin() {
        SdkManager.getInstance().login(mGame);
        return next(mGame);
    }

    /** Runs the main thread until the condition holds, failing after five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Each round idles the main looper so that callbacks posted by the SDK run, then sleeps 10
        // ms to give the server's reply time. 500 rounds bound the wait, and the final assert
        // fails if the condition never holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of a language key. */
    protected static String text(String key) {
        return Tools.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** The shown view whose text is that of the language key. */
    protected static TextView find(Activity activity, String key) {
        // The key is first turned into its text. The assert uses the key as its message when
        // nothing matches.
        TextView view = find(activity.getWindow().getDecorView(), text(key));
        assertTrue(key, view != null);
        return view;
    }

    /** The view below that shows the text, or that has it as hint. */
    protected static TextView find(View view, String text) {
        // A TextView matches on its text or its hint, which lets EditText inputs be found by their
        // hint. String.valueOf turns a missing hint into "null".
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in at the provider's stand-in: clicks, then hands the result back to the screen. */
    protected static int signIn(Activity screen, View button, int resultCode, Intent result) {
        button.performClick();
        // The click must have started an activity for result. That request is answered with the
        // given code and data, and its request code is returned for the caller to check.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, resultCode, result);
        return request.requestCode;
    }

    protected static Intent user(String id, String name) {
        // These are the extras the provider result carries: the id, the name, a token built from
        // the id, and a fixed secret.
        return new Intent().putExtra("id", id).putExtra("name", name).putExtra("token", "token-" + id).putExtra("secret", "s");
    }

    protected static boolean logged(String event) {
        // Returns true if ShadowLog recorded a message under the LogCollector tag that equals the
        // event.
        return ShadowLog.getLogsForTag("LogCollector").stream().anyMatch(item -> event.equals(item.msg));
    }
}

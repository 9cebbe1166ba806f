/*
 * Tests the login screen against the test account server: guest login with its storage permission,
 * the GTArcade email form, Facebook, Google and Twitter sign-in, the outcomes of the accounts
 * permission, and logout. Each test opens the screen with SdkTestBase.openLogin and acts on views
 * found by their language text. It then waits on the main looper until the SDK's callbacks reach
 * mLogins. Provider sign-ins are completed by handing an intent from user() back to the screen as
 * the activity result.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.login.view.LoginLayout;
import com.google.android.gms.auth.api.Auth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

    /**
     * These single-entry arrays have the shape that onRequestPermissionsResult takes, so a test
     * can feed the screen a granted or a denied answer.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /**
     * The LoginLayout is the first child of android.R.id.content. The provider tests use it to
     * reach the Facebook and Twitter buttons through their getters.
     */
    private LoginLayout layout(Activity screen) {
        return (LoginLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE[0]);
    }

    @Test
    public void guestLoginGetsTheServersAccountAndKeepsIt() {
        grantStorage();
        SdkActivity screen = openLogin();
        find(screen, "gta_play_as_guest_no_arrow").performClick();
        waitFor(() -> mLogins.size() == 1);
        String uuid = mLogins.get(0).getUuid();
        // The server must hand out a real uuid rather than "0", and Tools.getUuid must return the
        // same value.
        assertNotEquals("0", uuid);
        assertEquals(uuid, Tools.getUuid(screen));
        assertTrue(screen.isFinishing());
        assertTrue(logged(Constants.LOG_LOGIN_SUCCESS));

        // A second guest login returns the same uuid, so the guest account is kept across logins.
        find(openLogin(), "gta_play_as_guest_no_arrow").performClick();
        waitFor(() -> mLogins.size() == 2);
        assertEquals(uuid, mLogins.get(1).getUuid());
    }

    @Test
    public void guestLoginAsksForStorageAndExplainsADenial() {
        // Without the storage grant, the guest button asks for the permission with request code
        // 101 instead of logging in.
        SdkActivity screen = openLogin();
        find(screen, "gta_play_as_guest_no_arrow").performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(STORAGE[0], asked.requestedPermissions[0]);

        // A denial starts the storage tip for result with code 1010. Its button returns 1011, and
        // feeding that back to the login screen logs the guest in.
        screen.onRequestPermissionsResult(101, STORAGE, DENIED);
        ShadowActivity.IntentForResult tipRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1010, tipRequest.requestCode);
        SdkActivity tip = Robolectric.buildActivity(SdkActivity.class, tipRequest.intent).setup().get();
        find(tip, "gta_ok").performClick();
        assertTrue(tip.isFinishing());
        assertEquals(1011, shadowOf(tip).getResultCode());
        shadowOf(screen).receiveResult(tipRequest.intent, 1011, null);
        waitFor(() -> mLogins.size() == 1);

        // A granted answer to request 101 logs the guest in straight away.
        openLogin().onRequestPermissionsResult(101, STORAGE, GRANTED);
        waitFor(() -> mLogins.size() == 2);
    }

    @Test
    public void guestButtonIsGoneWhenGuestIsOff() {
        // With guest login turned off, the button is still in the layout but GONE, so find still
        // locates it.
        mConfig.setEnableGuest(false);
        assertEquals(View.GONE, find(openLogin(), "gta_play_as_guest_no_arrow").getVisibility());
    }

    @Test
    public void gtarcadeLoginChecksTheFormAndShowsTheServersRefusal() {
        SdkActivity screen = openLogin();
        find(screen, "gta_login_with_gtacade").performClick();
        assertTrue(screen.isFinishing());
        SdkActivity form = next(screen);
        View submit = find(form, "gta_login");
        submit.performClick();
        // The form is checked on the device in this order, with one toast per case: empty email,
        // malformed email, then empty password.
        assertEquals(text("gta_input_email"), ShadowToast.getTextOfLatestToast());
        setForm(form, "player@example", "");
        submit.performClick();
        assertEquals(text("gta_invalid_email"), ShadowToast.getTextOfLatestToast());
        setForm(form, "player@example.com", "");
        submit.performClick();
        assertEquals(text("gta_input_password"), ShadowToast.getTextOfLatestToast());
        setForm(form, "player@example.com", "wrong");
        submit.performClick();
        // Only a well-formed form reaches the server. Its refusal shows as a toast, no login is
        // reported and the form stays open.
        waitForToast("Wrong email or password");
        assertTrue(mLogins.isEmpty());
        assertFalse(form.isFinishing());
    }

    /**
     * Fills the email and password inputs, found by their hint text. LinkTest uses this too.
     */
    static void setForm(Activity form, String email, String password) {
        ((android.widget.EditText) find(form, "gta_email")).setText(email);
        ((android.widget.EditText) find(form, "gta_password")).setText(password);
    }

    /** Signs one user in twice (same account), then cancels (a toast, no account). */
    private void providerLogin(int type, int requestCode, String cancelToast, java.util.function.Function<LoginLayout, View> button) {
        // Two sign-ins as provider user 42 must give the same uuid. A cancelled result must then
        // show cancelToast, add no login and leave the screen open. requestCode is checked against
        // the code the screen used for the provider's activity.
        SdkActivity screen = openLogin();
        assertEquals(requestCode, signIn(screen, button.apply(layout(screen)), Activity.RESULT_OK, user("42", "Ann")));
        waitFor(() -> mLogins.size() == 1);
        assertEquals(type, mLogins.get(0).getType());
        assertEquals("Ann", mLogins.get(0).getName());
        assertTrue(screen.isFinishing());

        screen = openLogin();
        signIn(screen, button.apply(layout(screen)), Activity.RESULT_OK, user("42", "Ann"));
        waitFor(() -> mLogins.size() == 2);
        assertEquals(mLogins.get(0).getUuid(), mLogins.get(1).getUuid());

        screen = openLogin();
        signIn(screen, button.apply(layout(screen)), Activity.RESULT_CANCELED, null);
        waitForToast(cancelToast);
        assertEquals(2, mLogins.size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void facebookLogin() {
        // Facebook logins are type 2, and a cancel shows the gta_login_failed text.
        providerLogin(2, 64206, text("gta_login_failed"), LoginLayout::getFacebookButton);
    }

    @Test
    public void googleLogin() {
        // LoginLayout has no getter for the Google button, so it is found by its text. Google
        // logins are type 4.
        providerLogin(4, 9002, text("gta_login_failed"), l -> find(l, text("gta_google")));
    }

    /** An SDK screen in an app that lacks the server_client_id string. */
    public static class NoClientIdActivity extends SdkActivity {
        @Override
        public String getPackageName() {
            // The changed package name is what this test relies on to make the client id missing.
            // The Google button then shows gta_data_exception instead of signing in.
            return "no.client.id";
        }
    }

    @Test
    public void googleLoginWithoutAClientIdShowsTheDataError() {
        SdkManager.getInstance().login(mGame);
        SdkActivity screen = Robolectric.buildActivity(NoClientIdActivity.class,
                shadowOf(mGame).getNextStartedActivity()).setup().get();
        find(screen, "gta_google").performClick();
        assertEquals(text("gta_data_exception"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterLogin() {
        // Twitter logins are type 3, and the cancel toast is fixed English text rather than a
        // language key.
        providerLogin(3, 140, "Authorization failed, request was canceled.", LoginLayout::getTwitterButton);
    }

    @Test
    public void accountsPermissionResultShowsTipGuideOrRetries() {
        String[] accounts = {Manifest.permission.GET_ACCOUNTS};
        SdkActivity screen = openLogin();
        // With the rationale flag true, a denial of 102 shows the explaining tip. With it false, a
        // denial shows the guide that opens the app's settings page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(accounts[0], true);
        screen.onRequestPermissionsResult(102, accounts, DENIED);
        SdkActivity tip = next(screen);
        find(tip, "gta_permission_account");
        find(tip, "gta_ok").performClick();
        assertTrue(tip.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(accounts[0], false);
        screen.onRequestPermissionsResult(102, accounts, DENIED);
        SdkActivity guide = next(screen);
        find(guide, "gta_settings").performClick();
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + guide.getPackageName(), settings.getData().toString());

        // The Google button starts request 9002, and a later grant of 102 starts request 9002
        // again, so a grant retries the Google sign-in.
        find(screen, "gta_google").performClick();
        assertEquals(9002, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        screen.onRequestPermissionsResult(102, accounts, GRANTED);
        assertEquals(9002, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void logoutSignsGoogleOut() {
        SdkActivity screen = openLogin();
        signIn(screen, find(screen, "gta_google"), Activity.RESULT_OK, user("7", "Bo"));
        waitFor(() -> mLogins.size() == 1);
        assertTrue(Auth.GoogleSignInApi.getSignedInAccount() != null);
        // Logout must clear the signed-in Google account and log LOG_LOGOUT_SUCCESS.
        SdkManager.getInstance().logout();
        assertEquals(null, Auth.GoogleSignInApi.getSignedInAccount());
        assertTrue(logged(Constants.LOG_LOGOUT_SUCCESS));
    }
}

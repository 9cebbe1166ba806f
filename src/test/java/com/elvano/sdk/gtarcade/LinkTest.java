/*
 * Drives the link-account flow against the test account server. linkAccount starts the link tip
 * from the game, and the tests build that screen with Robolectric, press its buttons and read the
 * callbacks that SdkTestBase records. They check which link buttons each link type shows. They
 * check that a provider or GTArcade link keeps the guest's uuid, so a later login with the same
 * identity returns the guest's account. They also check that the GTArcade form refuses bad input
 * and how close and back behave.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.common.view.OAuthLayout;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LinkTest extends SdkTestBase {

    /**
     * These are the language keys of the four link buttons. assertShown checks every one of them
     * on each tip.
     */
    private static final String[] LINKS = {"gta_link_gtarcade", "gta_link_facebook", "gta_link_google", "gta_link_twitter"};

    /**
     * Storage is granted first, so the guest button logs in at once instead of asking for the
     * permission. The method returns the uuid that the server gave the guest.
     */
    private String guestLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        find(openLogin(), "gta_play_as_guest_no_arrow").performClick();
        waitFor(() -> mLogins.size() == 1);
        return mLogins.get(0).getUuid();
    }

    /**
     * linkAccount only starts an activity from the game, so the started intent is taken from the
     * game's shadow and built into a live SdkActivity.
     */
    private ActivityController<SdkActivity> openTip(int linkType) {
        SdkManager.getInstance().linkAccount(mGame, linkType);
        return Robolectric.buildActivity(SdkActivity.class, shadowOf(mGame).getNextStartedActivity()).setup();
    }

    /**
     * Each key named in keys must be visible and every other link button gone. The key is passed
     * as the assertion message, so a failure names the button.
     */
    private void assertShown(Activity tip, String... keys) {
        for (String key : LINKS) {
            assertEquals(key, java.util.Arrays.asList(keys).contains(key) ? View.VISIBLE : View.GONE,
                    find(tip, key).getVisibility());
        }
    }

    @Test
    public void linkTypeChoosesTheButtons() {
        // Type 0 shows the recommend layout with the plain provider buttons, and its GTArcade
        // button sits inside an OAuthLayout.
        SdkActivity tip = openTip(0).get();
        find(tip, "gta_link_recommend");
        find(tip, "gta_facebook");
        assertTrue(find(tip, "gta_gtarcade").getParent() instanceof OAuthLayout);
        assertShown(openTip(2).get(), "gta_link_facebook");
        assertShown(openTip(3).get(), "gta_link_twitter");
        assertShown(openTip(4).get(), "gta_link_google");
        // Type 7 shows all four link buttons and the recommend text.
        tip = openTip(7).get();
        assertShown(tip, LINKS);
        assertEquals(View.VISIBLE, find(tip, "gta_link_recommend").getVisibility());
    }

    @Test
    public void providerLinkKeepsTheGuestUuid() {
        // A link needs a logged-in guest. Its uuid is the one that every later link and login
        // below must return.
        String uuid = guestLogin();
        SdkActivity tip = openTip(2).get();
        // The Facebook link reports the guest's uuid with type 2 and closes the tip.
        signIn(tip, find(tip, "gta_link_facebook"), Activity.RESULT_OK, user("77", "Cy"));
        waitFor(() -> mLinks.size() == 1);
        assertEquals(uuid, mLinks.get(0).getUuid());
        assertEquals(2, mLinks.get(0).getType());
        assertTrue(tip.isFinishing());

        tip = openTip(3).get();
        signIn(tip, find(tip, "gta_link_twitter"), Activity.RESULT_OK, user("78", "Cy"));
        waitFor(() -> mLinks.size() == 2);
        assertEquals(uuid, mLinks.get(1).getUuid());

        // A later login as the same Facebook user, id 77, must return the guest's account, which
        // shows the link was stored on the server.
        SdkActivity login = openLogin();
        signIn(login, find(login, "gta_facebook"), Activity.RESULT_OK, user("77", "Cy"));
        waitFor(() -> mLogins.size() == 2);
        assertEquals(uuid, mLogins.get(1).getUuid());
    }

    @Test
    public void gtarcadeLinkChecksTheFormThenLoginGivesTheGuest() {
        String uuid = guestLogin();
        SdkActivity tip = openTip(1).get();
        find(tip, "gta_link_gtarcade").performClick();
        assertTrue(tip.isFinishing());
        // The GTArcade button closes the tip and starts the form with KEY_SHOW_CLOSE false. The
        // default of true makes the check fail if the extra is missing.
        Intent formIntent = shadowOf(tip).getNextStartedActivity();
        assertFalse(formIntent.getBooleanExtra(Constants.KEY_SHOW_CLOSE, true));
        SdkActivity form = Robolectric.buildActivity(SdkActivity.class, formIntent).setup().get();
        View link = find(form, "gta_link");
        // Each row holds an email, a password and the expected toast key: no '@', five characters,
        // a space, and a double quote. The quote gets the same toast as the space.
        String[][] refused = {{"player.example.com", "secret1", "gta_invalid_email"},
                {"player@example.com", "12345", "gta_password_not_illegal"},
                {"player@example.com", "sec ret1", "gta_password_contains_spaces"},
                {"player@example.com", "sec\"ret1", "gta_password_contains_spaces"}};
        for (String[] input : refused) {
            LoginTest.setForm(form, input[0], input[1]);
            link.performClick();
            // The key is used as the assertion message, so a failure names the row that got the
            // wrong toast.
            assertEquals(input[2], text(input[2]), ShadowToast.getTextOfLatestToast());
        }
        LoginTest.setForm(form, "player@example.com", "secret1");
        link.performClick();
        waitFor(() -> mLinks.size() == 1);
        assertEquals(uuid, mLinks.get(0).getUuid());
        assertTrue(form.isFinishing());

        // Logging in through the GTArcade form with the linked email and password must give the
        // guest's uuid back.
        SdkActivity login = openLogin();
        find(login, "gta_login_with_gtacade").performClick();
        SdkActivity loginForm = next(login);
        LoginTest.setForm(loginForm, "player@example.com", "secret1");
        find(loginForm, "gta_login").performClick();
        waitFor(() -> mLogins.size() == 2);
        assertEquals(uuid, mLogins.get(1).getUuid());
    }

    @Test
    public void closingWithoutLinkReportsFailureOnceAndBackFollowsTheScreen() {
        // Closing a type 1 tip without linking must call onLinkFailure exactly once, counting what
        // happens on destroy as well.
        ActivityController<SdkActivity> tip = openTip(1);
        View close = find(tip.get(), "gta_link_accounts");
        // The close control is reached through the title text: it is the third child of the
        // title's parent.
        close = ((android.view.ViewGroup) close.getParent()).getChildAt(2);
        close.performClick();
        assertTrue(tip.get().isFinishing());
        tip.pause().stop().destroy();
        assertEquals(1, mLinkFailures);

        // After a successful link, destroying the tip must not add a second failure.
        guestLogin();
        tip = openTip(2);
        signIn(tip.get(), find(tip.get(), "gta_link_facebook"), Activity.RESULT_OK, user("90", "Di"));
        waitFor(() -> mLinks.size() == 1);
        tip.pause().stop().destroy();
        assertEquals(1, mLinkFailures);

        tip = openTip(1);
        tip.get().onBackPressed();
        assertTrue(tip.get().isFinishing());
        tip = openTip(1);
        find(tip.get(), "gta_link_gtarcade").performClick();
        // While the GTArcade link form is up, UpgradeManager reports that back is not allowed.
        // Back on the form then leaves it open, while back on the tip closes it.
        assertFalse(UpgradeManager.getInstance().isCanBack());
        SdkActivity form = next(tip.get());
        form.onBackPressed();
        assertFalse(form.isFinishing());
    }
}

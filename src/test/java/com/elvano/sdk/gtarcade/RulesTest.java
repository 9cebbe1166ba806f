/*
 * Unit tests of two rule sets in Tools: the request signature from getSign, and the email and
 * password checks. On a refusal, each check returns false and shows a toast named by a language
 * key. No server is involved; the tests only need the Robolectric application for resources and
 * toasts.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.InputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the requests and forms rest on: the request signature and the form checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void signSortsWholePairsLeavesOutEmptyNamesAndAppendsTheKey() {
        // The expected sign is the MD5 of the pairs joined by '&' in sorted order with the key
        // appended. The pair with an empty name is left out.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ts", "5");
        params.addBodyParameter("", "x");
        params.addBodyParameter("a", "1");
        params.addBodyParameter("a-b", "2");
        // "&a-b=2" sorts before "&a=1", since '-' comes before '='.
        assertEquals(CryptUtils.getMD5("a-b=2&a=1&ts=5key"), Tools.getSign(params, "key"));
        // With no parameters the sign is the empty string, not the MD5 of the key alone.
        assertEquals("", Tools.getSign(new RequestParams(), "key"));
    }

    /**
     * On a refusal, the latest toast must be the text of toastKey. A check that passes does not
     * look at toasts.
     */
    private static void check(boolean expected, boolean valid, String toastKey) {
        assertEquals(expected, valid);
        if (!expected) {
            assertEquals(SdkTestBase.text(toastKey), ShadowToast.getTextOfLatestToast());
        }
    }

    private static InputLayout input(String text) {
        Context context = RuntimeEnvironment.getApplication();
        // The hint is empty and the flag false, because only the text matters to the checks.
        InputLayout input = new InputLayout(context, "", false);
        input.getEditText().setText(text);
        return input;
    }

    @Test
    public void emailCheck() {
        check(false, Tools.isAccountLegitimate(input("")), "gta_input_email");
        check(false, Tools.isAccountLegitimate(input("a@b")), "gta_invalid_email");
        check(false, Tools.isAccountLegitimate(input("a b@example.com")), "gta_invalid_email");
        // The refused cases are an empty email, no dot after '@', a space, and a five-letter last
        // part. A bracketed address literal is accepted.
        check(false, Tools.isAccountLegitimate(input("ann@example.comma")), "gta_invalid_email");
        assertTrue(Tools.isAccountLegitimate(input("ann.lee-1@mail.example.com")));
        assertTrue(Tools.isAccountLegitimate(input("ann@[10.0.0.1]")));
    }

    @Test
    public void passwordChecks() {
        check(false, Tools.isPswLegitimate(input("")), "gta_input_password");
        // A password needs at least six characters. A quote or a tab is refused with the same
        // contains_spaces toast as a space.
        check(false, Tools.isPswLegitimate(input("12345")), "gta_password_not_illegal");
        check(false, Tools.isPswLegitimate(input("123456'")), "gta_password_contains_spaces");
        check(false, Tools.isPswLegitimate(input("1234\t56")), "gta_password_contains_spaces");
        assertTrue(Tools.isPswLegitimate(input("123456")));
        // isPswLegitimateEx accepts a one-character password that isPswLegitimate refuses, and it
        // still refuses an empty one.
        check(false, Tools.isPswLegitimateEx(input("")), "gta_input_password");
        assertTrue(Tools.isPswLegitimateEx(input("1")));
    }
}

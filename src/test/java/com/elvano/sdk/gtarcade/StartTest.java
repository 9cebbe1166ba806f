/*
 * Runs the example game under Robolectric against a local AccountServer, then checks the login
 * screen, saves a picture of it and completes a guest login. The server starts first because its
 * URL goes into the intent that launches the game, and the finally block stops it however the test
 * ends. Native graphics mode and the fixed screen qualifiers let the view tree draw real pixels at
 * a set size.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.elvano.sdk.gtarcade.SdkTestBase.find;
import static com.elvano.sdk.gtarcade.SdkTestBase.next;
import static com.elvano.sdk.gtarcade.SdkTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import accountserver.AccountServer;

/**
 * The README's start command: the example game starts the SDK and opens the login screen, which
 * is saved as target/login-screen.png; a guest login then shows its account in the game.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void exampleGameOpensTheLoginScreen() throws Exception {
        AccountServer server = new AccountServer(ExampleGameActivity.APP_KEY);
        try {
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class,
                    new Intent().putExtra(ExampleGameActivity.EXTRA_SERVER_URL, server.getUrl())).setup().get();
            SdkActivity screen = next(game);
            find(screen, "gta_welcome");
            find(screen, "gta_login_with_gtacade");
            find(screen, "gta_log_in_with");
            for (String key : new String[]{"gta_facebook", "gta_google", "gta_twitter"}) {
                // Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom),
                // so each social button must carry an icon above its text. The key names the
                // failing button in the assertion message.
                assertNotNull(key, find(screen, key).getCompoundDrawables()[1]);
            }
            // The GTArcade entry must be GONE, taking no space; INVISIBLE would fail this check.
            assertEquals(View.GONE, find(screen, "gta_gtarcade").getVisibility());

            View root = screen.getWindow().getDecorView();
            // Bitmap.createBitmap throws on a zero width or height, so this relies on the screen
            // having been laid out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling with an opaque color first means that areas the view tree leaves undrawn
            // come out that color in the PNG rather than transparent.
            canvas.drawColor(0xff303a48);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream("target/login-screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            find(screen, "gta_play_as_guest_no_arrow").performClick();
            TextView shown = game.getAccountView();
            // The text starts this way only after onLoginSuccess has set it with an account named
            // Guest, which is the name AccountServer gives new guest accounts.
            waitFor(() -> shown.getText().toString().startsWith("Logged in: Guest ("));
        } finally {
            server.stop();
        }
    }
}

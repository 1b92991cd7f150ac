/*
 * Drives SplashActivity against a local HTTP server that serves ad configuration files from a
 * folder, then checks what the activity stores in its private preferences and where it goes next.
 * Each test either removes the network or starts the server and builds the splash. It then waits
 * for the background answer with awaitStored and moves the clock three seconds to see the home
 * screen started. The folder is static state in AdConfigServer, so any test that points it
 * elsewhere relies on stop to set it back.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import adconfig.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    HttpServer server;

    @After
    public void stop() {
        // Stopping with a delay of 0 frees the port at once, so the next test can start a server
        // on the same PORT; the no-connection test never starts one and leaves server null.
        if (server != null) server.stop(0);
        // Puts back the default folder, which the non-200 and unreadable-config tests replace, so
        // later tests in the same run see the normal configuration.
        AdConfigServer.dir = new File("stubs/adconfig");
    }

    /** Runs the main looper until the answer of the ad-config call has been stored. */
    static SharedPreferences awaitStored() throws InterruptedException {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SplashActivity.mypreference, Context.MODE_PRIVATE);
        // The answer arrives off the main thread, so this polls: every outcome checked here writes
        // "displayad", so its presence marks the end. 200 rounds of 25 ms allow about five
        // seconds, and idling the main looper between sleeps runs anything the answer posts there;
        // if nothing is stored in time the preferences are returned anyway and the caller's
        // asserts fail.
        for (int i = 0; i < 200 && !prefs.contains("displayad"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return prefs;
    }

    static void assertHomeAfterThreeSeconds(SplashActivity splash) {
        // idleFor moves Robolectric's clock by 3000 ms, running the delayed step that starts
        // Start_Activity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noConnectionShowsDialogAndOkayCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must show its no-connection dialog instead of
        // calling the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet connection. Please check your internet settings.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // "Okay" is the dialog's negative button; after the click, idling lets the dismissal and
        // the finish run before isFinishing is read.
        Button okay = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Okay", okay.getText().toString());
        okay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void enabledConfigIsDecodedAndStored() throws Exception {
        server = AdConfigServer.start(AdConfigServer.PORT);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences prefs = awaitStored();
        assertTrue(prefs.getBoolean("status", false));
        assertEquals("test-banner", prefs.getString("Banner_Ad_Id", null));
        assertEquals("test-native", prefs.getString("nadId", null));
        assertEquals("test-fb-native", prefs.getString("fbnadId", null));
        // The enabled config gives displayad 2 and whichAdFirst 1, while both default outcomes
        // below store 3 and 2 with status false, so these values tell the two paths apart.
        assertEquals(2, prefs.getInt("displayad", 0));
        assertEquals(1, prefs.getInt("whichAdFirst", 0));
        assertHomeAfterThreeSeconds(c.get());
    }

    @Test
    public void non200AnswerStoresDefaults() throws Exception {
        // A folder that does not exist makes the server answer with a status other than 200.
        AdConfigServer.dir = new File("no-such-folder");
        server = AdConfigServer.start(AdConfigServer.PORT);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences prefs = awaitStored();
        assertEquals(false, prefs.getBoolean("status", true));
        assertFalse(prefs.contains("nadId"));
        assertEquals(3, prefs.getInt("displayad", 0));
        assertEquals(2, prefs.getInt("whichAdFirst", 0));
        assertHomeAfterThreeSeconds(c.get());
    }

    @Test
    public void unreadableConfigStoresDefaults() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("adconfig").toFile();
        // A file whose JSON holds only status still yields the defaults, so displayad 3 is
        // expected below.
        java.nio.file.Files.write(new File(dir, "com.ixvivio.nameartphotoeditor.json").toPath(),
                "{\"status\":true}".getBytes("UTF-8"));
        AdConfigServer.dir = dir;
        server = AdConfigServer.start(AdConfigServer.PORT);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences prefs = awaitStored();
        assertEquals(3, prefs.getInt("displayad", 0));
        assertHomeAfterThreeSeconds(c.get());
    }
}

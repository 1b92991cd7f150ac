/*
 * Starts the server, builds SplashActivity and follows the app to the home screen, saving a PNG of
 * each screen. The test catches the intent the splash starts and builds Start_Activity from it, so
 * home gets whatever extras the splash put there. save renders the window's decor view into a
 * bitmap, which gives real pixels under the NATIVE graphics mode set on the class. The server is
 * stopped in every case so its port is free again.
 */
package com.ixvivio.nameartphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import adconfig.AdConfigServer;

/**
 * Starts the app in its host (see README): the ad-config stand-in, then SplashActivity, followed
 * to the home screen; a PNG of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AdConfigServer.start(AdConfigServer.PORT);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(splash, "1-splash");
            Intent next = null;
            // Each round sleeps 25 ms of real time and moves the looper clock 25 ms, up to 400
            // rounds or about ten seconds of each, so both the network answer and the splash's
            // three-second delay can happen; the loop ends at the first started intent, and next
            // stays null if none comes.
            for (int i = 0; i < 400 && next == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                next = shadowOf(splash).getNextStartedActivity();
            }
            Activity home = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
            save(home, "2-home");
        } finally {
            // Runs even when a step above fails, so the fixed PORT is not left bound for later
            // tests.
            server.stop(0);
        }
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size from the layout that setup has already done, and
        // draw renders the whole screen into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + new File(dir, name + ".png") + " (" + activity.getClass().getSimpleName() + ")");
    }
}

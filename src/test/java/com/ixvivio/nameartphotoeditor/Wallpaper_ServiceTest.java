/*
 * Renders the live wallpaper into a Bitmap and checks what it draws and how it reacts to touch.
 * start builds the service and its engine, gives the engine a surface that draws into frame,
 * allows drawing, then calls onCreate and onSurfaceCreated in that order. frames moves the main
 * looper so the engine's posted draws run, and pixelsOf counts a sprite's colour in the captured
 * frame. Touches go straight to onTouchEvent with chosen event times.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;
import com.ixvivio.nameartphotoeditor.wallpaper.Snow_Particles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Plays the system's part: creates the service and its engine, and lets the engine's surface lock
 * a canvas on a Bitmap (Robolectric's surface gives none).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wallpaper_ServiceTest {

    /**
     * Sized to the display metrics, so the engine draws a full screen into it.
     */
    Bitmap frame;
    WallpaperService.Engine engine;

    @Before
    public void start() throws Exception {
        // A solid green picture makes the wallpaper's background easy to find in the frame by its
        // exact colour.
        Resource_Class.setwallpaper = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Resource_Class.setwallpaper.eraseColor(Color.GREEN);
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        frame = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        engine = Robolectric.buildService(Wallpaper_Service.class).create().get().onCreateEngine();
        BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
        // lockCanvas returns a new Canvas on frame each time and unlockCanvasAndPost does nothing,
        // so what the engine draws stays in frame for the asserts.
        holder.mSurface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        // mDrawingAllowed is a private field of the framework engine and is set through
        // reflection, before the lifecycle calls below run.
        Field drawing = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawing.setAccessible(true);
        drawing.setBoolean(engine, true);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Each round moves the looper clock by 1 ms and runs whatever is due, so n rounds give
            // the engine that many chances to draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    /** Pixels of the frame that have the colour at the centre of the drawable. */
    int pixelsOf(int drawable) {
        Bitmap sprite = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        // The sprite's centre pixel is its sample colour; the count is every frame pixel of
        // exactly that colour.
        int color = sprite.getPixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
        int n = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                if (frame.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    void touch(int action, long time, float x, float y) {
        // Down time and meta state stay 0; only the action, event time and position vary between
        // calls.
        engine.onTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void framesShowPictureAndChosenParticles() {
        frames(60);
        // With no effect saved yet, snowflakes are drawn and hearts are not.
        assertTrue(pixelsOf(R.drawable.snowflake0) > 0);
        assertEquals(0, pixelsOf(R.drawable.loveup));
        int green = 0;
        // At least 30 pixels of the middle row must show the green picture behind the particles.
        for (int x = 0; x < frame.getWidth(); x++) {
            if (frame.getPixel(x, frame.getHeight() / 2) == Color.GREEN) green++;
        }
        assertTrue(green >= 30);

        // "1" picks hearts, the second entry in the settings list of Snow, Hearts, Bubbles and
        // Rain; commit writes at once, so the next frames can see it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("Heart_direction", "1").commit();
        frames(40);
        assertTrue(pixelsOf(R.drawable.loveup) > 0);
        assertEquals(0, pixelsOf(R.drawable.snowflake0));
    }

    @Test
    public void tapNearParticleMovesItAway() throws Exception {
        frames(1);
        // snowList is private to the engine class and is read through reflection, after one frame,
        // to get the first flake.
        Field snow = engine.getClass().getDeclaredField("snowList");
        snow.setAccessible(true);
        Snow_Particles flake = ((List<Snow_Particles>) snow.get(engine)).get(0);
        float x = flake.getX();
        // just right of its centre: it bounces to the left
        touch(MotionEvent.ACTION_DOWN, 0, x + flake.getBitmap().getWidth() / 2f + 10, flake.getY());
        assertTrue(flake.isTouched());
        frames(5);
        assertTrue(flake.getX() < x - 20);
    }

    @Test
    public void doubleTapOpensHome() {
        // Down at 0 ms, up at 50 ms and a second down at 150 ms on the same point form a double
        // tap; the started activity is read from the application because the service has no
        // activity of its own.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(MotionEvent.ACTION_UP, 50, 100, 100);
        touch(MotionEvent.ACTION_DOWN, 150, 100, 100);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), home.getComponent().getClassName());
    }
}

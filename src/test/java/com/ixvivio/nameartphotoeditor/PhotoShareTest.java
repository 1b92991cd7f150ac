/*
 * Checks the two buttons of the PhotoShare screen by clicking each one and reading the intent the
 * activity then starts, taken from Robolectric's shadow of the activity. Sharing must open a
 * chooser around a PNG send whose stream is a content URI from the app's file provider. Setting
 * the wallpaper must ask the system to change the live wallpaper to Wallpaper_Service.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareTest {

    PhotoShare share;

    @Before
    public void open() {
        // The static picture is set before the activity is built, so it is already there when
        // setup runs the activity's lifecycle; a small 40 by 40 ARGB bitmap is enough.
        Resource_Class.setwallpaper = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        share = Robolectric.buildActivity(PhotoShare.class).setup().get();
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() {
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT, so the type and stream are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixvivio.nameartphotoeditor.provider", uri.getAuthority());
    }

    @Test
    public void setAsLiveWallpaperNamesTheService() {
        share.findViewById(R.id.set_wallpaper).performClick();
        Intent intent = shadowOf(share).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Wallpaper_Service.class.getName(), service.getClassName());
    }
}

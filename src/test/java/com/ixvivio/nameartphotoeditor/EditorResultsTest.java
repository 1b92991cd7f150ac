/*
 * Robolectric tests, drawing with native graphics, that drive the editor to another screen and
 * feed the result back to it. The Text and Sticker cases inspect the StickerView afterwards,
 * either through reflection or by rendering it. The Done cases poll until the save finishes: on
 * success they check the MediaStore row and the PNG written, and when the store refuses the insert
 * they check for the toast and for the absence of a share screen. Helpers from MainActivityTest
 * open the editor and draw views.
 */
package com.ixvivio.nameartphotoeditor;

import static com.ixvivio.nameartphotoeditor.MainActivityTest.click;
import static com.ixvivio.nameartphotoeditor.MainActivityTest.colorOf;
import static com.ixvivio.nameartphotoeditor.MainActivityTest.draw;
import static com.ixvivio.nameartphotoeditor.MainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixvivio.nameartphotoeditor.stickerView_New.StickerView;
import com.ixvivio.nameartphotoeditor.stickerView_New.TextSticker;
import com.ixvivio.nameartphotoeditor.stickersnew.Stickers_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** What the Text, Sticker and Done buttons bring back to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorResultsTest {

    /** Clicks a bottom-bar button and waits for its bounce to end and start the next screen. */
    static ShadowActivity.IntentForResult launch(MainActivity editor, int button) {
        click(editor, button);
        // The two seconds are simulated looper time, not a real wait;
        // getNextStartedActivityForResult returns the started intent together with its request
        // code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass; setAccessible lets a private field be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void typedNameComesBackAsTextSticker() throws Exception {
        MainActivity editor = open(0);
        ShadowActivity.IntentForResult started = launch(editor, R.id.mainlayout_name);
        assertEquals(Text_Activity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<Text_Activity> controller = Robolectric.buildActivity(Text_Activity.class, started.intent);
        Text_Activity text = controller.setup().get();
        // change_text is static on Text_Activity, so it is reached through the class.
        Text_Activity.change_text.setText("Mi");
        text.pager1.setCurrentItem(2, false);
        MainActivityTest.idle();
        SeekBarColorPicker slider = text.findViewById(R.id.seekbar_color);
        // Progress 300 colours the text before the extra letter is typed.
        slider.onProgressChanged(slider, 300, true);
        // typing after colouring turns the preview black again; so must the sticker's letters
        Text_Activity.change_text.append("a");
        // Clicking next sets the result. Pausing and stopping the controller ends the screen the
        // way leaving it would, and receiveResult hands its result code and intent to the editor.
        text.findViewById(R.id.next).performClick();
        controller.pause().stop();
        shadowOf(editor).receiveResult(started.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());

        List<?> stickers = (List<?>) field(editor.findViewById(R.id.sticker_view), "stickers");
        assertEquals(1, stickers.size());
        Spanned name = (Spanned) field(stickers.get(0), "text");
        assertEquals("Mia", name.toString());
        // Every character must carry a ForegroundColorSpan, and the first span found on it must be
        // black; this includes the letter typed after colouring.
        for (int k = 0; k < name.length(); k++) {
            assertEquals(Color.BLACK, name.getSpans(k, k + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        }
        assertTrue(stickers.get(0) instanceof TextSticker);
    }

    @Test
    public void pickedStickerIsAddedToTheCanvas() {
        MainActivity editor = open(0);
        ShadowActivity.IntentForResult started = launch(editor, R.id.mainlayout_sticker);
        assertEquals(Stickers_Activity.class.getName(), started.intent.getComponent().getClassName());
        // The result is built by hand; tab 3 with pos 1 must show Resource_Class.love[1], as the
        // colour check below confirms.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("tab", 3).putExtra("pos", 1));
        MainActivityTest.idle();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        // The same value serves for x and y, so it is the centre only on a square view.
        int c = stickers.getWidth() / 2;
        assertEquals(colorOf(Resource_Class.love[1]), draw(stickers).getPixel(c, c));
    }

    @Test
    public void doneSavesThePictureAndOpensTheShareScreen() throws Exception {
        MainActivity editor = open(0);
        View canvas = editor.findViewById(R.id.image_layout);
        editor.findViewById(R.id.done_main).performClick();
        Intent next = null;
        // Sleeps and idles in turns, up to 200 × 25 ms = 5 s, so work that finishes outside the
        // main looper's queue has time to post back.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            MainActivityTest.idle();
            next = shadowOf(editor).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = null; // the permission request
        }
        assertEquals(PhotoShare.class.getName(), next.getComponent().getClassName());
        Uri saved = Uri.parse(editor.str);
        Cursor row = editor.getContentResolver().query(saved, new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null);
        assertTrue(row.moveToFirst());
        // The display name must be camerafile, eight digits, an underscore, six digits and .png,
        // and the picture must sit in Pictures/ under the app name.
        assertTrue(row.getString(0).matches("camerafile\\d{8}_\\d{6}\\.png"));
        assertEquals("Pictures/" + editor.getString(R.string.app_name), row.getString(1));
        Bitmap png = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(saved));
        assertNotNull(png);
        // The saved PNG has exactly the size of the image_layout canvas.
        assertEquals(canvas.getWidth(), png.getWidth());
        assertEquals(canvas.getHeight(), png.getHeight());
        assertNotNull(Resource_Class.setwallpaper);
    }

    /** A media store that takes no new picture, as a full or failing storage does. */
    public static class FullStorage extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * query and insert return null and the other methods report that nothing changed, so every
         * write to the store fails.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void failedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        // Registering the provider under MediaStore.AUTHORITY makes the editor's media-store calls
        // reach FullStorage.
        Robolectric.setupContentProvider(FullStorage.class, MediaStore.AUTHORITY);
        MainActivity editor = open(0);
        editor.findViewById(R.id.done_main).performClick();
        for (int i = 0; i < 200 && !"Image not saved".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            MainActivityTest.idle();
        }
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; each one must lack a component, which means PhotoShare
        // never started.
        for (Intent next; (next = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null); // only the permission request
        }
    }
}

/*
 * Robolectric tests with native graphics that drive the editor's panels through clicks, synthetic
 * strokes and seekbar calls, then check the results by rendering views into bitmaps and reading
 * pixels. The static helpers are shared with EditorResultsTest: open starts an editor for a
 * background position, idle runs queued main-looper work after each action, stroke sends a
 * straight touch gesture, and draw, painted and colorOf turn views and drawables into colours and
 * counts that can be compared. The last test checks that static state on MainActivity left by one
 * editor does not stop the next editor's own brush from working.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivio.nameartphotoeditor.stickerView_New.DrawableSticker;
import com.ixvivio.nameartphotoeditor.stickerView_New.StickerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    static void idle() {
        // Runs the tasks already due on the main looper, such as posts made by clicks and layout
        // passes; delayed tasks still wait for their time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity open(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pos", pos);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are measured and laid out before any check.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks item pos of one of the editor's thumbnail strips. */
    static void pick(RecyclerView strip, int pos) {
        // Scrolling first makes the RecyclerView bind a holder for pos; for an item that is off
        // screen, findViewHolderForAdapterPosition would return null.
        strip.scrollToPosition(pos);
        idle();
        strip.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_recycle).performClick();
        idle();
    }

    static void stroke(View v, float x1, float y1, float x2, float y2, int moves) {
        long t = SystemClock.uptimeMillis();
        // All events share the down time t, and each later event's time is 1 ms after the one
        // before.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= moves; i++) {
            // f runs from 1/moves up to 1, which spaces the moves evenly. Example: from 40 to 200
            // in 5 moves gives x = 72, 104, 136, 168 and 200. With 0 moves the loop does not run,
            // so the gesture is a tap: a down and an up at the same point.
            float f = (float) i / moves;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + moves + 1, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    static Bitmap draw(View v) {
        // The new bitmap starts fully transparent, so any pixel the view leaves undrawn reads 0.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static int painted(Bitmap b) {
        int n = 0;
        // Counts every pixel with any alpha at all, that is, anything drawn.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (Color.alpha(b.getPixel(x, y)) > 0) n++;
        return n;
    }

    static int colorOf(int drawable) {
        Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        // Returns one colour, the drawable's centre pixel, which tests compare against what is
        // shown at a chosen point.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void homeTapOpensTheEditorOnThatBackground() {
        Start_Activity home = Robolectric.buildActivity(Start_Activity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        // Clicks grid position 3 without passing a view; the editor it starts must show
        // mThumbIds[3] at its centre.
        grid.performItemClick(null, 3, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity editor = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        View canvas = editor.findViewById(R.id.image_layout);
        assertTrue(canvas.getWidth() > 0);
        // The canvas is laid out square.
        assertEquals(canvas.getWidth(), canvas.getHeight());
        Bitmap shown = draw(canvas);
        assertEquals(colorOf(ImageAdapter.mThumbIds[3]), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void backgroundPanelSetsImageColourPhotoAndBlur() {
        MainActivity editor = open(0);
        ImageView iv = editor.findViewById(R.id.iv);
        click(editor, R.id.mainlayout_bg);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.default_images).getVisibility());

        pick((RecyclerView) editor.findViewById(R.id.bg_recycler), 5);
        assertEquals(colorOf(ImageAdapter.mThumbIds[5]), draw(iv).getPixel(10, 10));

        click(editor, R.id.mainlayout_clr);
        SeekBarColorPicker colours = editor.findViewById(R.id.cor_picker);
        colours.onProgressChanged(colours, 200, true);
        assertEquals(Color.rgb(0, 0, 200), draw(iv).getPixel(10, 10));

        // a gallery photo: left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        // Columns 20 to 39 turn blue, so red on the left and blue on the right show whether the
        // photo is drawn without being flipped.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 40; y++) photo.setPixel(x, y, Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes as the content of the picked uri, so the editor reads this photo
        // when it handles the result.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        click(editor, R.id.mainlayout_pic);
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        Bitmap shown = draw(iv);
        assertEquals(Color.RED, shown.getPixel(5, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 5, shown.getHeight() / 2));

        click(editor, R.id.mainlayout_blur);
        ((DiscreteSeekBar) editor.findViewById(R.id.bg_blur_seekbar)).setProgress(5);
        Bitmap blurred = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // The centre lies on the red/blue boundary, so after blurring it must mix both colours
        // instead of matching either one.
        int edge = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        assertNotEquals(Color.RED, edge);
        assertNotEquals(Color.BLUE, edge);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
    }

    @Test
    public void dotsStrokeAddsDropsAndUndoRedoStepTheHistory() {
        MainActivity editor = open(0);
        click(editor, R.id.mainlayout_art);
        pick((RecyclerView) editor.findViewById(R.id.dots_recycler), 2);
        RelativeLayout dropsHost = editor.findViewById(R.id.dots_layout_view);
        // A diagonal stroke of 40 moves goes to the first child of the drops layer, which takes
        // the touches.
        stroke(dropsHost.getChildAt(0), 20, 40, 280, 200, 40);

        ImageView dots = editor.findViewById(R.id.dots_iv);
        Bitmap drops = ((BitmapDrawable) dots.getDrawable()).getBitmap();
        assertTrue(painted(drops) > 0);

        click(editor, R.id.undo);
        assertEquals(0, painted(draw(dots)));
        click(editor, R.id.redo);
        // Redo must bring back the very drops bitmap that was shown before the undo.
        assertEquals(drops, ((BitmapDrawable) dots.getDrawable()).getBitmap());

        // after an undo, new drops replace the undone entry: undo goes back before them
        stroke(dropsHost.getChildAt(0), 20, 200, 280, 40, 40);
        click(editor, R.id.undo);
        stroke(dropsHost.getChildAt(0), 150, 20, 150, 280, 40);
        click(editor, R.id.undo);
        // Stroke, undo, stroke, undo ends on the first drops, so the third stroke took the place
        // of the undone second one in the history.
        assertEquals(drops, ((BitmapDrawable) dots.getDrawable()).getBitmap());
        click(editor, R.id.back);
    }

    @Test
    public void paintStrokeIsDrawnUndoneRedoneAppliedAndCleared() {
        MainActivity editor = open(0);
        click(editor, R.id.mainlayout_paint);
        SeekBarColorPicker colours = editor.findViewById(R.id.paint_color_seekbar);
        // the first step of the second band is full blue, not a flash of black
        colours.onProgressChanged(colours, 256, true);
        ((DiscreteSeekBar) editor.findViewById(R.id.paint_opacity_seekbar)).setProgress(255);
        RelativeLayout brush = editor.findViewById(R.id.brushLayout);
        stroke(brush.getChildAt(0), 40, 100, 200, 100, 5);
        int blue = Color.rgb(0, 0, 255);
        // Point (100, 100) lies on the stroke's path, which runs from x 40 to x 200 at y 100.
        assertEquals(blue, draw(brush).getPixel(100, 100));

        // paintlayout4 removes the stroke, leaving transparent 0, and paintlayout5 brings it back.
        click(editor, R.id.paintlayout4);
        assertEquals(0, draw(brush).getPixel(100, 100));
        click(editor, R.id.paintlayout5);
        assertEquals(blue, draw(brush).getPixel(100, 100));

        // Done copies the painting into paint_iv and shows the bottom bar rb again.
        click(editor, R.id.done_main);
        ImageView painted = editor.findViewById(R.id.paint_iv);
        assertEquals(blue, ((BitmapDrawable) painted.getDrawable()).getBitmap().getPixel(100, 100));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rb).getVisibility());

        click(editor, R.id.mainlayout_paint);
        // paintlayout6 clears the painting already applied to paint_iv.
        click(editor, R.id.paintlayout6);
        assertEquals(0, draw(painted).getPixel(100, 100));
    }

    @Test
    public void framePositionShowsAFrameAndZeroRemovesIt() {
        MainActivity editor = open(0);
        click(editor, R.id.mainlayout_Frames);
        RecyclerView frames = editor.findViewById(R.id.frames_recycler);
        ImageView frame = editor.findViewById(R.id.frame_iv);
        pick(frames, 2);
        // Frame 2 shows its own top-left pixel; position 0 leaves the frame transparent.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), Resource_Class.frames[2]).getPixel(0, 0), draw(frame).getPixel(0, 0));
        pick(frames, 0);
        assertEquals(0, draw(frame).getPixel(0, 0));
    }

    @Test
    public void backClosesTheOpenPanelBeforeLeaving() {
        MainActivity editor = open(0);
        // Each back press leaves one level: first the image list, then the background panel, and
        // only the third press finishes the activity.
        click(editor, R.id.mainlayout_bg);
        click(editor, R.id.back);
        assertEquals(View.GONE, editor.findViewById(R.id.default_images).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.background_layout).getVisibility());
        click(editor, R.id.back);
        assertEquals(View.GONE, editor.findViewById(R.id.background_layout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rb).getVisibility());
        assertFalse(editor.isFinishing());
        click(editor, R.id.back);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void stickerIsDraggedAndDeleted() {
        MainActivity editor = open(0);
        // closing Paint leaves the sticker layer unlocked
        click(editor, R.id.mainlayout_paint);
        click(editor, R.id.done_main);
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        stickers.addSticker(new DrawableSticker(BitmapFactory.decodeResource(editor.getResources(), R.drawable.st_love1)));
        int red = colorOf(R.drawable.st_love1);
        // With the sticker centred, the middle of the view shows the sticker's centre colour; the
        // same value serves for x and y.
        int c = stickers.getWidth() / 2;
        assertEquals(red, draw(stickers).getPixel(c, c));

        // A 60 px drag to the right in 3 moves carries the centre colour to c + 60 and leaves c -
        // 60 empty.
        stroke(stickers, c, c, c + 60, c, 3);
        assertEquals(red, draw(stickers).getPixel(c + 60, c));
        assertEquals(0, draw(stickers).getPixel(c - 60, c));

        // the sticker fills half the view; its delete handle sits on its top-left corner
        int corner = c - stickers.getWidth() / 4;
        // A tap with no moves on the top-left corner, shifted by the earlier 60 px drag, hits the
        // delete handle and removes the sticker.
        stroke(stickers, corner + 60, corner, corner + 60, corner, 0);
        assertEquals(0, draw(stickers).getPixel(c + 60, c));

        long t = SystemClock.uptimeMillis();
        // With no sticker under the finger, the down is refused and dispatchTouchEvent returns
        // false.
        assertFalse(stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c, c, 0)));

        // the handle on the bottom-right corner scales the sticker up
        stickers.addSticker(new DrawableSticker(BitmapFactory.decodeResource(editor.getResources(), R.drawable.st_love1)));
        int before = painted(draw(stickers));
        // The new sticker is centred again, so its bottom-right handle sits at c + width/4 on both
        // axes. Example: on a 400-wide view it is 100 px from the centre on each axis; dragging it
        // 40 px further on both axes keeps the same direction, so there is no rotation, and gives
        // scale 140/100 = 1.4, about 1.96 times the area, well over the 5/4 the test requires.
        int handle = c + stickers.getWidth() / 4;
        stroke(stickers, handle, handle, handle + 40, handle + 40, 3);
        assertTrue(painted(draw(stickers)) > before * 5 / 4);
    }

    @Test
    public void secondEditorPaintsWithItsOwnBrush() {
        MainActivity first = open(0);
        click(first, R.id.mainlayout_paint);
        SeekBarColorPicker colours = first.findViewById(R.id.paint_color_seekbar);
        colours.onProgressChanged(colours, 200, true);
        // The colour choice and onDotsClicked(5) are made on the first editor, which then
        // finishes.
        first.onDotsClicked(5);
        click(first, R.id.done_main);
        first.finish();

        MainActivity second = open(0);
        // MainActivity.type is static and is still 1 when the second editor opens; that editor
        // must still paint with the colour picked on its own slider.
        assertEquals(1, MainActivity.type);
        click(second, R.id.mainlayout_paint);
        colours = second.findViewById(R.id.paint_color_seekbar);
        colours.onProgressChanged(colours, 1100, true);
        ((DiscreteSeekBar) second.findViewById(R.id.paint_opacity_seekbar)).setProgress(255);
        RelativeLayout brush = second.findViewById(R.id.brushLayout);
        stroke(brush.getChildAt(0), 40, 100, 200, 100, 5);
        // Progress 1100 at full opacity gives rgb(255, 0, 76), and paintlayout4 removes the stroke
        // just as it does in the single-editor test.
        assertEquals(Color.rgb(255, 0, 76), draw(brush).getPixel(100, 100));
        click(second, R.id.paintlayout4);
        assertEquals(0, draw(brush).getPixel(100, 100));
    }
}

/*
 * Runs a one-screen photo editor that builds a picture inside image_layout from stacked layers: a
 * background image or colour in iv, a frame in frame_iv, flattened brush strokes in paint_iv,
 * flattened drop art in dots_iv, and movable stickers in stickerView. Bottom-bar clicks go through
 * onClick, which shows one tool panel at a time and records in savedPanelMode whether the text
 * colour bar must come back when that panel closes. Brush strokes are DrawingPath objects in the
 * activity's paths and undoPaths lists, drawn live by CanvasView. Drop art keeps a bitmap history
 * in the static dots_bitmap list, with dots_bitmap_size as its cursor. Stickers, text and gallery
 * photos return through onActivityResult under request codes 1, 2 and 3, and with no tool panel
 * open done_main renders image_layout, saves it on a background task and moves on to PhotoShare.
 */
package com.ixvivio.nameartphotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvivio.nameartphotoeditor.Recycler_Adapter.ButtonsAdapter_recycler;
import com.ixvivio.nameartphotoeditor.Recycler_Adapter.Temp_values;
import com.ixvivio.nameartphotoeditor.Sticker_View.StickerImageViewOld2;
import com.ixvivio.nameartphotoeditor.Sticker_View.StickerPageAdapter;
import com.ixvivio.nameartphotoeditor.Sticker_View.StickerTextView;
import com.ixvivio.nameartphotoeditor.Transformations.ZoomOutPageTransformer;
import com.ixvivio.nameartphotoeditor.creations.CommonUtils;
import com.ixvivio.nameartphotoeditor.stickerView_New.DrawableSticker;
import com.ixvivio.nameartphotoeditor.stickerView_New.StickerView;
import com.ixvivio.nameartphotoeditor.stickerView_New.TextSticker;
import com.ixvivio.nameartphotoeditor.stickersnew.Stickers_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Also receives the thumbnail-strip callbacks of ButtonsAdapter_recycler: onBgClicked,
 * onDotsClicked and onFramesClicked are each given the tapped position of the strip they were set
 * up for in onCreate. Most view fields below are public static, so code outside this class reaches
 * the views of the most recently created editor through them without holding the activity;
 * onCreate reassigns them each time an editor is built.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ButtonsAdapter_recycler.onRecyclerViewClicked_Button {
    /**
     * Sent with each storage permission request and matched in onRequestPermissionsResult. The
     * same number 1 is also the sticker request code in onActivityResult; the two never mix
     * because permission answers and activity results arrive through different callbacks.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Name of the scratch file a picked gallery image is copied into before it is decoded;
     * onCreate places it on external storage when that is mounted and in the app's files directory
     * otherwise.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static AppCompatActivity activity;
    public static RelativeLayout activity_main;
    public static ImageButton art_redo;
    public static ImageButton art_undo;
    public static ImageButton back;
    public static RelativeLayout blur_layout;
    public static LinearLayout backgroung_layout;
    public static RecyclerView bg_recycler;
    public static CanvasView customCanvasForBrush;
    public static RelativeLayout default_images;
    public static int display_height;
    public static int display_width;
    public static ImageButton done_main;
    /**
     * History of flattened drop-art images. Index 0 holds null, which undo puts back into dots_iv
     * as an empty dots layer, so a list of n entries holds n - 1 committed images. onCreate and
     * onDotsClicked(0) reset it to that single null entry.
     */
    public static ArrayList<Bitmap> dots_bitmap;
    /**
     * Cursor into dots_bitmap: the number of entries currently applied, so dots_iv shows entry
     * dots_bitmap_size - 1. Example: after two commits from [null] the list is [null, b1, b2] and
     * the cursor is 3; undo shows b1 and sets the cursor to 2, and redo then shows get(2) = b2,
     * sets it back to 3, which equals the list size, and so disables redo.
     */
    public static int dots_bitmap_size;
    public static DiscreteSeekBar dots_intencity;
    public static LinearLayout dots_layout;
    public static RecyclerView dots_recycler;
    public static Animation fade_out;
    static RelativeLayout frames_layout;
    public static RecyclerView frames_recycler;
    public static TextView headingtextview;
    public static LinearLayout mainlayout_Frames;
    public static LinearLayout mainlayout_blur;
    public static LinearLayout mainlayout_clr;
    public static LinearLayout mainlayout_dbg;
    public static RelativeLayout paint_color_layout;
    public static LinearLayout paint_layout;
    public static RelativeLayout paint_opacity_layout;
    public static RelativeLayout paint_size_layout;
    public static RelativeLayout brushLayout;
    public static RelativeLayout color_layout;
    public static LinearLayout color_seekbar_layout;
    public static SeekBarColorPicker seekBarColorPicker;
    public static Animation slide_in_left;
    public static Animation slide_up;
    public static LinearLayout ur_layout;
    public static LinearLayout rb;

    Bitmap stickerBitmap;
    Bitmap currentBlurBitmap;

    ImageView blur_ib;
    DiscreteSeekBar bg_blur_seekbar;
    static RelativeLayout dots_layout_view;
    private boolean brushing;
    public static StickerView_old mystickerViewOld;
    public static ImageView paint_iv;
    public static ImageView iv;
    static ImageView dots_iv;
    static Bitmap bitmap;
    public static boolean dropsEnable;
    /**
     * Created on first need with the screen size and then reused, since it is static and only
     * assigned when null. Every time drop art starts or is reset it is cleared and put back into
     * dots_layout_view.
     */
    private static DropView dropView;
    ImageView ib_stickers;
    ImageView text;
    TextSticker sticker;
    ImageView default_images_ib;
    ImageView color_ib;
    public static StickerTextView stickerTextView;
    private File mFileTemp;
    /**
     * Alpha from 0 to 255 given to each new stroke; the opacity slider's maximum is set to 255 in
     * onCreate to match, and 150 is the starting value shown on it.
     */
    private int brushOpacity = 150;
    /**
     * Stroke width in pixels for new strokes, and also the radius of the cursor circle CanvasView
     * draws, read at every draw.
     */
    private int brushSize = 10;
    public static boolean stickerscaled = false;
    /**
     * Colour for new strokes, replaced live while paint_color_seekbar is dragged; strokes already
     * drawn keep their own colour.
     */
    private int brushColor = Color.BLUE;
    /**
     * Position last tapped in the dots strip. onCreate resets it to 1, the starting position given
     * to the dots adapter, and onDotsClicked stores every tapped position here, position 0 also
     * wiping the drop art.
     */
    public static int type = 1;
    @SuppressLint({"StaticFieldLeak"})
    public static StickerImageViewOld2 stickerimage;
    Animation fadein;
    DisplayMetrics metrics;
    ImageView dots_ib;
    public static StickerView stickerView;

    ImageView bg;
    ImageView frame_iv;
    /**
     * Strokes of the current paint session in drawing order. CanvasView only reads this list and
     * appends to it, so undo and redo work by moving entries between it and undoPaths and then
     * swapping in a new CanvasView.
     */
    public ArrayList<DrawingPath> paths = new ArrayList<>();
    RelativeLayout image_layout;

    /**
     * Strokes taken off by paint undo, newest last. Redo pops from the end, and any new touch-down
     * on the canvas empties the list, so redo is only possible straight after undo.
     */
    public ArrayList<DrawingPath> undoPaths = new ArrayList<>();
    SharedPreferences sharedpreferences;
    /**
     * The permission sets requested by requestPermission: storagePermissions asks for both
     * permissions, writePermission asks for write only (checkPermission returns 1), and
     * readPermission asks for read only (checkPermission returns 2).
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    ImageView paint_ib;
    ImageView paint_redo_ib;
    ImageView paint_undo_ib;
    ImageView paint_clear_ib;
    DiscreteSeekBar paint_size_seekbar, paint_opacity_seekbar;
    SeekBarColorPicker paint_color_seekbar;
    String[] writePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    RelativeLayout toolbar;
    String[] readPermission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    TabLayout tabLayout1;
    SharedPreferences.Editor edit;
    ViewPager pager1;

    ImageView paint_color_ib;
    ImageView paint_opacity_ib;
    ImageView paint_size_ib;
    LinearLayout paintTool1, paintTool2, paintTool3, paintTool4, paintTool5, paintTool6;
    SeekBarColorPicker seekbar_color;

    SeekBarColorPicker cor_picker;
    /**
     * Records whether the text colour bar was open when a tool panel was opened: 1 means it was
     * open and was hidden, 4 means it was already closed. onBackPressed reads it to decide whether
     * color_seekbar_layout is shown again when the panel closes.
     */
    int savedPanelMode;
    ProgressDialog dialog;
    /**
     * Result of the most recent CommonUtils.saveToGallery call, written from the save task's
     * background thread.
     */
    String str;

    private LinearLayout mainlayout_art;
    private LinearLayout mainlayout_bg;
    private LinearLayout mainlayout_name;
    private LinearLayout mainlayout_paint;
    private LinearLayout mainlayout_pic;
    private LinearLayout mainlayout_sticker;

    /**
     * Closes the background, colour, default-image and blur panels while the drop-art panel opens;
     * each is only touched when visible, and dots_layout itself is left as it is.
     */
    private void HideExceptDots() {
        if (backgroung_layout.getVisibility() == View.VISIBLE) {
            backgroung_layout.setVisibility(View.GONE);
        }
        if (color_layout.getVisibility() == View.VISIBLE) {
            color_layout.setVisibility(View.GONE);
        }
        if (default_images.getVisibility() == View.VISIBLE) {
            default_images.setVisibility(View.GONE);
        }
        if (blur_layout.getVisibility() == View.VISIBLE) {
            blur_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks a gallery app for one image; the choice comes back to onActivityResult under request
     * code 3, where it is copied into mFileTemp and shown as the background.
     */
    private void OpenGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 3);
    }

    /**
     * Commits the drops drawn so far: it paints the current dots_iv image and then the drop layer
     * over it into one ARGB bitmap of dots_iv's size, shows that, and appends it to the history.
     * Afterwards the drop layer gets a cleared dropView so the next drops start empty. Both views
     * must already be laid out, because the captures and the new bitmap use their current width
     * and height.
     */
    public static void RemoveDotsView2() {
        Bitmap drops = captureScreen2(dots_layout_view);
        Bitmap dots = captureScreen2(dots_iv);
        Bitmap bmOverlay = Bitmap.createBitmap(dots_iv.getWidth(), dots_iv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(dots, 0.0f, 0.0f, null);
        canvas.drawBitmap(drops, 0.0f, 0.0f, null);
        dots_iv.setImageBitmap(bmOverlay);
        // New drops drop the undone entries above the cursor, then the cursor moves to the end.
        while (dots_bitmap.size() > Math.max(dots_bitmap_size, 1)) dots_bitmap.remove(dots_bitmap.size() - 1);
        // Example: with [null, b1, b2] and the cursor at 2 after one undo, the loop above drops
        // b2, adding b3 gives [null, b1, b3], and the cursor becomes 3.
        dots_bitmap.add(bmOverlay);
        dots_bitmap_size = dots_bitmap.size();
        // A commit always leaves at least one real image before the cursor, so undo is turned on
        // here.
        art_undo.setEnabled(true);
        art_undo.setAlpha(1.0f);
        // The old drop view is removed before the cleared one is added back; adding a view that
        // still has a parent throws, so this order is needed.
        dots_layout_view.removeAllViews();
        dropsEnable = true;
        dropView.clearCanvas();
        dots_layout_view.addView(dropView);
    }

    /**
     * Renders v, as it looks now, into a new ARGB_8888 bitmap of v's size by calling draw on a
     * canvas over that bitmap. Returns null when v is null or when creating the bitmap or drawing
     * throws, for example for a view not yet laid out, whose zero width makes createBitmap fail.
     * The System.gc call only hints that earlier capture bitmaps can be collected.
     */
    public static Bitmap captureScreen(View v) {
        Bitmap b1 = null;
        if (v != null) {
            try {
                b1 = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b1));
            } catch (Exception e) {
            }
        }
        System.gc();
        return b1;
    }

    /**
     * Same steps as captureScreen; RemoveDotsView2 uses this one, and a null view or a failed
     * capture gives null here too.
     */
    public static Bitmap captureScreen2(View v) {
        Bitmap b1 = null;
        if (v != null) {
            try {
                b1 = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b1));
            } catch (Exception e) {
            }
        }
        System.gc();
        return b1;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so the
     * caller owns both; onActivityResult opens them in try-with-resources. An empty input writes
     * nothing and returns at once.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1) {
                return;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    private int smallerSide(int a, int b) {
        return Math.min(a, b);
    }

    /**
     * Shows the animated help dialog for drop art unless it was turned off; the
     * "dialogstart_phtfrm" flag in the "My" preferences reads as true when it has never been
     * written. The close icon and the OK button act the same: each stores false when the check box
     * is ticked and true otherwise, then dismisses. Back cancels the dialog, but a touch outside
     * it does not.
     */
    private void showArtHelpDialog() {
        sharedpreferences = getSharedPreferences("My", Context.MODE_PRIVATE);
        if (sharedpreferences.getBoolean("dialogstart_phtfrm", true)) {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_layout);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // The image's background must be an AnimationDrawable from dialog_layout, or this cast
            // fails; start runs its frames for as long as the dialog is shown.
            AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.webview)).getBackground();
            frameAnimation.start();
            Button ok = (Button) dialog.findViewById(R.id.ok);
            final CheckBox check = (CheckBox) dialog.findViewById(R.id.check);
            ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check.isChecked()) {
                        SharedPreferences.Editor edit = MainActivity.this.sharedpreferences.edit();
                        edit.putBoolean("dialogstart_phtfrm", false);
                        edit.commit();
                        dialog.dismiss();
                        return;
                    }
                    MainActivity.this.edit = MainActivity.this.sharedpreferences.edit();
                    MainActivity.this.edit.putBoolean("dialogstart_phtfrm", true);
                    MainActivity.this.edit.commit();
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (check.isChecked()) {
                        SharedPreferences.Editor edit = MainActivity.this.sharedpreferences.edit();
                        edit.putBoolean("dialogstart_phtfrm", false);
                        edit.commit();
                        dialog.dismiss();
                        return;
                    }
                    MainActivity.this.edit = MainActivity.this.sharedpreferences.edit();
                    MainActivity.this.edit.putBoolean("dialogstart_phtfrm", true);
                    MainActivity.this.edit.commit();
                    dialog.dismiss();
                }
            });
            // The dialog window fills the screen, dims what lies behind it to 0.8 and asks for
            // full screen brightness; the attribute object is changed in place and then handed
            // back through setAttributes.
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.8f;
            lp.screenBrightness = 1.0f;
            dialog.getWindow().setAttributes(lp);
            // This flag makes the 0.8 dimAmount set above take effect.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();
        }
    }

    /**
     * Copies image_layout's drawing cache into an independent bitmap. The copy is needed because
     * the cache is released when caching is turned off on the next line. The parameter layout is
     * only used as the cache source; caching is toggled on image_layout itself.
     */
    public Bitmap ConvertLayoutToBitmap(RelativeLayout layout) {
        image_layout.setDrawingCacheEnabled(true);
        image_layout.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(layout.getDrawingCache());
        image_layout.setDrawingCacheEnabled(false);
        return b;
    }

    // Stack blur on a scaled-down copy of the bitmap
    public Bitmap CreateBlurBitmap(Bitmap sentBitmap, float scale, int radius) {
        // Example: a 1000 by 800 source at the 0.3 scale the blur slider passes becomes 300 by 240
        // (Math.round of each side), so the blur works on about a tenth of the pixels.
        int w = Math.round(sentBitmap.getWidth() * scale);
        int h = Math.round(sentBitmap.getHeight() * scale);

        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, false);
        // The scaled bitmap is copied as mutable because setPixels at the end writes into it;
        // createScaledBitmap can return an immutable bitmap.
        bitmap = bitmap.copy(bitmap.getConfig(), true);
        // A radius below 1 gives null; the blur slider meets this at value 0 and puts the
        // unblurred bitmap back instead.
        if (radius < 1) {
            return null;
        }
        int w2 = bitmap.getWidth();
        int h2 = bitmap.getHeight();
        int wh = w2 * h2;
        int[] pix = new int[wh];
        bitmap.getPixels(pix, 0, w2, 0, 0, w2, h2);
        int wm = w2 - 1;
        int hm = h2 - 1;
        // div is the window length, 2 * radius + 1 pixels. divsum becomes (radius + 1) squared,
        // which is the total of the tent weights radius + 1 - |offset| used below; with radius 2
        // the weights are 1, 2, 3, 2, 1 and divsum is 9.
        int div = radius + radius + 1;
        // r2, g2 and b2 hold the horizontal pass's result per channel for the vertical pass to
        // read; vmin2 caches the index of the pixel entering the window at each position, filled
        // on the first row or column and reused for all the others.
        int[] r2 = new int[wh];
        int[] g2 = new int[wh];
        int[] b2 = new int[wh];
        int[] vmin2 = new int[Math.max(w2, h2)];
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // Lookup table that replaces division: dv[sum] = sum / divsum for every sum a channel can
        // reach (at most 255 * divsum). Example: with divsum 9 the table has 2304 entries, and
        // dv[2295] = 255.
        int[] dv = new int[(divsum * 256)];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = i / divsum;
        }
        // Circular buffer of the div pixels inside the window, each as red, green and blue;
        // stackpointer marks the centre entry.
        int[][] stack = new int[div][3];
        int rbs = radius + 1;
        int yi = 0;
        int yw = 0;
        // Horizontal pass, one row at a time; yi walks the pixel index across the whole image and
        // yw is the index where the current row starts.
        for (int y = 0; y < h2; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Fills the window for x = 0: offsets left of the image reuse the row's first pixel
            // and offsets past its end reuse the last one. The centre and left half feed the
            // out-sums and the right half the in-sums.
            for (int x = -radius; x <= radius; x++) {
                int p = pix[yi + Math.min(wm, Math.max(x, 0))];
                int[] sir = stack[x + radius];
                // Splits the packed colour into its red, green and blue bytes; alpha plays no part
                // in the blur.
                sir[0] = (16711680 & p) >> 16;
                sir[1] = (65280 & p) >> 8;
                sir[2] = p & 255;
                int weight = rbs - Math.abs(x);
                rsum += sir[0] * weight;
                gsum += sir[1] * weight;
                bsum += sir[2] * weight;
                if (x > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            // Slides the window one pixel right per step at constant cost: writes the weighted sum
            // divided through dv, subtracts the out-sum, replaces the leaving pixel in the stack
            // with the entering one (clamped to the last column), adds the in-sum, then moves the
            // centre so the new centre pixel passes from the in-sum to the out-sum.
            for (int x = 0; x < w2; x++) {
                r2[yi] = dv[rsum];
                g2[yi] = dv[gsum];
                b2[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackpointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // The entering column, min(x + radius + 1, last column), depends only on x, so it
                // is worked out on the first row and reused for every row.
                if (y == 0) {
                    vmin2[x] = Math.min((x + radius) + 1, wm);
                }
                int p = pix[vmin2[x] + yw];
                sir[0] = (16711680 & p) >> 16;
                sir[1] = (65280 & p) >> 8;
                sir[2] = p & 255;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w2;
        }
        // Vertical pass over the horizontal results, one column at a time, with the same window
        // steps; yp is the offset of the row being read and is clamped at 0, so positions above
        // the top reuse row 0.
        for (int x = 0; x < w2; x++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int yp = -radius * w2;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r2[yi];
                sir[1] = g2[yi];
                sir[2] = b2[yi];
                int weight = rbs - Math.abs(i);
                rsum += r2[yi] * weight;
                gsum += g2[yi] * weight;
                bsum += b2[yi] * weight;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops growing at the last row, so in an image shorter than the radius the
                // lower part of the first window repeats the bottom row.
                if (i < hm) {
                    yp += w2;
                }
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < h2; y++) {
                // Writes the blurred pixel back: the original alpha byte is kept and the three
                // colour bytes are replaced by the channel averages looked up in dv.
                pix[yi] = (((pix[yi] & -16777216) | (dv[rsum] << 16)) | (dv[gsum] << 8)) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackpointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Row offset of the entering row, min(y + radius + 1, last row) times the
                    // width, cached while the first column is processed.
                    vmin2[y] = Math.min(y + rbs, hm) * w2;
                }
                int p = x + vmin2[y];
                sir[0] = r2[p];
                sir[1] = g2[p];
                sir[2] = b2[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w2;
            }
        }
        bitmap.setPixels(pix, 0, w2, 0, 0, w2, h2);
        return bitmap;
    }

    /**
     * Closes at most one panel per call: the first visible one in the order colour panel, default
     * images, blur; the others keep their current visibility.
     */
    public void HideAllLayouts() {
        if (color_layout.getVisibility() == View.VISIBLE) {
            color_layout.setVisibility(View.GONE);
        } else if (default_images.getVisibility() == View.VISIBLE) {
            default_images.setVisibility(View.GONE);
        } else if (blur_layout.getVisibility() == View.VISIBLE) {
            blur_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the drop-art panel and the blur panel when either is visible, so neither stays open
     * under the background panel; the drops on screen are not flattened here.
     */
    public void HideExceptBg() {
        if (!(dots_layout.getVisibility() == View.VISIBLE ? false : true)) {
            dots_layout.setVisibility(View.GONE);
        }
        if (!(blur_layout.getVisibility() == View.VISIBLE ? false : true)) {
            blur_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens the drop layer onto dots_iv the same way RemoveDotsView2 does, but adds nothing to
     * dots_bitmap, then leaves drop-art mode: it empties dots_layout_view, unlocks stickers, hides
     * the dots panel and its undo/redo row, brings back the bottom bar rb and clears the heading.
     */
    public void RemoveDotsView() {
        Bitmap drops = captureScreen(dots_layout_view);
        Bitmap dots = captureScreen(dots_iv);
        Bitmap bmOverlay = Bitmap.createBitmap(dots_iv.getWidth(), dots_iv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(dots, 0.0f, 0.0f, null);
        canvas.drawBitmap(drops, 0.0f, 0.0f, null);
        dots_iv.setImageBitmap(bmOverlay);
        dots_layout_view.removeAllViews();
        stickerView.setLocked(false);
        ur_layout.setVisibility(View.GONE);
        dots_layout.setVisibility(View.GONE);
        rb.startAnimation(slide_up);
        rb.setVisibility(View.VISIBLE);
        headingtextview.setText("");
    }

    /**
     * Applies the paint session. When the paint panel is open it hides the panel and its three
     * sub-panels, paints the current paint_iv image and the live stroke view over it into one
     * bitmap for paint_iv, and takes the live view out of brushLayout. When paint_layout is not
     * visible it does nothing.
     */
    public void RemovePaintView() {
        if (paint_layout.getVisibility() == View.VISIBLE) {
            rb.startAnimation(slide_up);
            rb.setVisibility(View.VISIBLE);
            paint_color_layout.setVisibility(View.GONE);
            paint_opacity_layout.setVisibility(View.GONE);
            paint_size_layout.setVisibility(View.GONE);
            paint_layout.setVisibility(View.GONE);
            // Turned off before the capture because draw runs CanvasView.onDraw, which would
            // otherwise paint the brush cursor circle into the applied image.
            customCanvasForBrush.circle_show = false;
            Bitmap strokes = captureScreen(brushLayout);
            Bitmap painted = captureScreen(paint_iv);
            Bitmap bmOverlay = Bitmap.createBitmap(paint_iv.getWidth(), paint_iv.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(painted, 0.0f, 0.0f, null);
            canvas.drawBitmap(strokes, 0.0f, 0.0f, null);
            paint_iv.setImageBitmap(bmOverlay);
            brushLayout.removeAllViews();
            // The capture above ran CanvasView.onDraw, which locks stickerView, so the unlock has
            // to come after it.
            stickerView.setLocked(false);
            headingtextview.setText("");
        }
    }

    /**
     * Handles the three results this activity asks for: 1 from Stickers_Activity adds an image
     * sticker, 2 from Text_Activity adds a text sticker, and 3 from the gallery replaces the
     * background photo. A result other than RESULT_OK changes nothing.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // pos indexes into the Resource_Class array chosen by the tab extra, so both
                // extras must describe the same sticker page; a pos past the end of that array
                // throws.
                int p = data.getIntExtra("pos", 0);
                switch (data.getIntExtra("tab", 0)) {
                    case 0:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.wishes[p]);
                        break;
                    case 1:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.sw[p]);
                        break;
                    case 2:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.hb[p]);
                        break;
                    case 3:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.love[p]);
                        break;
                    case 4:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.flower[p]);
                        break;
                    case 5:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.birds[p]);
                        break;
                    case 6:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.love_cartoon[p]);
                        break;
                    case 7:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.feather[p]);
                        break;
                    case 8:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.fruits[p]);
                        break;
                    case 9:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.smiley[p]);
                        break;
                    case 10:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.toys[p]);
                        break;
                    case 11:
                        stickerBitmap = BitmapFactory.decodeResource(getResources(), Resource_Class.animals[p]);
                        break;
                }
                stickerView.setLocked(false);
                stickerView.addSticker(new DrawableSticker(stickerBitmap));
            }
            if (requestCode == 2) {
                sticker = new TextSticker(MainActivity.this);
                // Text_Activity leaves its styled text in the static maintext, and the sticker
                // copies from it: one colour per character from Resource_Class.text_colors, which
                // therefore needs at least as many entries as the text has characters, then the
                // typeface, shadow and shader.
                Spannable spannable = new SpannableString(Text_Activity.maintext.getText().toString());
                for (int k = 0; k < Text_Activity.maintext.length(); k++) {
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Resource_Class.text_colors.get(k).intValue());
                    // Each span colors exactly one character.
                    spannable.setSpan(foregroundSpan, k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                sticker.setmulticolor(spannable);
                sticker.setTypeface(Text_Activity.maintext.getTypeface());
                sticker.setShadowLayer(Text_Activity.maintext.getShadowRadius(), Text_Activity.maintext.getShadowDx(), Text_Activity.maintext.getShadowDy(), Text_Activity.maintext.getShadowColor());
                sticker.setTextShader(Text_Activity.maintext.getPaint().getShader());
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                // Text stickers are added with the sticker view constrained, and centred alignment
                // is set before resizeText runs.
                stickerView.setConstrained(true);
                stickerView.addSticker(sticker);
            }
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            try {
                // ImageView skips setImageURI when the URI equals its current one, and the temp
                // file's path is the same on every pick, so clearing first makes the new image
                // load.
                iv.setImageURI(null);
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(mFileTemp)) {
                    copyStream(in, out);
                }

                // The decoded copy goes into the static bitmap that the blur slider blurs, while
                // the ImageView loads the same file through its path; FIT_XY stretches it to fill
                // iv.
                Uri path = Uri.parse(mFileTemp.getAbsolutePath());
                bitmap = BitmapFactory.decodeFile(mFileTemp.getAbsolutePath());
                // Removes a tint a colour pick may have left on iv, so the photo shows in its own
                // colours.
                iv.setColorFilter(null);
                iv.setImageURI(path);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            } catch (Exception e) {
                Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Closes the first open layer in this order: colour panel, text colour bar, default images,
     * blur, background panel, paint panel, drop-art panel; only when none is open does back leave
     * the activity. The three tool panels also bring back rb and restore the text colour bar from
     * savedPanelMode.
     */
    @Override
    public void onBackPressed() {
        if (color_layout.getVisibility() == View.VISIBLE) {
            color_layout.setVisibility(View.GONE);
            mainlayout_clr.setBackgroundResource(0);
        } else if (color_seekbar_layout.getVisibility() == View.VISIBLE) {
            color_seekbar_layout.setVisibility(View.GONE);
        } else if (default_images.getVisibility() == View.VISIBLE) {
            default_images.setVisibility(View.GONE);
            mainlayout_dbg.setBackgroundResource(0);
        } else if (blur_layout.getVisibility() == View.VISIBLE) {
            blur_layout.setVisibility(View.GONE);
            mainlayout_blur.setBackgroundResource(0);
        } else if (backgroung_layout.getVisibility() == View.VISIBLE) {
            done_main.setImageResource(R.drawable.done_main);
            backgroung_layout.startAnimation(fade_out);
            backgroung_layout.setVisibility(View.GONE);
            headingtextview.setText("");
            rb.startAnimation(slide_up);
            rb.setVisibility(View.VISIBLE);
            if (StickerTextView.main1 != null) {
                if (this.savedPanelMode == 1) {
                    color_seekbar_layout.setVisibility(View.VISIBLE);
                } else {
                    color_seekbar_layout.setVisibility(View.GONE);
                }
            }
            // Mode 4 means the bar was closed when the panel opened, so it stays hidden even when
            // no text sticker is selected.
            if (this.savedPanelMode == 4) {
                color_seekbar_layout.setVisibility(View.GONE);
            }
        } else if (paint_layout.getVisibility() == View.VISIBLE) {
            done_main.setImageResource(R.drawable.done_main);
            // RemovePaintView flattens the strokes into paint_iv, so back keeps the painting
            // rather than discarding it.
            RemovePaintView();
            headingtextview.setText("");
            rb.startAnimation(slide_up);
            rb.setVisibility(View.VISIBLE);
            paintTool1.setBackgroundResource(0);
            paintTool2.setBackgroundResource(0);
            paintTool3.setBackgroundResource(0);
            paintTool4.setBackgroundResource(0);
            if (StickerTextView.main1 != null) {
                if (this.savedPanelMode == 1) {
                    color_seekbar_layout.setVisibility(View.VISIBLE);
                } else {
                    color_seekbar_layout.setVisibility(View.GONE);
                }
            }
            if (this.savedPanelMode == 4) {
                color_seekbar_layout.setVisibility(View.GONE);
            }
        } else if (dots_layout.getVisibility() == View.VISIBLE) {
            done_main.setImageResource(R.drawable.done_main);
            // RemoveDotsView flattens the drops into dots_iv, so back also keeps the drop art.
            RemoveDotsView();
            headingtextview.setText("");
            rb.startAnimation(slide_up);
            rb.setVisibility(View.VISIBLE);
            if (StickerTextView.main1 != null) {
                if (this.savedPanelMode == 1) {
                    color_seekbar_layout.setVisibility(View.VISIBLE);
                } else {
                    color_seekbar_layout.setVisibility(View.GONE);
                }
            }
            if (this.savedPanelMode == 4) {
                color_seekbar_layout.setVisibility(View.GONE);
            }
        } else {
            // The slide animation only follows when the activity itself is being closed.
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    /**
     * Called with the tapped position of the background strip. It shows
     * ImageAdapter.mThumbIds[position] in iv and decodes the same resource into the static bitmap,
     * so a later blur starts from the new background and not from the old one.
     */
    @Override
    public void onBgClicked(int position) {
        iv.setColorFilter(null);
        // A transparent tint and background undo what cor_picker applied before the thumbnail is
        // shown.
        iv.setColorFilter(Color.TRANSPARENT);
        iv.setBackgroundColor(Color.TRANSPARENT);
        iv.setImageResource(ImageAdapter.mThumbIds[position]);
        bitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.mThumbIds[position]);
    }

    /**
     * Dispatches every click registered in onCreate. Tool buttons deselect stickers and close
     * other panels before opening their own; done_main applies an open tool panel or, with none
     * open, saves the picture. The nested switches only group the ids; each id is handled by the
     * first switch that names it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the screen background deselects the image stickers and the text sticker.
            case R.id.activity_main:
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                if (StickerTextView.main1 != null) {
                    StickerTextView.main1.disabletext();
                }

                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                return;
            case R.id.back:
                onBackPressed();
                return;
            case R.id.done_main:
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                // Checked in priority order: an open drop-art panel is applied first, then paint,
                // then the background panel; only with none of them open does the tap save the
                // picture.
                if (dots_layout.getVisibility() == View.VISIBLE) {
                    RemoveDotsView();
                    headingtextview.setText("");
                    rb.startAnimation(slide_up);
                    rb.setVisibility(View.VISIBLE);
                    done_main.setImageResource(R.drawable.done_main);
                } else if (paint_layout.getVisibility() == View.VISIBLE) {
                    RemovePaintView();
                    headingtextview.setText("");
                    rb.startAnimation(slide_up);
                    rb.setVisibility(View.VISIBLE);
                    paintTool1.setBackgroundResource(0);
                    paintTool2.setBackgroundResource(0);
                    paintTool3.setBackgroundResource(0);
                    paintTool4.setBackgroundResource(0);
                    done_main.setImageResource(R.drawable.done_main);
                } else if (backgroung_layout.getVisibility() == View.VISIBLE) {
                    done_main.setImageResource(R.drawable.done_main);
                    color_layout.setVisibility(View.GONE);
                    blur_layout.setVisibility(View.GONE);
                    backgroung_layout.setVisibility(View.GONE);
                    default_images.setVisibility(View.GONE);
                    rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    rb.setVisibility(View.VISIBLE);
                } else {
                    // Save path: everything is deselected and every panel closed first, so the
                    // picture is rendered without selection state or open tools.
                    headingtextview.setText("");
                    if (stickerView != null) {
                        stickerView.setLocked(false);
                        stickerView.disable();
                    }
                    if (StickerTextView.main1 != null) {
                        StickerTextView.main1.disabletext();
                    }
                    if (color_seekbar_layout.getVisibility() == View.VISIBLE) {
                        color_seekbar_layout.setVisibility(View.GONE);
                    }
                    if (dots_layout.getVisibility() == View.VISIBLE) {
                        RemoveDotsView();
                    }
                    if (paint_layout.getVisibility() == View.VISIBLE) {
                        RemovePaintView();
                    }
                    if (default_images.getVisibility() == View.VISIBLE) {
                        default_images.setVisibility(View.GONE);
                    }
                    if (color_layout.getVisibility() == View.VISIBLE) {
                        color_layout.setVisibility(View.GONE);
                    }
                    if (blur_layout.getVisibility() == View.VISIBLE) {
                        blur_layout.setVisibility(View.GONE);
                    }
                    if (rb.getVisibility() == View.GONE) {
                        rb.startAnimation(slide_up);
                        rb.setVisibility(View.VISIBLE);
                    }
                    // Keeps a copy of the composed picture in the static
                    // Resource_Class.setwallpaper.
                    Resource_Class.setwallpaper = ConvertLayoutToBitmap(image_layout);
                    // ConvertLayoutToBitmap has just switched caching off, so the cache is enabled
                    // and built again here on the UI thread; loadBitmapFromView in doInBackground
                    // copies it and turns caching off afterwards.
                    image_layout.setDrawingCacheEnabled(true);
                    image_layout.layout(0, 0, image_layout.getMeasuredWidth(), image_layout.getMeasuredHeight());
                    image_layout.getDrawingCache(true);
                    new AsyncTask<Void, Void, Void>() {
                        ProgressDialog progressDialog = null;
                        boolean saved;

                        // This method is executed in the UIThread
                        // with access to the progress bar
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog.show(MainActivity.this, "Loading...", "Saving photo to album...");
                        }

                        // This method is executed in ThreadPool
                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                String albumName =
                                        getResources().getString(R.string.app_name);
                                String filePrefix = "camerafile";
                                String format = "png";
                                final String DATE_FORMAT_NOW = "yyyyMMdd_HHmmss";
                                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
                                // The file name is "camerafile" followed by the current time in
                                // the yyyyMMdd_HHmmss pattern, so saves at least a second apart
                                // get different names.
                                String fileName = filePrefix + sdf.format(new Date()).toString();
                                // An empty app name uses the saveToGallery overload without an
                                // album; otherwise the picture goes into an album named after the
                                // app.
                                if (albumName != null && albumName.isEmpty()) {
                                    str = CommonUtils.saveToGallery(loadBitmapFromView(image_layout), fileName, getContentResolver(), format);
                                } else
                                    str = CommonUtils.saveToGallery(loadBitmapFromView(image_layout), albumName, fileName, getContentResolver(), format);
                                // Set only when saveToGallery returned without throwing;
                                // onPostExecute reads it back on the UI thread.
                                saved = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If saving throws, the activity finishes; onPostExecute still
                                // runs afterwards, says so and opens no share screen.
                                finish();
                            }
                            return null;
                        }

                        // This method is executed in the UIThread
                        // with access to the progress bar
                        @Override
                        protected void onPostExecute(Void v) {
                            // The progress dialog is dismissed before either outcome is reported.
                            progressDialog.dismiss();
                            if (!saved) {
                                Toast.makeText(MainActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(MainActivity.this, "Image Save ", Toast.LENGTH_SHORT).show();
                            // On success the editor is replaced by PhotoShare; finish follows
                            // startActivity, so back from PhotoShare does not return to this
                            // editor.
                            startActivity(new Intent(MainActivity.this, PhotoShare.class));
                            finish();
                        }
                    }.execute();

                }
                return;
            case R.id.dots_layout_view:
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                return;
            case R.id.frame_iv:
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                if (StickerTextView.main1 != null) {
                    StickerTextView.main1.disabletext();
                    color_seekbar_layout.setVisibility(View.GONE);
                }
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                return;
            case R.id.image_layout:
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                return;
            // Shows the entry at the cursor and moves the cursor up; with nothing left to redo get
            // throws and the tap is ignored. Reaching the end of the list disables redo.
            case R.id.redo:
                try {
                    dots_iv.setImageBitmap(dots_bitmap.get(dots_bitmap_size));
                    dots_bitmap_size++;
                    if (dots_bitmap_size == dots_bitmap.size()) {
                        art_redo.setEnabled(false);
                        art_redo.setAlpha(0.5f);
                    }
                    art_undo.setEnabled(true);
                    art_undo.setAlpha(1.0f);
                } catch (IndexOutOfBoundsException e) {
                }
                return;
            // Steps the cursor down and shows entry cursor - 2, the image before the current one.
            // At cursor 2 that entry is the null at index 0, so the layer is cleared and undo
            // disabled; at cursor 1, get(-1) throws and the tap is ignored.
            case R.id.undo:
                if (dots_bitmap_size == 2) {
                    dots_iv.setImageBitmap(null);
                    art_undo.setEnabled(false);
                    art_undo.setAlpha(0.5f);
                }
                try {
                    dots_iv.setImageBitmap(dots_bitmap.get((dots_bitmap_size - 1) - 1));
                    dots_bitmap_size--;
                    art_redo.setEnabled(true);
                    art_redo.setAlpha(1.0f);
                } catch (IndexOutOfBoundsException e2) {
                }
                return;
            default:
                switch (v.getId()) {
                    // Toggles the frame strip on each tap; the button animation's listener only
                    // sets a pending transition when it ends.
                    case R.id.mainlayout_Frames:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        final Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.button_anim);
                        mainlayout_Frames.startAnimation(myAnim2);
                        myAnim2.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                MainActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.fadeout);
                            }
                        });
                        if (frames_layout.getVisibility() == View.VISIBLE) {
                            frames_layout.setVisibility(View.GONE);
                            return;
                        } else {
                            frames_layout.setVisibility(View.VISIBLE);
                            return;
                        }
                    // Opens drop-art mode: rb fades out, the help dialog may show, and when the
                    // dots panel was closed it opens with its undo/redo row and a cleared dropView
                    // in dots_layout_view. The text colour bar's state is saved in savedPanelMode
                    // before the bar is hidden.
                    case R.id.mainlayout_art:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        frames_layout.setVisibility(View.GONE);
                        done_main.setImageResource(R.drawable.apply);
                        mainlayout_art.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_anim));
                        showArtHelpDialog();
                        rb.setVisibility(View.GONE);
                        rb.startAnimation(fade_out);
                        if (dots_layout.getVisibility() == View.GONE) {
                            dots_layout.startAnimation(fadein);
                            dots_layout.setVisibility(View.VISIBLE);
                            ur_layout.setVisibility(View.VISIBLE);
                            if (stickerView != null) {
                                stickerView.setLocked(false);
                                stickerView.disable();
                            }
                            dropsEnable = true;
                            if (dropView == null) {
                                dropView = new DropView(getApplicationContext(), display_width, display_height);
                            }
                            dropView.clearCanvas();
                            dots_layout_view.addView(dropView);
                            if (color_seekbar_layout.getVisibility() == View.GONE) {
                                this.savedPanelMode = 4;
                            }
                            if (StickerTextView.main1 != null) {
                                if (color_seekbar_layout.getVisibility() == View.VISIBLE) {
                                    this.savedPanelMode = 1;
                                    color_seekbar_layout.setVisibility(View.GONE);
                                }
                                StickerTextView.main1.disabletext();
                            }
                        }
                        HideExceptDots();
                        return;
                    // Opens the background panel with the default-image tab highlighted;
                    // HideExceptBg has already closed drop art and blur, and the text colour bar's
                    // state is saved in savedPanelMode before it is hidden.
                    case R.id.mainlayout_bg:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        done_main.setImageResource(R.drawable.apply);
                        frames_layout.setVisibility(View.GONE);
                        HideExceptBg();
                        mainlayout_dbg.setBackgroundResource(R.drawable.frames_sel);
                        headingtextview.setText("Background");
                        mainlayout_bg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_anim));
                        rb.startAnimation(fade_out);
                        rb.setVisibility(View.GONE);
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        if (backgroung_layout.getVisibility() == View.GONE) {
                            backgroung_layout.setVisibility(View.VISIBLE);
                            default_images.setVisibility(View.VISIBLE);
                            if (color_seekbar_layout.getVisibility() == View.GONE) {
                                this.savedPanelMode = 4;
                            }
                            if (StickerTextView.main1 != null) {
                                if (color_seekbar_layout.getVisibility() == View.VISIBLE) {
                                    this.savedPanelMode = 1;
                                    color_seekbar_layout.setVisibility(View.GONE);
                                }
                                StickerTextView.main1.disabletext();
                            }
                        }
                        if (dots_layout.getVisibility() == View.VISIBLE) {
                            RemoveDotsView();
                            return;
                        }
                        return;
                    // Selects the blur tab and shows its panel. currentBlurBitmap takes iv's
                    // current image, which requires iv's drawable to be a BitmapDrawable; after a
                    // colour pick iv has no drawable and the step is skipped.
                    case R.id.mainlayout_blur:
                        mainlayout_dbg.setBackgroundResource(0);
                        mainlayout_clr.setBackgroundResource(0);
                        mainlayout_pic.setBackgroundResource(0);
                        mainlayout_blur.setBackgroundResource(R.drawable.frames_sel);
                        blur_layout.setVisibility(View.VISIBLE);
                        if (iv.getDrawable() != null) {
                            currentBlurBitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                        }
                        if (color_layout.getVisibility() == View.VISIBLE) {
                            color_layout.setVisibility(View.GONE);
                        }
                        if (default_images.getVisibility() == View.VISIBLE) {
                            default_images.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    // Selects the colour tab: the colour panel slides in, then the default-image
                    // panel is closed or, when that was already closed, the blur panel.
                    case R.id.mainlayout_clr:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        mainlayout_dbg.setBackgroundResource(0);
                        mainlayout_clr.setBackgroundResource(R.drawable.frames_sel);
                        mainlayout_pic.setBackgroundResource(0);
                        mainlayout_blur.setBackgroundResource(0);
                        color_layout.setVisibility(View.VISIBLE);
                        color_layout.startAnimation(slide_in_left);
                        if (default_images.getVisibility() == View.VISIBLE) {
                            default_images.setVisibility(View.GONE);
                            return;
                        } else if (blur_layout.getVisibility() == View.VISIBLE) {
                            blur_layout.setVisibility(View.GONE);
                            return;
                        } else {
                            return;
                        }
                    // Selects the default-image tab and shows its strip, closing the colour panel
                    // or, when that was already closed, the blur panel.
                    case R.id.mainlayout_dbg:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        mainlayout_dbg.setBackgroundResource(R.drawable.frames_sel);
                        frames_layout.setVisibility(View.GONE);
                        mainlayout_clr.setBackgroundResource(0);
                        mainlayout_pic.setBackgroundResource(0);
                        mainlayout_blur.setBackgroundResource(0);
                        default_images.setVisibility(View.VISIBLE);
                        if (color_layout.getVisibility() == View.VISIBLE) {
                            color_layout.setVisibility(View.GONE);
                            return;
                        } else if (blur_layout.getVisibility() == View.VISIBLE) {
                            blur_layout.setVisibility(View.GONE);
                            return;
                        } else {
                            return;
                        }
                    // Opens Text_Activity for a new text sticker once the button animation ends;
                    // the result arrives in onActivityResult under request code 2.
                    case R.id.mainlayout_name:
                        HideAllLayouts();
                        frames_layout.setVisibility(View.GONE);
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        if (StickerTextView.main1 != null) {
                            StickerTextView.main1.disabletext();
                            color_seekbar_layout.setVisibility(View.GONE);
                        }
                        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button_anim);
                        mainlayout_name.startAnimation(myAnim);
                        myAnim.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                MainActivity.this.startActivityForResult(new Intent(MainActivity.this, Text_Activity.class), 2);
                                overridePendingTransition(R.anim.zoomin, R.anim.fadeout);
                            }
                        });
                        if (dots_layout.getVisibility() == View.VISIBLE) {
                            RemoveDotsView();
                            return;
                        }
                        return;
                    // Starts a paint session: the paint panel replaces rb, open drop art is
                    // applied, and a CanvasView with no strokes and its cursor circle showing goes
                    // into brushLayout. The view is only created when customCanvasForBrush is
                    // null, which onCreate ensures for each new editor; clearCanvas empties paths
                    // but leaves undoPaths as it was.
                    case R.id.mainlayout_paint:
                        frames_layout.setVisibility(View.GONE);
                        done_main.setImageResource(R.drawable.apply);
                        headingtextview.setText("Paint");
                        mainlayout_paint.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_anim));
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        if (paint_layout.getVisibility() == View.GONE) {
                            rb.setVisibility(View.GONE);
                            rb.startAnimation(fade_out);
                            paint_layout.startAnimation(fadein);
                            paint_layout.setVisibility(View.VISIBLE);
                            if (color_seekbar_layout.getVisibility() == View.GONE) {
                                this.savedPanelMode = 4;
                            }
                            if (StickerTextView.main1 != null) {
                                if (color_seekbar_layout.getVisibility() == View.VISIBLE) {
                                    this.savedPanelMode = 1;
                                    color_seekbar_layout.setVisibility(View.GONE);
                                }
                                StickerTextView.main1.disabletext();
                            }
                        }
                        if (dots_layout.getVisibility() == View.VISIBLE) {
                            RemoveDotsView();
                        }
                        HideAllLayouts();
                        brushing = true;
                        if (customCanvasForBrush == null) {
                            customCanvasForBrush = new CanvasView(this, getApplicationContext(), display_width, display_height);
                        }
                        customCanvasForBrush.clearCanvas();
                        customCanvasForBrush.circle_show = true;
                        brushLayout.removeAllViews();
                        brushLayout.addView(customCanvasForBrush);
                        // Undo and redo start dimmed; CanvasView brightens undo on the first
                        // touch-down.
                        paint_undo_ib.setAlpha(0.5f);
                        paint_redo_ib.setAlpha(0.5f);
                        return;
                    // Starts the gallery pick for a new background photo; the panels are made
                    // INVISIBLE rather than GONE, so they keep their space in the layout.
                    case R.id.mainlayout_pic:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        done_main.setImageResource(R.drawable.apply);
                        OpenGallery();
                        mainlayout_dbg.setBackgroundResource(0);
                        mainlayout_clr.setBackgroundResource(0);
                        mainlayout_pic.setBackgroundResource(R.drawable.frames_sel);
                        mainlayout_blur.setBackgroundResource(0);
                        default_images.setVisibility(View.INVISIBLE);
                        color_layout.setVisibility(View.INVISIBLE);
                        blur_layout.setVisibility(View.INVISIBLE);
                        return;
                    // Opens Stickers_Activity once the button animation ends; the picked sticker
                    // comes back under request code 1.
                    case R.id.mainlayout_sticker:
                        if (stickerView != null) {
                            stickerView.setLocked(false);
                            stickerView.disable();
                        }
                        frames_layout.setVisibility(View.GONE);
                        if (StickerTextView.main1 != null) {
                            StickerTextView.main1.disabletext();
                            color_seekbar_layout.setVisibility(View.GONE);
                        }
                        HideAllLayouts();
                        final Animation myAnim1 = AnimationUtils.loadAnimation(this, R.anim.button_anim);
                        mainlayout_sticker.startAnimation(myAnim1);
                        myAnim1.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                MainActivity.this.startActivityForResult(new Intent(MainActivity.this, Stickers_Activity.class), 1);
                                MainActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            }
                        });
                        if (dots_layout.getVisibility() == View.VISIBLE) {
                            RemoveDotsView();
                            return;
                        }
                        return;
                    default:
                        switch (v.getId()) {
                            // Tools 1 to 3 each highlight themselves and show one of the colour,
                            // size and opacity sub-panels, closing the other two.
                            case R.id.paintlayout1:
                                paintTool1.setBackgroundResource(R.drawable.frames_sel);
                                paintTool2.setBackgroundResource(0);
                                paintTool3.setBackgroundResource(0);
                                paintTool4.setBackgroundResource(0);
                                paintTool5.setBackgroundResource(0);
                                paintTool6.setBackgroundResource(0);
                                if (paint_opacity_layout.getVisibility() == View.VISIBLE) {
                                    paint_opacity_layout.setVisibility(View.GONE);
                                }
                                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                                    paint_size_layout.setVisibility(View.GONE);
                                }
                                if (paint_color_layout.getVisibility() == View.GONE) {
                                    paint_color_layout.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            case R.id.paintlayout2:
                                paintTool1.setBackgroundResource(0);
                                paintTool2.setBackgroundResource(R.drawable.frames_sel);
                                paintTool3.setBackgroundResource(0);
                                paintTool4.setBackgroundResource(0);
                                paintTool5.setBackgroundResource(0);
                                paintTool6.setBackgroundResource(0);
                                if (paint_opacity_layout.getVisibility() == View.VISIBLE) {
                                    paint_opacity_layout.setVisibility(View.GONE);
                                }
                                if (paint_color_layout.getVisibility() == View.VISIBLE) {
                                    paint_color_layout.setVisibility(View.GONE);
                                }
                                if (paint_size_layout.getVisibility() == View.GONE) {
                                    paint_size_layout.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            case R.id.paintlayout3:
                                paintTool1.setBackgroundResource(0);
                                paintTool2.setBackgroundResource(0);
                                paintTool3.setBackgroundResource(R.drawable.frames_sel);
                                paintTool4.setBackgroundResource(0);
                                paintTool5.setBackgroundResource(0);
                                paintTool6.setBackgroundResource(0);
                                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                                    paint_size_layout.setVisibility(View.GONE);
                                }
                                if (paint_color_layout.getVisibility() == View.VISIBLE) {
                                    paint_color_layout.setVisibility(View.GONE);
                                }
                                if (paint_opacity_layout.getVisibility() == View.GONE) {
                                    paint_opacity_layout.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            case R.id.paintlayout4:
                                paintTool1.setBackgroundResource(0);
                                paintTool2.setBackgroundResource(0);
                                paintTool3.setBackgroundResource(0);
                                paintTool4.setBackgroundResource(R.drawable.frames_sel);
                                paintTool5.setBackgroundResource(0);
                                paintTool6.setBackgroundResource(0);
                                // Undo moves the newest stroke to undoPaths and swaps in a new
                                // CanvasView; because every CanvasView draws the activity's paths,
                                // the new one shows the remaining strokes. The new view starts
                                // with its cursor circle at the screen centre.
                                if (this.paths.size() > 0) {
                                    brushLayout.removeView(customCanvasForBrush);
                                    this.undoPaths.add(this.paths.remove(this.paths.size() - 1));
                                    customCanvasForBrush = new CanvasView(this, getApplicationContext(), display_width, display_height);
                                    brushLayout.addView(customCanvasForBrush);
                                    brushLayout.invalidate();
                                    if (this.paths.size() <= 0) {
                                        paint_undo_ib.setAlpha(0.5f);
                                    }
                                    paint_redo_ib.setAlpha(1.0f);
                                }
                                System.gc();
                                return;
                            case R.id.paintlayout5:
                                paintTool1.setBackgroundResource(0);
                                paintTool2.setBackgroundResource(0);
                                paintTool3.setBackgroundResource(0);
                                paintTool4.setBackgroundResource(0);
                                paintTool5.setBackgroundResource(R.drawable.frames_sel);
                                paintTool6.setBackgroundResource(0);
                                // Redo does nothing without undone strokes or before a paint
                                // session has made a CanvasView; otherwise it moves the newest
                                // undone stroke back and swaps in a new view the same way undo
                                // does.
                                if (this.undoPaths.size() <= 0 || customCanvasForBrush == null) {
                                    return;
                                }
                                if (this.undoPaths.size() > 0) {
                                    this.paths.add(this.undoPaths.remove(this.undoPaths.size() - 1));
                                    brushLayout.removeView(customCanvasForBrush);
                                    customCanvasForBrush = new CanvasView(this, getApplicationContext(), display_width, display_height);
                                    brushLayout.addView(customCanvasForBrush);
                                    brushLayout.invalidate();
                                    System.gc();
                                    if (this.undoPaths.size() <= 0) {
                                        paint_redo_ib.setAlpha(0.5f);
                                    }
                                    paint_undo_ib.setAlpha(1.0f);
                                    return;
                                }
                                return;
                            case R.id.paintlayout6:
                                paintTool1.setBackgroundResource(0);
                                paintTool2.setBackgroundResource(0);
                                paintTool3.setBackgroundResource(0);
                                paintTool4.setBackgroundResource(0);
                                paintTool5.setBackgroundResource(0);
                                paintTool6.setBackgroundResource(R.drawable.frames_sel);
                                // Clear empties paths through clearCanvas and also removes strokes
                                // already flattened into paint_iv by earlier sessions; undoPaths
                                // keeps its entries.
                                customCanvasForBrush.clearCanvas();
                                paint_undo_ib.setAlpha(0.5f);
                                paint_redo_ib.setAlpha(0.5f);
                                paint_iv.setImageBitmap(null);
                                return;
                            default:
                                return;
                        }
                }
        }
    }

    /**
     * Copies view's drawing cache and then turns caching off. Caching must already be on with the
     * cache built, as onClick arranges before starting the save task; otherwise getDrawingCache
     * gives null and createBitmap throws, which the save task catches.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Builds the editor from the launching intent, whose "pos" extra picks the starting background
     * from ImageAdapter.mThumbIds and must be present. It wires every view, resets the per-editor
     * state (brush canvas, dots type and history), loads the shared animations and sets up the
     * strips, sliders, colour pickers and sticker pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = MainActivity.this;
        // Runtime permission requests exist only from Android 6.0 (M); on earlier versions storage
        // is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermission() != 0) {
            requestPermission();
        }
        stickerView=(StickerView)findViewById(R.id.sticker_view);
        stickerView.setLocked(false);
        done_main = (ImageButton) findViewById(R.id.done_main);
        done_main.setOnClickListener(this);
        int pos = getIntent().getExtras().getInt("pos");
        // The static bitmap starts as the chosen background, so the blur slider works before any
        // other background is picked.
        bitmap = BitmapFactory.decodeResource(this.getResources(), ImageAdapter.mThumbIds[pos]);
        // A new editor gets its own brush canvas (a CanvasView draws and records strokes for the
        // editor that made it) and starts on the dots brush the dots strip highlights.
        customCanvasForBrush = null;
        type = 1;
        // Drop-art history starts as just the null entry; undo and redo stay disabled until
        // RemoveDotsView2 commits an image.
        dots_bitmap = new ArrayList<>();
        dots_bitmap.add(0, null);
        slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        fade_out = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        tabLayout1 = (TabLayout)findViewById(R.id.tabLayout1);
        pager1 = (ViewPager)findViewById(R.id.pager1);
        toolbar = (RelativeLayout)findViewById(R.id.toolbar);
        back=(ImageButton)findViewById(R.id.back);
        back.setOnClickListener(this);

        brushLayout = (RelativeLayout) findViewById(R.id.brushLayout);
        seekBarColorPicker = (SeekBarColorPicker) findViewById(R.id.seekbar_color);
        activity_main = (RelativeLayout) findViewById(R.id.activity_main);
        activity_main.setOnClickListener(this);
        image_layout = (RelativeLayout) findViewById(R.id.image_layout);
        frames_layout = (RelativeLayout) findViewById(R.id.frames_layout);
        image_layout.setOnClickListener(this);
        rb = (LinearLayout) findViewById(R.id.rb);
        headingtextview = (TextView) findViewById(R.id.headingtextview);
        paint_layout = (LinearLayout) findViewById(R.id.paint_layout);
        paint_color_layout = (RelativeLayout) findViewById(R.id.paint_color_layout);
        paint_size_layout = (RelativeLayout) findViewById(R.id.paint_size_layout);
        paint_opacity_layout = (RelativeLayout) findViewById(R.id.paint_opacity_layout);
        blur_layout = (RelativeLayout) findViewById(R.id.blur_layout);
        ur_layout = (LinearLayout) findViewById(R.id.ur_layout);
        ur_layout = (LinearLayout) findViewById(R.id.ur_layout);
        dots_layout_view = (RelativeLayout) findViewById(R.id.dots_layout_view);
        dots_layout_view.setOnClickListener(this);
        backgroung_layout = (LinearLayout) findViewById(R.id.background_layout);
        default_images = (RelativeLayout) findViewById(R.id.default_images);
        color_layout = (RelativeLayout) findViewById(R.id.color_layout);
        seekbar_color = (SeekBarColorPicker) findViewById(R.id.seekbar_color);
        dots_layout = (LinearLayout) findViewById(R.id.dots_layout);
        dots_intencity = (DiscreteSeekBar) findViewById(R.id.dots_intencity);
        dots_intencity.setProgress(10);
        color_seekbar_layout = (LinearLayout) findViewById(R.id.colorseekbar_layout);
        metrics = getResources().getDisplayMetrics();
        // Screen size in pixels, given to new DropView and CanvasView instances.
        display_width = this.metrics.widthPixels;
        display_height = this.metrics.heightPixels;
        mainlayout_name = (LinearLayout) findViewById(R.id.mainlayout_name);
        mainlayout_name.setOnClickListener(this);
        mainlayout_bg = (LinearLayout) findViewById(R.id.mainlayout_bg);
        mainlayout_bg.setOnClickListener(this);
        mainlayout_pic = (LinearLayout) findViewById(R.id.mainlayout_pic);
        mainlayout_pic.setOnClickListener(this);
        mainlayout_sticker = (LinearLayout) findViewById(R.id.mainlayout_sticker);
        mainlayout_sticker.setOnClickListener(this);
        mainlayout_art = (LinearLayout) findViewById(R.id.mainlayout_art);
        mainlayout_art.setOnClickListener(this);
        mainlayout_paint = (LinearLayout) findViewById(R.id.mainlayout_paint);
        mainlayout_paint.setOnClickListener(this);
        mainlayout_dbg = (LinearLayout) findViewById(R.id.mainlayout_dbg);
        mainlayout_dbg.setOnClickListener(this);
        mainlayout_Frames = (LinearLayout) findViewById(R.id.mainlayout_Frames);
        mainlayout_Frames.setOnClickListener(this);
        // The default-image tab starts highlighted because the editor opens on one of the default
        // backgrounds.
        mainlayout_dbg.setBackgroundResource(R.drawable.frames_sel);
        mainlayout_clr = (LinearLayout) findViewById(R.id.mainlayout_clr);
        mainlayout_clr.setOnClickListener(this);
        mainlayout_blur = (LinearLayout) findViewById(R.id.mainlayout_blur);
        mainlayout_blur.setOnClickListener(this);
        paintTool1 = (LinearLayout) findViewById(R.id.paintlayout1);
        paintTool1.setOnClickListener(this);
        paintTool2 = (LinearLayout) findViewById(R.id.paintlayout2);
        paintTool2.setOnClickListener(this);
        paintTool3 = (LinearLayout) findViewById(R.id.paintlayout3);
        paintTool3.setOnClickListener(this);
        paintTool4 = (LinearLayout) findViewById(R.id.paintlayout4);
        paintTool4.setOnClickListener(this);
        paintTool5 = (LinearLayout) findViewById(R.id.paintlayout5);
        paintTool5.setOnClickListener(this);
        paintTool6 = (LinearLayout) findViewById(R.id.paintlayout6);
        paintTool6.setOnClickListener(this);
        // Runs once after the first layout pass, when rb has been measured, and sizes image_layout
        // as a centred square.
        activity_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                image_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Example: a 1080 by 1920 screen with a 300-pixel rb gives min(1080, 1620) = 1080,
                // so image_layout becomes 1080 by 1080.
                int width = smallerSide(MainActivity.this.metrics.widthPixels, MainActivity.this.metrics.heightPixels - MainActivity.rb.getMeasuredHeight());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
                int toolbarHeight = MainActivity.this.toolbar.getLayoutParams().height;
                params.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.toolbar);
                image_layout.setLayoutParams(params);
            }
        });
        iv = (ImageView) findViewById(R.id.iv);
        iv.setImageBitmap(BitmapFactory.decodeResource(MainActivity.this.getResources(), ImageAdapter.mThumbIds[pos]));
        frame_iv = (ImageView) findViewById(R.id.frame_iv);
        frame_iv.setOnClickListener(this);
        paint_iv = (ImageView) findViewById(R.id.paint_iv);
        ib_stickers = (ImageView) findViewById(R.id.ib_stickers);
        text = (ImageView) findViewById(R.id.text);
        bg = (ImageView) findViewById(R.id.bg);
        paint_ib = (ImageView) findViewById(R.id.paint_ib);
        dots_ib = (ImageView) findViewById(R.id.dots_ib);
        blur_ib = (ImageView) findViewById(R.id.blur_ib);
        default_images_ib = (ImageView) findViewById(R.id.default_images_ib);
        color_ib = (ImageView) findViewById(R.id.color_ib);
        paint_color_ib = (ImageView) findViewById(R.id.paint_color_ib);
        paint_opacity_ib = (ImageView) findViewById(R.id.paint_opacity_ib);
        paint_size_ib = (ImageView) findViewById(R.id.paint_size_ib);
        paint_redo_ib = (ImageView) findViewById(R.id.paint_redo_ib);
        paint_undo_ib = (ImageView) findViewById(R.id.paint_undo_ib);
        paint_clear_ib = (ImageView) findViewById(R.id.paint_clear_ib);
        art_undo = (ImageButton) findViewById(R.id.undo);
        art_undo.setOnClickListener(this);
        art_undo.setEnabled(false);
        art_undo.setAlpha(0.5f);
        art_redo = (ImageButton) findViewById(R.id.redo);
        art_redo.setOnClickListener(this);
        art_redo.setEnabled(false);
        art_redo.setAlpha(0.5f);
        dots_iv = (ImageView) findViewById(R.id.dots_iv);
        bg_recycler = (RecyclerView) findViewById(R.id.bg_recycler);
        bg_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each strip gets its item array, its type and a starting position: pos for backgrounds, 0
        // for frames, which onFramesClicked treats as no frame, and 1 for dots, matching type.
        bg_recycler.setAdapter(new ButtonsAdapter_recycler(this, ImageAdapter.mThumbIds, Temp_values.FrameType.BGS, pos));
        frames_recycler = (RecyclerView) findViewById(R.id.frames_recycler);
        frames_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        frames_recycler.setAdapter(new ButtonsAdapter_recycler(this, Resource_Class.frames, Temp_values.FrameType.FRAMES, 0));
        dots_recycler = (RecyclerView) findViewById(R.id.dots_recycler);
        dots_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dots_recycler.setAdapter(new ButtonsAdapter_recycler(this, Resource_Class.dots1, Temp_values.FrameType.DOTS, 1));
        // Handles touches on the drop layer's container by deselecting the text sticker and the
        // image stickers. Returning true consumes each event here, so the click listener set on
        // dots_layout_view does not fire.
        dots_layout_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (StickerTextView.main1 != null) {
                    StickerTextView.main1.disabletext();
                    MainActivity.color_seekbar_layout.setVisibility(View.GONE);
                    MainActivity.color_seekbar_layout.getVisibility();
                }

                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
                return true;
            }
        });

        cor_picker = (SeekBarColorPicker) findViewById(R.id.cor_picker);
        // Each colour step drops the background image and fills iv with the colour, as background
        // and as tint; onBgClicked and a gallery pick clear the tint again.
        cor_picker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            public void onStartColorChanged(int color, int position) {
            }

            public void onProgressColorChanged(int color, int position) {
                iv.setImageURI(null);
                iv.setBackgroundColor(color);
                iv.setColorFilter(color);
            }

            public void onStopColorChanged(int color, int position) {
            }
        });
        // The scratch file for gallery picks sits on external storage when it is mounted and in
        // the app's internal files directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            this.mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        bg_blur_seekbar = (DiscreteSeekBar) findViewById(R.id.bg_blur_seekbar);
        // Blurs the static bitmap, the last chosen background image, at a 0.3 scale with a radius
        // equal to the slider value; each step starts from that unblurred source, so moving the
        // slider back lowers the blur. It does nothing while iv has no drawable, as after a colour
        // pick.
        bg_blur_seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (iv.getDrawable() != null) {
                    iv.setImageBitmap(CreateBlurBitmap(bitmap, 0.3f, value));
                    // At 0 CreateBlurBitmap returns null, so the unblurred bitmap is shown in its
                    // place.
                    if (value == 0) {
                        iv.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        paint_color_seekbar = (SeekBarColorPicker) findViewById(R.id.paint_color_seekbar);
        paint_color_seekbar.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            @Override
            public void onStartColorChanged(int savedColor, int position) {

            }

            @Override
            public void onProgressColorChanged(int color, int position) {
                // Only strokes started from now on take this colour; each DrawingPath keeps the
                // colour it began with.
                brushColor = color;
            }

            @Override
            public void onStopColorChanged(int savedColor, int position) {

            }
        });
        paint_opacity_seekbar = (DiscreteSeekBar) findViewById(R.id.paint_opacity_seekbar);
        paint_opacity_seekbar.setMax(255);
        paint_opacity_seekbar.setProgress(brushOpacity);
        paint_opacity_seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Negative values become 1; with the maximum set to 255 above, every stored alpha
                // stays between 0 and 255.
                if (value < 0) {
                    brushOpacity = 1;
                } else {
                    brushOpacity = value;
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        paint_size_seekbar = (DiscreteSeekBar) findViewById(R.id.paint_size_seekbar);
        paint_size_seekbar.setProgress(10);
        paint_size_seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Sizes of 0 or less become 1. The invalidate redraws the cursor circle at the new
                // radius and needs a paint canvas to exist already.
                if (value <= 0) {
                    brushSize = 1;
                } else {
                    brushSize = value;
                }
                customCanvasForBrush.invalidate();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        // The sticker pager gets one page per tab counted in tabLayout1 at this point, and the tab
        // layout is then bound to follow the pager.
        pager1.setAdapter(new StickerPageAdapter(getSupportFragmentManager(), tabLayout1.getTabCount()));
        pager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout1));
        pager1.setPageTransformer(true, new ZoomOutPageTransformer());
        tabLayout1.setupWithViewPager(pager1);
        tabLayout1.setTabTextColors(Color.parseColor("#FFFFFF"), Color.GREEN);
        tabLayout1.setSelectedTabIndicatorColor(Color.GREEN);
        tabLayout1.setSelectedTabIndicatorHeight(10);
    }

    /**
     * Returns 0 when both permissions are granted, 1 when only write is granted, 2 when only read
     * is granted, and 3 when neither is.
     */
    private int checkPermission() {
        int WriteExternal = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int ReadExternal = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (WriteExternal == PackageManager.PERMISSION_GRANTED && ReadExternal == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        if (WriteExternal == PackageManager.PERMISSION_GRANTED) {
            return 1;
        }
        return ReadExternal == PackageManager.PERMISSION_GRANTED ? 2 : 3;
    }

    /**
     * Calls checkPermission again for each branch; with both permissions already granted (0)
     * nothing is requested.
     */
    private void requestPermission() {
        if (checkPermission() == 3) {
            ActivityCompat.requestPermissions(this, this.storagePermissions, PERMISSION_REQUEST_CODE);
        } else if (checkPermission() == 1) {
            ActivityCompat.requestPermissions(this, this.writePermission, PERMISSION_REQUEST_CODE);
        } else if (checkPermission() == 2) {
            ActivityCompat.requestPermissions(this, this.readPermission, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Warns when the first permission in the answer was denied, or when the answer is empty,
        // which happens when the request is interrupted.
        if (requestCode == PERMISSION_REQUEST_CODE && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Permission Denied, Please allow to proceed !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the window goes away raises a leaked-window error, so it is
        // dismissed here and the field cleared.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Position 0 resets drop art completely: the drop layer gets a cleared dropView, dots_iv is
     * emptied and dots_bitmap goes back to the single null entry, with undo and redo dimmed. Every
     * position, 0 included, is then stored in the static type.
     */
    @Override
    public void onDotsClicked(int position) {
        if (position == 0) {
            dots_layout_view.removeAllViews();
            dots_iv.setImageBitmap(null);
            dropsEnable = true;
            if (dropView == null) {
                dropView = new DropView(getApplicationContext(), display_width, display_height);
            }
            dropView.clearCanvas();
            dots_layout_view.addView(dropView);
            dots_bitmap.clear();
            dots_bitmap.add(0, null);
            art_undo.setAlpha(0.5f);
            art_redo.setAlpha(0.5f);
        }
        type = position;
    }

    /**
     * Position 0 removes the frame; any other position shows Resource_Class.frames[pos]. A tint
     * left on frame_iv is cleared first.
     */
    @Override
    public void onFramesClicked(int pos) {
        frame_iv.setColorFilter(null);
        if (pos == 0) {
            frame_iv.setImageBitmap(null);
        } else {
            frame_iv.setImageResource(Resource_Class.frames[pos]);
        }
    }

    /**
     * The toolbar home item closes the editor with a fade and zoom-out; every other item goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.zoomout);
        return true;
    }

    //*********Custom View Class For Painting **********
    public class CanvasView extends View {
        /**
         * Live paint layer: it draws every stroke in the owning activity's paths list with that
         * stroke's colour, width and alpha, and a cursor circle at the last touch. It holds no
         * strokes itself, so replacing it with a new instance, as undo and redo do, keeps the
         * drawing; circle_show turns the cursor circle on and off.
         */
        public boolean circle_show;
        public int height;
        public int width;
        Context context;
        /**
         * The activity whose paths, undo list, brush settings and paint buttons this view reads
         * and changes.
         */
        final MainActivity mainActivity;
        Paint circleOutlinePaint;
        Paint circleCenterPaint;
        private Paint mPaint;
        private DrawingPath path;
        private float touchX;
        private float touchY;

        /**
         * The cursor starts at the centre of the given size, which every caller here passes as the
         * screen size.
         */
        public CanvasView(MainActivity mainActivity, Context context, int width, int height) {
            super(context);
            circle_show = true;
            this.mainActivity = mainActivity;
            this.context = context;
            this.mPaint = new Paint();

            this.touchX = (float) (width / 2);
            this.touchY = (float) (height / 2);
            circleOutlinePaint = new Paint();
            circleOutlinePaint.setColor(Color.DKGRAY);
            circleOutlinePaint.setAntiAlias(true);
            circleOutlinePaint.setStyle(Paint.Style.STROKE);
            circleOutlinePaint.setStrokeWidth(2.0f);
            circleCenterPaint = new Paint();
            circleCenterPaint.setColor(Color.BLACK);
            circleCenterPaint.setAntiAlias(true);
            circleCenterPaint.setStyle(Paint.Style.FILL);
        }

        public void clearCanvas() {
            // Empties the owning activity's paths, leaving undoPaths untouched, and asks for a
            // redraw.
            this.mainActivity.paths.clear();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Each draw locks stickerView; RemovePaintView and the tool buttons unlock it again.
            if (MainActivity.stickerView != null) {
                MainActivity.stickerView.setLocked(true);
            }
            for (DrawingPath pathtemp : this.mainActivity.paths) {
                this.mPaint.setAntiAlias(true);
                this.mPaint.setColor(pathtemp.color);
                this.mPaint.setStyle(Paint.Style.STROKE);
                this.mPaint.setStrokeJoin(Paint.Join.ROUND);
                this.mPaint.setStrokeCap(Paint.Cap.ROUND);
                this.mPaint.setStrokeWidth(pathtemp.strokeWidth);
                // Alpha is set after the colour because setColor also replaces the paint's alpha
                // with the colour's own.
                this.mPaint.setAlpha(pathtemp.alpha);
                canvas.drawPath(pathtemp, this.mPaint);
            }
            if (this.circle_show) {
                // Cursor: a 5-pixel dot and an outline whose radius is the current brushSize, read
                // at each draw so a size change shows at once.
                canvas.drawCircle(touchX, touchY, 5.0f, circleCenterPaint);
                canvas.drawCircle(touchX, touchY, this.mainActivity.brushSize, circleOutlinePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            touchX = event.getX();
            touchY = event.getY();
            // A down starts a new stroke with the current color, size and opacity, and clears the
            // redo list.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.mainActivity.undoPaths.clear();
                    // The stroke takes the brush colour, size and opacity in force at this moment
                    // and is added to paths at once, so it shows while it is being drawn.
                    this.path = new DrawingPath(this.mainActivity, this.mainActivity.brushColor, this.mainActivity.brushSize, this.mainActivity.brushOpacity);
                    this.path.moveTo(x, y);
                    this.mainActivity.paths.add(this.path);
                    if (this.mainActivity.paths.size() > 0) {
                        this.mainActivity.paint_undo_ib.setAlpha(1.0f);
                        this.mainActivity.paint_clear_ib.setAlpha(1.0f);
                    } else {
                        this.mainActivity.paint_undo_ib.setAlpha(0.5f);
                    }
                    if (this.mainActivity.undoPaths.size() > 0) {
                        this.mainActivity.paint_redo_ib.setAlpha(1.0f);
                        break;
                    }
                    this.mainActivity.paint_redo_ib.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                    this.path = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // MOVE extends the stroke begun at the last DOWN; UP clears path until the
                    // next DOWN.
                    this.path.lineTo(x, y);
                    break;
            }
            invalidate();
            return true;
        }
    }

    class DrawingPath extends Path {
        /**
         * One stroke with the colour, width and alpha in force at its touch-down, so later slider
         * changes leave earlier strokes as drawn.
         */
        protected BlurMaskFilter blurFilter = new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.OUTER);
        protected int alpha;
        protected int color;
        final MainActivity owner;
        protected int strokeWidth;

        public DrawingPath(MainActivity mainActivity, int color, int brushSize, int brushOpacity) {
            this.owner = mainActivity;
            this.color = color;
            this.strokeWidth = brushSize;
            this.alpha = brushOpacity;
        }
    }
}

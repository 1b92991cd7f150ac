/*
 * An image view that draws its own copy of a bitmap through a transform matrix and, in edit mode,
 * outlines it and draws two corner handle icons. setBitmap resets the matrix, makes a mutable
 * ARGB_8888 copy, sets the half-diagonal, then calls initBitmaps to derive scale limits and load
 * the icons. It then scales the copy to the middle of those limits and centers it on a square as
 * wide as the screen. Each onDraw maps the four bitmap corners through the matrix and rebuilds
 * four handle rectangles centered on them. Until setBitmap has run, mBitmap is null and onDraw
 * draws nothing.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class StickerView_old extends ImageView {
    public interface OperationListener {
        void onEdit(StickerView_old stickerView);

        void onTop(StickerView_old stickerView);

        void onDeleteClick();
    }

    /**
     * Rebuilt on every onDraw, each centered on a mapped corner: dst_delete at top-left, dst_top
     * at top-right, dst_resize at bottom-right, dst_flipV at bottom-left.
     */
    private Rect dst_delete;
    private Rect dst_resize;
    private Rect dst_flipV;
    private Rect dst_top;
    private Bitmap deleteBitmap;
    private Paint outlinePaint;
    private Bitmap topBitmap;
    private Bitmap resizeBitmap;
    private Bitmap flipVBitmap;
    /**
     * Starts true, so the outline and handles show until setInEdit(false) is called.
     */
    private boolean isInEdit = true;
    private int deleteBitmapWidth;
    private int deleteBitmapHeight;
    private int resizeBitmapWidth;
    private int resizeBitmapHeight;
    private int flipVBitmapWidth;
    private int flipVBitmapHeight;
    private int topBitmapWidth;
    private int topBitmapHeight;
    /**
     * Maps bitmap pixel coordinates to view coordinates; setBitmap resets it before building a new
     * transform.
     */
    private Matrix matrix = new Matrix();

    /**
     * Half of the bitmap's diagonal: a 300x400 bitmap gives hypot 500, so 250.
     */
    private double halfDiagonalLength;
    /**
     * Read once in init; it sets both the scale limits and the initial centering square.
     */
    private int mScreenWidth;
    private float originWidth = 0;

    public ArrayList<Point> crop_path;

    public Bitmap mBitmap;
    public String path = null;

    public StickerView_old(Context context) {
        super(context);
        init();
    }

    public StickerView_old(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Both constructors call this, so the rectangles exist before onDraw and are refilled there
     * rather than allocated each frame.
     */
    private void init() {
        crop_path = new ArrayList<>();
        dst_delete = new Rect();
        dst_resize = new Rect();
        dst_flipV = new Rect();
        dst_top = new Rect();

        outlinePaint = new Paint();
        outlinePaint.setColor(ContextCompat.getColor(getContext(), R.color.Red));
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Defaults only; initBitmaps overwrites both on each setBitmap.
     */
    private float MAX_SCALE = 1.2f;
    private float MIN_SCALE = 0.5f;

    /**
     * Bounds come from the longer side, so a square bitmap takes the width branch: MIN_SCALE
     * shrinks that side to one-eighth of the screen width, MAX_SCALE grows it to the full width.
     * With a 1080 screen and a 540x300 bitmap, 1080/8 is 135 by integer division, so MIN is
     * 135/540 = 0.25 and MAX is 1080/540 = 2.0.
     */
    private void initBitmaps() {
        if (mBitmap.getWidth() >= mBitmap.getHeight()) {
            // A side already under one-eighth gets MIN_SCALE 1, so it is never shrunk.
            if (mBitmap.getWidth() < mScreenWidth / 8)
                MIN_SCALE = 1f;
            else
                MIN_SCALE = (mScreenWidth / 8 * 1.0f) / mBitmap.getWidth();
            // A side already wider than the screen gets MAX_SCALE 1, so it is never enlarged.
            if (mBitmap.getWidth() > mScreenWidth)
                MAX_SCALE = 1.0f;
            else
                MAX_SCALE = (mScreenWidth * 1.0f) / mBitmap.getWidth();
        } else {
            if (mBitmap.getHeight() < mScreenWidth / 8)
                MIN_SCALE = 1f;
            else
                MIN_SCALE = (mScreenWidth / 8 * 1.0f) / mBitmap.getHeight();

            if (mBitmap.getHeight() > mScreenWidth)
                MAX_SCALE = 1.0f;
            else
                MAX_SCALE = (mScreenWidth * 1.0f) / mBitmap.getHeight();
        }
        // The top, delete and flip icons are separate decodes of one drawable; they reload on
        // every setBitmap.
        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        flipVBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 1.0f);
        deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 1.0f);
        resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 1.0f);
        resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 1.0f);
        flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 1.0f);
        flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 1.0f);
        topBitmapWidth = (int) (topBitmap.getWidth() * 1.0f);
        topBitmapHeight = (int) (topBitmap.getHeight() * 1.0f);
    }

    /**
     * Needs mBitmap already set, which is why setBitmap calls it after the copy.
     */
    private void setDiagonalLength() {
        halfDiagonalLength = Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }

        // Values are row-major (scale/skew X, translate X, skew/scale Y, translate Y), and only
        // the affine part is used. The pairs f1,f2 / f3,f4 / f5,f6 / f7,f8 are the mapped corners
        // (0,0), (w,0), (0,h), (w,h). With scale 2, translation (100,50) and a 200x100 bitmap,
        // they come to (100,50), (500,50), (100,250) and (500,250).
        float[] values = new float[9];
        matrix.getValues(values);

        float f1 = values[0] * 0 + values[1] * 0 + values[2];
        float f2 = values[3] * 0 + values[4] * 0 + values[5];
        float f3 = values[0] * mBitmap.getWidth() + values[1] * 0 + values[2];
        float f4 = values[3] * mBitmap.getWidth() + values[4] * 0 + values[5];

        float f5 = values[0] * 0 + values[1] * mBitmap.getHeight() + values[2];
        float f6 = values[3] * 0 + values[4] * mBitmap.getHeight() + values[5];
        float f7 = values[0] * mBitmap.getWidth() + values[1] * mBitmap.getHeight() + values[2];
        float f8 = values[3] * mBitmap.getWidth() + values[4] * mBitmap.getHeight() + values[5];
        canvas.save();
        canvas.drawBitmap(mBitmap, matrix, null);
        // Halving uses integer division before the float subtraction: a 45-pixel icon gives 22
        // each side, so the rectangle is 44 wide.
        int mm = 2;
        int topleftx = (int) (f3 - deleteBitmapWidth / mm);
        int toprightx = (int) (f3 + deleteBitmapWidth / mm);
        int toplefty = (int) (f4 - deleteBitmapHeight / mm);
        int toprighty = (int) (f4 + deleteBitmapHeight / mm);
        dst_top.left = topleftx;
        dst_top.right = toprightx;
        dst_top.top = toplefty;
        dst_top.bottom = toprighty;

        int bottomrightx = (int) (f7 - resizeBitmapWidth / mm);
        int bottomlefty = (int) (f8 - resizeBitmapHeight / mm);
        int bottomlefttx = (int) (f7 + resizeBitmapWidth / mm);
        int bottomrighty = (int) (f8 + resizeBitmapHeight / mm);
        dst_resize.left = bottomrightx;
        dst_resize.right = bottomlefttx;
        dst_resize.top = bottomlefty;
        dst_resize.bottom = bottomrighty;

        int bottomleftx = (int) (f1 - flipVBitmapWidth / mm);
        int bottomslefty = (int) (f2 - flipVBitmapHeight / mm);
        int bottomsrightx = (int) (f1 + flipVBitmapWidth / mm);
        int bottomsrighty = (int) (f2 + flipVBitmapHeight / mm);
        dst_delete.left = bottomleftx;
        dst_delete.right = bottomsrightx;
        dst_delete.top = bottomslefty;
        dst_delete.bottom = bottomsrighty;

        int topleft = (int) (f5 - topBitmapWidth / mm);
        int topright = (int) (f5 + topBitmapWidth / mm);
        int toplefttx = (int) (f6 - topBitmapHeight / mm);
        int toprighttx = (int) (f6 + topBitmapHeight / mm);
        dst_flipV.left = topleft;
        dst_flipV.right = topright;
        dst_flipV.top = toplefttx;
        dst_flipV.bottom = toprighttx;

        // Lines trace the top, right, bottom and left edges; only the delete and resize icons are
        // drawn, though all four rectangles were updated above.
        if (isInEdit) {
            canvas.drawLine(f1, f2, f3, f4, outlinePaint);
            canvas.drawLine(f3, f4, f7, f8, outlinePaint);
            canvas.drawLine(f5, f6, f7, f8, outlinePaint);
            canvas.drawLine(f5, f6, f1, f2, outlinePaint);
            canvas.drawBitmap(deleteBitmap, null, dst_delete, null);
            canvas.drawBitmap(resizeBitmap, null, dst_resize, null);
        }
        canvas.restore();
    }

    /**
     * The reset comes first so the new scale and translation don't stack on the old transform.
     * initBitmaps must run before the scale, which reads its limits; a null bitmap throws at copy.
     * For a 1080 screen and a 540x300 bitmap, the scale is (2.0+0.25)/2 = 1.125 about the center
     * (270,150). The translation of (270,390) then lands that center at (540,540).
     */
    public void setBitmap(Bitmap bitmap) {
        matrix.reset();
        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setDiagonalLength();
        initBitmaps();
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        originWidth = bitmapWidth;
        float scale = (MAX_SCALE + MIN_SCALE) / 2f;
        matrix.postScale(scale, scale, bitmapWidth / 2, bitmapHeight / 2);
        matrix.postTranslate(mScreenWidth / 2 - bitmapWidth / 2, mScreenWidth / 2 - bitmapHeight / 2);
        invalidate();
    }

    /**
     * Routed through setBitmap, so the picture is drawn by onDraw through the matrix, not set on
     * the ImageView.
     */
    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

}

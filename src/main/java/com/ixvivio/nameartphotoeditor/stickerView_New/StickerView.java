/*
 * Keeps an ordered list of stickers, draws them in list order so the last is on top, and turns
 * single-finger gestures into matrix changes on the selected sticker. A touch-down decides the
 * gesture from where it lands: a handle of the selected sticker first, otherwise the topmost
 * sticker under the finger. Later move and up events act on that choice, using the matrix and
 * centre saved at the down. addSticker and disable change the selection from code.
 */
package com.ixvivio.nameartphotoeditor.stickerView_New;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvivio.nameartphotoeditor.R;

import java.util.ArrayList;

/**
 * Layer of stickers over the picture. A touched sticker becomes the selected one and follows the
 * finger; the selected sticker shows a border, a delete handle at its top-left corner and a
 * scale/rotate handle at its bottom-right corner. While locked, and for a touch that starts on no
 * sticker or handle, the view does not take the touch, so the views underneath get it.
 */
public class StickerView extends View {

    /**
     * The gesture chosen at ACTION_DOWN; it goes back to NONE at ACTION_UP.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_ROTATE = 2;
    private static final int DELETE = 3;

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final Bitmap deleteIcon;
    private final Bitmap resizeIcon;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix as it was at the down; each move rebuilds from it, so a
     * gesture's total offset, scale and angle apply once instead of piling up move after move.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker;
    private boolean locked;
    private boolean constrained;
    private int mode = NONE;
    private float downX, downY;
    /**
     * The sticker's centre on the view at the down: the pivot for scale and rotation, and the base
     * of the drag clamp.
     */
    private float[] downCenter;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    /**
     * Adds the sticker in the middle of the view, sized to half the view along its tighter side,
     * and selects it.
     */
    public void addSticker(Sticker sticker) {
        // Before the first layout the view size is 0, so the sticker keeps its matrix unscaled.
        // Example: a 200 x 100 sticker on an 800 x 600 view gets min(4, 6) / 2 = 2, becomes 400 x
        // 200, and moves by (200, 200) so it sits centred.
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        // The new sticker goes to the end of the list, so it draws on top and wins hit tests.
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * When set, a dragged sticker's centre is kept inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Deselects the current sticker, hiding its border and handles.
     */
    public void disable() {
        handlingSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is drawing order; each sticker's matrix applies only between save and
        // restore, so it does not carry over to the next sticker.
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (handlingSticker != null) {
            float[] c = handlingSticker.getMappedCorners();
            // The edges run top-left, top-right, bottom-right, bottom-left and back, so the
            // outline follows the rotated box instead of crossing its diagonals.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            // Each icon is centred on its corner: delete on top-left (c[0], c[1]), scale/rotate on
            // bottom-right (c[6], c[7]).
            canvas.drawBitmap(deleteIcon, c[0] - deleteIcon.getWidth() / 2f, c[1] - deleteIcon.getHeight() / 2f, null);
            canvas.drawBitmap(resizeIcon, c[6] - resizeIcon.getWidth() / 2f, c[7] - resizeIcon.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every event is refused. A refused down tells the system this view takes no
        // part in the gesture, so it gets none of the gesture's later events.
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                // Handles are checked before sticker bodies, and delete before resize, because a
                // handle can overlap a sticker or, on a small sticker, the other handle.
                if (handlingSticker != null) {
                    float[] c = handlingSticker.getMappedCorners();
                    if (onIcon(deleteIcon, c[0], c[1], x, y)) {
                        mode = DELETE;
                    } else if (onIcon(resizeIcon, c[6], c[7], x, y)) {
                        mode = ZOOM_ROTATE;
                    }
                }
                if (mode == NONE) {
                    Sticker touched = null;
                    // The search starts at the end of the list, the topmost sticker, and stops at
                    // the first hit.
                    for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            touched = stickers.get(i);
                        }
                    }
                    if (touched == null) {
                        // A down on empty space is refused, so views underneath get the touch; the
                        // current selection stays as it is.
                        return false;
                    }
                    // The touched sticker comes to the front.
                    stickers.remove(touched);
                    stickers.add(touched);
                    handlingSticker = touched;
                    mode = DRAG;
                }
                downX = x;
                downY = y;
                // Every gesture, a delete included, takes a snapshot of the matrix and centre.
                // handlingSticker cannot be null here: a handle mode needs a selected sticker, and
                // DRAG has just set one.
                downMatrix.set(handlingSticker.matrix);
                downCenter = handlingSticker.getMappedCenter();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = x - downX;
                    float dy = y - downY;
                    // Clamps the offset so the centre stays within 0..width and 0..height.
                    // Example: with the centre at x 100 on an 800-wide view, a finger move of -150
                    // gives dx = max(-100, min(700, -150)) = -100, which stops the centre at the
                    // left edge.
                    if (constrained) {
                        dx = Math.max(-downCenter[0], Math.min(getWidth() - downCenter[0], dx));
                        dy = Math.max(-downCenter[1], Math.min(getHeight() - downCenter[1], dy));
                    }
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM_ROTATE) {
                    float cx = downCenter[0];
                    float cy = downCenter[1];
                    // Scale is the finger's distance from the centre now, divided by its distance
                    // at the down; the angle is the change in its direction. Example: 100 px away
                    // at the down and 150 px now, a quarter turn round, gives scale 1.5 and 90
                    // degrees. Both pivot on the saved centre, so the centre stays put.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(downX - cx, downY - cy));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(downY - cy, downX - cx));
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postScale(scale, scale, cx, cy);
                    handlingSticker.matrix.postRotate(degrees, cx, cy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The sticker is removed only if the finger lifts while still on the delete
                // handle; sliding off first leaves it in place.
                if (mode == DELETE) {
                    float[] c = handlingSticker.getMappedCorners();
                    if (onIcon(deleteIcon, c[0], c[1], x, y)) {
                        stickers.remove(handlingSticker);
                        handlingSticker = null;
                    }
                }
                mode = NONE;
                break;
        }
        // Every event handled here redraws, since the selection, the order or a matrix may have
        // changed.
        invalidate();
        return true;
    }

    /**
     * A handle takes touches within its own width of its centre.
     */
    private boolean onIcon(Bitmap icon, float iconX, float iconY, float x, float y) {
        return Math.hypot(x - iconX, y - iconY) <= icon.getWidth();
    }
}

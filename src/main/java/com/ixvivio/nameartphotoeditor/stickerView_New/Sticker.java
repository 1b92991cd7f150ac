package com.ixvivio.nameartphotoeditor.stickerView_New;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on a StickerView: content drawn in its own box (0, 0, width, height), which the matrix
 * places, scales and rotates on the view.
 */
public abstract class Sticker {

    final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the content in the sticker's own box; StickerView applies the matrix first.
     */
    protected abstract void draw(Canvas canvas);

    /**
     * The four box corners on the view: top-left, top-right, bottom-left, bottom-right (x, y
     * pairs).
     */
    float[] getMappedCorners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    float[] getMappedCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return pt;
    }

    /**
     * Whether a view point falls inside the (scaled and rotated) box.
     */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}

/*
 * Draws one bitmap as a sticker whose box is exactly the bitmap's pixel size, so StickerView's
 * matrix alone decides where it sits and how large it appears.
 */
package com.ixvivio.nameartphotoeditor.stickerView_New;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A picture sticker.
 */
public class DrawableSticker extends Sticker {

    private final Bitmap bitmap;
    /**
     * Bitmap filtering smooths the picture when the matrix scales or rotates it.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DrawableSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}

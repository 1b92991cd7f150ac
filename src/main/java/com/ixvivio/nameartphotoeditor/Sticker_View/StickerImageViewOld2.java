/*
 * Image sticker built on StickerView_old that sends the image setters to its own img field instead
 * of the inherited behaviour. Setting a bitmap also raises MainActivity.stickerscaled, a flag
 * shared through MainActivity.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvivio.nameartphotoeditor.MainActivity;
import com.ixvivio.nameartphotoeditor.StickerView_old;

public class StickerImageViewOld2 extends StickerView_old {
    ImageView img;
    public boolean imageview;

    public StickerImageViewOld2(Context context) {
        super(context);
    }

    /**
     * Overridden with an empty body, so scale type requests on this sticker change nothing.
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bm.copy(Bitmap.Config.ARGB_8888,true);
        img.setImageBitmap(bm);
        MainActivity.stickerscaled=true;
    }

    @Override
    public void setImageResource(int res) {
        img.setImageResource(res);
    }
    @Override
    public void setImageDrawable(Drawable drawable) {
        img.setImageDrawable(drawable);
    }

    public StickerImageViewOld2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

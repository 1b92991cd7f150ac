/*
 * Holds text and paint settings for a box of fixed size and rebuilds a StaticLayout, wrapped to
 * the box width, whenever the text, typeface, alignment or text size changes. draw centres that
 * layout vertically in the box. resizeText searches for the largest size that fits; the size
 * otherwise stays as it is when the text or typeface changes.
 */
package com.ixvivio.nameartphotoeditor.stickerView_New;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: styled text (per-character colour spans, typeface, shadow, shader) laid out in a
 * box four fifths of the screen wide and a third as high.
 */
public class TextSticker extends Sticker {

    private static final float MIN_TEXT_SIZE = 8f;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private CharSequence text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        // Example: a screen 1080 px wide gives an 864 x 288 box and a starting text size of 144.
        width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        height = width / 3;
        textPaint.setTextSize(height / 2f);
        makeLayout();
    }

    public void setmulticolor(Spannable text) {
        this.text = text;
        makeLayout();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        makeLayout();
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public void setTextShader(Shader shader) {
        textPaint.setShader(shader);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        makeLayout();
    }

    /**
     * Sets the largest text size at which the text fits the box on one line.
     */
    public void resizeText() {
        float low = MIN_TEXT_SIZE;
        float high = height;
        // Binary search between 8 and the box height that stops once the range is under half a
        // pixel. The whole text's unwrapped width must fit, which keeps it on one line. Example
        // with height 288: 148 is tried first, then 78 or 218 depending on whether 148 fitted.
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            textPaint.setTextSize(size);
            makeLayout();
            if (staticLayout.getHeight() <= height && Layout.getDesiredWidth(text, textPaint) <= width) {
                low = size;
            } else {
                high = size;
            }
        }
        // low is the last size that fitted, or 8 if none did, so very long text can still be wider
        // than the box.
        textPaint.setTextSize(low);
        makeLayout();
    }

    private void makeLayout() {
        // Wraps at the box width, with normal line spacing and no extra font padding.
        staticLayout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void draw(Canvas canvas) {
        canvas.save();
        // Shifts the layout down by half the unused height; a layout taller than the box gets a
        // negative shift and spreads equally past the top and bottom.
        canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}

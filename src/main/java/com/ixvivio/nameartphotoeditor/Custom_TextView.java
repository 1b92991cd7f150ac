/*
 * Extends TextView so it can draw its text bent along a circular arc when arcAngle is non-zero,
 * and otherwise falls back to normal TextView drawing. The arc's diameter is sized so the measured
 * text exactly fills the arc. setShadowLayer is also overridden so the shadow applies to the paint
 * that both drawing paths use.
 */
package com.ixvivio.nameartphotoeditor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class Custom_TextView extends TextView {


    public Custom_TextView(Context context) {
        super(context);
    }

    public Custom_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public Custom_TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Custom_TextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


    // Arc angle
    private int arcAngle = 0;
    private Path arcPath = new Path();

    /**
     * Newlines become spaces because drawTextOnPath lays out a single run along the path.
     */
    private void drawTextAlongArc(Canvas canvas, float x, float y, float sendRate) {

        String text = getText().toString().replace("\n", " ");
        boolean clockWise = true;
        float strokeOutlineSize = 0;

        // arc angle
        int angle = arcAngle + (clockWise ? 6 : -6);
        if(arcAngle >= 360) {
            angle = 359;
        } else if(arcAngle <= -360) {
            angle = -359;
        }

        // circle diameter from text length
        float textLength = getPaint().measureText(text);
        if(getPaint().getStrokeWidth() > 0) {
            textLength += 2 * getPaint().getStrokeWidth();
            strokeOutlineSize = getPaint().getStrokeWidth();
        }
        // Arc length is π·d·|angle|/360, and solving for d makes the text span the arc; for a text
        // length of 300 and an angle of 96, d = 300·360/96/π ≈ 358.1.
        float diameter = (float) (textLength * 360 / Math.abs(angle) / Math.PI);

        // circle coord
        float left = (int) x + ((getWidth() - 2 - diameter) / 2);
        float top = (int) y;
        Paint.FontMetrics fm = getPaint().getFontMetrics();;

        // is upside
        int startAngle = 270;
        if(angle > 0) {
            top += (- fm.ascent);
            if(getPaint().getStrokeWidth() > 0) {
                top += getPaint().getStrokeWidth();
            }
        } else {
            // A negative angle uses the bottom of the circle (90), which is placed so the text's
            // descent sits at height·sendRate.
            startAngle = 90;
            top += ((getHeight() * sendRate) - 2 - diameter - (fm.descent));
            if(getPaint().getStrokeWidth() > 0) {
                top -= getPaint().getStrokeWidth();
            }
        }

        arcPath.reset();
        // Starting at startAngle - angle/2 (integer division) centres the arc on the top or bottom
        // point.
        arcPath.addArc(new RectF(left, top, left + diameter, top + diameter), startAngle - (angle / 2), angle);
        // The horizontal offset of one stroke width keeps the outline's start from being clipped.
        canvas.drawTextOnPath(text, arcPath, strokeOutlineSize, 0, getPaint());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(arcAngle != 0) {
            // save and restore isolate any canvas changes made during arc drawing.
            canvas.save();
            drawTextAlongArc(canvas, 0, 0, 1.0f);

            canvas.restore();

        } else {

            // 普通绘制
            super.onDraw(canvas);

        }
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {

        getPaint().setShadowLayer(radius, dx, dy, color);

        //必须关闭硬件绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            setLayerType(LAYER_TYPE_SOFTWARE, getPaint());

        }
        invalidate();

        // The superclass call also records the shadow on TextView itself.
        super.setShadowLayer(radius, dx, dy, color);
    }
}

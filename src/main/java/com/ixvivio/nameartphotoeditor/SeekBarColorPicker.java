/*
 * Turns a SeekBar into a color picker: progress from 0 to 1791 is split into seven bands of 256,
 * and each band blends between two neighbouring colors of the rainbow track drawn behind the
 * thumb. The track is a rounded gradient rebuilt whenever the view is resized. The bar registers
 * itself as its own change listener. Each start, user-driven move and stop recomputes the color,
 * stores it, and passes both color and progress to the optional OnColorChangedListener.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

public class SeekBarColorPicker extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private OnColorChangedListener listener;
    /**
     * Last color computed by changeColor; every callback overwrites it before the listener is
     * notified.
     */
    private int color;

    public SeekBarColorPicker(Context context) {
        super(context);
        init();
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 1792 positions give exactly seven bands of 256, so user input never reaches the final
        // else branch of changeColor. Calling setOnSeekBarChangeListener from outside would
        // replace this self-registration and stop all color callbacks.
        this.setMax(1791);
        this.setOnSeekBarChangeListener(this);
    }

    /**
     * Set listener for color changed event
     */
    public void setOnSeekBarColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Create the seek bar's rainbow
     */
    private void createSeekBar(int w, int h) {
        // h/2 uses integer division before widening to float. The eight values are the x and y
        // radii of the four corners, so both ends of the track are fully rounded.
        float[] roundedCorner = new float[]{h/2, h/2, h/2, h/2, h/2, h/2, h/2, h/2};
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(roundedCorner, null, null));
        // With null positions the eight stops are evenly spaced, so each of the seven gaps covers
        // one seventh of the width and lines up with one 256-step band in changeColor.
        shape.getPaint().setShader(new LinearGradient(0, 0, w, 0, new int[]{Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA, Color.YELLOW, Color.WHITE}, null, Shader.TileMode.CLAMP));
        this.setProgressDrawable(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's end point is the view width, so the drawable must be rebuilt on every
        // size change.
        createSeekBar(w, h);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code updates the thumb without notifying; only user changes reach the
        // listener.
        if (fromUser) {
            color = changeColor(progress);
            if (listener != null) {
                listener.onProgressColorChanged(color, progress);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
        // Start and stop always notify when a listener is set, whatever caused the last progress
        // change.
        color = changeColor(seek.getProgress());
        if (listener != null) {
            listener.onStartColorChanged(color, seek.getProgress());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        color = changeColor(seek.getProgress());
        if (listener != null) {
            listener.onStopColorChanged(color, seek.getProgress());
        }
    }

    /**
     * Each band of 256 ramps one or two channels. For example, 300 falls in the second band: g =
     * 44, b = 211, giving (0, 44, 211).
     */
    private int changeColor(int value) {
        Log.d("progress", "progress: " + value);
        int r = 0;
        int g = 0;
        int b = 0;
        if (value < 256) {
            r = 0;
            g = 0;
            b = value;
        } else if (value < 512) {
            r = 0;
            g = value % 256;
            b = 255 - (value % 256);
        } else if (value < 768) {
            r = 0;
            g = 255;
            b = value % 256;
        } else if (value < 1024) {
            r = value % 256;
            g = 255 - (value % 256);
            b = 255 - (value % 256);
        } else if (value < 1280) {
            r = 255;
            g = 0;
            b = value % 256;
        } else if (value < 1536) {
            r = 255;
            g = value % 256;
            b = 255 - (value % 256);
        } else if (value < 1792) {
            r = 255;
            g = 255;
            b = value % 256;
        } else {
            r = 0;
            g = 0;
            b = 0;
        }
        return Color.argb(0xFF, r, g, b);
    }

    public interface OnColorChangedListener {
        void onStartColorChanged(int color,int progress);

        void onProgressColorChanged(int color,int progress);

        void onStopColorChanged(int color,int progress);
    }
}

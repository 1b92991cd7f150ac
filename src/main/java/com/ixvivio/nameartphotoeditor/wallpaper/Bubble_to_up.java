package com.ixvivio.nameartphotoeditor.wallpaper;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * A water bubble: a PhotoRain sprite moved with handleFalling(false), so it rises. It starts above
 * the top edge, and its first step wraps it to just below the bottom edge, from where it floats up.
 */
public class Bubble_to_up extends PhotoRain {

    public Bubble_to_up(Bitmap sourceBitmap, int screenHeight, int screenWidth) {
        super(sourceBitmap, screenWidth, screenHeight);
        // 3 to 8 px per step.
        setSpeedY(3 + new Random().nextInt(6));
    }
}

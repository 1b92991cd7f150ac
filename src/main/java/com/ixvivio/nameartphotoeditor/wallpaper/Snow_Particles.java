package com.ixvivio.nameartphotoeditor.wallpaper;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * A snowflake: a PhotoRain sprite that falls (handleFalling(true)) from above the top edge, much
 * slower than rain, and bounces away from a touch the same way.
 */
public class Snow_Particles extends PhotoRain {

    public Snow_Particles(Bitmap sourceBitmap, int screenHeight, int screenWidth) {
        super(sourceBitmap, screenWidth, screenHeight);
        // 2 to 6 px per step.
        setSpeedY(2 + new Random().nextInt(5));
    }
}

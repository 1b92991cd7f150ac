package com.ixvivio.nameartphotoeditor.wallpaper;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * A heart that floats up from below the bottom edge, like a bubble. size is the service's
 * bubble_size, which is never set (always 0), so PhotoRain's random scale is kept.
 */
public class Heart_ToUp extends PhotoRain {

    public Heart_ToUp(Bitmap sourceBitmap, int screenHeight, int screenWidth, int size) {
        super(sourceBitmap, screenWidth, screenHeight);
        // 3 to 8 px per step.
        setSpeedY(3 + new Random().nextInt(6));
    }

    /**
     * The service passes true here, as for the falling kinds; hearts always rise.
     */
    @Override
    public void handleFalling(boolean falling) {
        super.handleFalling(false);
    }
}

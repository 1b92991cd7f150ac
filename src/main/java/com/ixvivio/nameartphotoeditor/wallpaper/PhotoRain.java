/*
 * Animates one randomly scaled copy of a bitmap that moves down or up a screen, wrapping past the
 * edges and fading near the end of its path. The constructor picks its size, speed and column.
 * handleFalling steps it each frame, handleTouched pushes it away from a touch point, and drawLeaf
 * paints it. The fade lives in a static Paint shared by every instance, so a draw uses whatever
 * alpha the latest setAlpha call on any instance left there.
 */
package com.ixvivio.nameartphotoeditor.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class PhotoRain {
    /**
     * Shared by all instances; each constructor call resets it to fully opaque.
     */
    static Paint alphaPaint = new Paint();
    private Bitmap bitmap;
    private float bounceOffset;
    private int height;
    /**
     * Lower limit for y (scaled bitmap height plus screen height); the fade bands in setAlpha are
     * also fractions of it.
     */
    private int heightBound;
    private boolean isFalling;
    private float rawX;
    private float speedY;
    private boolean touched;
    private int width;
    private float x;
    private float xOffset;
    private float y;
    int minSpeed = 60;
    int maxSpeed = 150;

    public void setCount() {
    }

    public float getSpeedY() {
        return this.speedY;
    }

    public PhotoRain(Bitmap sourceBitmap, int screenWidth, int screenHeight) {
        Random rand = new Random();
        // nextInt(91) gives 0 to 90, so speedY lands in 61 to 151 pixels per step.
        this.speedY = this.minSpeed + 1 + rand.nextInt((this.maxSpeed - this.minSpeed) + 1);
        // The scale is in [0, 0.5) and is raised to at least 0.1, so each sprite is 10% to just
        // under 50% of the source size.
        float scale = rand.nextFloat() * 0.5f;
        if (scale <= 0.1d) {
            scale = 0.1f;
        }
        this.width = (int) (sourceBitmap.getWidth() * scale);
        this.height = (int) (scale * sourceBitmap.getHeight());
        // Truncation can give zero for a very small source, and a quarter of the source size is
        // then used for both sides.
        if (this.width == 0 || this.height == 0) {
            this.width = sourceBitmap.getWidth() / 4;
            this.height = sourceBitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(sourceBitmap, this.width, this.height, true);
        // The starting column is in [1, screenWidth + 1).
        this.rawX = (rand.nextFloat() * screenWidth) + 1.0f;
        this.x = this.rawX;
        // Starts just above the top edge so the sprite slides into view.
        this.y = -this.bitmap.getHeight();
        this.heightBound = this.bitmap.getHeight() + screenHeight;
        this.bounceOffset = 8.0f;
        this.touched = false;
        // The range [0, 3) is folded to [-1.5, 1.5).
        this.xOffset = rand.nextFloat() * 3.0f;
        if (this.xOffset >= 1.5f) {
            this.xOffset -= 3.0f;
        }
        alphaPaint.setAlpha(255);
    }

    public void drawLeaf(Canvas canvas, Paint paint) {
        // Draws with the shared alphaPaint rather than the paint argument, so the fade chosen by
        // setAlpha applies.
        canvas.drawBitmap(this.bitmap, this.x, this.y, alphaPaint);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    /**
     * True moves the sprite down one speed step and wraps it to just above the top after it passes
     * heightBound. False moves it up and wraps it to heightBound after it passes above the top.
     * The direction is stored so setAlpha can pick the matching fade.
     */
    public void handleFalling(boolean falling) {
        this.isFalling = falling;
        if (this.isFalling) {
            this.y += this.speedY;
            setAlpha();
            // This check runs after setAlpha, so the alpha on a wrapping step comes from the
            // position before the wrap.
            if (this.y >= this.heightBound) {
                this.y = -this.bitmap.getHeight();
                return;
            }
            return;
        }
        this.y -= this.speedY;
        setAlpha();
        if (this.y <= (-this.bitmap.getHeight())) {
            this.y = this.heightBound;
        }
    }

    /**
     * Moves the sprite one step away from the touch. It goes left if its centre is at or left of
     * touchX and right otherwise, and up if its vertical centre is at or above touchY and down
     * otherwise. Both axes move by bounceOffset.
     */
    public void handleTouched(float touchX, float touchY) {
        float centerY = this.y + (this.bitmap.getHeight() / 2.0f);
        if (this.x + (this.bitmap.getWidth() / 2.0f) <= touchX) {
            this.x -= this.bounceOffset;
            if (centerY <= touchY) {
                this.y -= this.bounceOffset;
                setAlpha();
            } else {
                this.y += this.bounceOffset;
                setAlpha();
            }
        } else {
            this.x += this.bounceOffset;
            if (centerY <= touchY) {
                this.y -= this.bounceOffset;
                setAlpha();
            } else {
                this.y += this.bounceOffset;
                setAlpha();
            }
        }
        // The offset shrinks by 10% per call. Starting from 8, it drops to about 0.97 on the 20th
        // call, which resets it to 8 and clears touched. That comes to about 70 pixels of total
        // movement on each axis.
        this.bounceOffset = (float) (this.bounceOffset * 0.9d);
        if (this.bounceOffset < 1.0d) {
            this.bounceOffset = 8.0f;
            this.touched = false;
        }
    }

    public boolean isTouched() {
        return this.touched;
    }

    // Picks the shared paint's alpha from the vertical position within the fall range.
    public void setAlpha() {
        if (this.isFalling) {
            // When falling, the sprite is opaque in the upper half, then steps down through bands
            // ending at 8/9 of heightBound. With heightBound 1000 and integer division, y 600
            // gives 190 and y 890 gives 0.
            if (this.y <= (this.heightBound / 2)) {
                alphaPaint.setAlpha(255);
            } else if (this.y > (this.heightBound / 2) && this.y <= ((this.heightBound * 2) / 3)) {
                alphaPaint.setAlpha(190);
            } else if (this.y > ((this.heightBound * 2) / 3) && this.y <= ((this.heightBound * 3) / 4)) {
                alphaPaint.setAlpha(150);
            } else if (this.y > ((this.heightBound * 3) / 4) && this.y <= ((this.heightBound * 4) / 5)) {
                alphaPaint.setAlpha(125);
            } else if (this.y > ((this.heightBound * 4) / 5) && this.y <= ((this.heightBound * 5) / 6)) {
                alphaPaint.setAlpha(100);
            } else if (this.y > ((this.heightBound * 5) / 6) && this.y <= ((this.heightBound * 6) / 7)) {
                alphaPaint.setAlpha(75);
            } else if (this.y > ((this.heightBound * 6) / 7) && this.y <= ((this.heightBound * 7) / 8)) {
                alphaPaint.setAlpha(50);
            } else if (this.y > ((this.heightBound * 7) / 8) && this.y <= ((this.heightBound * 8) / 9)) {
                alphaPaint.setAlpha(25);
            } else {
                alphaPaint.setAlpha(0);
            }
        } else if (this.y >= (this.heightBound / 2)) {
            alphaPaint.setAlpha(255);
        } else if (this.y < (this.heightBound / 2) && this.y >= (this.heightBound / 3)) {
            alphaPaint.setAlpha(190);
        } else if (this.y < (this.heightBound / 3) && this.y >= (this.heightBound / 4)) {
            alphaPaint.setAlpha(170);
        } else if (this.y < (this.heightBound / 4) && this.y >= (this.heightBound / 5)) {
            alphaPaint.setAlpha(150);
        } else if (this.y < (this.heightBound / 5) && this.y >= (this.heightBound / 6)) {
            alphaPaint.setAlpha(125);
        } else if (this.y < (this.heightBound / 6) && this.y >= (this.heightBound / 7)) {
            alphaPaint.setAlpha(100);
        } else if (this.y < (this.heightBound / 7) && this.y >= (this.heightBound / 8)) {
            alphaPaint.setAlpha(75);
        } else if (this.y < (this.heightBound / 8) && this.y >= (this.heightBound / 9)) {
            alphaPaint.setAlpha(50);
        } else if (this.y < (this.heightBound / 9) && this.y >= (this.heightBound / 10)) {
            alphaPaint.setAlpha(25);
        } else {
            alphaPaint.setAlpha(0);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public void setTouched(boolean touch) {
        this.touched = touch;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}

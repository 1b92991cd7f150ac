package com.ixvivio.nameartphotoeditor;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Static holder of the app's shared art tables and state.
 * <p>The twelve sticker categories are listed in the order of the picker's tabs (tab 0..11); each
 * holds at most 45 drawable ids, one per picker slot, and an {@code R.drawable.unckeck} entry is a
 * hidden, unclickable slot. {@code frames} are the frame overlays (index 0 is the "no frame"
 * thumbnail), {@code dots1} the 16 art-brush thumbnails (position = brush type, 0 = reset) and
 * {@code dots} the sprinkle bitmaps that DropView picks by index (0..65; several indices share an
 * image). {@code text_colors} holds one colour per character of the name text, and
 * {@code setwallpaper} the last saved picture, shown by the share screen and the live wallpaper.
 */
public class Resource_Class {

    // tab 0, gold
    public static int[] wishes = {
            R.drawable.st_wishes1, R.drawable.st_wishes2, R.drawable.st_wishes3, R.drawable.st_wishes4,
            R.drawable.unckeck
    };

    // tab 1 (cakes), orange
    public static int[] sw = {
            R.drawable.st_sw1, R.drawable.st_sw2, R.drawable.st_sw3, R.drawable.st_sw4
    };

    // tab 2 (birthday), sky blue
    public static int[] hb = {
            R.drawable.st_hb1, R.drawable.st_hb2, R.drawable.st_hb3, R.drawable.st_hb4
    };

    // tab 3, red
    public static int[] love = {
            R.drawable.st_love1, R.drawable.st_love2, R.drawable.st_love3, R.drawable.st_love4
    };

    // tab 4, pink
    public static int[] flower = {
            R.drawable.st_flower1, R.drawable.st_flower2, R.drawable.st_flower3, R.drawable.st_flower4
    };

    // tab 5, blue
    public static int[] birds = {
            R.drawable.st_birds1, R.drawable.st_birds2, R.drawable.st_birds3, R.drawable.st_birds4
    };

    // tab 6, purple
    public static int[] love_cartoon = {
            R.drawable.st_cartoon1, R.drawable.st_cartoon2, R.drawable.st_cartoon3, R.drawable.st_cartoon4
    };

    // tab 7, teal
    public static int[] feather = {
            R.drawable.st_feather1, R.drawable.st_feather2, R.drawable.st_feather3, R.drawable.st_feather4
    };

    // tab 8, green
    public static int[] fruits = {
            R.drawable.st_fruits1, R.drawable.st_fruits2, R.drawable.st_fruits3, R.drawable.st_fruits4
    };

    // tab 9, yellow
    public static int[] smiley = {
            R.drawable.st_smiley1, R.drawable.st_smiley2, R.drawable.st_smiley3, R.drawable.st_smiley4
    };

    // tab 10, indigo
    public static int[] toys = {
            R.drawable.st_toys1, R.drawable.st_toys2, R.drawable.st_toys3, R.drawable.st_toys4
    };

    // tab 11, brown
    public static int[] animals = {
            R.drawable.st_animals1, R.drawable.st_animals2, R.drawable.st_animals3, R.drawable.st_animals4
    };

    // Frame overlays: index 0 is only the "no frame" thumbnail.
    public static int[] frames = {
            R.drawable.frame0, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
            R.drawable.frame8
    };

    // Art-brush thumbnails: position = DropView type (0 resets the dots layer).
    public static int[] dots1 = {
            R.drawable.dots1_0, R.drawable.dots1_1, R.drawable.dots1_2, R.drawable.dots1_3,
            R.drawable.dots1_4, R.drawable.dots1_5, R.drawable.dots1_6, R.drawable.dots1_7,
            R.drawable.dots1_8, R.drawable.dots1_9, R.drawable.dots1_10, R.drawable.dots1_11,
            R.drawable.dots1_12, R.drawable.dots1_13, R.drawable.dots1_14, R.drawable.dots1_15
    };

    // Sprinkle bitmaps by index; DropView maps each brush type to an index range.
    public static int[] dots = {
            R.drawable.dot1_0, R.drawable.dot1_1, R.drawable.dot1_0, R.drawable.dot1_1,
            R.drawable.dot1_0, R.drawable.dot1_1, R.drawable.dot1_0, R.drawable.dot2_0,
            R.drawable.dot2_1, R.drawable.dot2_0, R.drawable.dot2_1, R.drawable.dot3_0,
            R.drawable.dot3_1, R.drawable.dot3_0, R.drawable.dot3_1, R.drawable.dot5_0,
            R.drawable.dot5_1, R.drawable.dot5_0, R.drawable.dot4_0, R.drawable.dot4_1,
            R.drawable.dot4_0, R.drawable.dot4_1, R.drawable.dot4_0, R.drawable.dot4_1,
            R.drawable.dot6_0, R.drawable.dot6_1, R.drawable.dot6_0, R.drawable.dot6_1,
            R.drawable.dot6_0, R.drawable.dot6_1, R.drawable.dot7_0, R.drawable.dot7_1,
            R.drawable.dot7_0, R.drawable.dot7_1, R.drawable.dot7_0, R.drawable.dot8_0,
            R.drawable.dot8_1, R.drawable.dot8_0, R.drawable.dot8_1, R.drawable.dot8_0,
            R.drawable.dot8_1, R.drawable.dot9_0, R.drawable.dot9_1, R.drawable.dot9_0,
            R.drawable.dot9_1, R.drawable.dot9_0, R.drawable.dot9_1, R.drawable.dot9_0,
            R.drawable.dot10_0, R.drawable.dot10_1, R.drawable.dot10_0, R.drawable.dot11_0,
            R.drawable.dot11_1, R.drawable.dot11_0, R.drawable.dot12_0, R.drawable.dot12_1,
            R.drawable.dot13_0, R.drawable.dot13_1, R.drawable.dot13_0, R.drawable.dot13_1,
            R.drawable.dot13_0, R.drawable.dot13_1, R.drawable.dot14_0, R.drawable.dot15_0,
            R.drawable.dot1_0, R.drawable.dot1_1
    };

    public static ArrayList<Integer> text_colors = new ArrayList<>();

    public static Bitmap setwallpaper;
}

package com.ixvivio.nameartphotoeditor.touchlistener;

import android.widget.TextView;

/**
 * Keeps the text view touched last on a photo, for the font and colour tools.
 */
public class MultiTouchListener_image_text_phtfrm {

    public static TextView selectedTextView;
}

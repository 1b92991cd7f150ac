package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The text sticker of the old sticker layer: a StickerText whose content is a TextView.
 */
public class StickerTextView extends StickerText {

    /**
     * The layout holding the old stickers; null until a text sticker layer exists.
     */
    public static MainLayout_touch main1;

    // No initialiser: StickerText's constructor already asks for the view before this class's
    // field initialisers would run.
    private TextView tv_main;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (tv_main == null) {
            tv_main = new TextView(getContext());
            tv_main.setGravity(Gravity.CENTER);
        }
        return tv_main;
    }

    public void setTypeface(Typeface typeface) {
        tv_main.setTypeface(typeface);
    }
}

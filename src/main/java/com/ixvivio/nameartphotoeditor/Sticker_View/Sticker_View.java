package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The image sticker of the old sticker layer: a frame holding the picture and its editing handles
 * (children tagged "iv_border", "iv_scale", "iv_delete", as in StickerText).
 */
public class Sticker_View extends FrameLayout {

    public Sticker_View(Context context) {
        super(context);
    }

    /**
     * Hides the editing handles.
     */
    public void disableAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ("iv_border".equals(child.getTag()) || "iv_scale".equals(child.getTag()) || "iv_delete".equals(child.getTag())) {
                child.setVisibility(GONE);
            }
        }
    }
}

/*
 * Hides the on-screen controls of stickers held in a given RelativeLayout. Each method walks that
 * layout's direct children and calls disableAll on those of one sticker class, leaving all other
 * children alone.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MainLayout_touch extends RelativeLayout{

    private RelativeLayout mainlayout;
    private Context context;

    public MainLayout_touch(Context context) {
        super(context);

    }
    public MainLayout_touch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLayout_touch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor sets mainlayout, which both methods read; an instance built another
     * way has no layout to walk.
     */
    public MainLayout_touch(Context context, RelativeLayout mainlayout) {
        super(context);
        this.context=context;
        this.mainlayout=mainlayout;
    }


    /**
     * Only direct children are checked, so stickers nested deeper keep their controls.
     */
    public void disableall(){
        for (int i=0;i<mainlayout.getChildCount();i++){
            if (mainlayout.getChildAt(i) instanceof Sticker_View) {
                Sticker_View sticker = (Sticker_View) mainlayout.getChildAt(i);
                sticker.disableAll();
            }
        }
    }

    public void disabletext(){
        for (int i=0;i<mainlayout.getChildCount();i++){
            if (mainlayout.getChildAt(i) instanceof StickerText) {
                StickerText text = (StickerText) mainlayout.getChildAt(i);
                text.disableAll();
            }
        }
    }
}

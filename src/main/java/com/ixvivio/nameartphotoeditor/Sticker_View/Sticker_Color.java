/*
 * Builds the colour tab in code: its whole view is a SeekBarColorPicker. Only progress changes
 * recolour anything; start and stop callbacks are empty. The target is read from static fields on
 * each change, so whichever text is selected at that moment takes the colour.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvivio.nameartphotoeditor.MainActivity;
import com.ixvivio.nameartphotoeditor.SeekBarColorPicker;
import com.ixvivio.nameartphotoeditor.touchlistener.MultiTouchListener_image_text_phtfrm;

/**
 * "Color" tab of the old text-sticker tools: a rainbow bar that colours the selected text.
 */
public class Sticker_Color extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new picker and listener are made on every onCreateView, so a recreated fragment has no
        // earlier listener.
        SeekBarColorPicker picker = new SeekBarColorPicker(getContext());
        picker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            @Override
            public void onStartColorChanged(int color, int progress) {
            }

            @Override
            public void onProgressColorChanged(int color, int progress) {
                // A text selected through the multi-touch listener comes first. Otherwise the old
                // sticker text in MainActivity is coloured, and with neither set the move does
                // nothing.
                if (MultiTouchListener_image_text_phtfrm.selectedTextView != null) {
                    MultiTouchListener_image_text_phtfrm.selectedTextView.setTextColor(color);
                } else if (MainActivity.stickerTextView != null) {
                    ((TextView) MainActivity.stickerTextView.getMainView()).setTextColor(color);
                }
            }

            @Override
            public void onStopColorChanged(int color, int progress) {
            }
        });
        return picker;
    }
}

/*
 * Lets the user shape the drop shadow of the host activity's maintext view with a color dialog, a
 * sliding color picker and three seek bars. The four shadow fields (radius, color, dx, dy) are
 * state shared by every listener: each listener changes its own field and then reapplies the whole
 * set with setShadowLayer, so the last value from every other control is kept. All four fields
 * start at 0, so until a color is chosen the shadow color is fully transparent. onAttach must have
 * stored the host as textActivity before any listener fires, because every listener writes through
 * it.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Shadow_fragment extends Fragment {
    /**
     * Initial color of the dialog; onOk sets it to the shadow color that was in effect before the
     * new pick, so the dialog reopens on that earlier color rather than the one just chosen.
     */
    int previousColor = 0;
    int screenWidth, screenHeight;
    View rootView;
    ImageView pickerButton;
    AmbilWarnaDialog colorDialog;
    SeekBarColorPicker colorPicker;
    SeekBar radius, dxSeekBar, dySeekBar;
    /**
     * Shared shadow parameters: radius, dx and dy in pixels, color as ARGB; all four are passed
     * together on every setShadowLayer call, so changing one control never resets the others.
     */
    int shadowRadius;
    int shadowColor;
    int shadowDx;
    int shadowDy;
    /**
     * Host activity whose maintext receives the shadow; assigned in onAttach.
     */
    Text_Activity textActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a Text_Activity the cast throws, the exception is ignored and
        // textActivity stays null.
        try{
            textActivity = (Text_Activity) getActivity();
        } catch (ClassCastException e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.shadow_fragment, container, false);
        rootView = v;
        // Screen size in pixels, read from the default display; the width sizes the color picker
        // below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        pickerButton = v.findViewById(R.id.picker2);
        pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bounce));
                // Cancel leaves the shadow unchanged; OK keeps the old color for the next dialog,
                // stores the new one and redraws the shadow with the current radius and offsets.
                colorDialog = new AmbilWarnaDialog(getActivity(), previousColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        previousColor = shadowColor;
                        shadowColor = color;
                        textActivity.maintext.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                    }
                });
                colorDialog.show();
            }
        });

        colorPicker = v.findViewById(R.id.sc);
        ViewGroup.LayoutParams param = colorPicker.getLayoutParams();
        // The picker gets 80% of the screen width, truncated to int: on a 1080 px wide screen,
        // 1080 * 0.80 = 864 px.
        param.width = (int) (screenWidth * 0.80);

        radius = v.findViewById(R.id.radius);
        dxSeekBar = v.findViewById(R.id.x);
        dySeekBar = v.findViewById(R.id.y);


        radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the blur radius; unlike the color picker and the
                // offset bars, this listener leaves the text paint's shader in place.
                shadowRadius = progress;
                textActivity.maintext.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        colorPicker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            @Override
            public void onProgressColorChanged(int color, int progress) {
                // While no shadow color is set, the first color drag applies a default shadow
                // instead: radius 1, black, offset (2, 2). The picked color is ignored on that
                // call and only takes effect on a later drag; a centred offset or zero radius
                // chosen later is kept.
                if (shadowColor == 0) {
                    shadowRadius = 1;
                    shadowColor = Color.BLACK;
                    shadowDx = 2;
                    shadowDy = 2;
                    textActivity.maintext.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                } else {
                    // Removes any shader from the text paint before the new shadow color is
                    // applied; the offset bars do the same.
                    textActivity.maintext.getPaint().setShader(null);
                    shadowColor = color;
                    textActivity.maintext.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                }
            }

            @Override
            public void onStartColorChanged(int color, int progress) {

            }

            @Override
            public void onStopColorChanged(int color, int progress) {

            }
        });

        dxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textActivity.maintext.getPaint().setShader(null);
                // Raw progress is stored first and then replaced by the signed offset below; for
                // example progress 15 gives dx 5, and progress 6 gives dx -4.
                shadowDx = progress;
                // Maps progress onto a signed offset: 10..20 become 0..10, and 9..0 become
                // -1..-10, so the bar centre at 10 means no offset. Values outside 0..20 pass
                // through unchanged. The second check for 3 never matches.
                if (shadowDx == 10) {
                    shadowDx = 0;
                } else if (shadowDx == 11) {
                    shadowDx = 1;
                } else if (shadowDx == 12) {
                    shadowDx = 2;
                } else if (shadowDx == 13) {
                    shadowDx = 3;
                } else if (shadowDx == 14) {
                    shadowDx = 4;
                } else if (shadowDx == 15) {
                    shadowDx = 5;
                } else if (shadowDx == 16) {
                    shadowDx = 6;
                } else if (shadowDx == 17) {
                    shadowDx = 7;
                } else if (shadowDx == 18) {
                    shadowDx = 8;
                } else if (shadowDx == 19) {
                    shadowDx = 9;
                } else if (shadowDx == 20) {
                    shadowDx = 10;
                } else if (shadowDx == 9) {
                    shadowDx = -1;
                } else if (shadowDx == 8) {
                    shadowDx = -2;
                } else if (shadowDx == 7) {
                    shadowDx = -3;
                } else if (shadowDx == 6) {
                    shadowDx = -4;
                } else if (shadowDx == 5) {
                    shadowDx = -5;
                } else if (shadowDx == 4) {
                    shadowDx = -6;
                } else if (shadowDx == 3) {
                    shadowDx = -7;
                } else if (shadowDx == 3) {
                    shadowDx = -8;
                } else if (shadowDx == 2) {
                    shadowDx = -8;
                } else if (shadowDx == 1) {
                    shadowDx = -9;
                } else if (shadowDx == 0) {
                    shadowDx = -10;
                }

                // Redraws with the new dx and the last radius, dy and color.
                textActivity.maintext.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        dySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textActivity.maintext.getPaint().setShader(null);
                // For example progress 13 gives dy 3 and progress 5 gives dy -5; a positive dy
                // moves the shadow down, a negative one up.
                shadowDy = progress;
                // Same mapping as the horizontal offset: 10 means no vertical offset, 20 gives 10,
                // and 0 gives -10.
                if (shadowDy == 10) {
                    shadowDy = 0;
                } else if (shadowDy == 11) {
                    shadowDy = 1;
                } else if (shadowDy == 12) {
                    shadowDy = 2;
                } else if (shadowDy == 13) {
                    shadowDy = 3;
                } else if (shadowDy == 14) {
                    shadowDy = 4;
                } else if (shadowDy == 15) {
                    shadowDy = 5;
                } else if (shadowDy == 16) {
                    shadowDy = 6;
                } else if (shadowDy == 17) {
                    shadowDy = 7;
                } else if (shadowDy == 18) {
                    shadowDy = 8;
                } else if (shadowDy == 19) {
                    shadowDy = 9;
                } else if (shadowDy == 20) {
                    shadowDy = 10;
                } else if (shadowDy == 9) {
                    shadowDy = -1;
                } else if (shadowDy == 8) {
                    shadowDy = -2;
                } else if (shadowDy == 7) {
                    shadowDy = -3;
                } else if (shadowDy == 6) {
                    shadowDy = -4;
                } else if (shadowDy == 5) {
                    shadowDy = -5;
                } else if (shadowDy == 4) {
                    shadowDy = -6;
                } else if (shadowDy == 3) {
                    shadowDy = -7;
                } else if (shadowDy == 3) {
                    shadowDy = -8;
                } else if (shadowDy == 2) {
                    shadowDy = -8;
                } else if (shadowDy == 1) {
                    shadowDy = -9;
                } else if (shadowDy == 0) {
                    shadowDy = -10;
                }
                textActivity.maintext.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The inflated layout, with all listeners attached, becomes the fragment's view.
        return rootView;
    }
}

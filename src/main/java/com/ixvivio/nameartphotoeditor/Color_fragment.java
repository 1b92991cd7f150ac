/*
 * Recolours and fades the shared Text_Activity.maintext view, offering three colour sources (a
 * random button, an AmbilWarna picker dialog and a SeekBarColorPicker strip) plus an alpha slider.
 * Each colour path follows the same steps: clear Resource_Class.text_colors, drop the paint
 * shader, rebuild the text with one ForegroundColorSpan per character, and append that character's
 * colour to text_colors. As a result the list ends with one entry per character, in order.
 * Text_Activity.maintext must be set before any control is used, because every handler reads it
 * directly.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Color_fragment extends Fragment {

    View rootView;
    ImageView random,picker;
    DiscreteSeekBar seek;
    AmbilWarnaDialog dialog;
    public static SeekBarColorPicker seekBarColorPicker;
    /**
     * Last colour chosen by the picker or the strip; it seeds the picker dialog's starting colour.
     */
    int color=Color.parseColor("#000000");
    Text_Activity activity;
    /**
     * Static copy of the alpha slider's last value, 255 until the slider moves.
     */
    public static int alpha_progress=255;

    /**
     * Colour resource IDs rather than ARGB values, so each entry must be resolved through the
     * resources before it can be drawn.
     */
    public static int colors[] = {R.color.Aqua,
            R.color.Aquamarine,
            R.color.YellowGreen,
            R.color.Brown,
            R.color.Black,
            R.color.Blue,
            R.color.BurlyWood,
            R.color.CadetBlue,
            R.color.Chartreuse,
            R.color.Crimson,
            R.color.Chocolate,
            R.color.Coral,
            R.color.CornflowerBlue,
            R.color.DarkCyan,
            R.color.DarkGreen,
            R.color.YellowGreen,
            R.color.Yellow,
            R.color.GreenYellow,
            R.color.Khaki,
            R.color.FireBrick,
            R.color.ForestGreen,
            R.color.Fuchsia,
            R.color.Gold,
            R.color.Goldenrod,
            R.color.Gray,
            R.color.Green,
            R.color.HotPink,
            R.color.IndianRed,
            R.color.Indigo};

    /**
     * Alpha is fixed at 255, so the colour is always opaque; nextInt(256) gives 0 to 255 for each
     * channel.
     */
    private int getRandomColor() {

        Random rnd = new Random();
        return (Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a Text_Activity, the exception is only printed and activity stays
        // null.
        try {

            activity = (Text_Activity) getActivity();
        } catch (ClassCastException e) {

            e.printStackTrace();
        }
    }

    int width, height;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.color_fragment, container, false);

        // Screen size in pixels, captured once when the view is created.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        picker = rootView.findViewById(R.id.picker);
        random = rootView.findViewById(R.id.random);


        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                random.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bounce));


                // Each click gives every character its own new random colour.
                random_color_change();


            }
        });

        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picker.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bounce));
                // The dialog opens on the current value of color, so it reopens at the last pick.
                dialog = new AmbilWarnaDialog(getActivity(), color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int pickedColor) {


                        color = pickedColor;

                        // Clearing first keeps text_colors aligned with the text, with exactly one
                        // entry per character after the loop.
                        Resource_Class.text_colors.clear();
                        // Removing the shader keeps a gradient set elsewhere from overriding the
                        // span colours.
                        Text_Activity.maintext.getPaint().setShader(null);
                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

                        // Copying through toString drops earlier spans, so no old per-character
                        // colours survive.
                        SpannableString spanString = new SpannableString(Text_Activity.maintext.getText().toString());
                        for (int i=0; i<Text_Activity.maintext.length(); i++) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(pickedColor);
                            // Each span covers only [i, i+1); for "Ann" this makes three spans and
                            // three list entries, and empty text leaves the list empty.
                            spanString.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            Resource_Class.text_colors.add(pickedColor);
                            spanBuilder.append(spanString);

                        }
                        // SPANNABLE keeps the spans attached so they can be read back later.
                        Text_Activity.maintext.setText(spanString, TextView.BufferType.SPANNABLE);
                        Text_Activity.maintext.invalidate();


                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });


                dialog.show();

            }
        });

        seekBarColorPicker = (SeekBarColorPicker) rootView.findViewById(R.id.seekbar_color);



        seek = (DiscreteSeekBar) rootView.findViewById(R.id.alpha);

        seek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                alpha_progress=value;

                // The float cast matters, because integer division would give only 0 or 1; with a
                // max of 255, a value of 128 gives about 0.502.
                float alpha = (float) value / seekBar.getMax();
                Text_Activity.maintext.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });


        seekBarColorPicker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            @Override
            public void onStartColorChanged(int startColor, int type) {

            }

            @Override
            public void onProgressColorChanged(int progressColor, int type) {

                // This fires on every progress step, so the whole text is rebuilt while the strip
                // is dragged.
                color = progressColor;


                Resource_Class.text_colors.clear();
                Text_Activity.maintext.getPaint().setShader(null);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

                SpannableString spanString = new SpannableString(Text_Activity.maintext.getText().toString());
                for (int i=0; i<Text_Activity.maintext.length(); i++) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(progressColor);
                    spanString.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Resource_Class.text_colors.add(progressColor);
                    spanBuilder.append(spanString);
                }
                Text_Activity.maintext.setText(spanString, TextView.BufferType.SPANNABLE);
                Text_Activity.maintext.invalidate();


            }

            @Override
            public void onStopColorChanged(int finalColor, int type) {

            }
        });

        return rootView;
    }


    /**
     * Same rebuild as the picker and strip handlers, but it draws a fresh random colour for each
     * character.
     */
    public void random_color_change() {

        Resource_Class.text_colors.clear();
        Text_Activity.maintext.getPaint().setShader(null);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        SpannableString spanString = new SpannableString(Text_Activity.maintext.getText().toString());
        for (int i=0; i<Text_Activity.maintext.length(); i++) {
            int randomNum = getRandomColor();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(randomNum);
            spanString.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Resource_Class.text_colors.add(randomNum);
            spanBuilder.append(spanString);

        }
        Text_Activity.maintext.setText(spanString, TextView.BufferType.SPANNABLE);
        Text_Activity.maintext.invalidate();



    }
}

/*
 * Shows one sticker category as a grid of up to 45 image slots and returns the user's pick to the
 * hosting activity. settype stores a category number in the fragment's arguments, and onCreateView
 * reads it back. addImages then maps that number to an array of drawable ids. Glide loads each id
 * into the matching ImageView, which is sized to a third of the screen width. Tapping a sticker
 * sets an activity result carrying the category and the slot index, then finishes the activity.
 * Slots whose id is R.drawable.unckeck are hidden and get no click listener.
 */
package com.ixvivio.nameartphotoeditor.stickersnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvivio.nameartphotoeditor.R;
import com.ixvivio.nameartphotoeditor.Resource_Class;

public class Stickers_Fragment extends Fragment {


    /**
     * These 45 image slots and the 45 card wrappers below are filled from the layout in
     * onCreateView. They are then gathered into arrays by position, so imageViewN and cardViewN
     * both sit at array index N-1.
     */
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    ImageView imageView7;
    ImageView imageView8;
    ImageView imageView9;
    ImageView imageView10;
    ImageView imageView11;
    ImageView imageView12;
    ImageView imageView13;
    ImageView imageView14;
    ImageView imageView15;
    ImageView imageView16;
    ImageView imageView17;
    ImageView imageView18;
    ImageView imageView19;
    ImageView imageView20;
    ImageView imageView21;
    ImageView imageView22;
    ImageView imageView23;
    ImageView imageView24;
    ImageView imageView25;
    ImageView imageView26;
    ImageView imageView27;
    ImageView imageView28;
    ImageView imageView29;
    ImageView imageView30;
    ImageView imageView31;
    ImageView imageView32;
    ImageView imageView33;
    ImageView imageView34;
    ImageView imageView35;
    ImageView imageView36;
    ImageView imageView37;
    ImageView imageView38;
    ImageView imageView39;
    ImageView imageView40;
    ImageView imageView41;
    ImageView imageView42;
    ImageView imageView43;
    ImageView imageView44;
    ImageView imageView45;

    CardView cardView1;
    CardView cardView2;
    CardView cardView3;
    CardView cardView4;
    CardView cardView5;
    CardView cardView6;
    CardView cardView7;
    CardView cardView8;
    CardView cardView9;
    CardView cardView10;
    CardView cardView11;
    CardView cardView12;
    CardView cardView13;
    CardView cardView14;
    CardView cardView15;
    CardView cardView16;
    CardView cardView17;
    CardView cardView18;
    CardView cardView19;
    CardView cardView20;
    CardView cardView21;
    CardView cardView22;
    CardView cardView23;
    CardView cardView24;
    CardView cardView25;
    CardView cardView26;
    CardView cardView27;
    CardView cardView28;
    CardView cardView29;
    CardView cardView30;
    CardView cardView31;
    CardView cardView32;
    CardView cardView33;
    CardView cardView34;
    CardView cardView35;
    CardView cardView36;
    CardView cardView37;
    CardView cardView38;
    CardView cardView39;
    CardView cardView40;
    CardView cardView41;
    CardView cardView42;
    CardView cardView43;
    CardView cardView44;
    CardView cardView45;

    ScrollView scrollView;
    /**
     * Loop counter kept as a field. After the loop it holds stickerIds.length, which is why the
     * click listener captures its own copy of the index.
     */
    int currentIndex;
    /**
     * Drawable ids for the current category, set by addImages. Its length decides how many slots
     * are filled, and it may hold at most 45 entries, one per slot.
     */
    int[] stickerIds;
    int screenWidth;
    /**
     * Category number, written by settype or restored from the arguments. addImages maps it to a
     * Resource_Class array, and a tap sends it back as the "tab" extra.
     */
    private int typeval;

    /**
     * Picks the sticker list from typeval. Each of 0 to 11 selects its own Resource_Class array,
     * and the result is stored in stickerIds for the loop in onCreateView.
     */
    private void addImages() {
        switch (typeval) {
            case 0:
                stickerIds = Resource_Class.wishes;
                break;
            case 1:
                stickerIds = Resource_Class.sw;
                break;
            case 2:
                stickerIds = Resource_Class.hb;
                break;
            case 3:
                stickerIds = Resource_Class.love;
                break;
            case 4:
                stickerIds = Resource_Class.flower;
                break;
            case 5:
                stickerIds = Resource_Class.birds;
                break;
            case 6:
                stickerIds = Resource_Class.love_cartoon;
                break;
            case 7:
                stickerIds = Resource_Class.feather;
                break;
            case 8:
                stickerIds = Resource_Class.fruits;
                break;
            case 9:
                stickerIds = Resource_Class.smiley;
                break;
            case 10:
                stickerIds = Resource_Class.toys;
                break;
            case 11:
                stickerIds = Resource_Class.animals;
                break;
            // A number outside 0 to 11 falls back to the same list as case 0, so stickerIds is
            // never left unset.
            default:
                stickerIds = Resource_Class.wishes;
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates R.layout.temp, which must contain the imageee1 to imageee45, c_image1 to
        // c_image45 and scoll views looked up below.
        View v = inflater.inflate(R.layout.temp, container, false);
        // Screen width in pixels; each sticker tile is a square one third of this wide.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // A fragment restored by the system gets its category back from its arguments. This must
        // run before the loop below, which reads stickerIds.length.
        if (getArguments() != null) typeval = getArguments().getInt("type");
        addImages();
        imageView1 = v.findViewById(R.id.imageee1);
        imageView2 = v.findViewById(R.id.imageee2);
        imageView3 = v.findViewById(R.id.imageee3);
        imageView4 = v.findViewById(R.id.imageee4);
        imageView5 = v.findViewById(R.id.imageee5);
        imageView6 = v.findViewById(R.id.imageee6);
        imageView7 = v.findViewById(R.id.imageee7);
        imageView8 = v.findViewById(R.id.imageee8);
        imageView9 = v.findViewById(R.id.imageee9);
        imageView10 = v.findViewById(R.id.imageee10);
        imageView11 = v.findViewById(R.id.imageee11);
        imageView12 = v.findViewById(R.id.imageee12);
        imageView13 = v.findViewById(R.id.imageee13);
        imageView14 = v.findViewById(R.id.imageee14);
        imageView15 = v.findViewById(R.id.imageee15);
        imageView16 = v.findViewById(R.id.imageee16);
        imageView17 = v.findViewById(R.id.imageee17);
        imageView18 = v.findViewById(R.id.imageee18);
        imageView19 = v.findViewById(R.id.imageee19);
        imageView20 = v.findViewById(R.id.imageee20);
        imageView21 = v.findViewById(R.id.imageee21);
        imageView22 = v.findViewById(R.id.imageee22);
        imageView23 = v.findViewById(R.id.imageee23);
        imageView24 = v.findViewById(R.id.imageee24);
        imageView25 = v.findViewById(R.id.imageee25);
        imageView26 = v.findViewById(R.id.imageee26);
        imageView27 = v.findViewById(R.id.imageee27);
        imageView28 = v.findViewById(R.id.imageee28);
        imageView29 = v.findViewById(R.id.imageee29);
        imageView30 = v.findViewById(R.id.imageee30);
        imageView31 = v.findViewById(R.id.imageee31);
        imageView32 = v.findViewById(R.id.imageee32);
        imageView33 = v.findViewById(R.id.imageee33);
        imageView34 = v.findViewById(R.id.imageee34);
        imageView35 = v.findViewById(R.id.imageee35);
        imageView36 = v.findViewById(R.id.imageee36);
        imageView37 = v.findViewById(R.id.imageee37);
        imageView38 = v.findViewById(R.id.imageee38);
        imageView39 = v.findViewById(R.id.imageee39);
        imageView40 = v.findViewById(R.id.imageee40);
        imageView41 = v.findViewById(R.id.imageee41);
        imageView42 = v.findViewById(R.id.imageee42);
        imageView43 = v.findViewById(R.id.imageee43);
        imageView44 = v.findViewById(R.id.imageee44);
        imageView45 = v.findViewById(R.id.imageee45);

        cardView1 = v.findViewById(R.id.c_image1);
        cardView2 = v.findViewById(R.id.c_image2);
        cardView3 = v.findViewById(R.id.c_image3);
        cardView4 = v.findViewById(R.id.c_image4);
        cardView5 = v.findViewById(R.id.c_image5);
        cardView6 = v.findViewById(R.id.c_image6);
        cardView7 = v.findViewById(R.id.c_image7);
        cardView8 = v.findViewById(R.id.c_image8);
        cardView9 = v.findViewById(R.id.c_image9);
        cardView10 = v.findViewById(R.id.c_image10);
        cardView11 = v.findViewById(R.id.c_image11);
        cardView12 = v.findViewById(R.id.c_image12);
        cardView13 = v.findViewById(R.id.c_image13);
        cardView14 = v.findViewById(R.id.c_image14);
        cardView15 = v.findViewById(R.id.c_image15);
        cardView16 = v.findViewById(R.id.c_image16);
        cardView17 = v.findViewById(R.id.c_image17);
        cardView18 = v.findViewById(R.id.c_image18);
        cardView19 = v.findViewById(R.id.c_image19);
        cardView20 = v.findViewById(R.id.c_image20);
        cardView21 = v.findViewById(R.id.c_image21);
        cardView22 = v.findViewById(R.id.c_image22);
        cardView23 = v.findViewById(R.id.c_image23);
        cardView24 = v.findViewById(R.id.c_image24);
        cardView25 = v.findViewById(R.id.c_image25);
        cardView26 = v.findViewById(R.id.c_image26);
        cardView27 = v.findViewById(R.id.c_image27);
        cardView28 = v.findViewById(R.id.c_image28);
        cardView29 = v.findViewById(R.id.c_image29);
        cardView30 = v.findViewById(R.id.c_image30);
        cardView31 = v.findViewById(R.id.c_image31);
        cardView32 = v.findViewById(R.id.c_image32);
        cardView33 = v.findViewById(R.id.c_image33);
        cardView33 = v.findViewById(R.id.c_image33);
        cardView34 = v.findViewById(R.id.c_image34);
        cardView35 = v.findViewById(R.id.c_image35);
        cardView36 = v.findViewById(R.id.c_image36);
        cardView37 = v.findViewById(R.id.c_image37);
        cardView38 = v.findViewById(R.id.c_image38);
        cardView39 = v.findViewById(R.id.c_image39);
        cardView40 = v.findViewById(R.id.c_image40);
        cardView41 = v.findViewById(R.id.c_image41);
        cardView42 = v.findViewById(R.id.c_image42);
        cardView43 = v.findViewById(R.id.c_image43);
        cardView44 = v.findViewById(R.id.c_image44);
        cardView45 = v.findViewById(R.id.c_image45);


        scrollView = v.findViewById(R.id.scoll);
        // Both arrays list slots in the same order, so index i in imageViews and index i in
        // cardViews refer to the same grid cell. The loop below depends on this.
        final ImageView[] imageViews = {imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
                imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15,
                imageView16, imageView17, imageView18, imageView19, imageView20, imageView21, imageView22, imageView23, imageView24,
                imageView25, imageView26, imageView27, imageView28, imageView29, imageView30, imageView31, imageView32, imageView33, imageView34,
                imageView35, imageView36, imageView37, imageView38, imageView39, imageView40, imageView41, imageView42, imageView43, imageView44, imageView45

        };
        CardView[] cardViews = {cardView1, cardView2, cardView3, cardView4, cardView5, cardView6, cardView7, cardView8, cardView9, cardView10,
                cardView11, cardView12, cardView13, cardView14, cardView15, cardView16, cardView17, cardView18, cardView19, cardView20, cardView21,
                cardView22, cardView23, cardView24, cardView25, cardView26, cardView27, cardView28, cardView29, cardView30, cardView31, cardView32,
                cardView33, cardView34, cardView35, cardView36, cardView37, cardView38, cardView39, cardView40, cardView41, cardView42, cardView43, cardView44, cardView45
        };

        // With dp at 0, margins converts to 0 px, so each tile is exactly screenWidth / 3. A
        // larger dp would shrink both the width and the height by the converted pixel amount.
        float dp = 0f;
        float margins = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

        // Only the first stickerIds.length slots are set up. A list longer than 45 would make
        // imageViews[45] throw ArrayIndexOutOfBoundsException.
        for (currentIndex = 0; currentIndex < stickerIds.length; currentIndex++) {

            // screenWidth / 3 is integer division done before the float margin is subtracted, and
            // the cast truncates. A 1080 px screen gives 360 px tiles, and a 1000 px screen gives
            // 333 px tiles.
            imageViews[currentIndex].setLayoutParams(new RelativeLayout.LayoutParams((int) (screenWidth / 3 - margins), (int) (screenWidth / 3 - margins)));
            // Visibility is reset first, so the check below is what decides whether this slot is
            // hidden.
            cardViews[currentIndex].setVisibility(View.VISIBLE);
            // Final copy of the index for the listener. Reading currentIndex inside onClick would
            // give the value the field holds at tap time, not this slot's index.
            final int slot = currentIndex;
            // The unckeck drawable marks an empty slot. INVISIBLE keeps the card's space in the
            // grid, so later stickers do not shift, and no click listener is attached.
            if (stickerIds[slot] == R.drawable.unckeck) {
                cardViews[slot].setVisibility(View.INVISIBLE);
            } else {
                imageViews[slot].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Result extras: "tab" is typeval and "pos" is the zero-based index into
                        // the category's array. For example, tapping the third sticker in category
                        // 4 sends tab 4 and pos 2.
                        Intent intent = new Intent();
                        intent.putExtra("tab", typeval);
                        intent.putExtra("pos", slot);
                        // The host activity receives RESULT_OK with the extras and then closes, so
                        // whatever started it for a result receives the pick.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });

            }

            // Runs for every filled slot, including unckeck ones. thumbnail(0.1f) first shows a
            // copy at 10% size, fitCenter scales the image inside the square tile without
            // cropping, and DiskCacheStrategy.ALL caches both the source and the resized data on
            // disk.
            Glide.with(getActivity())
                    .load(stickerIds[currentIndex])
                    .thumbnail(0.1f)
                    .skipMemoryCache(false)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageViews[currentIndex]);
        }
        return v;
    }

    /**
     * Must be called before the fragment is added; the value is kept in its arguments, so a
     * fragment the system recreates keeps its category.
     */
    public void settype(int type) {
        // Also sets the field directly, so the value is in place even before any view exists.
        // onCreateView then reads the same value back from the arguments.
        typeval = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }
}

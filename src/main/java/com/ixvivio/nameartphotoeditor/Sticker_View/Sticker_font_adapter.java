/*
 * Fills a RecyclerView with one row per list entry, each showing the label "Font" drawn in a
 * typeface loaded from the app's assets: row p uses fonts/f(p+1).ttf for p from 0 to 42.
 * onCreateViewHolder inflates a row, MyViewHolder finds its label and image, and onBindViewHolder
 * sets the typeface and highlights the row at lastclicked. Tapping a label stores its position,
 * reloads the same font and applies it to MultiTouchListener_image_text_phtfrm.selectedTextView
 * when that static field is non-null, otherwise to MainActivity.stickerTextView. It then rebinds
 * every row so the highlight follows the tap.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivio.nameartphotoeditor.MainActivity;
import com.ixvivio.nameartphotoeditor.R;
import com.ixvivio.nameartphotoeditor.touchlistener.MultiTouchListener_image_text_phtfrm;

import java.util.ArrayList;

/**
 * The row-to-font mapping is written out twice, once for display in onBindViewHolder and once for
 * applying in the click handler. Both switches map position p to fonts/f(p+1).ttf, so adding,
 * removing or reordering a font means editing both in the same way. Otherwise the row a user taps
 * would show one font and apply another.
 */
public class Sticker_font_adapter extends RecyclerView.Adapter<Sticker_font_adapter.MyViewHolder> {

    /**
     * Only the size of this raw list is ever read, in getItemCount; its elements are never
     * inspected. It only sets how many rows exist, and the fonts come from the position alone. It
     * must not be null, or getItemCount throws a NullPointerException as soon as the RecyclerView
     * asks for the count.
     */
    ArrayList list;
    /**
     * These three fields are overwritten on every bind and every click rather than being kept per
     * row. After a bind they point at whichever row was bound last, so they are scratch storage
     * and not the state of any one row.
     */
    TextView textview;
    ImageView imageview;
    Typeface typeface;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so before any tap the first
     * row is drawn as selected. It is changed only inside the click listener.
     */
    private int lastclicked;
    /**
     * The Context argument is not stored or used. Row code reaches resources and assets through
     * holder.itemView.getContext() instead.
     */
    public Sticker_font_adapter(ArrayList list, Context context)
    {
        // The list reference itself is kept, so later changes to its size show up after the next
        // notify call, since getItemCount reads it live.
        this.list=list;

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called. A list longer than
        // 43 gives extra rows that fall through to the default branches below.
        return list.size();
    }

    /**
     * Called by RecyclerView for each row as it comes on screen, and for all visible rows after
     * notifyDataSetChanged. The order of work is: label text, highlight, display typeface, then a
     * fresh click listener that captures this bind's position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position){


        // Copying the holder's views into the shared fields lets the switch below use short names.
        // These fields are valid only for the rest of this call, because the next bind overwrites
        // them.
        textview=holder.tv;
        imageview=holder.iv;
                // Every row gets the same text, so rows differ only in the typeface they render it
                // with.
                textview.setText("Font");

        // Holders are recycled, so both branches are needed. Without the reset below, a holder
        // that once showed the highlight would keep it when rebound to another position. For
        // example, after tapping row 3, rows 0 to 2 and 4 onward each pass through the else
        // branch.
        if(lastclicked==position){
            imageview.setBackgroundResource(R.drawable.frame_sel2);
        }
        else{

            // A resource id of 0 removes the background entirely rather than choosing a different
            // drawable.
            imageview.setBackgroundResource(0);

        }

        // Each case builds a new Typeface from the asset file on every bind, with no caching.
        // Scrolling therefore reads font files again for each row that comes into view.
        // Typeface.createFromAsset throws a RuntimeException if the named file is not in assets,
        // so each fN.ttf file here must exist.
        switch (position){

            // Worked example: position 0 loads fonts/f1.ttf. The file number is always the
            // position plus one.
            case 0:

                // The assets come from the row view's own context, which is why the constructor's
                // Context can go unused.
                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f1.ttf");
                textview.setTypeface(typeface);
                break;

            case 1:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f2.ttf");
                textview.setTypeface(typeface);
                break;

            case 2:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f3.ttf");
                textview.setTypeface(typeface);
                break;

            case 3:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f4.ttf");
                textview.setTypeface(typeface);
                break;

            case 4:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f5.ttf");
                textview.setTypeface(typeface);
                break;

            case 5:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f6.ttf");
                textview.setTypeface(typeface);
                break;

            case 6:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f7.ttf");
                textview.setTypeface(typeface);
                break;

            case 7:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f8.ttf");
                textview.setTypeface(typeface);
                break;

            case 8:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f9.ttf");
                textview.setTypeface(typeface);
                break;

            case 9:

                // Position 9 maps to fonts/f10.ttf, the first two-digit file name; the mapping
                // keeps going up by one through f43.
                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f10.ttf");
                textview.setTypeface(typeface);
                break;

            case 10:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f11.ttf");
                textview.setTypeface(typeface);
                break;

            case 11:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f12.ttf");
                textview.setTypeface(typeface);
                break;

            case 12:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f13.ttf");
                textview.setTypeface(typeface);
                break;

            case 13:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f14.ttf");
                textview.setTypeface(typeface);
                break;

            case 14:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f15.ttf");
                textview.setTypeface(typeface);
                break;

            case 15:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f16.ttf");
                textview.setTypeface(typeface);
                break;

            case 16:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f17.ttf");
                textview.setTypeface(typeface);
                break;

            case 17:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f18.ttf");
                textview.setTypeface(typeface);
                break;

            case 18:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f19.ttf");
                textview.setTypeface(typeface);
                break;

            case 19:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f20.ttf");
                textview.setTypeface(typeface);
                break;

            case 20:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f21.ttf");
                textview.setTypeface(typeface);
                break;

            case 21:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f22.ttf");
                textview.setTypeface(typeface);
                break;

            case 22:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f23.ttf");
                textview.setTypeface(typeface);
                break;

            case 23:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f24.ttf");
                textview.setTypeface(typeface);
                break;

            case 24:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f25.ttf");
                textview.setTypeface(typeface);
                break;

            case 25:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f26.ttf");
                textview.setTypeface(typeface);
                break;

            case 26:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f27.ttf");
                textview.setTypeface(typeface);
                break;

            case 27:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f28.ttf");
                textview.setTypeface(typeface);
                break;

            case 28:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f29.ttf");
                textview.setTypeface(typeface);
                break;

            case 29:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f30.ttf");
                textview.setTypeface(typeface);
                break;

            case 30:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f31.ttf");
                textview.setTypeface(typeface);
                break;

            case 31:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f32.ttf");
                textview.setTypeface(typeface);
                break;

            case 32:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f33.ttf");
                textview.setTypeface(typeface);
                break;

            case 33:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f34.ttf");
                textview.setTypeface(typeface);
                break;

            case 34:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f35.ttf");
                textview.setTypeface(typeface);
                break;

            case 35:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f36.ttf");
                textview.setTypeface(typeface);
                break;

            case 36:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f37.ttf");
                textview.setTypeface(typeface);
                break;

            case 37:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f38.ttf");
                textview.setTypeface(typeface);
                break;

            case 38:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f39.ttf");
                textview.setTypeface(typeface);
                break;

            case 39:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f40.ttf");
                textview.setTypeface(typeface);
                break;

            case 40:

                // Position 40 loads f41.ttf. The last handled case is position 42, so a list of
                // exactly 43 entries gives every row its own font.
                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f41.ttf");
                textview.setTypeface(typeface);
                break;

            case 41:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f42.ttf");
                textview.setTypeface(typeface);
                break;

            case 42:

                typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f43.ttf");
                textview.setTypeface(typeface);
                break;

            // Positions 43 and above set no typeface here, so the label keeps whatever typeface
            // its TextView already had. For a recycled holder, that is the font of the row it last
            // showed.
            default:

                break;

        }

        // The listener is attached to the label only, not to holder.itemView or the image, so taps
        // must land on the text to count. A new listener replaces the old one on each bind, so a
        // recycled holder never keeps a stale position.
        textview.setOnClickListener(new View.OnClickListener() {

            // Runs on the main thread when the label is tapped. The steps are: record the
            // selection, apply the matching font to the chosen target view, then refresh all rows
            // so the highlight redraws.
            @Override
            public void onClick(View view) {
                // The position is the one captured when this holder was last bound. This is valid
                // because notifyDataSetChanged below rebinds every row and replaces the listener
                // before the next tap can be handled.
                lastclicked=position;
                // Apply the font to the currently touched text if there is one, otherwise to the main sticker text
                switch (position) {
                    // Each case repeats the display mapping from onBindViewHolder, loading
                    // fonts/f(p+1).ttf again rather than reusing the Typeface already set on the
                    // label.
                    case 0:
                        // The shared typeface field is assigned just before it is read in the same
                        // case, so whatever an earlier bind left in it does not matter here.
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f1.ttf");
                        // The static field is read at tap time, so the target depends on what has
                        // been touched most recently elsewhere in the app, not on anything this
                        // adapter stores. If that field is cleared to null, the next tap falls
                        // through to the main sticker text instead.
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            // MainActivity.stickerTextView has no null check, so this branch
                            // relies on it already being set whenever no text is selected.
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 1:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f2.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 2:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f3.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 3:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f4.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}

                        break;
                    case 4:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f5.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 5:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f6.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 6:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f7.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 7:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f8.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 8:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f9.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 9:
                        // Worked example: tapping row 9 sets lastclicked to 9, loads fonts/f10.ttf
                        // and applies it to the selected text if one exists. After the rebind, row
                        // 9 gets frame_sel2 and every other visible row gets no background.
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f10.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 10:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f11.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 11:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f12.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 12:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f13.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 13:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f14.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 14:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f15.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 15:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f16.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 16:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f17.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 17:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f18.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 18:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f19.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 19:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f20.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 20:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f21.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 21:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f22.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 22:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f23.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 23:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f24.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 24:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f25.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 25:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f26.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 26:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f27.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 27:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f28.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 28:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f29.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 29:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f30.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 30:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f31.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 31:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f32.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 32:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f33.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 33:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f34.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 34:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f35.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 35:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f36.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 36:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f37.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 37:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f38.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 38:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f39.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 39:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f40.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 40:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f41.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 41:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f42.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    case 42:
                        typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/f43.ttf");
                        if(MultiTouchListener_image_text_phtfrm.selectedTextView!=null){
                            MultiTouchListener_image_text_phtfrm.selectedTextView.setTypeface(typeface);}

                        else{
                            MainActivity.stickerTextView.setTypeface(typeface);}
                        break;
                    // A tap on a row at position 43 or higher still updates lastclicked, so the
                    // highlight moves, but no font is applied to any text.
                    default:
                        break;
                }


                // A full refresh is used because two rows change at once: the previously
                // highlighted one loses its frame and the tapped one gains it. The adapter does
                // not keep the old index, so it cannot tell which single rows to update. The
                // refresh also rebinds rows and reloads their display fonts.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The int parameter receives the view type that RecyclerView passes; it is ignored here, so
     * every row uses the same layout whatever its position.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup,int position) {
        // Passing false for attachToRoot is required because RecyclerView adds the row view to its
        // own hierarchy. The parent is still passed so the layout's size attributes are resolved
        // against it.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stickerfont_adapter_layout,viewGroup,false));
    }


    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter
     * instance. It looks up the row's two views once, when the holder is created, so binds reuse
     * them rather than searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        ImageView iv;

        public MyViewHolder(View view){
            super(view);

            // R.id.rec_tv must be a TextView inside stickerfont_adapter_layout. If the id is
            // missing, findViewById returns null and the first bind fails when it sets the label
            // text.
            tv=(TextView) view.findViewById(R.id.rec_tv);
            // R.id.rc_img is the view whose background shows the selection frame. It is cast to
            // ImageView, so the layout must declare it as an ImageView or a subclass, or this cast
            // throws.
            iv=(ImageView) view.findViewById(R.id.rc_img);
        }
    }
}

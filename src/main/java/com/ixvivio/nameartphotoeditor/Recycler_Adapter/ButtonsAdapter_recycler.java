/*
 * Shows a row of thumbnails from an array of drawable resource ids, outlines the selected one, and
 * reports taps to the hosting context. The FrameType given at construction picks which callback of
 * onRecyclerViewClicked_Button a tap reaches, so one adapter class serves dots, frames and
 * backgrounds. Selection lives in lastclicked: a tap stores the position, calls back, then rebinds
 * every row so only that position keeps the highlight.
 */
package com.ixvivio.nameartphotoeditor.Recycler_Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvivio.nameartphotoeditor.MainActivity;
import com.ixvivio.nameartphotoeditor.R;

public class ButtonsAdapter_recycler extends RecyclerView.Adapter<ButtonsAdapter_recycler.MyViewHolder> {

    private int[] images;
    private LayoutInflater inflater;
    /**
     * Used as the Glide context and also cast to onRecyclerViewClicked_Button on each tap, so the
     * context passed in must implement that interface.
     */
    private Context listener;
    /**
     * Index of the highlighted thumbnail, starting at the constructor's last argument so a
     * reopened list can show the earlier choice.
     */
    private int lastclicked=0;
    Temp_values.FrameType type;

    public ButtonsAdapter_recycler(Context context, int[] images, Temp_values.FrameType type, int last) {
        this.images = images;
        init(context,type);
        // Must come after init, which resets lastclicked to 0; swapping the two would lose the
        // caller's selection.
        lastclicked=last;
    }

    private void init(Context context, Temp_values.FrameType type) {
        this.type=type;
        listener=context;
        inflater=LayoutInflater.from(context);
        lastclicked=0;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Every type gets the same highlight: frames_sel on the selected row and resource 0 on the
        // others, which clears the background a recycled holder kept from its previous row.
        switch (type) {
            case DOTS:
                // Only for DOTS, binding also takes the old sticker view out of edit mode when one
                // exists.
                if (MainActivity.mystickerViewOld!=null)
                MainActivity.mystickerViewOld.setInEdit(false);
                if (lastclicked!=position)
                holder.imageView.setBackgroundResource(0);
                else
                    holder.imageView.setBackgroundResource(R.drawable.frames_sel);
                break;
            case FRAMES:
                if (lastclicked!=position)
                holder.imageView.setBackgroundResource(0);

                else
                    holder.imageView.setBackgroundResource(R.drawable.frames_sel);

                break;
            case BGS:
                if (lastclicked!=position)
                holder.imageView.setBackgroundResource(0);

                else
                    holder.imageView.setBackgroundResource(R.drawable.frames_sel);
                break;
        }

        Glide.with(listener).load(images[position]).skipMemoryCache(false).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured at bind time; notifyDataSetChanged below then
                // rebinds all rows, moving the highlight here and clearing the previous one.
                lastclicked=position;
                switch (type) {
                    case DOTS:
                        ((onRecyclerViewClicked_Button)ButtonsAdapter_recycler.this.listener).onDotsClicked(position);
                        break;
                    case FRAMES:
                        ((onRecyclerViewClicked_Button)ButtonsAdapter_recycler.this.listener).onFramesClicked(position);
                        break;
                    case BGS:
                        ((onRecyclerViewClicked_Button)ButtonsAdapter_recycler.this.listener).onBgClicked(position);
                        break;
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        view=inflater.inflate(R.layout.bg_recycle,null);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private final ImageView imageView;

        MyViewHolder(View v){
            super(v);
            imageView=(ImageView) v.findViewById(R.id.iv_recycle);
        }
    }



    public interface onRecyclerViewClicked_Button {
        void onBgClicked(int position);
        void onDotsClicked(int position);
        void onFramesClicked(int position);
    }
}

/*
 * Builds the rows of a single-choice list in which each row shows an image from resourceIds next
 * to its label. The row at index is checked to reflect the saved choice. resourceIds is read at
 * the same position as the label, so it needs at least as many entries as there are labels.
 */
package com.ixvivio.nameartphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
    /**
     * Position of the row to show as checked; a value that matches no position leaves every row
     * unchecked.
     */
    private int index = 0;
    private int[] resourceIds = null;

    public ImageArrayAdapter(Context context, int textViewResourceId,
                             CharSequence[] strings, int[] resourceIds, int index) {
        super(context, textViewResourceId, strings);
        this.index = index;
        this.resourceIds = resourceIds;
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity for this cast. Each row is inflated fresh, so no checked
        // state carries over from a reused view.
        View view = ((Activity) this.getContext()).getLayoutInflater()
                .inflate(R.layout.radiobtn_list_item, parent, false);
        ImageView imgView = (ImageView) view.findViewById(R.id.image);
        imgView.setImageResource(resourceIds[position]);
        CheckedTextView textView = (CheckedTextView) view
                .findViewById(R.id.check);
        textView.setText(this.getItem(position));

        // Set check box state of the previous settings
        if (position == this.index) {
            textView.setChecked(true);
        }

        return view;
    }
}

/*
 * Implements a list preference whose dialog shows an image beside each entry. The constructor
 * reads a string array of file paths, named by the ImageListPreference styleable, and turns each
 * path into a drawable id. onPrepareDialogBuilder then passes those ids, the entries and the
 * position of the stored value to ImageArrayAdapter.
 */
package com.ixvivio.nameartphotoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

public class ImageListPreference extends ListPreference {
    private int[] resourceIds = null;

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load the string array referenced by the last styled attribute
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ImageListPreference);
        // Reads the last of the styleable attributes present in the XML, which must name a string
        // array.
        int index = array.getIndexCount() - 1;
        int resource = array.getResourceId(index, -1);
        Resources res = context.getResources();
        String[] resourceStrings = res.getStringArray(resource);
        resourceIds = new int[resourceStrings.length];

        // Resolve each entry to its resource id
        for (int i = 0; i < resourceStrings.length; i++) {
            // Keeps the text between the first '/' and the last '.', so res/drawable/icon.png
            // gives drawable/icon, which getIdentifier resolves as type/name in this package. An
            // unknown name yields 0, and an entry with no '.' makes substring throw.
            String shortName = resourceStrings[i].substring(
                    resourceStrings[i].indexOf('/') + 1, resourceStrings[i]
                            .lastIndexOf('.'));
            resourceIds[i] = res.getIdentifier(shortName, null, context
                    .getPackageName());
        }

        // Releases the TypedArray once every id has been resolved.
        array.recycle();
    }

    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // The checked row comes from the stored value, with "1" used when nothing is stored yet. A
        // stored value not among the entries gives -1, and then no row is checked.
        ArrayAdapter<CharSequence> arrAdapter = new ImageArrayAdapter(
                getContext(), R.layout.single_list_item, getEntries(),
                resourceIds, findIndexOfValue(getSharedPreferences().getString(getKey(), "1")));
        builder.setAdapter(arrAdapter, this);
        super.onPrepareDialogBuilder(builder);
    }
}

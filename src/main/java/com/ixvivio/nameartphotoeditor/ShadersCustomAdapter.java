package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter that shows one drawable resource ID from arr per cell.
 */
public class ShadersCustomAdapter extends BaseAdapter {

  Context mcontext;
  int[] arr;
  LayoutInflater inflater;

  public ShadersCustomAdapter(Context context, int[] icons) {
    mcontext = context;
    arr = icons;
    inflater = LayoutInflater.from(mcontext);
  }

  @Override
  public int getCount() {
    return arr.length;

  }

  @Override
  public Object getItem(int i) {
    // getItem and getItemId are placeholders. Callers use the position to index their own array
    // instead.
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {

    // A new cell is inflated on every call, ignoring the recycled view that is passed in.
    view = inflater.inflate(R.layout.shaders_gridview_layout, null);

    ImageView img = (ImageView) view.findViewById(R.id.icon);
    img.setImageResource(arr[i]);

    return view;
  }
}

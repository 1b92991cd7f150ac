/*
 * Feeds a GridView one ImageView per drawable id in the given array.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ShadersCustomAdapter extends BaseAdapter {

  Context mcontext;
  int[] icons;
  LayoutInflater inflater;

  public ShadersCustomAdapter(Context context, int[] icons) {
    mcontext = context;
    this.icons = icons;
    inflater = LayoutInflater.from(mcontext);
  }

  @Override
  public int getCount() {
    // The count equals the array length, so getView receives positions 0 to length-1.
    return icons.length;

  }

  @Override
  public Object getItem(int position) {
    // getItem returns null and getItemId returns 0, so click handlers must work from the position.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A new row is inflated on every call and convertView is not reused.
    convertView = inflater.inflate(R.layout.shaders_gridview_layout, null);

    ImageView img = (ImageView) convertView.findViewById(R.id.icon);
    img.setImageResource(icons[position]);

    return convertView;
  }
}

/*
 * Supplies a grid of square image cells: each position shows the drawable at that index of
 * mThumbIds, cropped to fill the cell. The cell side is the screen width divided by 2.2, measured
 * again each time a cell is built.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * <p>Generates <code>ImageView</code>s with the correct
 * image and bounds.
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The grid's position order follows this array, and getItem returns the resource id stored at
     * a position.
     */
    public static final int[] mThumbIds = {

    	R.drawable.nb1,R.drawable.nb2,R.drawable.nb3,R.drawable.nb4,R.drawable.nb5,R.drawable.nb6,R.drawable.nb7,R.drawable.nb8
        ,R.drawable.nb57
        ,R.drawable.nb10,R.drawable.nb0,R.drawable.nb11,
        R.drawable.nb41,R.drawable.nb12,R.drawable.nb13,R.drawable.nb17,R.drawable.nb18,
        R.drawable.nb14,R.drawable.nb15,R.drawable.nb19,R.drawable.nb20,R.drawable.nb21,R.drawable.nb25,
        R.drawable.nb26,R.drawable.nb27,R.drawable.nb28,R.drawable.nb29,
        R.drawable.nb30,R.drawable.nb31,R.drawable.nb32,R.drawable.nb33,R.drawable.nb34,R.drawable.nb35,
        R.drawable.nb38,R.drawable.nb39,R.drawable.nb40,R.drawable.nb42,R.drawable.nb44,R.drawable.nb46,
        R.drawable.nb47,R.drawable.nb49,R.drawable.nb53,R.drawable.nb54,R.drawable.nb55,R.drawable.nb56,
        R.drawable.nb58,R.drawable.nb59,R.drawable.nb61,R.drawable.nb62
        
    };

    public ImageAdapter(Context c) {
    	
        mContext = c;
    }

	

	@Override
	public int getCount() {
		return mThumbIds.length;
	}



	@Override
	public Object getItem(int position) {
		return mThumbIds[position];
	}



	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell cells apart; callers must use the position
		// instead.
		return 0;
	}
	

    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // A new ImageView is made on every call; convertView is not reused.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(mThumbIds[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        DisplayMetrics metrics=new DisplayMetrics();
        
        WindowManager wm=(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display=wm.getDefaultDisplay();
        display.getMetrics(metrics);
        AbsListView.LayoutParams params;
        // Dividing the width by 2.2 fits two cells across with room left over. On a screen 1080
        // pixels wide, 1080/2.2 = 490.9, which is truncated to 490 and used for both width and
        // height.
        double cellSize=(metrics.widthPixels/2.2);
        int pixW=(int)cellSize;
        int pixH=(int)cellSize;
        params=new AbsListView.LayoutParams(pixW, pixH);
        
        imageView.setLayoutParams(params);
        return imageView;

    }

}

/*
 * Shows a preference row with an image and a title taken from its public fields, bound into its
 * own layout. It never reads or writes a saved value.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyImagePreference extends Preference {

	private TextView textV;
	private ImageView imgV;

	/**
	 * Drawable id and text to display. Set them before the row is bound, because onBindView reads
	 * both fields on every bind.
	 */
	public int mImage;
	public String title;

	private PreferenceActivity parent;

	public MyImagePreference(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public MyImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyImagePreference(Context context) {
		super(context);

	}

	@Override
	protected void onBindView(View view) {

		super.onBindView(view);

		// The bound layout must contain recommend_image and recommend_text; both views are looked
		// up again on every bind.
		imgV = (ImageView) view.findViewById(R.id.recommend_image);
		textV = (TextView) view.findViewById(R.id.recommend_text);

		imgV.setImageResource(mImage);
		textV.setText(title);
	}

	@Override
	public boolean isPersistent() {
		// Returning false keeps this preference from storing a value in shared preferences.
		return false;
	}

}

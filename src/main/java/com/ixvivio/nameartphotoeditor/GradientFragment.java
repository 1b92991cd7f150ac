/*
 * Lets the user pick a two-color vertical gradient for the main text held by Text_Activity. The
 * list shows ten rows, and each row draws the current text with its own preset gradient. Tapping a
 * row builds the same preset and sets it as the shader on maintext's paint. The autochange button
 * does the same with two random colors. The adapter keeps the row text in step with change_text
 * through a single TextWatcher, which onDestroyView removes. The linearGradient and shader fields
 * are overwritten by the click handlers and by every row the adapter draws, so they hold whichever
 * gradient was built last.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Random;

public class GradientFragment extends Fragment{
	ImageButton autochange;
	private ListView list_view;
	private Gradient_Adapter gradient_adapter;
	ArrayList textList = new ArrayList();
	public TextView textView;
	/**
	 * Written by every click and by each row draw in the adapter, so after the list redraws it
	 * holds the last row's gradient rather than the one applied to maintext.
	 */
	Shader shader;
	LinearGradient linearGradient;
	Text_Activity textActivity;
	/**
	 * Palette of 23 hex colors. Rows 5 to 9 read fixed indexes from it, so reordering it changes
	 * those presets, and shortening it below 13 entries makes row 8 throw.
	 */
	String[] colorHexes=new String[] {"#3F51B5", "#FF4081","#000000","#FFFF00","#FF4500","#FF00FF","#DC143C",
			"#C71585","#BA55D3","#000080","#006400","#00BFFF","#191970","#8B4513",
			"#F0DC82","#FF007F","#DE5D83","#FF9966","#7FFFD4","#008B8B","#872657","#FF1C00","#002147"};
	
	/**
	 * Builds a fully opaque color with each channel drawn uniformly from 0 to 255, because
	 * nextInt(256) excludes 256.
	 */
	private int getRandomColor() {
		Random rand = new Random();
		int r=rand.nextInt(256);
		int g=rand.nextInt(256);
		int b=rand.nextInt(256);
		return Color.argb(255, r, g, b);
	}
	
	@Override
    public void onAttach(Context context) {
        super.onAttach(context);
 
        // The cast succeeds only when the host activity is a Text_Activity; otherwise the
        // exception is swallowed and textActivity stays null.
        try {
            textActivity = (Text_Activity) getActivity();
        } catch (ClassCastException e) {
 
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gradient_tab, container, false);
	autochange=(ImageButton)view.findViewById(R.id.autochange);
	autochange.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Plays the bounce animation on the button itself as tap feedback before the new
			// gradient is applied.
			autochange.startAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.bounce));
			Random rand = new Random();
		    int int_Startcolor=rand.nextInt(colorHexes.length);
		    int int_Endcolor=rand.nextInt(colorHexes.length);
		   
		    // Both ends are fresh random colors, independent of the palette, so each tap gives a
		    // new gradient.
		    int[] mColors = new int[]{getRandomColor(),getRandomColor()};
		   	        float[] mPositions = new float[]{0, 1};
		    
		    // The gradient runs down the y axis from 0 to 50 pixels, and MIRROR reflects it beyond
		    // that, so the colors run back on taller text: y=0 and y=100 get the start color, y=50
		    // the end color, and y=75 the midpoint.
		    linearGradient = new LinearGradient(0, 0, 0, 50, mColors, mPositions, Shader.TileMode.MIRROR);
			shader=linearGradient;
			// The shader replaces the paint's plain color for the text fill. The invalidate call
			// is needed because changing the paint alone does not redraw the view.
			Text_Activity.maintext.getPaint().setShader(shader);
			Text_Activity.maintext.invalidate();
		}
	});
	// Ten rows, indexes 0 to 9, one per switch case; the list length and the cases must stay in
	// step. The list is refilled each time the view is created.
	textList.clear();
	for (int i = 0; i <= 9; i++) {
	
		// Each entry is the same string, the current main text. getView reads neither these
		// entries nor textList, so they only set the row count.
		textList.add(Text_Activity.maintext.getText().toString());
		}
		list_view = (ListView) view.findViewById(R.id.gradient_listview);
			// The fragment is passed in explicitly so the adapter can reach its activity, its
			// palette and the shared gradient fields.
			gradient_adapter = new Gradient_Adapter(GradientFragment.this,
					getActivity(), android.R.layout.simple_list_item_single_choice,
					textList);
			list_view.setAdapter(gradient_adapter);
			gradient_adapter.notifyDataSetChanged();
			
			
			
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
						
					// Each position selects a fixed preset. The same colors appear in the
					// adapter's getView switch, so a change here must be mirrored there or the row
					// preview will not match what tapping applies.
					switch (position) {
					case 0:
						
						int[] mColors0 = new int[]{Color.DKGRAY,Color.CYAN};
						
						float[] mPositions0 = new float[]{0, 1};
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors0, mPositions0, Shader.TileMode.MIRROR);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						break;
					case 1:
						
						int color21= Color.parseColor("#DD5E89");
						int color22= Color.parseColor("#F7BB97");
						int[] mColors = new int[]{color21,color22};
						
						float[] mPositions = new float[]{0, 1};
						Shader.TileMode mode = Shader.TileMode.MIRROR;
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors, mPositions, mode);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						break;
					case 2:
						int color31 = Color.parseColor("#4CB8C4");
						int color32 = Color.parseColor("#3CD3AD");
						int[] mColors2 = new int[]{color31,color32};
						
						float[] mPositions2 = new float[]{0, 1};
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors2, mPositions2, Shader.TileMode.MIRROR);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						break;
					case 3:
						int color41 = Color.parseColor("#1D2B64");
						int color42 = Color.parseColor("#F8CDDA");
						int[] mColors3 = new int[]{color41,color42};
						
						float[] mPositions3 = new float[]{0, 1};
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors3, mPositions3, Shader.TileMode.MIRROR);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						break;
						
					case 4:
						
						int color51 = Color.parseColor("#FF512F");
						int color52 = Color.parseColor("#F09819");
						int[] mColors4 = new int[]{color51,color52};
						
						float[] mPositions4 = new float[]{0, 1};
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors4, mPositions4, Shader.TileMode.MIRROR);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						break;
					case 5:
						
						
						
						// From here on the colors come from colorHexes by index: row 5 uses
						// entries 1 and 2, row 6 uses entries 3 and 4, and row 7 uses entries 5
						// and 6.
						int color61 = Color.parseColor(colorHexes[1]);
						int color62 = Color.parseColor(colorHexes[2]);
						int[] mColors5 = new int[]{color61,color62};
						
						float[] mPositions5 = new float[]{0, 1};
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors5, mPositions5, Shader.TileMode.MIRROR);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						
						break;
					case 6:
						int color71 = Color.parseColor(colorHexes[3]);
						int color72 = Color.parseColor(colorHexes[4]);
						int[] mColors6 = new int[]{color71,color72};
						
						float[] mPositions6 = new float[]{0, 1};
						linearGradient = new LinearGradient(0, 0, 0, 50, mColors6, mPositions6, Shader.TileMode.MIRROR);
						shader=linearGradient;
						Text_Activity.maintext.getPaint().setShader(shader);
						Text_Activity.maintext.invalidate();
						
					break;
						case 7:
							
							
							
							int color81 = Color.parseColor(colorHexes[5]);
							int color82 = Color.parseColor(colorHexes[6]);
							int[] mColors7 = new int[]{color81,color82};
							
							float[] mPositions7 = new float[]{0, 1};
							linearGradient = new LinearGradient(0, 0, 0, 50, mColors7, mPositions7, Shader.TileMode.MIRROR);
							shader=linearGradient;
							Text_Activity.maintext.getPaint().setShader(shader);
							Text_Activity.maintext.invalidate();
							
							break;
						case 8:
							
							
							
							// Row 8 pairs entry 12 with entry 8 rather than two neighbouring
							// entries; row 9 then uses entries 9 and 10.
							int color91 = Color.parseColor(colorHexes[12]);
							int color92 = Color.parseColor(colorHexes[8]);
							int[] mColors8 = new int[]{color91,color92};
							
							float[] mPositions8 = new float[]{0, 1};
							linearGradient = new LinearGradient(0, 0, 0, 50, mColors8, mPositions8, Shader.TileMode.MIRROR);
							shader=linearGradient;
							Text_Activity.maintext.getPaint().setShader(shader);
							Text_Activity.maintext.invalidate();
							
							break;
						case 9:
							
							
							
							int color01 = Color.parseColor(colorHexes[9]);
							int color02 = Color.parseColor(colorHexes[10]);
							int[] mColors9 = new int[]{color01,color02};
							
							float[] mPositions9 = new float[]{0, 1};
							linearGradient = new LinearGradient(0, 0, 0, 50, mColors9, mPositions9, Shader.TileMode.MIRROR);
							shader=linearGradient;
							Text_Activity.maintext.getPaint().setShader(shader);
							Text_Activity.maintext.invalidate();
							
							break;
					
					// Positions outside 0 to 9 leave the text unchanged; with ten rows this case
					// is not reached.
					default:
						break;
					}
				}
			});
		
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the adapter's watcher so that later edits in change_text no longer update rows
		// or refresh the list of a destroyed view. gradient_adapter is assigned in onCreateView,
		// so that must have run first.
		Text_Activity.change_text.removeTextChangedListener(gradient_adapter.watcher);
	}
	
	
	/**
	 * Builds each list row from gradient_list_layout1, showing the current name painted with the
	 * preset gradient for that position.
	 */
	public class Gradient_Adapter extends ArrayAdapter {
		private Context context;
		/**
		 * The one watcher this adapter adds to change_text, when its first row is drawn.
		 */
		TextWatcher watcher;
		/**
		 * Gives access to the fragment's activity, its palette and the shared linearGradient and
		 * shader fields.
		 */
		final GradientFragment fragment;
 
		@SuppressWarnings({ "unchecked", "null" })
		public Gradient_Adapter(GradientFragment fragment,Context context, int simpleListItem1, ArrayList arrayList) {
			super(context, simpleListItem1, arrayList);
			this.fragment=fragment;
			this.context = context;
			
		}
 
		
 
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
			
		}
 
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			return getDropDownView(position, convertView, parent);
		}
 
		/**
		 * Inflates a new row on every call and ignores convertView, so each redraw also reassigns
		 * the fragment's textView and rebuilds that row's gradient.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
 
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			
 				View row = inflater.inflate(R.layout.gradient_list_layout1, parent,
 						false);
 				// Stored in the fragment's field, so it always refers to the most recently built row
 				// and the watcher below updates only that view.
 				textView = (TextView) row.findViewById(R.id.gradient_font1);
 				// Starts from maintext's text; the check below replaces it with a placeholder when
 				// change_text is empty.
 				textView.setText(Text_Activity.maintext.getText().toString());
 				
 				
				
			// While nothing is typed in change_text, the rows show a sample name instead of the
			// main text.
			if(Text_Activity.change_text.getText().toString().length()==0) {
				textView.setText("Your Name");
			}
				// One watcher is added when the first row is drawn and removed with the view.
				if (watcher == null) Text_Activity.change_text.addTextChangedListener(watcher = new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Mirrors the typed text into the most recently built row's view, then
						// asks the list to redraw.
						textView.setText(Text_Activity.change_text.getText().toString());
						
						
						// Refreshing the list rebuilds rows, which reuse this watcher.
						fragment.gradient_adapter.notifyDataSetChanged();
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						// Sets the same text again once the edit is complete, so that row ends
						// with change_text's final contents.
						textView.setText(Text_Activity.change_text.getText().toString());
						
						
					}
				});
				 // Applies the position's preset to this row's own paint as a preview. The colors
				 // must match the switch in the click listener.
				 switch (position) {
					case 0:
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, new int[]{Color.DKGRAY,Color.CYAN}, new float[]{0, 1}, Shader.TileMode.MIRROR);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						textView.invalidate();
						break;
					case 1:
						
						int color21= Color.parseColor("#DD5E89");
						int color22= Color.parseColor("#F7BB97");
						int[] mColors = new int[]{color21,color22};
						
						float[] mPositions = new float[]{0, 1};
						Shader.TileMode mode = Shader.TileMode.MIRROR;
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors, mPositions, mode);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						break;
					case 2:
						int color31 = Color.parseColor("#4CB8C4");
						int color32 = Color.parseColor("#3CD3AD");
						int[] mColors2 = new int[]{color31,color32};
						
						float[] mPositions2 = new float[]{0, 1};
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors2, mPositions2, Shader.TileMode.MIRROR);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						break;
					case 3:
						int color41 = Color.parseColor("#1D2B64");
						int color42 = Color.parseColor("#F8CDDA");
						int[] mColors3 = new int[]{color41,color42};
						
						float[] mPositions3 = new float[]{0, 1};
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors3, mPositions3, Shader.TileMode.MIRROR);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						break;
						
					case 4:
						
						int color51 = Color.parseColor("#FF512F");
						int color52 = Color.parseColor("#F09819");
						int[] mColors4 = new int[]{color51,color52};
						
						float[] mPositions4 = new float[]{0, 1};
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors4, mPositions4, Shader.TileMode.MIRROR);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						break;
					case 5:
						
						int color61 = Color.parseColor(fragment.colorHexes[1]);
						int color62 = Color.parseColor(fragment.colorHexes[2]);
						int[] mColors5 = new int[]{color61,color62};
						
						float[] mPositions5 = new float[]{0, 1};
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors5, mPositions5, Shader.TileMode.MIRROR);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						
						break;
					case 6:
						int color71 = Color.parseColor(fragment.colorHexes[3]);
						int color72 = Color.parseColor(fragment.colorHexes[4]);
						int[] mColors6 = new int[]{color71,color72};
						
						float[] mPositions6 = new float[]{0, 1};
						fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors6, mPositions6, Shader.TileMode.MIRROR);
						fragment.shader=fragment.linearGradient;
						textView.getPaint().setShader(fragment.shader);
						
					break;
						case 7:
							int color81 = Color.parseColor(fragment.colorHexes[5]);
							int color82 = Color.parseColor(fragment.colorHexes[6]);
							int[] mColors7 = new int[]{color81,color82};
							
							float[] mPositions7 = new float[]{0, 1};
							fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors7, mPositions7, Shader.TileMode.MIRROR);
							fragment.shader=fragment.linearGradient;
							textView.getPaint().setShader(fragment.shader);
							
							break;
						case 8:
							int color91 = Color.parseColor(fragment.colorHexes[12]);
							int color92 = Color.parseColor(fragment.colorHexes[8]);
							int[] mColors8 = new int[]{color91,color92};
							
							float[] mPositions8 = new float[]{0, 1};
							fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors8, mPositions8, Shader.TileMode.MIRROR);
							fragment.shader=fragment.linearGradient;
							textView.getPaint().setShader(fragment.shader);
							
							break;
						case 9:
							int color01 = Color.parseColor(fragment.colorHexes[9]);
							int color02 = Color.parseColor(fragment.colorHexes[10]);
							int[] mColors9 = new int[]{color01,color02};
							
							float[] mPositions9 = new float[]{0, 1};
							fragment.linearGradient = new LinearGradient(0, 0, 0, 50, mColors9, mPositions9, Shader.TileMode.MIRROR);
							fragment.shader=fragment.linearGradient;
							textView.getPaint().setShader(fragment.shader);
							
							break;
					
					default:
						break;
					}
			
				
				
			
			return row;
			
			
		}
		
	}

}

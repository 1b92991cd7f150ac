/*
 * Shows a list of 39 rows, each previewing the name text in one bundled font, and applies the font
 * of a tapped row to Text_Activity.maintext. onCreateView fills the backing list with 39 copies of
 * the main text, builds the inner adapter and sets a click listener. The adapter's getView draws
 * each row in the font for its position, and on its first call attaches one TextWatcher to
 * Text_Activity.change_text so typing refreshes the rows; onDestroyView detaches that watcher. The
 * click listener and getView share one position-to-font mapping and both write the fragment's
 * font_typeface field. The static maintext and change_text views must be set before this
 * fragment's view is created.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Reads and writes the host activity's static text views directly. Its own fields hold the list,
 * its adapter and the last typeface loaded. The inner adapter also writes into these fields.
 */
public class FontFragment extends Fragment {

    /**
     * Found in onCreateView from the inflated font_tab layout, so it refers to a view that exists
     * only while the fragment's view exists.
     */
    private ListView list_view;
    /**
     * Assigned in getView each time a row is drawn, so it refers to the most recently drawn row.
     */
    public TextView textView;
    /**
     * Created in onCreateView. onDestroyView reads it again to reach the watcher, and that watcher
     * reaches it through fragment.adapter to request a redraw.
     */
    private Fonts_Fragment_Adapter adapter;
    /**
     * Both the click listener and the adapter's getView write this field, so it holds whichever
     * font was loaded last: a tapped font, or the font of the row drawn most recently. Each writer
     * uses the value right after storing it.
     */
    private Typeface font_typeface;
    /**
     * Raw list backing the adapter. Its size, 39, sets how many rows the ListView shows, one for
     * each font position from 0 to 38.
     */
    ArrayList texts = new ArrayList();
    Text_Activity activity;

    /**
     * Called when the fragment is attached to its host. The super call has to come first, as
     * Fragment requires.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host activity is not a Text_Activity, the exception is only printed and
            // activity stays null. This fragment reads the main text through the static
            // Text_Activity members instead, so it does not depend on this field.
            activity = (Text_Activity) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the list in a fixed order: fill texts, find the ListView, create and attach the
     * adapter, then set the click handler. onDestroyView later reads the adapter created here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false as attachToRoot leaves attaching the view to the fragment manager. The
        // container only supplies layout parameters.
        View view = inflater.inflate(R.layout.font_tab, container, false);


        // texts is a field that outlives the view, so clearing it first keeps the list at 39
        // entries when the view is recreated. Without the clear, a second creation would leave 78
        // entries and 78 rows.
        texts.clear();
        // The bound 38 is inclusive, giving 39 entries, which matches the 39 cases (0 to 38) in
        // both font switches below. A row past 38 would match no case.
        for (int i = 0; i <= 38; i++) {
            // This reads Text_Activity.maintext statically, so Text_Activity must already have set
            // it before this view is created, or this call fails. The list is refilled each time
            // the view is created.
            texts.add(Text_Activity.maintext.getText().toString());
        }
        // The cast relies on font_listview in the font_tab layout being a ListView.
        list_view = (ListView) view.findViewById(R.id.font_listview);

        // The adapter receives this fragment so it can reach getActivity and the shared fields.
        // getView inflates font_list_layout1 for every row itself, rather than the layout resource
        // passed here.
        adapter = new Fonts_Fragment_Adapter(this, getActivity(), android.R.layout.simple_list_item_single_choice, texts);
        list_view.setAdapter(adapter);
        // Requests a redraw. Rows are drawn on a later layout pass, and the first getView call is
        // what attaches the watcher to change_text.
        adapter.notifyDataSetChanged();

        // Maps the tapped row position p to the asset fonts/f(p+1).ttf and applies it to the main
        // text, so the font applied is the one that row previews. For example, tapping position 9
        // loads fonts/f10.ttf. Each tap creates a new Typeface from the assets.
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no default branch, so a position outside 0 to 38 changes nothing.
                switch (position) {
                    // Position 0 is the first row and loads f1.ttf, the same file that getView
                    // uses to draw that row.
                    case 0: {
                        // getActivity() is called at tap time, so the assets come from the
                        // activity the fragment is attached to when the row is tapped.
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f1.ttf");
                        // Only the main text's typeface changes here. The row labels keep the
                        // fonts that getView gave them.
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 1: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f2.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 2: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f3.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 3: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f4.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 4: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f5.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 5: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f6.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 6: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f7.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 7: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f8.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 8: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f9.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 9: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f10.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    // The offset of one holds in every case: position 10 loads f11.ttf.
                    case 10: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f11.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 11: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f12.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 12: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f13.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 13: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f14.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 14: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f15.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 15: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f16.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 16: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f17.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 17: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f18.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 18: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f19.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 19: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f20.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 20: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f21.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 21: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f22.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 22: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f23.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 23: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f24.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 24: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f25.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 25: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f26.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 26: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f27.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 27: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f28.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 28: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f29.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 29: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f30.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 30: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f31.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 31: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f32.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 32: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f33.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 33: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f34.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 34: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f35.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 35: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f36.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 36: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f37.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    case 37: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f38.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }
                    // Position 38, the last case, loads f39.ttf and matches the last of the 39
                    // entries added to texts.
                    case 38: {
                        font_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/f39.ttf");
                        Text_Activity.maintext.setTypeface(font_typeface);
                        break;
                    }

                }
            }
        });

        // The returned view holds the list, and the fragment manager places it in the container.
        return view;
    }

    /**
     * Detaches the adapter's watcher from change_text. After this, typing no longer writes into
     * this list's rows or calls notifyDataSetChanged on its adapter, even though change_text stays
     * alive on the activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Text_Activity.change_text.removeTextChangedListener(adapter.watcher);
    }

    /**
     * As an inner class, it writes the enclosing fragment's textView field without qualification
     * and reaches font_typeface through the fragment reference. Each row shows the main text, or a
     * placeholder, drawn in the font for its position.
     */
    public class Fonts_Fragment_Adapter extends ArrayAdapter {
        /**
         * This starts at 0. Nothing reads or changes it.
         */
        int selectedIndex = 0;
        /**
         * The one watcher this adapter adds to change_text, when its first row is drawn.
         */
        TextWatcher watcher;
        /**
         * The fragment that owns this adapter. getView uses it for the host activity, the asset
         * manager and the shared font_typeface field, and the watcher uses it to reach the
         * adapter.
         */
        final FontFragment fragment;
        private Context context;

        /**
         * arrayList becomes the adapter's backing data, so its size sets the row count that
         * ArrayAdapter reports to the ListView.
         */
        public Fonts_Fragment_Adapter(FontFragment fragment, Context context, int resource, ArrayList arrayList) {
            super(context, resource, arrayList);
            this.fragment = fragment;
            this.context = context;
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            return getDropDownView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Builds the row for one position: inflate a fresh row, set its text, attach the shared
         * watcher on first use, then set the font for that position. The ListView calls this for
         * each visible row, and again for the visible rows after each notifyDataSetChanged.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // A new row is inflated on every call and replaces the recycled convertView, so each
            // call returns a distinct view. Passing false leaves adding the row to the ListView.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.font_list_layout1, parent, false);
            // This overwrites the fragment's field, so after a layout pass it points to whichever
            // row was drawn last.
            textView = (TextView) convertView.findViewById(R.id.text_font1);
            // Row text comes from maintext, not from the texts list, so every row shows the same
            // string.
            textView.setText(Text_Activity.maintext.getText().toString());
            // The placeholder depends on change_text, not maintext. When change_text is empty, the
            // row shows Your Name whatever maintext holds.
            if (Text_Activity.change_text.getText().toString().length() == 0) {
                textView.setText("Your Name");
            }
            // One listener is attached to change_text when the first row is drawn; redraws after
            // notifyDataSetChanged reuse it.
            if (watcher == null) Text_Activity.change_text.addTextChangedListener(watcher = new TextWatcher() {

                // Nothing is needed before an edit, but TextWatcher requires this method.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // textView is the fragment's field, so this writes into the row that was
                    // inflated most recently, not necessarily the row whose getView added this
                    // listener.
                    // Calling notifyDataSetChanged afterwards asks the list to redraw every
                    // visible row from the current main text.
                    textView.setText(Text_Activity.change_text.getText().toString());
                    fragment.adapter.notifyDataSetChanged();
                }

                // Runs after onTextChanged for the same edit and sets the same change_text string
                // on textView again.
                @Override
                public void afterTextChanged(Editable s) {
                    textView.setText(Text_Activity.change_text.getText().toString());
                }
            });

            // Uses the same mapping as the click listener: position p gets fonts/f(p+1).ttf, so
            // row 4 is drawn with f5.ttf. A Typeface is created from the assets on every row draw,
            // and each draw overwrites the fragment's font_typeface.
            switch (position) {
                // Row 0 previews f1.ttf, which is the font a tap on row 0 applies to the main
                // text.
                case 0: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f1.ttf");
                    // Sets the font on this row's TextView only. The main text keeps its font
                    // until a row is tapped.
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 1: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f2.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 2: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f3.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 3: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f4.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 4: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f5.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 5: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f6.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 6: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f7.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 7: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f8.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 8: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f9.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                // Position 9 draws with f10.ttf, the first two-digit file name. Sorting the files
                // by name would not follow row order.
                case 9: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f10.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 10: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f11.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 11: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f12.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 12: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f13.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 13: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f14.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 14: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f15.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 15: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f16.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 16: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f17.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 17: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f18.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 18: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f19.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 19: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f20.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 20: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f21.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 21: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f22.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 22: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f23.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 23: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f24.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 24: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f25.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 25: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f26.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 26: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f27.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 27: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f28.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 28: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f29.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 29: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f30.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 30: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f31.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 31: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f32.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 32: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f33.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 33: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f34.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 34: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f35.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 35: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f36.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 36: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f37.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                case 37: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f38.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }
                // The last row, position 38, previews f39.ttf.
                case 38: {
                    fragment.font_typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/f39.ttf");
                    textView.setTypeface(fragment.font_typeface);
                    break;
                }

            }
            // Returns the newly inflated row with its text and font set. The fragment's textView
            // field now refers to this row until the next getView call.
            return convertView;
        }
    }
}

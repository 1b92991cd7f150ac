/*
 * Shows a pager of sticker pages under a tab strip and restyles each tab's label as it gains or
 * loses selection. onCreate sets up the toolbar and builds the pager adapter. It links the
 * TabLayout to the ViewPager, then gives tabs 0 to 11 a custom TextView with a label and an icon
 * above it: tab 0 in the selected style, the rest in the unselected style. A listener added last
 * rebuilds a tab's view whenever that tab is selected or unselected, switching between a bold,
 * accent-coloured, size 15 look and a normal, darker look with a matching icon. The static
 * activity field exposes the live instance, and both the back key and the toolbar's up arrow close
 * the screen with the same slide animation.
 */
package com.ixvivio.nameartphotoeditor.stickersnew;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvivio.nameartphotoeditor.R;
import com.ixvivio.nameartphotoeditor.Transformations.CubeOutTransformer;

public class Stickers_Activity extends AppCompatActivity {
    /**
     * This holds the most recently created instance, set in onCreate and cleared when that
     * instance is destroyed.
     */
    public static AppCompatActivity activity;
    /**
     * Scratch reference reused for every tab view built in onCreate and in onTabSelected. After
     * onCreate it points at tab 11's view, and each selection then overwrites it with the newly
     * selected tab's view. onTabUnselected builds its views in a local of the same name, so it
     * never changes this field.
     */
    TextView view;

    /**
     * Both are looked up once in onCreate and read later by the tab listener, which fetches tabs
     * from tablayout by index.
     */
    TabLayout tablayout;
    ViewPager pager;

    /**
     * Clears the shared reference only while it still points at this instance. If a newer
     * Stickers_Activity has already run onCreate and replaced it, that newer reference survives
     * this older instance's destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) activity = null;
    }

    /**
     * The default handling finishes the activity. overridePendingTransition then replaces the
     * animation of that finish with the slide pair, the same pair the up arrow uses in
     * onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Marked as needing API 17 because setCompoundDrawablesRelativeWithIntrinsicBounds, used for
     * every tab icon here and in the listener declared inside this method, exists only from that
     * level.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.stick_activity);
        // Published right after the content view is set and before the rest of setup, so other
        // code can reach this instance through the static field while it is still being
        // configured.
        Stickers_Activity.activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar_stickers);
        // Once setSupportActionBar has made this toolbar the action bar, the calls below configure
        // it. The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.stickers_titel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.arrow_back);
        toolbar.setTitleTextColor(Color.WHITE);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        pager = (ViewPager) findViewById(R.id.pager);
        // getTabCount is read before setupWithViewPager, so it counts only the tabs present in the
        // layout at this point. setupWithViewPager below then clears the strip and adds one tab
        // per adapter page, so the adapter's page count decides how many tabs exist afterwards.
        Pager_stickers_adapter adapter = new Pager_stickers_adapter(getSupportFragmentManager(), tablayout.getTabCount());
        pager.setAdapter(adapter);
        // Passing true asks the pager to draw page views from last to first while the transformer
        // animates them.
        pager.setPageTransformer(true, new CubeOutTransformer());
        // Every index from 0 to 11 must have a tab after this call. If the adapter supplies fewer
        // than twelve pages, getTabAt returns null for a missing index and the setCustomView call
        // on it throws. setupWithViewPager also registers its own listener that moves the pager
        // when a tab is tapped.
        tablayout.setupWithViewPager(pager);
        // The indicator height is in pixels, so its on-screen thickness varies with screen
        // density.
        tablayout.setSelectedTabIndicatorHeight(5);
        // Same colour the selected label uses below, so the indicator and the selected text match.
        tablayout.setSelectedTabIndicatorColor(Color.parseColor("#EC5623"));

        // For first tab
        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        // Tab 0 gets the selected look up front because the pager starts on page 0. That first
        // selection happens before the listener at the end of onCreate is registered, so the
        // listener would never style it.
        view.setText(R.string.wishes);
        view.setTextColor(Color.parseColor("#EC5623"));

        // Text size is set only in the selected style. Unselected views keep whatever size the
        // tabtext layout gives them, so a label switches between that size and 15sp as its tab
        // changes state.
        view.setTextSize(15);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        // In the relative variant the four slots are start, top, end and bottom, and 0 leaves a
        // slot empty. The icon therefore sits above the label at its intrinsic size.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.wish_select, 0, 0);
        // Inflation used a null root, so the view has no parent until the tab adopts it here.
        tablayout.getTabAt(0).setCustomView(view);

        // Each remaining tab repeats the same steps in the unselected style: normal serif, the
        // unselected colour and its _unselect1 icon. Inflating through the application context
        // means the application's theme, not this activity's, applies to these views.
        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.sd);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.sd_unselect1, 0, 0);
        tablayout.getTabAt(1).setCustomView(view);


        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.bd);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bd_unselect1, 0, 0);
        tablayout.getTabAt(2).setCustomView(view);


        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.love);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.love_unselect1, 0, 0);
        tablayout.getTabAt(3).setCustomView(view);


        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.flowers);
        // Only this initial view of tab 4 gets a content description. The views the listener
        // builds for position 4 don't set one, so the description lasts only until the listener
        // first rebuilds that tab.
        view.setContentDescription("Flowers");
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));

        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.flower_unselect1, 0, 0);

        tablayout.getTabAt(4).setCustomView(view);


        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.birds);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bird_unselect1, 0, 0);
        tablayout.getTabAt(5).setCustomView(view);


        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.cartoon);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.cartoon_unselect1, 0, 0);

        tablayout.getTabAt(6).setCustomView(view);

        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.feathers);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.feather_unselect1, 0, 0);
        tablayout.getTabAt(7).setCustomView(view);

        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.fruits);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.fruit_unselect1, 0, 0);
        tablayout.getTabAt(8).setCustomView(view);


        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.smiley);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.smiley_unselect1, 0, 0);
        tablayout.getTabAt(9).setCustomView(view);

        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.toys);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.toy_unselect1, 0, 0);
        tablayout.getTabAt(10).setCustomView(view);

        view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        view.setText(R.string.animals);
        view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#393738"));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.animal_unselect1, 0, 0);
        // Index 11 is the last tab given a custom view. Any tab past it keeps the default view
        // setupWithViewPager created from the adapter's page title.
        tablayout.getTabAt(11).setCustomView(view);

        // Subclassing ViewPagerOnTabSelectedListener and calling super keeps the base behaviour of
        // moving the pager to the chosen tab's page, then adds restyling on top. onTabReselected
        // is not overridden, so tapping the current tab only runs the base class and leaves its
        // view unchanged.
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // super moves the pager to this tab's position before the tab's view is swapped
                // below.
                super.onTabSelected(tab);

                // The twelve position checks are separate ifs rather than else-ifs, but a position
                // matches at most one, so only the selected tab is rebuilt. Each branch inflates a
                // fresh TextView in the selected style instead of editing the old one: bold serif,
                // size 15, the accent colour and that tab's select drawable.
                if (tab.getPosition() == 0) {
                    // Assigns to the outer field, so after this branch the field holds the
                    // selected tab's view.
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.wishes);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));

                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.wish_select, 0, 0);
                    // getTabAt(0) is the same tab passed in, since this branch runs only for
                    // position 0. Its old custom view is cleared first, and then the new one is
                    // installed.
                    tablayout.getTabAt(0).setCustomView(null);
                    tablayout.getTabAt(0).setCustomView(view);
                }
                // Each tab's selected and unselected drawables are named separately in this
                // method, in onTabUnselected and in onCreate. Changing a tab's icon or label
                // therefore means editing all three places for that position.
                if (tab.getPosition() == 1) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.sd);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setTextSize(15);
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.sd_select, 0, 0);
                    tablayout.getTabAt(1).setCustomView(null);
                    tablayout.getTabAt(1).setCustomView(view);

                }
                if (tab.getPosition() == 2) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.bd);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setTextSize(15);
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bd_select, 0, 0);
                    tablayout.getTabAt(2).setCustomView(null);
                    tablayout.getTabAt(2).setCustomView(view);

                }
                if (tab.getPosition() == 3) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.love);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.love_select, 0, 0);
                    tablayout.getTabAt(3).setCustomView(null);
                    tablayout.getTabAt(3).setCustomView(view);

                }
                if (tab.getPosition() == 4) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.flowers);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.flower_select, 0, 0);
                    tablayout.getTabAt(4).setCustomView(null);
                    tablayout.getTabAt(4).setCustomView(view);

                }
                if (tab.getPosition() == 5) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.birds);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.birds_select, 0, 0);
                    tablayout.getTabAt(5).setCustomView(null);
                    tablayout.getTabAt(5).setCustomView(view);

                }
                if (tab.getPosition() == 6) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.cartoon);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.cartoon_select, 0, 0);
                    tablayout.getTabAt(6).setCustomView(null);
                    tablayout.getTabAt(6).setCustomView(view);

                }
                if (tab.getPosition() == 7) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.feathers);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.feather_select, 0, 0);
                    tablayout.getTabAt(7).setCustomView(null);
                    tablayout.getTabAt(7).setCustomView(view);

                }
                if (tab.getPosition() == 8) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.fruits);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.fruit_select, 0, 0);
                    tablayout.getTabAt(8).setCustomView(null);
                    tablayout.getTabAt(8).setCustomView(view);

                }
                if (tab.getPosition() == 9) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.smiley);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));

                    // Position 9 shows sticker_select while selected and smiley_unselect1
                    // otherwise. The pair is chosen per branch, not derived from the label.
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.sticker_select, 0, 0);
                    tablayout.getTabAt(9).setCustomView(null);
                    tablayout.getTabAt(9).setCustomView(view);

                }
                if (tab.getPosition() == 10) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.toys);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.toys_select, 0, 0);
                    tablayout.getTabAt(10).setCustomView(null);
                    tablayout.getTabAt(10).setCustomView(view);

                }
                // Position 11 is the last branch. A tab at 12 or beyond would still switch pages
                // through super but would never be restyled.
                if (tab.getPosition() == 11) {
                    view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.animals);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));

                    view.setTextSize(15);
                    view.setTextColor(Color.parseColor("#EC5623"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.animal_select, 0, 0);
                    tablayout.getTabAt(11).setCustomView(null);
                    tablayout.getTabAt(11).setCustomView(view);

                }

            }

            // Called for the tab losing selection, with that tab as the argument.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The base class does nothing on unselect, so the restyling below is this method's
                // only visible effect.
                super.onTabUnselected(tab);
                // Mirrors onTabSelected in the unselected style: normal serif, the unselected
                // colour and the tab's _unselect1 icon. There is no setTextSize call, so the text
                // falls back to the tabtext layout's size. Rebuilding always produces the
                // unselected look, whatever the tab showed before.
                if (tab.getPosition() == 0) {

                    // This local view shadows the field. Unlike onTabSelected, the branches here
                    // leave the field pointing at the last view assigned in onCreate or
                    // onTabSelected.
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.wishes);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    // Tab 0 starts with wish_select from onCreate and gets wish_unselect1 only
                    // here, the first time it loses selection.
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.wish_unselect1, 0, 0);
                    tablayout.getTabAt(0).setCustomView(null);
                    tablayout.getTabAt(0).setCustomView(view);

                }
                if (tab.getPosition() == 1) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.sd);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.sd_unselect1, 0, 0);
                    tablayout.getTabAt(1).setCustomView(null);
                    tablayout.getTabAt(1).setCustomView(view);

                }
                if (tab.getPosition() == 2) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.bd);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bd_unselect1, 0, 0);
                    tablayout.getTabAt(2).setCustomView(null);
                    tablayout.getTabAt(2).setCustomView(view);

                }
                if (tab.getPosition() == 3) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.love);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));

                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.love_unselect1, 0, 0);
                    tablayout.getTabAt(3).setCustomView(null);
                    tablayout.getTabAt(3).setCustomView(view);

                }
                if (tab.getPosition() == 4) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.flowers);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.flower_unselect1, 0, 0);
                    tablayout.getTabAt(4).setCustomView(null);
                    tablayout.getTabAt(4).setCustomView(view);

                }

                if (tab.getPosition() == 5) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.birds);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bird_unselect1, 0, 0);
                    tablayout.getTabAt(5).setCustomView(null);
                    tablayout.getTabAt(5).setCustomView(view);

                }
                if (tab.getPosition() == 6) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.cartoon);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.cartoon_unselect1, 0, 0);
                    tablayout.getTabAt(6).setCustomView(null);
                    tablayout.getTabAt(6).setCustomView(view);

                }
                if (tab.getPosition() == 7) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.feathers);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.feather_unselect1, 0, 0);
                    tablayout.getTabAt(7).setCustomView(null);
                    tablayout.getTabAt(7).setCustomView(view);

                }
                if (tab.getPosition() == 8) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.fruits);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.fruit_unselect1, 0, 0);
                    tablayout.getTabAt(8).setCustomView(null);
                    tablayout.getTabAt(8).setCustomView(view);

                }
                if (tab.getPosition() == 9) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.smiley);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.smiley_unselect1, 0, 0);
                    tablayout.getTabAt(9).setCustomView(null);
                    tablayout.getTabAt(9).setCustomView(view);

                }
                if (tab.getPosition() == 10) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.toys);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.toy_unselect1, 0, 0);
                    tablayout.getTabAt(10).setCustomView(null);
                    tablayout.getTabAt(10).setCustomView(view);

                }
                if (tab.getPosition() == 11) {
                    TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                    view.setText(R.string.animals);
                    view.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                    view.setTextColor(Color.parseColor("#393738"));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.animal_unselect1, 0, 0);
                    tablayout.getTabAt(11).setCustomView(null);
                    tablayout.getTabAt(11).setCustomView(view);

                }
            }
        });
    }

    /**
     * The only item handled is android.R.id.home, the up arrow enabled in onCreate. finish and the
     * slide transition give the same exit as the back key, and returning true marks the event as
     * consumed. Any other item goes to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // overridePendingTransition is called right after finish so that it replaces the
            // animation of this closing transition.
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

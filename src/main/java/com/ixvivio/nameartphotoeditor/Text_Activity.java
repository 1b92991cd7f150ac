/*
 * A screen for typing a name: each edit in change_text is mirrored into the preview maintext,
 * which uses an asset font, and a seek bar sets the preview's size. A tabbed pager shows fragments
 * from Pager_text_adapter. The next button checks for text, captures the preview into static
 * bitmaps and finishes with RESULT_OK. The views, the mirrored string, the captured bitmaps and
 * the activity itself are kept in static fields. Resource_Class.text_colors is rebuilt to match
 * the preview length. The keyboard is hidden on tab selection, on a tap on the text area, and in
 * onPause and onStop.
 */
package com.ixvivio.nameartphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvivio.nameartphotoeditor.Transformations.ZoomOutPageTransformer;

import java.io.ByteArrayOutputStream;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class Text_Activity extends AppCompatActivity implements View.OnClickListener {
    Toolbar text_toolbar;
    TabLayout tabLayout1;
    ImageView next;
    /**
     * Static view references are reassigned on each onCreate, so they point at the latest
     * instance's views.
     */
    public static EditText change_text;
    DiscreteSeekBar size;
    Bundle bundle;
    TextView test;
    /**
     * Set by the next button to the alpha-applied capture of the preview; bitmap1 holds the
     * preview's drawing cache from the same click.
     */
    static Bitmap bitmap;
    /**
     * Starts as the preview's layout text and then follows every edit of change_text.
     */
    public static String maint;
    public static Text_Activity text_activity;
    ViewPager pager1;
    RelativeLayout text_layout;
    RelativeLayout edit;
    static TextView maintext;
    private InputMethodManager imm;
    int width;
    int height;

    static Bitmap bitmap1;

    public static AppCompatActivity activity;


    /**
     * Draws the view into a bitmap of its own size, then redraws that onto a second bitmap through
     * a paint whose alpha (0-255) comes from Color_fragment.alpha_progress, giving the whole
     * capture that opacity. A null view returns null. If the first createBitmap throws, for
     * example for a view with zero width or height, the exception is printed and null is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("ResourceAsColor")
    public Bitmap captureScreen(View v) {
        GradientDrawable gd = new GradientDrawable();


        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.TRANSPARENT);
        gd.setStroke(5, Color.TRANSPARENT);
        gd.setCornerRadius(15);
        Bitmap bitmap = null;

        if (v == null) {
            return bitmap;
        }

        try {
            Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            v.draw(canvas);

            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAlpha(Color_fragment.alpha_progress);
            canvas1.drawBitmap(bm, 0, 0, paint);


            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }


        return bitmap;
    }


    // Compresses the image but does not produce an encoded string; always returns null.
    public String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String imageEncoded = null;

        return imageEncoded;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fadein,R.anim.zoomout);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {

        switch (v.getId()) {
            // The field is made focusable, its hint cleared and focus requested before the
            // keyboard call; toggleSoftInput toggles, so a tap while the keyboard is up can hide
            // it.
            case R.id.edit:
                change_text.setFocusable(true);
                change_text.setFocusableInTouchMode(true);
                change_text.setHint("");

                change_text.requestFocus();
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            // Both the preview and the input must be non-empty; otherwise the phone vibrates for
            // 200 ms and a toast asks for text.
            case R.id.next:
                if (!maintext.getText().toString().isEmpty()) {
                    if (!change_text.getText().toString().isEmpty()) {
                        maintext.setDrawingCacheEnabled(true);
                        bitmap1 = maintext.getDrawingCache();
                        // The drawing cache is enabled first, and bitmap1 is read from it; bitmap
                        // gets a separate capture carrying the alpha.
                        bitmap = captureScreen(maintext);

                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                                .putString("text_image"
                                        , encodeTobase64(bitmap)).apply();
                        // The result intent carries no extras; the captured image stays only in
                        // the static bitmap fields.
                        Intent intent1 = new Intent();
                        setResult(Activity.RESULT_OK, intent1);
                        finish();


                    } else {
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
                        Toast.makeText(this, "Please Enter Something", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
                    Toast.makeText(this, "Please Enter Something", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    ViewGroup.LayoutParams params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_);
        activity = this;
        text_activity = this;
        // Cleared at start so no colors from an earlier text remain; the text watcher refills the
        // list.
        Resource_Class.text_colors.clear();
        maintext = findViewById(R.id.maintext);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
        maintext.setTypeface(typeface);
        test = findViewById(R.id.test);
        maint = maintext.getText().toString();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;


        change_text = (EditText) findViewById(R.id.changetext);
        change_text.requestFocus();

        edit = findViewById(R.id.edit);
        edit.setOnClickListener(this);

        text_layout = findViewById(R.id.text_layout);


        text_toolbar = findViewById(R.id.text_toolbar);
        setSupportActionBar(text_toolbar);
        getSupportActionBar().setTitle(R.string.create_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.arrow_back);
        text_toolbar.setTitleTextColor(Color.WHITE);

        params = text_layout.getLayoutParams();
        // The text area is set to a quarter of the screen height, e.g. 480 px on a 1920 px
        // display. The params object is changed in place before the first layout, so no
        // setLayoutParams call is made.
        params.height = (int) (height * 0.25);
        text_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window's own token works even when no view has focus; the tab listener,
                // onPause and onStop use it too.
                inputManager.hideSoftInputFromWindow(Text_Activity.this.getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        next = findViewById(R.id.next);
        next.setOnClickListener(this);
        bundle = getIntent().getExtras();

        tabLayout1 = findViewById(R.id.tabLayout1);
        pager1 = findViewById(R.id.pager1);

        // The page count is the number of tabs already in the layout when the adapter is built.
        Pager_text_adapter adapter = new Pager_text_adapter(getSupportFragmentManager(), tabLayout1.getTabCount());
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(Text_Activity.this.getWindow().getDecorView().getWindowToken(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pager1.setAdapter(adapter);
        pager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout1));
        pager1.setPageTransformer(true, new ZoomOutPageTransformer());
        tabLayout1.setupWithViewPager(pager1);
        tabLayout1.setTabTextColors(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), ContextCompat.getColor(getBaseContext(), R.color.White));

        // With the indicator at zero height, only text color marks the selected tab: white when
        // selected, the primary color otherwise.
        tabLayout1.setSelectedTabIndicatorHeight(0);

        size = findViewById(R.id.size);
        size.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                // Values under 10 become 12 sp, so 9 gives 12 but 10 gives 10; setTextSize treats
                // the value as sp.
                if (value < 10) {
                    maintext.setTextSize(12);
                } else {
                    maintext.setTextSize(value);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

        });

        change_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole input is copied on every keystroke, keeping the preview and maint
                // equal to change_text.
                maintext.setText(change_text.getText().toString());
                maint = change_text.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the list to one black entry per preview character on each edit.
                Resource_Class.text_colors.clear();
                // Length is read from the preview, which onTextChanged has already updated, so the
                // list gets one entry per character of the new text.
                for (int i = 0; i < maintext.length(); i++) {
                    Resource_Class.text_colors.add(Color.BLACK);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen with the same fade/zoom transition as the
            // back button.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.fadein,R.anim.zoomout);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hidden by the window's token so it works whatever view holds focus; onStop repeats it.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Text_Activity.this.getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    protected void onStop() {
        super.onStop();
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Text_Activity.this.getWindow().getDecorView().getWindowToken(), 0);

    }
}

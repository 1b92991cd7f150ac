/*
 * Works the sticker picker: twelve category tabs over a ViewPager of pages, each page showing
 * sticker slots. Tapping a slot finishes the activity with the category and the slot position as
 * result extras. page selects a tab and returns that category's fragment view, and the tests click
 * slots or back and read the result from Robolectric's shadow of the activity.
 */
package com.ixvivio.nameartphotoeditor.stickersnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvivio.nameartphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Stickers_ActivityTest {

    /**
     * JUnit makes a new test object for each test, so each test gets its own set-up activity.
     */
    private final Stickers_Activity picker = Robolectric.buildActivity(Stickers_Activity.class).setup().get();

    /** The page of category c, after choosing its tab. */
    private View page(int c) {
        TabLayout tabs = picker.findViewById(R.id.tablayout);
        tabs.getTabAt(c).select();
        // Idling after the selection lets the pager create that page's fragment view, which
        // getView needs before it can return it.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = picker.findViewById(R.id.pager);
        return ((Pager_stickers_adapter) pager.getAdapter()).getItem(c).getView();
    }

    @Test
    public void pickingAStickerReturnsItsCategoryAndPosition() {
        View birds = page(5);
        TabLayout tabs = picker.findViewById(R.id.tablayout);
        assertEquals(12, tabs.getTabCount());
        // The selected tab's custom text turns #EC5623, and the others stay #393738.
        assertEquals(Color.parseColor("#EC5623"), ((TextView) tabs.getTabAt(5).getCustomView()).getCurrentTextColor());
        assertEquals(Color.parseColor("#393738"), ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());

        assertEquals(View.VISIBLE, birds.findViewById(R.id.c_image3).getVisibility());
        // imageee3 is the third slot and reports pos 2, so positions count from 0.
        birds.findViewById(R.id.imageee3).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(5, result.getIntExtra("tab", -1));
        assertEquals(2, result.getIntExtra("pos", -1));
    }

    @Test
    public void recreatedPickerKeepsThePageCategory() {
        ActivityController<Stickers_Activity> c = Robolectric.buildActivity(Stickers_Activity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tablayout)).getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity from its saved state; instantiateItem gives the fragment
        // for page 5 as it stands after that rebuild, and its click must still report tab 5.
        Stickers_Activity again = c.recreate().get();
        ViewPager pager = again.findViewById(R.id.pager);
        Fragment birds = (Fragment) pager.getAdapter().instantiateItem(pager, 5);
        birds.getView().findViewById(R.id.imageee3).performClick();
        assertEquals(5, shadowOf(again).getResultIntent().getIntExtra("tab", -1));
    }

    @Test
    public void uncheckedSlotIsHiddenAndNotClickable() {
        // Resource_Class.wishes[4] is R.drawable.unckeck; slot 6 is past the array's end
        View wishes = page(0);
        // INVISIBLE keeps slot 5's space in the layout, while GONE for slot 6 removes it
        // altogether.
        assertEquals(View.INVISIBLE, wishes.findViewById(R.id.c_image5).getVisibility());
        assertFalse(wishes.findViewById(R.id.imageee5).hasOnClickListeners());
        assertEquals(View.GONE, wishes.findViewById(R.id.c_image6).getVisibility());
    }

    @Test
    public void backLeavesWithoutAResult() {
        // Back must finish with RESULT_CANCELED and no result intent, so the caller can tell that
        // nothing was picked.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(null, shadowOf(picker).getResultIntent());
    }
}

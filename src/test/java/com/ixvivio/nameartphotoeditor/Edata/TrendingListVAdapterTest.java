/*
 * Robolectric tests that bind a TrendingListVAdapter holding one tag, click the tag's card and
 * read the next activity the host started. screenType decides the target: 1 opens
 * KamaoShareFBActivity with the tag id, regId and screen type as extras, 2 opens
 * KamaoShareGActivity, and 3 starts nothing.
 */
package com.ixvivio.nameartphotoeditor.Edata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivio.nameartphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrendingListVAdapterTest {

    /** Taps the first tag of a list shown with this screenType; returns what it started. */
    private Intent tapTag(int screenType) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that it is in force when the activity is created and
        // its views are inflated.
        controller.get().setTheme(R.style.AppThemeTags);
        AppCompatActivity activity = controller.setup().get();
        Tags tag = new Tags();
        tag.setTagId(5);
        tag.setTagName("sunrise");
        ArrayList<Tags> tags = new ArrayList<>();
        tags.add(tag);
        TrendingListVAdapter adapter = new TrendingListVAdapter(activity, tags, 7, screenType);
        // A bare FrameLayout serves as the parent the row is inflated against; binding position 0
        // fills the row from the single tag.
        TrendingListVAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.cardCategory).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenType1OpensTheFacebookShareScreen() {
        Intent started = tapTag(1);
        assertEquals(KamaoShareFBActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("tagId", 0));
        assertEquals(7, started.getIntExtra("regId", 0));
        assertEquals(1, started.getIntExtra("screenType", 0));
    }

    @Test
    public void screenType2OpensTheGoogleShareScreen() {
        assertEquals(KamaoShareGActivity.class.getName(), tapTag(2).getComponent().getClassName());
    }

    @Test
    public void otherScreenTypesOpenNothing() {
        // When no activity was started, getNextStartedActivity returns null.
        assertNull(tapTag(3));
    }
}

/*
 * Builds the home screen and checks its grid of backgrounds: two columns and 49 entries, whose
 * items are drawable resource ids starting with nb1.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start_ActivityTest {

    @Test
    public void homeGridShowsTheBackgrounds() {
        Start_Activity home = Robolectric.buildActivity(Start_Activity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        assertEquals(2, grid.getNumColumns());
        assertEquals(49, grid.getAdapter().getCount());
        assertEquals(R.drawable.nb1, grid.getAdapter().getItem(0));
    }
}

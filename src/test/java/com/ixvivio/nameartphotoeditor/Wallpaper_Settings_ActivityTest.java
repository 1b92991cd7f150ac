/*
 * Opens the live wallpaper settings screen, taps a preference row by its key and works the list
 * dialog it opens. The tests then check the string written to the default shared preferences. open
 * builds a fresh activity each time, choose clicks a dialog entry and idles, and saved reads the
 * stored value, or null if none.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Wallpaper_Settings_ActivityTest {

    /** Taps the row of the preference with this key and returns the dialog it opens. */
    static AlertDialog open(String key) {
        Wallpaper_Settings_Activity settings =
                Robolectric.buildActivity(Wallpaper_Settings_Activity.class).setup().get();
        ListView rows = settings.getListView();
        // Each adapter item is a Preference; only the row whose key matches is clicked, and if
        // none matches nothing is clicked and the returned dialog is whatever Robolectric last
        // recorded.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) rows.getAdapter().getItem(i)).getKey())) {
                rows.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(AlertDialog dialog, int position) {
        // Idling after the click lets the dialog's listener save the value and close before the
        // test reads it.
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String saved(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(key, null);
    }

    @Test
    public void choosingCountSetsBubblecount1() {
        // Entry 3 of the count list stores "40", and the activity also copies it to the static
        // bubblecount1 as an int.
        choose(open("bubblenumber"), 3);
        assertEquals("40", saved("bubblenumber"));
        assertEquals(40, Wallpaper_Settings_Activity.bubblecount1);
    }

    @Test
    public void effectDialogListsEntriesWithIconsAndSavesChoice() {
        AlertDialog dialog = open("Heart_direction");
        ListAdapter entries = dialog.getListView().getAdapter();
        assertEquals(4, entries.getCount());
        int[] icons = {R.drawable.snowflake0, R.drawable.loveup, R.drawable.waterbubble_2, R.drawable.rainbig};
        String[] names = {"Snow", "Hearts", "Bubbles", "Rain"};
        for (int i = 0; i < 4; i++) {
            View row = entries.getView(i, null, dialog.getListView());
            ImageView icon = row.findViewById(R.id.image);
            assertNotNull(icon.getDrawable());
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            CheckedTextView text = row.findViewById(R.id.check);
            assertEquals(names[i], text.getText().toString());
            // With nothing saved yet, only row 0, Snow, shows as checked.
            assertEquals(i == 0, text.isChecked());
        }
        choose(dialog, 2);
        // Choosing Bubbles at position 2 stores the string "2", the same kind of value the
        // wallpaper reads as "1" for hearts.
        assertEquals("2", saved("Heart_direction"));
    }
}

/*
 * Works the name editor's tabs by typing into its static change_text field, switching pager1 and
 * clicking list rows. The result is read back from the static maintext view and from
 * Resource_Class.text_colors. Because these fields are static, each check reads what the activity
 * built in this test's own open call.
 */
package com.ixvivio.nameartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.AbsListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Text_ActivityTest {

    /**
     * setText after setup replaces whatever name the activity started with; switching the page
     * without smooth scrolling and then idling the main looper lets that page's views exist before
     * the test finds them by id.
     */
    private Text_Activity open(String name, int tab) {
        Text_Activity activity = Robolectric.buildActivity(Text_Activity.class).setup().get();
        Text_Activity.change_text.setText(name);
        activity.pager1.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A null view and the position as id fire the list's item click listener directly, the same
     * path a tap on that row takes.
     */
    private void click(Text_Activity activity, int listId, int position) {
        ((AbsListView) activity.findViewById(listId)).performItemClick(null, position, position);
    }

    @Test
    public void emptyNameToastsAndStays() {
        // An empty name must show the toast and leave the screen open rather than finishing it.
        Text_Activity activity = open("", 0);
        activity.findViewById(R.id.next).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontGradientAndTextureRowsStyleTheName() {
        Text_Activity activity = open("Anna", 1);
        Typeface before = Text_Activity.maintext.getTypeface();
        click(activity, R.id.font_listview, 5);
        // assertNotSame compares identity, so row 5 of the font list must install a different
        // Typeface object.
        assertNotSame(before, Text_Activity.maintext.getTypeface());
        click(activity, R.id.gradient_listview, 1);
        assertTrue(Text_Activity.maintext.getPaint().getShader() instanceof LinearGradient);

        // The texture list sits on tab 3, so the page is switched and idled the same way open does
        // before its row is clicked.
        activity.pager1.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.shaders_list, 0);
        assertTrue(Text_Activity.maintext.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void typingAndTabSwitchesKeepOneWatcherAndRowSetPerList() {
        Text_Activity activity = open("Anna", 1);
        // The count of watchers after open is the baseline; typing twice and switching tabs must
        // not add another TextWatcher.
        int watchers = shadowOf(Text_Activity.change_text).getWatchers().size();
        Text_Activity.change_text.append("bel");
        shadowOf(Looper.getMainLooper()).idle();
        Text_Activity.change_text.append("le");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(watchers, shadowOf(Text_Activity.change_text).getWatchers().size());

        activity.pager1.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.pager1.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // After going to tab 4 and back to tab 0, the lists still hold 39 fonts and 10 gradients,
        // so rebuilt pages do not add their rows a second time.
        assertEquals(39, ((AbsListView) activity.findViewById(R.id.font_listview)).getAdapter().getCount());
        assertEquals(10, ((AbsListView) activity.findViewById(R.id.gradient_listview)).getAdapter().getCount());
        assertEquals(watchers, shadowOf(Text_Activity.change_text).getWatchers().size());
    }

    @Test
    public void colourSliderAndDialogColourEveryLetter() {
        Text_Activity activity = open("Anna", 2);
        SeekBarColorPicker slider = activity.findViewById(R.id.seekbar_color);
        // The listener is called directly with progress 300 as a user change, and the test expects
        // Color.rgb(0, 44, 211); text_colors holds one colour per letter, four for "Anna", so
        // index 3 is the last letter.
        slider.onProgressChanged(slider, 300, true);
        int blue = Color.rgb(0, 44, 211);
        assertEquals(4, Resource_Class.text_colors.size());
        assertEquals(blue, (int) Resource_Class.text_colors.get(3));

        // the dialog opens on the slider colour; OK gives it to every letter again
        activity.findViewById(R.id.picker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Spanned text = (Spanned) Text_Activity.maintext.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Four spans and still four entries in text_colors show that OK recoloured the existing
        // letters rather than adding new colours.
        assertEquals(4, spans.length);
        assertEquals(blue, spans[0].getForegroundColor());
        assertEquals(4, Resource_Class.text_colors.size());
    }

    @Test
    public void shadowBarsReachTheShadow() {
        Text_Activity activity = open("Anna", 4);
        ((SeekBar) activity.findViewById(R.id.radius)).setProgress(4);
        ((SeekBar) activity.findViewById(R.id.x)).setProgress(15);
        ((SeekBar) activity.findViewById(R.id.y)).setProgress(2);
        // The expected values read each offset bar as progress minus 10 (x 15 gives 5, y 2 gives
        // -8), while the radius is taken as it is.
        assertEquals(4f, Text_Activity.maintext.getShadowRadius(), 0f);
        assertEquals(5f, Text_Activity.maintext.getShadowDx(), 0f);
        assertEquals(-8f, Text_Activity.maintext.getShadowDy(), 0f);
    }
}

package com.ixvivio.nameartphotoeditor;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

/**
 * Settings of the live wallpaper (its settingsActivity), kept in the default SharedPreferences that
 * Wallpaper_Service listens to.
 */
public class Wallpaper_Settings_Activity extends PreferenceActivity {

    /**
     * How many particles of each kind the wallpaper keeps; follows "bubblenumber" while this
     * screen is open, and starts at that preference's default.
     */
    public static int bubblecount1 = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.wallpaper_prefs);

        MyImagePreference recommend = (MyImagePreference) findPreference("recommend");
        recommend.mImage = R.drawable.main_bg2;
        recommend.title = getString(R.string.app_name);

        ListPreference count = (ListPreference) findPreference("bubblenumber");
        bubblecount1 = Integer.parseInt(count.getValue());
        count.setOnPreferenceChangeListener((preference, value) -> {
            bubblecount1 = Integer.parseInt((String) value);
            return true;
        });
    }
}

/*
 * Supplies the five pages of the text-styling pager. Titles come from a fixed array, and each page
 * is a fragment picked by position. FragmentStatePagerAdapter calls getItem only for a page it has
 * no saved state for, so each call builds a new instance.
 */
package com.ixvivio.nameartphotoeditor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class Pager_text_adapter extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[5];


    /**
     * tabCount is not used; the page count is always the five titles set here.
     */
    public Pager_text_adapter(FragmentManager fm, int tabCount) {
        super(fm);
        tabTitles[0] = "Font";
        tabTitles[1] = "Gradient";
        tabTitles[2] = "Color";
        tabTitles[3] = "Texture";
        tabTitles[4] = "Shadow";

    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions stay within 0..4 because getCount returns 5, so the null start value is always
        // replaced.
        Fragment fragment = null;
        switch(position){
            case 0:
                fragment = new FontFragment();
                break;

            case 1:
                fragment = new GradientFragment();
                break;

            case 2:
                fragment = new Color_fragment();
                break;

            case 3:
                fragment = new Shader_fragment();
                break;

            case 4:
                fragment = new Shadow_fragment();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }


}

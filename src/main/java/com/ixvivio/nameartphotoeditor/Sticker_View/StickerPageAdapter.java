/*
 * Supplies the two pages of a sticker tab pager, a font page and a colour page, each with a fixed
 * title.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

@SuppressWarnings("ALL")
public class StickerPageAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[2];


    public StickerPageAdapter(FragmentManager fm, int fct) {
        super(fm);
        tabTitles[0] = "Fonts";
        tabTitles[1] = "Color";

    }

    @Override
    public int getCount() {
        // The count comes from the title array, so it must match the cases in getItem, which
        // returns null for any other position.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch(position){
            case 0:
                fragment = new Sticker_font();
                break;

            case 1:
                fragment = new Sticker_Color();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }


}

/*
 * Supplies a view pager with twelve sticker tabs, one Stickers_Fragment per position. The
 * constructor builds all twelve fragments up front and stamps each with its position through
 * settype, so each fragment knows which sticker list to load. getItem hands back those same
 * instances, and getCount and getPageTitle both read tabTitles, so the length of that array fixes
 * how many pages the pager shows.
 */
package com.ixvivio.nameartphotoeditor.stickersnew;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class Pager_stickers_adapter extends FragmentStatePagerAdapter {

    /**
     * Built at field initialisation, while the other eleven are built in the constructor; all
     * twelve exist before the pager first asks for a page.
     */
    private final Stickers_Fragment stickers_fragment0 = new Stickers_Fragment();
    private final Stickers_Fragment stickers_fragment1;
    private final Stickers_Fragment stickers_fragment2;
    private final Stickers_Fragment stickers_fragment3;
    private final Stickers_Fragment stickers_fragment4;
    private final Stickers_Fragment stickers_fragment5;
    private final Stickers_Fragment stickers_fragment6;
    private final Stickers_Fragment stickers_fragment7;
    private final Stickers_Fragment stickers_fragment8;
    private final Stickers_Fragment stickers_fragment9;
    private final Stickers_Fragment stickers_fragment10;
    private final Stickers_Fragment stickers_fragment11;
    /**
     * Holds one title per page, and its length of 12 is the page count. The fields and getItem
     * cover exactly positions 0 to 11, so adding a title also needs a matching fragment field and
     * switch case.
     */
    private String[] tabTitles = {"Smileys", "Love", "Flower", "Birthday", "Cakes", "Feathers", "Animals", "Fruits", "Toys", "Cartoon", "Birds", "Wishes"};


    public Pager_stickers_adapter(FragmentManager fm, int behavior) {
        super(fm);
        // Each fragment's settype value equals its pager position, 0 to 11.
        stickers_fragment0.settype(0);

        stickers_fragment1 = new Stickers_Fragment();
        stickers_fragment1.settype(1);

        stickers_fragment2 = new Stickers_Fragment();
        stickers_fragment2.settype(2);
        stickers_fragment3 = new Stickers_Fragment();
        stickers_fragment3.settype(3);

        stickers_fragment4 = new Stickers_Fragment();
        stickers_fragment4.settype(4);


        stickers_fragment5 = new Stickers_Fragment();
        stickers_fragment5.settype(5);


        stickers_fragment6 = new Stickers_Fragment();
        stickers_fragment6.settype(6);


        stickers_fragment7 = new Stickers_Fragment();
        stickers_fragment7.settype(7);


        stickers_fragment8 = new Stickers_Fragment();
        stickers_fragment8.settype(8);


        stickers_fragment9 = new Stickers_Fragment();
        stickers_fragment9.settype(9);


        stickers_fragment10 = new Stickers_Fragment();
        stickers_fragment10.settype(10);


        stickers_fragment11 = new Stickers_Fragment();
        stickers_fragment11.settype(11);


    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating a new fragment, so a page the state
        // adapter drops and rebuilds comes back with the type set in the constructor. Null is only
        // reached for positions at or past getCount.
        switch (position) {
            case 0:
                return stickers_fragment0;
            case 1:
                return stickers_fragment1;
            case 2:
                return stickers_fragment2;
            case 3:
                return stickers_fragment3;
            case 4:
                return stickers_fragment4;
            case 5:
                return stickers_fragment5;
            case 6:
                return stickers_fragment6;
            case 7:
                return stickers_fragment7;
            case 8:
                return stickers_fragment8;
            case 9:
                return stickers_fragment9;
            case 10:
                return stickers_fragment10;
            case 11:
                return stickers_fragment11;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitles directly, so a position outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}

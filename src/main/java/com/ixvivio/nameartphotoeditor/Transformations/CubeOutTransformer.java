package com.ixvivio.nameartphotoeditor.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages turn about their outer edge like the faces of a cube.
 */
public class CubeOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}

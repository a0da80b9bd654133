package com.torbedor.iReader.cartoon.ui;

import androidx.viewpager.widget.ViewPager;

/** Turning to the bookmarks page hides the sort button; back on the chapters it returns. */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ActivityCartoonChapters activity;

    public TabPageChangeListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.mOrder = position;
        activity.animateMenu(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

/** A tab of the chapter screen (chapters, bookmarks) shows its page. */
public class TabClickListener implements SlidingTabStrip.DelegateTabClickListener {
    private final ActivityCartoonChapters activity;

    public TabClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}

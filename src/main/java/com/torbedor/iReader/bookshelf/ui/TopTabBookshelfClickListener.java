package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/** The top bar's bookshelf tab: reports the tap and shows that tab. */
public class TopTabBookshelfClickListener implements View.OnClickListener {

    public final TopTabLayout layout;

    public TopTabBookshelfClickListener(TopTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        TopTabLayout.callReportTabClick(layout, 0);
        MainTabManager.instance.selectTab(MainTabManager.TAB_BOOKSHELF);
    }
}

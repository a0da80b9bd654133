package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/** The top bar's book city tab: reports the tap and shows that tab. */
public class TopTabBookCityClickListener implements View.OnClickListener {

    public final TopTabLayout layout;

    public TopTabBookCityClickListener(TopTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        TopTabLayout.callReportTabClick(layout, 1);
        MainTabManager.instance.selectTab(MainTabManager.TAB_BOOKSTORE);
    }
}

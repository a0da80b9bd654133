package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/** The top bar's mine tab: reports the tap and shows that tab. */
public class TopTabMineClickListener implements View.OnClickListener {

    public final TopTabLayout layout;

    public TopTabMineClickListener(TopTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        TopTabLayout.callReportTabClick(layout, 2);
        MainTabManager.instance.selectTab(MainTabManager.TAB_MINE);
    }
}

package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/** The top bar's category button: shows the category tab. */
public class TopTabCategoryClickListener implements View.OnClickListener {

    public final TopTabLayout layout;

    public TopTabCategoryClickListener(TopTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        MainTabManager.instance.selectTab(MainTabManager.TAB_CATEGORY);
    }
}

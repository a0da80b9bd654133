package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

/** The cloud shelf's sort button opens the filter menu of the current page. */
public class SortMenuListener implements Menu.OnMenuItemListener {
    private final CloudFragment fragment;

    public SortMenuListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(View menu) {
        fragment.onMenuOpened();
    }
}

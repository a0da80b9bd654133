/*
 * Opens the cloud shelf's search box from the title bar's search button, through the fragment that
 * owns the box.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

/** The cloud shelf's search button opens the search box. */
public class SearchMenuListener implements Menu.OnMenuItemListener {
    private final CloudFragment fragment;

    public SearchMenuListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(View menu) {
        // Skips a second open while the box already shows, so the grow animation does not play
        // again.
        if (!fragment.isSearchVisible()) {
            fragment.showSearchAnim();
        }
    }
}

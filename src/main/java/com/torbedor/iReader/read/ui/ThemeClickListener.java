/*
 * Applies whichever theme the background theme window reports to the open book, through the
 * fragment's accessApplyConfig. Both the custom theme click and the list item pick take this same
 * path, and each ignores a null ConfigItem, so nothing is applied.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;

/**
 * The background theme window: a picked or reset custom theme is applied to the book.
 */
public class ThemeClickListener implements WindowCustomBackgroundTheme.OnViewClickListener {
    public final BookBrowserFragment fragment;

    public ThemeClickListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view, int type, ConfigItem custom) {
        if (custom != null) {
            BookBrowserFragment.accessApplyConfig(fragment, custom);
        }
    }

    @Override
    public void onItemClick(View view, int type, ConfigItem select) {
        if (select != null) {
            BookBrowserFragment.accessApplyConfig(fragment, select);
        }
    }
}

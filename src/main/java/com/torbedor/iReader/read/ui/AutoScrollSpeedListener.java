/*
 * Each tap flips the stored auto scroll mode between 0 and 1 and saves it in the given
 * preferences. It then sets the window's label and the reader's config to that same mode.
 */
package com.torbedor.iReader.read.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.torbedor.iReader.ui.window.WindowAutoScroll;

/**
 * Switches the auto scroll mode (0 page by page, 1 line by line) and stores it in the read settings.
 */
public class AutoScrollSpeedListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final SharedPreferences preferences;
    public final WindowAutoScroll window;

    public AutoScrollSpeedListener(BookBrowserFragment fragment, SharedPreferences preferences, WindowAutoScroll window) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Any stored value other than 0 flips to 0, so a missing key (read as 0) becomes 1 on the
        // first tap.
        int mode = preferences.getInt("AutoScrollMode", 0) == 0 ? 1 : 0;
        preferences.edit().putInt("AutoScrollMode", mode).apply();
        window.setAotoScrollText(mode);
        fragment.configChanger.autoScrollEffectTo(mode);
    }
}

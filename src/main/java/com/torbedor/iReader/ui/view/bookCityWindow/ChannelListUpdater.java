package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.View;

/**
 * The common window's close button: hides the window and tells its window listener.
 */
public class ChannelListUpdater implements View.OnClickListener {
    public final CommonWindow window;

    public ChannelListUpdater(CommonWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.hide();
        if (window.windowListener != null) {
            window.windowListener.onWindowClose();
        }
    }
}

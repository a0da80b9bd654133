package com.torbedor.iReader.ui.fragment;

import android.view.View;

/**
 * The channel manager's close button: closes it with the channel changes.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final ChannelManagerFragment fragment;

    public NavigationClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishWithResult();
    }
}

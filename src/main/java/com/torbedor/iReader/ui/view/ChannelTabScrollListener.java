package com.torbedor.iReader.ui.view;

import android.view.View;

/** A tap on the empty view's message retries the load. */
public class ChannelTabScrollListener implements View.OnClickListener {
    private final EmptyViewGroup view;

    public ChannelTabScrollListener(EmptyViewGroup view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onRetry();
        }
    }
}

package com.torbedor.iReader.ui.fragment;

/**
 * Runs once the channel manager is laid out: its scroll goes back to where it was.
 */
public class ViewPostTask implements Runnable {
    public final ChannelManagerFragment fragment;

    public ViewPostTask(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mScrollView != null) {
            fragment.mScrollView.scrollTo(0, fragment.mScrollOffset);
        }
    }
}

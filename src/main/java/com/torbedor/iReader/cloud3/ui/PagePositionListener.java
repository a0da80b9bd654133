/*
 * Turns the cloud shelf's pager to the page at the given position.
 */
package com.torbedor.iReader.cloud3.ui;

/** Turns the cloud shelf to a page. */
public class PagePositionListener implements CloudFragment.PositionListener {
    private final CloudFragment fragment;

    public PagePositionListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        // Turning the page also calls the pager's page change listeners.
        fragment.viewPager.setCurrentItem(position);
    }
}

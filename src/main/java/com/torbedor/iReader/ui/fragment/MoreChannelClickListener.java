/*
 * Pushes a newly built channel manager onto the book library's cover stack on every tap.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

/** The "more channels" button: opens the channel manager. */
public class MoreChannelClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public MoreChannelClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A library that has no cover stack gets no manager, so the tap does nothing.
        if (fragment.getCoverFragmentManager() != null) {
            fragment.getCoverFragmentManager().startFragment(ChannelManagerFragment.createInstance());
        }
    }
}

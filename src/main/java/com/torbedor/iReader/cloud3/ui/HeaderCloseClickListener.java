/*
 * The notice is closed for good by saving true under RESERVE_HEADER_SHOW_TAG in the app's saved
 * settings. The notice is hidden now; the saved flag keeps the choice after the page is rebuilt.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.torbedor.iReader.DB.SPHelper;

/** The orders page's reserve notice is closed for good. */
public class HeaderCloseClickListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public HeaderCloseClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SPHelper.getInstance().setBoolean(CloudFragment.RESERVE_HEADER_SHOW_TAG, true);
        fragment.reserveHeader.setVisibility(View.GONE);
    }
}

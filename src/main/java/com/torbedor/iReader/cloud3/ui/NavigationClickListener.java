/*
 * The cloud shelf's back button first lets the fragment handle back, for example to leave a mode.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** The cloud shelf's back button closes it. */
public class NavigationClickListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public NavigationClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment closes only when onBackPress returns false, meaning nothing took the press.
        if (!fragment.onBackPress()) {
            fragment.finish();
        }
    }
}

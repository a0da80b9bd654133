package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.app.APP;

/** A tap on the top bar itself: the shown page goes back to its top (message 910030). */
public class TopTabClickListener implements View.OnClickListener {

    public final MainTabFragment fragment;

    public TopTabClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        APP.sendEmptyMessage(910030);
    }
}

package com.torbedor.iReader.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

/** A tap on a bottom tab item: reports it and shows that tab (its place among the items). */
public class TabClickListener implements View.OnClickListener {

    public final MainTabFragment fragment;

    public TabClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getParent() instanceof ViewGroup)) {
            return;
        }
        int position = ((ViewGroup) v.getParent()).indexOfChild(v);
        MainTabFragment.trackTabClick(fragment, position);
        fragment.selectTab(position);
    }
}

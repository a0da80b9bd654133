package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.dalralia.ireadersdk.IreaderApi;

/** Nothing found on the cloud shelf: the store is opened to look for it there. */
public class SearchBookCityClickListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public SearchBookCityClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IreaderApi.jumpToBookStoreTab(fragment.getActivity());
    }
}

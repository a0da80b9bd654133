/*
 * Fills its whole content with a LoadingPlaceHolderView built in code; it takes no arguments and
 * keeps no other state.
 */
package com.wellatro.news.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.BaseFragment;
import com.wellatro.refreshcomponent.base.LoadingPlaceHolderView;

public class CommonRefreshListLoadingFragment extends BaseFragment {
    private LoadingPlaceHolderView placeHolderView;

    public static CommonRefreshListLoadingFragment newInstance() {
        return new CommonRefreshListLoadingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new placeholder is made on every onCreateView, replacing the earlier reference, so
        // inflater and container go unused.
        placeHolderView = new LoadingPlaceHolderView(getContext());
        return placeHolderView;
    }
}

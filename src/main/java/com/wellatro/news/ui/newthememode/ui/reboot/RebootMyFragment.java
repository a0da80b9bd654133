/*
 * Shows a web page inside a fragment: onCreateView inflates a container layout, and onViewCreated
 * then puts a new YdWebViewFragment into its web_content slot, passing a fixed url under the url
 * argument and an action source tag.
 */
package com.wellatro.news.ui.newthememode.ui.reboot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.YdWebViewFragment;

/**
 * The reboot tab's "my" page (the second page of RebootFragment): the user's own reboot page, a
 * hybrid page like the recommendation page beside it.
 */
public class RebootMyFragment extends BaseFragment {
    private static final String URL = "http://m.news.example/hybrid/main/reboot_my";

    public static RebootMyFragment getInstance() {
        return new RebootMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflateView(inflater, container, R.layout.fragment_reboot_index);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YdWebViewFragment webFragment = new YdWebViewFragment();
        webFragment.setActionSrc("RebootMy");
        Bundle bundle = new Bundle();
        bundle.putString("url", URL);
        webFragment.setArguments(bundle);
        // This runs on each view creation. Replace swaps out any web fragment already in the slot,
        // and commitAllowingStateLoss lets the commit go through even after state is saved, though
        // the change may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.web_content, webFragment).commitAllowingStateLoss();
    }
}

/*
 * Hosts a web page inside this screen by nesting a web-view child fragment. onCreateView inflates
 * a layout that must contain fl_container, and onViewCreated builds the child with a URL argument
 * and places it there, so the web content appears only once the host view exists.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.YdWebViewFragment;

public class ComplaintProgressFragment extends BaseFragment {
    private static final String URL = " https://news-app.example/app/report-complaints-progress";
    private YdWebViewFragment webFragment;

    public static ComplaintProgressFragment getInstance() {
        return new ComplaintProgressFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated layout has to provide the fl_container view that the child transaction in
        // onViewCreated targets.
        return inflateView(inflater, container, R.layout.no_ripple_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webFragment = new YdWebViewFragment();
        // The child gets its action source and its arguments before the transaction, so both are
        // set when it first reads them.
        webFragment.setActionSrc("RebootMy");

        Bundle bundle1 = new Bundle();
        bundle1.putString("url", URL);
        webFragment.setArguments(bundle1);

        // replace() swaps out any child already in fl_container, so a repeated onViewCreated
        // leaves one web child; commitAllowingStateLoss avoids an exception after state is saved,
        // though the transaction may then be lost.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, webFragment).commitAllowingStateLoss();
    }
}

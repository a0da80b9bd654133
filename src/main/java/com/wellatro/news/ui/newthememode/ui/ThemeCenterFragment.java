/*
 * Shows the theme center web page in a child YdWebViewFragment. initViews takes the page URL from
 * the user's THEME tab channel info when it is non-empty, and otherwise uses THEME_URL. When the
 * fragment is hidden it loads a blank page and pauses the web view; when shown again it reloads
 * the same URL and resumes. A broadcast receiver registered in onCreateView and unregistered in
 * onDestroy updates the status bar text colour for night mode.
 */
package com.wellatro.news.ui.newthememode.ui;

import com.hipu.wellatro.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import unnamed.ChannelInfo;
import unnamed.FragmentSelectionListener;
import unnamed.MainTabFragment;
import unnamed.ReceiverRegistrar;
import unnamed.ThemeManager;
import unnamed.UserManager;

public class ThemeCenterFragment extends HipuBaseFragment implements MainTabFragment {
    private static final String THEME_URL = "http://m.newsportal.example/hybrid/app/topic";
    private YdWebViewFragment mYdWebViewFragment;
    private String themeUrl;
    private BroadcastReceiver mNightReceiver;

    /**
     * Arguments are set to an empty bundle so that the fragment carries a non-null bundle.
     */
    public static ThemeCenterFragment getInstance() {
        ThemeCenterFragment fragment = new ThemeCenterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The layout must contain the child web fragment under R.id.webview; it is looked up, not
     * created.
     */
    private void initViews(View fragmentView) {
        mYdWebViewFragment = (YdWebViewFragment) getChildFragmentManager().findFragmentById(R.id.webview);
        mYdWebViewFragment.setActionSrc("ThemeCenter");
        themeUrl = THEME_URL;
        // A server URL overrides the default only when it is non-empty; a null channel info or
        // empty URL keeps THEME_URL.
        ChannelInfo channelInfo = UserManager.getInstance().getChannelInfo(BottomTabType.THEME);
        if (channelInfo != null) {
            String url = channelInfo.url;
            if (!TextUtils.isEmpty(url)) {
                themeUrl = url;
            }
        }
        mYdWebViewFragment.loadUrl(themeUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentView = inflateView(inflater, container, R.layout.theme_center_fragment);
        View toolbarView = fragmentView.findViewById(R.id.base_standard_toolbar_container);
        // The base toolbar is hidden; ThemeCenterActivity supplies its own back button.
        toolbarView.setVisibility(View.GONE);
        // The saved receiver is passed to unregister in onDestroy.
        mNightReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            }
        });
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.custom_toolbar_title_location_free;
    }

    @Override
    public void onDestroy() {
        ReceiverRegistrar.unregister(getActivity(), mNightReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loading a blank page while hidden replaces the theme page; themeUrl is kept so that
        // showing the fragment reloads it.
        if (hidden) {
            mYdWebViewFragment.loadUrl("about:blank");
            onPause();
        } else {
            mYdWebViewFragment.loadUrl(themeUrl);
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            return;
        }
        mYdWebViewFragment.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When visible, this sets the status bar colour, resumes the web view and registers this
        // fragment with a host that implements FragmentSelectionListener.
        if (isHidden()) {
            return;
        }
        setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
        mYdWebViewFragment.onResume();
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
}

/*
 * Embeds a web view fragment that loads a fixed hybrid page and sends native events into it as
 * JavaScript calls. A night-mode broadcast receiver lives from onAttach to onDetach and pushes the
 * current mode into the page. The EventBus subscription is only active while the fragment is
 * resumed and not hidden, so a RebootRefreshEvent only refreshes the page when it is showing.
 * Hiding and showing the fragment are routed through onPause and onResume.
 */
package com.wellatro.news.ui.newthememode.ui.reboot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.YdWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RecommendRefreshEvent;
import unnamed.ThemeManager;
import unnamed.AsyncTaskHelper;
import unnamed.ReceiverRegistrar;
import unnamed.RebootRefreshEvent;

public class RebootRecommendFragment extends BaseFragment {
    private static final String URL = "http://m.news.example/hybrid/main/reboot_index";
    private YdWebViewFragment webFragment;

    private final BroadcastReceiver nightReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Night mode is passed to the page as 1 and day mode as 0. The && guard skips the call
            // if the page has not defined the function, and void(0) leaves the javascript: URL
            // with no result.
            final int v = ThemeManager.getInstance().isNightMode() ? 1 : 0;
            if (null == webFragment) {
                return;
            }
            webFragment.runJavaScriptAfterPageLoaded("javascript:window.wellatro.HB_setNightMode && window.wellatro.HB_setNightMode(" + v + ");void(0);");
            final WebView webView = webFragment.getWebView();
            if (null != webView) {
                // After the script is queued, the web view is resumed.
                webView.onResume();
            }
        }
    };

    public static RebootRecommendFragment getInstance() {
        return new RebootRecommendFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so mode changes reach the page even while
        // the view is hidden.
        ReceiverRegistrar.register(getActivity(), nightReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflateView(inflater, container, R.layout.fragment_reboot_index);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ReceiverRegistrar.unregister(getActivity(), nightReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RebootRefreshEvent event) {
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding behaves like pausing and showing behaves like resuming, so EventBus registration
        // follows visibility.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        // When the activity pauses for a permission request, a web view resume is posted to run
        // after this pause, so the page is not left paused behind the permission prompt.
        if ((activity instanceof BaseActivity) && ((BaseActivity) activity).isPauseByPermission()) {
            final WebView webView = webFragment.getWebView();
            if (null != webView) {
                AsyncTaskHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.onResume();
                    }
                });
            }
        }

        // The registration check keeps repeated pauses, such as a hide followed by a real pause,
        // from unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays unsubscribed even when the activity resumes.
        if (isHidden()) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new web fragment replaces whatever is in web_content each time the view is created.
        // Its own night-mode switching is turned off, because the receiver above pushes the mode
        // instead.
        webFragment = new YdWebViewFragment();
        webFragment.setActionSrc("RebootIndex");
        Bundle bundle = new Bundle();
        bundle.putString("url", URL);
        webFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.web_content, webFragment).commitAllowingStateLoss();
        webFragment.allowNightModeSwitch(false);
    }

    public void refresh() {
        // Asks the page to run its pull-refresh, once loaded, and posts a RecommendRefreshEvent
        // for other subscribers.
        webFragment.runJavaScriptAfterPageLoaded(
                "javascript:window.wellatro.HB_RebootPullRefresh && window.wellatro.HB_RebootPullRefresh();void(0);");
        EventBus.getDefault().post(new RecommendRefreshEvent());
    }
}

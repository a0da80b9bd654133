/*
 * Shows the followed-items list as a main tab. getInstance stores the user token in the arguments,
 * and onCreateView inflates the layout, adjusts the toolbar, adds a FollowedItemListFragment as a
 * child unless the child manager already has one, and registers a receiver that updates the status
 * bar text color from the night-mode setting. Visibility changes are passed to the child, and
 * becoming visible clears the refresh flag and tells a FragmentSelectionListener activity which
 * fragment is selected.
 */
package com.wellatro.news.ui.navibar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListFragment;

import unnamed.ChannelSettings;
import unnamed.FragmentSelectionListener;
import unnamed.MainTabFragment;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.StatusBarUtil;
import unnamed.ThemeManager;

/**
 * 用于展示 myFollowed页面的 Fragment
 */
public class MyFollowedFragment extends HipuBaseFragment implements MainTabFragment {

    private FollowedItemListFragment mContentFrgament;
    private BroadcastReceiver mNightReceiver;

    public static MyFollowedFragment getInstance(String utk) {
        MyFollowedFragment fragment = new MyFollowedFragment();

        Bundle bundle = new Bundle();
        // Stored as Serializable, so onCreateView must read it back with getSerializable and a
        // String cast.
        bundle.putSerializable("utk", utk);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initToolbar(View view) {
        View clickMoreView = view.findViewById(2131362376);
        // When the status bar is not immersive, the header title and the more view lose their top
        // margins; both casts require their parent to hand out FrameLayout.LayoutParams.
        if (!StatusBarUtil.isStatusBarImmersive()) {
            TextView headerTitle = (TextView) view.findViewById(2131366512);
            FrameLayout.LayoutParams headerTitleLayoutParams = (FrameLayout.LayoutParams) headerTitle.getLayoutParams();
            headerTitleLayoutParams.topMargin = 0;
            headerTitle.setLayoutParams(headerTitleLayoutParams);
            FrameLayout.LayoutParams clickMoreLayoutParams = (FrameLayout.LayoutParams) clickMoreView.getLayoutParams();
            clickMoreLayoutParams.topMargin = 0;
            clickMoreView.setLayoutParams(clickMoreLayoutParams);
        }
        clickMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMore();
            }
        });
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560128;
    }

    private void onClickMore() {

        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getActivity())
                                        .url("http://m.yidianzixun.com/mp/discover")
                                        .toolbarType("top")
                                        .title("一点号"));

        new ReportEvent.Builder(501)
                .setPosition(86)
                .setCategory(63)
                .report();
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflateView(inflater, container, 2131559402);
        initToolbar(layout);

        String utk = (String) getArguments().getSerializable("utk");
        // Looking up the child first keeps a recreated fragment from getting a second list
        // fragment; the new child always gets false for the entrances flag.
        mContentFrgament = (FollowedItemListFragment) getChildFragmentManager().findFragmentById(2131366509);
        if (mContentFrgament == null) {
            mContentFrgament = FollowedItemListFragment.newInstance(utk, false);
            getChildFragmentManager().beginTransaction()
                    .add(2131366509, mContentFrgament)
                    .commitNowAllowingStateLoss();
        }

        // On each broadcast the receiver sets the status bar text color from the current night
        // mode; the handle is kept so onDestroy can unregister it.
        mNightReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            }
        });

        return layout;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, while the fragment is still attached to its
        // activity.
        ReceiverRegistrar.unregister(getActivity(), mNightReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing this fragment does the same to the child list fragment.
        hideOrShowChildFragment(mContentFrgament, hidden);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        ChannelSettings.setNeedRefresh(false);
        setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
        // Only hosts that implement FragmentSelectionListener are told; others are left alone.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
}

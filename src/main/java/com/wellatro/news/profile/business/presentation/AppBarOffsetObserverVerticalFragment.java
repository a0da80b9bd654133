/*
 * Vertical-feed fragment that also listens for app bar offset updates and switches the refresh
 * layout's load-more and pull-to-refresh on or off to match. newInstance stores the VerticalData
 * under the "vertical_data" key. Tapping the empty view goes to onEmptyViewClick. Becoming visible
 * registers the fragment as the current fragment of a ProfileFeedActivityV2 host. Subclasses steer
 * the offset handling through allowLoadMore and allowPullToRefresh.
 */
package com.wellatro.news.profile.business.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hipu.wellatro.R;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.AppBarOffsetObserver;

public class AppBarOffsetObserverVerticalFragment extends VerticalFragment implements AppBarOffsetObserver {


    /**
     * The "vertical_data" key must match the one subclasses read back, as BProfileVineFragment
     * does in getDataFromArgs.
     */
    public static AppBarOffsetObserverVerticalFragment newInstance(VerticalData verticalData) {
        AppBarOffsetObserverVerticalFragment fragment = new AppBarOffsetObserverVerticalFragment();
        Bundle args = new Bundle();
        args.putSerializable("vertical_data", verticalData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(R.drawable.empty_v5);
        view.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
    }
    /**
     * Offset 0 sets load-more and the layout switch from allowLoadMore. Offset 1 sets
     * pull-to-refresh and the layout switch from allowPullToRefresh. Any other value disables the
     * layout and pull-to-refresh but leaves load-more allowed. Each branch sets only the flags it
     * names, so the rest keep their last values.
     */
    @Override
    public void notifyAppBarVerticalOffset(int offset) {
        //根据偏移状态切换加载更多与下拉刷新
        if (offset == 0) {
            refreshView.setAllowLoadMore(allowLoadMore());
            refreshView.setEnableRefreshLayout(allowLoadMore());
        } else if (offset == 1) {
            refreshView.setAllowPullToRefresh(allowPullToRefresh());
            refreshView.setEnableRefreshLayout(allowPullToRefresh());
        } else {
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(true);
            refreshView.setAllowPullToRefresh(false);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // The instanceof check also rejects a null activity, and an activity that is finishing is
        // skipped.
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).setCurrentFragment(this);
        }
    }
}

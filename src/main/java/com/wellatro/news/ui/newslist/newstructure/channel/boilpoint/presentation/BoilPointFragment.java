/*
 * Hosts the boil-point channel as a bottom tab by creating one BoilPointListFragment child and
 * wiring it to views found in this fragment's own layout. onCreate reads the channel id, name and
 * source from the arguments. onCreateView then finds the tab layout, float view and top bar, and
 * either re-wires a restored child or builds a new one from those values, so both steps must run
 * first. Later, visibility changes are forwarded to the child, a floating hint view is shown on
 * each becoming visible, and TopBarVisibilityEvent posts toggle the top bar between registering
 * and unregistering on EventBus.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotPointFloatView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelInfo;
import unnamed.MainTabFragment;
import unnamed.ReportEvent;
import unnamed.TopBarVisibilityEvent;

/**
 * 沸点.
 */
public class BoilPointFragment extends HipuBaseFragment implements MainTabFragment {
    private String channelName;
    private String channelFromId;
    private HotPointFloatView hotPointFloatView;
    private String sourceFrom;
    private TabLayout tabLayout;
    private FloatView floatView;
    private View topBar;

    private BoilPointListFragment mBoilPointListFragment;


    /**
     * Packs the channel id and name together with a fixed "BottomIcon" source into the arguments;
     * onCreate reads them back under the same three keys, so the keys must stay in sync.
     */
    public static BoilPointFragment getInstance(ChannelInfo channelInfo) {
        BoilPointFragment boilPointFragment = new BoilPointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelInfo.channelId);
        bundle.putString("name", channelInfo.name);
        bundle.putString("sourcefrom", "BottomIcon");
        boilPointFragment.setArguments(bundle);
        return boilPointFragment;
    }

    /**
     * Builds a Channel from the argument values read in onCreate and wraps it in bottom-tab
     * ChannelData. The child is handed tabLayout, floatView and topBar, so this must run after
     * onCreateView has looked them up. The result is also kept in mBoilPointListFragment for
     * refresh and visibility forwarding.
     */
    private Fragment createFragment() {
        final Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelFromId;
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .location(ChannelData.Location.BOTTOM_TAB)
                .groupFromId("e2652923")
                .groupId("e2652923")
                .sourceType(1)
                .sourceFrom(sourceFrom)
                .build();


        mBoilPointListFragment = BoilPointListFragment.newInstance(channelData);
        mBoilPointListFragment.setOutTabView(tabLayout);
        mBoilPointListFragment.setFloatView(floatView);
        mBoilPointListFragment.setTopBar(topBar);
        return mBoilPointListFragment;
    }

    private void showFloatDialog() {
        // Each call creates a new float view and overwrites the field, so onDestroyView dismisses
        // only the most recent one.
        hotPointFloatView = HotPointFloatView.getView(getContext(), 3, false);
        hotPointFloatView.show();
    }

    /**
     * Does nothing until the child exists or when its presenter is null. An empty
     * BaseChannelPresenter gets a fresh request instead of clickRefresh. Any other presenter type
     * always gets clickRefresh.
     */
    public void clickRefreshCurrentNewsList() {
        BaseChannelFragment fragment = mBoilPointListFragment;
        if (fragment == null) {
            return;
        }
        IRefreshPagePresenter pagePresenter = fragment.presenter();
        if (pagePresenter != null) {
            if (pagePresenter instanceof BaseChannelPresenter) {
                BaseChannelPresenter presenter = (BaseChannelPresenter) pagePresenter;
                if (presenter.isEmpty()) {
                    presenter.sendRequestWhenReFetch();
                } else {
                    pagePresenter.clickRefresh();
                }
                return;
            }
            pagePresenter.clickRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when not built through getInstance, the three fields stay
        // null and createFragment passes nulls on.
        if (getArguments() != null) {
            channelFromId = getArguments().getString("channelId");
            channelName = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered per view and unregistered in onDestroyView, which keeps the two calls paired
        // across view recreation.
        EventBus.getDefault().register(this);
        View view = inflateView(inflater, container, 2131559343);
        tabLayout = view.findViewById(2131362200);
        floatView = view.findViewById(2131363377);
        topBar = view.findViewById(2131365873);
        YdRelativeLayout titleBar = view.findViewById(2131364513);
        // A new child is added synchronously so that mBoilPointListFragment is attached before the
        // view is returned; state loss is tolerated.
        Fragment existing = getChildFragmentManager().findFragmentById(2131365087);
        // A child restored by the child FragmentManager still points at views of the previous
        // hierarchy, so it is given the ones just found instead of being added a second time.
        if (existing instanceof BoilPointListFragment) {
            mBoilPointListFragment = (BoilPointListFragment) existing;
            mBoilPointListFragment.setOutTabView(tabLayout);
            mBoilPointListFragment.setFloatView(floatView);
            mBoilPointListFragment.setTopBar(topBar);
        } else {
            getChildFragmentManager().beginTransaction().add(2131365087, createFragment()).commitNowAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until onVisibleToUser has run at least once.
        if (hotPointFloatView != null) {
            hotPointFloatView.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131559346;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only TopBarVisibilityEvent is handled here. "hidden" maps to GONE, so the bar stops
        // taking layout space.
        if (event instanceof TopBarVisibilityEvent) {
            TopBarVisibilityEvent e = (TopBarVisibilityEvent) event;
            topBar.setVisibility(e.hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // Relies on mBoilPointListFragment having been set in onCreateView.
        mBoilPointListFragment.onInVisible();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();

        // Order on becoming visible: the hint view is shown, the child resumes video and re-syncs
        // tabs, then the exposure is reported.
        showFloatDialog();
        mBoilPointListFragment.onVisible();
        //曝光
        new ReportEvent.Builder(2301).setPageId(6048).report();

    }

    @Override
    public boolean onFragmentBackPressed() {
        // Always returns false, so this fragment never consumes a back press itself.
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The argument is ignored and true is always passed to super.
        super.setUserVisibleHint(true);
    }
}

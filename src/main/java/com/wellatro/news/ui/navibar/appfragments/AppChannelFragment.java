/*
 * Hosts one news channel as a bottom-tab page: the arguments carry the channel's fromId, name and
 * source, and the view wraps a single child FmChannelFragment built from them. The child is reused
 * when the child FragmentManager already holds one, and otherwise created and added. Later, on
 * resume or when the page is shown, checkChannelId compares the cached channelId with
 * ChannelManager's current id for the same fromId and swaps in a fresh child when they differ.
 * Refresh requests from the tab go to the child's presenter, and a night-mode receiver keeps the
 * status bar text color in step with the theme.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.LogHelper;
import unnamed.MainTabFragment;
import unnamed.ReceiverRegistrar;
import unnamed.StringUtil;
import unnamed.ThemeManager;

public class AppChannelFragment extends HipuBaseFragment implements MainTabFragment, IChannelPresenter.OnChannelInfoUpdateListener {

    private BroadcastReceiver mNightReceiver;
    private TextView mChannelText;

    /**
     * The current child channel page. It is set by createFragment, or by initUI when a restored
     * child is found, and the refresh and hide/show paths read it; it is null until onCreateView
     * has run.
     */
    private BaseNormalChannelFragment fragment;

    /**
     * Key for the channel in ChannelManager, filled from the "channelId" argument, which
     * newInstance sets to the channel's fromId.
     */
    private String channelFromId;
    /**
     * Channel id the current child was built with, compared against ChannelManager to detect that
     * the fromId now maps to another id.
     */
    private String channelId;
    private String channelName;
    private String sourceFrom;
    private View mRootView;

    /**
     * Returns true only when it replaced the child. Nothing is checked when channelId is empty or
     * ChannelManager has no channel for the fromId. Example: with channelId "a" and ChannelManager
     * now mapping the fromId to "b", the child is replaced and createFragment sets channelId to
     * "b", so the next call returns false.
     */
    private boolean checkChannelId() {
        if (!StringUtil.isEmpty(channelId)) {
            Channel channel = ChannelManager.getInstance().getChannelByFromId(channelFromId);
            if (channel != null && !channelId.equalsIgnoreCase(channel.id)) {
                // createFragment runs before commit, so the fragment field already points to the
                // new child when callers read it next.
                getChildFragmentManager().beginTransaction().replace(2131362571, createFragment()).commitAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the child from the name and fromId. The id comes from ChannelManager only when it
     * knows the fromId, and only then is channelId updated; otherwise the channel id stays unset
     * and channelId keeps its old value.
     */
    private Fragment createFragment() {
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelFromId;
        Channel channel2 = ChannelManager.getInstance().getChannelByFromId(channelFromId);
        if (channel2 != null) {
            channel.id = channel2.id;
            channelId = channel2.id;
        }
        fragment = FmChannelFragment.newInstance(ChannelData.newBuilder()
                .channel(channel)
                .location(ChannelData.Location.BOTTOM_TAB)
                .groupFromId("g181")
                .groupId("g181")
                .sourceType(1)
                .sourceFrom(sourceFrom)
                .build());
        // Registering this fragment on every new child keeps channel-info callbacks routed here
        // after a swap.
        fragment.setOnChannelInfoUpdateListener(this);
        return fragment;
    }

    private void initUI() {
        mChannelText = mRootView.findViewById(2131363897);
        if (!StringUtil.isEmpty(channelName)) {
            mChannelText.setText(channelName);
        }
        // After recreation the child FragmentManager can already hold the previous child; reusing
        // it avoids adding a second page into the same container, and its channel id seeds
        // channelId for later checks.
        Fragment existing = getChildFragmentManager().findFragmentById(2131362571);
        if (existing instanceof BaseNormalChannelFragment) {
            fragment = (BaseNormalChannelFragment) existing;
            fragment.setOnChannelInfoUpdateListener(this);
            Channel channel = fragment.getChannel();
            if (channel != null) {
                channelId = channel.id;
            }
            return;
        }
        getChildFragmentManager().beginTransaction().add(2131362571, createFragment()).commitAllowingStateLoss();
    }

    /**
     * The "channelId" key holds the fromId, not the id, and sourcefrom is fixed for bottom-icon
     * entries.
     */
    public static AppChannelFragment newInstance(ChannelInfo channelInfo) {
        AppChannelFragment appChannelFragment = new AppChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelInfo.fromId);
        bundle.putString("name", channelInfo.name);
        bundle.putString("sourcefrom", "BottomIcon");
        appChannelFragment.setArguments(bundle);
        return appChannelFragment;
    }

    /**
     * A BaseChannelPresenter with no items gets a fresh request through sendRequestWhenReFetch
     * instead of clickRefresh. Any other presenter, or one that has items, gets clickRefresh. Does
     * nothing before the child exists.
     */
    public void clickRefreshCurrentNewsList() {
        BaseChannelFragment baseChannelFragment = fragment;
        if (baseChannelFragment == null) {
            return;
        }
        IRefreshPagePresenter presenter = baseChannelFragment.presenter();
        if (presenter != null) {
            if (!(presenter instanceof BaseChannelPresenter)) {
                presenter.clickRefresh();
            } else if (((BaseChannelPresenter) presenter).isEmpty()) {
                ((BaseChannelPresenter) presenter).sendRequestWhenReFetch();
            } else {
                presenter.clickRefresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and onResume then returns early because
        // channelFromId is empty.
        if (getArguments() != null) {
            channelFromId = getArguments().getString("channelId");
            channelName = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.pageName = "AppChannelFragment_" + channelFromId;
        if ("t19189".equalsIgnoreCase(channelFromId)) {
            LogHelper.log(7);
        } else {
            LogHelper.log(7);
        }
        mRootView = inflateView(inflater, container, 2131558679);
        // The receiver is registered once per fragment instance and unregistered in onDestroy.
        if (mNightReceiver == null) {
            // The receiver reapplies the status bar text color each time the night-mode broadcast
            // arrives.
            mNightReceiver = ReceiverRegistrar.registerNightModeReceiver(getActivity(), new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
                }
            });
        }
        initUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        ReceiverRegistrar.unregisterNightModeReceiver(getActivity(), mNightReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The theme or the channel mapping may have changed while the page was hidden, so both are
        // rechecked before the child is shown.
        if (!hidden) {
            setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            checkChannelId();
        }
        // Reads the fragment field after checkChannelId, so a just-swapped child is the one shown
        // or hidden.
        hideOrShowChildFragment(fragment, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StringUtil.isEmpty(channelFromId)) {
            return;
        }
        // A swapped-in child is new, so the timed refresh is skipped on this resume.
        if (checkChannelId()) {
            return;
        }
        // Refreshes only when RefreshControlUtil allows it for this fromId, then records the
        // refresh through markChannelRefreshed.
        if (RefreshControlUtil.shouldRefreshChannel(channelFromId, false)) {
            clickRefreshCurrentNewsList();
            RefreshControlUtil.markChannelRefreshed(channelFromId);
        }
    }

    /**
     * Forwards to the child presenter's quitAppRefresh. This is a no-op before the child exists or
     * when it has no presenter.
     */
    public void quitAppRefreshCurrentNewsList() {
        BaseChannelFragment baseChannelFragment = fragment;
        if (baseChannelFragment == null) {
            return;
        }
        IChannelPresenter presenter = baseChannelFragment.presenter();
        if (presenter != null) {
            presenter.quitAppRefresh();
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560117;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public void onUpdate(Channel channel) {
    }
}

/*
 * Hosts the Insight channel's two sub-tabs, "my insight" and "recommended", in a tab bar and shows
 * one InsightChannelFragment child at a time in a container. In onViewCreated it restores the
 * stored tab position from InsightConfig, builds an InsightManagerFragmentController from the
 * ChannelData in the arguments, and then wires the tab bar. Choosing a tab stores the new position
 * and asks the controller to swap in that tab's child. The visibility callbacks pass
 * channelVisible or channelInVisible on to every cached child, and onVisibleToUser moves the bar
 * if the stored position has changed. A night-mode receiver registered in onAttach and
 * unregistered in onDetach recolours the views, and refreshData refreshes the current tab.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.service.InsightChannelManager;
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightPageData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.widget.InsightTabViewLayout;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.InsightConfig;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.VisibleReportManager;

public class InsightManageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The order here fixes tab positions: index 0 is MY_INSIGHT and index 1 is RECOMMEND_INSIGHT.
     * Both lastPosition and the position stored in InsightConfig index into this list.
     */
    private static final List<InsightPageData> TABS = new ArrayList<>(
            Arrays.asList(InsightPageData.MY_INSIGHT, InsightPageData.RECOMMEND_INSIGHT));
    private ViewGroup tabContainer;
    private InsightTabViewLayout insightTabViewLayout;
    private YdFrameLayout insightSquare;
    private CoordinatorLayout coordinatorLayout;
    private BroadcastReceiver mNightmodeReceiver;
    /**
     * onViewCreated replaces this default with the stored position before the tab bar is wired.
     * From then on, onTabChoose and onVisibleToUser keep it in step with InsightConfig.
     */
    private int lastPosition = 1; // 默认选中“推荐”tab
    /**
     * Set by onVisibleToUser and cleared by onInVisibleToUser. onTabChoose reads it to decide
     * whether a newly shown child should be told it is visible.
     */
    private boolean isVisibleToUser = false;

    private View mView;

    /**
     * Stays null when there are no arguments or the context is not a FragmentActivity. Every use
     * checks for null first.
     */
    private InsightManagerFragmentController controller;

    private InsightChannelFragment mCurrentFragment;

    /**
     * Reads the current mode from ThemeManager on each call. It picks the day or night colour and
     * drawable, then tells the tab layout to restyle itself.
     */
    private void changeNight() {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        coordinatorLayout.setBackgroundColor(ResourceUtils.getColor(isNightMode ? 2131099801 : 2131100812));
        tabContainer.setBackground(ResourceUtils.getDrawable(isNightMode ? 2131100449 : 2131100448));
        insightTabViewLayout.onNightModeChanged();
    }

    /**
     * The "channel_data" key must match the key that initFragmentControl reads back.
     */
    private static Bundle createArgus(ChannelData channelData) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);
        return args;
    }


    /**
     * Copies the controller's current child into mCurrentFragment. When there is no controller,
     * the previous value is left as it was.
     */
    private void getCurrentFragment() {
        if (controller == null) {
            return;
        }
        mCurrentFragment =  controller.getCurrentFragment();
    }



    /**
     * 初始化fragment
     */
    private void initFragmentControl() {
        // Without arguments the controller stays null, so tab choices only store the position and
        // no child is ever shown.
        if (getArguments() == null ) {  return; }
        ChannelData channelData = (ChannelData) getArguments().getSerializable("channel_data");
        if (getContext() instanceof FragmentActivity) {
            // Passes the child fragment manager, so the tab fragments belong to this fragment
            // rather than to the activity.
            controller = new InsightManagerFragmentController(getChildFragmentManager(), channelData);
        }
    }

    private void initTabLayout() {
        insightTabViewLayout.initView(TABS, new InsightTabViewLayout.TabChooseListener() {
            @Override
            public void onTabChoose(int position) {
                lastPosition = position;
                // The position is stored before the range check below, so even a position the
                // check rejects is saved.
                InsightConfig.getInstance().setInsightTabPosition(lastPosition);
                // 切换到不同tab进行请求
                if (controller != null && TABS.size() > lastPosition && lastPosition >= 0) {

                    // switchToFragment executes its transaction before returning, so the
                    // getCurrentFragment call right after it already sees the new child.
                    controller.switchToFragment(TABS.get(lastPosition));
                    getCurrentFragment();
                    // A child is woken only when this host is visible to the user and the child's
                    // getParentVisible reports false.
                    if (!mCurrentFragment.getParentVisible() && isVisibleToUser) {
                        mCurrentFragment.channelVisible();
                    }
                }
            }
        });
        // Applies the lastPosition that onViewCreated has just read from InsightConfig to the tab
        // bar.
        insightTabViewLayout.switchPosition(lastPosition);
    }

    public static InsightManageFragment newInstance(ChannelData channelData) {
        InsightManageFragment fragment = new InsightManageFragment();
        // This writes into the caller's ChannelData object itself, so the caller's channel also
        // ends up with this apiUrl and fromId.
        channelData.channel.apiUrl = "/channel/news-list-for-insight2";
        channelData.channel.fromId = "e2959951";
        fragment.setArguments(createArgus(channelData));
        return fragment;
    }

    private void offlineBaseReport(String actionId) {
        // A null or empty actionId sends nothing. Otherwise one event is submitted with the fixed
        // type, page and from ids.
        if (TextUtils.isEmpty(actionId)) {
            return;
        }
        new ReportEvent.Builder(801)
                .pageId(6090)
                .fromId("e2959951")
                .actionId(actionId)
                .submit();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The returned receiver is kept so that onDetach can unregister this same instance.
        mNightmodeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNightModeChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
       // Only the insight square view is registered with this listener. Clicking it opens the
       // square and reports "subscribe_center".
       if (v.getId() == R.id.insight_square) {
            InsightViewHelper  insightViewHelper = new InsightViewHelper();
            insightViewHelper.goToInsightSquare(getContext());
            offlineBaseReport("subscribe_center");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflateView(inflater, container, 2131559459);
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onAttach.
        ReceiverRegistrar.unregister(getContext(), mNightmodeReceiver);
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        isVisibleToUser = false;
        if (controller != null) {
            // Every cached child is told it is hidden, including children that are not currently
            // shown.
            for (InsightChannelFragment fragment : controller.getFragments()) {
                fragment.channelInVisible();
            }
        }
    }

    public void onNightModeChanged() {
        changeNight();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabContainer = view.findViewById(R.id.tab_container);
        insightTabViewLayout = view.findViewById(R.id.tab_view);
        insightSquare = view.findViewById(R.id.insight_square);
        insightSquare.setOnClickListener(this);

        coordinatorLayout = view.findViewById(R.id.coordinator_layout);

        // Must run before initTabLayout, which applies lastPosition. initFragmentControl must also
        // run first so that onTabChoose finds a controller.
        lastPosition = InsightConfig.getInstance().getInsightTabPosition();
        initFragmentControl();
        initTabLayout();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        isVisibleToUser = true;
        VisibleReportManager.INSTANCE.onVisible();
        InsightChannelManager.INSTANCE.enterInsightChanelReport();
        // InsightConfig is a shared singleton, so the stored position may differ from lastPosition
        // by the time this host shows again. In that case the bar is moved to the stored tab.
        int reportPosition = InsightConfig.getInstance().getInsightTabPosition();
        if (lastPosition != reportPosition) {
            lastPosition = reportPosition;
            insightTabViewLayout.switchPosition(reportPosition);
        }


        if (controller != null) {
            // Every cached child is told it is visible, not only the one currently shown.
            for (InsightChannelFragment fragment : controller.getFragments()) {
                fragment.channelVisible();
            }
        }

    }
    /**
     * 刷新当前tab数据
     */
    public void refreshData() {
        // If the current child's presenter is a BaseChannelPresenter, an empty list triggers
        // sendRequestWhenReFetch and a non-empty one triggers clickRefresh. Any other presenter,
        // or no current child, does nothing.
        getCurrentFragment();
        if (mCurrentFragment == null) {
            return;
        }
        IRefreshPagePresenter presenter = mCurrentFragment.presenter();
        if (presenter != null && presenter instanceof BaseChannelPresenter) {
            BaseChannelPresenter basePresenter = (BaseChannelPresenter) presenter;
            if (basePresenter.isEmpty()) {
                basePresenter.sendRequestWhenReFetch();
            } else {
                presenter.clickRefresh();
            }
        }
    }
}

/*
 * A channel list fragment that builds its own injection component in onCreateView and shows an
 * entry button that launches the UGC plugin. It also listens on EventBus for scroll requests. A
 * ForceScrollEvent is applied at once if the fragment is active; otherwise it is kept and retried
 * in onResume. An InitPositionEvent is passed to the presenter once one has been injected.
 * onVideoUploadedSuccess and onVideoUploadedFail switch the refresh view between showing content
 * and showing the retry state.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.view.guidelayer.GuideLayer;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardListResponse;
import unnamed.ClickUtil2;
import unnamed.InitPositionEvent;
import unnamed.ForceScrollEvent;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.UgcPluginHelper;

public class KuaiShouChannelFragment extends BaseNormalChannelFragment {
    private View vOpenUgc;
    private GuideLayer vGuideLayer;
    /**
     * Pending force-scroll request; it is kept while the fragment is inactive and cleared once
     * handled.
     */
    private ForceScrollEvent event;

    public static KuaiShouChannelFragment newInstance(ChannelData channelData) {
        KuaiShouChannelFragment mainFeedsFragment = new KuaiShouChannelFragment();
        mainFeedsFragment.setArguments(createArgus(channelData));
        return mainFeedsFragment;
    }

    /**
     * For example, an event arriving while the fragment is inactive is stored; onResume calls this
     * again with the stored event, the presenter scrolls, and the field is cleared. A null event,
     * such as onResume with nothing pending, does nothing.
     */
    private void tryForceScroll(ForceScrollEvent event) {
        if (isActive() && event != null) {
            ((KuaiShouChannelPresenter) presenter).handleForceScrollPosition(event.position);
            this.event = null;
        } else if (event != null) {
            this.event = event;
        }
    }

    public void initUgcEntrance(View view) {
        vOpenUgc = view.findViewById(2131364057);
        // The string comparison is between two fixed literals and is false, so the entry is shown
        // only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.equals("xiaomi", "yddk")) {
            vOpenUgc.setVisibility(View.VISIBLE);
            vOpenUgc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within one second of the previous one are ignored.
                    if (ClickUtil2.isFastClick(1000)) {
                        return;
                    }
                    new UgcPluginHelper.UgcLauncherBuilder(getActivity(), CommonUgcReceiverActivity.class).start();

                    // The report is sent only when the host activity can supply a page id.
                    if (getActivity() instanceof PageEnumProvider) {
                        new ReportEvent.Builder(4000)
                                .page(((PageEnumProvider) getActivity()).getPageEnumId())
                                .channelFromId(getDataFromArgs().channel.fromId).send();
                    }
                }
            });
        } else {
            vOpenUgc.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return 2131559606;
    }

    /**
     * The component fills the injected fields, so the presenter cast and the view link must follow
     * inject().
     */
    public void injectKuaihouComponent() {
        RefreshComponentManager.getInstance()
                .plusKuaiShouChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((BaseNormalChannelPresenter) presenter).setBaseNormalChannelView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection runs first, so the injected fields are already set when super.onCreateView
        // runs.
        injectKuaihouComponent();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initUgcEntrance(view);
        // Paired with unregister in onDetach.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(IBaseEvent event) {
        if (event instanceof ForceScrollEvent) {
            tryForceScroll((ForceScrollEvent) event);
            // Removing the sticky event keeps the same scroll request from being delivered again
            // on a later registration.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event instanceof InitPositionEvent && presenter != null) {
            ((KuaiShouChannelPresenter) presenter).handleInitPosition(((InitPositionEvent)
                    event).position);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a scroll request stored while the fragment was inactive.
        tryForceScroll(event);
    }

    /**
     * On failure the loading indicator and content are hidden, and the retry view shows the error.
     */
    public void onVideoUploadedFail(Throwable e) {
        refreshView.hideLoading();
        refreshView.showRetry(e);
        refreshView.hideContentView();
    }

    public void onVideoUploadedSuccess(AdCardListResponse<Card> result, boolean hasMore) {
        refreshView.hideLoading();
        refreshView.hideRetry();
        refreshView.showContentView();
        // The adapter's list is replaced with the new items. When more items are available the
        // list smoothly scrolls back to the first position.
        newsAdapter.resetList(result.itemList, false);
        if (hasMore) {
            newsListView.smoothScrollToPosition(0);
        }
    }
}

/*
 * Shows the discovery card list inside a refresh fragment. onCreateView first injects the
 * presenter, list view and adapter through a discovery component, then links the presenter to this
 * fragment and to list scroll events. The base class then receives those objects through the three
 * create methods. Each time the fragment becomes visible, presenter.initialize starts a cache read
 * followed by a network request. Resume and pause bracket a dwell-time measurement with
 * CardExposureReporter and post DiscoveryLifeCycleEvent on the default EventBus. Load-more and
 * pull-to-refresh are both switched off.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.event.DiscoveryLifeCycleEvent;
import com.wellatro.rxlifecycle.LifecycleEvent;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardExposureReporter;
import unnamed.PageStatManager;

public class DiscoveryFragment extends BaseRefreshReportFragment<Card> implements CardExposureReporter.ReportTimeListener {


    /**
     * The same TAG goes to DiscoveryModule and is the key for every reportTimeBegin and
     * reportTimeEnd call, so the begin and end calls pair on one name.
     */
    private static final String TAG = "DiscoveryFragment";

    @Inject
    public DiscoveryPresenter presenter;

    @Inject
    public INewsListV2 listView;

    @Inject
    public INewsAdapter adapter;

    /**
     * The fragment gets an empty Bundle, and none of the shown code reads any arguments from it.
     */
    public static DiscoveryFragment newInstance() {
        DiscoveryFragment fragment = new DiscoveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    /**
     * Runs only the base class's hidden handling and skips this class's override, so showing the
     * fragment through this method does not call presenter.initialize.
     */
    public void manualHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ChannelData is built with no values set and goes to the module together with the
        // context and TAG.
        ChannelData channelData = ChannelData.newBuilder().build();
        // Injection and wiring run before super.onCreateView, so adapter, listView and presenter
        // are already set if the base class asks for them while it builds the view.
        RefreshComponentManager.getInstance()
                .plusDiscoveryComponent(new DiscoveryModule(getContext(), channelData, TAG))
                .inject(this);
        // The presenter keeps this fragment as its LifecycleOwner, and the list sends scroll-state
        // changes to presenter.onScrollStateChanged.
        presenter.setView(this);
        listView.addOnScrollListener(presenter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        // The null check covers a tap that arrives before injection has set the presenter;
        // otherwise the tap retries the request with the loading animation.
        if (presenter != null) {
            presenter.sendRequestWithLoadingAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every show after a hide runs initialize again, so each toggle starts a fresh cache read
        // and request.
        if (!hidden && presenter != null) {
            presenter.initialize();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause mirrors resume in reverse: it posts the PAUSE event, stops listening for time
        // reports, and then closes the measurement with the same TAG, 1 and 4 used at resume.
        EventBus.getDefault().post(new DiscoveryLifeCycleEvent(LifecycleEvent.PAUSE));
        CardExposureReporter.getInstance().unregister(this);
        CardExposureReporter.getInstance().reportTimeEnd(TAG, 1, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment is passed as both arguments to register, and the timing opened here is
        // closed in onPause or onTimeReport.
        CardExposureReporter.getInstance().register(this, this);
        CardExposureReporter.getInstance().reportTimeBegin(TAG, 1, 4);
        EventBus.getDefault().post(new DiscoveryLifeCycleEvent(LifecycleEvent.RESUME));
        // Sets the page type to 4, the same value used in the timing calls and in the presenter's
        // logging and scroll report.
        PageStatManager.getInstance().setPageType(4);
    }

    /* 上报停留时间 */
    @Override
    public void onTimeReport() {
        // Closes the dwell-time measurement with the same arguments used in onResume, so a report
        // the reporter asks for between resume and pause ends the open measurement.
        CardExposureReporter.getInstance().reportTimeEnd(TAG, 1, 4);
    }
}

/*
 * Shows a talk's card feed in a refresh list and manages inline video playback for it.
 * onCreateView builds a Dagger component from the talk id in the arguments and injects the
 * presenter, list and adapter. The create* hooks then hand those objects to the base class and
 * wire the presenter to this view and to the activity's TalkInfo listener. Video cards are checked
 * when scrolling stops and when the fragment becomes visible, and the player is released when no
 * video is shown enough. ForceScrollEvent and InitPositionEvent arrive through EventBus while the
 * fragment is registered; a force scroll that arrives while the fragment is inactive is kept until
 * onResume.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.R;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AsyncTaskHelper;
import unnamed.ChannelStayElementBuilder;
import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.ForceScrollEvent;
import unnamed.InitPositionEvent;

public class TalkFeedFragment extends BaseRefreshReportFragment<Card> {
    @Inject
    public TalkFeedPresenter presenter;
    @Inject
    public INewsListV2 recyclerView;
    @Inject
    public INewsAdapter adapter;
    /**
     * Force-scroll event held back because the fragment was not active when it arrived; cleared
     * once it has been handled.
     */
    private ForceScrollEvent event;
    private TalkFeedPresenter.OnTalkInfoUpdateListener talkInfoUpdateListener;

    /**
     * Attaches the video float view to the refresh layout; it does nothing until the fragment is
     * added and the base class has a refreshView.
     */
    private void attachRefreshView() {
        if (isAdded() && refreshView != null) {
            VideoManager.getInstance().attachFloatViewForFragment(this, refreshView.getRefreshLayout());
        }
    }

    /**
     * Runs the video visibility check each time scrolling comes to rest; mid-scroll callbacks are
     * ignored.
     */
    private void initAutoPlayListener() {
        recyclerView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScrollStateChanged(INewsListV2 recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFirstVideoInScreen(recyclerView);
                }
            }

            @Override
            public void onScroll(INewsListV2 recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {

            }
        });
    }

    private void initVideoView(View rootView) {
        FloatView floatView = rootView.findViewById(R.id.video_flow_view);
        VideoLifeCycleObserver observer = new VideoLifeCycleObserver(this);
        observer.setFloatView(floatView);
        getViewLifecycleOwner().getLifecycle().addObserver(observer);
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    public static TalkFeedFragment newInstance(int talkId) {
        TalkFeedFragment fragment = new TalkFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("talk_id", talkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reused on every visibility check, and filled by getLocalVisibleRect each time.
     */
    private Rect visibleRect = new Rect();

    // Play first video if necessary
    private void playFirstVideoInScreen(INewsListV2 INewsList) {
        // Lists that are not a RecyclerView, or that have no layout manager, return at once and
        // leave the player as it is.
        if (!(INewsList instanceof RecyclerView) || ((RecyclerView) INewsList).getLayoutManager() == null) {
            return;
        }
        // Walks the attached children in order and stops at the first video card whose image is
        // shown enough.
        for (int i = 0; i < INewsList.getChildCount(); i++) {
            View child = INewsList.getChildAt(i);
            if (child != null) {
                RecyclerView.ViewHolder holder = ((RecyclerView) INewsList).getChildViewHolder(child);
                if (holder instanceof IVideoCardView) {
                    double shownRate = 0.6;
                    // A card counts as shown when more than 60% of its video image height is
                    // visible. Example: a 200 px image gives a threshold of 120, so a visible
                    // height of 150 passes and 100 does not. The child's bottom must also lie
                    // below the threshold.
                    int minHeightThreshold = (int) (((IVideoCardView) holder).getVideoImageView().getHeight() * shownRate);
                    ((IVideoCardView) holder).getVideoImageView().getLocalVisibleRect(visibleRect);
                    boolean isShownEnough = minHeightThreshold < visibleRect.height() && minHeightThreshold < child.getBottom();
                    if (isShownEnough) {
                        // return directly, no need to release player
                        return;
                    }
                }
            }
        }
        // no video shown enough, hide and release the video view
        VideoManager.getInstance().hideAndReleaseVideoView();
    }

    /**
     * Handles the event now if the fragment is added and then clears the pending one; otherwise it
     * stores the event for onResume. A null event changes nothing.
     */
    private void tryForceScroll(ForceScrollEvent event) {
        if (isActive() && event != null) {
            presenter.handleForceScrollPosition(event.position);
            this.event = null;
        } else if (event != null) {
            this.event = event;
        }
    }

    /**
     * Runs the same visibility check 200 ms later, posted through AsyncTaskHelper.
     */
    public void autoPlayVideo() {
        AsyncTaskHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                playFirstVideoInScreen(recyclerView);
            }
        }, 200L);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments leave talkId at 0.
        Bundle args = getArguments();
        int talkId = 0;
        if (args != null) {
            talkId = args.getInt("talk_id");
        }
        // Injection has to happen before super.onCreateView, because the create* hooks below
        // return the injected fields and presenter is read just after this.
        RefreshComponentManager.getInstance().plusTalkFeedComponent(new TalkFeedModule(getContext(), talkId)).inject(this);

        // Builds the stay-report element from the presenter's page and action source and the
        // current channel state.
        stayElement = ChannelStayElementBuilder
                .create(presenter.getOnlinePage())
                .setActionSrc(presenter.getOnlineActionSrc())
                .setChannelId(ChannelState.getInstance().channelId)
                .setChannelFromId(ChannelState.getInstance().channelFromId).build();

        // Paired with unregister in onDetach. If onCreateView runs again before detach, the
        // existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_talk_feed;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        // Wires the presenter to this view, adapter and list. The TalkInfo listener is passed only
        // here, so it must be set on the fragment before this hook runs.
        presenter.setView(this);
        presenter.setOnTalkInfoUpdateListener(talkInfoUpdateListener);
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(recyclerView);
        return presenter;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_other);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public IRefreshList createRefreshList() {
        // Adds 56 dp of bottom padding. Because clipToPadding is false, cards still draw into that
        // area while scrolling, and the last card can come to rest above it.
        int bottomHeight = DensityUtils.dip2px(56f);
        ((View) recyclerView).setPadding(0, 0, 0, bottomHeight);
        ((ViewGroup) recyclerView).setClipToPadding(false);
        return recyclerView;
    }

    /**
     * Active simply means the fragment is added to its activity.
     */
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // presenter stays null until onCreateView injects it, hence the check.
        if (presenter != null) {
            presenter.pause();
        }
        VideoManager.getInstance().onFragmentPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(IBaseEvent event) {
        // Force-scroll events are removed from the sticky store once handled or queued, so a later
        // registration does not receive them again.
        if (event instanceof ForceScrollEvent) {
            tryForceScroll((ForceScrollEvent) event);
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event instanceof InitPositionEvent) {
            if (presenter != null) {
                presenter.handleInitPosition(((InitPositionEvent) event).position);
            }
        }
    }

    @Override
    public void onVisibleToUser() {
        // On becoming visible, it resumes the video manager, reattaches the float view, rechecks
        // the video cards and resumes the presenter.
        super.onVisibleToUser();
        VideoManager.getInstance().onFragmentResume(this);
        attachRefreshView();
        playFirstVideoInScreen(recyclerView);
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        attachRefreshView();
        // Replays any force scroll that arrived while the fragment was inactive.
        tryForceScroll(event);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The float view lookup and the scroll listener both need the created view; the observer
        // follows the view lifecycle.
        initVideoView(rootView);
        initAutoPlayListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only stores the listener; it reaches the presenter in createRefreshPagePresenter.
     */
    public void setOnTalkInfoUpdateListener(TalkFeedPresenter.OnTalkInfoUpdateListener presenter) {
        talkInfoUpdateListener = presenter;
    }
}

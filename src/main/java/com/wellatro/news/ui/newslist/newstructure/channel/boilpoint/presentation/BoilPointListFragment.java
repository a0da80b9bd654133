/*
 * Shows the boil-point list on top of BaseChannelFragment, with a presenter, list view and adapter
 * injected through a Dagger component, and hooks video playback to the float view and top bar the
 * parent supplies before onCreateView. A scroll listener inspects visible BoilpointThemeViewHolder
 * cards. It mirrors their tabs onto the external TabLayout and switches between in-card tabs and
 * that external bar by accumulated scroll height. It also posts PageSelectedEvent once a card's
 * video becomes fully visible during a drag, or NoVideoVisibleEvent otherwise. PageSelectedEvent
 * comes back to this class's handler, which scrolls the theme card to the top. canPlay,
 * mScrollState and height are shared by the listener, the event handler and the visibility
 * callbacks.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilpointThemeViewHolder;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionLogger;
import unnamed.FragmentVisibilityHelper;
import unnamed.Logger2;
import unnamed.NoVideoVisibleEvent;
import unnamed.PageSelectedEvent;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.TopBarVisibilityEvent;
import unnamed.VideoPageListenerFactory;

/**
 * 沸点频道.
 */
public class BoilPointListFragment extends BaseChannelFragment {
    /**
     * Same object as the injected presenter, cast in onCreateView after injection.
     */
    private BoilPointListPresenter boilPointListPresenter;
    /**
     * Replaced wholesale by initTabLayout and cleared when a refresh is served from cache.
     */
    private List<String> mTabs = new ArrayList<>();
    private TabLayout tabLayout;
    private BoilpointThemeViewHolder viewHolder;
    private String formId;
    /**
     * -3 is none of RecyclerView's scroll states (0, 1, 2), so the drag check in onScroll fails
     * until the next state change arrives. onInVisible resets it to this value.
     */
    private int mScrollState = -3;
    /**
     * Armed while the card video is clipped, off screen, playing or paused. It is consumed the
     * first time the video is fully visible during a drag, so one PageSelectedEvent goes out per
     * arming.
     */
    private boolean canPlay;
    private FloatView floatView;
    /**
     * Running sum of scrollY while the first visible item is a HotpointLargeCard, reset to 0 when
     * it is not.
     */
    private int height;
    private View topBar;

    /**
     * setupWithViewPager creates one tab per pager page, then each tab at index i gets a freshly
     * inflated view with tabs.get(i) as its text. If tabs is longer than the page count, getTabAt
     * returns null and setCustomView throws; both callers catch that. Background colours follow
     * the night mode at call time.
     */
    private void initTabLayout(List<String> tabs, YdViewPager viewPager) {
        mTabs = tabs;
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(2131099801) : getResources().getColor(2131100821));
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getContext()).inflate(2131558724, tabLayout, false);
            View parentView = view.findViewById(2131364135);
            TextView textView = parentView.findViewById(R.id.text);
            textView.setBackground(ResourceUtils.getDrawable(ThemeManager.getInstance().isNightMode() ? 2131231496 : 2131231494));
            textView.setText(tabs.get(i));
            tab.setCustomView(parentView);
        }
    }


    public static BoilPointListFragment newInstance(ChannelData arg) {
        BoilPointListFragment f = new BoilPointListFragment();
        // Arguments come from BaseChannelFragment.createArgus; onCreateView reads them back
        // through getDataFromArgs.
        Bundle b = BaseChannelFragment.createArgus(arg);
        f.setArguments(b);
        return f;
    }

    /**
     * For each visible theme card, re-syncs the external tabs to that card's pager and selects its
     * current page. The external bar is shown only when the card's own tab layout is INVISIBLE,
     * meaning the card has handed its tabs to the outer bar. Failures for one card are swallowed,
     * and any other exception is logged.
     */
    private void onTabVisible() {
        try {
            int first = ((NewsRecyclerViewV2) newsListView).getFirstVisiblePos();
            int count = ((NewsRecyclerViewV2) newsListView).getLastVisiblePos();
            for (int i = first; i <= first + count; i++) {
                RecyclerView.ViewHolder viewHolder = ((NewsRecyclerViewV2) newsListView).findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof BoilpointThemeViewHolder) {
                    BoilpointThemeViewHolder themeViewHolder = (BoilpointThemeViewHolder) viewHolder;
                    themeViewHolder.getCurrentVideoLayout();
                    try {
                        initTabLayout(themeViewHolder.getTabs(), themeViewHolder.getViewPager());
                        tabLayout.getTabAt(themeViewHolder.getViewPager().getCurrentItem()).select();
                        if (themeViewHolder.getTabLayout() != null && themeViewHolder.getTabLayout().getVisibility() == View.INVISIBLE) {
                            tabLayout.setVisibility(View.VISIBLE);
                        } else {
                            tabLayout.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Positions are read from the first and last attached child. Example: children cover 3..7 and
     * position 5 gives movePosition 2, so the list scrolls by child 2's top and position 5 lands
     * at the top edge. Positions 1 or 9 use smoothScrollToPosition, which only brings the item
     * into view.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        //第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前，使用smoothScrollToPosition 
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见位置之后，最后一个可见项之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                //smoothScrollBy 来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后，使用smoothScrollToPosition

            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131559345;
    }

    @Override
    public boolean allowLoadMore() {
        return super.allowLoadMore();
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is off and no footer view is supplied (null below).
        return false;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before anything else in view creation and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        final ChannelModule channelModule = new ChannelModule(getContext(), getDataFromArgs());
        // Injection fills presenter, newsListView and newsAdapter, which the lines below use. The
        // cast on the next line requires the component to provide a BoilPointListPresenter.
        RefreshComponentManager.getInstance().plusBoilPointListComponent(channelModule).inject(this);
        boilPointListPresenter = (BoilPointListPresenter) presenter;
        boilPointListPresenter.setView(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // floatView and topBar come from setFloatView and setTopBar, which must be called before
        // this; floatView is dereferenced a few lines down.
        VideoManager videoManager = VideoManager.getInstance();
        // Video 初始化 videoFloatLayout
        videoManager.onFragmentCreate(
                BoilPointListFragment.this,
                floatView,
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO,
                        VideoPageListenerFactory.create(0, 13),
                        FragmentVisibilityHelper.getHelper()),
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.IMMERSE,
                        VideoPageListenerFactory.create(0, 13),
                        FragmentVisibilityHelper.getHelper()));

        videoManager.updateFragmentFloatView(this, floatView);
        // Video 监听 RecyclerView
        floatView.bindRecyclerView((RecyclerView) newsListView);
        videoManager.addFragmentView(BoilPointListFragment.this, topBar);

        //关闭回弹
        ((RecyclerView) newsListView).setOverScrollMode(View.OVER_SCROLL_NEVER);
        newsListView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScroll(INewsListV2 newsListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount, int firstCompletelyVisibleItem, int scrollY) {

                // Becomes true only if some theme card's video is fully on screen while nothing is
                // playing or paused.
                boolean tabVisible = false;
                Object newsBaseCardViewData = newsAdapter.getNewsItem(firstVisibleItem);
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    RecyclerView.ViewHolder viewHolder = ((NewsRecyclerViewV2) newsListView).findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof BoilpointThemeViewHolder) {
                        BoilpointThemeViewHolder tmpViewHolder = (BoilpointThemeViewHolder) viewHolder;
                        try {
                            initTabLayout(tmpViewHolder.getTabs(), tmpViewHolder.getViewPager());
                            tabLayout.getTabAt(tmpViewHolder.getViewPager().getCurrentItem()).select();
                        } catch (Exception e) {
                        }
                        View videoView = tmpViewHolder.getCurrentVideoLayout();
                        if (videoView != null) {
                            Rect rect = new Rect();
                            videoView.getGlobalVisibleRect(rect);
                            int height = rect.bottom - rect.top;
                            // Re-arms canPlay when the video's visible rect ends above the screen,
                            // is clipped, or when playback is active. Example: a 300 px video with
                            // a 120 px visible rect gives height 120 != 300, so canPlay is set.
                            if (rect.bottom <= 0 || height != videoView.getHeight() || VideoManager.getInstance().isPlaying() || VideoManager.getInstance().isPaused()) {
                                canPlay = true;
                            } else {
                                // Fires only while the user is dragging, and once per arming,
                                // because canPlay is cleared here.
                                if (canPlay && mScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                    canPlay = false;
                                    EventBus.getDefault().post(new PageSelectedEvent(tmpViewHolder.getViewPager().getCurrentItem()));
                                }
                                tabVisible = true;
                            }
                        }
                    }
                }
                if (!tabVisible) {
                    EventBus.getDefault().post(new NoVideoVisibleEvent());
                }

                if (newsBaseCardViewData instanceof HotpointLargeCard) {
                    viewHolder = (BoilpointThemeViewHolder) ((NewsRecyclerViewV2) newsListView).findViewHolderForAdapterPosition(firstVisibleItem);
                    formId = ((HotpointLargeCard) newsBaseCardViewData).channelFromId;
                    Rect rect = new Rect();
                    viewHolder.itemView.getGlobalVisibleRect(rect);
                    height += scrollY;
                    // Example: after scrolls adding up to 100, height is 100, so the in-card tabs
                    // show and the outer bar hides. At 200 the first test fails and the outer bar
                    // takes over unless video is fullscreen, in which case both are left as they
                    // are.
                    if (height <= 164 && (height <= 164 - viewHolder.itemView.getHeight() || height >= 0)) {
                        viewHolder.setTabVisible(View.VISIBLE);
                        tabLayout.setVisibility(View.INVISIBLE);
                    } else if (!VideoManager.getInstance().isFullScreen()) {
                        viewHolder.setTabVisible(View.INVISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Leaving the large card resets the running height and restores the in-card
                    // tabs on the last theme card seen.
                    height = 0;
                    if (viewHolder != null) {
                        viewHolder.setTabVisible(View.VISIBLE);
                        tabLayout.setVisibility(View.INVISIBLE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(INewsListV2 newsListView, int scrollState) {
                // Stored so onScroll can tell user drags from flings and programmatic scrolls.
                mScrollState = scrollState;
            }
        });
        // Paired with unReceiveNightModeChangeEvent in onDestroyView.
        receiveNightModeChangeEvent();
        //曝光
        new ReportEvent.Builder(2301).setPageId(6048).report();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters EventBus and removes video state before dropping the receiver, mirroring the
        // setup in onCreateView.
        EventBus.getDefault().unregister(this);
        // video
        VideoManager.getInstance().onFragmentRemove(this);
        VideoManager.getInstance().onFragmentDestroy((this));
        unReceiveNightModeChangeEvent();
    }

    @Override
    public void onRefreshComplete(long duration, boolean fromCache) {
        super.onRefreshComplete(duration, fromCache);
        // A cache refresh clears mTabs and re-arms canPlay, so a fully visible video can trigger
        // PageSelectedEvent again.
        if (fromCache) {
            mTabs.clear();
            canPlay = true;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        super.onEventMainThread(event);
        // Also receives the PageSelectedEvent posted by the scroll listener and scrolls the first
        // visible theme card to the top.
        if (event instanceof PageSelectedEvent) {
            int first = ((NewsRecyclerViewV2) newsListView).getFirstVisiblePos();
            RecyclerView.ViewHolder viewHolder = ((NewsRecyclerViewV2) newsListView).findViewHolderForAdapterPosition(first);
            if (viewHolder instanceof BoilpointThemeViewHolder) {
                smoothMoveToPosition((NewsRecyclerViewV2) newsListView, first);
            }
        } else if (event instanceof TopBarVisibilityEvent) {
            TopBarVisibilityEvent e = (TopBarVisibilityEvent) event;
            // Showing the top bar re-syncs the external tabs; hiding it hides the external tab
            // bar.
            if (!e.hidden) {
                onTabVisible();
            } else {
                tabLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Called by the parent instead of the usual lifecycle path. Resetting mScrollState stops
     * drag-triggered events until a new scroll state arrives.
     */
    public void onInVisible() {
        super.onInVisibleToUser();
        // 仅转移 video 状态
        VideoManager.getInstance().onFragmentPause(this);
        mScrollState = -3;
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.onFragmentPause(this);
        videoManager.setKeepFocus(false);
        // Audio focus is given up only when the video manager is not active.
        if (!videoManager.isActiveState()) {
            videoManager.abandonAudioFocus();
        }

        // When the activity is finishing, this fragment's video state is destroyed already at
        // pause.
        if (getActivity() != null && getActivity().isFinishing()) {
            videoManager.onFragmentDestroy(this);
        }
        new ActionLogger.LogExtraBuilder()
                .setName("duanneirong")
                .report();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.onFragmentResume(this);
        // Focus is kept only in continuous playback mode.
        videoManager.setKeepFocus(videoManager.isContinuous());

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void onVisible() {
        super.onVisibleToUser();
        // 仅转移 video 状态
        VideoManager.getInstance().onFragmentResume(this);
        // Video is resumed even before the view exists, but canPlay and the tab re-sync need the
        // list.
        if (newsListView == null) {
            return;
        }
        canPlay = true;
        onTabVisible();
    }

    /**
     * Any broadcast delivered to it runs the same path as becoming visible, which re-applies the
     * tab state.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onVisible();
        }
    };

    public void receiveNightModeChangeEvent() {
        ReceiverRegistrar.register(getContext(), mReceiver);
    }

    /**
     * Must be called before onCreateView; the parent does so in createFragment and when it
     * re-wires a restored child.
     */
    public void setFloatView(FloatView view) {
        floatView = view;
    }

    public void setOutTabView(TabLayout outTabLayout) {
        this.tabLayout = outTabLayout;
    }

    public void setTopBar(View topBar) {
        this.topBar = topBar;
    }

    public void unReceiveNightModeChangeEvent() {
        ReceiverRegistrar.unregister(getContext(), mReceiver);
    }
}

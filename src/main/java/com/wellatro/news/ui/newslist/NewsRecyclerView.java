/*
 * Hosts a pull-to-refresh news list on a RecyclerView and connects it to a BaseNewsList data
 * source built by NewsListFactory. setParams must run first: its first call builds the adapter and
 * layout manager, and each call swaps in a fresh data source and hands it to the adapter. The data
 * source reports back through onFetchCompleted, which waits until the view is settled and then
 * updates the empty view, the status listener, the loading broadcast and the refresh tip.
 * Pull-to-refresh, scrolling near the end of the list, EventBus events and night-mode broadcasts
 * all lead to the adapter being refreshed through notifyAdapterChanged, which handles each of the
 * three adapter kinds.
 */
package com.wellatro.news.ui.newslist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Article;
import unnamed.BaseNewsList;
import unnamed.CardStateEvent;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.DataChangedEvent;
import unnamed.EventBus;
import unnamed.NewsItem;
import unnamed.NightModeReceivers;
import unnamed.NightModeSettings;
import unnamed.PushMeta;
import unnamed.RecyclerAdapterWrapper;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.NewsCardAdapter;
import unnamed.NewsListFactory;
import unnamed.NewsListHost;
import unnamed.NewsListViewNames;
import unnamed.ListStateListener;
import unnamed.NewsListAdapter;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserManager;
import unnamed.ValueSupplier;

/**
 * The list view, the host that adapters and data sources call back into, and the listener that
 * receives fetch results from its own data source.
 */
public class NewsRecyclerView extends PullToRefreshRecyclerView implements NewsListHost<RecyclerView, RecyclerView.Adapter>, ListStateListener, BaseNewsList.NewsListListener {
    private static final String TAG = NewsRecyclerView.class.getSimpleName();
    /**
     * Night-mode receiver that is registered when the view attaches to a window and unregistered
     * when it detaches.
     */
    private BroadcastReceiver networkReceiver;
    private NewsListView.BeforeRefreshListener beforeRefreshListener;
    private NewsListView.StatusListener statusListener = null;
    /**
     * Extra top padding, in pixels, that setHeaderView applies to a header view when the value is
     * greater than zero.
     */
    private int headerTopSpacing = 0;
    /**
     * Tip view that is inflated in init and shown by onFetchCompleted only when the data source's
     * list is empty.
     */
    private View emptyView;
    private NewsListView.ChannelUpdateListener keywordChannelNameListener;
    /**
     * Null until the first setParams call; setupAdapter sets it to one of three adapter kinds, and
     * most methods branch on which kind it is.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * Stays -1 until setParams stores the caller's type; several branches compare it with fixed
     * type values.
     */
    private int sourceType = -1;
    private String keyword = null;
    private String channelId;
    private String wordId = null;
    private String sourceName = null;
    private NewsListView.SearchErrorListener searchErrorListener;
    private Bundle params = null;
    private BaseNewsList dataSource = null;
    /**
     * Set from outside through setListViewMovingStatus; while it is 1, onFetchCompleted keeps
     * postponing itself.
     */
    private int listViewMovingStatus;
    /**
     * Guards setupAdapter so that only the first setParams call builds an adapter; a refresh that
     * starts successfully clears it again, and showRefreshTip only shows "no new content" tips
     * while it is false.
     */
    private boolean initialized = false;
    /**
     * When false, setParams builds the data source but does not start it, and startLoading later
     * starts it; isVisibleToUser also reports this value.
     */
    private boolean loadContentWhenInit = true;
    boolean nightMode = false;
    boolean hasMore = false;
    private boolean searchMode;
    String channelName = null;
    boolean showTitle = true;
    private int lastReachedPosition = -1;

    /**
     * Footer text view supplied by the adapter through setFooterView; setParams resets its text to
     * the loading string.
     */
    TextView footerView = null;

    private ChannelGroup group = null;
    PushMeta pushMeta = null;

    public NewsRecyclerView(Context context) {
        super(context);
        init();
    }

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsRecyclerView(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode) {
        super(context, mode);
        init();
    }

    public NewsRecyclerView(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }

    /**
     * Every constructor calls this, so the empty-state view is always added hidden before any data
     * arrives.
     */
    protected void init() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.newslist_empty_tip, null);
        emptyView.setVisibility(View.INVISIBLE);
        addEmptyView(emptyView);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_tip);
        emptyTip.setText(getResources().getString(R.string.empty_tip));
    }

    /**
     * Resolves the header color for a tab group. It starts from navi_tab_color_h and replaces that
     * with the group's bgColor only when the group exists and the color string parses;
     * Color.parseColor throws IllegalArgumentException on a bad string, which is caught so the
     * default remains.
     */
    private int getTabColor(String group) {
        ChannelGroup cg = UserManager.getInstance().getGroupManager().findGroupByName(group);
        int color = getResources().getColor(R.color.navi_tab_color_h);
        if (cg != null && !TextUtils.isEmpty(cg.bgColor)) {
            try {
                color = Color.parseColor(cg.bgColor);
            } catch (IllegalArgumentException e) {
            }
        }
        return color;
    }

    @SuppressWarnings("deprecation")
    public void setParams(int sourceType, Bundle params, int type) {
        // The adapter and layout manager are built once; later calls reuse them and only replace
        // the data source.
        if (!initialized) {
            initialized = true;
            setupAdapter(type);
        }
        // Source type 9 keeps the header's default labels and color; every other type gets custom
        // pull, release and refreshing labels and the current tab's color.
        if (sourceType != 9) {
            LoadingLayoutProxy header = getLoadingLayoutProxy(true, false);
            header.setReleaseLabel("\u91ca\u653e\u540e\u63a8\u8350\u65b0\u5185\u5bb9");
            header.setRefreshingLabel("\u6b63\u5728\u52aa\u529b\u8ba1\u7b97\u4e2d...");
            header.setPullLabel("\u4e0b\u62c9\u63a8\u8350\u65b0\u5185\u5bb9");
            header.setColor(getTabColor(HipuApplication.getInstance().tabName));
        }
        // Pauses the previous data source and detaches this view as its listener, so a late result
        // from it cannot reach this list.
        if (dataSource != null) {
            dataSource.pause();
            dataSource.addListener((BaseNewsList.NewsListListener) null);
        }
        dataSource = null;
        this.sourceType = sourceType;
        this.params = params;
        // With null params, the previous channel, keyword, word and source values are kept, and
        // only sourceType changes.
        if (this.params != null) {
            channelId = params.getString("channelid");
            keyword = params.getString("keywords");
            wordId = params.getString("wordId");
            sourceName = params.getString("sourcename");
            channelName = params.getString("channelname");
            loadContentWhenInit = params.getBoolean("loadContentWhenInit", true);
        }
        // Title fallback order: the channel name from params, then the source name, then the
        // keyword. For example, params with only "keywords" set make the keyword the title.
        if (channelName == null && sourceName != null) {
            channelName = sourceName;
        }
        if (channelName == null && keyword != null) {
            channelName = keyword;
        }

        // The factory may return null, for example for an unknown source type; the else branch
        // below then does nothing beyond logging.
        dataSource = NewsListFactory.create(sourceType, params);
        group = params != null ? (ChannelGroup) params.getSerializable("group") : null;
        if (footerView != null) {
            footerView.setText(R.string.list_loading);
        }
        if (dataSource == null) {
            LogUtils.logError(TAG, "get correct data source failed. Close News ListView.");
        } else {
            // Published on UserManager so that other screens can reach the list that is currently
            // active.
            UserManager.getInstance().currentDataSource = dataSource;
            if (loadContentWhenInit) {
                dataSource.initWithList(this, null);
            }
            // A list that is still empty keeps the status listener in its loading state until
            // onFetchCompleted clears it.
            if (dataSource.isNewsListEmpty()) {
                if (statusListener != null) {
                    statusListener.setLoadingState(true);
                }
            } else {
                if (statusListener != null) {
                    statusListener.setLoadingState(false);
                }
            }

            if (this.sourceType == 15) {
                showTitle = false;
            }

            // Each adapter kind takes the new source through its own method; the
            // notifyDataSetChanged call afterwards redraws whichever kind is in use.
            if (adapter instanceof NewsCardAdapter) {
                ((NewsCardAdapter) adapter).setData(dataSource, this.sourceType, channelId, hasMore, showTitle);
            } else if (adapter instanceof RecyclerAdapterWrapper) {
                ((RecyclerAdapterWrapper) adapter).update(dataSource, this.sourceType, channelId, hasMore, showTitle);
            } else if (adapter instanceof RecyclerAdapter) {
                ((RecyclerAdapter) adapter).onDataLoaded(dataSource);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a data source that setParams left idle because loadContentWhenInit was false; a
     * second call does nothing, because the flag is now true.
     */
    public void startLoading() {
        if (!loadContentWhenInit) {
            loadContentWhenInit = true;
            if (dataSource != null) {
                dataSource.initWithList(this, null);
            }
            if (adapter != null) {
                notifyAdapterChanged();
            }
        }
    }

    public void setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
    }

    @Override
    public boolean isFetching() {
        // True only when a group was passed in the params and its name is not empty.
        return (group != null && !TextUtils.isEmpty(group.name));
    }

    @Override
    public ChannelGroup getGroup() {
        return this.group;
    }

    @Override
    public int getSourceType() {
        return this.sourceType;
    }

    @Override
    public void setFooterView(TextView textView) {
        this.footerView = textView;
    }

    @Override
    public void setSelectedItem(NewsItem item) {
        if (item != null) {
            try {
                RecyclerView recyclerView = getRefreshableView();

                String[] scopes = new String[1];
                if (sourceType == 1) {
                }
                // The reported click type defaults to the list's view name; Article items with
                // docType 4 or 5 are reported as "topic" instead.
                String type = NewsListViewNames.getListViewName(sourceType);
                if (item instanceof Article) {
                    Article a = (Article) item;
                    if (!TextUtils.isEmpty(a.channelId) && a.channelId.startsWith("-")) {
                    }
                    if (a.docType == 4 || a.docType == 5)
                        type = "topic";
                }
                Context context = getContext();
                if (context != null) {
                    // The action value is 0 unless the hosting context implements ValueSupplier.
                    int actionValue = 0;
                    if (context instanceof ValueSupplier) {
                        actionValue = ((ValueSupplier) context).getValue();
                    }
                    ContentValues cv = new ContentValues();
                    if (scopes != null) {
                        boolean hasEmptyScope = false;
                        for (String scope : scopes) {
                            if (TextUtils.isEmpty(scope)) {
                                hasEmptyScope = true;
                                break;
                            }
                        }
                        // The scope is reported only when every entry is filled in
                        if (!hasEmptyScope) {
                            cv.put("scope", Arrays.deepToString(scopes));
                        }
                    }
                    ActionReporter.reportAbrWithWord(actionValue, item, sourceType, keyword, cv);
                }
                AnalyticsReporter.reportClickDoc(recyclerView.getContext(), type);
            } catch (Exception e) {
                ActionReporter.reportAbrWithWord(0, item, sourceType, keyword, null);
                AnalyticsReporter.reportClickDoc(null, "newslist");
            }
        }
    }

    @Override
    public BaseNewsList getDataSource() {
        return dataSource;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getWordId() {
        return wordId;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public PushMeta getPushMeta() {
        return pushMeta;
    }

    @Override
    public void startIntentForResult(Intent intent, int in, int out, int requestCode) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            LogUtils.logError(TAG, "Cannot launch intent");
            return;
        }
        Activity activity = (Activity) context;
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(in, out);
    }

    @Override
    public boolean isVisibleToUser() {
        return loadContentWhenInit;
    }

    @Override
    public void showTip(View view, final String query) {
        if (view != null) {
            int width = view.getWidth();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, (float) -width, Animation.ABSOLUTE,
                    params.height, Animation.ABSOLUTE, params.height);
            ta.setDuration(300);
            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation a) {
                    if (adapter instanceof NewsCardAdapter) {
                        ((NewsCardAdapter) adapter).search(query);
                    } else if (adapter instanceof RecyclerAdapterWrapper) {
                        ((RecyclerAdapterWrapper) adapter).scrollToItem(query, dataSource);
                    } else if (adapter instanceof RecyclerAdapter) {
                        ((RecyclerAdapter) adapter).onKeywordChanged(query);
                    }
                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }
            });
            ta.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(ta);
        }
    }

    /**
     * Unlike startLoading, this starts the data source whatever loadContentWhenInit is, and shows
     * the loading state first.
     */
    public void startLoadingNow() {
        if (dataSource != null) {
            if (statusListener != null) {
                statusListener.setLoadingState(true);
            }
            dataSource.initWithList(this, null);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            RecyclerView recyclerView = getRefreshableView();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sm = ((StaggeredGridLayoutManager) layoutManager);
                sm.scrollToPositionWithOffset(0, 10);
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager sm = ((LinearLayoutManager) layoutManager);
                sm.scrollToPositionWithOffset(0, 10);
            }

        }
        if (dataSource != null && !isRefreshing()) {
            setRefreshing();
        }
    }

    /**
     * Type 1 gives a two-column staggered card grid, type 2 a vertical list through a wrapped
     * NewsListAdapter, and type 3 a vertical RecyclerAdapter; any other type leaves adapter
     * unchanged.
     */
    protected void setupAdapter(int type) {
        nightMode = NightModeSettings.getInstance().isNightMode();
        RecyclerView recyclerView = getRefreshableView();
        if (type == 1) {
            adapter = new NewsCardAdapter(this);
            recyclerView.setAdapter(adapter);
            StaggeredGridLayoutManager sm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(sm);
        } else if (type == 2) {
            adapter = new RecyclerAdapterWrapper(new NewsListAdapter(this));
            recyclerView.setAdapter(adapter);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        } else if (type == 3) {
            adapter = new RecyclerAdapter(this.getContext());
            recyclerView.setAdapter(adapter);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        }
        setupListeners();
    }

    private void setupListeners() {
        // The header colors here must match the ones the night-mode receiver in onAttachedToWindow
        // applies, so that a theme switch looks the same as a fresh setup.
        if (nightMode) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg_nt));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg));
        }
        setScrollingWhileRefreshingEnabled(true);

        setOnRefreshListener(new OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Order of a refresh: notify the listener, report the page action for the hosting
                // activity type, record the analytics event, then broadcast loading=true before
                // asking the data source to refresh.
                if (beforeRefreshListener != null) {
                    beforeRefreshListener.onBeforeRefresh();
                }

                Context context = getContext();
                if (context != null) {
                    Channel current = UserManager.getInstance().getChannel(channelId);
                    if (context instanceof HipuBaseActivity) {
                        int val = ((HipuBaseActivity) context).getValue();
                        ActionReporter.reportPageShare302(val, current, HipuApplication.getInstance().tabName, HipuApplication.getInstance().tabCategory, sourceType);
                    } else if (context instanceof HipuBaseAppCompatActivity) {
                        int val = ((HipuBaseAppCompatActivity) context).getValue();
                        ActionReporter.reportPageShare302(val, current, HipuApplication.getInstance().tabName, HipuApplication.getInstance().tabCategory, sourceType);
                    }
                }
                AnalyticsReporter.reportEvent(getContext(), "refreshNewsList");
                Intent bcIntent = new Intent("com.hipu.wellatro.newslist_loading");
                bcIntent.putExtra("loading", true);
                getContext().sendBroadcast(bcIntent);
                // If there is no source, or refresh returns false, the pull indicator is closed
                // and loading=false is broadcast after 600 ms; otherwise onFetchCompleted
                // broadcasts the end of loading when the result arrives.
                if (dataSource == null || !dataSource.refresh(BaseNewsList.DEFAULT_PAGE_SIZE)) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefreshComplete();
                            Intent bcIntent = new Intent("com.hipu.wellatro.newslist_loading");
                            bcIntent.putExtra("loading", false);
                            getContext().sendBroadcast(bcIntent);
                        }
                    }, 600);
                } else {
                    // Clearing this lets showRefreshTip show its "no new content" tips for results
                    // that follow a successful pull.
                    initialized = false;
                }
            }
        });
        final RecyclerView recyclerView = getRefreshableView();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dataSource != null) {
                    ArrayList<NewsItem> newsList = dataSource.getNewsList();
                    if (newsList != null && !newsList.isEmpty()) {
                        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
                        final int visibleItemCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        // Pagination trigger: load more once the last visible position passes
                        // itemCount minus offset. For example, a linear list with 20 items, first
                        // visible 15 and 4 visible gives 19 > 18, so the next page loads.
                        int firstVisibleItem = 0;
                        int offset = 2;
                        if (layoutManager instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager sm = (StaggeredGridLayoutManager) layoutManager;
                            // With a staggered grid, the smallest first-visible position over all
                            // spans is used, and the margin widens to 6 items because two columns
                            // use items up twice as fast.
                            int[] positions = sm.findFirstVisibleItemPositions((int[]) null);
                            if (positions != null) {
                                firstVisibleItem = positions[0];
                            }
                            for (int i = 1; i < positions.length; ++i) {
                                if (firstVisibleItem > positions[i]) {
                                    firstVisibleItem = positions[i];
                                }
                            }
                            offset = 6;
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager sm = (LinearLayoutManager) layoutManager;
                            firstVisibleItem = sm.findFirstVisibleItemPosition();
                        }
                        if (firstVisibleItem + visibleItemCount > itemCount - offset) {
                            // When the source has no more records, only the card adapter's footer
                            // is updated; otherwise a page is requested only after scrolling past
                            // position 2 and while fewer than 30 items are visible.
                            if (dataSource.isNoMoreRecords()) {
                                if (adapter instanceof NewsCardAdapter) {
                                    ((NewsCardAdapter) adapter).updateFooter();
                                }
                            } else {
                                if (firstVisibleItem > 2 && visibleItemCount < 30) {
                                    dataSource.loadNextPage();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread by EventBus; the view receives events only between
     * onAttachedToWindow and onDetachedFromWindow. Card-state and data-changed events both refresh
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof CardStateEvent) {
            notifyAdapterChanged();
        } else if (event instanceof DataChangedEvent) {
            notifyAdapterChanged();
        }
    }

    public void setListViewMovingStatus(int status) {
        this.listViewMovingStatus = status;
    }

    public void setOnkeywordChannelNameListener(
            NewsListView.ChannelUpdateListener keywordChannelNameListener) {
        this.keywordChannelNameListener = keywordChannelNameListener;
    }

    @Override
    public void onFetchCompleted(final int resultCode, final boolean isLoadMore, final int errorCode) {
        if (!HipuApplication.getInstance().isInForeground()) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            int screenWidth = HipuApplication.getInstance().getDisplayMetrics().widthPixels;
            if (rect.left != 0 || rect.right != screenWidth) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFetchCompleted(resultCode, isLoadMore, errorCode);
                    }
                }, 300);
                return;
            }
        } else {
            if (listViewMovingStatus == 1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFetchCompleted(resultCode, isLoadMore, errorCode);
                    }
                }, 100);
                return;
            }
        }
        if (listViewMovingStatus != -1) {
            // A resultCode of 0 ends the loading broadcast that onRefresh started, shows the
            // refresh tip and, for source type 0, detaches the data source.
            if (resultCode == 0) {
                Intent bcIntent = new Intent("com.hipu.wellatro.newslist_loading");
                bcIntent.putExtra("loading", false);
                getContext().sendBroadcast(bcIntent);
            }
            if (statusListener != null) {
                statusListener.setLoadingState(false);
            }
            if (dataSource != null && dataSource.getNewsList().size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
            // Error toasts appear only for a failed first page, never for load-more, and the
            // network error string resource is excluded.
            if (resultCode == 0 && !isLoadMore && errorCode > 0
                    && errorCode != R.string.network_error) {
                ToastUtil.showToast(errorCode, false);
            }
            if (resultCode == 0 && sourceType == 0) {
                dataSource.onDetach();
            }
            if (resultCode == 0) {
                showRefreshTip();
            }
            // Only load-more results update the empty state and redraw the adapter here.
            if (isLoadMore) {
                ArrayList<NewsItem> newsList = dataSource.getNewsList();
                if (statusListener != null) {
                    statusListener.setLoadingState(false);
                    if (newsList == null || newsList.size() < 1) {
                        statusListener.setEmptyState(true);
                    } else {
                        statusListener.setEmptyState(false);
                    }
                }
                notifyAdapterChanged();
            }
        }
    }

    /**
     * Scrolls back to the position stored on UserManager when that position is not already on
     * screen. The staggered grid's first span gives the start of the visible range and its last
     * span gives the end.
     */
    public void restoreScrollPosition() {
        final int savedPosition = UserManager.getInstance().savedPosition;
        if (savedPosition >= 0) {
            RecyclerView list = getRefreshableView();
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            int start = 0, end = 0;

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sm = ((StaggeredGridLayoutManager) layoutManager);
                int rawStart[] = new int[2];
                int[] result = sm.findFirstVisibleItemPositions(rawStart);
                if (result.length > 0) {
                    start = result[0];
                }
                result = sm.findLastVisibleItemPositions(result);
                if (result.length > 0) {
                    end = result[result.length - 1];
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager sm = ((LinearLayoutManager) layoutManager);
                start = sm.findFirstVisibleItemPosition();
                end = sm.findLastVisibleItemPosition();
            }
            if (savedPosition < start || savedPosition > end) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        int target = 0;

                        // Saved positions 0 and 1 both scroll to the top; for example, a saved
                        // position of 5 scrolls to item 5 with a 10 px offset. The scroll is
                        // posted so that it runs after the current layout pass.
                        if (savedPosition > 1) {
                            target = savedPosition;
                        }

                        RecyclerView list = getRefreshableView();
                        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                        if (layoutManager instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager sm = ((StaggeredGridLayoutManager) layoutManager);
                            sm.scrollToPositionWithOffset(target, 10);
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager sm = ((LinearLayoutManager) layoutManager);
                            sm.scrollToPositionWithOffset(target, 10);
                        }
                    }
                });
            }
        }
    }

    /**
     * The card adapter reloads its items and needs an explicit notify; the wrapper and
     * RecyclerAdapter refresh themselves from their own data.
     */
    private void notifyAdapterChanged() {
        if (adapter instanceof NewsCardAdapter) {
            ((NewsCardAdapter) adapter).reloadItems();
            adapter.notifyDataSetChanged();
        } else if (adapter instanceof RecyclerAdapterWrapper) {
            ((RecyclerAdapterWrapper) adapter).refresh();
        } else if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter) adapter).setData(dataSource);
        }
    }

    public void setSearchErrorListener(NewsListView.SearchErrorListener searchErrorListener) {
        this.searchErrorListener = searchErrorListener;
    }

    /**
     * Writes the header's refresh tip after a successful fetch. There is no tip without a status
     * listener or for source types 13, 15 and 25, and any exception is swallowed, so no tip is
     * shown in that case.
     */
    private void showRefreshTip() {
        if (statusListener == null) {
            return;
        }
        if (sourceType == 13
                || sourceType == 15
                || sourceType == 25) {
            return;
        }
        try {
            // A zero total count or a zero recommended count means nothing new arrived; source
            // types 28 and 4 have their own messages, and the rest go to showNoNewNewsTip.
            if (dataSource.getTotalCount() < 1 || dataSource.getRecCount() < 1) {
                if (!initialized) {
                    if (sourceType == 28) {
                        getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.stock_pull_to_refresh_complete));
                    } else if (sourceType == 4) {
                        getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.hot_no_new_news));
                    } else {
                        showNoNewNewsTip();
                    }
                }
            } else {
                if (dataSource.getNewsList().size() > 0) {
                    // When the first item is an Article with docType 10, a separate string with
                    // the recommended count is used and the general messages are skipped.
                    NewsItem item = dataSource.getNewsList().get(0);
                    if (Article.class.isAssignableFrom(item.getClass())) {
                        Article article = (Article) item;
                        if (article.docType == 10) {
                            getLoadingLayoutProxy().setRefreshTip(
                                    getContext().getString(R.string.has_new_jokes, dataSource.getRecCount()));
                            return;
                        }
                    }
                }
                if (sourceType == 4) {
                    getLoadingLayoutProxy().setRefreshTip(
                            getContext().getString(R.string.has_new_hot_news, dataSource.getRecCount()));
                } else {
                    getLoadingLayoutProxy().setRefreshTip(
                            getContext().getString(R.string.has_new_news, dataSource.getRecCount()));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Chooses the message in this order: search mode first, then whether the network is connected,
     * with an offline message as the last case.
     */
    private void showNoNewNewsTip() {
        if (searchMode) {
            getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.search_no_new_news));
        } else if (NetworkUtils.isNetworkConnected()) {
            getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.no_new_news));
        } else {
            getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.network_error_not_commit));
        }
    }

    public void setStatusListener(NewsListView.StatusListener lister) {
        this.statusListener = lister;
    }

    public void setOnBeforeRefreshListener(NewsListView.BeforeRefreshListener lister) {
        this.beforeRefreshListener = lister;
    }

    /** Top space of the list header, so that it lines up with the first grid row. */
    public void setHeaderTopSpacing(int px) {
        headerTopSpacing = px;
    }

    /** Fetches the list's content again from its source. */
    public void reloadContent() {
        // Same as startLoadingNow: shows the loading state and starts the source again, and does
        // nothing when no source exists.
        if (dataSource != null) {
            if (statusListener != null) {
                statusListener.setLoadingState(true);
            }
            dataSource.initWithList(this, null);
        }
    }

    /**
     * Only the card adapter supports a header: a header marker is inserted at position 0 and the
     * view is attached to it, while other adapter kinds ignore the call.
     */
    public void setHeaderView(View headerView) {
        if (this.adapter instanceof NewsCardAdapter) {
            if (headerTopSpacing > 0) {
                headerView.setPadding(headerView.getPaddingLeft(), headerTopSpacing, headerView.getPaddingRight(), headerView.getPaddingBottom());
            }
            ((NewsCardAdapter) adapter).addItem(0, NewsCardAdapter.headerMarker);
            ((NewsCardAdapter) adapter).setHeaderView(headerView);
        }
    }

    public int getLastReachedPosition() {
        return lastReachedPosition;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull-to-refresh is disabled in search mode, whatever the list's scroll position.
        return searchMode ? false : super.isReadyForPullStart();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver reapplies the header colors and redraws the adapter when the night-mode
        // setting changes; it is kept in networkReceiver so that onDetachedFromWindow can
        // unregister the same instance.
        networkReceiver = NightModeReceivers.registerNightModeReceiver(getContext(), new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean nightMode = NightModeSettings.getInstance().isNightMode();
                if (nightMode) {
                    getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
                    getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg_nt));
                } else {
                    getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
                    getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg));
                }
                RecyclerView.Adapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters both the receiver and the EventBus subscription taken in onAttachedToWindow,
        // so that a detached view gets no more broadcasts or events.
        NightModeReceivers.unregisterNightModeReceiver(getContext(), networkReceiver);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageShown() {
        // The four list-state callbacks are forwarded only when the current adapter also
        // implements ListStateListener; otherwise they are ignored.
        if (adapter instanceof ListStateListener) {
            ((ListStateListener) adapter).onPageShown();
        }
    }

    @Override
    public void onListUpdate() {
        if (adapter instanceof ListStateListener) {
            ((ListStateListener) adapter).onListUpdate();
        }
    }

    @Override
    public void onPageHidden() {
        if (adapter instanceof ListStateListener) {
            ((ListStateListener) adapter).onPageHidden();
        }
    }

    @Override
    public void onListEmpty() {
        if (adapter instanceof ListStateListener) {
            ((ListStateListener) adapter).onListEmpty();
        }
    }
}

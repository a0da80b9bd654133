/*
 * Shows a pull-to-refresh news list and drives the data source behind it. setParams must run
 * first: on its first call it builds the adapter and header, and on every call it swaps in a new
 * source from NewsListFactory and binds it to the adapter. Results come back through
 * onFetchCompleted, which updates the empty view, footer, tips, listeners and scroll offset.
 * Attaching to a window resumes the source and registers with the event bus, and detaching pauses
 * it, unregisters and reports display counts. Pull-to-refresh ad images are kept in a queue and
 * shown in the header once their files are cached.
 */
package com.wellatro.news.ui.newslist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseNewsList;
import unnamed.ChannelItem;
import unnamed.AppManager;
import unnamed.GroupInfo;
import unnamed.ListItem;
import unnamed.NewsItem;
import unnamed.ArticleItem;
import unnamed.AdNewsItem;
import unnamed.PushMeta;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelEvent;
import unnamed.BackEvent;
import unnamed.SourceTagEvent;
import unnamed.DeepLinkEvent;
import unnamed.PopularSettingEvent;
import unnamed.ChannelChangedEvent2;
import unnamed.DeleteDocEvent;
import unnamed.DataChangedEvent;
import unnamed.ItemEvent;
import unnamed.ItemAnnotationEvent;
import unnamed.CardStateEvent;
import unnamed.RefreshStateEvent;
import unnamed.Analytics;
import unnamed.NewsListViewNames;
import unnamed.PageTypeProvider;
import unnamed.Analytics2;
import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.ChannelManager;
import unnamed.PopupHolder;
import unnamed.NewsListHost;
import unnamed.NewsListAdapter;
import unnamed.CardListBuilder;
import unnamed.ChannelCard3;
import unnamed.GroupHeaderData;
import unnamed.BannerCard;
import unnamed.SearchDataSource;
import unnamed.ChannelNewsList;
import unnamed.ListDataSource;
import unnamed.NewsListFactory;
import unnamed.PopularNewsList;
import unnamed.PlayerManager;
import unnamed.ToastUtil;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PopupTipManager;
import unnamed.FileNameUtil;
import unnamed.ThemeManager;
import unnamed.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WebContentListener;
import unnamed.PtrAdInfo;
import unnamed.FloatingAdManager;
import unnamed.BlossomManager;
import unnamed.PromoEvent;
import unnamed.PtrAdManager;
import unnamed.AdClickTracker;

/**
 * Main news list view class.
 * Besides showing news, this class also fetches from its data source.
 */
public class NewsListView extends PullToRefreshListView
        implements NewsListHost<ListView, BaseAdapter>, ListDataSource
        .NewsListListener {
    /**
     * Log tag, and also the key under which initPullToRefresh adds its scroll listener.
     */
    private static final String TAG = NewsListView.class.getSimpleName();
    /**
     * Shared no-op listener, so locationListener is never null and onFetchCompleted can call it
     * without a check.
     */
    private static LocationSwitchListener DEFAULT_LOCATION_LISTENER
            = new LocationSwitchListener() {
        @Override
        public void onLocationSwitched(String city, String district) {
        }
    };
    /**
     * Shared no-op used as the default for the three action listeners; each setter falls back to
     * it when given null.
     */
    private static ActionListener DEFAULT_ACTION_LISTENER = new ActionListener() {
        @Override
        public void onAction() {
        }
    };
    /**
     * Set by setSearchMode. While true it blocks pull start, suppresses the update-count tip and
     * picks the search wording in showNoNewTip; setParams switches a new source to search mode
     * only if this was set before that call.
     */
    private boolean searchMode;
    private String channelId;
    /**
     * Read from the "bookable" bundle key; onScroll combines it with inContentList and the scroll
     * position to toggle the ContentListActivity footer.
     */
    private boolean bookable;
    private NewsListAdapter adapter;
    private boolean hasHeaderPadding;

    /**
     * Start-side loading layout proxy, assigned in setupHeader only for types other than 9; while
     * it is null, clearPtrImage, refreshHeaderColor and loadPtrImage leave the header alone.
     */
    LoadingLayoutProxy loadingLayout;
    /**
     * Queue of pull-to-refresh ads: pickValidPtrAd drops entries that may not be shown,
     * loadPtrImage moves an ad with an undecodable file to the end, and onRefreshing removes the
     * ad that was just displayed.
     */
    LinkedList<PtrAdInfo> ptrAds;
    /**
     * Last ad handed out by pickValidPtrAd; onRefreshing tracks it and removes it from the queue
     * when its image was showing.
     */
    PtrAdInfo currentPtrAd;

    /**
     * Guards setupViews so the adapter, empty view and header are built once, even when setParams
     * is called again for another source.
     */
    private boolean initialized = false;
    /**
     * Defaults until setupViews copies density and width from the application's display metrics.
     */
    float density = 1.0f;
    int screenWidth = 480;

    /**
     * Public so a host can supply it; this class measures, lays out and draws it by hand over the
     * list and hides it during refresh.
     */
    public View headerView = null;
    private TextView tipTextA = null;
    private TextView tipTextB = null;
    boolean nightMode = false;
    boolean detached = false;
    /**
     * Read from the first styleable attribute in the attribute constructor and forced false below
     * API 11; passed to adapter.bind in setParams.
     */
    boolean stickyDateHeader = false;
    TextView footerText = null;
    View emptyView = null;
    /**
     * Integer.MIN_VALUE marks "not yet set": setHeaderOffset applies any first value, and
     * measureHeader stores the header size only once.
     */
    int headerOffset = Integer.MIN_VALUE;
    int headerWidth = Integer.MIN_VALUE;
    int headerHeight = Integer.MIN_VALUE;
    String extraChannelId = null;
    String channelName = null;
    boolean showRoleTip = false;
    /**
     * Set from outside via setListViewMovingStatus; in onFetchCompleted, 1 on tablets delays the
     * result by 100 ms and retries, and -1 drops the remaining handling.
     */
    private int listMovingStatus;

    /**
     * Passed to the adapter. setParams turns it off for source type 15, and no shown code turns it
     * back on, so later setParams calls keep it off.
     */
    boolean allowPrefetch = true;

    int selectedPosition = -1;
    private ListView listView;
    private StatusListener statusListener = null;
    private String channelType = null;
    /**
     * Stays -1 until setParams stores the caller's type.
     */
    private int sourceType = -1;
    private String keywords = null;
    private String wordId = null;
    private String sourceName = null;
    private Bundle params = null;

    private String defaultSource = null;

    private String pendingSource = null;
    private String pendingSourceName = null;
    private String verticalId = null;
    private String verticalName = null;
    /**
     * Replaced by every setParams call; null before the first call or when the factory cannot
     * build a source, which refetchData, resumeFetch and the scroll listener check for.
     */
    private ListDataSource dataSource = null;
    /**
     * From "loadContentWhenInit", default true. When false, setParams skips the initial load until
     * resumeFetch; isVisibleToUser returns it, and onFetchCompleted calls dataSource.onDetach when
     * it is true.
     */
    private boolean loadOnInit = true;
    PushMeta pushMeta = null;
    private ChannelUpdateListener channelNameListener;
    private SearchErrorListener searchErrorListener;

    /**
     * Highest last-visible position seen whenever scrolling goes idle; -1 means none yet, and
     * resetLastReachedPosition restores that.
     */
    private int lastReachedPosition = -1;

    /**
     * Taken from the "group" bundle entry or setGroup; isFetching is true only when it has a
     * non-empty name.
     */
    private GroupInfo group = null;
    /**
     * Weak or soft references, depending on what is stored; releaseRequests detaches the listener
     * from each response that is still reachable and skips cleared ones.
     */
    private LinkedList<Reference<ApiResponse>> pendingRequests =
            new LinkedList<Reference<ApiResponse>>();

    private int lastFetchedIndex = -1;
    /**
     * Set by markItemsShown when a GroupHeaderData row is among the first rows; nothing shown
     * resets it, so every later fetch completion also scrolls by 34 dp.
     */
    private boolean hasGroupHeader = false;
    /**
     * Computed by updateContentListFlag after each bind; enables the bookable-footer toggling in
     * onScroll.
     */
    private boolean inContentList = false;
    /**
     * Last footer visibility sent to ContentListActivity, so updateFooter is called only when the
     * value flips.
     */
    private boolean bookableVisible = false;
    /**
     * The hosting context when it implements ScrollListener; set only by the attribute
     * constructor, so the other constructors leave it null.
     */
    private ScrollListener scrollListener = null;
    /**
     * Pixels by which page 0 is scrolled past the first row when that row is a non-icon
     * ChannelCard3 or a BannerCard with a banner; at density 3 it is (int)(58*3+0.5) = 174.
     */
    private int headerYOffset = 0;

    // Used for stats; records the ids of shown news, excluding duplicate items
    HashSet<String> shownIds = new HashSet<String>(1000);
    /**
     * Number of distinct article ids counted since the last report; reportShownCount and
     * onDetachedFromWindow reset it, while shownIds keeps every id ever counted.
     */
    int shownCount = 0;
    /**
     * Snapshot of shownCount taken in onAttachedToWindow so detach can report only the growth
     * since then.
     */
    int shownCountAtAttach = 0; // used to filter out list switch

    /**
     * When true, loadPtrImage returns at once and the header keeps whatever image or color it has.
     */
    boolean ptrImageDisabled = false;

    /**
     * Reads no attributes, so stickyDateHeader stays false and no scroll listener is taken from
     * the context.
     */
    public NewsListView(Context context) {
        super(context);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typed array must be recycled; the finally block recycles it even if reading the
        // boolean throws.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.wellatro_attr, 0, 0);
        try {
            // Sticky date headers are forced off below API 11.
            if (Build.VERSION.SDK_INT < 11) {
                stickyDateHeader = false;
            } else {
                stickyDateHeader = a.getBoolean(0, false);
            }
        } finally {
            a.recycle();
        }
        // A context implementing ScrollListener gets onScrolledPastThreshold callbacks from the
        // scroll listener.
        if (context instanceof ScrollListener) {
            scrollListener = (ScrollListener) context;
        } else {
            scrollListener = null;
        }
    }

    /**
     * Like the one-argument constructor, this reads no styled attributes and takes no scroll
     * listener from the context.
     */
    public NewsListView(Context context, Mode mode) {
        super(context, mode);
    }

    public NewsListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Required by NewsListHost; this class does nothing here, and the same holds for
     * onRefreshFinish.
     */
    @Override
    public void updateRefresh() {

    }

    @Override
    public void onRefreshFinish() {

    }

    public void setPushMeta(PushMeta meta) {
        pushMeta = meta;
    }

    @Override
    public PushMeta getPushMeta() {
        return pushMeta;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    public boolean getHasStickyDateHeader() {
        return stickyDateHeader;
    }

    @Override
    public String getWordId() {
        return wordId;
    }

    @Override
    public ListDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    /**
     * The bundle fields are read before setupViews so that setupHeader sees the new channelId. The
     * group lookup, the factory call and the type-23 branch dereference p without a check, so
     * callers must pass a non-null bundle.
     */
    public void setParams(int type, final Bundle p) {
        if (p != null) {
            showRoleTip = p.getBoolean("showRoleTip", false);
        }
        // The previous source is paused and handed a null listener before it is replaced.
        if (dataSource != null) {
            dataSource.pause();
            dataSource.addListener(null);
        }
        dataSource = null;
        this.sourceType = type;
        this.params = p;
        if (p != null) {
            channelId = p.getString("channelid");
            keywords = p.getString("keywords");
            wordId = p.getString("wordId");
            sourceName = p.getString("sourcename");
            channelName = p.getString("channelname");
            loadOnInit = p.getBoolean("loadContentWhenInit", true);
            channelType = p.getString("channeltype");
            bookable = p.getBoolean("bookable");
        }

        if (!initialized) {
            initialized = true;
            setupViews(type);
        }
        // Source type 23 also carries a vertical id and name in the bundle.
        if (sourceType == 23) {
            verticalId = p.getString("verticalId");
            verticalName = p.getString("verticalName");
        }
        // Display name precedence is channel name, then source name, then keywords; a bundle
        // holding only keywords "x" ends with channelName "x".
        if (channelName == null && sourceName != null) {
            channelName = sourceName;
        }
        if (channelName == null && keywords != null) {
            channelName = keywords;
        }

        group = (GroupInfo) p.getSerializable("group");
        // The factory builds the source from the type and bundle; on null only an error is logged,
        // the adapter keeps its old binding and the delayed display report is not scheduled.
        dataSource =
                NewsListFactory.create(type, p); // get data source from factory
        if (dataSource == null) {
            Logger.logError(TAG, "get correct data source failed. Close News ListView.");
        } else {
            // Only takes effect if setSearchMode(true) was called before setParams.
            if (searchMode) {
                if (dataSource instanceof SearchDataSource) {
                    ((SearchDataSource) dataSource).setSearchMode(true);
                } else if (dataSource instanceof ChannelNewsList) {
                    ((ChannelNewsList) dataSource).setSearchMode(true);
                }
            }

            // Starts the first load with this view as listener, so results arrive in
            // onFetchCompleted.
            if (loadOnInit) {
                dataSource.initWithList(this, null);
            }

            // The status listener shows the loading state while the source has no items yet, for
            // example before the first fetch returns.
            if (dataSource.isNewsListEmpty()) {
                if (statusListener != null) {
                    statusListener.setLoadingState(true);
                }
            } else {
                if (statusListener != null) {
                    statusListener.setLoadingState(false);
                }
            }

            if (sourceType == 15) {
                allowPrefetch = false;
            }

            // The adapter exists because setupViews ran above; the source is cast to BaseNewsList,
            // so a factory result of another type throws ClassCastException here.
            adapter.bind((BaseNewsList) dataSource, sourceType, channelId, defaultSource, stickyDateHeader,
                    allowPrefetch, channelName, keywords);
            adapter.notifyDataSetChanged();
            if (footerText != null) {
                footerText.setText(R.string.list_loading);
            }
            updateContentListFlag();

            // After four seconds the first rows are counted as shown and the count is reported, so
            // the first screen is counted without any scrolling.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    markItemsShown(0, 4);
                    reportShownCount();
                }
            }, 4000);
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    private void setupViews(int type) {
        nightMode = ThemeManager.getInstance().isNightMode();
        // The inner ListView is set up before the adapter is attached and before initPullToRefresh
        // adds its scroll listener.
        listView = getRefreshableView();
        DisplayMetrics metrics = HipuApplication.getInstance().getMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;

        adapter = new NewsListAdapter(this);
        listView.setAdapter(adapter);

        // The long-click debug dialog is wired only in debug builds of the application.
        if (HipuApplication.getInstance().isDebugMode()) {
            listView.setOnItemLongClickListener(onItemLongClickListener);
        }
        // A transparent selector hides the default press highlight on rows.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Inflated without a parent; onFetchCompleted attaches it as the list's empty view when
        // the source has no items, and tapping it starts the load again.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.newslist_empty_tip, null);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refetchData();
            }
        });
        initPullToRefresh(type);
    }

    /**
     * Sets up the pull-to-refresh header and the pull-to-refresh ads of the channel.
     *
     * @param type 类别
     */
    private void setupHeader(int type) {
        // Type 9 keeps the library's default labels and mode; every other type gets the custom
        // labels, the home group's color, no image and pull-from-start only.
        if (type != 9) {
            loadingLayout = getLoadingLayoutProxy(true, false);
            loadingLayout.setReleaseLabel("释放后推荐新内容");
            loadingLayout.setRefreshingLabel("正在努力计算中...");
            loadingLayout.setPullLabel("下拉推荐新内容");
            loadingLayout.setColor(getHeaderColor(HipuApplication.getInstance().homeChannelId));
            mListViewExtrasEnabled = false;
            clearPtrImage();
            setMode(Mode.PULL_FROM_START);
        }


        // A known channel with a non-empty fromId makes that id the default source and loads its
        // ads; with no channel entry, only type 1 gets the "promotion" source and its ads.
        ChannelItem channelItem = AppManager.getInstance().getChannelById(
                channelId);
        if (channelItem != null) {
            String fromId = channelItem.fromId;
            if (!TextUtils.isEmpty(fromId)) {
                defaultSource = fromId;
                ptrAds = PtrAdManager.getPtrAds(fromId);
            }
        } else {
            if (type == 1) {
                defaultSource = "promotion";
                if (!TextUtils.isEmpty(defaultSource)) {
                    ptrAds = PtrAdManager.getPtrAds(defaultSource);
                }
            }
        }
    }

    public void refreshHeaderColor() {
        if (loadingLayout != null) {
            loadingLayout.setColor(getHeaderColor(HipuApplication.getInstance().homeChannelId));
        }
    }

    /**
     * Starts from the navigation tab color and replaces it with the group's hex color when one
     * parses; a malformed value such as "zz" throws IllegalArgumentException, which is caught, so
     * the default stays.
     */
    private int getHeaderColor(String mChannelId) {
        GroupInfo groupInfo = AppManager.getInstance().getGroupManager().getGroupInfo(mChannelId);
        int color = getResources().getColor(R.color.navi_tab_color_h);
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.colorHex)) {
            try {
                color = Color.parseColor(groupInfo.colorHex);
            } catch (IllegalArgumentException e) {
            }
        }
        return color;
    }

    /**
     * Shows the cached pull-to-refresh ad image, or schedules its download.
     */
    private void loadPtrImage() {
        if (!ptrImageDisabled) {
            if (loadingLayout != null && ptrAds != null && ptrAds.size() > 0) {
                // pickValidPtrAd may shrink the queue; when nothing is left to show, the header
                // falls back to its plain color.
                PtrAdInfo ptrAdInfo = pickValidPtrAd(ptrAds);
                if (ptrAdInfo == null) {
                    clearPtrImage();
                    return;
                }
                String url = ptrAdInfo.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Logger.logVerbose("AdvertisementLogptr", url);
                    // Cached images live at <cache dir>/ptr/<name built from the url>, the same
                    // path a later call checks after the download.
                    String filename = FileNameUtil.buildFileName(url, 0);
                    String dir = FileNameUtil.getCacheDir() + "/ptr";
                    String dirFile = dir + "/" + filename;
                    File df = new File(dirFile);
                    try {
                        if (df.exists()) {
                            Drawable drawable = Drawable.createFromPath(dirFile);
                            // The failed ad is also moved to the back of the queue so the next
                            // pull tries a different one first.
                            if (drawable == null) {// 如果解析文本失败，删除此文件，重新下载
                                df.delete();
                                PtrAdManager.scheduleImageDownload(url);// 下载新的
                                clearPtrImage();
                                if (!ptrAds.contains(ptrAdInfo)) {
                                    return;
                                }
                                ptrAds.remove(ptrAdInfo);
                                ptrAds.addLast(ptrAdInfo);
                            } else {
                                // The header color is made transparent so it does not tint the
                                // image; the flags let the list extras draw behind it.
                                loadingLayout.setRootDrawable(drawable);
                                loadingLayout.setColor(HipuApplication.getInstance()
                                        .getResources().getColor(R.color.transparent));
                                setRooImageShowDuration(ptrAdInfo.getShowDuration());
                                mHasProxyImage = true;
                                mListViewExtrasEnabled = true;

                                // Target height keeps the aspect ratio at full screen width: a
                                // 720x300 image on a 1080-pixel screen gives (1080/720)*300 = 450.
                                // A drawable that is not a BitmapDrawable throws here and lands in
                                // the catch below.
                                int h = ((BitmapDrawable) drawable).getBitmap().getHeight();// 原图的高
                                int w = ((BitmapDrawable) drawable).getBitmap().getWidth();// 原图的宽
                                int toWidth = HipuApplication.getInstance().screenWidth;
                                int toHeight = (int) (((float) toWidth / w) * h);// 按比例缩放
                                Bitmap bm = Bitmap.createScaledBitmap(
                                        ((BitmapDrawable) drawable).getBitmap(), toWidth,
                                        toHeight, false);// 创建缩略图
                            }
                        } else {
                            // Not cached yet: the download is queued and the plain header is
                            // shown; a later call finds the file and displays it.
                            PtrAdManager
                                    .scheduleImageDownload(url);// 下载新的
                            clearPtrImage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        clearPtrImage();
                    }
                } else {
                    clearPtrImage();
                }
            } else {
                clearPtrImage();
                Logger.logVerbose("AdvertisementLogptr", "refreshing image");
            }
        }
    }

    /**
     * Walks the queue from the front, removing each ad FloatingAdManager refuses and returning the
     * first accepted one, which also becomes currentPtrAd. getFirst throws on an empty list, which
     * loadPtrImage avoids by checking the size first.
     */
    private PtrAdInfo pickValidPtrAd(
            LinkedList<PtrAdInfo> lPtrAds) {
        if (lPtrAds.getFirst() != null) {
            Iterator<PtrAdInfo> iter = lPtrAds.iterator();
            while (iter.hasNext()) {
                PtrAdInfo ptrAdInfo = iter.next();
                String url = ptrAdInfo.getUrl();
                if (FloatingAdManager.getInstance().canShowBlossomAd(url)) {
                    currentPtrAd = ptrAdInfo;
                    return ptrAdInfo;
                } else {
                    iter.remove();
                }
            }
        }
        return null;
    }

    /**
     * Restores the header to its non-image state: root drawable off, both flags false and the home
     * group color back.
     */
    private void clearPtrImage() {
        if (loadingLayout != null) {
            loadingLayout.disableRootDrawable();
            mHasProxyImage = false;
            mListViewExtrasEnabled = false;
            loadingLayout.setColor(getHeaderColor(HipuApplication.getInstance().homeChannelId));
        }
    }

    private void initPullToRefresh(int type) {
        // Night theme uses light grey text (172) on the night panel; day theme uses darker grey
        // (119) on the day panel.
        if (nightMode) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            getLoadingLayoutProxy().setHeaderBackGroundColor(
                    getResources().getColor(R.color.panel_bg_nt));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            getLoadingLayoutProxy().setHeaderBackGroundColor(
                    getResources().getColor(R.color.panel_bg));
        }


        // setupHeader runs first because it clears the proxy image for types other than 9, and the
        // flag it leaves decides whether scrolling is allowed during refresh.
        setupHeader(type);
        setScrollingWhileRefreshingEnabled(!mHasProxyImage);
        setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (beforeRefreshListener != null)
                    beforeRefreshListener.onBeforeRefresh();
                // 获得当前频道的id
                String homeCid = HipuApplication.getInstance().homeChannelId;
                ChannelItem currentPage;
                // Picks the channel to report: source type 1 or the home channel is reported as
                // the "推荐" channel, type 4 as the hot-news channel, and others are looked up; an
                // unknown channel skips both analytics reports.
                if (1 == sourceType
                        || (null != homeCid && homeCid.equals(channelId))) {
                    currentPage = new ChannelItem();
                    currentPage.name = "推荐";
                    currentPage.id = channelId;
                } else if (4 == sourceType) {
                    currentPage = new ChannelItem();
                    currentPage.name = HipuApplication.getInstance()
                            .getApplicationContext().getString(R.string.hot_news_channel);
                    currentPage.id = channelId;
                } else {
                    currentPage = ChannelManager.getInstance().getChannelItem(
                            channelId);
                }
                if (currentPage != null) {
                    Context context = getContext();
                    if (context != null) {
                        // The page type comes from either base activity class; other contexts skip
                        // the page report but still send the refreshNewsList event.
                        if (context instanceof HipuBaseActivity) {
                            Analytics.reportPageShare302(
                                    ((HipuBaseActivity) context).getPageType(),
                                    currentPage,
                                    HipuApplication.getInstance().homeChannelId,
                                    HipuApplication.getInstance().sourceTag,
                                    sourceType);
                        } else if (context instanceof HipuBaseAppCompatActivity) {
                            Analytics.reportPageShare302(
                                    ((HipuBaseAppCompatActivity) context).getPageType(),
                                    currentPage,
                                    HipuApplication.getInstance().homeChannelId,
                                    HipuApplication.getInstance().sourceTag,
                                    sourceType);
                        }

                    }
                    Analytics2.reportEvent(getContext(), "refreshNewsList");
                }
                // Announces that loading started; the matching "loading false" broadcast comes
                // from onFetchCompleted for page 0, or from the delayed task below when no refresh
                // starts.
                Intent i = new Intent("com.hipu.wellatro.newslist_loading");
                i.putExtra("loading", true);
                getContext().sendBroadcast(i);
                // When the source declines to refresh, the spinner is closed after 600 ms so the
                // pull gesture still gets visible feedback.
                boolean refreshStarted = dataSource.refresh(ListDataSource.DEFAULT_PAGE_SIZE);
                if (!refreshStarted) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefreshComplete();
                            Intent i = new Intent("com.hipu.wellatro.newslist_loading");
                            i.putExtra("loading", false);
                            getContext().sendBroadcast(i);
                        }
                    }, 600L);
                } else {
                    // The application-wide flag is cleared while a refresh is in flight.
                    HipuApplication.refreshEnabled = false;
                }
            }
        });

        addOnScrollListener(TAG, new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (dataSource == null) {
                    return;
                }

                ArrayList<NewsItem> list = dataSource.getNewsList();
                // With no items yet, neither paging nor the footer or threshold updates run.
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Loads the next page when the last visible row is within 2 rows of the end, more
                // records exist, and either the user has scrolled past the third row or the news
                // list fits in the adapter minus 2 rows. beforeRefreshListener is called only when
                // it is set, as in onRefresh.
                if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 2)
                        && !dataSource.isNoMoreRecords()
                        && (firstVisibleItem > 2 || dataSource
                        .getNewsList().size() <= (totalItemCount - 2))) {
                    if (beforeRefreshListener != null) {
                        beforeRefreshListener.onBeforeRefresh();
                    }
                    // For example, 20 total rows with the first visible at 15 and 6 visible gives
                    // 21 > 18, so the next page loads, provided fewer than 30 rows are on screen.
                    if (visibleItemCount < 30) {
                        dataSource.loadNextPage();
                    }

                }

                // The footer shows once the list is past its second row and the content is
                // bookable; bookableVisible is updated only when the context is a
                // ContentListActivity, so other contexts re-check on every scroll.
                if (inContentList) {
                    boolean visible = firstVisibleItem > 1 && bookable;
                    if (bookableVisible != visible) {
                        Context ctx = getContext();
                        if (ctx instanceof ContentListActivity) {
                            ((ContentListActivity) ctx).updateFooter(visible);
                            bookableVisible = visible;
                        }

                    }
                }

                // The threshold callback fires only past the fourth row, while scrolling is not
                // locked and the source tag is "g181".
                if (scrollListener != null && !HipuApplication.getInstance().scrollLocked &&
                        firstVisibleItem > 3 && "g181".equals(
                        HipuApplication.getInstance().sourceTag)) {
                    scrollListener.onScrolledPastThreshold();
                }

                // The footer text is refreshed on every scroll so it matches whether more records
                // exist.
                if (footerText != null) {
                    if (dataSource.isNoMoreRecords()) {
                        footerText.setText(R.string.list_load_finished);
                    } else {
                        footerText.setText(R.string.list_loading);
                    }
                }
                int lastItem = firstVisibleItem + visibleItemCount - 1;
                View firstChild = listView.getChildAt(0);
                int top = firstChild != null ? listView.getChildAt(0).getTop() : 0;
                if (top < 0) {
                    lastItem -= 1;
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch drag dismisses any open popup; an idle stop records the furthest
                // last-visible position reached.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        && PopupHolder.isShowing()) {
                    PopupHolder.dismissCurrent();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int position = view.getLastVisiblePosition();
                    if (position > lastReachedPosition) {
                        lastReachedPosition = position;
                    }
                }
            }
        });
    }

    /**
     * count is used as the exclusive end index, not a length, so (0, 4) checks adapter positions 0
     * to 3. shownIds.add returns false for an id seen before, so each article is counted once for
     * the life of the view.
     */
    private void markItemsShown(int start, int count) {
        for (int i = start; i < count; ++i) {
            ListItem item = (ListItem) adapter.getItem(i);
            if (item != null) {
                if (item.newsItem instanceof ArticleItem
                        && shownIds.add(item.newsItem.itemId)) {
                    ++shownCount;
                }
                if (item.newsItem instanceof GroupHeaderData)
                    hasGroupHeader = true;
            }
        }
        // The header offset is recomputed only for a scan from the top outside
        // ContentListActivity; an icon-style ChannelCard3 or a BannerCard without a banner leaves
        // the previous value.
        float density = getResources().getDisplayMetrics().density;
        if (start == 0 && dataSource.getNewsList() != null &&
                dataSource.getNewsList().size() > 0 &&
                !(getContext() instanceof ContentListActivity)) {
            NewsItem item = dataSource.getNewsList().get(0);
            if (item instanceof ChannelCard3) {
                ChannelCard3 card = (ChannelCard3) item;
                if (!"icon".equals(card.displayStyle)) {
                    headerYOffset = (int) (58 * density + 0.5f);
                    Logger.logInfo("NewslistView_offset", "calc yOffset---recordDisplayedNewsId");
                }
            } else if (item instanceof BannerCard) {
                BannerCard card = (BannerCard) item;
                if (card.hasBanner) {
                    headerYOffset = (int) (58 * density + 0.5f);
                    Logger.logInfo("NewslistView_offset", "calc yOffset---recordDisplayedNewsId");
                }
            } else {
                headerYOffset = 0;
            }
        }

        // With a group header, the view scrolls by 34 dp, which is 68 pixels at density 2.
        if (hasGroupHeader) {
            int newY = (int) (34 * density + 0.5f);
            smoothScrollTo(newY);
        }

    }

    /**
     * Unregistering from the event bus here mirrors the register in onAttachedToWindow; the
     * pairing keeps re-attaches from registering twice. Only the items shown since the last attach
     * are sent as a delta, and then the count is reset.
     */
    @Override
    public void onDetachedFromWindow() {
        // Pausing the source here pairs with resume in onAttachedToWindow, so a detached list
        // stops its source.
        EventBus.getDefault().unregister(this);
        onReleaseState();
        detached = true;
        if (dataSource != null) {
            dataSource.pause();
        }

        super.onDetachedFromWindow();
        // Attached at shownCount 5 and detached at 12 reports 7; shownCount is then zeroed, so the
        // reportShownCount call below finds nothing to send.
        int deltaCount = shownCount - shownCountAtAttach;
        if (deltaCount > 0) {
            MobclickAgent.onEventValue(getContext(), "listDispNewsCnt", null, deltaCount);
        }
        shownCount = 0;
        setMode(Mode.PULL_FROM_START);
        Log.i("tmptest", "PULL_FROM_START detached" + toString() + " " + getClass().toString());
        BlossomManager.hideBlossomForContext(getContext());
        reportShownCount();

    }


    /**
     * Sends the pending count to the analytics agent and zeroes it; a zero count sends nothing.
     */
    private void reportShownCount() {
        if (shownCount > 0) {
            Logger.logVerbose(TAG, "**** listDispNewsCnt = " + shownCount);
            MobclickAgent.onEventValue(getContext(), "listDispNewsCnt", null, shownCount);
            shownCount = 0;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The source resumes before the event bus registration, so sticky events replayed on
        // register find a running source.
        super.onAttachedToWindow();
        if (dataSource != null) {
            dataSource.resume();
        }
        Log.i("tmptest", "onAttachedToWindow");
        shownCountAtAttach = shownCount;
        EventBus.getDefault().register(this);
    }

    /**
     * Only source types 0, 3 and 25 hosted by a ContentListActivity count as a content list.
     */
    private void updateContentListFlag() {
        Context ctx = getContext();
        if (ctx instanceof ContentListActivity) {
            if (sourceType == 0
                    || sourceType == 3
                    || sourceType == 25) {
                inContentList = true;
            } else {
                inContentList = false;
            }
        } else {
            inContentList = false;
        }
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void setSelectedItem(NewsItem newsItem) {
        // A null item reports nothing. Any exception in the detailed path falls back to a report
        // with page type 0, no extra values and the view name "newslist".
        if (newsItem != null) {
            try {
                ListView view = getRefreshableView();
                int pos = view.getFirstVisiblePosition();
                int lastPos = view.getLastVisiblePosition();
                int totalLen = lastPos - pos;
                String[] scopeIds = new String[totalLen + 1];
                String[] jokeIds = null;
                if (sourceType == 1) {
                    jokeIds = new String[totalLen];
                }
                int headerCnt = view.getHeaderViewsCount();
                int idIndex = 0;
                ArrayList<ListItem> items = adapter.getItems();
                if (items != null) {
                    for (int i = pos - headerCnt; i < lastPos - headerCnt
                            && i >= 0 && i < items.size(); ++i) {
                        ListItem item = items.get(i);
                        if (item != null && item.newsItem != null) {
                            if (item.newsItem instanceof AdNewsItem) {
                                AdNewsItem adItem = (AdNewsItem) item.newsItem;
                                scopeIds[idIndex] = adItem.itemId;
                                ++idIndex;
                            }
                        }
                    }
                }
                // The view name comes from the source type and becomes "topic" for articles of
                // subtype 4 or 5.
                String viewName = NewsListViewNames.getListViewName(sourceType);
                if (newsItem instanceof ArticleItem) {
                    ArticleItem article = (ArticleItem) newsItem;
                    if (TextUtils.isEmpty(article.sourceChannel) || !this.channelId.startsWith("-")) {
                        String channelId = this.channelId;
                    }
                    if (article.subType == 4
                            || article.subType == 5) {
                        viewName = "topic";
                    }
                }
                Context context = getContext();
                if (context != null) {
                    // Page type defaults to 0 when the context does not provide one.
                    int pageType = 0;
                    if (context instanceof PageTypeProvider) {
                        pageType = ((PageTypeProvider) context).getValue();
                    }
                    ContentValues values = new ContentValues();
                    boolean has_null = false;

                    if (scopeIds != null) {
                        for (int i = 0; i < scopeIds.length; i++) {
                            if (TextUtils.isEmpty(scopeIds[i])) {
                                has_null = true;
                                break;
                            }
                        }
                    }

                    if (!has_null) {
                        values.put("scope", Arrays.deepToString(scopeIds));
                    }
                    Analytics.reportAbrWithWord(pageType, newsItem, sourceType,
                            keywords, values);
                }
                Analytics2.reportClickDoc(view.getContext(), viewName);
            } catch (Exception ignored) {
                Analytics.reportAbrWithWord(0, newsItem,
                        sourceType, keywords, null);
                Analytics2.reportClickDoc(null, "newslist");
            }
        }
    }

    /**
     * Redraws every row from the current items; the event handlers call it after changing items in
     * place.
     */
    public void refreshViews() {
        Logger.logError(TAG, " **** update views called");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Attached only in debug mode. It returns true, consuming the click, for any row that carries
     * a news item, even when no dialog is shown.
     */
    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
            dismissPopup();
            ListItem item = (ListItem) v.getTag();

            boolean result = false;
            if (item != null && item.newsItem != null) {
                // The dialog appears only for ad items with one of the debug display types.
                if (isDebugType(item.newsItem.displayType)
                        && item.newsItem instanceof AdNewsItem) {
                    String info = "cardType:" + item.newsItem.cardType + "\n";
                    if (item.newsItem instanceof WebContentListener) {
                        WebContentListener wc = (WebContentListener) item.newsItem;
                        info = wc.toString();
                        Date expireDate = new Date(wc.getExpireTime());
                        // "kk" formats hours as 1 to 24, so midnight prints as 24.
                        SimpleDateFormat sdf = new SimpleDateFormat("kk:mm:ss");
                        try {
                            info = "Expire Time:" + sdf.format(expireDate) + "\n"
                                    + info;
                        } catch (Exception ignored) {
                        }
                    }

                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.debug_dialog_message)
                            .setMessage(info + item.newsItem.debugInfo)
                            .setNeutralButton(getResources().getString(R.string.debug_close), null)
                            .show();
                }
                result = true;
            }

            return result;
        }

        // Display types 0, 2, 5, 6, 7 and 11 qualify.
        private boolean isDebugType(int displayType) {
            return displayType == 0
                    || displayType == 2
                    || displayType == 7
                    || displayType == 5
                    || displayType == 6
                    || displayType == 11
                    || displayType == 6;
        }
    };

    private void dismissPopup() {
        PopupHolder.dismissCurrent();
    }

    @Override
    public void showTip(View v, final String id) {
        // The row slides left by its own width over 300 ms; only when the animation ends is the
        // adapter told to update that id, so the change appears after the slide.
        if (v != null) {
            int itemHeight = v.getHeight();
            int width = v.getWidth();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            TranslateAnimation translateAnimation =
                    new TranslateAnimation(0, -width, 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateItemById(id);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            v.startAnimation(translateAnimation);
        }
    }

    private void updateItemById(String id) {
        adapter.updateWithId(id);
    }

    /**
     * Stops playback when the player reports that a video is playing. It scrolls to the top
     * and starts refreshing, unless a refresh is already running.
     */
    @Override
    public void setLoading(boolean setRefresh) {
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stopPlayback();
        }
        // The list jumps to the top even without a source; the refresh starts only when a source
        // exists and none is running.
        getRefreshableView().setSelection(0);
        if (dataSource != null && (!isRefreshing())) {
            setRefreshing();
        }

    }

    /**
     * Updates the loading state only when a status listener has been set.
     */
    public void refetchData() {// 重新取数据
        // Restarts the initial load on the current source; a null source does nothing and leaves
        // the status listener untouched.
        if (dataSource != null) {
            if (statusListener != null) {
                statusListener.setLoadingState(true);
            }
            dataSource.initWithList(this, null);
            Log.i("tmptest", "refetch data");
        }
    }

    public void releaseRequests() {
        // Each reference may already be cleared; only live responses get their listener removed.
        for (Reference<ApiResponse> resp : pendingRequests) {
            ApiResponse apiResponse = resp.get();
            if (apiResponse != null) {
                apiResponse.setListener((ApiResponseListener) null);
            }
        }
        // Marks the view as detached and runs the release hook, as detach does.
        detached = true;
        onReleaseState();
    }

    public void onReleaseState() {
    }

    private LocationSwitchListener locationListener = DEFAULT_LOCATION_LISTENER;

    public void setOnLocationSwitchedListener(LocationSwitchListener listener) {
        if (listener != null) {
            locationListener = listener;
        } else {
            locationListener = DEFAULT_LOCATION_LISTENER;
        }
    }

    /**
     * Default fetch listener, restored whenever a null listener is passed to the setter.
     */
    FetchCompleteListener noopFetchListener = new FetchCompleteListener() {

        @Override
        public void onComplete() {
        }
    };
    FetchCompleteListener fetchCompleteListener = noopFetchListener;

    public void setOnFetchCompleteListenerForCustomer(FetchCompleteListener listener) {
        if (listener == null) {
            fetchCompleteListener = noopFetchListener;
        } else {
            fetchCompleteListener = listener;
        }
    }

    private ActionListener letUserInputListener = DEFAULT_ACTION_LISTENER;

    public void setOnLetUserInputWordToSearchListener(ActionListener listener) {
        if (listener != null) {
            letUserInputListener = listener;
        } else {
            letUserInputListener = DEFAULT_ACTION_LISTENER;
        }
    }

    private ActionListener beautyDialogListener = DEFAULT_ACTION_LISTENER;

    public void setShowBeautyDlgListener(ActionListener listener) {
        if (listener != null) {
            beautyDialogListener = listener;
        } else {
            beautyDialogListener = DEFAULT_ACTION_LISTENER;
        }
    }

    private ActionListener recommendedAppDialogListener = DEFAULT_ACTION_LISTENER;

    public void setShowRecommendedAppDlgListener(ActionListener listener) {
        if (listener != null) {
            recommendedAppDialogListener = listener;
        } else {
            recommendedAppDialogListener = DEFAULT_ACTION_LISTENER;
        }
    }

    public void setOnkeywordChannelNameListener(ChannelUpdateListener listener) {
        channelNameListener = listener;
    }

    /**
     * Only the values 1 and -1 change behaviour, both in onFetchCompleted.
     */
    public void setListViewMovingStatus(int status) {
        this.listMovingStatus = status;
    }

    @Override
    public void onFetchCompleted(final int page, final boolean fromLocalCache,
                                 final int errcode) {
        // Runs on every invocation, including each delayed retry below, so one fetch can notify
        // this listener several times.
        fetchCompleteListener.onComplete();

        // On phones the result waits until the view spans the full screen width: on a 1080-pixel
        // screen a visible rect starting at 540 causes a retry 300 ms later, repeating until the
        // view is in place.
        if (!HipuApplication.getInstance().isTabletMode()) {
            Rect r = new Rect();
            getGlobalVisibleRect(r);
            int w = HipuApplication.getInstance().getMetrics().widthPixels;
            // 如果现在还不在中间
            if (r.left != 0 || r.right != w) {
                // 300毫秒之后再刷新
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFetchCompleted(page, fromLocalCache, errcode);
                    }
                }, 300);
                return;
            }
        } else {
            // On tablets the result is retried every 100 ms while the list is marked as moving.
            if (listMovingStatus == 1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFetchCompleted(page, fromLocalCache, errcode);
                    }
                }, 100);
                return;
            }
        }

        // A status of -1 drops the rest of the handling, after the fetch listener has already run.
        if (listMovingStatus == -1) {
            return;
        }

        // For a channel list, the source's current name, type, images, extra info and pin state
        // are passed to the host as a fresh ChannelItem.
        if (dataSource != null && dataSource instanceof ChannelNewsList) {
            final String name = ((ChannelNewsList) dataSource).getName();
            final String type = ((ChannelNewsList) dataSource).getType();
            final String image = ((ChannelNewsList) dataSource).getImage();
            final String adImage = ((ChannelNewsList) dataSource).getAdImage();
            final String extra = ((ChannelNewsList) dataSource).getExtraInfo();
            final boolean pinned = ((ChannelNewsList) dataSource).isPinned();

            if (channelNameListener != null) {
                ChannelItem item = new ChannelItem();
                item.name = name;
                item.type = type;
                item.image = image;
                item.adImage = adImage;
                item.extraInfo = extra;
                item.pinned = pinned;
                channelNameListener.onChannelUpdate(item);
            }
        }
        // For a search source, channel details including background color and image are copied
        // from its channel info, and a non-empty city is reported to the location listener.
        if (dataSource != null && dataSource instanceof SearchDataSource) {
            String city = ((SearchDataSource) dataSource).getCityName();
            String district = ((SearchDataSource) dataSource).getDistrict();
            SearchDataSource searchDataSource = (SearchDataSource) dataSource;
            if (channelNameListener != null) {
                ChannelItem item = new ChannelItem();
                ChannelItem channelItem = searchDataSource.getChannelInfo();
                if (channelItem != null) {
                    item.name = channelItem.name;
                    item.type = channelItem.type;
                    item.image = channelItem.image;
                    item.adImage = channelItem.adImage;
                    item.extraInfo = channelItem.extraInfo;
                    item.bgColor = channelItem.bgColor;
                    item.bgImage = channelItem.bgImage;
                    item.pinned = channelItem.pinned;
                    channelNameListener.onChannelUpdate(item);
                }
            }

            if (!TextUtils.isEmpty(city)) {
                locationListener.onLocationSwitched(city, district);
            }
        }

        // The empty tip is attached only while the source holds no items, and detached and hidden
        // otherwise.
        if (dataSource != null
                && dataSource.getNewsList().size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setEmptyView(null);
            emptyView.setVisibility(View.INVISIBLE);
        }
        // Each action listener is called on every completion; any not set is the shared no-op.
        letUserInputListener.onAction();
        beautyDialogListener.onAction();
        recommendedAppDialogListener.onAction();
        // A non-empty request id is posted with the source's channel id so others can tag later
        // actions.
        if (!TextUtils.isEmpty(dataSource.getRequestId())) {
            EventBus.getDefault().post(new SourceTagEvent(dataSource.getChannelId(), dataSource.getRequestId()));
        }

        if ((dataSource.getNewsList() != null && dataSource.getNewsList().size() >= 1)
                || footerText != null) {

        }

        if (dataSource.isNoMoreRecords() && footerText != null) {
            footerText.setText(R.string.list_load_finished);
        }

        // Ends the loading announcement that onRefresh started with its broadcast.
        if (page == 0) {
            Intent i = new Intent("com.hipu.wellatro.newslist_loading");
            i.putExtra("loading", false);
            getContext().sendBroadcast(i);
        }

        if (statusListener != null) {
            statusListener.setLoadingState(false);
        }

        // Error tips apply only to a network result for the first page whose errcode is a positive
        // string resource other than network_error. A search_illegal error calls statusListener
        // without a check, so a status listener must be set whenever a search error listener is.
        if (page == 0 && !fromLocalCache && errcode > 0 && errcode != R.string.network_error) {
            if (errcode == R.string.search_illegal) {
                if (searchErrorListener != null) {
                    searchErrorListener.onSearchError();
                    statusListener.setEmptyState(true);
                }
            } else {
                // With the empty tip showing, the error text replaces its message; otherwise a
                // toast is shown.
                if (emptyView.getVisibility() == View.VISIBLE) {
                    TextView emptyTip = (TextView) emptyView
                            .findViewById(R.id.empty_tip);
                    emptyTip.setText(errcode);
                } else {
                    ToastUtil.showToast(errcode, false);
                }
            }
        }

        // Source type 0 gets a hook once its first page arrives.
        if (page == 0 && sourceType == 0) {
            dataSource.onFirstPageLoaded();
        }
        float density = getResources().getDisplayMetrics().density;
        // Same header offset rules as in markItemsShown, applied to the first page outside
        // ContentListActivity.
        if (page == 0 && dataSource.getNewsList() != null &&
                dataSource.getNewsList().size() > 0 &&
                !(getContext() instanceof ContentListActivity)) {
            NewsItem item = dataSource.getNewsList().get(0);
            if (item instanceof ChannelCard3) {
                ChannelCard3 card = (ChannelCard3) item;
                if (!"icon".equals(card.displayStyle)) {
                    if (headerYOffset == 0) {// 第一次的偏移

                    }
                    headerYOffset = (int) (58 * density + 0.5f);
                }
            } else if (item instanceof BannerCard) {
                BannerCard card = (BannerCard) item;
                if (card.hasBanner) {
                    if (headerYOffset == 0) {// 第一次的偏移

                    }
                    headerYOffset = (int) (58 * density + 0.5f);
                }
            } else {
                headerYOffset = 0;
            }
        }

        // A first page not marked -2 gets the update-count tip; other pages and -2 results close
        // the refresh directly.
        if ((page == 0) && errcode != -2) {
            showUpdateCount();
        } else {
            onRefreshComplete();
        }


        // Hide and show the list again so that it is fully redrawn with the cached data.
        if (fromLocalCache == true && adapter != null) {
            getRefreshableView().setVisibility(View.GONE);
            ListView view = getRefreshableView();
            adapter.notifyDataSetChanged();
            getRefreshableView().setVisibility(View.VISIBLE);
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        }

        // Cached results update the loading and empty states; network results hide the footer
        // instead.
        if (fromLocalCache) {
            ArrayList<NewsItem> list = dataSource.getNewsList();
            if (statusListener != null) {
                statusListener.setLoadingState(false);
                if (list == null || list.size() < 1) {
                    statusListener.setEmptyState(true);
                } else {
                    statusListener.setEmptyState(false);
                }
            }
        } else if (footerText != null) {
            footerText.setVisibility(GONE);
        }

        // When the list loads on init, the source's detach hook runs after each completion.
        if (loadOnInit) {
            dataSource.onDetach();
        }

        if (hasGroupHeader) {
            int newY = (int) (34 * density + 0.5f);
            smoothScrollTo(newY);
        }

        // The first page is positioned so the first row starts headerYOffset pixels above the top,
        // for example at -174 on a density 3 screen with a banner card.
        if (page == 0) {
            getRefreshableView().setSelectionFromTop(0, -headerYOffset);
        }

    }

    public void setSearchErrorListener(SearchErrorListener searchErrorListener) {
        this.searchErrorListener = searchErrorListener;
    }

    private void showUpdateCount() {
        // Search mode, a missing status listener and source types 13, 15 and 25 show no tip.
        if (searchMode || statusListener == null
                || sourceType == 13
                || sourceType == 15
                || sourceType == 25) {
            return;
        }

        Exception e1 = new Exception("showUpdateCount");
        e1.printStackTrace();

        try {
            if (dataSource.getTotalCount() < 1
                    || dataSource.getRecCount() < 1) {
                // initialized is true once setupViews has run, so source type 4 gets the hot-news
                // no-new tip.
                if (initialized) {
                    if (sourceType == 4) {
                        getLoadingLayoutProxy().setRefreshTip(
                                getContext().getString(R.string.hot_no_new_news));
                    } else {
                        showNoNewTip();
                    }
                } else {
                    showNoNewTip();
                }
            } else {
                // A first item of display type 6 uses the jokes wording; otherwise hot news (type
                // 4) or general news wording is used with the recommended count, and autoplay is
                // turned off.
                if (dataSource.getNewsList().size() > 0
                        && dataSource.getNewsList().get(0).displayType == 6) {
                    getLoadingLayoutProxy().setRefreshTip(
                            getContext().getString(R.string.has_new_jokes,
                                    dataSource.getRecCount()));
                } else {
                    if (sourceType == 4) {
                        getLoadingLayoutProxy().setRefreshTip(
                                getContext().getString(R.string.has_new_hot_news,
                                        dataSource.getRecCount()));
                    } else {
                        getLoadingLayoutProxy().setRefreshTip(
                                getContext().getString(R.string.has_new_news,
                                        dataSource.getRecCount()));
                    }
                    PlayerManager.getInstance().setAutoPlay(false);
                }
            }
        } catch (Exception e) {

        }

    }

    private void showNoNewTip() {
        // Search mode has its own wording; otherwise the tip distinguishes "no new items" from
        // being offline.
        if (searchMode) {
            getLoadingLayoutProxy().setRefreshTip(
                    getContext().getString(R.string.search_no_new_news));
        } else if (NetworkUtil.isNetworkConnected()) {
            getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.no_new_news));
        } else {
            getLoadingLayoutProxy().setRefreshTip(
                    getContext().getString(R.string.network_error_not_commit));
        }
    }

    @Override
    protected int getHeaderHeightToBeHide() {
        int score = super.getHeaderHeightToBeHide();
        if (hasHeaderPadding) {
            // The extra padding is 46 dp: at density 2 that adds 92 pixels to the height hidden by
            // the header.
            score += (int) (HipuApplication.getInstance().getMetrics().density * 46);
        }
        return score;
    }

    @Override
    public void startIntentForResult(Intent intent, int anim,
                                     int currpage, int requestCode) {
        Context ctx = getContext();
        // Without an Activity context nothing is launched and only an error is logged.
        if (!(ctx instanceof Activity)) {
            Logger.logError(TAG, "Cannot launch intent");
        } else {
            Activity activity = (Activity) ctx;
            // A request code of -1 means no result is expected; either way the given transition is
            // applied after the launch.
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }

            activity.overridePendingTransition(anim, currpage);
        }
    }

    public int getCurrentCount() {
        // Returns 0 when there is no source or the source has no list yet.
        return dataSource != null && dataSource.getNewsList() != null ? dataSource
                .getNewsList().size() : 0;
    }

    public void setSearchMode(boolean sm) {
        searchMode = sm;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Search mode turns off pull to refresh whatever the scroll position.
        if (searchMode) return false;
        return super.isReadyForPullStart();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children so it sits over the list; a GONE header is not
        // drawn.
        super.dispatchDraw(canvas);
        if (headerView != null && headerView.getVisibility() != View.GONE) {
            drawChild(canvas, headerView, 0L);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // The header's layout params must be MarginLayoutParams; its top margin sets the
            // vertical position used here.
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int top = lp.topMargin;
            headerView.layout(0, top, headerView.getMeasuredWidth(), headerView.getMeasuredHeight() + top);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (headerView != null) {
            measureHeader(headerView);
        }

    }

    private void measureHeader(View view) {
        if (view != null) {
            // The header gets the list's exact width and whatever height it wants; its first
            // measured size is kept for setHeaderOffset's invalidate.
            measureChild(view, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (headerWidth == Integer.MIN_VALUE || headerHeight == Integer.MIN_VALUE) {
                headerWidth = headerView.getMeasuredWidth();
                headerHeight = headerView.getMeasuredHeight();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setHeaderOffset(int offset) {
        // Applies only a changed offset, or any first one.
        if (headerOffset == Integer.MIN_VALUE || headerOffset != offset) {
            Logger.logError(TAG, "setHeaderOffset = " + offset);
            headerOffset = offset;
            // API 11 and up move the header by translation; older versions move it through the top
            // margin and a new layout pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                headerView.setTranslationY(headerOffset);
            } else {
                MarginLayoutParams layoutParams = (MarginLayoutParams) headerView.getLayoutParams();
                layoutParams.topMargin = headerOffset;
                headerView.setLayoutParams(layoutParams);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Alpha fades as the header moves up: offset -50 with a 100-pixel header gives
                // 0.5, and -100 gives 0.
                headerView.setAlpha(1f + (float) offset / headerView.getMeasuredHeight());
            }
            // Only the header's first measured area is redrawn.
            this.invalidate(0, 0, headerWidth, headerHeight);
        }
    }

    @Override
    protected void onScrollFinished() {
        super.onScrollFinished();
    }

    @Override
    protected void onReset() {
        Logger.logError("FloatingAdvertisementLog", "onReset is called");
        super.onReset();
        // The header hidden during pull and refresh becomes visible again once the layout resets.
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new RefreshStateEvent(State.RESET, false));
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        Logger.logDebug("FloatingAdvertisementLog", "NewsListView onRefreshing");
        super.onRefreshing(doScroll);
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        // When an ad image was showing, the ad is recorded as shown and tracked, then removed so
        // the next pull shows the following ad; type 1 forces the "promotion" source first.
        if (mHasProxyImage && currentPtrAd != null) {
            FloatingAdManager.getInstance().setShowP2RThisTime();
            AdClickTracker.track(currentPtrAd);
            if (getSourceType() == 1)
                defaultSource = "promotion";
            PtrAdManager.isAdForUrl(currentPtrAd, defaultSource);
            ptrAds.remove(currentPtrAd);
        }
        // Posted so other screens can follow the refresh state.
        EventBus.getDefault().post(new RefreshStateEvent(State.REFRESHING, true));
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doOnSmoothScrollFinished() {
        super.doOnSmoothScrollFinished();
        Log.i("tmptest show tip end", "" + System.currentTimeMillis());
        // After the header scrolls back, the next ad image is prepared for the following pull and
        // the pull mode is restored.
        loadPtrImage();
        setMode(Mode.PULL_FROM_START);
        Log.i("tmptest", "doOnSmoothScrollFinished" + toString() + " " + getClass().toString());
        BlossomManager.showBlossomIfHome(getContext(), defaultSource);
        Logger.logError("FloatingAdvertisementLog", "onFetchComplete is called");
        // The promo event is posted only when the third home tip may show, floating ads are
        // allowed, and this channel has not shown one today.
        if (PopupTipManager.getInstance().canShowHomeTipThird() &&
                FloatingAdManager.getInstance().
                        canShowFloating() && !FloatingAdManager.getInstance().isChannelShownToday(channelId, HipuApplication.getInstance().homeChannelId)) {
            EventBus.getDefault().post(new PromoEvent());
        }
        setDisableFlag = false;
    }

    @Override
    protected void doOnResetWithoutScroll() {
        super.doOnResetWithoutScroll();
        // The same ad preparation and mode restore as after a smooth scroll, for resets that do
        // not scroll.
        loadPtrImage();
        setMode(Mode.PULL_FROM_START);
        Log.i("tmptest", "doOnResetWithoutScroll" + toString() + " " + getClass().toString());
        setDisableFlag = false;
    }

    @Override
    public String getKeyword() {
        return keywords;
    }

    @Override
    public void setFooterView(TextView view) {
        // Updated by the scroll listener and onFetchCompleted, and hidden after a network result.
        footerText = view;
    }

    public void resumeFetch() {
        // Runs once: it sets loadOnInit, so later calls do nothing.
        if (!loadOnInit) {
            loadOnInit = true;
            if (dataSource != null) {
                dataSource.initWithList(this, null);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Scrolls to the top and refreshes the list (see setLoading). */
    public void refresh() {
        setLoading(true);
    }

    /** Back on screen: runs a pending popular refresh and redraws the rows. */
    public void resume() {
        refreshPopularIfNeeded();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshIfNeeded() {
        refreshPopularIfNeeded();
    }

    /** Off screen: a running pull-to-refresh animation is ended. */
    public void stop() {
        finishLoading();
    }

    public void setPullEnabled(boolean enabled) {
        refresh();
    }

    public void finishLoading() {
        // Closes the spinner only if a refresh is running.
        if (isRefreshing()) {
            onRefreshComplete();
        }
    }

    /** The channel changed: its list is fetched again. */
    public void onChannelChanged() {
        refetchData();
    }

    /**
     * Indicates whether the list loads its content.
     */
    @Override
    public boolean isVisibleToUser() {
        return loadOnInit;
    }

    /**
     * Get the position which is the last reached.
     */
    public int getLastReachedPosition() {
        return lastReachedPosition;
    }

    /**
     * Reset last reached position.
     */
    public void resetLastReachedPosition() {
        lastReachedPosition = -1;
    }

    private BeforeRefreshListener beforeRefreshListener;

    public void setOnBeforeRefreshListener(BeforeRefreshListener listener) {
        beforeRefreshListener = listener;
    }

    /**
     * Told when a search returns the search_illegal error on its first page.
     */
    public interface SearchErrorListener {
        void onSearchError();
    }

    /**
     * Called while scrolling past the fourth row under the source-tag condition in onScroll.
     */
    public interface ScrollListener {
        void onScrolledPastThreshold();
    }

    /**
     * Receives loading and empty states from setParams, refetchData and onFetchCompleted.
     */
    public interface StatusListener {
        void setLoadingState(boolean loading);

        void setEmptyState(boolean empty);
    }

    /**
     * Called before a pull refresh and before each next-page load check.
     */
    public interface BeforeRefreshListener {
        void onBeforeRefresh();
    }

    public interface FetchCompleteListener {
        void onComplete();
    }

    public interface ChannelUpdateListener {
        void onChannelUpdate(ChannelItem item);
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * Receives the city and district a search source reports after a fetch.
     */
    public interface LocationSwitchListener {
        void onLocationSwitched(String city, String desc);
    }


    private void onItemEvent(ItemEvent event) {
        // Header rows are subtracted and the result clamped to 0, so only items currently on
        // screen are searched for the ad id.
        int firstVisiblePosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        if (firstVisiblePosition < 0) {
            firstVisiblePosition = 0;
        }

        if (adapter != null) {
            ListItem item = adapter.findItemByAdId(event.getItemId(), firstVisiblePosition, listView.getLastVisiblePosition());
            if (item != null) {
                // Annotation, delete and data-changed events are exclusive, but the card-state
                // check is separate, so one event can update both; rows redraw only when an item
                // was found.
                if (event instanceof ItemAnnotationEvent) {
                    item.newsItem.annotation = ((ItemAnnotationEvent) event).getAnnotation();
                } else if (event instanceof DeleteDocEvent) {
                    item.newsItem.deleted = true;
                } else if (event instanceof DataChangedEvent) {

                }

                if (event instanceof CardStateEvent) {
                    CardStateEvent stateEvent = (CardStateEvent) event;
                    item.newsItem.stateOne = stateEvent.getStateOne();
                    item.newsItem.stateTwo = stateEvent.getStateTwo();
                    item.newsItem.stateThree = stateEvent.getStateThree();
                    item.newsItem.stateFour = stateEvent.getStateFour();
                }

                refreshViews();
            }
        }
    }

    private void onChannelEvent(ChannelEvent event) {
        if (event instanceof BackEvent) {
            // A back event for this channel redraws and jumps to the returned card, adding header
            // rows to the adapter index; a missing card, negative index, leaves the position.
            if (channelId == null || !TextUtils.equals(event.getChannelId(), channelId)) {
                return;
            }

            refreshViews();
            String cardId = ((BackEvent) event).getCardId();
            int i = CardListBuilder.findCardIndex(adapter.getItems(), cardId);
            if (i >= 0) {
                i += listView.getHeaderViewsCount();
                listView.setSelection(i);
            }

        } else if (event instanceof ChannelChangeEvent) {
            // A change event for this same channel is ignored; any other channel triggers a
            // redraw.
            if (TextUtils.equals(((ChannelChangeEvent) event).getChannelId(), channelId)) {
                return;
            }

            refreshViews();
        } else if (event instanceof ChannelChangedEvent2) {
            // getGroup is non-null whenever isFetching is true, so the name comparison is reached
            // only with a group; mode and state are reset either way.
            if (isFetching() && TextUtils.equals(event.getChannelId(), getGroup().name)) {
                refreshViews();
            }
            setMode(Mode.PULL_FROM_START);
            resetState();
        }

    }

    /**
     * Sticky delivery means registering in onAttachedToWindow replays the latest event of each
     * type, so every re-attach handles it again on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }

        if (event instanceof ChannelEvent) {
            onChannelEvent((ChannelEvent) event);
        } else if (event instanceof ItemEvent) {
            onItemEvent((ItemEvent) event);
        } else if (event instanceof PopularSettingEvent) {
            // For channel "-999" the refresh is only flagged and the new source id stored;
            // refreshPopularIfNeeded runs it later.
            if ("-999".equals(channelId)) {
                Logger.logDebug(TAG, "Refresh Popular news page later.");
                pendingPopularRefresh = true;
                PopularSettingEvent event1 = (PopularSettingEvent) event;
                HipuApplication.getInstance().popularSourceId = event1.value;
            }
        } else if (event instanceof DeepLinkEvent) {
            // A deep link flags the same deferred refresh and, for a popular list, sets the page
            // token it should load.
            if ("-999".equals(channelId)) {
                pendingPopularRefresh = true;
                if (dataSource instanceof PopularNewsList) {
                    DeepLinkEvent event1 = (DeepLinkEvent) event;
                    ((PopularNewsList) dataSource).setPageToken(event1.value);
                }
            }
            DeepLinkEvent event2 =
                    EventBus.getDefault().getStickyEvent(DeepLinkEvent.class);
            if (event2 != null) {
            }
        }
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    @Override
    public boolean isFetching() {
        return group != null && !TextUtils.isEmpty(group.name);
    }

    @Override
    public GroupInfo getGroup() {
        return group;
    }

    private boolean pendingPopularRefresh = false;

    /**
     * The refresh starts 700 ms later and the flag is cleared only then, so calls within that
     * window each post a task, and setLoading will not start a second refresh while one runs.
     */
    public void refreshPopularIfNeeded() {
        if (pendingPopularRefresh) {
            Logger.logDebug(TAG, "Refresh Popular news page now.");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoading(true);
                    pendingPopularRefresh = false;
                }
            }, 700);
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Reapplies the same header colors as initPullToRefresh, using the current theme.
        if (ThemeManager.getInstance().isNightMode()) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            getLoadingLayoutProxy().setHeaderBackGroundColor(
                    getResources().getColor(R.color.panel_bg_nt));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            getLoadingLayoutProxy().setHeaderBackGroundColor(
                    getResources().getColor(R.color.panel_bg));
        }
    }
}

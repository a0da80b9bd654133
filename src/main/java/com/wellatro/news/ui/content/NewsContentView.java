/*
 * A scrolling layout that holds an article web view above a comment list and moves the reader
 * between the two. The host wires the views with setWebAndListView, gives the comment page type
 * through initComments, and then calls setNewsData. setNewsData binds the item to the comment list
 * and to a WebViewCard that is built on first use and loads the article. Web view scroll offsets
 * are saved to, and read back from, a per-document cache held by UserManager. While attached, the
 * view listens on the event bus, for night-mode broadcasts and for channel changes. A channel
 * change only sets a flag, which resumeWebView later acts on by calling the page's script.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.widget.YdScrollContentLayout;
import androidx.appcompat.widget.SafeLinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdScrollEvent;
import unnamed.ChannelGroup;
import unnamed.ChannelManager;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.AudioCard;
import unnamed.EventBus;
import unnamed.ExposureTracker;
import unnamed.LogUtils;
import unnamed.NewsItem;
import unnamed.NewsToolBar;
import unnamed.NightModeReceivers;
import unnamed.NightModeSettings;
import unnamed.PayFeeEvent;
import unnamed.ScrollEntry;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserManager;
import unnamed.WebViewCard;

public class NewsContentView extends YdScrollContentLayout {
    /**
     * When true, setNewsData makes the comment adapter force ads.
     */
    private boolean useTestData = false;
    private WebViewCard articleLoader;

    private CommentRecyclerView commentListView;

    /**
     * Holds the offset read by restoreScrollPosition so the posted runnable can scroll to it.
     */
    private int savedScrollY = 0;
    private NewsItem newsItem;
    private com.wellatro.news.data.card.Card card;
    private BroadcastReceiver receiver;

    private boolean nightMode = false;
    private NewsActivity.ArticleBottomListener articleBottomListener;

    private ProgressBar webViewProgressBar;
    private int commentActionHeight;
    private NewsItem.PageType commentCallback;
    private NewsToolBar toolbar;

    /**
     * Only marks the page stale. However many changes arrive in between, the page script is told
     * once, on the next resumeWebView.
     */
    private ChannelManager.ChannelChangeListener subChangeListener = new ChannelManager.ChannelChangeListener() {
        @Override
        public void onChannelChanged(int type, ChannelGroup group) {
            needsRefresh = true;
        }
    };

    /**
     * Only logged and reset to 0 in resetToWebView.
     */
    private int scrollTop = 0;
    /**
     * Set once switchToListView has fetched ads and comments, so later switches do not fetch them
     * again. resetToWebView clears it, so the next switch fetches again.
     */
    private boolean listShown = false;

    /**
     * When set before setNewsData, comments are fetched right away instead of on the first switch
     * to the list.
     */
    private boolean shouldScrollToComment = false;

    private boolean needsRefresh = false;

    /** The push the page was opened from, which the article page is told. */
    public String pushId;

    /** Told after each scroll which list items show and which went out of sight. */
    public interface OnItemVisibilityChangeListener {
        void onItemVisibilityChange(TreeMap<Integer, ExposureTracker.ExposureItem> visible,
                                    TreeMap<Integer, ExposureTracker.ExposureItem> disappeared);
    }

    /** Told which list items show once the view has switched to the comment list. */
    public interface OnSwitchToCommentFinishListener {
        void onSwitchToCommentFinish(TreeMap<Integer, ExposureTracker.ExposureItem> visible);
    }

    private OnItemVisibilityChangeListener itemVisibilityListener;
    private OnSwitchToCommentFinishListener switchToCommentListener;
    /**
     * The same two map instances are refilled by ExposureTracker.collectItems and handed to the
     * listeners. A listener must copy any entries it wants to keep past its callback.
     */
    private final TreeMap<Integer, ExposureTracker.ExposureItem> visibleItems = new TreeMap<>();
    private final TreeMap<Integer, ExposureTracker.ExposureItem> disappearedItems = new TreeMap<>();

    public void setOnItemVisibilityChange(OnItemVisibilityChangeListener listener) {
        itemVisibilityListener = listener;
    }

    public void setOnSwitchToCommentFinish(OnSwitchToCommentFinishListener listener) {
        switchToCommentListener = listener;
    }

    /**
     * Does nothing until the base layout has a list view, so the maps keep their last contents.
     */
    private void updateItemVisibility() {
        if (mListView != null) {
            ExposureTracker.collectItems(mListView, visibleItems, disappearedItems, 0);
        }
    }

    public NewsContentView(Context context) {
        super(context);
        init();
    }

    public NewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Skipped in the layout editor. Night mode is read once here and not re-read later.
     */
    private void init() {
        if (!isInEditMode()) {
            this.nightMode = NightModeSettings.getInstance().isNightMode();
            setScrollListener(new ScrollListener() {
                // Offset from the previous callback. It lets a return to 0 from a positive offset
                // post one AdScrollEvent: for example 120 then 0 posts one, but 0 then 0 posts
                // none.
                private int lastPosition;

                @Override
                public void onScrollStateChanged(int state) {

                }

                @Override
                public void onScrollChanged(int y) {
                    if (y == 0) {
                        if (lastPosition > 0) {
                            LogUtils.logDebug("AdvertisementLog", "recyclerview scrolled out. Post an event.");
                            EventBus.getDefault().post(new AdScrollEvent());
                        }
                    }

                    lastPosition = y;
                    // Exposure is only recomputed on scroll when a listener is set.
                    if (itemVisibilityListener != null) {
                        updateItemVisibility();
                        itemVisibilityListener.onItemVisibilityChange(visibleItems, disappearedItems);
                    }
                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent() {

                }
            });
        }
    }

    /**
     * The loader is built once, and only when the base layout's web view is a YdContentWebView.
     * setNewsData uses it without a check, so such a web view must be set first.
     */
    private void ensureArticleLoader() {
        if (articleLoader == null && mWebView instanceof YdContentWebView) {
            articleLoader = new WebViewCard((YdContentWebView) mWebView, this);
        }
    }

    public void setToolbar(NewsToolBar toolbar) {
        this.toolbar = toolbar;
    }


    /**
     * If nothing is loaded yet, the article page is loaded first and the failure call is sent 500
     * ms later, so the page script has time to appear. That delayed call is only made for a
     * YdContentWebView; otherwise the call goes out at once. A code of 0 sends the call with no
     * argument, while 404 sends HB_loadArticleFail("404").
     */
    public void showLoadFailure(int hipuCode) {
        if (mWebView != null) {
            boolean wasBlank = false;
            if (mWebView.getUrl() == null || "about:blank".equals(mWebView.getUrl())) {
                wasBlank = true;
                mWebView.loadUrl("http://m.news.example/hybrid/main/article");
            }
            // The script checks that window.wellatro exists and ends with void(0), so running the
            // javascript: URL leaves the current page in place.
            final StringBuilder script = new StringBuilder();
            script.append("javascript:window.wellatro && window.wellatro.HB_loadArticleFail(");
            if (0 != hipuCode) {
                script.append('"').append(hipuCode).append('"');
            }
            script.append(");void(0);");
            if (wasBlank) {
                if (mWebView instanceof YdContentWebView) {
                    mWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(script.toString());
                        }
                    }, 500);
                }
            } else {
                mWebView.loadUrl(script.toString());
            }
        }
    }

    public void setUseTestData(boolean use) {
        useTestData = use;
    }

    /**
     * setToolbar must be called before this, because the toolbar is handed to the comment list
     * here. A background color of 0 makes the web view transparent.
     */
    public void setWebAndListView(YdContentWebView webview,
                                  YdRecyclerView listView, View loadingView) {
        super.setWebAndListView(webview, listView);

        webview.setLoadingView(loadingView);
        webview.setBackgroundColor(0);

        if (listView instanceof CommentRecyclerView) {
            commentListView = (CommentRecyclerView) listView;
            commentListView.setToolbar(this.toolbar);
        }

        // An index-out-of-bounds error in the layout manager is logged, sent as an analytics
        // event, and then finishes the hosting activity. Any error while finishing is ignored.
        if (listView != null
                && listView.getLayoutManager() instanceof SafeLinearLayoutManager) {
            ((SafeLinearLayoutManager) listView.getLayoutManager())
                    .setOnIndexOutOfBoundsListener(new SafeLinearLayoutManager.OnIndexOutOfBoundsListener() {
                        @Override
                        public void onIndexOutOfBounds(Exception exception) {
                            LogUtils.logError(TAG, " catchIdxOutBounds: "
                                    + exception.getMessage());
                            MobclickAgent.onEvent(getContext(), "catchIdxOutBounds");
                            try {
                                if (getContext() instanceof Activity) {
                                    ((Activity) getContext()).finish();
                                }
                            } catch (Exception e) {}
                        }
                    });
        }
    }

    /**
     * Needs setWebAndListView with a CommentRecyclerView and setWebViewProgressBar first, since
     * the list, its adapter and the progress bar are used as they are. An article bottom listener
     * set before this is passed on here; one set later goes through setArticleBottomListener.
     */
    public void setNewsData(NewsItem newsItem, String pageName,
                            NewsActivity activity, int listOffset) {
        this.newsItem = newsItem;
        commentListView.setNewsData(newsItem, pageName);
        CommentAdapter adapter = commentListView.adapter;

        adapter.setForceAds(useTestData);
        adapter.setListOffset(listOffset);

        if (articleBottomListener != null) {
            adapter.setArticleBottomListener(articleBottomListener);
        }

        ensureArticleLoader();
        articleLoader.setProgressBar(webViewProgressBar);
        articleLoader.bindItem(activity, newsItem, pageName);
        if (shouldScrollToComment) {
            adapter.fetchComments(true);
        }
    }

    /**
     * Only asks the loader to refresh its font size.
     */
    public void stopLoading() {
        if (articleLoader != null) {
            articleLoader.updateFontSize();
        }

    }

    /**
     * A non-null loader means setNewsData has run, so newsItem is set when saveScrollPosition
     * reads its docId.
     */
    public void saveScrollIfReady() {
        if (articleLoader != null) {
            saveScrollPosition();
        }
    }

    /**
     * Before the loader exists, this returns not-loaded with zero times, so isContentReady is
     * false.
     */
    public WebViewCard.LoadTimes getWebPageLoadData() {
        WebViewCard.LoadTimes result =
                articleLoader != null ? articleLoader.getLoadTimes() : new WebViewCard.LoadTimes(false, 0L, 0L);
        return result;
    }

    /**
     * Runs only on API 16 and above and once an item is bound. The scroll is posted so it runs
     * after pending layout. An offset of 0 is skipped because the page already starts there.
     */
    public void restoreScrollPosition() {
        if (Build.VERSION.SDK_INT >= 16 && newsItem != null) {
            savedScrollY = loadSavedScrollY(newsItem.docId);
            // only scroll down
            if (savedScrollY >= 1) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.scrollTo(0, savedScrollY);
                    }
                });
            }

        }
    }


    /**
     * Returns 0 when the cache, the docId or the entry is missing.
     */
    private int loadSavedScrollY(String docId) {
        UserManager userManager = UserManager.getInstance();
        HashMap<String, ScrollEntry> cache = userManager.scrollCache;
        int scrollY = 0;
        if (cache != null && docId != null) {
            ScrollEntry entry = cache.get(docId);
            if (entry != null)
                scrollY = entry.scrollY;
        }
        return scrollY;
    }

    /**
     * Needs setNewsData to have run first, because newsItem is read without a check.
     */
    public void saveScrollPosition() {
        int scy = mWebView.getScrollY();
        saveScrollY(newsItem.docId, scy);
    }

    /**
     * Only updates an entry that already exists. For a docId with no entry, the offset is not
     * kept.
     */
    private void saveScrollY(String docId, int scrollY) {
        UserManager userManager = UserManager.getInstance();
        HashMap<String, ScrollEntry> cache = userManager.scrollCache;
        if (cache != null) {
            ScrollEntry entry = cache.get(docId);
            if (entry != null)
                entry.scrollY = scrollY;
        }
    }

    /**
     * Acts only when the comment list has an adapter. It drops the adapter, saves the scroll,
     * switches views and then clears the state, so the next switchToListView fetches ads and
     * comments again.
     */
    public void resetToWebView() {
        CommentAdapter listAdapter = commentListView.adapter;
        if (listAdapter != null) {
            setAdapter(null);
            saveScrollIfReady();

            LogUtils.logDebug(TAG, "mScrollTop = " + scrollTop);
            switchToWebView();

            scrollTop = 0;
            listShown = false;
        }
    }

    public CommentAdapter getAdapter() {
        return commentListView.adapter;
    }

    /**
     * The old adapter is told it is detached before the field is replaced. Passing null just
     * detaches it.
     */
    public void setAdapter(CommentAdapter commentAdapter) {
        if (commentListView.adapter != null) {
            commentListView.adapter.onDetachedFromRecyclerView(commentListView);
        }
        commentListView.adapter = commentAdapter;
    }

    public void setCommentItem(Comment comment) {
        if (commentListView != null) {
            commentListView.addComment(comment);
        }
    }

    /**
     * commentActionHeight is the sum of the two dimensions, in pixels, truncated to an int.
     */
    public void initComments(HipuBasedCommentActivity activity,
                             NewsItem.PageType pageType) {
        if (commentListView != null) {
            commentListView.init(activity, pageType);
        }
        commentCallback = pageType;
        commentActionHeight =
                (int) (getResources().getDimension(R.dimen.comment_view_thumb_action_height) + getResources()
                        .getDimension(R.dimen.comment_view_thumb_action_extra_padding));
    }

    /**
     * Kept for later setNewsData calls, and also passed at once to any current adapter.
     */
    public void setArticleBottomListener(NewsActivity.ArticleBottomListener listener) {
        articleBottomListener = listener;
        if (commentListView.adapter != null) {
            commentListView.adapter.setArticleBottomListener(listener);
        }
    }

    public void setWebViewProgressBar(ProgressBar progressBar) {
        webViewProgressBar = progressBar;
    }

    /**
     * Resumes the web view, then resumes audio for audio items. Any pending channel change is sent
     * to the page script once, and the flag is cleared.
     */
    public void resumeWebView() {
        if (Build.VERSION.SDK_INT >= 11 && articleLoader != null) {
            articleLoader.webView.onResume();
        }

        if (getAdapter() != null && newsItem instanceof AudioCard) {
            getAdapter().resumeAudio();
        }
        if (needsRefresh) {
            notifySubChange();
            needsRefresh = false;
        }
    }

    /**
     * Any exception thrown by the web view's onPause is ignored.
     */
    public void pauseWebView() {
        if (Build.VERSION.SDK_INT >= 11 && articleLoader != null) {
            try {
                articleLoader.webView.onPause();
            } catch (Exception ex) {
            }
        }
    }

    public void clearAdapter() {
        setAdapter(null);
    }

    /**
     * Each registration here is undone in onDetachedFromWindow, in reverse order. The night-mode
     * receiver is kept so it can be unregistered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        receiver = NightModeReceivers.registerNightModeReceiver(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (articleLoader != null) {
                    articleLoader.setNightMode();
                }
            }
        });
        ChannelManager.getInstance().addChannelListener(subChangeListener);
    }

    /**
     * Detaching also drops the comment adapter, so a later reattach starts with none.
     */
    @Override
    public void onDetachedFromWindow() {
        ChannelManager.getInstance().removeChannelListener(subChangeListener);
        NightModeReceivers.unregisterNightModeReceiver(getContext(), receiver);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        clearAdapter();
    }

    /**
     * Puts the comment header at the very top of the list, at offset 0.
     */
    private void scrollToCommentTop() {
        CommentAdapter adapter = (CommentAdapter) mListView.getAdapter();
        if (adapter != null) {
            int headerIndex = adapter.findHeaderIndex();
            ((YdLinearLayoutManager) mListView.getLayoutManager()).scrollToPositionWithOffset(headerIndex, 0);
        }
    }

    private void scrollListToTop() {
        ((YdLinearLayoutManager) mListView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Works as a toggle. If the first visible item is above the header, the list jumps to the
     * header; otherwise it goes back to the top. For example, with the header at 5, a first
     * visible item of 2 jumps to the header, and 7 goes to the top.
     */
    public void scrollToCommentIfNeeded() {
        CommentAdapter adapter = (CommentAdapter) mListView.getAdapter();
        if (adapter != null) {
            int headerIndex = adapter.findHeaderIndex();

            if (((YdLinearLayoutManager) mListView.getLayoutManager()).findFirstVisibleItemPosition() < headerIndex) {
                scrollToCommentTop();
            } else {
                scrollListToTop();
            }
        }
    }

    /**
     * Ads and comments are fetched only on the first switch that finds an adapter. The finish
     * listener is posted so the list has laid out its new positions before exposure is collected.
     */
    @Override
    public void switchToListView() {
        scrollToCommentTop();
        if (!listShown) {
            CommentAdapter adapter = (CommentAdapter) mListView.getAdapter();
            if (null != adapter) {
                adapter.fetchContentAds();
                adapter.fetchComments(true);
                listShown = true;
            }
        }
        super.switchToListView();
        if (switchToCommentListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateItemVisibility();
                    switchToCommentListener.onSwitchToCommentFinish(visibleItems);
                }
            });
        }
    }

    /** The card of a page opened from a card; the page keeps it for later reports. */
    public void updateCard(com.wellatro.news.data.card.Card card) {
        this.card = card;
    }

    /** The article counts as ready once its web page has finished loading. */
    public boolean isContentReady() {
        return getWebPageLoadData().loaded;
    }

    public void setShouldScrollToComment(boolean shouldScrollToComment) {
        this.shouldScrollToComment = shouldScrollToComment;
    }

    /**
     * Tells the page script that channel subscriptions changed; resumeWebView calls this when the
     * flag is set.
     */
    private void notifySubChange() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:window.wellatro && " +
                    "window.wellatro.HB_articleSubChange();" +
                    "void(0);");
        }
    }

    /**
     * Releases the loader's resources but keeps the reference, so later calls still reach the same
     * WebViewCard.
     */
    public void notifyPageChanged() {
        if (articleLoader != null) {
            articleLoader.release();
        }
    }

    /**
     * Delivered on the main thread by the event bus. The result is passed to the page as 1 or 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFeeSuccess(PayFeeEvent event) {
        int isSuccess = event.success ? 1 : 0;
        mWebView.loadUrl("javascript:window.wellatro && window.wellatro.HB_PayFeeSuccess(" + isSuccess + ");void(0);");
    }

}

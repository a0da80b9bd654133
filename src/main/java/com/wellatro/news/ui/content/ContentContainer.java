/*
 * Wraps one NewsContentView found among its inflated children and passes the activity's setup,
 * data and lifecycle calls on to it. Each call that reaches the content view is guarded, so it
 * does nothing when no content view is present. The content view is found lazily by a depth-first
 * search and then cached, and every forwarding method goes through getNewsContentView. The card
 * form of setNewsData loads the card through a web view card loader that is built once and reused
 * until destroyViews, which also marks the container dead for isAlive. Listener and bar setters
 * only store what they get.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SafeLinearLayoutManager;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

import java.util.List;

import unnamed.Comment;
import unnamed.ContentListeners;
import unnamed.EmbedHolder;
import unnamed.NewsItem;
import unnamed.NewsToolBar;
import unnamed.PushMoreInfoBean;
import unnamed.ListItem;
import unnamed.ToolBarPresenter;
import unnamed.ToolbarInitManager;
import unnamed.WebViewCard;

/**
 * The page shown for one document inside the news activity's view switcher: it holds the
 * NewsContentView (web view over the comment list) and the state the activity hands to it.
 */
public class ContentContainer extends FrameLayout implements HipuBasedCommentActivity.CommentListener {

    /**
     * Called by moveTo each time the container is moved down by a positive offset.
     */
    public interface OnSlideDownListener {
        void onSlideDown();
    }

    /** 0 for an article page; other values are pages that send no load metrics. */
    public int contentType = 0;

    /**
     * Cached by getNewsContentView after the first successful lookup; it stays null while no
     * NewsContentView child exists.
     */
    private NewsContentView newsContentView;
    /** The news page's article loader (the page's document given to its web view). */
    private com.wellatro.news.ui.content.web.WebViewCard cardLoader;
    /**
     * Set by setActivity and by the card form of setNewsData, whichever runs last.
     */
    private HipuBasedCommentActivity activity;
    private ProgressBar progressBar;
    private NewsToolBar toolBar;
    private ToolBarPresenter toolBarPresenter;
    private View topBar;
    private View bottomBar;
    private PictureGalleryView.OnSwipeOffListener swipeOffListener;
    private OnSlideDownListener slideDownListener;
    private ContentListeners.RecommendVideosFetchedListener recommendVideosFetchedListener;
    private ContentListeners.CollectionVideosFetchedListener collectionVideosFetchedListener;
    private ContentListeners.VideoHeadCoveredListener videoHeadCoveredListener;
    /**
     * Stored together with its listener by setOnVideoHeadCoveredListener.
     */
    private int videoHeadCoveredOffset;
    private NewsRelatedContract.Presenter presenter;
    private ToolbarInitManager toolbarInitManager;
    private EmbedHolder embedHolder;
    private NewsItem newsItem;
    private Card card;
    /**
     * Starts true and is cleared only by destroyViews; isAlive reads it.
     */
    private boolean alive = true;
    private boolean showNextLabel;

    public ContentContainer(Context context) {
        super(context);
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The content view scrolls the article's web view over its comment list (news_view_content_layout). */
    @Override
    protected void onFinishInflate() {
        // The children exist only after inflation, so the web view, list and loading view can be
        // looked up by id here and handed to the content view together.
        super.onFinishInflate();
        if (getNewsContentView() != null) {
            newsContentView.setWebAndListView((YdContentWebView) findViewById(R.id.webView),
                    (YdRecyclerView) findViewById(R.id.listView), findViewById(R.id.loading_view));
        }
    }

    public NewsContentView getNewsContentView() {
        // A null result is not cached, so each later call searches the children again until a
        // content view turns up.
        if (newsContentView == null) {
            newsContentView = findContentView(this);
        }
        return newsContentView;
    }

    /**
     * Depth-first search in child order. It descends into each ViewGroup child before trying that
     * child's next sibling and returns the first NewsContentView it meets, or null when there is
     * none. Example: if child 0 is a FrameLayout holding a content view and child 1 is itself a
     * content view, the one inside child 0 is returned.
     */
    private static NewsContentView findContentView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NewsContentView) {
                return (NewsContentView) child;
            }
            if (child instanceof ViewGroup) {
                NewsContentView found = findContentView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setActivity(HipuBasedCommentActivity activity) {
        this.activity = activity;
        if (getNewsContentView() != null) {
            // the comment list serves the page type the article page was opened with ("pageType"), news by default
            Object type = activity.getIntent().getSerializableExtra("pageType");
            // A missing extra also fails the instanceof test, so News is used.
            newsContentView.initComments(activity, type instanceof NewsItem.PageType ? (NewsItem.PageType) type : NewsItem.PageType.News);
        }
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (getNewsContentView() != null) {
            newsContentView.setWebViewProgressBar(progressBar);
        }
    }

    public void setToolBar(NewsToolBar toolBar) {
        this.toolBar = toolBar;
        if (getNewsContentView() != null) {
            newsContentView.setToolbar(toolBar);
        }
    }

    public void setUseTestData(boolean useTestData) {
        if (getNewsContentView() != null) {
            newsContentView.setUseTestData(useTestData);
        }
    }

    public void setShouldScrollToComment(boolean shouldScrollToComment) {
        if (getNewsContentView() != null) {
            newsContentView.setShouldScrollToComment(shouldScrollToComment);
        }
    }

    public void setOnSwipeOffListener(PictureGalleryView.OnSwipeOffListener listener) {
        swipeOffListener = listener;
    }

    public void setOnSlideDownListener(OnSlideDownListener listener) {
        slideDownListener = listener;
    }

    public void setArticleBottomListener(NewsActivity.ArticleBottomListener listener) {
        if (getNewsContentView() != null) {
            newsContentView.setArticleBottomListener(listener);
        }
    }

    public void setArticleBottomListener(com.wellatro.news.ui.newsmain.NewsActivity.ArticleBottomListener listener) {
        // The article bottom of this page version carries no callbacks.
    }

    public void setTopBar(View topBar, boolean overlay) {
        this.topBar = topBar;
    }

    public void setTopBar(ToolBarPresenter presenter, boolean overlay) {
        this.toolBarPresenter = presenter;
    }

    public void setBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void setScrollErrorListener(SafeLinearLayoutManager.ScrollErrorListener listener) {
        if (getNewsContentView() != null) {
            newsContentView.setScrollErrorListener(listener);
        }
    }

    public void setOnRecommendVideosFetchedListener(ContentListeners.RecommendVideosFetchedListener listener) {
        recommendVideosFetchedListener = listener;
    }

    public void setOnCollectionVideosFetchedListener(ContentListeners.CollectionVideosFetchedListener listener) {
        collectionVideosFetchedListener = listener;
    }

    public void setOnVideoHeadCoveredListener(ContentListeners.VideoHeadCoveredListener listener, int offset) {
        videoHeadCoveredListener = listener;
        videoHeadCoveredOffset = offset;
    }

    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void showNewsItem(NewsItem item) {
        newsItem = item;
        if (getNewsContentView() != null) {
            newsContentView.resetToWebView();
        }
    }

    /**
     * The item is stored even without a content view, so the container still holds it afterwards.
     */
    public void setNewsData(NewsItem item, String pageName, NewsActivity activity, int listOffset) {
        newsItem = item;
        if (getNewsContentView() != null) {
            newsContentView.setNewsData(item, pageName, activity, listOffset);
        }
    }

    /**
     * Binds the card first, which stores it and updates the content view. It then loads the card
     * into the web view, and with a presenter it hands the card and channel on for the related
     * news.
     */
    public void setNewsData(Card card, String channelId, com.wellatro.news.ui.newsmain.NewsActivity activity,
                            int sourceType, String pushId, boolean fromHot, String presetId, PushMeta pushMeta,
                            PushMoreInfoBean pushMoreInfo, MediaReportElement reportElement) {
        this.activity = activity;
        bindCard(card);
        // A non-null web view implies the content view exists, so newsContentView is safe to use
        // inside this block.
        if (getWebView() != null) {
            newsContentView.pushId = pushId;
            // The loader is created for the first card and reused for later cards until
            // destroyViews drops it.
            if (cardLoader == null) {
                cardLoader = new com.wellatro.news.ui.content.web.WebViewCard(getWebView(), newsContentView, null);
            }
            // The progress bar is applied again on every bind, so one set after the loader was
            // created still reaches it.
            cardLoader.setProgressBar(progressBar);
            cardLoader.bindCard(activity, card, channelId);
        }
        if (presenter != null) {
            presenter.setCard(card);
            presenter.setChannelId(channelId);
            // the document's related news, handed to its page
            presenter.initialize();
        }
    }

    public void bindCard(Card card) {
        this.card = card;
        if (getNewsContentView() != null) {
            newsContentView.updateCard(card);
        }
    }

    public void showError(int code) {
        if (getNewsContentView() != null) {
            newsContentView.showLoadFailure(code);
        }
    }

    /**
     * Needs both a presenter and a bound card; otherwise it does nothing.
     */
    public void updateRelated(List<ListItem<Card>> related) {
        if (presenter != null && card != null) {
            presenter.setCard(card);
        }
    }

    /**
     * Without a content view it returns a default LoadTimes built from false, 0 and 0.
     */
    public WebViewCard.LoadTimes getWebPageLoadData() {
        return getNewsContentView() != null ? newsContentView.getWebPageLoadData()
                : new WebViewCard.LoadTimes(false, 0L, 0L);
    }

    /**
     * Null when there is no content view or when its web view is of another type; loadJs and the
     * card loader both depend on this check.
     */
    public YdContentWebView getWebView() {
        if (getNewsContentView() != null && newsContentView.getWebView() instanceof YdContentWebView) {
            return (YdContentWebView) newsContentView.getWebView();
        }
        return null;
    }

    public void loadJs(String js) {
        if (getWebView() != null) {
            getWebView().loadJavascript(js);
        }
    }

    /**
     * The && chain skips the call when window.wellatro or the function is missing, so pages
     * without the hook are left as they are.
     */
    public void markFavourite() {
        loadJs("javascript:window.wellatro && window.wellatro.HB_markFavorite && window.wellatro.HB_markFavorite();void(0);");
    }

    public void showFavoritePosition(String position) {
        loadJs("javascript:window.wellatro && window.wellatro.HB_showFavoritePos && window.wellatro.HB_showFavoritePos('"
                + position + "');void(0);");
    }

    /**
     * Posts message 0 with the card as its object to the given handler; with no handler nothing is
     * sent.
     */
    public void share(Card card, Handler handler) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(0, card));
        }
    }

    public void stopAudio() {
        // Audio plays inside the article's web page; pausing the page stops it.
        if (getNewsContentView() != null) {
            newsContentView.pauseWebView();
        }
    }

    /**
     * True once the content view has switched from its web view to the comment list.
     */
    public boolean isCommentShown() {
        return getNewsContentView() != null && !newsContentView.mWebViewVisible;
    }

    public void scrollToComment() {
        if (getNewsContentView() != null) {
            newsContentView.switchToListView();
        }
    }

    /**
     * Same as scrollToComment, and showComments is the same again: each switches the content view
     * to its list.
     */
    public void scrollToRecommend() {
        scrollToComment();
    }

    /**
     * Needs the content view's RecyclerView to exist; otherwise the call does nothing.
     */
    public void scrollToPosition(int position) {
        if (getNewsContentView() != null && newsContentView.getRecyclerView() != null) {
            newsContentView.getRecyclerView().scrollToPosition(position);
        }
    }

    public void showComments() {
        scrollToComment();
    }

    public void addComment(Comment comment) {
        if (getNewsContentView() != null) {
            newsContentView.setCommentItem(comment);
        }
    }

    /**
     * The comment activity's callback, routed through addComment to the content view.
     */
    @Override
    public void onCommentAdded(Comment comment) {
        addComment(comment);
    }

    /**
     * Rebuilds the adapter's display list; it is skipped while no adapter exists.
     */
    @Override
    public void onCommentsChanged() {
        if (getNewsContentView() != null && newsContentView.getAdapter() != null) {
            newsContentView.getAdapter().updateDisplayList();
        }
    }

    /**
     * Shifts the whole container vertically. Only a downward shift notifies the listener, and it
     * does so on every such call: moveTo(120) notifies, while moveTo(0) or moveTo(-40) does not.
     */
    public void moveTo(int y) {
        setTranslationY(y);
        if (y > 0 && slideDownListener != null) {
            slideDownListener.onSlideDown();
        }
    }

    public void setShowNextLabel(boolean show) {
        showNextLabel = show;
    }

    /**
     * Forgets the card and item and undoes any moveTo offset before sending the content view back
     * to its web view, so the container can take the next document.
     */
    public void resetContent() {
        card = null;
        newsItem = null;
        setTranslationY(0);
        if (getNewsContentView() != null) {
            newsContentView.resetToWebView();
        }
    }

    /**
     * The content view saves its scroll position only when it is ready; onStop calls this.
     */
    public void saveReadPosition() {
        if (getNewsContentView() != null) {
            newsContentView.saveScrollIfReady();
        }
    }

    public void refreshFontSize() {
        updateFontSize();
    }

    public void updateFontSize() {
        if (getNewsContentView() != null) {
            newsContentView.stopLoading();
        }
    }

    public ToolbarInitManager getContentViewToolbarInitManager() {
        return toolbarInitManager;
    }

    public EmbedHolder getEmbedHolder() {
        return embedHolder;
    }

    public boolean isAlive() {
        return alive;
    }

    public void resumeWebContent() {
        if (getNewsContentView() != null) {
            newsContentView.resumeWebView();
        }
    }

    /**
     * Resume and pause both go to the content view's web view; resumeWebContent and pause are
     * aliases of these.
     */
    public void onResume() {
        resumeWebContent();
    }

    public void onPause() {
        if (getNewsContentView() != null) {
            newsContentView.pauseWebView();
        }
    }

    public void pause() {
        onPause();
    }

    /**
     * Stopping saves the reading position; pausing the web view is left to onPause.
     */
    public void onStop() {
        saveReadPosition();
    }

    /**
     * Clears the content view's adapter but keeps the card loader; destroyViews does both.
     */
    public void releaseViews() {
        if (getNewsContentView() != null) {
            newsContentView.clearAdapter();
        }
    }

    /**
     * Order: the adapter is cleared, then the loader is destroyed and dropped, then the container
     * is marked dead. A later card bind would build a new loader. A second call skips the loader
     * step because the field is already null.
     */
    public void destroyViews() {
        releaseViews();
        if (cardLoader != null) {
            cardLoader.destroy();
            cardLoader = null;
        }
        alive = false;
    }

    /**
     * Alias of destroyViews.
     */
    public void destroy() {
        destroyViews();
    }
}

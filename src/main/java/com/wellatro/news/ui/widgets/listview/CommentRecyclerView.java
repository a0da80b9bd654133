package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.YdRecyclerView;

import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.NewsItem;
import unnamed.NewsToolBar;

/**
 * The comment list under an article: it owns its CommentAdapter (init), hands it the article
 * (setNewsData) and new comments (addComment), and can jump to the comments (setScrollToTop).
 */
public class CommentRecyclerView extends YdRecyclerView implements HipuBasedCommentActivity.CommentListener {

    /** The most rows the list shows; the adapter stops paging 10 rows before it. */
    public static final int MAX_ITEM_COUNT = 200;

    public CommentAdapter adapter;
    private NewsToolBar toolbar;
    private HipuBasedCommentActivity activity;
    private NewsItem.PageType pageType;

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The article toolbar, handed to the adapter with the article. */
    public void setToolbar(NewsToolBar toolbar) {
        this.toolbar = toolbar;
    }

    public void init(HipuBasedCommentActivity activity, NewsItem.PageType pageType) {
        this.activity = activity;
        this.pageType = pageType;
        adapter = new CommentAdapter(activity, this, pageType);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        setAdapter(adapter);
    }

    /** A new article gets a new adapter when the content view dropped the last one (resetToWebView). */
    public void setNewsData(NewsItem newsItem, String pageName) {
        if (adapter == null && activity != null) {
            adapter = new CommentAdapter(activity, this, pageType);
            setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setContent(newsItem, pageName, toolbar);
        }
    }

    public void addComment(Comment comment) {
        if (adapter != null) {
            adapter.addNewComment(comment);
        }
    }

    @Override
    public void onCommentAdded(Comment comment) {
        addComment(comment);
    }

    @Override
    public void onCommentsChanged() {
        if (adapter != null) {
            adapter.updateDisplayList();
        }
    }

    /** With true, scrolls so the comments' header row is at the top. */
    public void setScrollToTop(boolean scrollToTop) {
        if (!scrollToTop || adapter == null) {
            return;
        }
        stopScroll();
        int header = Math.max(adapter.findHeaderIndex(), 0);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(header, 0);
        } else {
            scrollToPosition(header);
        }
    }
}

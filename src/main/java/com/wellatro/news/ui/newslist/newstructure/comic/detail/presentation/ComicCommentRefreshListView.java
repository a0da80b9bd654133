/*
 * RecyclerView that shows the comic comments with a linear layout. Dagger builds it with a
 * Context, then calls the @Inject methods to add the item decoration and set the adapter. New
 * comments from the comment UI are passed on to ComicCommentPresenter.addLatestMyComment.
 * setCommentPresenter links this list to the presenter's comment helper when that helper exists.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import unnamed.CommentListView;

@RefreshScope
public class ComicCommentRefreshListView extends RefreshRecyclerView implements IRefreshList, CommentListView {
    private ComicCommentPresenter commentPresenter;

    @Inject
    public ComicCommentRefreshListView(Context context) {
        this(context, null);
    }

    public ComicCommentRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicCommentRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set in the three-argument constructor, which every other constructor reaches, so each
        // instance gets the linear layout manager.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    @Override
    public void addLatestComment(Comment localComment) {
        commentPresenter.addLatestMyComment(localComment);
    }

    @Inject
    public void getDecoration(ComicCommentItemDecoration itemDecoration) {
        // RecyclerView.addItemDecoration appends to its list, so each call adds the decoration
        // again.
        addItemDecoration(itemDecoration);
    }

    @Override
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void setCommentPresenter(ComicCommentPresenter commentPresenter) {
        this.commentPresenter = commentPresenter;

        // The helper is null when the activity was already finishing in
        // ComicCommentPresenter.setView; then the helper is never linked and the presenter is
        // still stored.
        if (null != commentPresenter.getCommentHelper()) {
            commentPresenter.getCommentHelper().setCommentListView(this);
        }
    }

    @Inject
    public void setRefreshAdapter(ComicCommentAdapter adapter) {
        setAdapter(adapter);
    }
}

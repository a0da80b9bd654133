package com.wellatro.news.ui.comment.holder;

import android.view.View;

import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseCommentViewHolder;
import unnamed.FeedDataUpdateEvent;

/** The root comment row on top of its replies (comment detail page). */
public class CommentViewHolder extends BaseCommentViewHolder {
    private final CommentItemBinder commentView;

    public CommentViewHolder(View itemView, CommentDetailHelper helper) {
        super(itemView);
        commentView = new CommentItemBinder(itemView, helper, false);
    }

    public CommentItemBinder getCommentView() {
        return commentView;
    }

    /** CommentRepliesAdapter registers the row on the bus while it is shown: a like made elsewhere shows here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedDataUpdateEvent event) {
        commentView.onLikeCountChanged(event);
    }

    /** Source types 2 and 5 are the dark video comment pages. */
    public void setSpecialSourceType(boolean special) {
        commentView.setLightText(special);
    }
}

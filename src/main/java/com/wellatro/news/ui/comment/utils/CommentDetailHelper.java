/*
 * Handles upvoting comments and replies, and starting a reply to a comment, on top of the shared
 * comment helper, using the docId and card it holds. Both upvote paths are optimistic. They record
 * the vote in the local database, bump the like count, post a feed update event and report
 * analytics at once, then send the request on an I/O thread with results observed on the main
 * thread. On failure the callbacks show a toast, delete the local record, undo the count and post
 * an event saying the vote is gone. sourceType picks which extra analytics values each report
 * carries.
 */
package com.wellatro.news.ui.comment.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.ThumbUpCommentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.CommentHelper;
import unnamed.EventTracker;
import unnamed.FeedDataUpdateEvent;
import unnamed.ReplyListener;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;


public class CommentDetailHelper extends CommentHelper implements ReplyListener {

    /**
     * Source code checked by the reports: 5 adds a from_push click source, and 2 selects the full
     * card report for replies.
     */
    public int sourceType;
    public ReplyListener replyListener;


    public CommentDetailHelper(AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
    }

    public int getSourceType() {
        return sourceType;
    }

    // upvote comment
    public boolean thumbUpComment(Comment mComment) {
        // Without a comment, or with neither a docId nor a card, there is no key to store the vote
        // under, so nothing happens and false is returned.
        if (mComment == null || (TextUtils.isEmpty(docId) && card == null)) {
            return false;
        }

        // skip if the comment is already thumbed up
        String cardId = TextUtils.isEmpty(docId) ? (card != null ? card.id : null) : docId;
        if (HipuDBUtil.isCommentUp(cardId, mComment.id)) {
            return true;
        }

        String currentId = TextUtils.isEmpty(docId) ? (card != null ? card.id : null) : docId;
        HipuDBUtil.saveCommentUp(currentId, mComment.id);
        // The count is raised before the request is sent; for example 4 becomes 5 now and returns
        // to 4 if onError runs.
        mComment.likeCount++;
        new ThumbUpCommentUseCase(Schedulers.io(), AndroidSchedulers.mainThread()).execute(CommentRequest.newBuilder().comment(mComment).card(card).build(), new ThumbUpCommentCallback(mComment, docId, card));

        EventBus.getDefault().post(new FeedDataUpdateEvent(mComment.id, true, mComment.likeCount));
        EventTracker.trackEvent(AppContext.getContext(), "thumbUpReply");

        reportCommentThumbUp();
        return true;
    }

    /**
     * Keeps the comment, docId and card from the moment of the vote, so a rollback deletes the
     * same key the vote was saved under even if the helper's fields change later.
     */
    public static class ThumbUpCommentCallback extends ChannelListObserver<CommentResponse> {
        public final Comment comment;
        public final String docId;
        public final Card card;

        public ThumbUpCommentCallback(Comment mComment, String mDocId, Card mCard) {
            comment = mComment;
            docId = mDocId;
            card = mCard;
        }

        @Override
        public void onError(Throwable e) {
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                // Falls back to a string resource when the error carries no message.
                message = ResourceUtils.getString(2131822252);
            }
            ToastUtil.showToast(message, false);

            String currentId = TextUtils.isEmpty(docId) ? (card != null ? card.id : null) : docId;
            HipuDBUtil.deleteCommentUp(currentId, comment.id);

            --comment.likeCount;
            EventBus.getDefault().post(new FeedDataUpdateEvent(comment.id, false, comment.likeCount));
        }
    }

    public void reportCommentThumbUp() {
        ContentValues contentValues = null;
        if (sourceType == 5) {
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }

        // Reports event 902. Card fields become empty strings when there is no card. The doc id
        // here prefers a non-empty card.id over docId, the reverse of the vote key.
        new ReportEvent.Builder(902)
                .setPageEnumId(getPageEnumId())
                .setChannelId(card != null ? card.channelId : "")
                .setChannelFromId(card != null ? card.channelFromId : "")
                .setDocId(card != null && !TextUtils.isEmpty(card.id) ? card.id : docId)
                .setGroupId(card != null ? card.groupId : "")
                .setGroupFromId(card != null ? card.groupFromId : "")
                .setImpId(card != null ? card.impId : "")
                .setValues(contentValues)
                .report();
    }

    // upvote comments in the reply dialog
    public boolean thumbUpReply(Comment comment) {
        // Replies are keyed by their root comment's id, so a reply without a root cannot be voted
        // on.
        if (comment == null || comment.root == null) {
            return false;
        }

        // skip if the reply is already thumbed up
        if (HipuDBUtil.isReplyUp(comment.root.id, comment.id)) {
            return true;
        }

        HipuDBUtil.saveReplyUp(comment.root.id, comment.id);
        comment.likeCount++;
        // The request carries both the reply and its root comment.
        new ThumbUpCommentUseCase(Schedulers.io(), AndroidSchedulers.mainThread()).execute(CommentRequest.newBuilder().comment(comment).reply(comment.root).build(), new ThumbUpReplyCallback(comment));

        EventBus.getDefault().post(new FeedDataUpdateEvent(comment.id, true, comment.likeCount));
        reportReplyThumbUp();
        return true;
    }

    public static class ThumbUpReplyCallback extends ChannelListObserver<CommentResponse> {
        public final Comment comment;

        public ThumbUpReplyCallback(Comment mComment) {
            comment = mComment;
        }

        @Override
        public void onError(Throwable e) {
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = ResourceUtils.getString(2131822252);
            }
            ToastUtil.showToast(message, false);
            // Relies on comment.root, which thumbUpReply checked before creating this callback.
            HipuDBUtil.deleteReplyUp(comment.root.id, comment.id);

            --comment.likeCount;
            EventBus.getDefault().post(new FeedDataUpdateEvent(comment.id, false, comment.likeCount));
        }
    }


    public void reportReplyThumbUp() {
        // Source 2 reports the full card context with no extra values. Any other source sends only
        // the doc id plus from=dialog, and adds from_push for source 5.
        if (sourceType == 2) {
            EventTracker.trackEvent(AppContext.getContext(), "thumbUpReply");

            new ReportEvent.Builder(902)
                    .setPageEnumId(getPageEnumId())
                    .setChannelId(card != null ? card.channelId : "")
                    .setChannelFromId(card != null ? card.channelFromId : "")
                    .setDocId(card != null && !TextUtils.isEmpty(card.id) ? card.id : docId)
                    .setGroupId(card != null ? card.groupId : "")
                    .setGroupFromId(card != null ? card.groupFromId : "")
                    .setImpId(card != null ? card.impId : "")
                    .report();

        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("from", "dialog");
            EventTracker.trackEvent(AppContext.getContext(), "thumbUpReply");
            if (sourceType == 5) {
                contentValues.put("click_source", "from_push");
            }
            new ReportEvent.Builder(902)
                    .setPageEnumId(getPageEnumId())
                    .setValues(contentValues)
                    .setDocId(card != null && !TextUtils.isEmpty(card.id) ? card.id : docId)
                    .report();
        }
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setSourceType(int mSourceType) {
        this.sourceType = mSourceType;
    }

    public void replyToComment(Comment comment, boolean refer) {
        // A comment without a nickname is skipped, because the nickname is formatted into the text
        // passed to onWriteComment.
        if (comment == null || TextUtils.isEmpty(comment.nickname)) {
            return;
        }

        EventTracker.trackEventWithLabel(AppContext.getContext(), "replyComment", "inputbox");
        // Channel ids for this report come from the global channel state, not from the card.
        AnalyticsReporter.reportEvent(903, getPageEnumId(), card, "inputbox",
                null, 0, null, 0, ChannelState.getInstance().currentChannelId, ChannelState.getInstance().currentChannelFromId);
        onWriteComment(comment, ResourceUtils.formatString(2131820906, comment.nickname), "CommentDetailActivity_inputbox", false);
    }

    /**
     * Forwards the request for the next reply page to the reply listener.
     */
    @Override
    public void queryReplyNextPage() {
        // Without a listener the request is dropped.
        if (replyListener != null) {
            replyListener.queryReplyNextPage();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportSourceType {
    }
}

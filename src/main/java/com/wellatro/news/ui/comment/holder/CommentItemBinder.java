/*
 * Binds one Comment to a row's avatar, name, time, text and like-count views, found once by id in
 * the constructor; any of them may be absent, and setText and the null checks skip those. Likes go
 * to the helper's reply or comment method according to isReply, taps on the row ask the helper to
 * reply, and onLikeCountChanged keeps the shown count in step with like events for the same
 * comment id.
 */
package com.wellatro.news.ui.comment.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

import unnamed.FeedDataUpdateEvent;

/**
 * Shows one comment (or reply) of the comment detail page in a row's views: avatar, name, time,
 * text and likes. A tap on the like count likes it, a tap on the row answers it.
 */
public class CommentItemBinder {
    private final View itemView;
    private final CommentDetailHelper helper;
    private final boolean isReply;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView textView;
    private final TextView likeCountView;
    private Comment comment;

    public CommentItemBinder(View itemView, CommentDetailHelper helper, boolean isReply) {
        this.itemView = itemView;
        this.helper = helper;
        this.isReply = isReply;
        avatarView = itemView.findViewById(R.id.avatar);
        nameView = itemView.findViewById(R.id.comment_nickname);
        timeView = itemView.findViewById(R.id.comment_time);
        textView = itemView.findViewById(R.id.comment_text);
        likeCountView = itemView.findViewById(R.id.comment_like_count);
    }

    public Comment getComment() {
        return comment;
    }

    public void bindData(final Comment comment, Card card, String sourceId) {
        this.comment = comment;
        // With a null comment only the stored reference is cleared; the views keep what they
        // showed before.
        if (comment == null) {
            return;
        }
        setText(nameView, comment.nickname);
        setText(timeView, comment.date);
        setText(textView, comment.comment);
        // A count of zero or less shows nothing rather than 0.
        setText(likeCountView, comment.likeCount > 0 ? String.valueOf(comment.likeCount) : "");
        if (avatarView != null) {
            Glide.with(avatarView).load(comment.profileIcon).into(avatarView);
        }
        if (likeCountView != null) {
            likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is redrawn only when the helper reports the like went through, and
                    // then shows whatever likeCount the comment holds at that point.
                    boolean done = isReply ? helper.thumbUpReply(comment) : helper.thumbUpComment(comment);
                    if (done) {
                        setText(likeCountView, String.valueOf(comment.likeCount));
                    }
                }
            });
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.replyToComment(comment, isReply);
            }
        });
    }

    /** Rows on the dark (video) comment pages show light text. */
    public void setLightText(boolean light) {
        // Opaque colours: a light grey on dark pages, a near-black otherwise; the time and like
        // count keep their own colours.
        int color = light ? 0xffe6e6e6 : 0xff222222;
        if (nameView != null) nameView.setTextColor(color);
        if (textView != null) textView.setTextColor(color);
    }

    /** Shows the new like count of this row's comment, liked from another view. */
    public void onLikeCountChanged(FeedDataUpdateEvent event) {
        // Matched by id with TextUtils.equals, which also treats two null ids as equal; the count
        // is written into the comment so later binds and likes start from it.
        if (comment != null && TextUtils.equals(comment.id, event.commentId)) {
            comment.likeCount = event.likeCount;
            setText(likeCountView, comment.likeCount > 0 ? String.valueOf(comment.likeCount) : "");
        }
    }

    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}

/*
 * Carries the arguments of a comment operation (target card, comment, reply, text, location and
 * op) from callers to the comment use cases and their operator. It is built only through Builder,
 * whose setters keep an object and its id together: setting an object copies its id, and setting
 * an id creates a bare object holding it.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.comment.model;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

public class CommentRequest {
    public String docId;
    public boolean mbShowWemedia;
    public boolean mbIsTopic;
    public String commentId;
    public String replyId;

    public Card mCard;
    public String mContent;
    public Comment mComment;
    public Comment mReply;
    public double mLongitude;
    public double mLatitude;
    public String op;

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * Compares case-insensitively and returns false when op is null, so an unset op counts as a
     * non-cancel request. For example, "CANCEL" gives true.
     */
    public boolean isCancel() {
        return "cancel".equalsIgnoreCase(op);
    }

    /**
     * Copies every builder field once, so the request holds the same Card and Comment references
     * the builder was given.
     */
    private CommentRequest(Builder builder) {
        mCard = builder.card;
        docId = builder.docId;
        mContent = builder.content;
        mComment = builder.comment;
        commentId = builder.commentId;
        mReply = builder.reply;
        replyId = builder.replyId;
        mbShowWemedia = builder.showWemedia;
        mbIsTopic = builder.isTopic;
        mLongitude = builder.longitude;
        mLatitude = builder.latitude;
        op = builder.op;
    }

    public static final class Builder {

        public String op;
        private String docId;
        private boolean showWemedia;
        private boolean isTopic;
        private String commentId;
        private String replyId;

        private Card card;
        private String content;
        private Comment comment;
        private Comment reply;
        private double longitude;
        private double latitude;

        private Builder() {
        }

        public CommentRequest build() {
            return new CommentRequest(this);
        }

        /**
         * A null card clears the card but leaves any docId set earlier. For a non-null card, docId
         * is taken from the card's docid field.
         */
        public Builder card(Card val) {
            card = val;
            if (val != null) {
                docId = val.docid;
            }
            return this;
        }

        public Builder comment(Comment val) {
            comment = val;
            if (val != null) {
                commentId = val.id;
            }
            return this;
        }

        /**
         * Replaces any comment set before with a new Comment holding only this id. Calling
         * comment(c) and then commentId("x") therefore drops c: the later call wins.
         */
        public Builder commentId(String commentId) {
            this.commentId = commentId;
            comment = new Comment();
            comment.id = commentId;
            return this;
        }


        public Builder content(String val) {
            content = val;
            return this;
        }

        /**
         * Likewise replaces the card with a new Card whose id is set to val, discarding any card
         * passed to card() earlier.
         */
        public Builder docId(String val) {
            docId = val;
            card = new Card();
            card.id = docId;
            return this;
        }

        public Builder isTopic(boolean val) {
            isTopic = val;
            return this;
        }

        public Builder reply(Comment val) {
            reply = val;
            if (val != null) {
                replyId = val.id;
            }
            return this;
        }

        /**
         * Same pairing as commentId: a fresh reply Comment with only its id set.
         */
        public Builder replyId(String val) {
            replyId = val;
            reply = new Comment();
            reply.id = replyId;
            return this;
        }

        public Builder setLocation(double longi, double la) {
            longitude = longi;
            latitude = la;
            return this;
        }

        public Builder setOp(String op) {
            this.op = op;
            return this;
        }

        public Builder showWededia(boolean val) {
            showWemedia = val;
            return this;

        }
    }
}

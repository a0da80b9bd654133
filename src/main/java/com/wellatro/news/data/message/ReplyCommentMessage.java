/*
 * Models a reply to a user's comment, or to a topic answer. After the base fields it reads the
 * original comment, the reply, their ids and the article id. A constructor flag picks the topic
 * mode, which changes the keys for the comment and article ids and the kind reported.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class ReplyCommentMessage extends BaseMessage{
    private static final long serialVersionUID = -3197816139646819157L;
    public String comment;
    public String reply;
    public String commentId;
    public String replyId;
    public String docid;
    /* RELATIVE TO USE INFO */
    public String utk;
    public String mediaAccountName;
    public int plusV;

    /**
     * Set only by the constructor and false by default. It also chooses between
     * REPLY_COMMENT_TOPIC (9) and REPLY_COMMENT (1).
     */
    private boolean isTopic;

    public ReplyCommentMessage() {}

    public ReplyCommentMessage(boolean isTopic) {
        this.isTopic = isTopic;
    }

    @Override
    public int getMessageType() {
        return isTopic ? REPLY_COMMENT_TOPIC : REPLY_COMMENT;
    }

    @Override
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseFromJson(json);
        // This class declares its own utk, which hides the inherited one. Both are read from the
        // same "utk" key.
        utk = json.optString("utk");
        mediaAccountName = json.optString("media_name");
        // In topic mode, commentId and docid both take "answer_id". replyId and reply use the same
        // keys in both modes.
        commentId = isTopic ? json.optString("answer_id") : json.optString("comment_id");
        comment = json.optString("comment");
        replyId = json.optString("reply_id");
        reply = json.optString("reply");
        docid = isTopic ? json.optString("answer_id") : json.optString("docid");
        plusV = json.optInt("plus_v", 0);
    }
}

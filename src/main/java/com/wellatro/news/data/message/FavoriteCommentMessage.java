/*
 * Models a "liked your comment" notice, for either an article comment or a topic answer. The mode
 * is chosen at construction. It changes which JSON keys fill docid and commentId, and which kind
 * getMessageType reports.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class FavoriteCommentMessage extends BaseMessage {
    private static final long serialVersionUID = 4472635854391324419L;
    public String comment;
    public int titleSN;
    public String docid;
    public String commentId;
    public String mediaAccountName;
    public int plusV;
    /* RELATIVE TO user info */
    public String utk;

    /**
     * Set only by the constructor. The no-argument constructor leaves it false, which selects the
     * plain comment form.
     */
    private boolean isTopic;

    public FavoriteCommentMessage() {}

    public FavoriteCommentMessage(boolean isTopic) {
        this.isTopic = isTopic;
    }

    @Override
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseFromJson(json);
        // This class declares its own utk, which hides the inherited one. Both are filled from the
        // same "utk" key.
        utk = json.optString("utk");
        mediaAccountName = json.optString("media_name");
        // In topic mode, docid and commentId both come from "answer_id". In comment mode they come
        // from "docid" and "comment_id".
        docid = isTopic ? json.optString("answer_id") : json.optString("docid");
        comment = json.optString("comment");
        commentId = isTopic ? json.optString("answer_id") : json.optString("comment_id");
        plusV = json.optInt("plus_v", 0);
        titleSN = json.optInt("title_sn");
    }

    @Override
    public int getMessageType() {
        // Returns 8 in topic mode and 2 otherwise.
        return isTopic ? FAVORITE_COMMENT_TOPIC : FAVORITE_COMMENT;
    }
}

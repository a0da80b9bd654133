/*
 * Result of a comment operation. create fills in the comment, reply and message it is given, while
 * createNeedBind sets only the mbNeedBindMobile flag and leaves every other field null.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.comment.model;

import com.wellatro.news.data.Comment;

public class CommentResponse {
    public Comment mComment;
    public boolean mbNeedBindMobile;
    public String sucessMsg;
    public Comment mReply;

    private CommentResponse() {
    }

    public static CommentResponse create(Comment cmt, Comment reply,String msg) {
        final CommentResponse commentResponse = new CommentResponse();
        commentResponse.mComment = cmt;
        commentResponse.mReply = reply;
        commentResponse.sucessMsg = msg;
        return commentResponse;
    }

    public static CommentResponse createNeedBind() {
        final CommentResponse commentResponse = new CommentResponse();
        commentResponse.mbNeedBindMobile = true;
        return commentResponse;
    }
}

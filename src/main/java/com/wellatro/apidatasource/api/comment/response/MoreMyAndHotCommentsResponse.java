/*
 * Combined page holding the user's own comments, a total, the general comment list and a hot
 * comment event, each bound to a JSON key by @SerializedName.
 */
package com.wellatro.apidatasource.api.comment.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HotCommentEvent;

import java.util.List;

import unnamed.BaseModel;

@Keep
public class MoreMyAndHotCommentsResponse extends BaseModel {

    @SerializedName("my_comments")
    public List<Comment> myCommentList;

    @SerializedName("total")
    public int totalCount;

    @SerializedName("comments")
    public List<Comment> commentList;

    @SerializedName("hot_comment_activity")
    public HotCommentEvent hotCommentEvent;
}

/*
 * Page of the user's own comments; unlike the other comment responses, commentList here reads the
 * my_comments key, not comments.
 */
package com.wellatro.apidatasource.api.comment.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.List;

import unnamed.BaseModel;

@Keep
public class MoreMyCommentsResponse extends BaseModel {

    @SerializedName("total")
    public int totalCount;

    @SerializedName("my_comments")
    public List<Comment> commentList;
}

/*
 * Has the same shape as the hot-spot response: a total from key total and a comment list from key
 * comments.
 */
package com.wellatro.apidatasource.api.comment.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.List;

import unnamed.BaseModel;

@Keep
public class MoreHotCommentsResponse extends BaseModel {

    @SerializedName("total")
    public int totalCount;

    @SerializedName("comments")
    public List<Comment> commentList;
}

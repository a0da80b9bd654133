/*
 * Gson-mapped page of hot comments: a total count and a comment list, read from the JSON keys
 * total and comments.
 */
package com.wellatro.apidatasource.api.comment.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.List;

import unnamed.BaseModel;

@Keep
public class HotSpotCommentsResponse extends BaseModel {

    @SerializedName("total")
    public int totalCount;

    @SerializedName("comments")
    public List<Comment> commentList;
}

/*
 * Gson fills messageList from the response's "feedback" array; this public field stays null when
 * the key is missing.
 */
package com.wellatro.apidatasource.api.user.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.FeedbackMessage;

import java.util.List;

import unnamed.BaseModel;

@Keep
public class FeedbackMessageResponse extends BaseModel {

    @SerializedName("feedback")
    public List<FeedbackMessage> messageList;

}

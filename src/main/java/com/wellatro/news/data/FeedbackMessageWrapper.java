/*
 * Holds the FeedbackMessage found under the "feedback" key of a send-message result, read through
 * getFeedbackMessage.
 */
package com.wellatro.news.data;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseModel;

/**
 * 加一层 FeedbackMessage 结果的 发送消息后的 结果数据封装类
 */
public class FeedbackMessageWrapper extends BaseModel {

    @SerializedName("feedback")
    private FeedbackMessage feedbackMessage;

    public FeedbackMessage getFeedbackMessage() {
        return feedbackMessage;
    }
}

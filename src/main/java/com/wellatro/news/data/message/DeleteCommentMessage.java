/*
 * Models the notice sent when a user's comment is deleted or folded. It holds the comment id, an
 * appeal status with its failure reason, and an action with a parameter. The action string from
 * the server is turned into a NoticeActionType code through MessageActionUtils.parseActionType.
 * Two notices are matched by comment id through isEquals.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/*
 *  处理删除评论的通知消息
 */
public class DeleteCommentMessage extends BaseMessage{


    private static final long serialVersionUID = 617027458178650093L;

    public String content;
    public String appId;
    public String commentId;

    /**
     * status for server
     */
    @DeleteCommentStatusType
    public int status;

    /**
     * status == 4, show this reason
     */
    public String failReason;

    /**
     * {@link MessageActionUtils.NoticeActionType}
     */
    @MessageActionUtils.NoticeActionType
    public int action;

    /**
     * this param will use for action
     */
    public String actionParam;

    /**
     * Matches on commentId alone. It returns false when the other message is null or has an empty
     * id. If both hold "c1" it returns true. If this message's commentId is null, the call returns
     * false because equals(null) is false.
     */
    public boolean isEquals(DeleteCommentMessage message){
        return message != null && !TextUtils.isEmpty(message.commentId) && message.commentId.equals(this.commentId);
    }

    @Override
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

        super.parseFromJson(json);
        content = json.optString("content");
        appId = json.optString("appid");
        commentId = json.optString("comment_id");
        // A missing "status" key gives 0, which is not one of the DeleteCommentStatusType values.
        status = json.optInt("status");
        failReason = json.optString("failed_reason");
        // Unknown, missing or mixed-case-mismatched action names all fall back to DONOTHING.
        // Matching ignores case, so "URL" still maps to OPENWEBVIEW.
        action = MessageActionUtils.parseActionType(json.optString("action"));
        // This key is camelCase, unlike the snake_case keys read above.
        actionParam = json.optString("actionParam");
    }

    @Override
    public int getMessageType() {
        return DELETE_COMMENT;
    }

    /**
     * 评论删除用户提醒消息的状态
     * 1.可申诉状态
     * 2.申诉中
     * 3.申诉成功
     * 4.申诉失败
     */
    @IntDef({DeleteCommentStatusType.UN_KNOW, DeleteCommentStatusType.CAN_APPEAL, DeleteCommentStatusType.UNDER_APPEAL,
            DeleteCommentStatusType.APPEAL_SUCCESS, DeleteCommentStatusType.APPEAL_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeleteCommentStatusType{
        // UN_KNOW sits outside the 1 to 4 range of server statuses.
        int UN_KNOW = -1;
        int CAN_APPEAL = 1;
        int UNDER_APPEAL = 2;
        int APPEAL_SUCCESS = 3;
        int APPEAL_FAIL = 4;
    }
}

/*
 * Debug screen that builds a test push request from form input and sends it as an HTTP GET, so the
 * pushed message can be checked on this device. Three radio groups set the fields pushScene,
 * pushProvider and pushMessageType, and choosing a scene also swaps which of three lazily inflated
 * input panels is visible. The submit button runs submitPush, which reads the panel that matches
 * pushScene, checks the required ids and passes them in a fixed order to sendPushRequest. That
 * method adds this device's push token and queues the request. The three string fields are the
 * only state shared between the listeners and the request builder.
 */
package com.wellatro.news.test;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.ToastUtil;
import unnamed.LogUtils;
import unnamed.HttpGetRequest;
import unnamed.RequestManager;

/**
 *  用于测试推送下来的消息内容是否正确
 */
public class TestPushActivity extends HipuBaseActivity {
    private static final String logTag2 = TestPushActivity.class.getSimpleName();

    private RadioGroup pushTypeGroup;
    private RadioGroup pushFunnelGroup;
    private RadioGroup messageTypeGroup;
    private View docPushInfoView;
    private View channelPushInfoView;
    private View commentPushInfoView;
    private Button submitButton;
    /**
     * These defaults match the radio buttons checked in onCreate; the listeners change them only
     * when the user makes a later selection.
     */
    private String pushProvider = "xiaomi-push";
    private String pushMessageType = "notification";
    private String pushScene = "normal";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_push);

        // The default buttons are checked before any listener is attached, so these calls fire no
        // listener and the field defaults stand.
        pushTypeGroup = (RadioGroup) findViewById(R.id.push_type);
        ((RadioButton)findViewById(R.id.normal_doc)).setChecked(true);

        pushFunnelGroup = (RadioGroup) findViewById(R.id.push_funnel);
        ((RadioButton)findViewById(R.id.xiaomi_push)).setChecked(true);

        messageTypeGroup = (RadioGroup) findViewById(R.id.message_type);
        ((RadioButton)findViewById(R.id.notification_push)).setChecked(true);

        // All three panel fields are still null when this runs, so it takes the stub branch and
        // inflates the document panel; the lookups below then cache whichever panels exist in the
        // layout at this point.
        showDocPushInfo();

        docPushInfoView = findViewById(R.id.doc_push_info);
        channelPushInfoView = findViewById(R.id.channel_push_info);
        commentPushInfoView = findViewById(R.id.comment_push_info);

        submitButton = (Button) findViewById(R.id.submit);

        pushTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the three document scenes set pushScene here; the channel and reply
                // branches leave that to showChannelPushInfo and showCommentPushInfo, which set it
                // themselves.
                if(checkedId == R.id.normal_doc) {
                    pushScene = "normal";
                    showDocPushInfo();
                } else if(checkedId == R.id.topic_doc){
                    pushScene = "topic";
                    showDocPushInfo();
                } else if(checkedId == R.id.list_doc) {
                    pushScene = "list";
                    showDocPushInfo();
                } else if(checkedId == R.id.channel) {
                    showChannelPushInfo();
                } else if(checkedId == R.id.reply) {
                    showCommentPushInfo();
                }
            }
        });

        pushFunnelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.xiaomi_push) {
                    pushProvider = "xiaomi-push";
                } else if(checkedId == R.id.umeng_push) {
                    pushProvider = "umeng-push";
                }
            }
        });

        messageTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.notification_push) {
                    pushMessageType = "notification";
                } else if(checkedId == R.id.message_push) {
                    pushMessageType = "message";
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPush();
            }
        });
    }

    /**
     * Shows the document panel and hides the other two. A panel whose field is null is inflated
     * from its ViewStub and then read again by its own id. The stub lookup happens only while the
     * field stays null, and a stub that is already inflated is gone from the hierarchy, so a null
     * stub is skipped.
     */
    private void showDocPushInfo() {
        if(docPushInfoView != null) {
            docPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub docStub = (ViewStub)findViewById(R.id.doc_push_info_stub);
            if(docStub != null) {
                docStub.inflate();
            }
            docPushInfoView = findViewById(R.id.doc_push_info);
        }
        if(channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.GONE);
        }
        if(commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.GONE);
        }
    }
    /**
     * Same show-one, hide-two pattern as showDocPushInfo, for the channel panel; it sets pushScene
     * first, so submitPush reads the channel fields.
     */
    private void showChannelPushInfo() {
        pushScene = "channel";
        if(channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub channelStub = (ViewStub) findViewById(R.id.channel_push_info_stub);
            if (channelStub != null) {
                channelStub.inflate();
            }
            channelPushInfoView = findViewById(R.id.channel_push_info);
        }
        if(docPushInfoView != null) {
            docPushInfoView.setVisibility(View.GONE);
        }
        if(commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Comment-reply counterpart: it sets pushScene to comment_reply and shows the reply panel.
     */
    private void showCommentPushInfo() {
        pushScene = "comment_reply";
        if(commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub commentStub = (ViewStub) findViewById(R.id.comment_push_info_stub);
            if(commentStub != null) {
                commentStub.inflate();
            }
            commentPushInfoView = findViewById(R.id.comment_push_info);
        }
        if(docPushInfoView != null) {
            docPushInfoView.setVisibility(View.GONE);
        }
        if(channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the request URL from the current provider, message type and scene plus the caller's
     * values, in the order submitPush passes them. extras[0] always becomes rid and the summary
     * text, and later entries map to parameters that depend on the scene. Nothing is sent for a
     * null or empty array, and a missing token only shows a toast.
     */
    private void sendPushRequest(String... extras) {
        if(extras != null && extras.length >= 1) {

            String token = HipuApplication.getInstance().getPushToken();
            if(TextUtils.isEmpty(token)) {
                ToastUtil.showToast("无法获取push token,请先检查是否初始化成功!", false);
            } else {
                // With an umeng provider, the token's MMPP marker is swapped for UMPP; other
                // tokens pass through unchanged.
                if(pushProvider.contains("umeng")) {
                    token = token.replace("MMPP", "UMPP");
                }
                // Encodes in place, so the caller's varargs array is changed too.
                for (int i = 0; i < extras.length; i++) {
                    extras[i] = Uri.encode(extras[i]);
                }
                StringBuilder requestUrlBuilder = new StringBuilder();
                // The extras are URL encoded above, so ids or a channel name holding '&',
                // '=' or spaces stay inside their own query value.
                requestUrlBuilder.append(String.format("http://203.0.113.79/tools/%s?type=%s&appid=%s&token=%s&rstype=%s",
                        pushProvider, pushMessageType, "xiaomi", token, pushScene));
                // The title is the scene name, for example title=channel.
                requestUrlBuilder.append("&title=").append(pushScene);
                requestUrlBuilder.append("&summary=").append("test " + extras[0]);
                switch (pushScene) {
                    case "normal":
                    case "topic":
                    case "list":
                        requestUrlBuilder.append("&rid=").append(extras[0]);
                        // An optional second value is added only when present; for example, docId
                        // 123 with an empty group id gives just rid=123.
                        if(extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
                            requestUrlBuilder.append("&from_id=").append(extras[1]);
                        }
                        break;
                    case "channel":
                        requestUrlBuilder.append("&rid=").append(extras[0]);
                        if(extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
                            requestUrlBuilder.append("&channel_name=").append(extras[1]);
                        }
                        break;
                    case "comment_reply":
                        // Example: replyId 9, docId 55 and commentId 7 give
                        // rid=9&doc_id=55&comment_id=7.
                        requestUrlBuilder.append("&rid=").append(extras[0]);
                        if(extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
                            requestUrlBuilder.append("&doc_id=").append(extras[1]);
                        }
                        if(extras.length > 2 && !TextUtils.isEmpty(extras[2])) {
                            requestUrlBuilder.append("&comment_id=").append(extras[2]);
                        }
                        break;
                }

                LogUtils.logDebug(logTag2, "Request Url : " + requestUrlBuilder.toString());
                // The request goes to the RequestManager queue; this method keeps no reference to
                // it and reads no response.
                HttpGetRequest request = new HttpGetRequest(0, requestUrlBuilder.toString(), null, null);
                RequestManager.getInstance(this).addRequest(request);

            }

        }
    }

    /**
     * Reads the input fields of the panel that matches pushScene and shows a toast when a required
     * value is empty; otherwise it calls sendPushRequest with the values in the order that method
     * maps them. It relies on the panel for the current scene having been inflated by the show
     * method that set that scene.
     */
    private void submitPush() {
        //根据pushScene获取参数并发送请求
        switch (pushScene) {
            case "normal":
            case "topic":
            case "list":
                // The document panel's group id field feeds the from_id parameter.
                String docId = ((EditText)docPushInfoView.findViewById(R.id.doc_id)).getText().toString();
                String fromId = ((EditText)docPushInfoView.findViewById(R.id.group_id)).getText().toString();
                if(TextUtils.isEmpty(docId)) {
                    ToastUtil.showToast("文章推送必须提供Doc Id", false);
                } else {
                    sendPushRequest(docId ,fromId);
                }
                break;
            case "channel":
                String channelId = ((EditText)channelPushInfoView.findViewById(R.id.channel_id)).getText().toString();
                String channelName = ((EditText)channelPushInfoView.findViewById(R.id.channel_name)).getText().toString();
                if(TextUtils.isEmpty(channelId)) {
                    ToastUtil.showToast("频道推送必须提供Channe lId", false);
                } else {
                    sendPushRequest(channelId, channelName);
                }
                break;
            case "comment_reply":
                String commentDocId = ((EditText)commentPushInfoView.findViewById(R.id.doc_id)).getText().toString();
                String commentId = ((EditText)commentPushInfoView.findViewById(R.id.comment_id)).getText().toString();
                String replyId = ((EditText)commentPushInfoView.findViewById(R.id.reply_id)).getText().toString();
                // A reply push needs all three ids, while the other scenes need only the first
                // one.
                if(TextUtils.isEmpty(commentDocId) || TextUtils.isEmpty(commentId) || TextUtils.isEmpty(replyId)) {
                    ToastUtil.showToast("回复评论推送必须提供Comment Id, Reply Id, Doc Id", false);
                } else {
                    // The reply id goes first so it becomes rid; the doc id and comment id follow.
                    sendPushRequest(replyId, commentDocId,commentId);
                }
                break;
            default:
                ToastUtil.showToast("请选择push类型", false);
                break;

        }
    }

}

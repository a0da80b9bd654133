/*
 * Builds its form in code: a multi-line input above a send button. On send it posts the trimmed
 * text, the signed-in user's email and the document and channel ids from the extras, then closes
 * the screen with RESULT_OK. An empty entry only shows a prompt and keeps the screen open.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.FeedbackRequest;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;

/**
 * Feedback on one article (extras "docid" and "channelid"): the user writes what is wrong and
 * sends it; the screen then closes with RESULT_OK. With "feedback_at_bottom" the form sits at the
 * bottom of the screen, else at the top.
 */
public class DocFeedbackActivity extends HipuBaseActivity {

    private String docId;
    private String channelId;
    private EditText feedbackInput;
    private Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "uiDocFeedback";
        super.onCreate(savedInstanceState);
        docId = getIntent().getStringExtra("docid");
        channelId = getIntent().getStringExtra("channelid");
        // Without the extra the form sits at the top.
        boolean atBottom = getIntent().getBooleanExtra("feedback_at_bottom", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(atBottom ? Gravity.BOTTOM : Gravity.TOP);
        feedbackInput = new EditText(this);
        feedbackInput.setHint("请填写反馈内容");
        feedbackInput.setMinLines(3);
        sendButton = new Button(this);
        sendButton.setText("提交");
        sendButton.setOnClickListener(this::onSend);
        root.addView(feedbackInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void onSend(View v) {
        // The text is trimmed, so input of only spaces counts as empty: the user gets the prompt
        // again and nothing is sent.
        String feedback = feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showToast("请填写反馈内容", false);
            return;
        }
        // Disabled before sending, so another tap during the close cannot start a second request.
        sendButton.setEnabled(false);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        FeedbackRequest request = new FeedbackRequest(null);
        // With no user info the email part is null, and the feedback is still sent.
        request.setFeedbackAndUsername(feedback, userInfo != null ? userInfo.email : null);
        request.setDocAndChannel(docId, channelId);
        sendRequest(request);
        request.send();
        ToastUtil.showToast("反馈已发送", true);
        // The result is set before finish, so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

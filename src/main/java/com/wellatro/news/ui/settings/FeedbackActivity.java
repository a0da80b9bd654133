/*
 * Collects feedback text and a contact email, then submits them in a FeedbackRequest and closes.
 * At creation the email field is prefilled from the stored "feedback_email" preference, or, when
 * that is empty, from the account email if it contains both '@' and '.'. That prefilled value is
 * kept as fallbackEmail. onSend stores a newly typed email, picks a final email, sends the request
 * and finishes at once.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.FeedbackRequest;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ActionReporter;
import unnamed.ToastUtil;
import unnamed.PrefsStore;
import unnamed.NightModeSettings;

public class FeedbackActivity extends HipuBaseActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();


    TextView tipView = null;
    EditText feedbackInput = null;
    EditText emailInput = null;
    Button sendButton = null;


    String fallbackEmail = null;
    String savedEmail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiFeedback";
        sourceType = 9;
        super.onCreate(savedInstanceState);
        if (NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.feedback_hipu_layout_night);
        } else {
            setContentView(R.layout.feedback_hipu_layout);
        }

        feedbackInput = (EditText) findViewById(R.id.feedback);
        emailInput = (EditText) findViewById(R.id.email);
        sendButton = (Button) findViewById(R.id.btnSend);
        tipView = (TextView) findViewById(R.id.textView1);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Read once here, so onSend compares against this snapshot and not the preference's
        // current value.
        savedEmail = PrefsStore.getString("feedback_email");

        if (TextUtils.isEmpty(savedEmail)) {
            if (userInfo != null && userInfo.email.contains("@") && userInfo.email.contains(".")) {
                // The user's account email looks valid, so use it as the default.
                emailInput.setText(userInfo.email);
                fallbackEmail = userInfo.email;
            }
        } else {
            emailInput.setText(savedEmail);
            fallbackEmail = savedEmail;
        }

        ActionReporter.reportEvent3001(getPageType(), (ContentValues) null);
    }


    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back reports a cancelled result to the caller.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }


    public void onSend(View v) {
        String feedback = feedbackInput.getText().toString();
        String email = emailInput.getText().toString();
        // An empty field takes the account email, which is not written to preferences; a typed
        // email is stored only when it differs from the snapshot.
        if (TextUtils.isEmpty(email)) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                email = userInfo.email;
            }
        } else {
            if (TextUtils.isEmpty(savedEmail) || !savedEmail.equals(email)) {
                PrefsStore.putString("feedback_email", email);
            }
        }
        // The email is stored before this check, so it persists even when sending is refused for
        // empty feedback.
        if (feedback == null || feedback.length() < 1) {
            ToastUtil.showToast("请填写反馈内容", false);
            return;
        }

        // Disabled only after validation, so an empty-feedback refusal leaves the button usable
        // for another try.
        sendButton.setEnabled(false);

        if (email == null || email.length() < 1) {
            email = fallbackEmail;
        }

        FeedbackRequest request = new FeedbackRequest(null);
        request.setFeedbackAndUsername(feedback, email);
        sendRequest(request);
        request.send();
        // The success toast and finish happen right after dispatch, without waiting for any
        // response.
        ToastUtil.showToast(R.string.feedback_send_success, true);
        finish();
    }
}

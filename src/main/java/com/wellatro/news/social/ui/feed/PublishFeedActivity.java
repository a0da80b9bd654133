/*
 * Lets the user write a comment and publish a document to a circle as a feed post. onCreate reads
 * the document id and circle from the intent, then restores a draft: from the saved instance state
 * when it matches the same document and circle, otherwise from the "feedComment" preferences.
 * updateLengthHint keeps a remaining count that gates onSend. The send request's outcome reaches
 * handleSendResult through onSendFinished, and on success it marks the post published and finishes
 * with the circle as the result. onDestroy stores unsent text as a draft, or clears the text once
 * the post is published.
 */
package com.wellatro.news.social.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.Analytics;
import unnamed.SendFeedRequest;
import unnamed.Circle;
import unnamed.CommentTextWatcher;
import unnamed.SendFeedCallback;
import unnamed.SwipeListener;
import unnamed.ToastUtils;
import unnamed.StringUtils;

public class PublishFeedActivity extends HipuBasedCommentActivity implements SwipeListener {
    /**
     * Weighted room left, recomputed by updateLengthHint; the starting value of 280 lets onSend
     * pass before any text change.
     */
    int remaining = 280;
    /**
     * Set only after a successful send; onDestroy uses it to choose between saving the text and
     * clearing the draft.
     */
    private boolean published = false;
    private boolean nightMode;
    private String docId;
    private Circle circle;
    private EditText commentEdit;
    private View sendButton;
    private TextView lengthHint;
    private ProgressBar progressBar;

    public PublishFeedActivity() {
        super("publishFeed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.nightMode = HipuApplication.getInstance().nightMode;
        if (this.nightMode) {
            if (HipuApplication.applyStatusBarTint(this, false)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.circle_page_background_night));
            }
        } else if (HipuApplication.applyStatusBarTint(this, true)) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.circle_page_background));
        }
        if (this.nightMode) {
            setContentView(R.layout.circle_publish_feed_night);
        } else {
            setContentView(R.layout.circle_publish_feed);
        }
        ((SwipableVerticalLinearLayout) findViewById(R.id.root)).setOnSwipingListener(this);
        this.commentEdit = (EditText) findViewById(R.id.comment_edit);
        this.commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        this.lengthHint = (TextView) findViewById(R.id.circle_length_hint);
        this.lengthHint.setVisibility(View.INVISIBLE);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.sendButton = findViewById(R.id.circle_send);
        Intent intent = getIntent();
        this.docId = intent.getStringExtra("docId");
        // A missing circle shows a toast and finishes; finish() only schedules the close, so
        // onCreate returns here.
        this.circle = (Circle) intent.getSerializableExtra("circle");
        // Every later step uses circle.id, so a missing circle ends the page here.
        if (this.circle == null) {
            ToastUtils.show(R.string.circle_missing, false);
            finish();
            return;
        }
        // After recreation the saved text is restored only when both docId and circle equal the
        // saved ones. Either way the method returns, so the preference draft never overrides
        // instance state.
        if (savedInstanceState != null) {
            String savedDocId = savedInstanceState.getString("docId");
            Circle savedCircle = (Circle) savedInstanceState.getSerializable("circle");
            String draft = savedInstanceState.getString("comment");
            if (this.docId != null && this.docId.equals(savedDocId) && this.circle != null && this.circle.equals(savedCircle)) {
                this.commentEdit.setText(draft);
                this.commentEdit.setSelection(this.commentEdit.getText().length());
                return;
            }
            return;
        }
        // On a fresh start the preference draft is loaded and the cursor is placed after it.
        String draft2 = loadDraft();
        if (draft2 != null) {
            this.commentEdit.setText(draft2);
            this.commentEdit.setSelection(this.commentEdit.getText().length());
        }
    }

    /**
     * The result reaches the caller under request code 117, and a successful send carries the
     * circle in the result intent.
     */
    public static void startPublish(Activity activity, String docId, Circle circle) {
        Intent intent = new Intent(activity, PublishFeedActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("circle", circle);
        activity.startActivityForResult(intent, 117);
    }

    // Shows how many characters are left, or how many are over the limit.
    private void updateLengthHint(CharSequence text) {
        // Each unit of room is two weighted units, after subtracting one and rounding toward zero.
        // For example, weighted 170 gives (110 - 1) / 2 = 54 left, 280 gives -1 / 2 = 0, and 281
        // gives -2 / 2 = -1, which is one over.
        this.remaining = ((280 - StringUtils.getWeightedLength(text.toString())) - 1) / 2;
        if (this.remaining < 0) {
            String total = getString(R.string.circle_over_limit, Integer.valueOf(-this.remaining));
            SpannableStringBuilder s = new SpannableStringBuilder(total);
            // Colors a span that starts at index 3 of the formatted text and is as long as the
            // overflow count's digits.
            s.setSpan(new ForegroundColorSpan(-65536), 3, String.valueOf(-this.remaining).length() + 3, 34);
            this.lengthHint.setText(s);
            this.lengthHint.setVisibility(View.VISIBLE);
        } else if (this.remaining < 60) {
            String total2 = getString(R.string.circle_chars_left, Integer.valueOf(this.remaining));
            this.lengthHint.setText(total2);
            this.lengthHint.setVisibility(View.VISIBLE);
        } else {
            this.lengthHint.setVisibility(View.GONE);
        }
    }

    public void onSend(View v) {
        String comment = this.commentEdit.getText().toString().trim();
        // The check uses remaining from the last text change, which was computed on the untrimmed
        // text.
        if (this.remaining < 0) {
            ToastUtils.show(R.string.circle_comment_too_long, false);
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        // The send button is disabled so that another tap cannot send again while the request
        // runs.
        this.sendButton.setEnabled(false);
        SendFeedRequest request = new SendFeedRequest(new SendFeedCallback(this, comment));
        request.setTarget(this.circle.id, this.docId);
        request.setComment(comment);
        request.dispatch();
        sendRequest(request);
    }

    private void handleSendResult(SendFeedRequest request) {
        // The server code is read only after HTTP success. Code 0 publishes and finishes with -1
        // and the circle; 340, 341 and 342 show fixed messages; any other code shows the server's
        // own message.
        if (request.getHttpResult().isSuccess()) {
            int resCode = request.getResult().getCode();
            if (resCode == 0) {
                this.published = true;
                Analytics.logEvent(this, "pinFeed", "circle_id", this.circle.id);
                Intent intent = new Intent();
                intent.putExtra("circle", this.circle);
                setResult(-1, intent);
                finish();
                return;
            }
            int msgId = -1;
            if (resCode == 340) {
                msgId = R.string.circle_shared_already;
            } else if (resCode == 341) {
                msgId = R.string.circle_join_first;
            } else if (resCode == 342) {
                msgId = R.string.circle_comment_too_long;
            }
            if (msgId != -1) {
                ToastUtils.show(msgId, false);
                return;
            } else {
                ToastUtils.showText(request.getResult().getMessage(), false);
                return;
            }
        }
        // A failed HTTP request shows a generic error and hides the progress bar.
        ToastUtils.show(R.string.circle_send_failed, false);
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A result of 0 is set before closing, so the caller sees no success.
        setResult(0);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_to_bot);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onSwipeFinished() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void onSwipeCanceled() {
    }

    @Override
    protected void onDestroy() {
        // Saving null after publishing still writes docId and circle_id, so a later loadDraft
        // matches but finds no text.
        if (!this.published) {
            saveDraft(this.commentEdit.getText().toString());
        } else {
            saveDraft(null);
        }
        super.onDestroy();
    }

    private void saveDraft(String commentText) {
        // Without a circle nothing is written; this covers the early finish in onCreate.
        if (this.circle == null) {
            return;
        }
        SharedPreferences sharedPref = getSharedPreferences("feedComment", Context.MODE_PRIVATE);
        // Only one draft is kept, and each save overwrites the previous docId, circle id and text;
        // commit writes synchronously.
        sharedPref.edit().putString("docId", this.docId).putString("circle_id", this.circle.id).putString("comment", commentText).commit();
    }

    private String loadDraft() {
        SharedPreferences sharedPref = getSharedPreferences("feedComment", Context.MODE_PRIVATE);
        String lastDocId = sharedPref.getString("docId", null);
        // A draft applies only when both the stored document id and the stored circle id match the
        // current ones; a mismatch or a missing key gives null.
        if (lastDocId == null || !lastDocId.equals(this.docId)) {
            return null;
        }
        String lastCircleId = sharedPref.getString("circle_id", null);
        if (lastCircleId == null || !lastCircleId.equals(this.circle.id)) {
            return null;
        }
        String lastCommentText = sharedPref.getString("comment", null);
        return lastCommentText;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the three values that onCreate compares and restores when the page is recreated.
        outState.putString("docId", this.docId);
        outState.putSerializable("circle", this.circle);
        outState.putString("comment", this.commentEdit.getText().toString());
    }

    // Accessors used by the listener and callback classes.
    public static ProgressBar getProgressBar(PublishFeedActivity activity) {
        return activity.progressBar;
    }

    public static void onSendFinished(PublishFeedActivity activity, SendFeedRequest request) {
        activity.handleSendResult(request);
    }

    public static void onCommentChanged(PublishFeedActivity activity, CharSequence text) {
        activity.updateLengthHint(text);
    }

    public static View getSendButton(PublishFeedActivity activity) {
        return activity.sendButton;
    }

    public static Circle getCircle(PublishFeedActivity activity) {
        return activity.circle;
    }
}

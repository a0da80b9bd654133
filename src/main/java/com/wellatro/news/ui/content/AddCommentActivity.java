/*
 * Screen where the user writes a comment on the document named by the docid extra, optionally as a
 * reply to replyId, and sends it as a CommentRequest. Typed text survives recreation through the
 * saved instance state and survives relaunch through a one-slot draft in the "comment"
 * preferences, in both cases only when the stored docid matches. updateCounter turns the text
 * length, plus the share text while a weibo share is enabled, into remaining, which submitComment
 * checks before sending. onSend sends at once for a signed-in user; otherwise it opens a login
 * screen, and that screen's result (request 113) triggers the send. processSendResult reports the
 * outcome and, on success, shares to the enabled weibo accounts and finishes.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.guide.CommentLoginActivity;

import unnamed.AccountManager;
import unnamed.AddCommentCallback;
import unnamed.Analytics;
import unnamed.AppInfo;
import unnamed.Card;
import unnamed.CancelClickListener;
import unnamed.CardUtils;
import unnamed.CommentCallback;
import unnamed.CommentRequest;
import unnamed.CommentTextWatcher;
import unnamed.LoginCallback;
import unnamed.MediaCard;
import unnamed.SendClickListener2;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareHelper;
import unnamed.ShareListener;
import unnamed.ShareType;
import unnamed.SinaWeiboShare;
import unnamed.StringUtils;
import unnamed.TencentAuthHelper;
import unnamed.ToastUtils;

public class AddCommentActivity extends HipuBaseActivity {
    private static final String TAG = AddCommentActivity.class.getSimpleName();

    EditText commentInput = null;
    public View sendButton = null;
    TextView countText = null;
    public ProgressBar progressBar = null;
    String docId = null;
    /**
     * Count left as computed by updateCounter; submitComment refuses to send while it is negative.
     * It holds 360 until the first computation.
     */
    int remaining = 360;
    /**
     * Length of the share text built in onCreate; it counts against the limit only while a weibo
     * share is enabled.
     */
    int cardTextLength;
    String webRequestId = null;
    String comment = null;
    int pendingMode = 2;
    private boolean isGuest;
    /**
     * Set only after a successful send; onDestroy then clears the draft instead of saving the
     * current text.
     */
    boolean submitted = false;
    Handler handler = new Handler();

    private String replyId;
    private ShareHelper shareHelper;
    private Card card;

    private ImageView sinaIcon;
    private ImageView tencentIcon;
    private String cardText;
    private String actionSrc;

    /**
     * Set by refreshShareIcons. These flags decide both whether the share text counts toward the
     * limit and whether the shareTo methods post anything.
     */
    private boolean sinaEnabled = false;
    private boolean tencentEnabled = false;

    /**
     * Callback handed to each CommentRequest that submitComment builds.
     */
    CommentCallback sendCallback = new AddCommentCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	pageName = "uiAddComment";
        super.onCreate(savedInstanceState);
        swipeBackEnabled = false;
        if (nightMode) {
            setContentView(R.layout.activity_add_comment_night);
        } else {
            setContentView(R.layout.activity_add_comment_daily);
        }
        Intent intent = getIntent();
        docId = intent.getStringExtra("docid");
        String hint = intent.getStringExtra("hint");
        replyId = intent.getStringExtra("replyId");
        actionSrc = intent.getStringExtra("actionSrc");
        isGuest = intent.getBooleanExtra("isGuest", false);
        commentInput = (EditText) findViewById(R.id.edit_input);
        commentInput.setHint(hint);

        // The card is optional; without it no share text is built and cardTextLength stays 0.
        card = (Card) getIntent().getSerializableExtra("card");
        if (card != null) {
            // Share text is built while comment is still null, so it does not start with the "  //"
            // separator here; it is rebuilt with the comment when sharing.
            cardText = buildShareText();
            cardTextLength = StringUtils.countLength(cardText);
        }

        // Saved state takes priority over the stored draft. The saved text is reused only when it
        // belongs to the same docid, so a recreated screen for another document starts empty.
        if (savedInstanceState != null) {
            String docid = savedInstanceState.getString("docid");
            String commentString = savedInstanceState.getString("comment");
            if (docId != null && docId.equals(docid)) {
                commentInput.setText(commentString);
            }
        } else {
            String commentString = loadDraft();
            if (commentString != null) {
                commentInput.setText(commentString);
            }
        }
        sendButton = findViewById(R.id.send);
        countText = (TextView) findViewById(R.id.input_counter);
        // Hidden until updateCounter decides the remaining count is worth showing.
        countText.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        commentInput.addTextChangedListener(new CommentTextWatcher(this));

        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));

        sinaIcon = (ImageView)findViewById(R.id.share_to_sina_icon);
        findViewById(R.id.share_layout).setOnClickListener(new SendClickListener2(this));
        tencentIcon = (ImageView)findViewById(R.id.share_to_tencent_icon);

        Analytics.onEvent(this, "PageAddComment");
    }

    /**
     * Remaining is half of what is left of 360 after the comment length, one extra unit and, while
     * sharing, the share text. For example, a comment of 250 with share text 40 gives
     * (360-250-1-40)/2 = 34, which is shown; a comment of 200 with no share gives 79, and the
     * counter is hidden. Java division truncates toward zero, so an overflow of 11 gives -5, and
     * an overflow of 1 gives 0.
     */
    public void updateCounter(CharSequence s) {
        int commentLingth = StringUtils.countLength(s.toString());
        int c = (sinaEnabled || tencentEnabled) ? cardTextLength : 0;
        remaining = (360 - commentLingth - 1 - c) / 2;
        // A negative value shows the exceed message with the overflow count colored opaque red;
        // for -5 the span covers the single digit from index 3 to 4.
        if (remaining < 0) {
            String exceedLengthMessage = getString(R.string.exceed_length_message,
                    -remaining);
            // position of the count inside the message
            final int start = 3;
            final int end = start + String.valueOf(-remaining).length();
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    exceedLengthMessage);
            ForegroundColorSpan span = new ForegroundColorSpan(0xffff0000);
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countText.setText(builder);
            countText.setVisibility(View.VISIBLE);
        } else if (remaining < 60) {
            countText.setText(getString(R.string.remaining_count, remaining));
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    /**
     * Each network is enabled only when its preference (default true) is set and an account is
     * linked: Tencent through TencentAuthHelper authorization, Sina through the bound-account
     * check. Each icon's visibility follows its flag.
     */
    private void refreshShareIcons() {
        if (isTencentWeiboShared() && TencentAuthHelper.isAuthorized()) {
            tencentIcon.setVisibility(View.VISIBLE);
            tencentEnabled = true;
        } else {
            tencentIcon.setVisibility(View.GONE);
            tencentEnabled = false;
        }

        if (isSinaWeiboShared() && hasSinaAccount()) {
            sinaIcon.setVisibility(View.VISIBLE);
            sinaEnabled = true;
        } else {
            sinaIcon.setVisibility(View.GONE);
            sinaEnabled = false;
        }

        // Turning a share on or off changes whether the share text counts against the limit, so
        // the counter is recomputed from the current text.
        updateCounter(commentInput.getText());
    }

    private void setupShareHelper() {
        shareHelper = new ShareHelper(this);
        shareHelper.setShareListener(new ShareCallback(this));
        if (AccountManager.getInstance().getAppInfo().userId != 0) {
            shareHelper.setLoginMode(1);
        } else {
            shareHelper.setLoginMode(0);
        }
    }

    /**
     * Returns false when there is no AppInfo; otherwise it reports whether binding 0 is set.
     */
    private boolean hasSinaAccount() {
        AppInfo info = AccountManager.getInstance().getAppInfo();
        return (info != null) ? info.isBound(0) : false;
    }

    private void startAuthorization() {
        TencentAuthHelper.authorize(this, new LoginCallback() {},
                12345);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 12345 is the request code passed to TencentAuthHelper.authorize. OK and CANCELED each
        // show a toast, and any result refreshes the icons, since authorization may have changed.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.show(getString(R.string.toast_bind_tencent), true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils
                        .show(getString(R.string.toast_bind_tencent_failed), false);
            }
            refreshShareIcons();
        } else if (requestCode == 32973
        		&& shareHelper != null) {
            // Results for code 32973 are passed on to shareHelper, but only when one has been
            // created.
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 113 &&
        		(resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            // Code 113 comes back from the login screen opened by onSend. The comment is sent
            // whether login succeeded or was cancelled, and the second event is logged only on
            // success.
            if (isGuest) {
                Analytics.onEvent(this, "commentFromGuest");
            }
            submitComment();
            if(resultCode == Activity.RESULT_OK) {
            	Analytics.onEvent(this, "commentFromGuestAndLogin");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Icons and counter are recomputed from the current preferences and account state each
        // time the screen resumes.
        refreshShareIcons();
    }

    public void onCancel(View v) {
        onBackPressed();
    }

    /**
     * The preferences hold a single draft tagged with its docid. A draft for any other document is
     * ignored here and is overwritten by the next saveDraft.
     */
    private String loadDraft() {
        SharedPreferences sp = getSharedPreferences("comment", MODE_PRIVATE);
        String id = sp.getString("docid", null);
        if (id != null && id.equals(docId)) {
            return sp.getString("comment", null);
        } else {
            return null;
        }
    }

    private void saveDraft(String comment) {
        SharedPreferences sp = getSharedPreferences("comment", MODE_PRIVATE);
        // Storing a null comment removes that key, which is how the draft of a sent comment is
        // cleared; commit writes synchronously.
        sp.edit().putString("docid", docId)
                .putString("comment", comment).commit();
    }

    private boolean isSinaWeiboShared() {
        SharedPreferences sp = getSharedPreferences("comment", MODE_PRIVATE);
        // A missing preference reads as true, so sharing stays on until the flag is stored as
        // false.
        return sp.getBoolean("should_share_sina_weibo", true);
    }

    private boolean isTencentWeiboShared() {
        SharedPreferences sp = getSharedPreferences("comment", MODE_PRIVATE);
        return sp.getBoolean("should_share_tencent_weibo", true);
    }

    private void setSinaWeiboShared(boolean share) {
        SharedPreferences sp = getSharedPreferences("comment", MODE_PRIVATE);
        sp.edit().putBoolean("should_share_sina_weibo", share).commit();
    }

    private void setTencentWeiboShared(boolean share) {
        SharedPreferences sp = getSharedPreferences("comment", MODE_PRIVATE);
        sp.edit().putBoolean("should_share_tencent_weibo", share).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("docid", docId);
        outState.putString("comment", commentInput.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Unsent text survives as a draft for this docid; after a successful send the draft is
        // cleared.
        if (!submitted) {
            saveDraft(commentInput.getText().toString());
        } else {
            saveDraft((String) null);
        }

        if (shareHelper != null) {
            // The listener is detached so shareHelper keeps no reference back to this activity.
            shareHelper.setShareListener((ShareListener) null);
            shareHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives CANCELED; the slide-down animation replaces the default exit.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    /**
     * The text is trimmed and rejected if empty. remaining is not recomputed here, so it reflects
     * the last updateCounter call.
     */
    private void submitComment() {
        comment = commentInput.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.show(R.string.toast_comment_required_message, false);
        } else {
            comment = comment.trim();
            if (comment.trim().length() < 1){
                ToastUtils.show(R.string.toast_comment_required_message, false);
            }else if (comment.replace("\r", " ").trim().length()<1){
                ToastUtils.show(R.string.toast_comment_required_message, false);
            } else if (remaining < 0) {
                ToastUtils.show(R.string.toast_exceed_length_limit, false);
            } else {
                // The progress bar shows and the send button stays disabled while the request
                // runs.
                progressBar.setVisibility(View.VISIBLE);
                sendButton.setEnabled(false);

                CommentRequest sendRequest = new CommentRequest(sendCallback);

                addRequest(sendRequest);

                // This local shadows the actionSrc field. The request carries the card's actionSrc
                // (an empty string without a card), while the analytics event in processSendResult
                // uses the value from the intent.
                String actionSrc = "";
                if (card != null) {
                    actionSrc = card.actionSrc;
                }

                String pageId = null;
                if (card != null) {
                    pageId = card.pageId;
                }

                // Replies pass replyId as an extra parameter; other comments use the four-argument
                // form.
                if (replyId != null) {
                    sendRequest.setParams(docId, comment, replyId, actionSrc,
                            pageId);
                } else {
                    sendRequest.setParams(docId, comment, actionSrc, pageId);
                }
                sendRequest.dispatch();
            }
        }
    }

    public void onSend(View v) {
        // userId 0 means no signed-in user. The login screen returns through onActivityResult with
        // code 113, which then sends the comment.
        if (AccountManager.getInstance().getAppInfo().userId == 0) {
            Intent intent = new Intent(this, CommentLoginActivity.class);
            startActivityForResult(intent, 113);
            overridePendingTransition(R.anim.interpolater_y, 0);
        } else {
            submitComment();
        }
    }

    /**
     * A successful request is not enough on its own: only response code 0 counts as posted. Codes
     * 161 and 164 each get their own toast, and any other code or a failed request gets the
     * generic failure toast.
     */
    public void processSendResult(CommentRequest sendRequest) {
        if (sendRequest.getRequestStatus().isSuccessful()) {
            int statusCode = sendRequest.getResponse().getCode();
            if (statusCode == 0) {
                // Marks the draft to be cleared in onDestroy.
                submitted = true;
                ToastUtils.show(R.string.toast_comment_success, true);
                Intent data = new Intent();
                data.putExtra("comment", sendRequest.getComment());
                data.putExtra("web_requestId", webRequestId);
                data.putExtra("replyId", replyId);
                // The result intent gives the caller the posted comment and the replyId.
                setResult(RESULT_OK, data);
                overridePendingTransition(0, R.anim.slide_down_out);

                ContentValues ct = new ContentValues();
                ct.put("docid", docId);

                Analytics.onEventWithSource(this, "sentCommSuccess", actionSrc, ct);
                // The shares run before finish(), each only if its flag is on and a card exists.
                shareToSinaWeibo();
                shareToTencentWeibo();
                this.finish();
            } else if (statusCode == 161) {
                ToastUtils.show(R.string.toast_comment_duplicate, false);
            } else if (statusCode == 164) {
                ToastUtils.show(R.string.toast_comment_spam, false);
            } else {
                ToastUtils.show(R.string.toast_comment_failure, false);
            }
        } else {
            ToastUtils.show(R.string.toast_comment_failure, false);
        }
    }

    /**
     * Builds the title wrapped in two fixed delimiter characters, then a newline, the formatted
     * card url and the reference string resource. The "  //" separator is added only when comment
     * is non-empty, so that it divides the user's text from the quoted card.
     */
    private String buildShareText() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(comment)) {
            sb.append("  //");
        }
        
        sb.append("\u3010").append(card.title).append("\u3011")
                .append("\n" + CardUtils.formatUrl(card.url))
                .append(getString(R.string.weibo_share_reference_comment));

        return sb.toString();
    }

    private void shareToTencentWeibo() {
        if (tencentEnabled && card != null) {
            // The summary is the formatted subject, or, for a MediaCard, a summary built from its
            // url. The share event is logged only when the share call reports success.
            String subject = CardUtils.formatSubject(card.subject);
            String summary = subject;
            if (card instanceof MediaCard) {
                summary = CardUtils.formatMediaSummary(card.url);
            }
            String text = buildWeiboText();
            boolean success = TencentAuthHelper.share(text, summary, null);
            if (success) {
                Analytics.onShare(this,
                        new ShareContent(card),
                        ShareType.TENCENT_WEIBO.value);
            }
        }
    }

    private void shareToSinaWeibo() {
        if (sinaEnabled && card != null) {
            String subject = CardUtils.formatSubject(card.subject);
            String summary = subject;
            if (card instanceof MediaCard) {
                summary = CardUtils.formatMediaSummary(card.url);
            }

            String text = buildWeiboText();
            final boolean success = SinaWeiboShare.share(text, summary, null);
            if (success) {
                Analytics.onShare(this,
                        new ShareContent(card),
                        ShareType.WEIBO.value);
            }
        }
    }

    /**
     * Rebuilds the share text now that comment is set, so it includes the separator, and cuts the
     * comment so the comment plus the share text fits 280. For example, share text 60 and comment
     * 250 total 310, so the comment is cut to 250 - 30 = 220 before the share text is appended.
     */
    private String buildWeiboText() {
        cardText = buildShareText();
        int referenceCardLength = StringUtils.countLength(cardText);
        int commentLength = StringUtils.countLength(this.comment);
        int totalCnt = referenceCardLength + commentLength;
        String text = this.comment;
        int maxLength = 280;
        if (totalCnt >= maxLength) {
            int commentLimit = commentLength - (totalCnt - maxLength);
            text = StringUtils.truncate(this.comment, commentLimit);
        }
        text += cardText;
        
        return text;
    }

}

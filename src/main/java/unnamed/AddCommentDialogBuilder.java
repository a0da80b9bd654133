/*
 * Builds and runs a bottom-anchored dialog for writing a comment or a reply on one document. The
 * constructor inflates the views, showDialog attaches the listeners and displays the dialog, and
 * the send button goes through validation, a login check and then an AddCommentRequest. One draft
 * is kept in the "comment" shared preferences, tagged with its doc id; it is restored when the
 * dialog shows and saved on dismiss unless a send succeeded. On success the posted comment is
 * handed to the ResultListener with request code 111.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.nightmode.widget.YdEditText;

public class AddCommentDialogBuilder implements View.OnClickListener{
    private static String TAG = "AddCommentDialogBuilder";
    private RelativeLayout commentView;
    private Dialog dialog;
    ImageView wemediaIcon;
    /**
     * Passed with every add or reply request; it is forced to false for accounts that are not
     * wemedia, and otherwise starts from the stored preference.
     */
    boolean wemediaChecked = false;
    TextView wemediaNameText;
    YdEditText commentEdit = null;
    Button sendButton = null;
    TextView leftCountText = null;
    ProgressBar progressBar = null;
    String docId = null;
    /**
     * Recomputed on each text change by updateLeftCount; validateComment blocks sending while it
     * is negative.
     */
    int remainingCount = 360;
    String commentText = null;
    private String replyId;
    private Activity activity;
    private NewsItem article;
    /**
     * Set only by a response with code 0; the dismiss listener reads it to decide between saving
     * the typed text and clearing the draft.
     */
    boolean commentSent = false;
    String commentSource = null;
    String hint;
    private String fromPage;
    private boolean isFromWeb;
    String webRequestId;
    private ResultListener resultListener;

    public interface ResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Called from the constructor after the fields are assigned, because the hint set here must
     * already be stored.
     */
    public void initViews() {
        dialog = new Dialog(activity, R.style.WellatroTheme_CommentDialog);
        commentView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.add_doc_comment_layout,null,false);
        sendButton = (Button) commentView.findViewById(R.id.btnSend);
        // Only the look changes and the button stays clickable, so empty text is caught later by
        // validateComment.
        updateSendButton(false);
        wemediaIcon = (ImageView) commentView.findViewById(R.id.imgChooseWemedia);
        wemediaNameText = (TextView) commentView.findViewById(R.id.txtWemedia);
        
        UserInfo user = UserManager.getInstance().getAccount();
        // The wemedia checkbox and name are shown only for wemedia accounts, and the stored
        // preference is honoured only when the account has not disabled the name.
        if (user != null && user.isWemedia()) {
            wemediaChecked = shouldShowWemediaName(user);
            wemediaIcon.setVisibility(View.VISIBLE);
            wemediaNameText.setVisibility(View.VISIBLE);
            updateWemediaIcon(wemediaChecked);
            wemediaIcon.setOnClickListener(this);
        } else {
            wemediaChecked = false;
            wemediaIcon.setVisibility(View.GONE);
            wemediaNameText.setVisibility(View.GONE);
        }
        
        commentEdit = (YdEditText)commentView.findViewById(R.id.edtComment);
        commentEdit.setHint(hint);
        // The pending article is taken once and then cleared from the application, so a later
        // dialog cannot pick up the same article.
        article = HipuApplication.getInstance().pendingArticle;
        HipuApplication.getInstance().pendingArticle = null;
        leftCountText = (TextView) commentView.findViewById(R.id.txt_left_count);
        leftCountText.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) commentView.findViewById(R.id.progressbar);
    }

    /**
     * A null replyToComment leaves replyId null, so submitComment posts a top-level comment;
     * otherwise it posts a reply to that comment's id.
     */
    public AddCommentDialogBuilder(Activity activity, String docid, String hint, Comment replyToComment, String fromPage, String webRequestId, String commentSource, boolean isFromWeb){
        if (replyToComment != null) {
            replyId = replyToComment.id;
        }
        this.activity = activity;
        this.docId = docid;
        this.hint = hint;
        this.fromPage = fromPage;
        this.webRequestId = webRequestId;
        this.commentSource = commentSource;
        this.isFromWeb = isFromWeb;
        initViews();

    }

    /**
     * Called on first display and again from loginCallback.onFinished after a login round trip.
     */
    public void showDialog() {
        ((InputMethodManager)commentView.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);

        // The window is stretched to full width with content height at the bottom edge, and
        // ADJUST_RESIZE shrinks it so the input stays above the keyboard.
        dialog.setContentView(commentView);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams  p = dialog.getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.FILL_PARENT;
        dialog.getWindow().setAttributes(p);
        dialog.show();

        // Tapping the root layout outside its child views closes the dialog, as the back key does.
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCommentDialogBuilder.this.onCancel(view);
            }
        });

        // An unsent text is stored under the current docId; after a successful send the stored
        // comment is set to null so the next dialog opens empty.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!commentSent) {
                    saveDraft(commentEdit.getText().toString());
                } else {
                    saveDraft(null);
                }
            }
        });

        // A matching draft is restored with the cursor at its end, so a draft "abc" gets selection
        // 3; otherwise the field is cleared.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                String draft = loadDraft();
                if (!TextUtils.isEmpty(draft)) {
                    commentEdit.setText(draft);
                    commentEdit.setSelection(draft.length());
                } else {
                    commentEdit.setText("");
                    commentEdit.setSelection(0);
                }
            }
        });


        // Each edit refreshes the remaining-length label and switches the send button between its
        // empty and ready looks.
        commentEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        updateLeftCount(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(s.toString().length() == 0){
                            updateSendButton(false);
                        }else{
                            updateSendButton(true);
                        }
                    }
                }
        );

        // Back on key release closes the dialog, which triggers the draft save; returning false
        // lets the event continue to normal handling.
        commentEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    AddCommentDialogBuilder.this.onCancel(v);
                }
                return false;
            }
        });

        sendButton.setOnClickListener(this);
    }

    /**
     * validateComment returns true when the text was rejected and a toast was shown, so a send
     * starts only on false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgChooseWemedia:
                wemediaChecked = !wemediaChecked;
                updateWemediaIcon(wemediaChecked);
                saveWemediaPref(wemediaChecked);
                break;

            case R.id.btnSend:
                if (!validateComment()) {
                    onSend(view);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Integer division truncates toward zero: a length of 240 gives (360-240-1)/2 = 59 and shows
     * the count, 0 gives 179 and hides it, 360 gives 0 and still allows sending, and 361 gives -1,
     * reported as one over the limit.
     */
    private void updateLeftCount(CharSequence s) {
        // Characters left: half of the unused length budget
        remainingCount = (360 -
                TextLengthUtil.getLength(
                s.toString())-1-0)/2;
        if (remainingCount < 0) {
            String txt = HipuApplication.getInstance().getString(R.string.comment_length_exceed, -remainingCount);
            SpannableStringBuilder spb = new SpannableStringBuilder(txt);
            // The red span starts at index 3 of the formatted message and covers as many
            // characters as the overflow has digits, e.g. an overflow of 12 colours indices 3 to
            // 5.
            spb.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + String.valueOf(-remainingCount).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            leftCountText.setText(spb);
            leftCountText.setVisibility(View.VISIBLE);
        } else if(remainingCount < 60) {
            leftCountText.setText(HipuApplication.getInstance().getString(R.string.comment_length_left, remainingCount));
            leftCountText.setVisibility(View.VISIBLE);
        }else{
            leftCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a null view, as handleCommentResult passes one, and does nothing if the dialog is
     * not showing.
     */
    public void onCancel(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the stored text only when the stored doc id equals this docId; a null docId never
     * matches, so it yields null.
     */
    private String loadDraft() {
        String comment = null;
        final SharedPreferences settings = HipuApplication.getInstance().getSharedPreferences("comment", Context.MODE_PRIVATE);
        String draftDocId = settings.getString("docid", null);
        if (draftDocId != null && draftDocId.equals(docId)) {
            comment = settings.getString("comment", null);
        }
        return comment;
    }

    /**
     * Both keys are overwritten together, so only one draft exists at a time and writing a draft
     * for one document replaces any other.
     */
    private void saveDraft(String draft) {
        final SharedPreferences settings = HipuApplication.getInstance().getSharedPreferences("comment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("docid", docId);
        editor.putString("comment", draft);
        editor.commit();
    }

    /**
     * Returns false whenever the account has disabled the name; otherwise it returns the stored
     * choice, which defaults to true.
     */
    private boolean shouldShowWemediaName(UserInfo user) {
        if (!user.isWemediaNameDisabled()) {
            SharedPreferences settings = HipuApplication.getInstance().getSharedPreferences("comment", Context.MODE_PRIVATE);
            return settings.getBoolean("should_show_wemedia_name", true);
        }
        return false;
    }
    
    private void saveWemediaPref(boolean showName) {
        SharedPreferences settings = HipuApplication.getInstance().getSharedPreferences("comment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("should_show_wemedia_name", showName);
        editor.commit();
    }
    
    /**
     * Returns true for a rejected text after showing a toast, and false when the text may be sent.
     * As a side effect it stores the trimmed text in commentText, which submitComment sends. The
     * length check uses remainingCount from the last text change.
     */
    private boolean validateComment() {
        commentText = commentEdit.getText().toString();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(R.string.comment_content_empty, false);
        } else {
            commentText = commentText.trim();
            if (commentText.trim().length() < 1) {
                ToastUtil.showToast(R.string.comment_content_empty, false);
            } else if (commentText.replace("\r", " ").trim().length() < 1) {
                ToastUtil.showToast(R.string.comment_content_empty, false);
            } else if (remainingCount < 0) {
                ToastUtil.showToast(R.string.comment_length_limit, false);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Without an article, commentExtra falls back to an empty string and wemediaId to null;
     * replyId picks addReply over addComment.
     */
    private void submitComment() {
        progressBar.setVisibility(View.VISIBLE);
        AddCommentRequest addComment = new AddCommentRequest(sendCallback);
        String commentExtra = "";
        if (article != null) {
            commentExtra = article.commentExtra;
        }

        String wemediaId = null;
        if (article != null) {
            wemediaId = article.wemediaId;
        }

        if (replyId != null) {
            addComment.addReply(docId, commentText, replyId, commentExtra, wemediaId, wemediaChecked);
        } else {
            addComment.addComment(docId, commentText, commentExtra, wemediaId, wemediaChecked);
        }
        addComment.send();
    }

    /**
     * An account with status 0 is sent to login: the dialog is closed first, saving the draft, and
     * login is launched with request code 113 and loginCallback. Any other status submits at once.
     * Both paths report the same action, with a count of 0 or 1 telling them apart.
     */
    public void onSend(View view){
        UserInfo user = UserManager.getInstance().getAccount();
        if (user.status == 0) {
            ContentValues values = new ContentValues();
            values.put("startCommentfrom", commentSource);
            ActionReporter.reportDocWithCount(27, 32, article, null, 0, values);
            onCancel(view);
            NormalLoginActivity.launchWithListener(activity, loginCallback, 113, EntranceType.COMMENT);
        } else {
            ContentValues values = new ContentValues();
            values.put("startCommentfrom", commentSource);
            ActionReporter.reportDocWithCount(27, 32, article, null, 1, values);
            submitComment();
        }
    }

    /**
     * Only AddCommentRequest results are handled; the progress bar is hidden and the button
     * re-enabled before the outcome is shown.
     */
    RequestCallback sendCallback = new RequestCallback() {

        @Override
        public void onResponse(RequestResult result) {
            if (result instanceof AddCommentRequest) {

                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setEnabled(true);
                handleCommentResult((AddCommentRequest)result);
            }
        }

        @Override
        public void onCancel() {
        }
        };
        
    /**
     * A failed transport shows the network toast. Otherwise the response code chooses the outcome:
     * 0 is success, 161 is a content rejection, 164 is a duplicate, and any other code gets the
     * generic error toast for that code. On success commentSent is set before onCancel, so the
     * dismiss listener clears the draft instead of saving it.
     */
    private void handleCommentResult(AddCommentRequest result) {
        if (result.getResult().isSuccess()) {
            int code = result.getResponse().getCode();
            if (code == 0) {
                commentSent = true;
                ToastUtil.showToast(R.string.comment_success, true);

                Intent intent = new Intent();
                intent.putExtra("comment", result.getComment());
                intent.putExtra("web_requestId", webRequestId);
                intent.putExtra("replyId", replyId);

                ContentValues values = new ContentValues();
                values.put("docid", docId);
                AnalyticsReporter.reportEventWithAction(activity,
                        "sentCommSuccess",
                        fromPage);
                // The intent carries the posted comment, web_requestId and replyId; without a
                // listener a success only shows a toast and closes the dialog.
                if (resultListener != null)
                    resultListener.onResult(111, Activity.RESULT_OK, intent);

                onCancel(null);

                return;
            } else if ( code == 161) {
                ToastUtil.showToast(R.string.comment_failed_by_content, false);
                return;
            } else if (code == 164) {
                ToastUtil.showToast(R.string.comment_duplicate, false);
                return;
            }
            ToastUtil.showErrorToast(code);
            return;
        }
        ToastUtil.showNetworkDisconnectedToast();
    }

    /**
     * Resumes sending after the login screen: onResultIntent submits directly, while onFinished
     * reopens the dialog, which restores the saved draft, and submits after 500 ms if the account
     * status is no longer 0.
     */
    LoginFlowListener loginCallback = new LoginFlowListener() {

        @Override
        public void onResultIntent(Intent intent) {
            submitComment();
        }

        @Override
        public void onFinished() {
            showDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserInfo user = UserManager.getInstance().getAccount();
                    if (user.status != 0) {
                        submitComment();
                    }
                }
            }, 500);
        }

    };

    /**
     * Optional; it must be set before a send completes for the caller to receive the result.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Only the background and text colour change; the inactive style follows night mode, while the
     * active style is the same in both modes.
     */
    private void updateSendButton(Boolean canSend){
        if(canSend){
            sendButton.setBackgroundResource(R.drawable.selector_btn_red);
            sendButton.setTextColor(activity.getResources().getColor(R.color.send_text_bg));
        }else{
            if (NightModeSettings.getInstance().isNightMode()) {
                sendButton.setTextColor(activity.getResources().getColor(R.color.send_text_bg_nt));
                sendButton.setBackgroundResource(R.drawable.sendcomment_button_shape_nt);

            } else {
                sendButton.setTextColor(activity.getResources().getColor(R.color.send_text_bg));
                sendButton.setBackgroundResource(R.drawable.sendcomment_button_shape);

            }
        }
    }
    
    private void updateWemediaIcon(Boolean checked) {
        if (checked) {
            wemediaIcon.setImageResource(R.drawable.checked);
        } else {
            wemediaIcon.setImageResource(R.drawable.check);
        }
    }
}

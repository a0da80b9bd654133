/*
 * Edits the account's introduction and sends it to the server. onCreate loads the current text
 * into the field, keeps it as the old value and opens the keyboard after a short delay. onSave
 * trims and checks the text, hides the keyboard, and closes the screen without a request when
 * nothing changed; otherwise it starts a ModifyIntroductionTask whose result arrives in
 * mApiListener. mbSending blocks repeat saves from the start of onSave until it returns early or
 * the task finishes or is cancelled.
 */
package com.wellatro.news.ui.settings;

import com.wellatro.news.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.regex.Pattern;

import unnamed.AccountManager2;
import unnamed.KeyboardUtils;
import unnamed.ModifyIntroductionTask;
import unnamed.TaskListener;
import unnamed.ToastUtil;

public class IntroductionEditActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.SwipingListener {
    private EditText mEdtIntroduction;
    private String mIntroduction;
    private HipuAccount mAcc;
    private ProgressBar mProgress;
    private boolean mbSending;
    private String mOldIntroduction;
    /**
     * Matches a run of 4 to 60 consecutive ASCII letters, digits or characters in the CJK
     * ideograph range.
     */
    private final Pattern mPattern = Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]{4,60}");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_edit_layout);
        mAcc = AccountManager2.getInstance().getAccount();
        mEdtIntroduction = (EditText) findViewById(R.id.edtIntroduction);
        if (mAcc != null) {
            mEdtIntroduction.setText(mAcc.introduction);
            mOldIntroduction = mAcc.introduction;
        }
        TextView title = (TextView) findViewById(R.id.information_title_textview);
        title.setText(R.string.personal_signature);
        mProgress = (ProgressBar) findViewById(R.id.pbarWait);

        mEdtIntroduction.requestFocus();
        // The keyboard opens 300 ms after focus is requested rather than at once.
        mEdtIntroduction.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(mEdtIntroduction);
            }
        }, 300);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.news_detail_headbar_layout;
    }

    public void onSave(View v) {
        if (mbSending) {
            return;
        }
        mbSending = true;

        mIntroduction = mEdtIntroduction.getText().toString();
        if (mIntroduction != null) {
            mIntroduction = mIntroduction.trim();
        }

        // Length is measured after trimming, so surrounding spaces do not count toward the
        // 60-character limit.
        if (mIntroduction.length() > 60) {
            ToastUtil.showToast(R.string.signature_number_out, false);
            mbSending = false;
            return;
        }

        // find needs only one matching run somewhere in the text, not a full match: "ab12 !!"
        // passes because "ab12" is four matching characters in a row, while "a b c" fails because
        // no four in a row qualify.
        if (!mPattern.matcher(mIntroduction).find()) {
            ToastUtil.showToast(R.string.signature_contain_yellow, false);
            mbSending = false;
            return;
        }

        // If hiding the keyboard throws, the save is dropped and the flag reset.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mEdtIntroduction.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mbSending = false;
            return;
        }

        // The trimmed text is compared with the loaded one, so an unchanged introduction closes
        // the screen with a toast instead of a request.
        if (mIntroduction.equals(mOldIntroduction)) {
            ToastUtil.showToast(R.string.signature_no_change, true);
            onBack(null);
            mbSending = false;
            return;
        }

        mProgress.setVisibility(View.VISIBLE);
        // mbSending stays true from here; only onAllFinish or onCancel in mApiListener clears it.
        ModifyIntroductionTask modifyIntroduction = new ModifyIntroductionTask(mApiListener);
        modifyIntroduction.setIntroduction(mAcc.utk, mIntroduction);
        modifyIntroduction.dispatch();
    }

    @Override
    public void onDoubleClicked() {
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void showPreviousItem() {
        onBack(null);
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(mEdtIntroduction.getApplicationWindowToken(), 0);
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    public TaskListener mApiListener = new TaskListener() {

        @Override
        public void onAllFinish(BaseTask task) {
            mbSending = false;
            mProgress.setVisibility(View.GONE);
            ModifyIntroductionTask t = (ModifyIntroductionTask) task;
            // A server refusal shows the server's message when it has one, else a generic failure
            // toast. A task result that is not ok shows nothing beyond the hidden progress bar.
            if (t.getResult().isOk()) {
                if (t.getAPIResult().isSuccess()) {
                    ToastUtil.showToast(R.string.modify_success, true);
                    IntroductionEditActivity.this.onBackPressed();
                } else {
                    String msg = t.getAPIResult().getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastText(msg, false);
                    } else {
                        ToastUtil.showToast(R.string.edit_info_failed, false);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
            mbSending = false;
        }

    };

    public void onClear(View v) {
        mEdtIntroduction.setText("");
    }
}

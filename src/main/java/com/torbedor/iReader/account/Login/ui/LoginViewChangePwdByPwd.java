/*
 * Form for changing a password by entering the old one and a new one, inflated from
 * account_changepwd_bypwd into this LinearLayout. One text watcher is shared by both fields and
 * one focus listener by both inputs, and the submit button has its own click listener. Each of
 * these is a separate class holding this view, and they reach its inputs, button, listener and
 * validation through the static accessors. submit() hands both strings as typed to the
 * ChangePwdListener when one is set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.DeleteEditText;

/**
 * 通过旧密码修改密码
 */
public class LoginViewChangePwdByPwd extends LinearLayout {

    public DeleteEditText mOldPasswordInput;
    public DeleteEditText mNewPasswordInput;
    public Button mSubmitButton;
    public ChangePwdListener mListener;

    public LoginViewChangePwdByPwd(Context context) {
        super(context);

        initViews(context);
    }

    public LoginViewChangePwdByPwd(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Static entry point to the private validateInput for the helper listener classes.
     */
    public static boolean isInputValid(LoginViewChangePwdByPwd view) {
        return view.validateInput();
    }

    public static Button getSubmitButton(LoginViewChangePwdByPwd view) {
        return view.mSubmitButton;
    }

    public static ChangePwdListener getListener(LoginViewChangePwdByPwd view) {
        return view.mListener;
    }

    public static DeleteEditText getOldPasswordInput(LoginViewChangePwdByPwd view) {
        return view.mOldPasswordInput;
    }

    public static DeleteEditText getNewPasswordInput(LoginViewChangePwdByPwd view) {
        return view.mNewPasswordInput;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_changepwd_bypwd, LoginViewChangePwdByPwd.this);

        mOldPasswordInput = (DeleteEditText) findViewById(R.id.account_block_password_change_oldpwd);
        // The old password field takes up to 20 characters and the new one up to 16. validateInput
        // also demands at least 8 for the new one, so an accepted new password has 8 to 16
        // characters.
        mOldPasswordInput.setMaxLength(20);
        mOldPasswordInput.setHint("");
        mNewPasswordInput = (DeleteEditText) findViewById(R.id.account_block_password_change_newpwd);
        mNewPasswordInput.setMaxLength(16);
        mNewPasswordInput.setHint("");
        mSubmitButton = (Button) findViewById(R.id.account_block_password_change_submit);

        // The watcher and listeners are field initializers. These run before the constructor body
        // calls initViews, so they are already built when attached here.
        mNewPasswordInput.addTextWatcher(mTextWatcher);
        mOldPasswordInput.addTextWatcher(mTextWatcher);

        mSubmitButton.setOnClickListener(mClickListener);
        mOldPasswordInput.setOnFocusChangeListener(mFocusListener);
        mNewPasswordInput.setOnFocusChangeListener(mFocusListener);
        mSubmitButton.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.login_submit_selector));
    }

    /**
     * True only when the old password is non-empty and the new one has at least 8 characters. For
     * example, old "a" with new "abcdefg" (7) fails, while new "abcdefgh" (8) passes.
     */
    private boolean validateInput() {
        String oldPwd = mOldPasswordInput.getText().toString();
        String newPwd = mNewPasswordInput.getText().toString();
        return !TextUtils.isEmpty(newPwd) && newPwd.length() >= 8
                && !TextUtils.isEmpty(oldPwd);
    }

    public void setListener(ChangePwdListener listener) {
        this.mListener = listener;
    }

    /**
     * Does nothing without a listener. It sends the raw text of both fields and does not call
     * validateInput itself.
     */
    public void submit() {
        if (mListener != null) {
            mListener.onPasswordChangeSubmitted(mOldPasswordInput.getText().toString(), mNewPasswordInput.getText().toString());
        }
    }

    public TextWatcher mTextWatcher = new ChangePwdTextWatcher(this);

    public OnClickListener mClickListener = new ChangePwdClickListener(this);

    public OnFocusChangeListener mFocusListener = new ChangePwdFocusListener(this);
}

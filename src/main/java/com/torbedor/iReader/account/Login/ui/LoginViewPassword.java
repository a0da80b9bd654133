/*
 * Account-and-password login form inflated from account_login_pwd into this LinearLayout. Separate
 * watcher classes on the account and password fields, plus click listeners on the forget link and
 * submit button, each hold this view and reach it through the static accessors. refreshViewStatus
 * recomputes whether submit is enabled from both fields. The LoginListener and
 * PasswordSwitchListener set from outside are stored here for those helper classes to fetch.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.view.DeleteEditText;

/**
 * 密码登录界面
 */
public class LoginViewPassword extends LinearLayout {

    public DeleteEditText mAccountInput;
    public DeleteEditText mPasswordInput;
    public TextView mForgetView;
    public Button mSubmitButton;

    public LoginListener mListener;
    public PasswordSwitchListener mPasswordListener;

    public LoginViewPassword(Context context) {
        super(context);
        initViews(context);
    }

    public LoginViewPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Static entry point to the private updateSubmitState, for the watcher classes.
     */
    public static void refreshViewStatus(LoginViewPassword view) {
        view.updateSubmitState();
    }

    public static PasswordSwitchListener getPasswordListener(LoginViewPassword view) {
        return view.mPasswordListener;
    }

    public static LoginListener getListener(LoginViewPassword view) {
        return view.mListener;
    }

    public static DeleteEditText getAccountInput(LoginViewPassword view) {
        return view.mAccountInput;
    }

    public static DeleteEditText getPasswordInput(LoginViewPassword view) {
        return view.mPasswordInput;
    }
    
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_login_pwd, LoginViewPassword.this);

        mAccountInput = (DeleteEditText) findViewById(R.id.account_block_phonenum_login_name);
        mAccountInput.setHint("");
        // The account field accepts plain text up to 16 characters. The password field is masked
        // and accepts up to 18 characters.
        mAccountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        mAccountInput.setMaxLength(16);

        mPasswordInput = (DeleteEditText) findViewById(R.id.account_block_phonenum_login_password);
        mPasswordInput.setHint("");
        // Adding the two flags gives the same value as OR-ing them, because their bits do not
        // overlap (0x01 + 0x80 = 0x81).
        mPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordInput.setMaxLength(18);

        mForgetView = (TextView) findViewById(R.id.account_block_phonenum_login_forget);
        mSubmitButton = (Button) findViewById(R.id.account_block_phonenum_login_submit);

        // The watchers and listeners are field initializers, so they already exist when the
        // constructor calls initViews.
        mAccountInput.addTextWatcher(mAccountWatcher);
        mPasswordInput.addTextWatcher(mPasswordWatcher);
        mForgetView.setOnClickListener(mForgetClickListener);
        mSubmitButton.setOnClickListener(mSubmitClickListener);
    }

    public TextWatcher mAccountWatcher = new PasswordAccountWatcher(this);

    public TextWatcher mPasswordWatcher = new PasswordPwdWatcher(this);

    public void setListener(LoginListener listener) {
        mListener = listener;
    }

    public void setPasswordListener(PasswordSwitchListener listener) {
        mPasswordListener = listener;
    }

    public OnClickListener mForgetClickListener = new ForgetClickListener(this);

    private boolean isAccountValid() {
        String account = mAccountInput.getText().toString();
        return !TextUtils.isEmpty(account) || account.length() >= 6;
    }

    private boolean isPasswordValid() {
        String password = mPasswordInput.getText().toString();
        return !TextUtils.isEmpty(password) || password.length() >= 6;
    }

    /**
     * Submit is enabled only when both isAccountValid and isPasswordValid pass, and disabled
     * otherwise.
     */
    private void updateSubmitState() {
        boolean isAccountValid = isAccountValid();
        boolean isPasswordValid = isPasswordValid();

        mSubmitButton.setEnabled(isAccountValid && isPasswordValid);
    }

    public OnClickListener mSubmitClickListener = new PasswordSubmitClickListener(this);

    /**
     * With an account given, it fills the account, puts the cursor after its last character,
     * clears the password and moves focus there. With an account that StringUtil.isEmpty rejects,
     * it clears both fields and focuses the account field.
     */
    public void fillAccount(String account) {
        if (!StringUtil.isEmpty(account)) {
            mAccountInput.setText(account);
            mAccountInput.setCursorPosition(account.length());
            mPasswordInput.setText("");
            mPasswordInput.requestFocus();
        } else {
            mAccountInput.setText("");
            mAccountInput.requestFocus();
            mPasswordInput.setText("");
        }
    }
}

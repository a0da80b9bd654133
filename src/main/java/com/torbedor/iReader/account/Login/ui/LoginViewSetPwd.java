/*
 * Single-field form for setting a new password, inflated from account_setpwd into this
 * RelativeLayout. A text watcher, a focus listener and a submit click listener are separate
 * classes that each hold this view. They use the static accessors to read the field, check
 * isPasswordValid and reach the SetPwdListener. About 600 ms after the views are built,
 * ShowKeyboardRunnable runs on the application handler.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.view.DeleteEditText;

/**
 * Set Password
 */
public class LoginViewSetPwd extends RelativeLayout {

    public SetPwdListener mListener;
    public Button mSubmitButton;
    public DeleteEditText mPasswordInput;

    public LoginViewSetPwd(Context context) {
        super(context);

        initViews(context);
    }

    public LoginViewSetPwd(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public LoginViewSetPwd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    /**
     * The static accessors expose the field, button, listener and private validation to the helper
     * listener classes.
     */
    public static DeleteEditText getPasswordInput(LoginViewSetPwd view) {
        return view.mPasswordInput;
    }

    public static boolean checkPasswordValid(LoginViewSetPwd view) {
        return view.isPasswordValid();
    }

    public static Button getSubmitButton(LoginViewSetPwd view) {
        return view.mSubmitButton;
    }

    public static SetPwdListener getListener(LoginViewSetPwd view) {
        return view.mListener;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_setpwd, LoginViewSetPwd.this);

        mPasswordInput = (DeleteEditText) findViewById(R.id.account_block_phonenum_login_password);
        mPasswordInput.setHint("");
        mPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Accepts up to 16 characters while isPasswordValid requires at least 8, so a valid
        // password has 8 to 16 characters.
        mPasswordInput.setMaxLength(16);
        mSubmitButton = (Button) findViewById(R.id.account_block_phonenum_login_submit);
        mSubmitButton.setOnClickListener(mSubmitClickListener);
        // The watcher and listeners are field initializers. They run before any constructor body,
        // so they exist when initViews attaches them.
        mPasswordInput.addTextWatcher(mTextWatcher);
        mPasswordInput.setOnFocusChangeListener(mFocusListener);
        // Posted with a 600 ms delay on the application-wide handler, so it runs after
        // construction has returned. The runnable holds this view until then.
        IreaderApplication.getInstance().getHandler().postDelayed(new ShowKeyboardRunnable(this), 600);
    }

    private boolean isPasswordValid() {
        String pwd = mPasswordInput.getText().toString();
        // Empty text fails. "abcdefg" (7 characters) fails and "abcdefgh" (8) passes.
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 8;
    }

    public void setListener(SetPwdListener mListener) {
        this.mListener = mListener;
    }

    public void setPasswordText(String password) {
        mPasswordInput.setText(password);
    }

    /**
     * Callback that receives the typed password when the form is submitted.
     */
    public interface SetPwdListener {
        void onPasswordSubmitted(String password);
    }

    public TextWatcher mTextWatcher = new SetPwdTextWatcher(this);

    public OnClickListener mSubmitClickListener = new SetPwdSubmitClickListener(this);

    public OnFocusChangeListener mFocusListener = new SetPwdFocusListener(this);
}

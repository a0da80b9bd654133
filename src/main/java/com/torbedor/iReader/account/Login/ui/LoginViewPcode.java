/*
 * Phone-number login form where the user asks for a verification code and signs in with it,
 * inflated from account_login_pcode. Separate classes holding this view handle the phone and code
 * watchers and the get-code, voice-code and submit clicks. They read and change its state, such as
 * mCodeSent and mDialog, through the static getters and setters. setCodeSentState marks a code as
 * sent, and resetGetCode clears that mark and re-enables the get-code link only for a valid
 * number. An agreement block with underlined user-agreement and privacy links is shown only when
 * LoginStatus requires it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.Login.model.LoginStatus;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.LoginPresenter;
import com.torbedor.iReader.ui.view.DeleteEditText;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;

/**验证码登录界面
 * Phone Login View
 * 手机登录执行类
 */
public class LoginViewPcode extends LinearLayout {

    public DeleteEditText mPhoneInput;
    public EditText mPasswordInput;
    public TextView mGetCodeView;
    public TextView mVoiceView;
    /**
     * Whether a code has been requested: set to true by setCodeSentState, back to false by
     * resetGetCode.
     */
    public boolean mCodeSent = false;
    public Button mSubmitButton;

    public LoginViewListener mPcodeListener;
    public LoginListener mLoginListener;

    public LinearLayout mAgreementLayout;
    public CheckBox mAgreementCheck;
    public AlertDialogController mDialog;
    public TextView mUserAgreementView;
    public TextView mPrivacyPolicyView;

    public LoginPresenter mPresenter;

    public LoginViewPcode(Context context) {
        super(context);

        initViews(context);
    }

    public LoginViewPcode(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * The static getters expose fields and the private checks to the helper listener classes.
     */
    public static LoginPresenter getPresenter(LoginViewPcode view) {
        return view.mPresenter;
    }

    public static boolean isCodeSent(LoginViewPcode view) {
        return view.mCodeSent;
    }

    public static boolean checkPhoneValid(LoginViewPcode view) {
        return view.isPhoneValid();
    }

    public static boolean checkCodeFilled(LoginViewPcode view) {
        return view.isCodeFilled();
    }

    public static TextView getGetCodeView(LoginViewPcode view) {
        return view.mGetCodeView;
    }

    public static Button getSubmitButton(LoginViewPcode view) {
        return view.mSubmitButton;
    }

    public static LoginViewListener getPcodeListener(LoginViewPcode view) {
        return view.mPcodeListener;
    }

    public static DeleteEditText getPhoneInput(LoginViewPcode view) {
        return view.mPhoneInput;
    }

    public static EditText getCodeInput(LoginViewPcode view) {
        return view.mPasswordInput;
    }

    public static AlertDialogController getDialog(LoginViewPcode view) {
        return view.mDialog;
    }

    public static CheckBox getAgreementCheck(LoginViewPcode view) {
        return view.mAgreementCheck;
    }

    public static LoginListener getLoginListener(LoginViewPcode view) {
        return view.mLoginListener;
    }

    /**
     * The static setters return the value they store, so a caller can assign it and use it in one
     * expression.
     */
    public static AlertDialogController setDialog(LoginViewPcode view, AlertDialogController dialog) {
        view.mDialog = dialog;
        return dialog;
    }

    public static boolean setCodeSent(LoginViewPcode view, boolean sent) {
        view.mCodeSent = sent;
        return sent;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_login_pcode, LoginViewPcode.this);

        mPhoneInput = (DeleteEditText) findViewById(R.id.account_block_phonenum_login_name);
        mPhoneInput.setHint(getResources().getString(R.string.login_tip_phone_number));
        mPhoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // Uses the phone keypad and accepts up to 20 characters.
        mPhoneInput.setMaxLength(20);

        mPasswordInput = (EditText) findViewById(R.id.account_block_phonenum_login_password);
        mVoiceView = (TextView) findViewById(R.id.account_block_phonenum_login_voice);
        mSubmitButton = (Button) findViewById(R.id.account_block_phonenum_login_submit);
        mGetCodeView = (TextView) findViewById(R.id.account_block_phonenum_login_getPcd);

        // The listeners and watchers are field initializers, built before the constructor calls
        // initViews.
        mGetCodeView.setOnClickListener(mGetCodeClickListener);
        mVoiceView.setOnClickListener(mVoiceClickListener);
        mSubmitButton.setOnClickListener(mSubmitClickListener);
        mPhoneInput.addTextWatcher(mPhoneWatcher);
        // The code field is a plain EditText, so it takes the standard addTextChangedListener
        // rather than DeleteEditText's addTextWatcher.
        mPasswordInput.addTextChangedListener(mCodeWatcher);
        mGetCodeView.setText("");
        // The voice-code link starts hidden; resetGetCode is the method here that sets its
        // visibility again.
        mVoiceView.setVisibility(GONE);

        mAgreementLayout = (LinearLayout) findViewById(R.id.ali_agreement_policy_content);
        mAgreementCheck = (CheckBox) findViewById(R.id.chb_agreement_policy);
        mUserAgreementView = (TextView) findViewById(R.id.ali_user_agreement);
        // setFlags replaces every flag on the paint with the underline flag alone, so
        // anti-aliasing is switched back on in the next call.
        mUserAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUserAgreementView.getPaint().setAntiAlias(true);
        mPrivacyPolicyView = (TextView) findViewById(R.id.ali_privacy_policy);
        mPrivacyPolicyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyPolicyView.getPaint().setAntiAlias(true);
        updateAgreementVisibility();
    }
    
    /**
     * The link click listeners are attached only when the block is shown. Hiding the block does
     * not remove listeners attached earlier.
     */
    public void updateAgreementVisibility() {
        if (LoginStatus.isAgreementRequired()) {
            mAgreementLayout.setVisibility(View.VISIBLE);
            mUserAgreementView.setOnClickListener(new UserAgreementClickListener(this));
            mPrivacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this));
        } else {
            mAgreementLayout.setVisibility(View.GONE);
        }
    }

    public void hideAgreementPolicy() {
        mAgreementLayout.setVisibility(GONE);
    }

    public TextWatcher mPhoneWatcher = new PcodePhoneWatcher(this);

    public TextWatcher mCodeWatcher = new PcodeCodeWatcher(this);

    public OnClickListener mGetCodeClickListener = new GetCodeClickListener(this);

    public OnClickListener mVoiceClickListener = new VoiceCodeClickListener(this);

    public OnClickListener mSubmitClickListener = new PcodeSubmitClickListener(this);

    public void setLoginListener(LoginListener listener) {
        mLoginListener = listener;
    }

    public void setPcodeListener(LoginViewListener pcodeListener) {
        mPcodeListener = pcodeListener;
    }

    public void setPresenter(LoginPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Valid when the text is non-empty and Util.isPhoneNumber accepts it. resetGetCode uses this
     * result to enable the get-code link.
     */
    private boolean isPhoneValid() {
        String phoneNum = mPhoneInput.getText().toString() + "";
        boolean bPhoneNumLegal = !TextUtils.isEmpty(phoneNum) && Util.isPhoneNumber(phoneNum);
        return bPhoneNumLegal;
    }

    /**
     * Only checks that some code was typed; its length and format are not checked here.
     */
    private boolean isCodeFilled() { // 是否填写了验证码
        String code = mPasswordInput.getText().toString() + "";
        boolean bUserCodeLegal = !TextUtils.isEmpty(code);
        return bUserCodeLegal;
    }

    /**
     * Returns the field's raw text, unlike submitLogin, which sends getText(). Returns "" if the
     * field has not been set up.
     */
    public String getPhoneNumber() {
        if (mPhoneInput != null) {
            return mPhoneInput.getRawText();
        }
        return "";
    }

    /**
     * Does nothing without a LoginListener. The code field's text is passed in the password
     * position, tagged as a Phone login.
     */
    public void submitLogin() {
        if (mLoginListener != null) {
            mLoginListener.onLoginRequested(LoginType.Phone,
                    mPhoneInput.getText().toString(),
                    mPasswordInput.getText().toString());
        }
    }

    /**
     * Disables the field and its parent wrapper, and clears the wrapper's selected state.
     */
    public void lockPhoneInput() {
        mPhoneInput.setEnabled(false);
        ViewGroup phoneNumWrapper = (ViewGroup) mPhoneInput.getParent();
        phoneNumWrapper.setSelected(false);
        phoneNumWrapper.setEnabled(false);
    }

    public void requestPhoneFocus() {
        mPhoneInput.requestFocus();
    }

    /**
     * Null or empty input is ignored. Every "+86" is removed before the number is shown, so
     * "+86123" becomes "123", and the cursor is then placed after the last character.
     */
    public void fillPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            String number = phoneNumber;
            if (phoneNumber.contains("+86")) {
                number = phoneNumber.replace("+86", "");
            }

            mPhoneInput.setText(number);
            mPhoneInput.setCursorPosition(mPhoneInput.getTextLength());
        }
    }

    public void setPhoneNumber(String phone) {
        mPhoneInput.setText(phone);
    }

    public void setSubmitText(String text) {
        mSubmitButton.setText(text);
    }

    // 验证码已发送，更新获取验证码按钮的状态和文字
    public void setCodeSentState(boolean sent, boolean getCodeEnabled, String text) {
        // Marks the code as sent and sets whether the get-code link stays clickable. It shows the
        // given text on the link, and empty text keeps the current label.
        mCodeSent = true;
        mGetCodeView.setEnabled(getCodeEnabled);
        if (!TextUtils.isEmpty(text)) {
            mGetCodeView.setText(text);
        }
    }

    /**
     * Ignores a null or empty code. Otherwise it writes the code and moves the cursor to its end.
     */
    public void fillVerifyCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            mPasswordInput.setText(code);
            mPasswordInput.setSelection(code.length());
        }
    }

    // 禁止编辑手机号
    public void disablePhoneInput(boolean disable) {
        // The phone field loses focus and all focusability, so neither touch nor the keyboard can
        // return to it. It is drawn in the disabled text color, and its delete control is turned
        // off.
        EditText editText = mPhoneInput.getEditText();
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setTextColor(getResources().getColor(R.color.color_common_text_disable));
        mPhoneInput.setEnableDelete(false);
    }

    // 重置获取验证码状态
    public void resetGetCode(int voiceVisibility) {
        // Clears the sent flag and applies the given visibility constant (for example View.VISIBLE
        // or View.GONE) to the voice link. It enables the get-code link only if the current number
        // is valid.
        mCodeSent = false;
        mVoiceView.setVisibility(voiceVisibility);
        mGetCodeView.setEnabled(isPhoneValid());
        mGetCodeView.setText("");
    }
}

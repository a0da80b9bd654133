/*
 * Lets the user finish changing the bound phone number by entering the code sent to the new
 * number, plus the account password when the old number is also the account's user name. create
 * packs the numbers, the image captcha and the confirm flag into the arguments. onCreateView
 * injects the two presenters with this fragment as their view, reads those arguments and then
 * builds the widgets. The finish button sends the code, and the encrypted password when needed, to
 * MobileBindPresenter, and the resend button asks MobileCaptchaPresenter for a new code. The view
 * callbacks drive the progress layout, the resend countdown, the dialogs and the finish listener.
 */
package com.wellatro.news.ui.settings.bindMobile.changeBindMobile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.BaseFragment;

import javax.inject.Inject;

import unnamed.AccountManager;
import unnamed.BindMobileArgs;
import unnamed.BindMobileCaptchaModule;
import unnamed.BindMobileComponentBuilder;
import unnamed.BindMobileDialogs;
import unnamed.BindMobileModule;
import unnamed.BindMobileResult;
import unnamed.BindMobileView;
import unnamed.CaptchaResult;
import unnamed.KeyboardUtils;
import unnamed.LoginUtils;
import unnamed.MobileBindPresenter;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.PasswordEncryptor;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

/**
 * 修改绑定手机第二步，输入新手机号收到的验证码（及密码）并绑定的fragment
 */
public class ChangeBindMobileStep2Fragment extends BaseFragment implements View.OnClickListener, MobileBindView, BindMobileView {
    private static final String TAG = ChangeBindMobileStep2Fragment.class.getSimpleName();

    /**
     * Holds the code layout and the password layout, filled in initWidget, so
     * LoginUtils.showInputLayout can handle them as one group whenever either field gains focus.
     */
    private final View[] userInputLayout = new View[2];

    private ImageView mShowPwdImageView;
    /**
     * Whether the password is shown as plain text; it starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private boolean mbShowPwd;

    private EditText mPasswordEdt;
    private TextView mResendCodeBtn;
    private EditText mCodeEdit;
    private Button mFinishBtn;

    private CountDownTimer mCountDownTimer;

    private OnBindMobileFinishListener mBindMobileListener;
    /**
     * Passed unchanged to each resend request; only the bind-other-account confirm path sends true
     * in its place.
     */
    private boolean mUserConfirm;
    /**
     * True when the old number equals the account user name, ignoring case; then the password row
     * is shown, and both the finish button and the bind request need a password.
     */
    private boolean mNeedShowPassWord;

    private View mCodeLayout;
    private View mPassWordLayout;

    private String mNewMobile;
    private String mOldMobile;
    private String mImageCaptcha;

    private View mProgressBarLayout;

    @Inject
    public MobileBindPresenter mobileBindPresenter;
    @Inject
    public MobileCaptchaPresenter getMobileCaptchaPresenter;


    /**
     * 绑定成功后的回调
     */
    public interface OnBindMobileFinishListener {
        /**
         * 绑定成功后的回调
         */
        void onBindMobileStep2Finish(boolean success);
    }

    public void setOnBindMobileFinishListener(OnBindMobileFinishListener listener) {
        mBindMobileListener = listener;
    }

    /**
     * Arguments go into the Bundle under the same keys that onCreateView reads. With null args the
     * Bundle stays empty and every number stays null. The listener is set on the instance and is
     * not stored in the Bundle.
     */
    public static ChangeBindMobileStep2Fragment create(BindMobileArgs args,
                                                       OnBindMobileFinishListener listener) {
        ChangeBindMobileStep2Fragment fragment = new ChangeBindMobileStep2Fragment();
        Bundle bundle = new Bundle();
        if (args != null) {
            bundle.putString("newMobile", args.getNewMobile());
            bundle.putString("oldMobile", args.getOldMobile());
            bundle.putString("image_captcha", args.getImageCaptcha());
            bundle.putBoolean("user_confirm", args.isUserConfirm());
        }
        fragment.setArguments(bundle);

        fragment.setOnBindMobileFinishListener(listener);

        return fragment;
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(mCodeEdit);
    }

    /**
     * Must run after onCreateView has read the arguments, because it compares mOldMobile with the
     * account user name and masks mNewMobile.
     */
    private void initWidget(View view) {
        mProgressBarLayout = view.findViewById(R.id.progressBar_layout);
        mCodeEdit = (EditText) view.findViewById(R.id.code);
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the new text, so it sets the final button state; the call
                // in beforeTextChanged only sees the old text.
                changeFinishButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                changeFinishButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        mCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    LoginUtils.showInputLayout(userInputLayout, mCodeLayout);
            }
        });

        mFinishBtn = (Button) view.findViewById(R.id.btnFinish);
        mFinishBtn.setOnClickListener(this);

        mResendCodeBtn = (TextView) view.findViewById(R.id.resendcode);
        // The resend button starts disabled, shows the countdown text and the timer starts at
        // once, so a new code can't be requested right away.
        mResendCodeBtn.setEnabled(false);
        updateResendCodeBtn(false);
        mCountDownTimer = LoginUtils.createCountDownTimer(mResendCodeBtn);

        // Shows the full countdown in whole seconds; for example, a countDownMillis of 60000 gives
        // "60".
        mResendCodeBtn.setText(getResources().getString(R.string.mobile_captcha_count_down_txt,
                Long.toString(LoginUtils.countDownMillis / 1000L)));

        mResendCodeBtn.setOnClickListener(this);

        mCountDownTimer.start();

        mCodeLayout = view.findViewById(R.id.code_layout);
        mPassWordLayout = view.findViewById(R.id.password_layout);
        userInputLayout[0] = mCodeLayout;
        userInputLayout[1] = mPassWordLayout;

        HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
        // Decides whether a password is required; the password field is still looked up below even
        // when its row is hidden, because changeFinishButton always reads it.
        mNeedShowPassWord = mOldMobile.equalsIgnoreCase(account.userName);
        if (mNeedShowPassWord) {
            mPassWordLayout.setVisibility(View.VISIBLE);
        } else {
            mPassWordLayout.setVisibility(View.GONE);
        }

        mShowPwdImageView = (ImageView) view.findViewById(R.id.showPwd);
        mShowPwdImageView.setOnClickListener(this);

        mPasswordEdt = (EditText) view.findViewById(R.id.password);
        mPasswordEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    LoginUtils.showInputLayout(userInputLayout, mPassWordLayout);
            }
        });

        mPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                changeFinishButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                changeFinishButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        TextView verifyCodeBeenSentTo = (TextView) view.findViewById(R.id.wesentcodetoyou);
        verifyCodeBeenSentTo.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));

        TextView phoneTextView = (TextView) view.findViewById(R.id.phonetextview);
        // The first two characters are shown after "+ " and the rest after a space. The substring
        // calls need the masked number to be non-null and at least two characters long. For example, a
        // value "86138..." is shown as "+ 86 138...".
        String maskedMobile = LoginUtils.maskMobile(mNewMobile);
        String mobilePrefix = maskedMobile.substring(0, 2);
        String mobileRemaining = maskedMobile.substring(2, maskedMobile.length());
        phoneTextView.setText("+ " + mobilePrefix + " " + mobileRemaining);

        showProgress(false);
        hideSoftKeyboard();
        // Collapses both input groups first, then focuses the code field, so it is the one shown
        // as active.
        LoginUtils.showInputLayout(userInputLayout, null);
        LoginUtils.focusInput(mCodeLayout, mCodeEdit);

        changeFinishButton();
    }

    private void changeFinishButton() {
        String code = mCodeEdit.getText().toString();
        String password = mPasswordEdt.getText().toString();
        // With a password required, both fields must be non-empty; otherwise the code alone is
        // enough. Example: code "1234" with an empty password enables the button only when
        // mNeedShowPassWord is false.
        if ((mNeedShowPassWord && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password))
                || (!mNeedShowPassWord && !TextUtils.isEmpty(code))) {
            LoginUtils.setViewEnabled(mFinishBtn, Boolean.TRUE);
        } else {
            LoginUtils.setViewEnabled(mFinishBtn, Boolean.FALSE);
        }
    }

    private void onConfirmInfo() {
        String code = mCodeEdit.getText().toString();
        String password = mPasswordEdt.getText().toString();
        if (mNeedShowPassWord) {
            // The password is encrypted, keyed with the lower-cased new number, before it is
            // passed to the presenter; the plain text is not sent.
            password = PasswordEncryptor.encrypt(mNewMobile.toLowerCase(), password);
            mobileBindPresenter.bindMobileWithPassword(mNewMobile, code, password, null);
        } else {
            mobileBindPresenter.bindMobile(mNewMobile, code, null);
        }
    }

    private void onReSendMobileCaptcha() {
        getMobileCaptchaPresenter.sendCaptcha(mOldMobile, mNewMobile, mImageCaptcha, mUserConfirm);
    }

    private void onShowPwd() {
        // The selection is read before the transformation is switched and restored afterwards, so
        // the cursor stays where the user left it.
        int start = mPasswordEdt.getSelectionStart();
        int end = mPasswordEdt.getSelectionEnd();
        mbShowPwd = !mbShowPwd;
        if (mbShowPwd) {
            mPasswordEdt.setTransformationMethod(null);
            mShowPwdImageView.setImageResource(R.drawable.register_display_icon_h);
        } else {
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mShowPwdImageView.setImageResource(R.drawable.register_display_icon);
        }
        mPasswordEdt.setSelection(start, end);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showPwd) {
            onShowPwd();
        } else if (id == R.id.btnFinish) {
            onConfirmInfo();
        } else if (id == R.id.resendcode) {
            onReSendMobileCaptcha();
        }
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both modules receive this fragment, which implements MobileBindView and BindMobileView,
        // so the presenters can report back through the callbacks below. Injection runs before the
        // view is inflated, so both presenters exist before any button can be clicked.
        BindMobileComponentBuilder.builder()
                .module(new BindMobileModule(this, null))
                .captchaModule(new BindMobileCaptchaModule(this, null))
                .build()
                .inject(this);

        View myView = inflater.inflate(R.layout.change_bind_mobile_step2, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mNewMobile = bundle.getString("newMobile");
            mOldMobile = bundle.getString("oldMobile");
            mImageCaptcha = bundle.getString("image_captcha");
            mUserConfirm = bundle.getBoolean("user_confirm");
        }
        initWidget(myView);
        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the resend button after the fragment is gone;
        // nulling the listener keeps a late bind result from reaching the host.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mBindMobileListener != null) {
            mBindMobileListener = null;
        }
        showProgress(false);
    }

    @Override
    public Context context() {
        return this.getContext();
    }

    @Override
    public void getMobileCaptchaStart() {
        // While a resend request is in flight, the button is disabled and given the non-enabled
        // style.
        mResendCodeBtn.setEnabled(false);
        mResendCodeBtn.setText("重新发送中");
        updateResendCodeBtn(false);
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult result) {
        // The countdown restarts whether or not a result came back; a null result only skips the
        // dialog.
        mCountDownTimer.start();
        if (result == null) {
            return;
        }
        LoginUtils.showCaptchaDialog(result.getAction(), result.getMessage());
    }

    @Override
    public void getMobileCaptchaInvalidInput(String message) {
        ToastUtil.showToast(message, false);
    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult result) {
        // Nothing is shown without a message. On confirm, the same numbers and image captcha are
        // sent again with the confirm flag forced to true.
        if (result == null || TextUtils.isEmpty(result.getMessage())) {
            return;
        }
        BindMobileDialogs.showBindOtherAccount(this.getContext(), result.getMessage(), new BindMobileDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (getMobileCaptchaPresenter != null) {
                    getMobileCaptchaPresenter.sendCaptcha(mOldMobile, mNewMobile, mImageCaptcha, true);
                }
            }
        });
    }

    /**
     * Only the text colour and the background change here; enabling and disabling are done
     * separately with setEnabled.
     */
    private void updateResendCodeBtn(boolean enable) {
        if (enable) {
            mResendCodeBtn.setTextColor(Color.parseColor("#999999"));
            mResendCodeBtn.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
        } else {
            mResendCodeBtn.setTextColor(Color.parseColor("#222222"));
            mResendCodeBtn.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
        }
    }

    @Override
    public void bindMobileVerifyStart() {
        // A report event is sent for each bind attempt; then the keyboard is hidden and the
        // progress layout covers the form.
        new ReportEvent.Builder(3162)
                .report();
        hideSoftKeyboard();
        showProgress(true);
    }

    @Override
    public void bindMobileVerifyFinish(BindMobileResult result) {
        showProgress(false);
        if (result == null) {
            return;
        }
        // A code of 0 counts as success. Any other code shows the 246-error dialog and leaves the
        // listener uncalled, so the user stays on this step.
        boolean isSuccess = result.getCode() == 0;
        if (isSuccess) {
            BindMobileDialogs.showVerifySuccess(result);
        } else {
            BindMobileDialogs.showVerify246Error(result);
        }

        if (isSuccess) {
            if (mBindMobileListener != null) {
                mBindMobileListener.onBindMobileStep2Finish(true);
            }
        }
    }

    @Override
    public void bindMobileInvalidInput(String message) {
        ToastUtil.showToast(message, false);
    }

    @Override
    public void bindMobileVerify246Error(BindMobileResult result) {
        // Unlike bindMobileVerifyFinish, this shows only the dialog; it neither hides the progress
        // layout nor notifies the listener.
        BindMobileDialogs.showVerify246Error(result);
    }

}

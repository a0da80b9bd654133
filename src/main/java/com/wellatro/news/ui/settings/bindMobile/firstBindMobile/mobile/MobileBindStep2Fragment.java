/*
 * Runs the second step of binding a mobile number: it shows the number received from
 * create(BindMobileInfo), takes the SMS code, and on Finish asks MobileBindPresenter to verify it.
 * Resend starts disabled under a countdown timer from LoginUtils; a resend calls
 * MobileCaptchaPresenter with the stored image captcha and confirm flag, and the countdown
 * restarts when the resend finishes. A result with code 0 shows the success dialog and calls the
 * finish listener with true; error results only show dialogs. The bind-other-account dialog
 * resends with the confirm flag true, and onDestroy cancels the timer and destroys both
 * presenters.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import javax.inject.Inject;

import unnamed.BindMobileCaptchaModule;
import unnamed.BindMobileComponentBuilder;
import unnamed.BindMobileModule;
import unnamed.BindMobileResult;
import unnamed.BindMobileView;
import unnamed.BindMobileDialogs;
import unnamed.CaptchaResult;
import unnamed.KeyboardUtils;
import unnamed.LoginUtils;
import unnamed.MobileBindPresenter;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.OnBindMobileFinishListener;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class MobileBindStep2Fragment extends BaseFragment implements View.OnClickListener, MobileBindView, BindMobileView {

    private static final String TAG = MobileBindStep2Fragment.class.getSimpleName();

    /**
     * Only the code row exists, so setActiveLayout always marks that row.
     */
    private final View[] userInputLayout = new View[1];
    /**
     * Received from step one and passed on every resend.
     */
    private boolean userConfirm;
    private TextView mResendCodeBtn;
    private EditText mCodeEdit;
    private CountDownTimer mCountDownTimer;
    private View mCodeLayout;
    private Button mFinishBtn;
    private View mProgressBarLayout;
    private OnBindMobileFinishListener mBindMobileListener;
    private String mMobileNumber;
    private String mImageCaptcha;

    @Inject
    public MobileBindPresenter mobileBindPresenter;

    @Inject
    public MobileCaptchaPresenter getMobileCaptchaPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_bind_step2, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // The keys must match those written in create; initWidget needs a non-null number of
            // at least two characters.
            mMobileNumber = args.getString("mobile_number");
            mImageCaptcha = args.getString("image_captcha");
            userConfirm = args.getBoolean("user_confirm");
            // Formatted before initWidget splits it into prefix and rest.
            mMobileNumber = LoginUtils.formatMobileNumber(mMobileNumber);
        }

        // Injected before initWidget so the button handlers find the presenters set.
        BindMobileComponentBuilder.builder().bindMobileModule(new BindMobileModule(this,null)).bindMobileCaptchaModule(new BindMobileCaptchaModule(this,null)).build().inject(this);
        initWidget(view);
        return view;
    }

    private void initWidget(View view) {
        mProgressBarLayout = view.findViewById(R.id.progressBar_layout);
        mCodeEdit = view.findViewById(R.id.code);
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeFinishButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeFinishButton();
            }
        });
        mCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.setActiveLayout(userInputLayout, mCodeLayout);
                }
            }
        });
        mFinishBtn = view.findViewById(R.id.btnFinish);
        mFinishBtn.setOnClickListener(this);
        mResendCodeBtn = view.findViewById(R.id.resendcode);
        // Only this and getMobileCaptchaStart disable resend; the countdown timer is built around
        // the button below.
        mResendCodeBtn.setEnabled(false);
        updateResendCodeBtn(false);
        mCountDownTimer = LoginUtils.createCountDownTimer(mResendCodeBtn);
        // The first label shows the full countdown in seconds; for example, if countDownMillis
        // were 60000, the label would get "60".
        mResendCodeBtn.setText(getResources().getString(R.string.mobile_captcha_count_down_txt, Long
                .toString(LoginUtils.countDownMillis / 1000)));
        mResendCodeBtn.setOnClickListener(this);
        mCountDownTimer.start();
        // The focus listener set above reads mCodeLayout only when focus arrives, which is after
        // this assignment.
        mCodeLayout = view.findViewById(R.id.code_layout);
        userInputLayout[0] = mCodeLayout;
        TextView weSentCodeTv = view.findViewById(R.id.wesentcodetoyou);
        weSentCodeTv.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        TextView phoneTextView = view.findViewById(R.id.phonetextview);
        // The first two characters are shown as a prefix and the rest after a space; for example,
        // "1234567" is displayed as "+ 12 34567".
        final String city = mMobileNumber.substring(0, 2);
        final String phone = mMobileNumber.substring(2, mMobileNumber.length());

        phoneTextView.setText("+ " + city + " " + phone);
        showProgress(false);
        hideSoftKeyboard();
        LoginUtils.setActiveLayout(userInputLayout, null);
        LoginUtils.focusInput(mCodeLayout, mCodeEdit);
        changeFinishButton();
    }

    private void updateResendCodeBtn(boolean bEnable) {
        // Only changes the look of the button; callers set its enabled state separately.
        if (bEnable) {
            mResendCodeBtn.setTextColor(Color.parseColor("#999999"));
            mResendCodeBtn.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
        } else {
            mResendCodeBtn.setTextColor(Color.parseColor("#222222"));
            mResendCodeBtn.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
        }
    }

    private void changeFinishButton() {
        String vCode = mCodeEdit.getText().toString();
        // Any non-empty code enables Finish; no length or format check is made here.
        if (!TextUtils.isEmpty(vCode)) {
            LoginUtils.setButtonEnabled(mFinishBtn, true);
        } else {
            LoginUtils.setButtonEnabled(mFinishBtn, false);
        }
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(mCodeEdit);
    }

    public static MobileBindStep2Fragment create(BindMobileInfo info) {
        MobileBindStep2Fragment fragment = new MobileBindStep2Fragment();
        Bundle b = new Bundle();
        if (info != null) {
            b.putString("mobile_number", info.getMobileNumber());
            b.putString("image_captcha", info.getImageCaptcha());
            b.putBoolean("user_confirm", info.isUserConfirm());
        }

        fragment.setArguments(b);
        return fragment;
    }

    public void setOnRegisterInfoListener(OnBindMobileFinishListener listener) {
        mBindMobileListener = listener;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.resendcode) {
            onGetMobileCaptcha();
        } else if (vid == R.id.btnFinish) {
            onConfirmInfo();
        }
    }
    private void onConfirmInfo() {
        String captcha;
        // The extra captcha is the host activity's mVcode only when the host is a
        // MobileBindActivity; otherwise null is sent.
        if (getActivity() instanceof MobileBindActivity) {
            captcha = ((MobileBindActivity) getActivity()).mVcode;
        } else {
            captcha = null;
        }

        String vCode = mCodeEdit.getText().toString();
        if (mobileBindPresenter != null)
            mobileBindPresenter.verifyMobileCode(mMobileNumber, vCode, captcha);
    }

    private void onGetMobileCaptcha() {
        // Reuses the step-one image captcha and confirm flag, so a resend matches the original
        // request.
        if (getMobileCaptchaPresenter != null)
            getMobileCaptchaPresenter.requestMobileCaptcha(mMobileNumber, mImageCaptcha, userConfirm);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void getMobileCaptchaStart() {
        // Disables and relabels resend while the request is in flight.
        mResendCodeBtn.setEnabled(false);
        mResendCodeBtn.setText("重新发送中");
        updateResendCodeBtn(false);
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult result) {
        // The countdown restarts on every finish, whether the result is null, a success or a
        // failure.
        mCountDownTimer.start();
        if (result == null) {
            return;
        }

        // Unlike step one, success here only passes the result on to handleCaptchaResult; nothing
        // else moves forward.
        LoginUtils.handleCaptchaResult(result.getCode(), result.getMessage());
    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult result) {
        if (result == null || TextUtils.isEmpty(result.getMessage())) {
            return;
        }
        BindMobileDialogs.showBindOtherAccount(getContext(),
                result.getMessage(),
                new BindMobileDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (getMobileCaptchaPresenter != null) {
                            // Resends with the confirm flag true after the user accepts the
                            // dialog.
                            getMobileCaptchaPresenter.requestMobileCaptcha(mMobileNumber, mImageCaptcha, true);
                        }
                    }
                });
    }

    @Override
    public void getMobileCaptchaInvalidInput(String msg) {
        ToastUtil.showToast(msg, false);
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindMobileVerifyStart() {
        // Reports an analytics event before the progress overlay is shown.
        new ReportEvent
                .Builder(3162)
                .report();
        hideSoftKeyboard();
        showProgress(true);
    }

    @Override
    public void bindMobileVerifyFinish(final BindMobileResult result) {
        showProgress(false);

        if (result == null) {
            return;
        }

        // Code 0 counts as success; both outcomes show a dialog, but only success notifies the
        // finish listener, always with true.
        boolean isSuccess = (result.getCode() == 0);
        if (isSuccess) {
            BindMobileDialogs.showBindSuccess(result);
        } else {
            BindMobileDialogs.showBindError(result);
        }

        if (isSuccess) {
            if (mBindMobileListener != null) {
                mBindMobileListener.onBindMobileFinish(true);
            }
        }
    }

    @Override
    public void bindMobileVerify246Error(BindMobileResult result) {
        // Shows only the error dialog; the progress overlay and the buttons are left as they are.
        BindMobileDialogs.showBindError(result);
    }

    @Override
    public void bindMobileInvalidInput(String msg) {
        ToastUtil.showToast(msg, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks against the destroyed views; the field is then
        // nulled.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mBindMobileListener != null) {
            mBindMobileListener = null;
        }
        showProgress(false);
        // Both presenters are destroyed last, after the local views and listener are cleaned up.
        if (getMobileCaptchaPresenter != null) {
            getMobileCaptchaPresenter.destroy();
        }

        if (mobileBindPresenter != null) {
            mobileBindPresenter.destroy();
        }
    }
}

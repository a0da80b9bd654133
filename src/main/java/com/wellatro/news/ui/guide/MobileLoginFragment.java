/*
 * Shows the mobile-number and SMS-code form and serves as the LoginView of the presenter given
 * through setPresenter. Clicks read and check the inputs, then ask the presenter for a code or a
 * quick login. The presenter answers through the LoginView methods, which show progress, errors or
 * toasts, or ask the host LoginUIListener to close or switch to the image captcha. The mobile
 * field reformats itself with spaces as the user types, and a countdown timer on the get-code text
 * blocks repeated requests.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;

import unnamed.ILoginPresenter;
import unnamed.KeyboardUtils;
import unnamed.LoginError;
import unnamed.LoginUtils;
import unnamed.LoginView;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class MobileLoginFragment extends BaseFragment implements View.OnClickListener, LoginView {

    private static final String TAG = MobileLoginFragment.class.getSimpleName();
    private CountDownTimer mCountDownTimer;
    private RelativeLayout mCaptchaLayout;
    private LinearLayout mMobileLayout;
    private LoginUIListener mCallback;
    private TextView mErrorDescribe;
    private String mMobile;
    private String mCaptcha;
    private EditText mMobileEditText;
    private View mClearMobile;
    private EditText mCaptchaEditTextView;
    private TextView mLoginReminder;
    private View mClearCaptcha;
    private TextView mGetCaptchaTextView;
    private final View[] userInputLayout = new View[2];
    private View mProgressBarLayout;
    private Activity mContext;
    private String mReminderString = "欢迎使用快捷登录方式";
    /**
     * Set just before the reformatting setText, so the nested onTextChanged that call triggers
     * sees it, clears it and returns without formatting again.
     */
    private boolean isRun = false;
    private ILoginPresenter mPresenter;
    /**
     * Greys out and disables the get-code text, then starts the timer. The timer is made again
     * only if onDestroy has cleared it.
     */
    private void LetCountDownTimeStart() {
        mGetCaptchaTextView.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        mGetCaptchaTextView.setEnabled(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        } else {
            mCountDownTimer = LoginUtils.createCountDownTimer(mGetCaptchaTextView);
            mCountDownTimer.start();
        }
    }

    private void clearCaptcha() {
        mCaptchaEditTextView.setText(null);
        mCaptcha = null;
    }

    private void clearMobile() {
        mMobileEditText.setText(null);
        mMobile = null;
    }

    private void closeLoginUI() {
        if (mCallback != null) {
            // Reports and closes only when a host listener is set; the host then reports a cancel.
            new ReportEvent.Builder(3236).setValues(mPresenter.reportRequestPosition()).report();
            mCallback.onCloseLoginUI(false);
        }
    }

    private TextWatcher getPhoneNumberWatcher() {
        TextWatcher mPhoneNumberWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearImage(mMobileEditText.getText().length(), mClearMobile);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateClearImage(mMobileEditText.getText().length(), mClearMobile);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 验证只输入13位手机号
                String numStr = s.toString();
                // Text longer than 13 characters is cut to its first 13 with the cursor at the
                // end. That setText re-enters this method with isRun false, so the shorter text is
                // then formatted.
                if (numStr.length() > 13) {
                    String str = numStr.substring(0, 13);
                    mMobileEditText.setText(str);
                    mMobileEditText.setSelection(13);
                    return;
                }
                // 跳过由 setText 触发的重入回调
                if (isRun) {
                    isRun = false;
                    return;
                }
                isRun = true;

                // 格式化手机号码
                String phoneNum = LoginUtils.formatWithSpaces(s.toString().replace(" ", ""), " ");
                // 光标的位置
                int curPos = mMobileEditText.getSelectionStart();

                // When text was removed (before >= count), a cursor at 4 or 9 moves back one
                // place. When text was added it moves forward one, stepping over those positions.
                if (before >= count) {
                    if (curPos == 9 || curPos == 4) {
                        curPos--;
                    }
                } else {
                    if (curPos == 9 || curPos == 4) {
                        curPos++;
                    }
                }

                mMobileEditText.setText(phoneNum);

                // setSelection throws if curPos lies past the end of the new text; the cursor then
                // goes to the end.
                try {
                    mMobileEditText.setSelection(curPos);
                } catch (Exception e) {
                    mMobileEditText.setSelection(phoneNum.length());
                }

            }
        };
        return mPhoneNumberWatcher;
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hide(mContext.getWindow().peekDecorView());
    }

    private void init(View root) {
        View mImageClosButton = root.findViewById(R.id.ImageClose);
        mImageClosButton.setOnClickListener(this);
        mLoginReminder = (TextView) root.findViewById(R.id.loginReminder);
        mLoginReminder.setText(mReminderString);
        mErrorDescribe = (TextView) root.findViewById(R.id.errorDescribe);
        mErrorDescribe.setVisibility(View.INVISIBLE);

        // Phone
        mMobileLayout = root.findViewById(R.id.mobile_layout);
        mMobileEditText = root.findViewById(R.id.mobile_edit);
        //当监听到输入时调用addTextChangedListener（）方法对输入的内容进行判断
        mMobileEditText.addTextChangedListener(getPhoneNumberWatcher());
        mClearMobile = root.findViewById(R.id.clear_mobile);
        mClearMobile.setOnClickListener(this);

        // captcha
        mCaptchaLayout = root.findViewById(R.id.captcha_layout);
        mGetCaptchaTextView = (TextView) root.findViewById(R.id.getCaptchaTextView);
        mGetCaptchaTextView.setOnClickListener(this);
        mClearCaptcha = root.findViewById(R.id.clear_captcha);
        mClearCaptcha.setOnClickListener(this);

        mCaptchaEditTextView = root.findViewById(R.id.captcha_edit);
        //验证码以明文显示
        mCaptchaEditTextView.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        mCaptchaEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateClearImage(mCaptchaEditTextView.getText().length(), mClearCaptcha);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearImage(mCaptchaEditTextView.getText().length(), mClearCaptcha);
            }
        });

        //input layout
        userInputLayout[0] = mMobileLayout;
        userInputLayout[1] = mCaptchaLayout;
        LoginUtils.bindInputLayout(mMobileLayout, mMobileEditText);
        LoginUtils.bindInputLayout(mCaptchaLayout, mCaptchaEditTextView);

        //Login button
        View loginButton = root.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        mProgressBarLayout = root.findViewById(R.id.progressBar_layout);

        // Made here and made again in LetCountDownTimeStart if missing.
        mCountDownTimer = LoginUtils.createCountDownTimer(mGetCaptchaTextView);
        showProgressEnableLoginButton(false);
        hideSoftKeyboard();

        // Prefills the last mobile from this activity's preferences, reformatted with spaces, and
        // sets both clear buttons to match the starting text.
        String mobile = mContext.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        if (!TextUtils.isEmpty(mobile)) {
            mMobileEditText.setText(LoginUtils.formatWithSpaces(mobile, " "));
        }
        updateClearImage(mMobileEditText.getText().length(), mClearMobile);
        mCaptchaEditTextView.setText(null);
        updateClearImage(0, mClearCaptcha);

    }

    /**
     * The countdown starts and the number is saved before the request is sent, so both happen even
     * if the request fails.
     */
    private void onGetMobileCaptcha(String hToken) {
        if (!readMobileInput()) {
            return;
        }
        showProgressEnableLoginButton(false);
        mErrorDescribe.setVisibility(View.INVISIBLE);
        LetCountDownTimeStart();
        mPresenter.saveMobileNumberInfo(mMobile);
        mPresenter.onGetMobileCaptcha(hToken,mMobile);
    }

    private void onMobileFastLogin() {
        if (!readUserInput()) {
            return;
        }
        mPresenter.onMobileFastLogin(mMobile,mCaptcha);
    }

    private boolean readCaptchaInput() {
        mCaptcha = mCaptchaEditTextView.getText().toString();

        LoginUtils.ErrorCallback errorCallback = new LoginUtils.ErrorCallback() {
            @Override
            public void onError(String err) {
                mErrorDescribe.setVisibility(View.VISIBLE);
                mErrorDescribe.setText(err);
            }
        };

        return LoginUtils.checkCaptcha(mCaptcha, errorCallback);
    }

    private boolean readMobileInput() {
        String mobile = mMobileEditText.getText().toString().replaceAll(" ", "");
        // The check uses the digits without "86", while mMobile keeps "86" in front for the
        // presenter. For example, "138 0013 8000" checks "13800138000" and stores "8613800138000".
        mMobile = "86" + mobile;
        LoginUtils.ErrorCallback errorCallback = new LoginUtils.ErrorCallback() {
            @Override
            public void onError(String err) {
                mErrorDescribe.setVisibility(View.VISIBLE);
                mErrorDescribe.setText(err);
            }
        };

        return LoginUtils.checkMobile(mobile, errorCallback);
    }

    private boolean readUserInput() {
        // If the mobile fails, the captcha is not read or checked, so only one error shows.
        return readMobileInput() && readCaptchaInput();
    }

    private void updateClearImage(int len, View view) {
        LoginUtils.setClearVisibility(len, view);
    }

    @Override
    public void handleGetMobileCaptchaFail(int errCode, String displayMessage, String errMsg) {
        // Error code 220 makes the host switch to the image captcha screen for the stored mobile
        // instead of showing a toast. Without a host, it toasts like any other error.
        if (errCode == 220 && mCallback != null) {
            mCallback.onShowImageCaptcha(mMobile);
            return;
        }
        LoginUtils.showToastError(errCode, displayMessage);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int errCode, String displayMsg) {
        // The success reply also goes through showToastError, with its code and message.
        LoginUtils.showToastError(errCode, displayMsg);
    }

    @Override
    public void handleLoginFailed(LoginError error) {
        // A null error is ignored; otherwise the error is logged and its message shown in the
        // error line.
        if (error == null) {
            return;
        }
        LoginUtils.logError(error);
        mErrorDescribe.setVisibility(View.VISIBLE);
        mErrorDescribe.setText(error.getMessage());
    }

    @Override
    public void handleLoginFinish() {
        if (mCallback != null) {
            mCallback.onCloseLoginUI(true);
        }
    }

    @Override
    public void loginStart() {
        hideSoftKeyboard();
        showProgressEnableLoginButton(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ImageClose) {
            closeLoginUI();
        } else if (id == R.id.clear_mobile) {
            clearMobile();
        } else if (id == R.id.getCaptchaTextView) {
            // Passing null means the request goes without an image captcha parameter.
            onGetMobileCaptcha(null);
        } else if (id == R.id.clear_captcha) {
            clearCaptcha();
        } else if (id == R.id.login_button) {
            onMobileFastLogin();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        View view = inflater.inflate(R.layout.mobile_login_layout, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReminderString = bundle.getString("light_login_reminderString");
        }
        // A missing argument and an empty one both fall back to the default reminder.
        if(TextUtils.isEmpty(mReminderString)){
            mReminderString = "欢迎使用快捷登录方式";
        }
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from touching the text view after the fragment is gone.
        // Clearing mCallback means late presenter results can no longer close the host.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCallback = null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Uses the night overlay theme when ThemeManager is in night mode and the normal overlay
        // otherwise. The context is wrapped before the inflater is cloned, so views inflate with
        // that theme.
        int theme = R.style.ThemeOverlay;
        if (ThemeManager.getInstance().isNightMode()) {
            theme = R.style.ThemeOverlay_Night;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), theme);
        return inflater.cloneInContext(contextThemeWrapper);
    }

    public void setOnLoginUIListener(LoginUIListener callback) {
        mCallback = callback;
    }

    @Override
    public void showProgressEnableLoginButton(boolean enableLoginButton) {
        // The presenter can call this before onCreateView has run, while the layout is still null.
        // Otherwise true shows the progress layout and false hides it.
        if (mProgressBarLayout == null) {
            return;
        }
        if (enableLoginButton) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    public interface LoginUIListener {
        void onCloseLoginUI(boolean success);

        void onShowImageCaptcha(String mobile);

    }
    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void setPresenter(ILoginPresenter presenter) {
        this.mPresenter = presenter;
        // Also registers this fragment as the presenter's view, so results come here.
        // LoginPresenter keeps only the latest view it is given.
        presenter.setPresenterView(this);
    }
}

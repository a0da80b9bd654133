/*
 * Drives a two-step phone login screen: the user enters a mobile number, asks for a text code,
 * then types that code to sign in, with QQ, WeChat, Weibo and a special login offered as
 * alternatives. Every network action is handed to a LoginPresenter attached through setPresenter,
 * which answers through the LoginView methods such as handleGetMobileCaptchaSuccess,
 * handleGetMobileCaptchaFail and handleLoginFailed. The field currentInputType says which step is
 * on screen; showMobileInput and showCaptchaInput switch it and rebuild the visible widgets, and
 * most other methods branch on it. Closing the screen and image-captcha requests are passed up to
 * the host activity through LoginCallback.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.LoginConfig;
import unnamed.LoginError;
import unnamed.LoginView;
import unnamed.Logger;
import unnamed.DeviceUtils;
import unnamed.LoginUtils;
import unnamed.KeyboardUtils;
import unnamed.ThemeManager;

public class LightLoginFragment extends BaseFragment implements View.OnClickListener, LoginView {
    /**
     * Values of currentInputType; onCreateView can also read one from the "light_login_show_type"
     * argument.
     */
    public static final int SHOW_CAPTCHA_INPUT = 1;
    public static final int SHOW_MOBILE_INPUT = 0;

    private static final String TAG = LightLoginFragment.class.getSimpleName();

    /**
     * Flips on each call of the number watcher's onTextChanged, so the nested call caused by that
     * method's own setText returns at once instead of reformatting again.
     */
    private boolean isRun;
    private Button buttonGetCaptchaOrLogin;
    private View mImageClose;
    private View mImageBack;
    /**
     * Default text, replaced by the "light_login_reminderString" argument whenever onCreateView
     * receives arguments.
     */
    private String mReminderString = "欢迎使用快捷登录方式";
    private TextView mLoginReminder;
    private TextView mMobileTextView;
    private YdLinearLayout mMobileLayout;
    private EditText mMobileEditText;
    private View mClearMobile;
    private YdRelativeLayout mCaptchaLayout;
    private TextView mGetCaptchaTextView;
    private EditText mCaptchaEditTextView;
    private View mClearCaptcha;
    private TextView mErrorDescribe;
    private ImageView btnSpecialLogin;
    private View mProgressBarLayout;

    /**
     * Set to true only when a code login is submitted and reset by init; decides whether
     * handleLoginFailed also writes the error under the inputs.
     */
    private boolean UseMobileLogin;

    private View mRootView;
    private LoginPresenter mPresenter;
    private LoginCallback mCallback;

    private CountDownTimer mCountDownTimer;

    // cached data
    private String mMobile;
    /**
     * mCaptcha holds the code as last read by readCaptcha; mMobile above holds the number with
     * spaces removed and "86" prepended, and is reused unchanged when a code is re-requested from
     * the second step.
     */
    private String mCaptcha;
    /**
     * The hosting activity, captured in onCreateView and used for resources, its private
     * preferences and its window.
     */
    private Activity mContext;
    private int currentInputType = SHOW_MOBILE_INPUT;

    /**
     * Greys and disables the resend text, then starts the countdown; the timer is rebuilt here if
     * onDetach has set it to null.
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

    /**
     * No-op when the number step is already showing.
     */
    private void backInputMobileUI() {
        if (SHOW_CAPTCHA_INPUT == currentInputType)
            showMobileInput();
    }

    /**
     * setText(null) fires the captcha watcher, so the clear icon and the button are refreshed
     * through afterTextChanged.
     */
    private void clearCaptcha() {
        mCaptchaEditTextView.setText(null);
        mCaptcha = null;
    }

    private void clearMobile() {
        mMobileEditText.setText(null);
        mMobile = null;
    }

    /**
     * The one button requests a code on the number step and submits the login on the code step.
     */
    private void getCaptchaOrLogin() {
        if (currentInputType == SHOW_MOBILE_INPUT)
            onGetMobileCaptcha(null);
        else onMobileFastLogin();
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(mContext.getWindow().peekDecorView());
    }

    /**
     * Binds every view and listener for one onCreateView; it must run after mRootView is assigned,
     * because adjustLayout searches mRootView.
     */
    private void init(View rootView) {
        mImageBack = rootView.findViewById(R.id.ImageBack);
        mImageBack.setOnClickListener(this);
        mImageClose = rootView.findViewById(R.id.ImageClose);
        mImageClose.setOnClickListener(this);
        mLoginReminder = rootView.findViewById(R.id.loginReminder);
        mLoginReminder.setText(mReminderString);
        mMobileTextView = (TextView) rootView.findViewById(R.id.mobileTextView);
        mErrorDescribe = (TextView) rootView.findViewById(R.id.errorDescribe);

        mMobileLayout = rootView.findViewById(R.id.mobile_layout);
        //我的手机号码
        mMobileEditText = rootView.findViewById(R.id.mobile_edit);
        // Focus swaps the background attribute of the whole number row, not of the text box alone.
        mMobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                YdLinearLayout layout = mMobileLayout;
                if (hasFocus) {
                    layout.setBackgroundAttr(R.attr.login_dialog_input_focused_background);
                } else {
                    layout.setBackgroundAttr(R.attr.login_dialog_input_background);
                }
            }
        });
        mMobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Receives the text before the edit; afterTextChanged repeats both calls with the
                // new text, so the final button and icon state follow the new text.
                updateClearImage();
                updateButton(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = s.toString();
                // Text longer than 13 characters is cut to its first 13 and the cursor put at the
                // end; that setText re-enters this method with the shorter text, which does the
                // formatting, so this pass stops here.
                if (result.length() > 13) {
                    result = result.substring(0, 13);
                    Logger.log("result", result);
                    mMobileEditText.setText(result);
                    mMobileEditText.setSelection(13);
                    return;
                } else if (isRun) {
                    isRun = false;
                    return;
                } else {
                    isRun = true;
                }

                // All spaces are stripped and LoginUtils.addSeparator reinserts them, so the text
                // is rebuilt the same way after typing, pasting or deleting.
                String tempString = s.toString().replace(" ", "");

                tempString = LoginUtils.addSeparator(tempString, " ");

                // Read before setText replaces the text. An edit that removed at least as many
                // characters as it added counts as a deletion, and a cursor at 4 or 9 moves one
                // left; otherwise it moves one right. Example: inserting one character that leaves
                // the cursor at 4 gives before 0 and count 1, so the cursor is set to 5.
                int position = mMobileEditText.getSelectionStart();
                //在正确的位置插入空格

                // 光标下一个位置处理逻辑
                if (before >= count) {
                    // 在此处点击了删除键
                    if (position == 9 || position == 4) {
                        // 光标落在空格处时左移一位
                        position = position - 1;
                    }
                } else {
                    // 如果在此处点击了插入键
                    if (position == 9 || position == 4) {
                        position = position + 1;
                    }
                }
                mMobileEditText.setText(tempString);
                // setSelection throws when the position lies past the end of the rebuilt text; the
                // fallback then puts the cursor at the end.
                try {
                    mMobileEditText.setSelection(position);
                } catch (Exception e) {
                    mMobileEditText.setSelection(tempString.length());// 发生异常则将光标放在最后
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearImage();
                updateButton(s);
            }
        });
        mClearMobile = rootView.findViewById(R.id.clear_mobile);
        mClearMobile.setOnClickListener(this);

        mCaptchaLayout = rootView.findViewById(R.id.captcha_layout);
        //验证码
        mGetCaptchaTextView = (TextView) rootView.findViewById(R.id.getCaptchaTextView);
        mGetCaptchaTextView.setOnClickListener(this);

        mClearCaptcha = rootView.findViewById(R.id.clear_mobile_captcha);
        mClearCaptcha.setOnClickListener(this);

        mCaptchaEditTextView = rootView.findViewById(R.id.captcha_edit);
        // Shows the code characters as typed rather than masked.
        mCaptchaEditTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mCaptchaEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                YdRelativeLayout layout = mCaptchaLayout;
                if (hasFocus) {
                    layout.setBackgroundAttr(R.attr.login_dialog_input_focused_background);
                } else {
                    layout.setBackgroundAttr(R.attr.login_dialog_input_background);
                }
            }
        });
        mCaptchaEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateClearImage();
                updateButton(s);
            }

            // The code box gets no formatting, only the clear-icon and button updates around the
            // edit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearImage();
                updateButton(s);
            }
        });

        //登录
        buttonGetCaptchaOrLogin = rootView.findViewById(R.id.btnLogin);
        buttonGetCaptchaOrLogin.setOnClickListener(this);

        View mThirdPartyAccountLogin = rootView.findViewById(R.id.third_login_layout);
        // The whole third-party row is hidden when LoginConfig says so.
        mThirdPartyAccountLogin.setVisibility(LoginConfig.isThirdPartyLoginHidden() ? View.GONE : View.VISIBLE);

        View btnLogin = rootView.findViewById(R.id.btnQQLogin);
        btnLogin.setOnClickListener(this);
        btnLogin = rootView.findViewById(R.id.btnWeChatLogin);
        btnLogin.setOnClickListener(this);
        btnLogin = rootView.findViewById(R.id.btnWeiboLogin);
        btnLogin.setOnClickListener(this);
        btnSpecialLogin = (ImageView) rootView.findViewById(R.id.btnSpecialLogin);
        btnSpecialLogin.setOnClickListener(this);
        // Only the icon changes on these devices; the click still goes to onSpecialLogin.
        if (DeviceUtils.isOppo()) {
            btnSpecialLogin.setImageResource(R.drawable.oppo_small_special_login_icon);
        }

        // Skipped while no presenter is attached; adjustLayout below repeats the same check
        // through mRootView.
        if (mPresenter != null && !mPresenter.canSpecialLogin()) {
            btnSpecialLogin.setVisibility(View.GONE);
        }

        adjustLayout();

        mProgressBarLayout = rootView.findViewById(R.id.progressBar_layout);

        // A fresh timer bound to this view's resend text, replacing any left from an earlier view.
        mCountDownTimer = LoginUtils.createCountDownTimer(mGetCaptchaTextView);
        UseMobileLogin = false;
        // The progress layout starts hidden.
        showProgressEnableLoginButton(false);
    }

    /**
     * Requests a text code. From the number step it reads and checks the input first, returning
     * quietly when it is invalid, and shows the progress layout; from the code step (the resend
     * text) it keeps the cached mMobile and shows a loading label instead. Both callers in this
     * class pass null for specialCaptcha. The outcome arrives through
     * handleGetMobileCaptchaSuccess or handleGetMobileCaptchaFail.
     */
    private void onGetMobileCaptcha(String specialCaptcha) {
        if (currentInputType == SHOW_MOBILE_INPUT) {
            if (!readMobileInput()) {
                return;
            }
            mPresenter.saveMobileNumberInfo(mMobile);
            showProgressEnableLoginButton(true);
            mPresenter.saveMobileNumberInfo(mMobile);
        } else {
            mGetCaptchaTextView.setText(R.string.mobile_captcha_loading);
            mGetCaptchaTextView.setEnabled(false);
            showProgressEnableLoginButton(false);
            mGetCaptchaTextView.setTextColor(mContext.getResources().getColor(R.color.text_grey));
            mErrorDescribe.setVisibility(View.INVISIBLE);
        }

        mPresenter.onGetMobileCaptcha(specialCaptcha, mMobile);
    }

    private void onMobileFastLogin() {
        // An invalid code returns without any message; a valid one hides the previous inline error
        // before submitting.
        if (!readCaptcha()) {
            return;
        }
        mErrorDescribe.setVisibility(View.INVISIBLE);
        UseMobileLogin = true;
        mPresenter.onMobileFastLogin(mMobile, mCaptcha);
    }

    private boolean readCaptcha() {
        mCaptcha = mCaptchaEditTextView.getText().toString();
        return LoginUtils.isCaptchaValid(mCaptcha);
    }

    /**
     * mMobile is overwritten even when the check fails, and the check runs on the digits before
     * "86" is prepended. Example: "123 4567 8901" is checked as "12345678901" and stored as
     * "8612345678901".
     */
    private boolean readMobileInput() {
        String mobile = mMobileEditText.getText().toString().replaceAll(" ", "");
        mMobile = "86" + mobile;
        return LoginUtils.isMobileValid(mobile);
    }

    /**
     * Switches to the code step. The number row becomes INVISIBLE rather than GONE, so it keeps
     * its space; the number shown comes from the activity's private preference "lastMobile", not
     * from mMobile; the code box is cleared and focused and the countdown starts.
     * updateButton(null) leaves the submit button disabled until a code is typed.
     */
    private void showCaptchaInput() {
        currentInputType = SHOW_CAPTCHA_INPUT;
        mImageBack.setVisibility(View.VISIBLE);
        mMobileLayout.setVisibility(View.INVISIBLE);
        mCaptchaLayout.setVisibility(View.VISIBLE);
        mMobileTextView.setVisibility(View.VISIBLE);
        String mobile = mContext.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        mMobileTextView.setText(mobile);
        mErrorDescribe.setVisibility(View.INVISIBLE);
        mCaptchaEditTextView.setText(null);
        mCaptchaEditTextView.requestFocus();
        buttonGetCaptchaOrLogin.setText(mContext.getResources().getText(R.string.submit));

        LetCountDownTimeStart();
        hideSoftKeyboard();
        updateClearImage();
        updateButton(null);
    }

    /**
     * Restores the number step and refills the box from "lastMobile" with separators added. That
     * setText runs the number watcher, and currentInputType is set first so updateClearImage
     * inside it picks the number field.
     */
    private void showMobileInput() {
        currentInputType = SHOW_MOBILE_INPUT;
        LoginUtils.focusInput(mMobileLayout, mMobileEditText);
        mImageBack.setVisibility(View.INVISIBLE);
        mMobileLayout.setVisibility(View.VISIBLE);
        mCaptchaLayout.setVisibility(View.INVISIBLE);
        mMobileTextView.setVisibility(View.INVISIBLE);
        mErrorDescribe.setVisibility(View.INVISIBLE);
        mMobileTextView.setText(null);
        buttonGetCaptchaOrLogin.setText(mContext.getResources().getText(R.string.resend_code));
        String mobile = mContext.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        if (!TextUtils.isEmpty(mobile)) {
            mMobileEditText.setText(LoginUtils.addSeparator(mobile, " "));
        }
        hideSoftKeyboard();
        updateClearImage();
        updateButton(mMobileEditText.getText().toString());
    }

    /**
     * Enabled exactly when the text is non-empty; null and "" both disable the button.
     */
    private void updateButton(CharSequence s) {
        int length = TextUtils.isEmpty(s) ? 0 : s.toString().length();
        if (length == 0) {
            //设置 enable false
            LoginUtils.setButtonEnabled(buttonGetCaptchaOrLogin, false);
        } else {
            //设置enable true
            LoginUtils.setButtonEnabled(buttonGetCaptchaOrLogin, true);
        }
    }

    /**
     * Updates only the clear icon of the field belonging to the current step.
     */
    private void updateClearImage() {
        if (currentInputType == SHOW_MOBILE_INPUT) {
            LoginUtils.setClearVisible(mMobileEditText.getText().length(), mClearMobile);
        } else {
            LoginUtils.setClearVisible(mCaptchaEditTextView.getText().length(), mClearCaptcha);
        }
    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String errorDescribe, String specialCaptcha) {
        // On the number step only the progress layout is hidden; on the code step the countdown is
        // started again, keeping the resend text greyed and disabled. Code 220 goes to the host
        // only when a callback is attached; otherwise it is shown like any other error.
        if (currentInputType == SHOW_MOBILE_INPUT) {
            showProgressEnableLoginButton(false);
        } else {
            LetCountDownTimeStart();
        }
        // 220: an image captcha is required first
        if (errorCode == 220 && mCallback != null) {
            mCallback.onShowImageCaptcha(mMobile);
        } else {
            LoginUtils.showError(errorCode, errorDescribe);
        }

    }

    @Override
    public void handleGetMobileCaptchaSuccess(int code, String description) {
        //获取验证码成功SHOW_CAPTCHA
        if (currentInputType == SHOW_MOBILE_INPUT) {
            // Only the number step showed progress; the call below then moves to, or redraws, the
            // code step and starts the countdown.
            showProgressEnableLoginButton(false);
        }
        showCaptchaInput();
        mGetCaptchaTextView.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        mGetCaptchaTextView.setEnabled(false);
        LoginUtils.showError(code, description);
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        // A null error returns before any handling, so nothing is shown.
        if (loginError == null) {
            return;
        }
        LoginUtils.handleError(loginError);
        // Inline text appears only after a code login; other logins rely on LoginUtils.handleError
        // alone.
        if (UseMobileLogin) {
            mErrorDescribe.setVisibility(View.VISIBLE);
            mErrorDescribe.setText(loginError.getDescription());

        }
    }


    @Override
    public void handleLoginFinish() {
        // true tells the host the login succeeded; the close button sends false.
        if (mCallback != null)
            mCallback.onCloseLoginUI(true);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void loginStart() {
        // Hides the keyboard and shows progress when the presenter begins any login.
        hideSoftKeyboard();
        showProgressEnableLoginButton(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LoginCallback, or this cast throws ClassCastException;
        // onDetach sets it to null again, which is why every use checks for null.
        mCallback = (LoginCallback) activity;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ids wired up in init.
        int id = v.getId();
        if (id == R.id.ImageBack) {
            //返回到输入手机号码UI
            backInputMobileUI();
        } else if (id == R.id.ImageClose) {
            if (mCallback != null) {
                //关闭弹窗，交给上层处理
                mCallback.onCloseLoginUI(false);
            }
        } else if (id == R.id.clear_mobile) {
            //清空手机号码输入框
            clearMobile();
        } else if (id == R.id.clear_mobile_captcha) {
            //清空验证码输入框
            clearCaptcha();
        } else if (id == R.id.btnLogin) {
            //获取验证码或者是登录
            getCaptchaOrLogin();
        } else if (id == R.id.btnQQLogin) {
            onQQLogin(v);
        } else if (id == R.id.btnWeiboLogin) {
            onWeiboLogin(v);
        } else if (id == R.id.btnWeChatLogin) {
            onWeChatLogin(v);
        } else if (id == R.id.btnSpecialLogin) {
            onSpecialLogin(v);
        } else if (id == R.id.getCaptchaTextView) {
            // Requests a code again; on the code step this keeps the cached mMobile rather than
            // rereading the number box.
            onGetMobileCaptcha(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the context and root view are set before init, and the step is chosen
        // from the arguments before it is shown.
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.login_dialog_layout, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0, the number step, when the key is missing.
            currentInputType = arguments.getInt("light_login_show_type");
            mReminderString = arguments.getString("light_login_reminderString");
        }
        init(mRootView);
        if (SHOW_CAPTCHA_INPUT == currentInputType)
            showCaptchaInput();
        else
            showMobileInput();
        return mRootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops ticks that would keep updating the resend text after detach;
        // LetCountDownTimeStart rebuilds the timer if it is needed later.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCallback = null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The night or day overlay is chosen when the inflater is made, so views inflated with it
        // resolve the matching theme attributes.
        final int themeResId = ThemeManager.getInstance().isNightMode() ? R.style.ThemeOverlay_Night : R.style.ThemeOverlay;
        return layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), themeResId));
    }


    /**
     * Each of these four handlers forwards straight to the presenter, which must be set before the
     * buttons are clicked.
     */
    public void onQQLogin(View view) {
        mPresenter.onQQLogin();
    }

    public void onSpecialLogin(View view) {
        mPresenter.onSpecialLogin(null);
    }

    public void onWeChatLogin(View view) {
        mPresenter.onWeChatLogin();
    }

    public void onWeiboLogin(View view) {
        mPresenter.onWeiboLogin();
    }

    /**
     * Needs mRootView, which onCreateView assigns before init calls this; returns at once while no
     * presenter is attached.
     */
    public void adjustLayout() {
        if (mPresenter == null) return;
        if (!mPresenter.canSpecialLogin()) {
            View btnSpecialLogin = mRootView.findViewById(R.id.btnSpecialLogin);
            if (btnSpecialLogin != null) {
                btnSpecialLogin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgressEnableLoginButton(boolean isLoading) {
        if (isLoading)
            mProgressBarLayout.setVisibility(View.VISIBLE);
        else mProgressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        mPresenter = presenter;
        mPresenter.setPresenterView(this);
    }

    public @interface LIGHT_LOGIN_SHOW_TYPE {
    }

    /**
     * Implemented by the host activity; onShowImageCaptcha receives the "86"-prefixed mMobile.
     */
    public interface LoginCallback {
        void onCloseLoginUI(boolean isLogin); //是否登录成功

        void onShowImageCaptcha(String mobile);
    }
}

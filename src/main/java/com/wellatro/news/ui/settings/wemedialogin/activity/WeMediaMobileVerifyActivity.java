/*
 * Shows a screen that verifies the user's phone with a captcha before login, with the network work
 * delegated to MobileVerifyPresenter. Text watchers on the phone and captcha fields keep the clear
 * button and the login button up to date. The get-captcha button starts a countdown, but only when
 * the presenter accepts the request. The login button shows progress and locks the inputs, again
 * only when the presenter accepts. On a failed login the inputs are unlocked and the error is
 * shown. On finish the presenter's result goes to a listener held in a static field, which launch
 * sets and onDestroy clears.
 */
package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LoginCallback;
import unnamed.LoginError;
import com.wellatro.news.ui.guide.LoginPresenter;
import unnamed.LoginUtils;
import unnamed.LoginView;
import unnamed.MobileVerifyPresenter;
import unnamed.ThemeManager;

/**
 * 登录页面
 */
public class WeMediaMobileVerifyActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, LoginView {

    public static final String KEY_MSG = "message";
    /**
     * This request code is the one launch uses with startActivityForResult, so the caller matches
     * results against it.
     */
    public static final int REQUEST_CODE = 4369;

    private TextView vTip;
    private EditText vPhoneNum;
    private EditText vCaptcha;
    private View vClear;
    private TextView vGetCaptcha;
    private View vLogin;
    private View vProgress;
    private CountDownTimer mCountDownTimer;
    private MobileVerifyPresenter presenter;
    /**
     * Being static, only one listener is held at a time: a later launch replaces it, and any
     * instance's onDestroy clears it.
     */
    private static LoginCallback mLoginStateListener;

    private void initView() {
        vTip = (TextView) findViewById(R.id.tip);
        vPhoneNum = (EditText) findViewById(R.id.login_mobile);
        vCaptcha = (EditText) findViewById(R.id.captcha);
        vClear = findViewById(R.id.clear);
        vGetCaptcha = (TextView) findViewById(R.id.get_captcha);
        vLogin = findViewById(R.id.login);
        vProgress = findViewById(R.id.progressBar_layout);
        // The phone field starts empty, so the clear button stays hidden until the first text
        // change.
        vClear.setVisibility(View.INVISIBLE);
        updateGetCaptchaState(true);
        updateLoginProgressState(false);
        vGetCaptcha.setOnClickListener(this);
        vClear.setOnClickListener(this);
        vLogin.setOnClickListener(this);
        // Depends on presenter already existing, which is why onCreate creates the presenter
        // before calling initView.
        vTip.setText("为保证您的账号安全，请输入您尾号" + presenter.getPhoneTail() + "的手机验证登录");
        vPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                vClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                updateLoginState();
            }
        });
        vCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginState();
            }
        });
        // The timer is bound to the get-captcha view here and is only started after the presenter
        // accepts a captcha request.
        mCountDownTimer = LoginUtils.createCaptchaTimer(vGetCaptcha);
    }

    public static void launch(Activity activity, String message, LoginCallback loginStateListener) {
        Intent intent = new Intent(activity, WeMediaMobileVerifyActivity.class);
        intent.putExtra(KEY_MSG, message);
        activity.startActivityForResult(intent, REQUEST_CODE);
        mLoginStateListener = loginStateListener;
    }

    /**
     * Always resets the label to the hint string. When enabled, the text colour follows night
     * mode; when disabled, it is grey.
     */
    private void updateGetCaptchaState(boolean enable) {
        vGetCaptcha.setEnabled(enable);
        vGetCaptcha.setText(R.string.fast_login_get_mobile_captcha_hint);
        if (enable) {
            if (ThemeManager.getInstance().isNightMode()) {
                vGetCaptcha.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                vGetCaptcha.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        } else {
            vGetCaptcha.setTextColor(getResources().getColor(R.color.text_grey));
            vGetCaptcha.setEnabled(false);
        }
    }

    private void updateLoginState() {
        // While a request is loading, the login button's enabled state is left unchanged, so the
        // progress lock set in updateLoginProgressState stays in place.
        if (presenter.isLoading()) {
            return;
        }
        String phoneNumber = vPhoneNum.getText().toString();
        String captcha = vCaptcha.getText().toString();
        // Login is enabled only when the phone text is exactly 11 characters and the captcha is
        // non-empty; for example, 10 digits with captcha "1234" keeps it disabled.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11 || TextUtils.isEmpty(captcha)) {
            vLogin.setEnabled(false);
        } else {
            vLogin.setEnabled(true);
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.clear) {
            // Clearing the field fires the phone watcher, which hides the clear button and
            // disables login.
            vPhoneNum.setText(null);
        } else if (id == R.id.get_captcha) {
            // If the presenter returns false, the button stays enabled and no countdown starts.
            if (presenter.requestCaptcha(vPhoneNum.getText().toString())) {
                updateGetCaptchaState(false);
                mCountDownTimer.start();
            }
        } else if (id == R.id.login) {
            if (presenter.login(vPhoneNum.getText().toString(),
                    vCaptcha.getText().toString())) {
                updateLoginProgressState(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wemedia_verify);
        setToolbarTitleText("验证手机号");
        presenter = new MobileVerifyPresenter(this, this);
        initView();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from updating the get-captcha view after the activity is
        // gone.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mLoginStateListener != null) {
            mLoginStateListener = null;
        }
    }

    @Override
    public void handleGetMobileCaptchaFail(int requestId, String originCaptcha, String msg) {

    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int requestId, String mobile) {

    }

    @Override
    public void handleLoginFailed(LoginError error) {
        // Unlocking first lets the user edit and retry while the error is shown.
        updateLoginProgressState(false);
        LoginUtils.showLoginError(error);
    }

    @Override
    public void handleLoginFinish() {
        if (mLoginStateListener != null) {
            // A null intent is passed, so the listener receives no result data from this screen.
            mLoginStateListener.onLoginSuccess((Intent) null);
        }
    }

    @Override
    public void showProgressEnableLoginButton(boolean isLoading) {

    }

    public void updateLoginProgressState(boolean start) {
        if (start) {
            vLogin.setEnabled(false);
            vPhoneNum.setEnabled(false);
            vClear.setEnabled(false);
            vGetCaptcha.setEnabled(false);
            vProgress.setVisibility(View.VISIBLE);
        } else {
            // Runs before the inputs are re-enabled and recomputes the login button; if the
            // presenter still reports loading, login stays disabled.
            updateLoginState();
            vPhoneNum.setEnabled(true);
            vClear.setEnabled(true);
            vGetCaptcha.setEnabled(true);
            vProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {

    }

    @Override
    public void loginStart() {

    }
}

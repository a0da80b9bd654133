/*
 * Runs the app's login screen, with account/password sign-in (email or mobile number), Weibo,
 * WeChat, QQ and Xiaomi sign-in, and guest sign-in. Each entry point disables the controls, shows
 * the progress bar and starts a LoginFlowHandler whose result goes to the shared loginListener,
 * which sends it to onLoginSuccess or onLoginFailed. currentLogin, loginPending and
 * listenerNotified carry state between those steps, and the static externalListener is set by
 * launchWithListener and cleared in onDestroy. onCreate binds views first, and onResume then
 * attaches the input watchers, but only once the account form is bound. In Xiaomi mode the form is
 * bound later, by onMobileImageViewClick.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionSet;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.MobileRegisterActivity;
import com.wellatro.news.ui.settings.MobileResetPasswordActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CachePathCleaner;
import unnamed.ActionReporter;
import unnamed.AccountLoginHandler;
import unnamed.AnalyticsReporter;
import unnamed.CacheUtils;
import unnamed.ChannelEditEvent;
import unnamed.ChannelManager;
import unnamed.DeviceIdentity;
import unnamed.EntranceType;
import unnamed.GuestLoginHandler;
import unnamed.LocationUtils;
import unnamed.LoginFlowHandler;
import unnamed.LoginFlowListener;
import unnamed.PrefsStore;
import unnamed.ProfileIdGenerator;
import unnamed.QqLoginHelper;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.WeChatAuthManager;
import unnamed.WeChatLoginHelper;
import unnamed.WeiboLoginHelper;
import unnamed.XiaomiLoginHelper;
import unnamed.LogUtils;
import unnamed.EventBusManager;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.TransitionManager;

/**
 * Handles clicks for the account field, password field, forgot-password link, login button and
 * guest link. The third-party buttons call the public on...Login(View) methods directly.
 */
public class NormalLoginActivity extends HipuBaseActivity implements View.OnClickListener
{
    // UI references.
    private TextView registerText;
    private static final String TAG = NormalLoginActivity.class.getSimpleName();

    // Values for email and password at the time of the login attempt.
    private String password;
    /**
     * Holds the account being logged in. For mobile login, validateMobileInput replaces the raw
     * number with "86" followed by the number. Returning from the reset-password screen can also
     * overwrite it.
     */
    private String account;

    private ProgressBar progressBar;

    private EditText passwordInput;
    private EditText accountInput;
    private TextView forgetPasswordText;

    private ImageView weChatLoginButton;
    private Button loginButton;
    private TextView guestText;
    private ImageView qqLoginButton;
    private ImageView weChatLoginIcon;
    private View loginAreaView;
    private ImageView xiaomiLoginButton;

    /**
     * Handler of the login now in flight. The result code checks its runtime type to pick QQ,
     * Weibo, guest or account handling, and it is set to null on back and before a guest retry.
     */
    private LoginFlowHandler currentLogin = null;
    private boolean loginRunning = false;
    /**
     * Runs the delayed guest-login retries. onDestroy removes every pending callback, so no retry
     * can fire after the activity is gone.
     */
    Handler handler = new Handler();
    // 控制输入框重复初始化
    private boolean inputsReady = false;
    /**
     * Blocks a second email login while one is pending. loginListener.onResult and onBackPressed
     * clear it.
     */
    boolean loginPending = false;
    /**
     * Read from the "guest_option" extra, which defaults to true when missing. It only decides
     * whether the guest link is visible.
     */
    private boolean guestOption = false;
    private String profileKey = "profile";

    /**
     * Value passed to the guest handler as its guide token. It is filled from
     * LocationUtils.getLocation the first time it is empty and then reused across retries.
     */
    String guestIdentity = null;
    /**
     * Guest attempts left. Each onGuestLogin start decrements it, so starting from 5 there are
     * five starts, with counts 5 down to 1, and the sixth call shows the failure toast instead.
     */
    int guestRetryCount = 5;
    /**
     * User captured in onCreate. After a login or registration, its userId is compared with the
     * current user's to decide whether the account changed.
     */
    private UserInfo initialAccount = null;
    // 记录入口
    private String requestPosition = null;

    //这个静态变量要小心使用，注意一定要用完马上赋空值
    private static LoginFlowListener externalListener;
    /**
     * Makes sure the static externalListener gets at most one callback, either cancel or result,
     * while it stays set. onDestroy resets it together with the listener.
     */
    private boolean listenerNotified = false;

    private boolean xiaomiMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // In Xiaomi mode, other layouts are inflated and the account form is not bound at
        // creation.
        xiaomiMode = HipuApplication.getInstance().IS_XIAOI_VERSION;
        // These base-class fields are assigned before super.onCreate, so they already hold these
        // values while the base class is being created.
        pageName = "uiNormalLogin";
        sourceType = 22;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_login);
        int layoutId = xiaomiMode ? R.layout.xiaomi_login_area : R.layout.mobile_login_area;
        YdFrameLayout content = (YdFrameLayout) findViewById(R.id.main_login_area);
        // 添加两个布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root it attached to, so loginAreaView is the
        // main_login_area frame, not the inflated child.
        loginAreaView = inflater.inflate(layoutId, content, true);
        inflater.inflate(xiaomiMode ? R.layout.zx_other_login_init : R.layout.yd_other_login,
                (YdFrameLayout) findViewById(R.id.other_login_area), true);
        setTitleText(getString(R.string.login));

        loginRunning = false;
        listenerNotified = false;
        if ("ydtxz".equals("xiaomi")) {//小米账号登录
            findViewById(R.id.btnXiaomiLogin).setVisibility(View.GONE);
        }
        // Snapshot of the signed-in user before any login, used later to detect an account switch.
        initialAccount = UserManager.getInstance().getCurrentUser();
        ActionReporter.reportPage(getPageId(), null);
        Intent intent = getIntent();
        if (intent != null)
        {
            guestOption = intent.getBooleanExtra("guest_option", true);
            requestPosition = intent.getStringExtra("request_position");
        }
        // Must run after guestOption is read, because it sets the guest link's visibility from
        // that flag.
        isDownloading();
        // Outside Xiaomi mode the account form exists now, so it is bound here. That lets onResume
        // attach its watchers.
        if (!xiaomiMode)
        {
            applyToolbarPadding();
        }
    }

    /**
     * Binds the register link, guest link, progress bar and third-party login buttons. It also
     * makes a completed swipe on the root layout act like the back button.
     */
    private void isDownloading()
    {
        registerText = (TextView) findViewById(R.id.text_register);
        SpannableString spannableText = buildRegisterSpan(getString(R.string.register_hint));
        registerText.setText(spannableText);
        // LinkMovementMethod is needed for the ClickSpan in the register hint to receive taps.
        registerText.setMovementMethod(LinkMovementMethod.getInstance());

        guestText = (TextView) findViewById(R.id.guest);
        guestText.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (guestOption)
            guestText.setVisibility(View.VISIBLE);
        else
             guestText.setVisibility(View.GONE);

        weChatLoginButton = (ImageView) findViewById(R.id.btnWeChatLogin);
        qqLoginButton = (ImageView) findViewById(R.id.btnQQLogin);
        weChatLoginIcon = (ImageView) findViewById(R.id.btnWeChatLogin);
        xiaomiLoginButton = (ImageView) findViewById(R.id.btnXiaomiLogin);

        SwipableVerticalLinearLayout rootView = (SwipableVerticalLinearLayout) findViewById(R.id.rootContainer);
        rootView.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener()
        {
            @Override
            public void onSwipeFinished()
            {
                onBackPressed();
            }

            @Override
            public void onSwipeStarted()
            {
            }

            @Override
            public void onSwipeCanceled()
            {
            }
        });
    }

    /**
     * Binds the account field, password field, forgot-password link and login button, routes their
     * clicks to onClick, and marks inputsReady. It is called from onCreate outside Xiaomi mode and
     * from onMobileImageViewClick after the mobile scene is entered.
     */
    private void applyToolbarPadding()
    {
        passwordInput = (EditText) findViewById(R.id.password);
        accountInput = (EditText) findViewById(R.id.email);
        forgetPasswordText = (TextView) findViewById(R.id.forgetpassword);
        loginButton = (Button) findViewById(R.id.btnLogin);
        accountInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        inputsReady = true;
    }

    /**
     * Called on each onResume and after the Xiaomi scene switch. It returns at once until the form
     * is bound, then resets the login button to its plain look and prefills the last saved
     * account.
     */
    private void setupTextWatchers()
    {
        if (!inputsReady)
            return;
        updateLoginButton(false, "登录");
        // getPreferences returns this activity's private preferences. "lastMobile" is written by
        // saveMobileNumber and by saveAccount.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        String mobileNumber = settings.getString("lastMobile", null);
        // Prefills only when a value is saved and the field is still empty, so text typed before
        // leaving and coming back is kept. Focus then moves to the password field.
        if (!TextUtils.isEmpty(mobileNumber) && accountInput.getText().length() == 0)
        {
            accountInput.setText(mobileNumber);
            if (shouldUseNightModeTheme())
            {
                accountInput.setTextColor(getResources().getColor(R.color.title_text_nt));
            }
            else
            {
                accountInput.setTextColor(Color.parseColor("#222222"));
            }
            passwordInput.requestFocus();
        }
        else
        {
            accountInput.requestFocus();
        }
        // Recolours the account text as it changes. Before each change it uses the empty-field
        // colour, and afterwards it uses the empty or filled colour for the current night-mode
        // state.
        accountInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                if (shouldUseNightModeTheme())
                {
                    accountInput.setTextColor(Color.parseColor("#666666"));
                }
                else
                {
                    accountInput.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (shouldUseNightModeTheme())
                {
                    if (s.toString().length() == 0)
                    {
                        accountInput.setTextColor(Color.parseColor("#666666"));
                    }
                    else
                    {
                        accountInput.setTextColor(getResources().getColor(R.color.title_text_nt));
                    }
                }
                else
                {
                    if (s.toString().length() == 0)
                    {
                        accountInput.setTextColor(Color.parseColor("#999999"));
                    }
                    else
                    {
                        accountInput.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        });
        // Besides recolouring, this watcher switches the login button between its plain and active
        // backgrounds depending on whether the password is empty. It changes only the look; the
        // button's enabled state is set elsewhere.
        passwordInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (shouldUseNightModeTheme())
                {
                    if (s.toString().length() == 0)
                    {
                        updateLoginButton(false, "登录");
                        passwordInput.setTextColor(Color.parseColor("#666666"));
                    }
                    else
                    {
                        updateLoginButton(true, "登录");
                        passwordInput.setTextColor(getResources().getColor(R.color.title_text_nt));
                    }
                }
                else
                {
                    if (s.toString().length() == 0)
                    {
                        updateLoginButton(false, "登录");
                        passwordInput.setTextColor(Color.parseColor("#999999"));
                    }
                    else
                    {

                        updateLoginButton(true, "登录");
                        passwordInput.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        // The watchers are attached here, not in onCreate, because in Xiaomi mode the form may
        // only exist after a scene change.
        super.onResume();
        setupTextWatchers();
    }

    @Override
    protected void onBack(View v)
    {
        onBackPressed();
    }

    /**
     * After the superclass handles back, this drops the in-flight handler's callback, resets the
     * spinner and controls, and marks the result as cancelled. For the "cookieRefresh" entry it
     * also starts a guest login. It then notifies the external listener of the cancel, once, and
     * finishes with a slide-out animation.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        hideKeyboard();
        this.loginRunning = false;
        loginPending = false;
        if (currentLogin != null)
        {
            // Detaching loginListener here keeps a result arriving after back from reaching this
            // activity's success or failure handling.
            currentLogin.setCallback(null);
            currentLogin = null;
        }
        applyNightMode(false);
        setControlsEnabled(true);
        this.setResult(Activity.RESULT_CANCELED);
        if ("cookieRefresh".equalsIgnoreCase(requestPosition))
        {
            onGuestLogin();
        }
        if (externalListener != null && !listenerNotified)
        {
            listenerNotified = true;
            externalListener.onLoginCanceled();
        }
        finish();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);

    }

    /**
     * Clears the static WeChat callbacks and the static external listener, which would otherwise
     * keep references after this activity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        WeChatAuthManager.setAuthListener(null);
        WeChatAuthManager.setFailCallback(null);
        if (null != externalListener)
        {
            externalListener = null;
            listenerNotified = false;
        }
        LogUtils.logVerbose(TAG, "onDestrory");
    }

    /**
     * Starts a CachePathCleaner on the app cache path from an AsyncTask background thread. It is
     * used after a guest login, before going to the home screen.
     */
    private void clearCacheInBackground()
    {
        new AsyncTask<Void, Void, Void>()
        {

            @Override
            protected Void doInBackground(Void... params)
            {
                String mCachePath = CacheUtils.getCachePath();
                final CachePathCleaner cacheClean = new CachePathCleaner(null);
                cacheClean.setPath(mCachePath);
                cacheClean.start();
                return null;
            }

        }.execute();

    }

    /**
     * Makes the last four characters of title a link that opens mobile registration. For a
     * 10-character title the span covers indexes 6 to 10. A title shorter than four characters
     * gives a negative start, and setSpan then throws.
     */
    private SpannableString buildRegisterSpan(String title)
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startMobileRegister();
            }
        };
        SpannableString spannableString = new SpannableString(title);
        // 最后四个字为可点击的注册链接
        int startIndex = spannableString.length() - 4;
        int endIndex = spannableString.length();
        spannableString.setSpan(new ClickSpan(listener), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Opens registration with request code 104. onActivityResult uses that code to report the
     * outcome and, on success, to finish this screen with the account result.
     */
    public void startMobileRegister()
    {
        setControlsEnabled(false);
        applyNightMode(true);
        hideKeyboard();
        Intent intent = new Intent(NormalLoginActivity.this, MobileRegisterActivity.class);
        startActivityForResult(intent, 104);
        AnalyticsReporter.logEvent(NormalLoginActivity.this, "mobileReg", TAG);
        ActionReporter.reportRegister(6, 22, 0, withRequestPosition(null));
    }

    /**
     * Both the login button and the forgot-password link are registered here only after
     * applyToolbarPadding has run.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnLogin:
                onLogin();
                break;
            case R.id.forgetpassword:
                onForgetPassword();
                break;
            case R.id.guest:
                onGuestLogin();
                break;
        }
    }

    /**
     * Disables the controls and starts Weibo sign-in. Its authorisation reply comes back through
     * onActivityResult with the request code that is routed to WeiboLoginHelper, and the final
     * result reaches loginListener.
     */
    public void onWeiboLogin(View view)
    {
        setControlsEnabled(false);
        hideKeyboard();
        applyNightMode(true);
        WeiboLoginHelper weiboLogin = new WeiboLoginHelper(this);
        weiboLogin.setCallback(loginListener);
        weiboLogin.startLogin(0);
        currentLogin = weiboLogin;
        AnalyticsReporter.logEvent(NormalLoginActivity.this, "weibo", TAG);
        ActionReporter.reportLogin(4, 22, 0, withRequestPosition(null));
    }

    /**
     * WeChat sign-in is refused, with a toast, when the screen was opened from either of the two
     * we-media entrances. Otherwise the UI goes busy and WeChat authorisation starts.
     */
    public void onWeChatLogin(View view)
    {
        if (!TextUtils.isEmpty(requestPosition) && (EntranceType.WEBVIEW_WEMEDIA.toString().equalsIgnoreCase
                (requestPosition) || EntranceType.MINE_WEMEDIA.toString().equalsIgnoreCase(requestPosition)))
        {
            ToastUtil.showText(getResources().getString(R.string.wechat_accout_cannot_apply_wedia), false);
        }
        else
        {
            applyNightMode(true);
            setControlsEnabled(false);
            hideKeyboard();
            LogUtils.logInfo(TAG, "onWeChatLogin");
            AnalyticsReporter.logEvent(NormalLoginActivity.this, "weixin", TAG);
            ActionReporter.reportLogin(3, 22, 0, withRequestPosition(null));
            // If WeChat reports a failure, this restores the spinner and controls. The static
            // callback is cleared again in loginListener and onDestroy.
            WeChatAuthManager.setFailCallback(new WeChatAuthManager.WeChatFailListener()
            {
                @Override
                public void onFailed()
                {
                    applyNightMode(false);
                    setControlsEnabled(true);
                }
            });
            WeChatAuthManager.loginWithWeChat(new WeChatAuthManager.WeChatAuthResultListener()
            {
                @Override
                public void onAuthFailed(int code)
                {
                    applyNightMode(false);
                    setControlsEnabled(true);
                }

                // The temporary auth code is exchanged through WeChatLoginHelper. currentLogin is
                // set before the exchange starts, so the result handling sees the right handler.
                @Override
                public void onAuthCode(String tempCode)
                {
                    WeChatLoginHelper helper = new WeChatLoginHelper(NormalLoginActivity.this);
                    helper.setCallback(loginListener);
                    currentLogin = helper;
                    helper.loginWithCode(tempCode);
                }
            });
        }
    }

    /**
     * Same pattern as the other providers: busy UI, a helper wired to loginListener, then a token
     * fetch.
     */
    public void onXiaomiLogin(View view)
    {
        setControlsEnabled(false);
        hideKeyboard();
        applyNightMode(true);
        XiaomiLoginHelper xiaomiLogin = new XiaomiLoginHelper(this);
        xiaomiLogin.setCallback(loginListener);
        xiaomiLogin.retryFetchToken();
        currentLogin = xiaomiLogin;
        AnalyticsReporter.logEvent(NormalLoginActivity.this, "xiaomi", TAG);
        ActionReporter.reportLogin(5, 22, 0, withRequestPosition(null));
    }

    /**
     * QQ's reply comes back through onActivityResult, which passes it to this helper when the
     * request code and the currentLogin type match.
     */
    public void onQQLogin(View view)
    {
        setControlsEnabled(false);
        hideKeyboard();
        applyNightMode(true);
        QqLoginHelper qqLogin = new QqLoginHelper(this);
        qqLogin.setCallback(loginListener);
        qqLogin.startLogin();
        currentLogin = qqLogin;
        AnalyticsReporter.logEvent(NormalLoginActivity.this, "qq", TAG);
        ActionReporter.reportLogin(2, 22, 0, withRequestPosition(null));
    }

    /**
     * A user who is already logged in goes straight to the home screen. Otherwise a guest handler
     * starts while attempts remain, and when the count is used up the UI is restored and a
     * network-failure toast is shown.
     */
    private void onGuestLogin()
    {
        if (UserManager.getInstance().getCurrentUser().isLoggedIn())
        {
            launchHomeScreen();
            finish();
            return;
        }
        applyNightMode(true);
        hideKeyboard();
        setControlsEnabled(false);
        if (TextUtils.isEmpty(guestIdentity))
        {
            guestIdentity = LocationUtils.getLocation(this);
        }
        if (guestRetryCount > 0)
        {
            GuestLoginHandler guestLoginHandler = new GuestLoginHandler(this);
            guestLoginHandler.setCallback(loginListener);
            // The guide token is set only when a location value was obtained. If it was not, the
            // guest login starts without one.
            if (!TextUtils.isEmpty(guestIdentity))
            {
                guestLoginHandler.setGuideToken(guestIdentity);
            }
            guestLoginHandler.startGuestLogin(false);
            currentLogin = guestLoginHandler;
            guestRetryCount--;
        }
        else
        {
            applyNightMode(false);
            Toast.makeText(this, "游客身份申请失败，请检查网络设置", Toast.LENGTH_LONG).show();
            setControlsEnabled(true);
        }
    }

    /**
     * Opens password reset with request code 1. On success, onActivityResult puts the returned
     * "login_information" extra into account.
     */
    public void onForgetPassword()
    {
        setControlsEnabled(false);
        applyNightMode(true);
        hideKeyboard();
        Intent intent = new Intent(NormalLoginActivity.this, MobileResetPasswordActivity.class);
        startActivityForResult(intent, 1);
        AnalyticsReporter.reportEvent(NormalLoginActivity.this, "mobile_reset_password");
        ActionReporter.reportActionId3079(sourceType, "mobile_reset_password");
    }

    /**
     * An '@' in the account text picks email login, and anything else is treated as a mobile
     * number. The same test chooses which code is reported to ActionReporter.
     */
    public void onLogin()
    {
        AnalyticsReporter.logEvent(NormalLoginActivity.this, "wellatro", TAG);
        account = accountInput.getText().toString();
        boolean mobileMethod = account.contains("@");
        ActionReporter.reportLogin(mobileMethod ? 7 : 6, 22, 0, withRequestPosition(null));
        applyNightMode(true);
        hideKeyboard();
        setControlsEnabled(false);
        account = accountInput.getText().toString();
        if (mobileMethod)
        {
            loginWithEmail();
        }
        else
        {
            loginWithMobile();
        }
    }

    /**
     * * 邮箱登录
     */
    public void loginWithEmail()
    {
        // Clears earlier field errors so only the problems from this attempt are shown.
        accountInput.setError(null);
        passwordInput.setError(null);

        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password))
        {
            passwordInput.setError(getString(R.string.error_field_required));
            focusView = passwordInput;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(account))
        {
            // The account is checked after the password, so when both are empty the focus ends on
            // the account field.
            accountInput.setError(getString(R.string.error_field_required));
            focusView = accountInput;
            cancel = true;
        }

        // On a validation error no handler is created, and the spinner and controls are restored
        // at once.
        if (cancel)
        {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
            applyNightMode(false);
            setControlsEnabled(true);
        }
        else
        {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            applyNightMode(true);
            // A second tap while an email login is pending does nothing, because loginListener
            // clears the flag only after the result has been handled.
            if (!loginPending)
            {
                loginPending = true;
                currentLogin = new AccountLoginHandler(this);
                currentLogin.setCallback(this.loginListener);
                UserInfo profile = new UserInfo();
                profile.username = account;
                // The profile's password is not the typed text but the value
                // ProfileIdGenerator.generate returns for the lowercased account and the typed
                // password. The mobile path does not lowercase.
                profile.password = ProfileIdGenerator.generate(account.toLowerCase(), password);
                currentLogin.onAccountReady(profile);
                // Stores the email under the same "lastMobile" key, so the next visit prefills it.
                saveAccount();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }

    /**
     * * 手机号登录
     */
    public void loginWithMobile()
    {
        // The validation also sets password and the "86"-prefixed account, and both are used
        // below. Invalid input restores the UI without starting a request.
        if (!validateMobileInput())
        {
            applyNightMode(false);
            setControlsEnabled(true);
            return;
        }
        accountInput.setError(null);
        passwordInput.setError(null);
        currentLogin = new AccountLoginHandler(this);
        currentLogin.setCallback(this.loginListener);
        UserInfo profile = new UserInfo();
        profile.username = account;
        profile.password = ProfileIdGenerator.generate(account, password);
        profile.accountType = 1;
        currentLogin.onAccountReady(profile);
        // Saved when the request starts, not when it succeeds, so a number that fails to log in is
        // still prefilled next time.
        saveMobileNumber();
    }

    /**
     * Saves the number without its "86" prefix so the field shows what the user typed. For
     * example, the account "8613912345678" is stored as "13912345678".
     */
    private void saveMobileNumber()
    {
        String mobileNumber = account;
        if (mobileNumber.startsWith("86"))
        {
            mobileNumber = account.substring("86".length());
        }
        SharedPreferences setting = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("lastMobile", mobileNumber);
        // commit writes to disk synchronously on the UI thread before returning.
        editor.commit();
    }

    /**
     * 保存登陆账号
     */
    private void saveAccount()
    {
        SharedPreferences setting = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("lastMobile", account);
        editor.commit();
    }

    /**
     * Accepts any 11-character text whose first character is '1' and a non-empty password, and
     * shows a toast for the first rule broken. For example, "13912345678" passes and sets account
     * to "8613912345678". Only the length and the first character are checked, not whether every
     * character is a digit.
     */
    private boolean validateMobileInput()
    {
        password = passwordInput.getText().toString();
        String mobileNumber = accountInput.getText().toString();
        if (TextUtils.isEmpty(mobileNumber))
        {
            ToastUtil.showText(getResources().getString(R.string.mobile_is_empty), false);
        }
        else if (mobileNumber.length() != 11)
        {
            ToastUtil.showText(getResources().getString(R.string.mobile_length_wrong), false);
        }
        else
        {
            char c = mobileNumber.charAt(0);
            if (c != '1')
            {
                ToastUtil.showText(getResources().getString(R.string.mobile_wrong), false);
                return false;
            }
            account = "86" + mobileNumber;
            if (TextUtils.isEmpty(password))
            {
                ToastUtil.showText(getString(R.string.password_is_empty), false);
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Both branches set the same text and text colour, so only the background differs: plain when
     * false, selector when true.
     */
    private void updateLoginButton(Boolean buttonState, String loginState)
    {
        if (!buttonState)
        {
            loginButton.setText(loginState);
            loginButton.setTextColor(getResources().getColor(R.color.login_button_txt_color));
            loginButton.setBackgroundResource(R.drawable.login_button_shape);
        }
        else
        {
            loginButton.setText(loginState);
            loginButton.setTextColor(getResources().getColor(R.color.login_button_txt_color));
            loginButton.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    /**
     * The null check matters in Xiaomi mode, where the password field is not bound until the
     * mobile scene is shown.
     */
    private void hideKeyboard()
    {
        if (null != passwordInput)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        }
    }

    /**
     * Used after a failed login to bring the keyboard back for re-entering the password.
     */
    private void toggleKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the progress bar while a request runs and hides it otherwise. It does not touch the
     * theme.
     */
    private void applyNightMode(boolean inRequest)
    {
        if (inRequest)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Single callback shared by every login handler. A status of 0 means success and any other
     * value means failure. It restores the UI, clears the static WeChat callbacks and notifies the
     * application before routing the result. loginPending is cleared last, so it stays set during
     * success or failure handling.
     */
    private LoginFlowHandler.ResultCallback loginListener = new LoginFlowHandler.ResultCallback()
    {
        @Override
        public void onResult(int status)
        {
            applyNightMode(false);
            setControlsEnabled(true);
            if (WeChatAuthManager.getAuthListener() != null)
            {
                WeChatAuthManager.setAuthListener(null);
            }
            if (WeChatAuthManager.getFailCallback() != null)
            {
                WeChatAuthManager.setFailCallback(null);
            }
            HipuApplication.getInstance().onLoginComplete();
            if (status == 0)
                onLoginSuccess();
            else
                onLoginFailed();
            loginPending = false;
        }
    };

    /**
     * Every returning screen re-enables the controls and hides the spinner first. Request 1 is
     * password reset. Other codes are dispatched only when the result is not cancelled (while
     * progressBar is bound), to QQ, registration or Weibo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        setControlsEnabled(true);
        applyNightMode(false);
        switch (requestCode)
        {
            case 1:
                if (resultCode == RESULT_OK && data != null)
                {
                    account = data.getStringExtra("login_information");
                }
                break;
            default:
                if (resultCode != RESULT_CANCELED || progressBar == null)
                {
                    if (11101 == requestCode && (currentLogin instanceof QqLoginHelper))
                    {
                        ((QqLoginHelper) currentLogin).handleActivityResult(requestCode, resultCode, data);
                    }
                    else if (104 == requestCode)
                    {
                        // Registration outcome reporting: status 1 and "success" for RESULT_OK,
                        // otherwise status 3 and "failed".
                        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)
                        {
                            ContentValues contentValues = new ContentValues();
                            int mMobileRegisterSuccessStatus = 3;
                            if (resultCode == RESULT_OK)
                            {
                                contentValues.put("loginResult", "success");
                                mMobileRegisterSuccessStatus = 1;
                            }
                            else
                            {
                                contentValues.put("loginResult", "failed");
                            }
                            switch (requestCode)
                            {
                                case 104:
                                    AnalyticsReporter.logEventWithValues(NormalLoginActivity.this,
                                            "mobile_register_result", TAG, contentValues);
                                    ActionReporter.reportRegister(6, sourceType, mMobileRegisterSuccessStatus,
                                            withRequestPosition(null));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // After a successful registration, a ChannelEditEvent is posted. The
                        // screen then finishes with RESULT_OK, and the "AccountChanged" extra is
                        // added when the current user differs from the user captured in onCreate.
                        if (resultCode == Activity.RESULT_OK)
                        {
                            EventBusManager.getInstance().post(new ChannelEditEvent());

                            final UserInfo pf = UserManager.getInstance().getCurrentUser();
                            if (initialAccount.userId != pf.userId)
                            {
                                UserInfo.resetCache();
                                Intent i = new Intent();
                                i.putExtra("AccountChanged", true);
                                setResult(RESULT_OK, i);
                            }
                            else
                            {
                                setResult(Activity.RESULT_OK);
                            }
                            if (requestCode != 104)
                            {
                                ChannelManager.getInstance().syncWithRetry();
                            }
                            finish();
                        }
                        else
                        {
                            setResult(Activity.RESULT_CANCELED);
                        }
                    }
                    else if (32973 == requestCode)
                    {
                        // SSO 授权回调
                        if (currentLogin != null && (currentLogin instanceof WeiboLoginHelper))
                        {
                            ((WeiboLoginHelper) currentLogin).handleActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
                break;
        }
    }

    /**
     * A different userId, or any guest login, counts as an account change. The user cache is reset
     * and the application is told to refresh state. Guest logins then leave through
     * finishAfterRegister without setting a result. A login that keeps the same userId is treated
     * as binding the guest, so only the guest id is checked.
     */
    private void onLoginSuccess()
    {
        final UserInfo pf = UserManager.getInstance().getCurrentUser();
        if (pf.userId != initialAccount.userId || currentLogin instanceof GuestLoginHandler)
        {
            UserInfo.resetCache();
            HipuApplication.getInstance().accountChanged = true;
            PrefsStore.putBoolean("login_finished", true);
            HipuApplication.getInstance().refreshUserState();
            if (currentLogin instanceof GuestLoginHandler)
            {
                finishAfterRegister();
                return;
            }
            Intent i = new Intent();
            i.putExtra("AccountChanged", true);
            this.setResult(Activity.RESULT_OK, i);
        }
        else
        {
            LogUtils.logInfo(TAG, "bind guest success");
            DeviceIdentity.checkGuestId(pf.userId);
            this.setResult(Activity.RESULT_OK);
        }
        hideKeyboard();
        setControlsEnabled(true);
        LogUtils.logVerbose(TAG, "loginStateProcessed" + listenerNotified);
        // The external listener gets onResultIntent(null) only if it has not already been
        // notified, which keeps a cancel and a result from both reaching it.
        if (externalListener != null)
        {
            if (!listenerNotified)
            {
                externalListener.onResultIntent(null);
                listenerNotified = true;
            }
        }
        finish();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    /**
     * Clears the cache in the background and opens the home screen, which finishes this activity.
     */
    private void finishAfterRegister()
    {
        clearCacheInBackground();
        launchHomeScreen();
    }

    /**
     * Guest failures go to scheduleGuestRetry. Other failures show the incorrect-password toast
     * for error codes 30 or 31, return focus and the keyboard to the password when one was
     * entered, and notify the external listener of a cancel once. When currentLogin is null, only
     * the spinner is hidden.
     */
    private void onLoginFailed()
    {
        applyNightMode(false);
        if (currentLogin != null)
        {
            if (currentLogin instanceof GuestLoginHandler)
            {
                scheduleGuestRetry();
            }
            else
            {
                int responseCode = currentLogin.getErrorCode();
                if (30 == responseCode || 31 == responseCode)
                {
                    ToastUtil.showTextRes(R.string.error_incorrect_password, false);
                }
                if (!TextUtils.isEmpty(password))
                {
                    passwordInput.requestFocus();
                    toggleKeyboard();
                }
                setControlsEnabled(true);
                if (externalListener != null)
                {
                    if (!listenerNotified)
                    {
                        listenerNotified = true;
                        externalListener.onLoginCanceled();
                    }
                }
            }
        }
    }

    /**
     * Keeps the UI busy and calls onGuestLogin again after 1000 ms. The stored guest identity is
     * cleared first when the error code is 32 or 30. The cycle continues until guestRetryCount
     * reaches 0, when onGuestLogin shows its toast instead.
     */
    private void scheduleGuestRetry()
    {
        applyNightMode(true);
        setControlsEnabled(false);
        if (currentLogin != null)
        {
            int status = currentLogin.getErrorCode();
            if (32 == status || 30 == status)
            {
                DeviceIdentity.clearGuest();
            }
            // currentLogin is cleared so nothing handles results for the failed handler while the
            // retry is waiting.
            currentLogin = null;
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    onGuestLogin();
                }
            }, 1000L);
        }
    }

    // 启动普通登录
    public static void launch(Context context, EntranceType requestPosition, boolean isGuest)
    {
        // Starts the login screen without a listener. A finishing activity or a null context
        // starts nothing, and null fails the instanceof test, so the checks are safe in this
        // order. SINGLE_TOP reuses an instance already at the top of the stack.
        if (context instanceof Activity)
        {
            // 防止activity已经finish掉，然后重新启动activity
            if (((Activity) context).isFinishing())
                return;
        }
        if (context == null)
            return;

        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != requestPosition)
        {
            intent.putExtra("request_position", requestPosition.toString());
        }
        intent.putExtra("guest_option", isGuest);
        context.startActivity(intent);
    }

    // 需要返回状态或者监听器的登录流程
    public static void launchWithListener(Context context, LoginFlowListener listener, int requestCode, EntranceType
            requestPosition)
    {
        // Converts the entrance to its string form, keeping null as null, and passes it to the
        // String overload.
        launchWithListener(context, listener, requestCode, null == requestPosition ? null : requestPosition.toString());
    }

    /** The same, for a position given by its string (a NormalLoginPosition's). */
    public static void launchWithListener(Context context, LoginFlowListener listener, int requestCode, String
            requestPosition)
    {
        // Guest login is always hidden on this path. A requestCode of -1 starts the screen without
        // a result, any other code needs an Activity context for startActivityForResult, and other
        // combinations only log.
        if (context instanceof Activity)
        {
            // 防止activity已经finish掉，然后重新启动activity
            if (((Activity) context).isFinishing())
                return;
        }
        if (context == null)
            return;

        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.putExtra("guest_option", false);// 不要游客登录
        if (null != requestPosition)
        {
            intent.putExtra("request_position", requestPosition);
        }
        // The listener is held in a static field until onDestroy clears it, and listenerNotified
        // keeps it to a single callback.
        externalListener = listener;
        if (-1 != requestCode && context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else if (-1 == requestCode)
            context.startActivity(intent);
        else
            LogUtils.logDebug(TAG, "启动登录页面时候,launchActivityWithListener 参数传入有错误,");
    }

    /**
     * Does nothing while the current user's id is negative. Otherwise it reports the page,
     * requests a location update, and opens the home screen with CLEAR_TOP before finishing this
     * one.
     */
    private void launchHomeScreen()
    {
        LogUtils.logVerbose("AdvertisementLog", "launchHomeScreen");
        UserInfo acct = UserManager.getInstance().getCurrentUser();
        if (acct.userId < 0)
        {
            Log.d(TAG, "launchHomeScreen:return ");
            return;
        }
        ActionReporter.reportPage(6, null);
        LocationUtils.requestLocation();
        Intent i = new Intent(this, NavibarHomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    /**
     * The third-party buttons and guest link always exist. The form controls are changed only once
     * applyToolbarPadding has bound them.
     */
    private void setControlsEnabled(boolean enabled)
    {
        weChatLoginButton.setEnabled(enabled);
        qqLoginButton.setEnabled(enabled);
        weChatLoginIcon.setEnabled(enabled);
        xiaomiLoginButton.setEnabled(enabled);
        guestText.setEnabled(enabled);
        if (inputsReady)
        {
            loginButton.setEnabled(enabled);
            accountInput.setEnabled(enabled);
            passwordInput.setEnabled(enabled);
            forgetPasswordText.setEnabled(enabled);
        }
    }

    /**
     * Adds "startloginfrom" with the entrance to the given values. For example, "cookieRefresh"
     * gives {startloginfrom=cookieRefresh}. A null or UNKNOW entrance returns null, even when
     * extraValues were passed in.
     */
    private ContentValues withRequestPosition(ContentValues extraValues)
    {
        ContentValues result = extraValues;
        if (null != requestPosition && !EntranceType.UNKNOW.toString().equalsIgnoreCase(requestPosition))
        {
            if (null == result)
            {
                result = new ContentValues();
            }
            result.put("startloginfrom", requestPosition);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * Link span for the register hint. It draws the link in its own colour without an underline
     * and passes the tap to the wrapped listener.
     */
    class ClickSpan extends ClickableSpan
    {
        private final View.OnClickListener listener;

        public ClickSpan(View.OnClickListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(Color.parseColor("#129aee"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget)
        {
            if (null != listener)
            {
                listener.onClick(widget);
            }
        }
    }

    /**
     * Switches the Xiaomi layout to the mobile form. The lower area fades to the Xiaomi-only
     * button row, and the main area moves to the mobile login scene with fade and bounds
     * transitions. Entering the scene inflates the mobile form first, so applyToolbarPadding can
     * then find and bind its views and setupTextWatchers can attach.
     */
    public void onMobileImageViewClick(View view)
    {
        ViewGroup otherLoginArea = (ViewGroup) findViewById(R.id.other_login_area);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TransitionSet tranSet = new TransitionSet();
        tranSet.addTransition(new Fade());
        tranSet.setOrdering(0);
        tranSet.setDuration(300L);
        tranSet.setInterpolator(new AccelerateInterpolator());
        TransitionManager
                .beginDelayedTransition(otherLoginArea, tranSet);
        otherLoginArea.removeAllViews();
        inflater.inflate(R.layout.zx_other_login_xiaomi, otherLoginArea, true);

        Scene mobileScene = Scene.getSceneForLayout((ViewGroup) findViewById(R.id.main_login_area), R.layout.mobile_login_area, this);

        TransitionSet transMobileSet = new TransitionSet();
        transMobileSet.addTransition(new Fade());
        transMobileSet.addTransition(new ChangeBounds());
        transMobileSet.setOrdering(0);
        transMobileSet.setDuration(300L);
        transMobileSet.setInterpolator(new AccelerateInterpolator());
        TransitionManager.go(
                mobileScene, transMobileSet);

        applyToolbarPadding();
        setupTextWatchers();
    }

    /** The input colours follow night mode. */
    private boolean shouldUseNightModeTheme() {
        return getCurNightMode();
    }
}

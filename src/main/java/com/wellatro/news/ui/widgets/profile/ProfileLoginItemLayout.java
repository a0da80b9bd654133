/*
 * A profile login panel that offers card, WeChat, QQ, Weibo and a device-specific login icon. init
 * inflates the layout, wires every button to onClick, and decides by device check and API level
 * whether the Weibo button or the special icon is shown. onClick does nothing until a
 * LoginPresenter has been set or while a login is in progress. Otherwise it gives the presenter
 * the request position and this view, then starts the chosen login. As the LoginView, the
 * presenter calls loginStart and showProgressEnableLoginButton, and these set loginInProgress and
 * the progress bar's visibility.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AccountManager;
import unnamed.DeviceUtils;
import unnamed.LoginError;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.ServiceLocator;

public class ProfileLoginItemLayout extends YdLinearLayout implements View.OnClickListener, LoginView {
    public LoginPresenter presenter;
    public ProgressBar progressBar;
    public ImageView specialLoginIcon;
    public View weiboButton;
    public boolean loginInProgress;
    public boolean wechatPending;
    /**
     * The callback ignores the message type, so any message delivered to this handler hides the
     * progress and unlocks the buttons.
     */
    public final Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showProgressEnableLoginButton(false);
            return true;
        }
    });

    public ProfileLoginItemLayout(Context context) {
        super(context);
        init();
    }

    public ProfileLoginItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileLoginItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int state, String mobile) {
    }

    @Override
    public void handleGetMobileCaptchaFail(int state, String mobile, String error) {
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        // Login failures go to the shared AccountManager rather than being shown by this view.
        ServiceLocator.get(AccountManager.class)
                .handleLoginFailed(loginError);
    }

    @Override
    public void handleLoginFinish() {
    }

    /**
     * Every constructor calls this, so the panel is fully wired as soon as it is created.
     */
    public final void init() {
        LinearLayout.inflate(getContext(), R.layout.yd_view_profile_login, this);
        findViewById(R.id.tv_card_login).setOnClickListener(this);
        findViewById(R.id.tv_wechat_login).setOnClickListener(this);
        findViewById(R.id.tv_qq_login).setOnClickListener(this);
        weiboButton = findViewById(R.id.tv_weibo_login);
        specialLoginIcon = findViewById(R.id.special_login_icon);
        weiboButton.setOnClickListener(this);
        specialLoginIcon.setOnClickListener(this);
        if (DeviceUtils.isVendorLoginDevice()) {
            // Below API 29, vendor devices show the special icon in place of Weibo. From API 29
            // on, they show Weibo and hide the icon.
            if (Build.VERSION.SDK_INT < 29) {
                weiboButton.setVisibility(GONE);
                specialLoginIcon.setVisibility(VISIBLE);
                specialLoginIcon.setImageResource(R.drawable.icon_ofo_login);
            } else {
                weiboButton.setVisibility(VISIBLE);
                specialLoginIcon.setVisibility(GONE);
            }
        } else if (DeviceUtils.isAltVendorLoginDevice()) {
            // On the alternate vendor, the special icon always replaces Weibo, whatever the API
            // level.
            weiboButton.setVisibility(GONE);
            specialLoginIcon.setVisibility(VISIBLE);
            specialLoginIcon.setImageResource(R.drawable.icon_mto_logo);
        } else {
            specialLoginIcon.setVisibility(GONE);
            weiboButton.setVisibility(VISIBLE);
        }
        // All three dividers start visible. setPresenter may hide the dot splitter later.
        showExtraLoginOptions();
        // progressBar is assigned before showProgressEnableLoginButton, because that method
        // returns early while it is null.
        progressBar = findViewById(R.id.progress);
        loginInProgress = false;
        showProgressEnableLoginButton(false);
    }

    @Override
    public void loginStart() {
        showProgressEnableLoginButton(true);
    }

    @Override
    public void onClick(View view) {
        // Clicks before setPresenter are ignored. Clicks during a login are ignored too, so a
        // second login cannot start.
        if (presenter == null) {
            return;
        }
        if (loginInProgress) {
            return;
        }
        // The position and view are set on the presenter before any branch runs, although the card
        // branch goes through AccountManager instead.
        presenter.setRequestPosition(NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN.getPosition());
        presenter.setPresenterView(this);
        switch (view.getId()) {
            case R.id.tv_card_login:
                ServiceLocator.get(AccountManager.class)
                        .startLogin((Activity) getContext(), NormalLoginPosition.UNKNOW);
                break;
            case R.id.tv_wechat_login:
                // wechatPending stays true until progress is hidden, which clears it.
                wechatPending = true;
                presenter.onWeChatLogin();
                break;
            case R.id.tv_weibo_login:
                presenter.onWeiboLogin();
                break;
            case R.id.tv_qq_login:
                presenter.onQQLogin();
                break;
            case R.id.special_login_icon:
                presenter.onSpecialLogin(null);
                break;
            default:
                break;
        }
    }

    public final void showExtraLoginOptions() {
        findViewById(R.id.wechat_login_divider)
                .setVisibility(View.VISIBLE);
        findViewById(R.id.qq_login_divider)
                .setVisibility(VISIBLE);
        findViewById(R.id.login_dot_splitter)
                .setVisibility(VISIBLE);
    }

    @Override
    public void showProgressEnableLoginButton(boolean isLogin) {
        if (progressBar == null) {
            return;
        }
        loginInProgress = isLogin;
        if (isLogin) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            wechatPending = false;
            if (timeoutHandler.hasMessages(0)) {
                timeoutHandler.removeMessages(0);
            }
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        // A null presenter is ignored, so the previous presenter, if any, is kept.
        if (presenter == null) {
            return;
        }
        this.presenter = presenter;
        // The dot splitter is hidden when the presenter reports that special login is not
        // available. It is never shown again here.
        if (presenter != null && !presenter.canSpecialLogin()) {
            findViewById(R.id.login_dot_splitter)
                    .setVisibility(View.GONE);
        }
    }
}

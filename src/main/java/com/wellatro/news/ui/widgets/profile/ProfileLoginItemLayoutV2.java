/*
 * A reduced login panel that offers only the card login button. A click is ignored until a
 * presenter is set or while a login is in progress. Otherwise it sets the request position and
 * this view on the presenter, then starts login through AccountManager. The presenter drives the
 * progress bar through loginStart and showProgressEnableLoginButton, which also set the flag that
 * blocks clicks.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.LoginError;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.ServiceLocator;

public class ProfileLoginItemLayoutV2 extends YdLinearLayout implements View.OnClickListener, LoginView {
    public LoginPresenter presenter;
    public boolean loginInProgress;
    public ProgressBar progressBar;

    public ProfileLoginItemLayoutV2(Context context) {
        super(context);
        init();
    }

    public ProfileLoginItemLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileLoginItemLayoutV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Collects the single phone-state permission name into a list and returns it as a one-element
     * array.
     */
    public String[] getReadPhoneState() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_PHONE_STATE");
        return permissions.toArray(new String[permissions.size()]);
    }

    public void onPageShown() {

    }

    public void onPageHidden() {

    }

    @Override
    public void handleGetMobileCaptchaSuccess(int state, String mobile) {
    }

    @Override
    public void handleGetMobileCaptchaFail(int state, String mobile, String error) {
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        // Failures are passed to the shared AccountManager, the same as in the full panel.
        ServiceLocator.get(AccountManager.class)
                .handleLoginFailed(loginError);
    }

    @Override
    public void handleLoginFinish() {
    }

    /**
     * Every constructor calls this. progressBar is assigned first so the initial hide is not
     * skipped by the null check.
     */
    public final void init() {
        LinearLayout.inflate(getContext(), R.layout.yd_view_profile_login_v2, this);
        findViewById(R.id.tv_card_login).setOnClickListener(this);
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
        // Clicks before setPresenter, or while the progress bar is shown, do nothing.
        if (presenter == null) {
            return;
        }
        if (loginInProgress) {
            return;
        }
        presenter.setRequestPosition(NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN.getPosition());
        presenter.setPresenterView(this);
        switch (view.getId()) {
            case R.id.tv_card_login:
                launchLogin();
                break;
            default:
                break;
        }
    }

    public final void launchLogin() {
        // getContext must be an Activity, or the cast throws.
        ServiceLocator.get(AccountManager.class)
                .startLogin((Activity) getContext(), NormalLoginPosition.UNKNOW);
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
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        // A null presenter is ignored, so the previous presenter, if any, stays in place.
        if (presenter == null) {
            return;
        }
        this.presenter = presenter;
    }
}

/*
 * Shows the account's bound mobile number and third-party account, and sends taps to the screens
 * that bind or change the mobile, reset the password, manage the blacklist or clear the account.
 * onCreate wires the views in initWidget and then calls getInfo. getInfo fetches user info and, on
 * success or failure, sets the mobile label, the reset-password row and the third-party rows
 * before switching the StateLayout to content or error. The info is fetched again when an
 * AccountChangedEvent arrives on the main thread, and in onResume when a tap on the mobile row set
 * needRefreshUserInfo.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;
import com.wellatro.news.ui.settings.clearAccount.ClearAccountActivity;
import com.wellatro.news.ui.settings.clearAccount.WemediaClearAccountActivity;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountChangedEvent;
import unnamed.AccountManager;
import unnamed.LoginConfig;
import unnamed.ServiceLocator;
import unnamed.UserInfoService;

/**
 * 绑定手机页面
 */
public class BindMobileActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    private View contentContainer;
    private StateLayout stateLayout;

    //绑定手机
    private View mBindMobileLayout;
    private TextView mTxtBindMobile;

    //重置密码
    private View mResetPasswordLayout;

    //第三方账号
    private View mThirdAccountTip;
    private View mBindThirdAccountLayout;
    private TextView mBindThirdAccountName;
    private TextView mThirdAccountStatus;

    private View vBlacklist;
    private View mClearAccountLayout;

    /**
     * Set when the user leaves for a bind or change-mobile screen, so onResume fetches again on
     * return; getInfo clears it at the start of every fetch.
     */
    private boolean needRefreshUserInfo;

    /**
     * Placeholder label shown when no mobile is bound; changeBindMobileAndResetPassWordLayout also
     * compares against it to decide whether to hide the reset-password row.
     */
    private static final String BIND_MOBILE = "绑定手机号";

    private void changeBindMobileAndResetPassWordLayout(String bindMobile) {
        mTxtBindMobile.setText(bindMobile);
        // The reset-password row depends on a bound mobile, so it is hidden when the label is the
        // placeholder. For example, an account with isBindMobile true but an empty maskMobile
        // arrives here with the placeholder and loses the row.
        if (BIND_MOBILE.equalsIgnoreCase(bindMobile)) {
            mResetPasswordLayout.setVisibility(View.GONE);
        } else {
            mResetPasswordLayout.setVisibility(View.VISIBLE);
        }

    }

    private void changeThirdBind(String trdAccountInfo) {
        // Both third-party rows are hidden when there is no account text or LoginConfig hides
        // third-party accounts; otherwise the text becomes the shown account name.
        if (TextUtils.isEmpty(trdAccountInfo) || LoginConfig.isThirdAccountHidden()) {
            mThirdAccountTip.setVisibility(View.GONE);
            mBindThirdAccountLayout.setVisibility(View.GONE);
        } else {
            mThirdAccountTip.setVisibility(View.VISIBLE);
            mBindThirdAccountLayout.setVisibility(View.VISIBLE);
            mBindThirdAccountName.setText(trdAccountInfo);
        }
    }

    private void getInfo(boolean isReload) {
        stateLayout.showLoading();
        // Cleared before fetching so the next onResume does not fetch again unless a new tap on
        // the mobile row sets it.
        needRefreshUserInfo = false;
        ServiceLocator.get(UserInfoService.class).fetchUserInfo(new UserInfoService.UserInfoCallback() {
            @Override
            public void onSuccess() {
                HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
                String maskMobile = account.maskMobile;
                // Either a false bind flag or an empty masked number falls back to the
                // placeholder, so an unbound account never shows a masked number.
                if (!account.isBindMobile || TextUtils.isEmpty(maskMobile)) {
                    maskMobile = BIND_MOBILE;
                }
                changeBindMobileAndResetPassWordLayout(maskMobile);
                changeThirdBind(account.trdAccountInfo);
                stateLayout.showContent();
            }

            @Override
            public void onFailure() {
                // On failure the screen is reset as if nothing were bound: placeholder label,
                // reset row hidden, and third-party rows hidden through the null text.
                changeBindMobileAndResetPassWordLayout(BIND_MOBILE);
                changeThirdBind(null);
                stateLayout.showError();
            }
        });
    }

    private void initWidget() {
        stateLayout = (StateLayout) findViewById(R.id.state_layout);

        mBindMobileLayout = findViewById(R.id.bind_mobile_layout);
        mTxtBindMobile = (TextView) findViewById(R.id.txt_bind_mobile);
        mBindMobileLayout.setOnClickListener(this);

        mResetPasswordLayout = findViewById(R.id.reset_password_layout);
        mResetPasswordLayout.setOnClickListener(this);

        mThirdAccountTip = findViewById(R.id.thirdAccount_tip);
        mBindThirdAccountLayout = findViewById(R.id.bind_thirdAccount_layout);
        mBindThirdAccountName = (TextView) findViewById(R.id.bind_thirdAccount_name);
        mThirdAccountStatus = (TextView) findViewById(R.id.txv_thirdAccount_status);

        stateLayout.setErrorClickListener(this);
        // Registered here and unregistered in onDestroy; onEventMainThread only receives events in
        // between.
        EventBus.getDefault().register(this);

        vBlacklist = findViewById(R.id.blacklist_layout);
        vBlacklist.setOnClickListener(this);

        mClearAccountLayout = findViewById(R.id.clear_account);
        mClearAccountLayout.setOnClickListener(this);

        contentContainer = findViewById(R.id.content_container);
        contentContainer.setVisibility(View.INVISIBLE);
    }

    public static void launch(Context context) {
        // A null context or a finishing activity is ignored instead of starting the screen.
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        context.startActivity(new Intent(context, BindMobileActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The account is read again on each click, so routing uses the current bind and we-media
        // flags.
        HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
        boolean isBind = account.isBindMobile;
        boolean isWemedia = account.isWemedia();
        if (id == R.id.bind_mobile_layout) {
            needRefreshUserInfo = true;
            // Three routes: a bound we-media account with a masked number goes to
            // WeMediaChangeMobileActivity, any other bound account goes to
            // ChangeBindMobileActivity, and an unbound one goes to MobileBindActivity. A bound
            // we-media account with an empty maskMobile takes the second route.
            if (isBind && isWemedia && !TextUtils.isEmpty(account.maskMobile)) {
                WeMediaChangeMobileActivity.launch(this);
            } else if (isBind) {
                ChangeBindMobileActivity.launch(this);
            } else {
                MobileBindActivity.launch(this);
            }
        } else if (id == R.id.reset_password_layout) {
            Intent retrieveIntent = new Intent(this, MobileResetPasswordActivity.class);
            startActivity(retrieveIntent);
        } else if (id == R.id.empty_bg) {
            // Runs the fetch again, which first puts the StateLayout back into its loading state.
            getInfo(true);
        } else if (id == R.id.blacklist_layout) {
            BlackListActivity.launch(this);
        } else if (id == R.id.clear_account) {
            // We-media accounts get their own clear-account screen.
            if (isWemedia) {
                WemediaClearAccountActivity.launch(this);
            } else {
                ClearAccountActivity.launch(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_mobile_layout);
        setToolbarTitleText(getString(R.string.bind_mobile_account));
        setToolbarTitleSize(getResources().getDimensionPixelSize(R.dimen.headbar_text_size));
        initWidget();
        getInfo(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only account changes trigger a refresh; any other IBaseEvent is ignored.
        if (event instanceof AccountChangedEvent) {
            getInfo(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshUserInfo) {
            getInfo(false);
        }
    }
}

/*
 * Shows the account-security settings screen and routes its taps to phone binding, password change
 * and a web security center. On creation, and again on reloads, the preference XML is inflated,
 * three preferences are looked up and given this fragment as click listener, and login state is
 * checked. Actions that need a session either open a login screen or ask through a dialog first.
 * onActivityResult picks up the returned request codes to refresh user info and rebuild the
 * preference list.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherSource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.UserInfoFetcher;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;

import unnamed.PhoneBindHelper;

public class FragmentSettingAccountSafe extends AbsFragmentSetting implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    /**
     * Looked up by key in findPreferences, so the casts there must match the types declared in
     * setting_account_safe.
     */
    public PreferenceItem     bindPhonePreference;
    public PreferenceRightIcon changePwdPreference;
    public PreferenceRightIcon safetyCenterPreference;
    /**
     * Read on each bind-phone click: when true, bindPhone is skipped and the event is logged with
     * tg=1, otherwise tg=0.
     */
    public boolean phoneBound;
    public PhoneBindHelper phoneBindHelper;
    /**
     * Opened inside ActivityWeb after URL.appendURLParam adds the common query parameters and
     * "&pk=client_secCenter" is appended.
     */
    public static final String SAFETY_CENTER_URL = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User_SecureCenter.Index";
    /**
     * Set only when a login started with LauncherSource.AppLock returns RESULT_OK.
     */
    public       boolean appLockPending; //AppLock


    /**
     * Order matters: preferences must be inflated before findPreferences, and found before
     * listeners are bound to them.
     */
    private void initPreferences() {
        this.addPreferencesFromResource(R.xml.setting_account_safe);
        findPreferences();
        bindListeners();
        checkLoginState();
    }

    private void bindListeners() {
        bindPhonePreference.setOnPreferenceClickListener(this);
        changePwdPreference.setOnPreferenceClickListener(this);
        safetyCenterPreference.setOnPreferenceClickListener(this);
    }

    private void findPreferences() {
        bindPhonePreference = (PreferenceItem) this.findPreference(getString(R.string.setting_key_setting_bind_phone));
        changePwdPreference = (PreferenceRightIcon) this.findPreference(getString(R.string.setting_key_login_change_pwd));
        safetyCenterPreference = (PreferenceRightIcon) this.findPreference(getString(R.string.setting_key_setting_safety_center));
        // The references are taken before removal, so bindListeners can still attach to these two
        // preferences even though they no longer appear on screen.
        removePreference2(getString(R.string.setting_key_login_change_pwd));
        removePreference2(getString(R.string.setting_key_setting_safety_center));
        bindPhonePreference.setLineVisible(false);
    }

    private void reloadPreferences() {
        // Clearing first keeps a second addPreferencesFromResource from appending a duplicate set
        // of preferences.
        getPreferenceScreen().removeAll();
        initPreferences();
    }


    private void openSecurityCenter() {
        // Without a session the user is sent to login under request 28672 with ACCOUNTSAFE as
        // source, and onActivityResult reopens this method once login succeeds.
        if (!Account.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("LauncherBy", LauncherSource.ACCOUNTSAFE);
            startActivityForResult(intent, 28672);
            Util.overridePendingTransition(getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
        } else {
            Intent intent = new Intent(getActivity(), ActivityWeb.class);
            intent.putExtra("url", URL.appendURLParam(SAFETY_CENTER_URL) + "&pk=client_secCenter");
            intent.putExtra("hideRightIcon", true);
            // Request 8450 makes onActivityResult rebuild the preference list when the web page
            // returns, whatever its result.
            startActivityForResult(intent, 8450);
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void openSwitchUser() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("LauncherBy", LauncherSource.SwitchUser);
        startActivityForResult(intent, 28672);
        Util.overridePendingTransition(getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    private void fetchUserInfo() {
        UserInfoFetcher userInfoFetcher = new UserInfoFetcher();
        userInfoFetcher.setListener(new UserInfoCallback(this));
        userInfoFetcher.fetch();
    }

    /**
     * User info is fetched in both branches, including when the login-required UI has just been
     * posted.
     */
    private void checkLoginState() {
        if (!Account.getInstance().hasAccount() || !Account.getInstance().isLoggedIn()) {
            showLoginRequiredOnUi();
        }
        fetchUserInfo();
    }


    /**
     * Posting to the UI thread lets this be called from any thread; if the fragment is detached
     * and there is no activity, nothing is shown.
     */
    private void showLoginRequiredOnUi() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new LoginStateRunnable(this));
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        switch (requestCode) {
            case 8450:
                reloadPreferences();
                break;
            case 28672:
                // Results other than RESULT_OK, such as a cancelled login, leave the screen as it
                // is.
                if (resultCode == Activity.RESULT_OK) {
                    // 切换用户后重新拉取用户信息
                    fetchUserInfo();
                    if (data == null) return;
                    LauncherSource launchSource = (LauncherSource) data.getSerializableExtra("LauncherBy");
                    // The source the login screen returns picks the follow-up: ACCOUNTSAFE reopens
                    // the security center, which now goes to the web page when logged in.
                    if (launchSource == LauncherSource.ACCOUNTSAFE) {
                        openSecurityCenter();
                    }else if(launchSource == LauncherSource.AppLock){
                        appLockPending = true;
                    }
                    // The list is rebuilt only when both hasAccount and isLoggedIn hold, so a
                    // failed session keeps the current entries.
                    if (Account.getInstance().hasAccount() && Account.getInstance().isLoggedIn()) {
                        reloadPreferences();//重置按钮状态
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initPreferences, so the helper exists before any click can reach
        // onPreferenceClick.
        phoneBindHelper = new PhoneBindHelper();
        initPreferences();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (bindPhonePreference == preference) {
            ArrayMap<String, String> param = new ArrayMap<String, String>();
            param.put("tg", phoneBound ? "1" : "0");
            BEvent.event("phoBind", param);
            if (!phoneBound) {
                // 绑定手机
                phoneBindHelper.bindPhone(getActivity(), null);
            }
        } else if (changePwdPreference == preference) {
            phoneBindHelper.changePassword(getActivity(), null);
            BEvent.event("chaPas");
        } else if (safetyCenterPreference == preference) {
            openSecurityCenter();
            BEvent.event("secCenter");
        }
        // Returns false for every preference, the same value whether or not a branch above handled
        // the click.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a session the whole list is rebuilt, which also refetches user info; without one
        // only the change-password entry is removed and the separator hidden.
        if (Account.getInstance().hasAccount() && Account.getInstance().isLoggedIn()) {
            reloadPreferences();
        } else {
            removePreference2(getString(R.string.setting_key_login_change_pwd));
            bindPhonePreference.setLineVisible(false);
        }
    }

    /**
     * 在UI线程showMessage
     *
     * @param message
     */
    private void showMessageOnUi(final String message) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShowMessageRunnable(this, message));
        }
    }

    /**
     * Returns true at once when logged in; otherwise shows a login dialog and returns false, so
     * the caller must stop and rely on LoginDialogListener, which receives launcherSource, to
     * continue.
     */
    public boolean requireLogin(LauncherSource launcherSource) {

        if (Account.getInstance().isLoggedIn()) {
            return true;
        } else {
            AlertDialogController controller = new AlertDialogController();
            String title = getActivity().getString(R.string.login_tip);
            String message = getActivity().getString(R.string.app_lock_bind_phone_msg);
            controller.setListenerResult(new LoginDialogListener(this, launcherSource));
            controller.showDialog(getActivity(), message,
                    title,
                    R.array.alert_cloud_login);
            return false;
        }

    }
}

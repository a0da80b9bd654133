/*
 * Carries out the main settings list's actions for its FragmentSetting view. Pages open in three
 * ways: fragments inside ActivityContainer by name, web pages through UrlEntrance with
 * URL.appendURLParam applied, and their own activities. The remaining methods change state
 * directly: night mode through a fresh ConfigChanger, deleting the cache directory with a toast,
 * and logging out. After logout the view redraws its exit-login item so the item matches the new
 * account state. Every method that opens something goes through activity(), so it needs the view
 * attached.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.Entrance.Plugin;
import com.torbedor.iReader.Entrance.UrlEntrance;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherTarget;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.dync.FragmentLauncher;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.activity.ActivityContainer;
import com.torbedor.iReader.ui.presenter.BasePresenter;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;

/**
 * What the main settings list does: opens the pages it names, switches night mode, clears the
 * cache and signs the user out.
 */
public class SettingPresenter extends BasePresenter<FragmentSetting> {

    public SettingPresenter(FragmentSetting view) {
        super(view);
    }

    /**
     * getActivity() is null once the fragment is detached.
     */
    private Activity activity() {
        return getView().getActivity();
    }

    public void switchNightMode(boolean on) {
        new ConfigChanger().enableNightMode(on, false);
    }

    public void openAdvanceSetting() {
        SettingNavigator.openReaderSetting(activity(), null);
    }

    public void openChangePassword() {
        Intent intent = new Intent(activity(), LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_LAUNCHER_FOR, LauncherTarget.CHANGE_PWD);
        activity().startActivity(intent);
    }

    /** A page of the reader's own by its name, in the fragment shell. */
    public void openPage(String fragmentName) {
        // The fragment name is resolved by FragmentLauncher, and the result travels in the url
        // extra.
        Intent intent = new Intent(activity(), ActivityContainer.class);
        intent.putExtra("url", FragmentLauncher.loadFragment(fragmentName));
        activity().startActivity(intent);
    }

    public void openAbout() {
        openPage("AboutFragment");
    }

    public void openFont() {
        Plugin.startFont(activity(), null, 0);
    }

    public void openBackup() {
        activity().startActivity(new Intent(activity(), ActivitySettingBackup.class));
    }

    public void exitLogin() {
        Account.getInstance().logout();
        // Runs after logout so the item reflects the signed-out account.
        getView().refreshExitLoginItem();
    }

    public void openReadPreference() {
        UrlEntrance.open(activity(), URL.appendURLParam(URL.URL_READ_PREFERENCE), false);
    }

    public void openInfoEdit() {
        activity().startActivity(new Intent(activity(), ActivityUploadIcon.class));
    }

    public void clearCache() {
        FILE.delete(PATH.getCacheDir());
        APP.showToast("Cache cleared");
    }

    public void openPrivacyPolicy() {
        UrlEntrance.open(activity(), URL.appendURLParam(URL.URL_PRIVACY_POLICY), false);
    }

    public void openAgreement() {
        UrlEntrance.open(activity(), URL.appendURLParam(URL.URL_USER_AGREEMENT), false);
    }
}

/*
 * Builds the main settings list from the setting_my XML. onCreate loads the XML and creates and
 * attaches a SettingPresenter. It looks up every item by key, removes several from the screen and
 * binds listeners to all the fields. Clicks pass a gate and a quick-click check, then go to the
 * matching presenter method, compared by object identity. The night-mode switch forwards its new
 * value to the presenter. onResume rereads night mode from the general config and sets the about
 * item's divider and the exit-login item according to login state.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.preference.Preference;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginHelper;
import com.torbedor.iReader.account.Login.model.LoginStatus;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

public class FragmentSetting extends AbsFragmentSetting<SettingPresenter> implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public PreferenceRightIcon changePwdPreference;
    public Preference advanceSettingPreference;
    public PreferenceSwitch nightModeSwitch;
    public Preference fontPreference;
    public Preference backupPreference;
    public Preference exitLoginPreference;
    public PreferenceRightIcon aboutPreference;
    public Preference plugPreference;
    public Preference readPreference;
    public Preference infoEditPreference;
    public Preference cacheClearPreference;
    public Preference privacyPreference;
    public Preference agreementPreference;
    /**
     * Set true here and read only in onPreferenceClick; while false, every click is reported
     * handled but does nothing.
     */
    public boolean clickEnabled = true;

    private void findPreferences() {
        // Each field is looked up before any removal below, so it keeps its object even after that
        // item leaves the screen.
        advanceSettingPreference = findPreference(getString(R.string.setting_key_advance_setting));
        changePwdPreference = (PreferenceRightIcon) findPreference(getString(R.string.setting_key_login_change_pwd));
        plugPreference = findPreference(getString(R.string.setting_key_my_plug));
        fontPreference = findPreference(getString(R.string.setting_key_my_font));
        backupPreference = findPreference(getString(R.string.setting_key_my_shelf_backup_restore));
        aboutPreference = (PreferenceRightIcon) findPreference(getString(R.string.setting_key_my_about));
        exitLoginPreference = findPreference(getString(R.string.setting_key_setting_exit_login));
        nightModeSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_night_mode));
        readPreference = findPreference(getString(R.string.setting_key_my_read_pref));
        infoEditPreference = findPreference(getString(R.string.setting_key_my_info_edit));
        cacheClearPreference = findPreference(getString(R.string.setting_key_my_cache_clear));
        privacyPreference = findPreference(getString(R.string.setting_key_my_privacy_policy));
        agreementPreference = findPreference(getString(R.string.setting_key_my_agreement));
        removePreference2(getString(R.string.setting_key_my_plug));
        // This must run after privacyPreference and agreementPreference are assigned, because it
        // removes those objects.
        updateLoginItems();
        removePreference2(getString(R.string.setting_key_my_cache_clear));
        removePreference2(getString(R.string.setting_key_my_info_edit));
        removePreference2(getString(R.string.setting_key_login_change_pwd));
        removePreference2(getString(R.string.setting_key_setting_exit_login));
    }

    /**
     * Returns the existing preference for the key. Otherwise it creates a PreferenceCenterHoriz
     * with that title and key and appends it at the end of the screen.
     */
    public Preference findOrAddPreference2(String key, String title) {
        Preference preference = findPreference(key);
        if (preference == null) {
            preference = new PreferenceCenterHoriz(getActivity());
            preference.setTitle(title);
            preference.setKey(key);
            getPreferenceScreen().addPreference(preference);
        }
        return preference;
    }

    public void updateLoginItems() {
        if (!LoginStatus.showPolicyEntries()) {
            // These two are removed as objects from the screen, while the other items are removed
            // by key through removePreference2.
            getPreferenceScreen().removePreference(privacyPreference);
            getPreferenceScreen().removePreference(agreementPreference);
        }
    }

    public void bindClickListeners() {
        // Items already removed from the screen still get listeners here. A key missing from the
        // XML would leave its field null and throw.
        advanceSettingPreference.setOnPreferenceClickListener(this);
        plugPreference.setOnPreferenceClickListener(this);
        fontPreference.setOnPreferenceClickListener(this);
        backupPreference.setOnPreferenceClickListener(this);
        aboutPreference.setOnPreferenceClickListener(this);
        exitLoginPreference.setOnPreferenceClickListener(this);
        readPreference.setOnPreferenceClickListener(this);
        infoEditPreference.setOnPreferenceClickListener(this);
        cacheClearPreference.setOnPreferenceClickListener(this);
        privacyPreference.setOnPreferenceClickListener(this);
        agreementPreference.setOnPreferenceClickListener(this);
        nightModeSwitch.setOnPreferenceChangeListener(this);
    }

    public void refreshExitLoginItem() {
        aboutPreference.setLineVisible(false);
        removePreference2(getString(R.string.setting_key_setting_exit_login));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_my);
        // The presenter is set before attachPresenter and before any listener is bound, so every
        // handler below can use it.
        presenter = new SettingPresenter(this);
        attachPresenter(presenter);
        findPreferences();
        bindClickListeners();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean changed = true;
        // The only switch routed here is the night-mode switch, so a Boolean value is assumed.
        boolean booleanValue = (Boolean) newValue;
        if (preference == nightModeSwitch) {
            presenter.switchNightMode(booleanValue);
        }
        // changed is never altered, so the switch always keeps the new value.
        return changed;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // While clicks are disabled, or when Util.inQuickClick(200L) returns true, the click is
        // consumed without opening anything.
        if (!clickEnabled || Util.inQuickClick(200L)) {
            return true;
        }
        if (preference == advanceSettingPreference) {
            BEvent.event("readSet_0");
            presenter.openAdvanceSetting();
        } else if (preference == changePwdPreference) {
            // Changing the password needs an account that is both registered and logged in; any
            // other state starts the login flow.
            if (Account.getInstance().isRegistered() && Account.getInstance().isLogin()) {
                presenter.openChangePassword();
            } else {
                LoginHelper.startLogin(getActivity());
            }
        } else if (preference == aboutPreference) {
            BEvent.event("mu08");
            presenter.openAbout();
        } else if (preference == fontPreference) {
            BEvent.event("Typeface0");
            presenter.openFont();
        } else if (preference == backupPreference) {
            presenter.openBackup();
        } else if (preference == exitLoginPreference) {
            presenter.exitLogin();
        } else if (preference == readPreference) {
            presenter.openReadPreference();
        } else if (preference == infoEditPreference) {
            presenter.openInfoEdit();
        } else if (preference == cacheClearPreference) {
            presenter.clearCache();
        } else if (preference == privacyPreference) {
            presenter.openPrivacyPolicy();
        } else if (preference == agreementPreference) {
            presenter.openAgreement();
        }
        // Every click is reported handled, including one that matches no item.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so a night-mode change made elsewhere shows when returning.
        nightModeSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        if (!Account.getInstance().isLogin()) {
            aboutPreference.setLineVisible(false);
            removePreference2(getString(R.string.setting_key_setting_exit_login));
        } else {
            aboutPreference.setLineVisible(true);
            // If the item was removed earlier, this returns a new object, so the field and its
            // listener are reassigned.
            exitLoginPreference = findOrAddPreference2(getString(R.string.setting_key_setting_exit_login), getString(R.string.setting_exit_login));
            exitLoginPreference.setOnPreferenceClickListener(this);
        }
        removePreference2(getString(R.string.setting_key_my_restore_fee));
        removePreference2(getString(R.string.setting_key_setting_exit_login));
    }
}

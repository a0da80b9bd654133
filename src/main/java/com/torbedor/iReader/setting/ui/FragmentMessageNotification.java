/*
 * Shows three message-notification switches loaded from an XML resource and handles each toggle.
 * The receive-push switch writes through a ConfigChanger and logs a behavior event. The author
 * switch is set to the opposite state, a click event is logged, and the presenter submits setting
 * 4 as open or closed. The community switch writes through the ConfigChanger and logs a click
 * event. onResume refreshes the push and community switches from the general config. The author
 * switch is set only by applyPushValue, which also writes the static pushEnabled flag.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import unnamed.MessageNotificationPresenter;

public class FragmentMessageNotification extends AbsFragmentSetting<MessageNotificationPresenter> implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public PreferenceSwitchWithSummary recvNotificationSwitch;
    public PreferenceSwitchWithSummary authorNotificationSwitch;
    public PreferenceSwitchWithSummary communityNotificationSwitch;
    public static final String STATE_OPEN = "open";
    public static final String STATE_CLOSED = "closed";

    /**
     * Static, so it is shared by every instance. Here it starts true and is written only by
     * applyPushValue.
     */
    public static boolean pushEnabled = true;

    /**
     * Created on the first push or community change and reused after that.
     */
    public ConfigChanger update;

    public FragmentMessageNotification() {
        // The presenter is attached in the constructor, before onCreate, so it already exists when
        // a switch changes.
        attachPresenter(new MessageNotificationPresenter(this));
    }

    private void initPreferences() {
        addPreferencesFromResource(R.xml.setting_message_notification);
        findPreferences();
        // Listeners are bound after findPreferences, since the fields are null until then.
        bindChangeListeners();
    }

    private void bindChangeListeners() {
        recvNotificationSwitch.setOnPreferenceChangeListener(this);
        authorNotificationSwitch.setOnPreferenceChangeListener(this);
        communityNotificationSwitch.setOnPreferenceChangeListener(this);
    }

    private void findPreferences() {
        // The casts assume the XML declares these keys as PreferenceSwitchWithSummary. A missing
        // key leaves the field null, and bindChangeListeners then throws.
        recvNotificationSwitch = (PreferenceSwitchWithSummary) findPreference(getString(R.string.setting_key_recv_notification));
        authorNotificationSwitch = (PreferenceSwitchWithSummary) findPreference(getString(R.string.setting_key_author_notification));
        communityNotificationSwitch = (PreferenceSwitchWithSummary) findPreference(getString(R.string.setting_key_community_notification));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPreferences();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // All three switches are expected to deliver Boolean values; another type throws
        // ClassCastException.
        boolean booleanValue = (Boolean)newValue;
        if (preference == recvNotificationSwitch) {
            setPushEnabled(booleanValue);
        } else if (preference == authorNotificationSwitch) {
            onAuthorNotificationChanged(booleanValue);
        } else if (preference == communityNotificationSwitch) {
            onCommunityTipChanged(booleanValue);
        }
        // Returning true accepts the change for every preference, matched or not.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The author switch is not refreshed here; its state follows applyPushValue.
        recvNotificationSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnablePush);
        communityNotificationSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableCommunityTip);
    }

    public void applyPushValue(String pushValue) {
        // Null or empty input changes nothing. Any value other than "1" or "0" also falls through
        // the switch unchanged.
        if (StringUtil.isEmpty(pushValue)){
            return;
        }
        switch (pushValue) {
            case "1":
                pushEnabled = true;
                authorNotificationSwitch.setChecked(true);
                break;
            case "0":
                pushEnabled = false;
                authorNotificationSwitch.setChecked(false);
                break;
        }
    }

    public void setPushEnabled(boolean enabled) {
        if (update == null) update = new ConfigChanger();
        update.enablePushSwitch(enabled);
        ArrayMap<String, String> map = new ArrayMap<>();
        // Turning push off, for example, logs tg=0.
        map.put("tg", enabled ? "1" : "0");
        BEvent.event("mu0503", map);
    }

    public void onAuthorNotificationChanged(boolean enabled) {
        // The switch is set to the opposite of the requested state, while the requested value is
        // what gets logged and submitted below.
        authorNotificationSwitch.setChecked(!enabled);
        EventMapData data = new EventMapData();
        data.page_type = "news_notice";
        data.page_name = "消息通知";
        data.cli_res_type = enabled ? "open" : "close";
        data.block_name = "作者推送提醒";
        Util.clickEvent(data);
        // 4: author push setting
        presenter.submitSetting(4, enabled ? STATE_OPEN
                : STATE_CLOSED);
    }

    public void onCommunityTipChanged(boolean enabled) {
        if (update == null) update = new ConfigChanger();
        // The config change is applied before the click event is logged.
        update.enableCommunityTipSwitch(enabled);
        EventMapData data = new EventMapData();
        data.page_key = "news_notice";
        data.page_name = "消息通知";
        data.cli_res_type = enabled ? "open" : "close";
        data.block_name = "互动消息";
        Util.clickEvent(data);
    }
}

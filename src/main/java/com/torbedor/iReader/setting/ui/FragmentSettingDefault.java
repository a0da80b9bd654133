/*
 * Builds the reading-settings screen from an XML preference resource, copies the current read and
 * general config into its switches and lists, and writes each user change back through a
 * ConfigChanger while logging a behaviour event. onCreate runs findPreferences,
 * refreshPreferenceStates and bindPreferenceListeners in that order, because the later two
 * dereference the fields the first one fills. A bookshelf-recommend switch is added only when the
 * account has a user name. Its state is queried from a server on resume and posted back on stop if
 * the user changed it. Static helpers let callback objects that hold only a fragment reference
 * reach its private members, and subclasses override findPreferences to drop entries.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.TimeStampLoader;

/**
 * 阅读设置页面的预置类
 */
public class FragmentSettingDefault extends AbsReaderFragmentSetting implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Values for the "type" URL parameter built by buildRecommendUrl; only TYPE_UPDATE also adds a
     * status parameter.
     */
    public static final int TYPE_QUERY = 1;
    public static final int TYPE_UPDATE = 2;
    /**
     * Read and written only through isRequestPending and setRequestPending; no method of this
     * class changes it directly.
     */
    public boolean requestPending = false;
    /**
     * Set when the user flips the recommend switch while a network is available;
     * submitRecommendState sends an update on stop only if it is true.
     */
    public boolean recommendChanged = false;

    /**
     * Filled in findPreferences and then passed by key to removePreference2, but the field keeps
     * the object, so bindPreferenceListeners can still attach a click listener to it.
     */
    public Preference myPlugPref;

    public PreferenceSwitch animationSwitch;
    /**
     * Stays null until ensureRecommendPref creates it for a logged-in user; each recommend method
     * returns early or must not run while it is null.
     */
    public PreferenceSwitch recommendSwitch;

    // 音量键翻页
    public PreferenceSwitch volumeKeySwitch;
    // 是否开启书边
    public PreferenceSwitch realBookSwitch;
    // 是否开启双页
    public PreferenceSwitch twoPageSwitch;

    // 是否显示沉浸式通知栏
    public PreferenceSwitch immersiveSwitch;

    // 完全显示上状态栏
    public PreferenceSwitch systemBarSwitch;
    // 云同步
    public PreferenceSwitch cloudSwitch;

    // 显示顶部信息
    public PreferenceSwitch topBarSwitch;
    // 显示底部信息
    public PreferenceSwitch bottomBarSwitch;
    // 显示电量
    public PreferenceSwitch batterySwitch;

    /**
     * Created at the end of onCreate, after the listeners are bound; user changes arrive only
     * later, so every switch and list handler can use it.
     */
    public ConfigChanger configChanger;

    public PreferenceSwitch sendIdeaSwitch;
    /**
     * Their stored values are overwritten from the read config by syncReadConfigPrefs on each
     * refresh and before each click is handled.
     */
    public ListPreference screenCloseTime, readProgressMode;
    public PreferenceRightIcon autoBuyPref;

    /**
     * When false, handleClick consumes clicks without acting; onActivityResult is the only method
     * here that sets it, and it sets it back to true.
     */
    public boolean clickEnabled = true;

    // 供同包的回调类访问
    public static void refreshRecommendSwitch(FragmentSettingDefault fragment) {
        // Precondition: recommendSwitch must already exist, which ensureRecommendPref guarantees
        // only for a logged-in user.
        fragment.loadRecommendState();
    }

    public static void dismissLoadingDialog(FragmentSettingDefault fragment) {
        fragment.hideLoadingDialog();
    }

    public static boolean isRequestPending(FragmentSettingDefault fragment) {
        return fragment.requestPending;
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    public static boolean setRequestPending(FragmentSettingDefault fragment, boolean requestPending) {
        fragment.requestPending = requestPending;
        return requestPending;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_txt);
        // The order of these three calls must stay: both later calls dereference the fields filled
        // here.
        findPreferences();
        refreshPreferenceStates();
        bindPreferenceListeners();
        configChanger = new ConfigChanger();

    }

    /**
     * Each lookup is cast to the widget class declared in the XML; a key missing from the resource
     * leaves its field null.
     */
    public void findPreferences() {
        myPlugPref = findPreference(getString(R.string.setting_key_my_plug));
        immersiveSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_setting_show_immersive));
        systemBarSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_read_show_state));
        batterySwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_read_show_battery_type));
        volumeKeySwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_read_sound_key));
        animationSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_use_open_book_animation));
        cloudSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_read_cloud_sysch));
        autoBuyPref = (PreferenceRightIcon) findPreference(getString(R.string.setting_key_read_auto_buy));

        topBarSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_read_show_topbar));
        bottomBarSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_read_show_bottombar));
        realBookSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_book_bian));
        twoPageSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_cover_flower));

        sendIdeaSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_sendidea_onlyforself));

        screenCloseTime = (ListPreference) findPreference(getString(R.string.setting_key_screen_close_time));
        readProgressMode = (ListPreference) findPreference(getString(R.string.setting_key_read_progress_mode));

        removePreference2(getString(R.string.setting_key_my_plug));

    }

    public void refreshPreferenceStates() {

        immersiveSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);

        volumeKeySwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey);

        // The animation switch mirrors mDisableAnimation, so a checked switch means animation is
        // turned off, matching disableAnimation in handleSwitchChange.
        animationSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mDisableAnimation);

        sendIdeaSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableSendIdeaOnlyForself);

        systemBarSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);

        topBarSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);

        bottomBarSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);

        batterySwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);

        realBookSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableRealBook);

        twoPageSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableTwoPage);

        cloudSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud);

        syncReadConfigPrefs();

        // Summaries use the values just synced: if mCustomLightUpTime is 5, the value becomes "5"
        // and the summary becomes the entry paired with "5".
        updateListSummary(screenCloseTime, screenCloseTime.getValue());
        updateListSummary(readProgressMode, readProgressMode.getValue());

        // Both run on each refresh; ensureRecommendPref creates the recommend switch once and
        // afterwards only rebinds its listener.
        hideImmersiveIfUnsupported();
        ensureRecommendPref();

        // With the UGC switch off the send-idea entry is taken away, though sendIdeaSwitch still
        // refers to the object and keeps its listener.
        if (!PluginRely.getUGCSwitch()) {
            removePreference2(getString(R.string.setting_key_sendidea_onlyforself));
        }
    }

    /**
     * ListPreference stores values as strings, so the int config values are appended to "" before
     * being set.
     */
    private void syncReadConfigPrefs() {
        screenCloseTime.setValue(ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime + "");
        readProgressMode.setValue(ConfigMgr.getInstance().getReadConfig().mCustomReadProgressMode + "");
    }

    public void hideImmersiveIfUnsupported() {
        // Removal goes by key, so on such devices the immersive entry leaves the screen while the
        // field still holds the object.
        if (!DeviceInfor.isCanImmersive(APP.getAppContext())) {
            removePreferenceByKey(R.string.setting_key_setting_show_immersive);
        }
    }

    public void bindPreferenceListeners() {
        // immersiveSwitch is the only entry null-checked here; every other field must have been
        // found by findPreferences.
        if (immersiveSwitch != null) {
            immersiveSwitch.setOnPreferenceChangeListener(this);
        }

        myPlugPref.setOnPreferenceClickListener(this);
        volumeKeySwitch.setOnPreferenceChangeListener(this);

        animationSwitch.setOnPreferenceChangeListener(this);
        sendIdeaSwitch.setOnPreferenceChangeListener(this);
        systemBarSwitch.setOnPreferenceChangeListener(this);
        topBarSwitch.setOnPreferenceChangeListener(this);
        bottomBarSwitch.setOnPreferenceChangeListener(this);
        batterySwitch.setOnPreferenceChangeListener(this);
        realBookSwitch.setOnPreferenceChangeListener(this);
        twoPageSwitch.setOnPreferenceChangeListener(this);
        autoBuyPref.setOnPreferenceClickListener(this);
        cloudSwitch.setOnPreferenceChangeListener(this);
        screenCloseTime.setOnPreferenceChangeListener(this);
        // The two lists take both listeners: the click runs syncReadConfigPrefs to align the
        // stored value with config, and the change applies the picked value.
        screenCloseTime.setOnPreferenceClickListener(this);
        readProgressMode.setOnPreferenceChangeListener(this);
        readProgressMode.setOnPreferenceClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 28672, a non-OK or data-less result only re-enables clicks; every other
        // result refreshes all entries from config.
        if (requestCode == 28672) {
            // 该请求未成功返回时只恢复点击，不刷新设置项
            if (resultCode != Activity.RESULT_OK || data == null) {
                clickEnabled = true;
                return;
            }
        }
        refreshPreferenceStates();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Unknown preference types return false, which tells the framework to reject the new
        // value.
        if (preference instanceof ListPreference) {
            return handleListChange(preference, newValue);
        } else if (preference instanceof SwitchPreference) {
            return handleSwitchChange(preference, newValue);
        }
        return false;
    }

    /**
     * SwitchPreference delivers a Boolean. Most branches log an event with "tg" set to "1" or "0",
     * apply the value through configChanger and set a content description. It always returns true,
     * so the switch always keeps the user's new state.
     */
    public boolean handleSwitchChange(Preference preference, Object newValue) {
        boolean value = (boolean) newValue;
        if (immersiveSwitch == preference) {
            // 打开全屏开关
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("full_screen", map);
            configChanger.enableShowImmersive(value);
            Util.setContentDesc(preference, value ? "full_screen/on" : "full_screen/off");
            // Immersive mode and the full system bar exclude each other: turning one on clears the
            // other in the switch and in config, while turning one off leaves the other untouched.
            if (value) {
                systemBarSwitch.setChecked(false);
                configChanger.enableShowSysBar(false);
                Util.setContentDesc(systemBarSwitch, "show_system_bar/off");
            }
        } else if (volumeKeySwitch == preference) {
            // 打开音量键
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("volPageTurn", map);

            Util.setContentDesc(preference, value ? "volume_key_turn_page/on" : "volume_key_turn_page/off");
            configChanger.enableVolumeKey(value);
        } else if (systemBarSwitch == preference) {
            // 完全显示上状态栏
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("systemState", map);
            configChanger.enableShowSysBar(value);
            Util.setContentDesc(preference, value ? "show_system_bar/on" : "show_system_bar/off");
            if (value) {
                if (immersiveSwitch != null) {
                    immersiveSwitch.setChecked(false);
                    Util.setContentDesc(immersiveSwitch, "full_screen/off");
                }

                configChanger.enableShowImmersive(false);
            }
        } else if (topBarSwitch == preference) {
            // 阅读界面上方显示信息
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("mu050808", map);
            configChanger.enableShowTopInfoBar(value);

            Util.setContentDesc(preference, value ? "show_top_bar/on" : "show_top_bar/off");
        } else if (bottomBarSwitch == preference) {
            // 阅读界面下方显示信息
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("mu050809", map);
            configChanger.enableShowBottomInfoBar(value);
            Util.setContentDesc(preference, value ? "show_bottom_bar/on" : "show_bottom_bar/off");
        } else if (batterySwitch == preference) {
            // 显示电量
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("mu_ShowBattery", map);
            configChanger.enableShowBatteryNumber(value);
            Util.setContentDesc(preference, value ? "show_battery_number/on" : "show_battery_number/off");
        } else if (realBookSwitch == preference) {
            // 书边
            configChanger.enableGlobalRealBook(value);
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("mu050806", map);
            Util.setContentDesc(preference, value ? "real_book_edge/on" : "real_book_edge/off");
        } else if (twoPageSwitch == preference) {
            // 双页
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("hScreenTurning", map);
            configChanger.enableTwoPage(value);
            Util.setContentDesc(preference, value ? "enable_two_page/on" : "enable_two_page/off");
        } else if (cloudSwitch == preference) {
            // 自动同步
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("synProgress", map);
            configChanger.enableCloud(value);
            Util.setContentDesc(preference, value ? "auto_cloud/on" : "auto_cloud/off");
        } else if (animationSwitch == preference) {
            // 打开动画
            configChanger.disableAnimation(value);
            Util.setContentDesc(preference, value ? "disable_animation/on" : "disable_animation/off");
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", value ? "1" : "0");
            BEvent.event("mu_animationEffect", map);
        } else if (sendIdeaSwitch == preference) {
            // Writes straight to the read config, with no event and no ConfigChanger call.
            ConfigMgr.getInstance().getReadConfig().changeSendIdeaOnlyForself(value);
        } else if (recommendSwitch == preference) {
            // A net type of -1 counts as offline; the reset runnable is posted, so it runs after
            // this method has returned true and the switch has taken the new value.
            if (Device.getNetType() == -1) {
                APP.showToast("推荐书籍状态设置失败，请检查网络后重试");
                IreaderApplication.getInstance().getHandler().post(new RecommendSwitchResetRunnable(this, value));
            } else {
                // 推荐书籍
                recommendChanged = true;
                EventMapData mapData = new EventMapData();
                mapData.page_type = "setting_reading";
                mapData.page_name = "阅读设置页";
                mapData.cli_res_type = value ? "book_open" : "book_close";
                mapData.cli_res_name = value ? "打开书架推荐" : "关闭书架推荐";
                Util.clickEvent(mapData);
            }

        }

        return true;
    }

    /**
     * The key is matched against resource strings and each value is parsed with Integer.parseInt,
     * so every entry value must be a numeric string. The sleep and progress-style keys have no
     * field or listener set up in this class.
     */
    public boolean handleListChange(Preference preference, Object newValue) {
        String value = (String) newValue;
        if (APP.getString(R.string.setting_key_screen_close_time).equals(preference.getKey())) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("set", value);
            BEvent.event("ScreenOffTime", map);
            configChanger.customLightUpTimeTo(Integer.parseInt(value));
        } else if (APP.getString(R.string.setting_key_title_sleep).equals(preference.getKey())) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("set", value);
            BEvent.event("breakTips_mode", map);
            configChanger.restMindTimeTo(Integer.parseInt(value));
        } else if (APP.getString(R.string.setting_key_read_progress_show_type).equals(preference.getKey())) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("set", newValue + "");
            BEvent.event("proForm", map);
            configChanger.restReadProgStyleTo(Integer.parseInt(value));
        } else if (APP.getString(R.string.setting_key_read_progress_mode).equals(preference.getKey())) {
            configChanger.restReadProgressModeTo(Integer.parseInt(value));
        }
        // Runs for every list, including keys that match none of the branches above.
        updateListSummary((ListPreference) preference, (String) newValue);
        return true;
    }

    /**
     * newValue must be one of the list's entry values: with values {"1","2"} and entries
     * {"A","B"}, "2" gives index 1 and the summary "B".
     */
    public void updateListSummary(ListPreference listPref, String newValue) {
        int index = listPref.findIndexOfValue(newValue);
        listPref.setSummary(listPref.getEntries()[index]);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Runs on every click, including auto-buy, so the two lists' stored values match config
        // before handleClick acts.
        syncReadConfigPrefs();
        return handleClick(preference);
    }

    public boolean handleClick(Preference preference) {
        // Returns true even while disabled, so the click counts as handled and does nothing.
        if (!clickEnabled) {
            return true;
        }
        if (autoBuyPref == preference) {
            openAutoBuyActivity();
        } else if (readProgressMode == preference) {
            BehaviorCollector.reportClick("read_speed", "进度显示范围", "", "");
        }
        return true;
    }

    private void openAutoBuyActivity() {
        // The slide animation is applied right after startActivity so it covers this transition.
        startActivity(new Intent(getActivity(), ActivitySettingAutoBuy.class));
        Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public void removePreferenceByKey(int resId) {
        Preference preference = findPreference(getString(resId));
        // A key that is not on the screen is ignored, so removing the same key twice is harmless.
        if (preference != null)
            getPreferenceScreen().removePreference(preference);
    }

    /**
     * The preference is appended at the end of the screen and gets its listener after being added;
     * the caller owns the returned object.
     */
    public PreferenceSwitch addSwitchPreference(String key, String title,
                                                Preference.OnPreferenceChangeListener listener) {
        PreferenceSwitch preference = new PreferenceSwitch(getActivity());
        preference.setKey(key);
        preference.updateTitle(title);
        getPreferenceScreen().addPreference(preference);
        preference.setOnPreferenceChangeListener(listener);
        return preference;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh must come first: it runs ensureRecommendPref, which may create the switch that
        // requestRecommendState checks for null.
        refreshPreferenceStates();
        requestRecommendState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // An update is sent on stop instead of on each toggle, so flipping the switch several
        // times sends at most one request.
        submitRecommendState();
    }

    private void requestRecommendState() {
        if (recommendSwitch == null) {
            return;
        }

        // The loading dialog is shown before the request; dismissLoadingDialog is the exposed way
        // for the query callback to close it.
        showLoadingDialog();

        TimeStampLoader loader = new TimeStampLoader();
        loader.setListener(new RecommendStateQueryListener(this));
        // The status argument of -1 never reaches the URL, because only TYPE_UPDATE appends
        // status.
        loader.load(buildRecommendUrl(TYPE_QUERY, -1));
    }

    private void submitRecommendState() {
        // Nothing is sent for a logged-out user or when the switch was not changed since the
        // fragment was created.
        if (recommendSwitch == null || !recommendChanged) {
            return;
        }

        if (Device.getNetType() == -1) {
            APP.showToast("推荐书籍状态设置失败，请检查网络后重试");
        } else {
            TimeStampLoader loader = new TimeStampLoader();
            // Encoded as 1 or 0, the same encoding loadRecommendState reads from
            // "sp_bkshelf_recommend".
            int value = recommendSwitch.isChecked() ? 1 : 0;
            loader.setListener(new RecommendStateUpdateListener(this, value));
            loader.load(buildRecommendUrl(TYPE_UPDATE, value));
        }
    }

    private void loadRecommendState() {
        // Defaults to 1, so the switch shows recommendations as on when nothing has been stored.
        int value = SPHelper.getInstance().getInt("sp_bkshelf_recommend", 1);
        recommendSwitch.setChecked(value == 1);
    }

    /**
     * For example TYPE_UPDATE with status 0 gives the base URL plus "?type=2&status=0", while
     * TYPE_QUERY gives "?type=1"; URL.appendURLParam then adds its own parameters.
     */
    private String buildRecommendUrl(int type, int status) {
        StringBuilder builder = new StringBuilder(URL.URL_BKSHELF_RECOMMEND_STATE);
        builder.append("?");
        builder.append("type=").append(type);
        if (type == TYPE_UPDATE) {
            builder.append("&").append("status=").append(status);
        }

        String url = URL.appendURLParam(builder.toString());
        return url;
    }

    private void showLoadingDialog() {
        APP.showProgressDialog("加载中");
    }

    private void hideLoadingDialog() {
        APP.hideProgressDialog();
    }

    private void ensureRecommendPref() {
        // With an empty user name no switch is created, and recommendSwitch stays null.
        if (!TextUtils.isEmpty(Account.getInstance().getUserName())) {
            if (recommendSwitch == null) {
                recommendSwitch = new PreferenceSwitch(getActivity());
                recommendSwitch.updateTitle(getString(R.string.setting_bookshelf_recommend));
                recommendSwitch.setKey(getString(R.string.setting_key_setting_bookshelf_recommend));
                getPreferenceScreen().addPreference(recommendSwitch);
            }
            recommendSwitch.setOnPreferenceChangeListener(this);
        }
    }

}

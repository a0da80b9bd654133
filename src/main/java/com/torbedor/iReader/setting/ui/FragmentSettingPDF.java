/*
 * Reuses the default reading settings for PDF books and hides the entries that do not apply after
 * the base class has looked them all up. The removed entries stay referenced by their fields, so
 * the base refresh and listener binding still work on the detached objects.
 */
package com.torbedor.iReader.setting.ui;

import com.chaozh.iReaderFree.R;

/**
 * 阅读设置中针对pdf书籍的设置项
 */
public class FragmentSettingPDF extends FragmentSettingDefault{


    @Override
    public void findPreferences() {
        // The base lookup must run first so every field is filled before entries are removed from
        // the screen.
        super.findPreferences();
        removePreferenceByKey(R.string.setting_key_use_open_book_animation);
        removePreferenceByKey(R.string.setting_key_read_cloud_sysch);
        removePreferenceByKey(R.string.setting_key_read_show_topbar);
        removePreferenceByKey(R.string.setting_key_read_show_bottombar);
        removePreferenceByKey(R.string.setting_key_book_bian);
        removePreferenceByKey(R.string.setting_key_cover_flower);
        removePreferenceByKey(R.string.setting_key_sendidea_onlyforself);
        removePreferenceByKey(R.string.setting_key_read_progress_show_type);
        removePreferenceByKey(R.string.setting_key_read_show_battery_type);
        // The system-bar switch stays on screen, with its line turned off.
        systemBarSwitch.setLineVisible(false);
        removePreferenceByKey(R.string.setting_key_group_show2);
        removePreferenceByKey(R.string.setting_key_group_show3);
        removePreferenceByKey(R.string.setting_key_setting_show_immersive);
    }
}

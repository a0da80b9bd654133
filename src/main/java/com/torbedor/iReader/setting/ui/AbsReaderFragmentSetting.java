package com.torbedor.iReader.setting.ui;

import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

/**
 * Base of the reading settings pages: a preference page of the reader's settings.
 */
public class AbsReaderFragmentSetting extends PreferenceFragment {

    /** Takes the preference with the key off the page (wherever it is in the page's groups). */
    public void removePreference2(String key) {
        Preference pref = findPreference(key);
        if (pref != null) {
            removeFrom(getPreferenceScreen(), pref);
        }
    }

    private static boolean removeFrom(PreferenceGroup group, Preference pref) {
        if (group.removePreference(pref)) {
            return true;
        }
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            if (group.getPreference(i) instanceof PreferenceGroup
                    && removeFrom((PreferenceGroup) group.getPreference(i), pref)) {
                return true;
            }
        }
        return false;
    }
}

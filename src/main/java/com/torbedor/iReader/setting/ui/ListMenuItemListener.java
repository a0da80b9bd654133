/*
 * Runs when an entry in a list setting's context menu is tapped. The tag's index picks a value
 * from the preference's entry values. The value is stored only when no change listener is set or
 * the listener accepts it.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

/** A choice in a list setting's menu: the setting takes the chosen entry's value. */
public class ListMenuItemListener implements ListenerSlideText {
    private final PreferenceListRightIcon preference;
    private final ZYContextMenu menu;

    public ListMenuItemListener(PreferenceListRightIcon preference, ZYContextMenu menu) {
        this.preference = preference;
        this.menu = menu;
    }

    @Override
    public void onClick(Object tag) {
        // The tag must be an Aliquot, whose mAliquotId is the entry's position.
        int index = ((Aliquot) tag).mAliquotId;
        CharSequence[] values = preference.getEntryValues();
        // An out-of-range index, such as 5 with three values, is dropped.
        if (index >= 0 && index < values.length) {
            String value = values[index].toString();
            // A listener returning false vetoes setValue, as Android preferences do.
            if (preference.getOnPreferenceChangeListener() == null
                    || preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
                preference.setValue(value);
            }
        }
    }
}

/*
 * Callback told which ReadConfigItem changed, along with an int status.
 */
package com.torbedor.iReader.ui.extension.view.listener;

import com.torbedor.iReader.read.Config.ReadConfigItem;

public interface SettingChangeListener {

    void onSettingChanged(ReadConfigItem item, int status);

}

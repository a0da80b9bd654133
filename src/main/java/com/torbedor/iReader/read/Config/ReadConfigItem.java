package com.torbedor.iReader.read.Config;

/**
 * A reading setting, as a setting change (SettingChangeListener) names it.
 */
public class ReadConfigItem {
}

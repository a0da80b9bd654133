package com.torbedor.iReader.setting.ui;

public class SettingLauncher {
}

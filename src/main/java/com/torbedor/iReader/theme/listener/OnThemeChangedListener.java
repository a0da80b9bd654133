/*
 * Callback told whether night mode is on after a theme change.
 */
package com.torbedor.iReader.theme.listener;

public interface OnThemeChangedListener {

    void onThemeChanged(boolean isNightMode);

}

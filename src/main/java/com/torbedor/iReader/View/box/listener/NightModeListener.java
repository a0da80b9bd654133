package com.torbedor.iReader.View.box.listener;

/**
 * A view that changes with night mode.
 */
public interface NightModeListener {
    void setNightMode(boolean isNightMode);
}

package com.torbedor.iReader.View.box.listener;

/**
 * A view that changes with night mode.
 */
public interface NightModeListener {
    void setNightMode(boolean isNightMode);

    /** The main screen switches between the shelf and the online store (true); listeners tied to one of them override this. */
    default void changeWindow(boolean toOnline) {
    }
}

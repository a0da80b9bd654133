package com.torbedor.iReader.ui.window;

/**
 * Told of brightness changes in the brightness window.
 */
public interface ListenerBright {
    void onChangeBright(int progress);

    /** The system brightness was switched on or off. */
    void onSwitchSys(boolean enableSys);
}

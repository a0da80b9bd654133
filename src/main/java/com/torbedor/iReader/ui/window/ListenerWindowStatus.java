package com.torbedor.iReader.ui.window;

/**
 * Told when a window has opened or closed.
 */
public interface ListenerWindowStatus {

    void onOpened(int id);

    void onClosed(int id);
}

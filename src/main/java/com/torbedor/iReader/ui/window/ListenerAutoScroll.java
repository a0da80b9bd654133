/*
 * Callbacks for auto-scroll speed changes (old and new speed) and pause state.
 */
package com.torbedor.iReader.ui.window;

public interface ListenerAutoScroll {

    void changeSpeed(int lastSpeed, int currentSpeed);

    void changeScrollStatus(boolean isPause);

}

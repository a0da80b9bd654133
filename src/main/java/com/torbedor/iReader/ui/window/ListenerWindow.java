/*
 * Callbacks for a window id opening or closing, each also given an AbsWindow.
 */
package com.torbedor.iReader.ui.window;

/**
 * 页面监听
 */
public interface ListenerWindow {

    void onOpen(int id, AbsWindow last);

    void onClose(int id, AbsWindow last);
}

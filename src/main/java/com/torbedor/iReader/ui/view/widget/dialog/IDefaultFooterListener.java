/*
 * Callback for footer events identified by an int code with an untyped payload; the constants
 * define one cancel event code and three button codes.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

public interface IDefaultFooterListener {
    public static final int EVENT_CANCEL = 1;
    public static final int BUTTON_YES = 11;
    public static final int BUTTON_CANCEL = 12;
    public static final int BUTTON_Neutral = 13;
    void onEvent(int what, Object msg);
}

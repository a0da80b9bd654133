/*
 * Callback that forwards a window focus change with the new focus state.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

public interface OnZYCommonListener {

    void onWindowFocusChanged(boolean hasFocus);

}

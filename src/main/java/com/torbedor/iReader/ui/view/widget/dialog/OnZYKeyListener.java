/*
 * Key event callback that takes a ZYDialog and returns a boolean.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.KeyEvent;

public interface OnZYKeyListener {
    boolean onKeyCallback(ZYDialog ui, int keyCode, KeyEvent event);
}

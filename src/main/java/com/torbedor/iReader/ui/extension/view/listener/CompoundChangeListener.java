package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

/**
 * A button of a button group was pressed: the button, its item value and its index.
 */
public interface CompoundChangeListener {
    void onCheckedChanged(View view, Object value, int index);
}

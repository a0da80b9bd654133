/*
 * Click callback that receives both the ZYDialog and the clicked view.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.View;

public interface OnZYClickListener {
    public void onClick(ZYDialog ui, View v);
}

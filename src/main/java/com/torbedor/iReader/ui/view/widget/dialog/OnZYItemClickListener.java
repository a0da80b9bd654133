/*
 * Adapter item click callback that also receives a ZYDialog.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnZYItemClickListener {
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id);
}

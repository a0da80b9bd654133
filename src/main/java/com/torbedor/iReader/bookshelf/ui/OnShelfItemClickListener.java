/*
 * Click callback for shelf items, with constants for the normal (0) and edit (1) modes.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public interface OnShelfItemClickListener
{

    int MODE_NORMAL = 0;
    int MODE_EDIT = 1;

    void onItemClick(View view, int position);
}

/*
 * Callbacks for a click and a long click on a menu item, given the item's data and its view.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

public interface IWindowMenu {

    void onClickItem(MenuItem data, View view);

    void onLongClickItem(MenuItem data, View view);

}

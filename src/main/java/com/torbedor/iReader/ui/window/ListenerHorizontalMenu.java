package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/** A horizontal menu's item was tapped. */
public interface ListenerHorizontalMenu {
    void onHorizontalMenu(MenuItem item);
}

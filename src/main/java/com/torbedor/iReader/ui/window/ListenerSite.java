package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/** A site of the site list was tapped. */
public interface ListenerSite {
    void onSite(MenuItem item);
}

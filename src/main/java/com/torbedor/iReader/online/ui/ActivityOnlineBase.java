package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * Base of the activities that show one online page in a {@link CustomWebView}.
 */
public class ActivityOnlineBase extends ActivityBase {

    public CustomWebView webView;

    /** Loads the page a little later; pages that need it override this. */
    public void scheduleDelayedLoad() {
    }
}

package com.torbedor.iReader.app;

import android.content.Context;

/**
 * The reader's app-wide helpers. Only getAppContext so far (reached from com.torbedor.aac).
 */
public class APP {
    public static Context getAppContext() {
        return IreaderApplication.getInstance();
    }
}

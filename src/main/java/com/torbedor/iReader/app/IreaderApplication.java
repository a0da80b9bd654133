package com.torbedor.iReader.app;

import android.app.Application;

/**
 * The reader's own Application object; IreaderApi attaches the host's context to it and calls
 * its onCreate. Only getInstance so far (reached from com.torbedor.aac).
 */
public class IreaderApplication extends Application {
    private static IreaderApplication sInstance;

    public static synchronized IreaderApplication getInstance() {
        if (sInstance == null) {
            sInstance = new IreaderApplication();
        }
        return sInstance;
    }
}

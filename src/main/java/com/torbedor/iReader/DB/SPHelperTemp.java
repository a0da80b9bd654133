package com.torbedor.iReader.DB;

/**
 * Short-lived flags and counters, kept apart from {@link SPHelper} in a file of their own.
 */
public class SPHelperTemp extends SPHelper {

    private static SPHelperTemp sInstance;

    private SPHelperTemp() {
        super("com.torbedor.iReader_temp");
    }

    public static synchronized SPHelperTemp getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelperTemp();
        }
        return sInstance;
    }
}

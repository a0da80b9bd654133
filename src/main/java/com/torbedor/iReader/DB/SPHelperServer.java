package com.torbedor.iReader.DB;

/**
 * Settings handed down by the server, kept in a file of their own.
 */
public class SPHelperServer extends SPHelper {

    private static SPHelperServer sInstance;

    private SPHelperServer() {
        super("com.torbedor.iReader_server");
    }

    public static synchronized SPHelperServer getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelperServer();
        }
        return sInstance;
    }
}

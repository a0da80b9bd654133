/*
 * Keeps the SDK's application context and its client type, version and secret in static fields set
 * by init. Every getter returns null until init has run, and a later init call replaces all four
 * values.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import android.content.Context;

/**
 * The SDK's settings, given once by the host app in Application.onCreate().
 */
public class ParseUrl {

    private static Context appContext;
    private static String clientType;
    private static String clientVersion;
    private static String clientSecret;

    /**
     * Stores the arguments as given, without checks, so a null passed here is read back by the
     * getter.
     */
    public static void init(Context appContext, String clientType, String clientVersion,
            String clientSecret) {
        ParseUrl.appContext = appContext;
        ParseUrl.clientType = clientType;
        ParseUrl.clientVersion = clientVersion;
        ParseUrl.clientSecret = clientSecret;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getClientType() {
        return clientType;
    }

    public static String getClientVersion() {
        return clientVersion;
    }

    public static String getClientSecret() {
        return clientSecret;
    }
}

package com.torbedor.iReader.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Addresses that were redirected: the original address and the one it was routed to. A route is
 * used once and then removed.
 */
public class RouteMatching {
    private static final Map<String, String> sRoutes = new HashMap<String, String>();

    public static synchronized void addRoute(String originalUrl, String realUrl) {
        sRoutes.put(originalUrl, realUrl);
    }

    public static synchronized boolean hasRoute(String originalUrl) {
        return sRoutes.containsKey(originalUrl);
    }

    public static synchronized String getRoute(String originalUrl) {
        return sRoutes.get(originalUrl);
    }

    public static synchronized void removeRoute(String originalUrl) {
        sRoutes.remove(originalUrl);
    }
}

// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.core;

/** Result codes of AMap searches. */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}

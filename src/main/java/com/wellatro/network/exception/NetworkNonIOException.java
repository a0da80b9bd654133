/*
 * A NetworkException subtype for failures that are not IO errors. It adds no state, and the
 * constructor forwards every argument unchanged to the superclass.
 */
package com.wellatro.network.exception;

import com.wellatro.network.intercepter.PersistentRequestData;

import java.net.URL;

/**
 * 网络异常，非IO异常
 */
public class NetworkNonIOException extends NetworkException {

    public NetworkNonIOException(int rc, int errorCode, Throwable throwable, URL url, String requestMethod, String ip, String cdnServer, String remoteCache, long startTime, long endTime, PersistentRequestData persistentRequestData) {
        super(rc, errorCode, throwable, url, requestMethod, ip, cdnServer, remoteCache, startTime, endTime, persistentRequestData);
    }

}

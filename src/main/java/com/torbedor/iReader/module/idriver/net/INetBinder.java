/*
 * Declares the network binder. The POST, byte-array, string and file requests each take an
 * IHttpListener and return an int, and cancelHttpChannel takes an int. It also has helpers for URL
 * parameters and signing.
 */
package com.torbedor.iReader.module.idriver.net;

import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.reject.VersionCode;

import java.util.Map;

public interface INetBinder extends IBinder {

    int onPost(String url, Map<String, String> paramsMap, IHttpListener mListener);

    int getUrlByteArray(String URL, byte[] param, IHttpListener mListener);

    int getUrlString(String Url, byte[] param, int id, IHttpListener mListener);

    int getUrlFile(String URL, String fileName, IHttpListener mListener);

    String appendURLParamNoSign(String Url);

    void cancelHttpChannel(int i);

    /**
     * Overloads getUrlString to take a raw Map instead of a byte array and an id.
     */
    @VersionCode(790)
    int getUrlString(String URL, Map userInfo, IHttpListener mListener);

    String getPhpBaseUrl();

    void addSignParam(Map<String, String> params);
}

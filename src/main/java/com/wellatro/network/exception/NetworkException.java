/*
 * IO exception identified by an error code whose message is looked up in ErrorMessages. The long
 * constructor adds the HTTP status, the URL object, the host given by the caller, the host taken
 * from the URL, a trimmed request path, the API name, method, length, elapsed time and a
 * PersistentRequestData snapshot of the request.
 */
package com.wellatro.network.exception;

import com.wellatro.network.intercepter.PersistentRequestData;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import unnamed.ErrorMessages;

public class NetworkException extends IOException {

    public int errorCode;
    public int httpCode;
    public URL fullUrl;
    public String domainHost;
    public String domainIp;
    public String requestPath;
    public String apiName;
    public String method;
    public long contentLength;
    public long consumedTime;
    public PersistentRequestData persistentRequestData;

    /**
     * The first "/segment/" is cut from the path, so "/api/feed" becomes "feed", while "feed"
     * alone stays unchanged because it has no match.
     */
    private static final String PARAM = "(/[a-zA-Z0-9]*/)";
    private static final Pattern REQUEST_URL_PARTEN = Pattern.compile(PARAM);

    /**
     * With this constructor httpCode, contentLength and consumedTime stay zero and every reference
     * field stays null.
     */
    public NetworkException(int errorCode, Throwable cause) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
    }

    public NetworkException(int errorCode, int httpCode, Throwable cause, URL fullUrl, String host, String apiName, String path, String method, long contentLength, long consumedTime,
                            PersistentRequestData persistentRequestData) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
        this.httpCode = httpCode;
        this.fullUrl = fullUrl;
        this.domainHost = host;
        // domainIp is read from the URL itself and can differ from the host argument kept in
        // domainHost.
        this.domainIp = fullUrl.getHost();
        this.requestPath = getRequestPath(path);
        this.apiName = apiName;
        this.method = method;
        this.contentLength = contentLength;
        this.consumedTime = consumedTime;
        this.persistentRequestData = persistentRequestData;
    }

    private String getRequestPath(String path) {
        return REQUEST_URL_PARTEN.matcher(path).replaceFirst("");
    }
}

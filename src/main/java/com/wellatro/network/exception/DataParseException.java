/*
 * Checked IO exception identified by an error code, with its message looked up from that code in
 * ErrorMessages. The long constructor also records the full URL as text, its host, a trimmed
 * request path, the API name, the method, the content length and the time consumed.
 */
package com.wellatro.network.exception;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import unnamed.ErrorMessages;

public class DataParseException extends IOException {

    public int errorCode;
    public String fullUrl;
    public String domainIp;
    public String apiName;
    public String method;
    public long contentLength;
    public long consumedTime;
    public String requestPath;

    /**
     * Matches a slash, any run of ASCII letters and digits, then a slash. replaceFirst removes
     * only the first such segment, so "/v1/news/list" becomes "news/list", and an empty "//" also
     * counts as a match.
     */
    private static final String PARAM = "(/[a-zA-Z0-9]*/)";
    private static final Pattern REQUEST_URL_PARTEN = Pattern.compile(PARAM);

    public DataParseException(int errorCode, Throwable cause) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
    }

    public DataParseException(int errorCode, Throwable cause, URL fullUrl, String apiName, String path, String method,
                              long contentLength, long consumedTime) {
        // Only this constructor fills the request details; the two-argument one
        // leaves every string null.
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
        // fullUrl and path are both dereferenced, so neither may be null with this constructor.
        this.fullUrl = fullUrl.toString();
        this.domainIp = fullUrl.getHost();
        this.requestPath = getRequestPath(path);
        this.apiName = apiName;
        this.method = method;
        this.contentLength = contentLength;
        this.consumedTime = consumedTime;
    }

    private String getRequestPath(String path) {
        return REQUEST_URL_PARTEN.matcher(path).replaceFirst("");
    }
}

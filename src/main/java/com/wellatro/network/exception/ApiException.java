/*
 * Unchecked exception that carries an API error code, a status, the API name and the response
 * content, with the status message as its message text.
 */
package com.wellatro.network.exception;

public class ApiException extends RuntimeException {
    public final int errorCode;
    public final String status;
    public final String apiName;
    public final String content;

    public ApiException(int code) {
        // Every text field is empty here, and content is an empty string rather than null.
        this(code, "", "", "", "");
    }

    public ApiException(int code, String statusMessage) {
        this(code, "", statusMessage, "", "");
    }

    public ApiException(int code, String status, String statusMessage, String apiName, String content) {
        // A null status message, status or apiName becomes an empty string, but content is kept as
        // given and may stay null.
        super(statusMessage == null ? "" : statusMessage);
        this.errorCode = code;
        this.status = status == null ? "" : status;
        this.apiName = apiName == null ? "" : apiName;
        this.content = content;
    }

    @Override
    public String toString() {
        return super.toString() + " errorCode : " + errorCode + " status : " + status + "apiName : " + apiName;
    }
}

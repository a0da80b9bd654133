// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.exception;

/** What went wrong with a request: the server's error code and message, or the client-side cause. */
public class Ks3Error {
    public final int statusCode;
    public final String code;
    public final String message;

    public Ks3Error(int statusCode, String code, String message) {
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Ks3Error " + statusCode + " " + code + ": " + message;
    }
}

package com.torbedor.net;

/**
 * Http error handler
 */
public interface HttpErrorHandler {
    /**
     * The boolean reports whether the error was handled.
     */
    boolean handleError(HttpRequest request, Throwable error);
}

package com.torbedor.net;

/**
 * An HTTP request of the reader's network layer; listeners and error handlers get it as the
 * sender. No caller uses any of its members yet.
 */
public class HttpRequest {
}

/*
 * Plain mutable holder for HTTP client settings: user agent, cookie, and connect and read
 * timeouts.
 */
package com.torbedor.net;

/**
 * Http config
 */
public class HttpConfig {
    public String userAgent;
    public String cookie;
    public int connectTimeout;
    public int readTimeout;
}

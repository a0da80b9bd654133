// Stand-in for the Weibo SDK (not served by any registry): only what this app calls.
package com.sina.weibo.sdk.exception;

/** An error from Weibo; the message may hold the server's JSON error. */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}

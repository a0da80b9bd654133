// Stand-in for the Xiaomi account OAuth SDK (not served by any registry): only what this app calls.
package com.xiaomi.account.openauth;

/** The Xiaomi account service refused the request. */
public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}

// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.auth.exception;

/** A Ximalaya sign-in error. */
public class XmlyException extends Exception {
    public XmlyException(String message) {
        super(message);
    }
}

// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.player.service;

/** Why the player failed. */
public class XmPlayerException extends Exception {
    public XmPlayerException(String message) {
        super(message);
    }
}

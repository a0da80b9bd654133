// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only what this app calls.
package com.igexin.sdk.message;

/** A pass-through message: the app's own payload. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}

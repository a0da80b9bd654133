// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry): only what this app calls.
package com.hihonor.push.sdk;

/** A message pushed to the app; data is its payload. */
public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

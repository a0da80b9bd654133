// Stand-in for the Huawei push kit (com.huawei.hms.push, not served by any registry): only what this app calls.
package com.huawei.hms.push;

/** A message pushed to the app; data is its payload. */
public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry): only what this app calls.
package com.xiaomi.mipush.sdk;

/** A message pushed to the app. */
public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}

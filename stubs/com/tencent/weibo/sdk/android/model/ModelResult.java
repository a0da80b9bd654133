// Stand-in for the Tencent Weibo SDK (not served by any registry): only what this app calls.
package com.tencent.weibo.sdk.android.model;

/** The outcome of a Tencent Weibo request. */
public class ModelResult {
    private boolean success;
    private boolean expires;

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpires() {
        return expires;
    }
}

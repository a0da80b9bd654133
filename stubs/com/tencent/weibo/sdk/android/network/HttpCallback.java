// Stand-in for the Tencent Weibo SDK (not served by any registry): only what this app calls.
package com.tencent.weibo.sdk.android.network;

/** Result of a Tencent Weibo request; the object is a ModelResult. */
public interface HttpCallback {
    void onResult(Object result);
}

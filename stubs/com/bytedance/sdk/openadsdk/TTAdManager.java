// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes ad loaders. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}

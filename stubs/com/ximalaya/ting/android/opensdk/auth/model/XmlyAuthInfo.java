// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.auth.model;

import android.content.Context;

/** The app's Ximalaya key, pack id and redirect URL. */
public class XmlyAuthInfo {
    public XmlyAuthInfo(Context context, String appKey, String packId, String redirectUrl, String appSecret) {
    }
}

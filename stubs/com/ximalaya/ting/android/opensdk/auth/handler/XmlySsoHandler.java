// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.auth.handler;

import android.app.Activity;

import com.ximalaya.ting.android.opensdk.auth.call.IXmlyAuthListener;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuthInfo;

/** Signs in to Ximalaya. No Ximalaya service is reachable here: every sign-in is cancelled. */
public class XmlySsoHandler {
    public XmlySsoHandler(Activity activity, XmlyAuthInfo authInfo) {
    }

    /** Signs in with a token the app's own server issued for its user. */
    public void authorizeByThird(String thirdUid, String thirdToken, IXmlyAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}

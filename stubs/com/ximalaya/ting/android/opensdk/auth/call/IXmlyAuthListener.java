// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.auth.call;

import android.os.Bundle;

import com.ximalaya.ting.android.opensdk.auth.exception.XmlyException;

/** Result of a Ximalaya sign-in. */
public interface IXmlyAuthListener {
    void onComplete(Bundle values);

    void onXmlyException(XmlyException e);

    void onCancel();
}

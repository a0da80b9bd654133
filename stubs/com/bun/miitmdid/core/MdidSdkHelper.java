// Stand-in for the MSA device-id SDK (com.bun.miitmdid, not served by any registry): only what this app calls.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Reads the device's advertising ids. No id service is present here: the device is not supported. */
public class MdidSdkHelper {
    /** The result code for a device that gives no ids. */
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}

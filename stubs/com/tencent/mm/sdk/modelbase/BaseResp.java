// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): only what this app calls.
package com.tencent.mm.sdk.modelbase;

/** A reply from WeChat; errCode 0 is success, -2 a cancel. */
public abstract class BaseResp {
    public int errCode;

    /** 1 for a login reply, 2 for a share reply. */
    public abstract int getType();
}

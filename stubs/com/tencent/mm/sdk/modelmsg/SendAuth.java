// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): only what this app calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Login through WeChat. */
public final class SendAuth {
    private SendAuth() {
    }

    /** The login reply: code is the authorisation code. */
    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}

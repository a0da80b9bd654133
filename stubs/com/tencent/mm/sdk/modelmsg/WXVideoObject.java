// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): only what this app calls.
package com.tencent.mm.sdk.modelmsg;

/** A video to share. */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}

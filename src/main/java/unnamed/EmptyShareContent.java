/*
 * Share content that carries nothing: every platform conversion and getter returns null, and the
 * constructor sets nothing, so the inherited type keeps its default of 0. Callers have to handle a
 * null result from any method before using it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class EmptyShareContent extends ShareInfo {
    /**
     * These public fields are only stored. No method reads them, so setting title or imageUrl
     * changes no result, and getTitle and getImageUrl still return null.
     */
    public String title = null;
    public String text = null;
    public String imageUrl = null;

    ChannelGroup channelGroup = null;

    public EmptyShareContent() {
    }

    @Override
    public Bundle toQqBundle() {
        return null;
    }

    @Override
    public Intent toYoudaoIntent() {
        return null;
    }

    @Override
    public Bundle toQzoneBundle() {
        return null;
    }

    @Override
    public Intent toMailIntent() {
        return null;
    }

    @Override
    public Intent toChooserIntent() {
        return null;
    }

    @Override
    public Intent toSmsIntent() {
        return null;
    }

    @Override
    public String getCopyText() {
        return null;
    }

    @Override
    public WXMediaMessage toWeixinMessage(boolean isTimeline) {
        return null;
    }

    @Override
    public String getWeiboText(int channel) {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getOriginalId() {
        return null;
    }

    @Override
    public String getShareId() {
        return null;
    }

    @Override
    public String getShareTag() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public String getLinkUrl() {
        return null;
    }
}

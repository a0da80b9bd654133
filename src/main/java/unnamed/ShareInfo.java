package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.Serializable;

/**
 * Base of all share payloads. Each method builds what one platform expects and may return null, so
 * callers must check.
 */
abstract public class ShareInfo implements Serializable {
    protected boolean pending = false;
    /**
     * 分享内容的类型
     */
    public int type;

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean getPending() {
        return pending;
    }

    /** Set for shares started from push pages (the share page then shows the app banner). */
    protected boolean showBanner = false;

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    /** Where the shared item came from, for the share report; null when unknown. */
    public String getChannelId() {
        return null;
    }

    public String getMeta() {
        return null;
    }

    public String getImpId() {
        return null;
    }

    public String getPageId() {
        return null;
    }

    /** The title and the text of the share; null when the kind of share has none. */
    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    /** A share started from a push page. */
    public boolean isFromPush() {
        return showBanner;
    }

    abstract public Bundle toQqBundle();

    abstract public Intent toYoudaoIntent();

    abstract public Bundle toQzoneBundle();

    abstract public Intent toMailIntent();

    abstract public Intent toChooserIntent();

    abstract public Intent toSmsIntent();

    abstract public String getCopyText();

    abstract public WXMediaMessage toWeixinMessage(boolean timeline);

    abstract public String getWeiboText(int i);

    abstract public String getImageUrl();

    abstract public String getOriginalId();

    abstract public String getShareId();

    abstract public String getShareTag();

    abstract public String getCoverUrl();

    abstract public String getLinkUrl();
}

package unnamed;

import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Builds share payloads for documents: title, link, summary and image of the item.
 */
public final class ShareContentFactory {

    /** Something that can be sent to WeChat. */
    public interface WeixinRepresentation {
        WXMediaMessage toWeixinMessage(boolean timeline);
    }

    private ShareContentFactory() {
    }

    public static ShareContent create(NewsItem item) {
        String summary = item instanceof NewsItem2 ? ((NewsItem2) item).summary : null;
        String url = TextUtils.isEmpty(item.shareUrl) ? item.url : item.shareUrl;
        return build(item.title, url, summary, item.imageUrl);
    }

    public static WeixinRepresentation createShareContent(AdNewsItem item) {
        final ShareContent content = build(item.title, item.url, item.summary, null);
        return new WeixinRepresentation() {
            @Override
            public WXMediaMessage toWeixinMessage(boolean timeline) {
                return content.toWeixinMessage(timeline);
            }
        };
    }

    private static ShareContent build(String title, String url, String summary, String image) {
        Channel data = new Channel();
        data.name = title;
        data.url = url;
        data.summary = TextUtils.isEmpty(summary) ? title : summary;
        data.image = image;
        ShareContent content = new ShareContent(data);
        // the channel's copy keeps no link or summary: they are the document's
        content.shareData.url = TextUtils.isEmpty(url) ? content.shareData.url : url;
        content.shareData.summary = data.summary;
        return content;
    }
}

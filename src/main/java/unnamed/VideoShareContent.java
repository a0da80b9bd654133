/*
 * Builds the WeChat message for a column item's video: a video object carrying the item's video
 * URL, titled by getShareTitle, described by getSourceName and thumbnailed from the article image.
 * Every other share target is inherited from ShareInfo2.
 */
package unnamed;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;

public class VideoShareContent extends ShareInfo2 {
	
	String videoUrl;

	public VideoShareContent(ColumnItem item) {
		super(item);
		videoUrl = item.videoUrl;
	}

	@Override
	public WXMediaMessage toWeixinMessage(boolean friendZone) {
    	WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.description = getSourceName();
        msg.title = getShareTitle();
        msg.setThumbImage(ShareHelper2.loadShareBitmap(article.imageUrl));
        return msg;
    }
}

/*
 * Shares an audio card through ShareInfo2, keeping the card's audio URL and returning the parent's
 * WeChat message unchanged.
 */
package unnamed;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class AudioShareContent extends ShareInfo2 {

	String sourceUrl;

	public AudioShareContent(AudioCard item) {
		super(item);
		this.sourceUrl = item.audioUrl;
	}

	@Override
	public WXMediaMessage toWeixinMessage(boolean toCircle) {
		WXMediaMessage wxMediaMsg = super.toWeixinMessage(toCircle);
		return wxMediaMsg;
	}
}

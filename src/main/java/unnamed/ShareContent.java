/*
 * Holds one channel's share data in a Channel and turns it into the payload each target takes. QQ
 * and Qzone get Bundles; Youdao, mail, SMS and the chooser get Intents; WeChat gets a
 * WXMediaMessage; copying and Weibo get text. The constructors fill shareData and, where they can,
 * derive its url, and each builder then passes that url through ShareHelper2.appendShareParams
 * with its own platform. Image choice is common to the builders: extraInfo wins over adImage,
 * which wins over image. Finding either of the first two sets hasRemoteImage, which
 * resolveImageUrl reads and nothing resets. toQzoneBundle writes its appended url back into
 * shareData, and toQqBundle may fill an empty name, so later calls see those changes.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class ShareContent extends ShareInfo {
	/**
	 * Every constructor sets this, and setShareData replaces or updates it; the builders read only
	 * this, not the public fields below.
	 */
	Channel shareData;
	/**
	 * Only the Card constructor fills title, summary and targetUrl.
	 */
	public String extraText = null;
	public String title = null;
	public String summary = null;
	public String targetUrl = null;
	public String imageUrl = null;
	private boolean hasRemoteImage = false;
	/** Kinds of channel shared: a push channel, a video channel, and whether the source is named. */
	public boolean pushChannel;
	public boolean videoChannel;
	public boolean includeSource;

	public void setPushChannel(boolean pushChannel) {
		this.pushChannel = pushChannel;
	}

	public void setVideoChannel(boolean videoChannel) {
		this.videoChannel = videoChannel;
	}

	public void setIncludeSource(boolean includeSource) {
		this.includeSource = includeSource;
	}

	/** A channel given as a plain ChannelItem is shared as a Channel with the same fields. */
	public ShareContent(ChannelItem data) {
		this(data instanceof Channel ? (Channel) data : Channel.copy(data, new Channel()));
	}

	public ShareContent(Channel data) {
		type = 303;
		shareData = data.copy();
		// A missing url is derived in a fixed order: shareId first, then fromId through
		// buildChannelUrl, then name through buildChannelWebUrl. If all three are empty, the url
		// stays empty.
		if (TextUtils.isEmpty(shareData.url)){
			if (!TextUtils.isEmpty(shareData.shareId)){
				shareData.url = ShareHelper2.buildChannelUrl(shareData.shareId);
			}else if(!TextUtils.isEmpty(shareData.fromId)){
				shareData.url = ShareHelper2.buildChannelUrl(shareData.fromId);
			}else if(!TextUtils.isEmpty(shareData.name)){
				shareData.url = ShareHelper2.buildChannelWebUrl(shareData.name);
			}
		}
	}

	/** A document as an older comment page shares it: its title, subject and link. */
	public ShareContent(Card card) {
		// Chained assignments copy the card's title, subject and url into shareData and into this
		// object's own public fields at once.
		shareData = new Channel();
		shareData.name = title = card.title;
		shareData.summary = summary = card.subject;
		shareData.url = targetUrl = card.url;
	}

	public ShareContent(String channelName, String channelType) {
		type = 303;
		shareData = new Channel();
		shareData.name = channelName;
		shareData.type = channelType;
		// The url is built before the summary because buildShareMessage takes it.
		shareData.url = ShareHelper2.buildChannelWebUrl(channelName);
		shareData.summary = ShareHelper2.buildShareMessage(channelName, shareData.url);
		// Qzone and resolveImageUrl swap this exact default image for the logo.
		shareData.image = "http://static.news.example/img/app_share.jpg";
	}

	@Override
	public Bundle toQqBundle() {
		Bundle params = new Bundle();

		params.putString("targetUrl", ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.QQ));
		params.putString("summary", shareData.summary);

		// The fallback title is written into shareData itself, so builders called later also see
		// it.
		if (TextUtils.isEmpty(shareData.name)) {
			shareData.name = HipuApplication.getInstance().getString(R.string.share_title);
		}
		params.putString("title", shareData.name);

		String originImageUrl = shareData.image;
		if (!TextUtils.isEmpty(shareData.extraInfo)) {
			hasRemoteImage = true;
			originImageUrl = shareData.extraInfo;
		} else if (!TextUtils.isEmpty(shareData.adImage)) {
			hasRemoteImage = true;
			originImageUrl = shareData.adImage;
		}
		// resolveImageUrl's result is replaced right after whenever extraInfo or adImage is set,
		// so it only ends up used when neither is set; for example, an empty image and no extras
		// give the logo.
		String imageurl = resolveImageUrl(originImageUrl);
		if (!TextUtils.isEmpty(shareData.extraInfo)) {
			hasRemoteImage = true;
			imageurl = shareData.extraInfo;
		} else if (!TextUtils.isEmpty(shareData.adImage)) {
			hasRemoteImage = true;
			imageurl = shareData.adImage;
		}

		params.putString("imageUrl", ShareHelper2.toShareImageUrl(imageurl));
		params.putString("appName", HipuApplication.getInstance().getResources().getString(com.wellatro.news.R.string.app_name));
		params.putInt("req_type", 1);
		params.putInt("cflag", 2);
		return params;
	}

	@Override
	public Intent toYoudaoIntent() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/*");
		intent.setPackage(ShareAction.YOUDAO.packageName);
		String shareUrl = ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.YOUDAO);
		// Passing null as the message leaves only the name, source and tagged URL to make up the
		// HTML body.
		String text = ShareHelper2.buildShareEmailHtml(null, shareData.name, "", shareData.source, shareUrl);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		String subject = HipuApplication.getInstance().getString(R.string.share_title);
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		return intent;
	}

	@Override
	public Bundle toQzoneBundle() {
		// The tagged url is stored back into shareData rather than kept in a local variable.
		shareData.url = ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.QZONE);
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("targetUrl", shareData.url);
		// A null name gives the share title alone; otherwise the name is followed directly by the
		// share title, because + binds before the ternary's branches.
		bundle.putString(
		        "title",
		        shareData.name == null ? HipuApplication.getInstance().getString(R.string.share_title) : shareData.name
		                + HipuApplication.getInstance().getString(R.string.share_title));
		bundle.putString("summary", shareData.summary);
		ArrayList<String> arrayList = new ArrayList<String>();

		String originImageUrl = shareData.image;
		if (!TextUtils.isEmpty(shareData.extraInfo)) {
			hasRemoteImage = true;
			originImageUrl = shareData.extraInfo;
		} else if (!TextUtils.isEmpty(shareData.adImage)) {
			hasRemoteImage = true;
			originImageUrl = shareData.adImage;
		}
		String imageUrl = ShareHelper2.normalizeImageUrl(originImageUrl);
		// A null URL, or the default share image in any letter case, is replaced by the logo.
		if (imageUrl == null || "http://static.news.example/img/app_share.jpg".equalsIgnoreCase(imageUrl)) {
			imageUrl = "http://static.news.example/img/logo_144.png";
		}
		arrayList.add(imageUrl);
		bundle.putStringArrayList("imageUrl", arrayList);
		return bundle;
	}

	@Override
	public Intent toMailIntent() {
		String shareUrl = ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.MAIL);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setType("message/rfc822");

		String subject = null;
		// With a name such as "Tech", the subject is the share title, a space and "Tech"; with no
		// name, it is the share title alone.
		if (TextUtils.isEmpty(shareData.name)) {
			subject = HipuApplication.getInstance().getString(R.string.share_title);
		} else {
			subject = HipuApplication.getInstance().getString(R.string.share_title) + " " + shareData.name;
		}

		// An empty mailto recipient leaves the address for the user to fill in.
		intent.setData(Uri.parse("mailto:" + Uri.encode("")));
		intent.putExtra(Intent.EXTRA_TEXT, ShareHelper2.buildShareSpanned(shareData.summary, subject, "", "", shareUrl).toString());
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		return intent;
	}

	@Override
	public Intent toChooserIntent() {
		if (shareData == null) {
			return null;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/html");

		String subject = null;
		if (TextUtils.isEmpty(shareData.name)) {
			subject = HipuApplication.getInstance().getString(R.string.share_title);
		} else {
			subject = HipuApplication.getInstance().getString(R.string.share_title) + " " + shareData.name;
		}

		String selfPackageName = HipuApplication.getInstance().getPackageName();
		PackageManager packageManager = HipuApplication.getInstance().getPackageManager();
		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		if (!resInfo.isEmpty()) {
			for (ResolveInfo res : resInfo) {
				ActivityInfo activityInfo = res.activityInfo;
				String packageName = activityInfo.packageName;
				if (selfPackageName.equals(packageName)) {
					continue;
				}
				Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
				targetedShareIntent.setType("text/html");
				// Summary, url and share title are joined with no separator, and with a null
				// summary the intent carries only a subject.
				if (shareData.summary != null) {
					targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareData.summary + shareData.url
					        + HipuApplication.getInstance().getResources().getString(R.string.share_title));
				}
				targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				targetedShareIntent.setPackage(packageName);
				targetedShareIntents.add(targetedShareIntent);
			}
		}
		Intent chooserInent = null;
		if (!targetedShareIntents.isEmpty()) {
			// The first targeted intent is the chooser's main entry and the rest are extra
			// entries; null comes back when no other app accepts text/html.
			chooserInent = Intent.createChooser(targetedShareIntents.remove(0), HipuApplication.getInstance().getString(R.string.share_link));
			if (!targetedShareIntents.isEmpty()) {
				chooserInent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
			}
		}
		return chooserInent;
	}

	@Override
	public Intent toSmsIntent() {
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

		// A non-null name wins: name "Tech" gives "Tech", the SMS-tagged url and the share title,
		// space-separated. With a null name, the summary alone is followed by the share title.
		if (!TextUtils.isEmpty(shareData.summary) || !TextUtils.isEmpty(shareData.name)) {
			String text = shareData.summary;
			if (shareData.name != null) {
				String shareUrl = ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.SMS);
				text = shareData.name + " " + shareUrl;
			}
			text = text + " " + HipuApplication.getInstance().getString(R.string.share_title);
			intent.putExtra("sms_body", text);
		}
		return intent;
	}

	@Override
	public String getCopyText() {
		String text = null;
		// Same shape as the SMS body but tagged for the clipboard, and null when both summary and
		// name are empty.
		if (!TextUtils.isEmpty(shareData.summary) || !TextUtils.isEmpty(shareData.name)) {
			text = shareData.summary;
			if (shareData.name != null) {
				String shareUrl = ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.COPY_TO_CLIPBOARD);
				text = shareData.name + " " + shareUrl;
			}
			text = text + " " + HipuApplication.getInstance().getString(R.string.share_title);
		}
		return text;
	}

	@Override
	public WXMediaMessage toWeixinMessage(boolean toCircle) {
        if (shareData == null) {
            return null;
        }
		WXMediaMessage smessage = null;
		WXWebpageObject webpageObj = new WXWebpageObject();

		// The Moments-tagged url is always built; the WeChat-tagged one replaces it when toCircle
		// is false.
		String pengyouQuanUrl = ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.PENGYOUQUAN);
		webpageObj.webpageUrl = toCircle ? pengyouQuanUrl : ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.WEIXIN);

		smessage = new WXMediaMessage(webpageObj);

		String originImageUrl = shareData.image;
		if (!TextUtils.isEmpty(shareData.extraInfo)) {
			hasRemoteImage = true;
			originImageUrl = shareData.extraInfo;
		} else if (!TextUtils.isEmpty(shareData.adImage)) {
			hasRemoteImage = true;
			originImageUrl = shareData.adImage;
		}
		// hasRemoteImage goes along so the helper knows whether the chosen URL came from extraInfo
		// or adImage.
		Bitmap bitmap = ShareHelper2.loadShareBitmapOrFallback(originImageUrl, hasRemoteImage);
		smessage.setThumbImage(bitmap);
		smessage.title = shareData.name;
		smessage.description = shareData.summary;
		return smessage;
	}

	@Override
	public String getWeiboText(int maxLength) {
        if (shareData == null) {
            return null;
        }
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(shareData.name)) {
			// Empty text comes back when there is no name; otherwise it is the formatted channel
			// message followed by the Weibo-tagged url.
			sb.append(HipuApplication.getInstance().getString(R.string.share_channel_msg, shareData.name));
			sb.append(ShareHelper2.appendShareParams(shareData.url, ShareHelper2.SharePlatform.WEIBO));
		}
		return sb.toString();
	}

	@Override
	public String getImageUrl() {
		String imageUrl = null;
		// When image is null this returns null, even if extraInfo or adImage is set.
		if (shareData.image != null) {
			String originImageUrl = shareData.image;
			if (!TextUtils.isEmpty(shareData.extraInfo)) {
				hasRemoteImage = true;
				originImageUrl = shareData.extraInfo;
			} else if (!TextUtils.isEmpty(shareData.adImage)) {
				hasRemoteImage = true;
				originImageUrl = shareData.adImage;
			}
			imageUrl = ShareHelper2.normalizeImageUrl(originImageUrl);
		}
		return imageUrl;
	}

	@Override
	public String getOriginalId() {
		return null;
	}

	@Override
	public String getShareId() {
		return shareData == null ? null : shareData.docId;
	}

	@Override
	public String getShareTag() {
		// Tag and link URL both come from the channel id.
		return shareData == null ? null : shareData.id;
	}

	@Override
	public String getCoverUrl() {
		return shareData == null ? null : shareData.meta;
	}

	@Override
	public String getLinkUrl() {
		return shareData == null ? null : shareData.id;
	}

	public void setShareData(Channel card) {
		// With no data yet the card object itself is kept. Otherwise only image, name and summary
		// are copied over, and an empty url is filled from id, or else from a fixed download
		// address.
		if (shareData == null) {
			shareData = card;
		} else {
			shareData.image = card.image;
			shareData.name = card.name;
			shareData.summary = card.summary;
			if (TextUtils.isEmpty(shareData.url)){
				if (!TextUtils.isEmpty(shareData.id)){
					shareData.url = ShareHelper2.buildChannelUrl(shareData.id);
				}else{
					shareData.url = String.format("http://download.news.example/");
				}
			}
		}
	}

	// Falls back to the logo for missing or default images; relative paths go through the image proxy.
	public String resolveImageUrl(String url) {
		String imgUrl = url;
		if (TextUtils.isEmpty(imgUrl) || "http://static.news.example/img/app_share.jpg".equalsIgnoreCase(imgUrl)) {
			imgUrl = "http://static.news.example/img/logo_144.png";
		} else {
			// A relative path such as "img/a.jpg" is wrapped in the proxy address only while
			// hasRemoteImage is false; once any builder has set it, the path is returned
			// unchanged.
			if (!imgUrl.toLowerCase().startsWith("http") && !hasRemoteImage) {
				imgUrl = String.format("http://i3.images.example/image.php?url=%s", imgUrl);
			}
		}
		return imgUrl;
	}
}

/*
 * Holds a web page's title, summary, target URL and image URL and turns them into the payload each
 * share target expects: bundles for QQ and Qzone, intents for mail, the note app, a chooser and
 * SMS, copy text, a WeChat web-page message and Weibo text. Building an instance starts a
 * background thread that caches the image, so the constructor returns before the image is on disk.
 * Qzone, mail, note-app and SMS links are always tagged through ShareHelper2.appendShareParams.
 * WeChat and Weibo links go through resolveShareUrl, which skips tagging when rawLinks is set, and
 * QQ, the chooser and copy text use the URL as given.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ShareHelper2.SharePlatform;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * web类型的分享内容
 */
public class WebShareContent extends ShareInfo implements Serializable {
	
	private String title;
	private String summary;
	private String targetUrl;
	private String imageUrl;
	/**
	 * When true, resolveShareUrl leaves URLs untouched and the WeChat thumbnail loader is told the
	 * image link is raw.
	 */
	private boolean rawLinks = false;

	public WebShareContent(String title, String summary, String targetUrl, String imageUrl, boolean isRawLinks) {
		super();
		this.title = title;
		this.summary = summary;
		this.targetUrl = targetUrl;
		this.imageUrl = imageUrl;
		// Starts the image caching thread, which uses only the arguments passed here and not the
		// fields.
		downloadImage(imageUrl, isRawLinks);
		this.type = 702;
		this.rawLinks = isRawLinks;
	}

	@Override
	public Bundle toQqBundle() {
		// The image URL and target URL go in unchanged here, and the app name is read from
		// resources on each call.
		Bundle bundle = new Bundle();
		bundle.putString("summary", summary);
		bundle.putString("targetUrl", targetUrl);
		bundle.putString("title", title);
		bundle.putString("imageUrl", imageUrl);
		bundle.putString("appName", HipuApplication.getInstance().getResources().getString(com.wellatro.news.R.string.app_name));
		bundle.putInt("req_type", 1);
		bundle.putInt("cflag", 2);
		return bundle;
	}

	@Override
	public Bundle toQzoneBundle() {
		Bundle bundle = new Bundle();
		String resolvedTargetUrl = ShareHelper2.appendShareParams(targetUrl, SharePlatform.QZONE);

		bundle.putString("targetUrl", resolvedTargetUrl);
		// The suffix goes on this bundle's title only; the title field stays as it was given.
		String qzoneTitle = title + HipuApplication.getInstance().getString(R.string.share_title);
		bundle.putInt("req_type", 1);
		bundle.putString("title", qzoneTitle);
		bundle.putString("summary", summary);
		ArrayList<String> imageUrls = new ArrayList<String>();

		// Qzone takes a list of images. A null normalized URL, or the generic app_share.jpg image
		// compared ignoring case, is swapped for the fixed logo_144.png URL.
		String normalizedImageUrl = ShareHelper2.normalizeImageUrl(imageUrl);
		if(normalizedImageUrl == null || "http://static.news.example/img/app_share.jpg".equalsIgnoreCase(normalizedImageUrl)) {
			normalizedImageUrl = "http://static.news.example/img/logo_144.png";
		}
		imageUrls.add(normalizedImageUrl);

		bundle.putStringArrayList("imageUrl", imageUrls);
		return bundle;
	}

	@Override
	public Intent toMailIntent() {
        String resolvedTargetUrl = ShareHelper2.appendShareParams(targetUrl, SharePlatform.MAIL);
    	
        // Uses ACTION_SENDTO with a mailto: URI and an empty recipient, so mail apps are targeted
        // and the user picks the address.
        final Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        // The mail's title gets the share_title prefix; the title field stays as it was given.
        String mailTitle;
        // An empty title leaves the subject as the share_title string alone; otherwise it is
        // share_title, a space and the title.
        if (TextUtils.isEmpty(title)) {
            mailTitle = HipuApplication.getInstance().getString(R.string.share_title) ;
        }
        else {
            mailTitle = HipuApplication.getInstance().getString(R.string.share_title) + " " + title;
        }

        Uri uri = Uri.parse("mailto:" + Uri.encode(""));
        emailIntent.setData(uri);
        // buildShareSpanned renders the body from the summary, the mail title and the MAIL-tagged
        // link, and the result is flattened to plain text.
        String body = ShareHelper2.buildShareSpanned(summary, mailTitle, "", "", resolvedTargetUrl).toString();
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
        return emailIntent;
	}

	@Override
	public Intent toYoudaoIntent() {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/*");
		intent.setPackage(ShareAction.YOUDAO.packageName);
		String resolvedTargetUrl = ShareHelper2.appendShareParams(targetUrl, SharePlatform.YOUDAO);

		// An empty summary sends the HTML body from buildShareEmailHtml. Otherwise the text is the
		// bracketed title, the YOUDAO-tagged link and the share_suffix string on separate CRLF
		// lines, and the summary itself is not included. For example, title "A" gives
		// "【A】\r\n<link>\r\n<suffix>".
		String mailBody = summary;
		if (TextUtils.isEmpty(mailBody)) {
			mailBody = ShareHelper2.buildShareEmailHtml(mailBody, title, "", "", resolvedTargetUrl);
		} else {
			String subfix = HipuApplication.getInstance().getString(R.string.share_suffix);
			String topic = TextUtils.isEmpty(title) ? "" : "【" + title + "】";
			mailBody = topic + "\r\n" + resolvedTargetUrl + "\r\n" + subfix;
		}
		intent.putExtra(Intent.EXTRA_TEXT, mailBody);
		// The subject joins share_title and the title with a space even when the title is empty.
		intent.putExtra(Intent.EXTRA_SUBJECT, HipuApplication.getInstance().getString(R.string.share_title) + " " + title);

		return intent;
	}

	@Override
	public Intent toChooserIntent() {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/html");
		
		String emailTitle = "";
    	if (TextUtils.isEmpty(title)) {
    		emailTitle = HipuApplication.getInstance().getString(R.string.share_title) ;
        } else {
        	emailTitle = HipuApplication.getInstance().getString(R.string.share_title) + " " + title;
        }
    	
    	// Every activity that accepts a text/html ACTION_SEND is found, and each one outside this
    	// app gets its own intent pinned to its package, so this app never lists itself.
    	String exceptPackageName = HipuApplication.getInstance().getPackageName();
		PackageManager pm = HipuApplication.getInstance().getPackageManager();
    	List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
    	Intent chooserIntent = null;
    	List<Intent> targetedShareIntents = new ArrayList<Intent>();
    	if (!infoList.isEmpty()) {
    		for (ResolveInfo info:infoList) {
        		String packageName = info.activityInfo.packageName;
        		if (!exceptPackageName.equals(packageName)) {
        			Intent targetIntent = new Intent(android.content.Intent.ACTION_SEND);
                	targetIntent.setType("text/html");
                	if(summary!=null){
                		// The text is the summary, the raw target URL and share_title run together
                		// with no separators, and it is left out when the summary is null.
                		targetIntent.putExtra(Intent.EXTRA_TEXT, summary + targetUrl + HipuApplication.getInstance().getResources().getString(R.string.share_title));
                	}
                	targetIntent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
                	targetIntent.setPackage(packageName);
                	targetedShareIntents.add(targetIntent);
        		}
        	}
    	}
        
    	// The first targeted intent becomes the chooser's base and the rest are offered as initial
    	// intents; when no other app is found, the method returns null.
    	if (!targetedShareIntents.isEmpty()) {
    		Intent chosenIntent = targetedShareIntents.remove(0);
        	chooserIntent = Intent.createChooser(chosenIntent, HipuApplication.getInstance().getString(R.string.share_link));
        	
        	if (!targetedShareIntents.isEmpty()) {
        		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
        	}
    	}
    	
    	return chooserIntent;
	}

	@Override
	public Intent toSmsIntent() {
        String body = summary;

        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        // An empty summary makes the body just the share_suffix string; otherwise it is the
        // summary, a newline, the SMS-tagged link, a space and share_title.
        if (!TextUtils.isEmpty(summary)) {
        	if(summary != null){
        		// The SMS-tagged link goes after the summary in the body; the summary field stays
        		// as it was given.
        		body += "\n" + ShareHelper2.appendShareParams(targetUrl, SharePlatform.SMS);
        	}else if(title != null){
        		body = title + ShareHelper2.appendShareParams(targetUrl, SharePlatform.SMS);
        	}
            body += " " + HipuApplication.getInstance().getString(R.string.share_title);
        } else {
            body = HipuApplication.getInstance().getString(R.string.share_suffix);
        }

        intent.putExtra("sms_body", body);
        return intent;
	}

	@Override
	public String getCopyText() {
		// Returns null when there is no target URL or when both title and summary are empty, and
		// the title wins over the summary. For example, title "T" and URL "u" give "T\nu "
		// followed by share_title.
		if (TextUtils.isEmpty(targetUrl)) {
            return null;
        }
		String result = null;
        if (!TextUtils.isEmpty(title)) {
            result = title;
        } else if (!TextUtils.isEmpty(summary)) {
            result = summary;
        } else {
            return null;
        }
        
        result = result + "\n" + targetUrl + " " + HipuApplication.getInstance().getString(R.string.share_title);
		return result;
	}

	@Override
	public WXMediaMessage toWeixinMessage(boolean friendZone) {
		WXWebpageObject web = new WXWebpageObject();  
        // friendZone picks the PENGYOUQUAN tag and its absence picks WEIXIN; with rawLinks both
        // resolve to the plain target URL.
        String temp = resolveShareUrl(targetUrl, SharePlatform.PENGYOUQUAN);
        web.webpageUrl = (!friendZone) ? resolveShareUrl(targetUrl, SharePlatform.WEIXIN) : temp;
        WXMediaMessage msg = new WXMediaMessage(web);  
        msg.title = title;
        msg.description = summary;
        msg.setThumbImage(ShareHelper2.loadShareBitmapOrFallback(imageUrl, rawLinks));
        return msg;
	}

	@Override
	public String getWeiboText(int shareType) {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(title)) {
			sb.append(title);
		}
		
		// shareType 0 tags the link for WEIBO and any other value tags it for TENCENT; the link is
		// always preceded by a newline, even when there is no title.
		if (shareType == 0) {
			sb.append("\n" + resolveShareUrl(targetUrl, SharePlatform.WEIBO));
		} else {
			sb.append("\n" + resolveShareUrl(targetUrl, SharePlatform.TENCENT));
		}
		
		return sb.toString();
	}

	@Override
	public String getImageUrl() {
		return ShareHelper2.normalizeImageUrl(imageUrl);
	}

	/**
	 * This content has no original id, share id, tag, cover or link URL, so these getters return
	 * null.
	 */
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
	
    /**
     * Used by the WeChat and Weibo builders; the other targets call appendShareParams directly and
     * so ignore rawLinks.
     */
    private String resolveShareUrl(String stringUrl, ShareHelper2.SharePlatform platform) {
    	String temp = stringUrl;
    	if (!rawLinks) {
    		temp = ShareHelper2.appendShareParams(stringUrl, platform);
    	}
    	return temp;
    }
    
	/**
	 * Each instance gets its own thread, which checks the cache path StorageUtil gives for the URL
	 * with argument 3 and downloads into it only when no file is there yet.
	 */
	private void downloadImage(final String imageUrl, final boolean isRLink) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				String cachedImagePath = StorageUtil.getImageFilePath(imageUrl, 3);
				File cachedImageFile = new File(cachedImagePath);
				if (!cachedImageFile.exists()) {
	                FileDownloadTask2 task = new FileDownloadTask2();
	                task.download(imageUrl, cachedImagePath, false);
	            }
			}
		}).start();
	}
}

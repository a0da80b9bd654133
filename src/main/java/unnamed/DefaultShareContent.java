/*
 * Supplies a fixed app-wide share payload made of four values: a title and a message from string
 * resources, a download link and a logo image. Each builder turns those same values into the shape
 * one target expects. QQ and Qzone get a Bundle; Youdao, mail, SMS and the system chooser get an
 * Intent; WeChat gets a WXMediaMessage; copying and Weibo get plain text. Nothing is cached
 * between calls, since every builder reads the fields and the application singleton afresh, so the
 * builders can be called in any order.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

/**
 * 默认的分享信息
 */
public class DefaultShareContent extends ShareInfo {

	/**
	 * Resolved from the application's resources when the object is built, so HipuApplication.getInstance()
	 * must already return a ready application.
	 */
	String shareTitle = HipuApplication.getInstance().getString(R.string.share_title);
	String shareMessage = HipuApplication.getInstance().getString(R.string.share_app_message);
	String shareUrl = "http://www.news.example/download";
	String logoUrl = "http://static.news.example/img/logo_144.png";

	@Override
	public Bundle toQqBundle() {
		Bundle params = new Bundle();
		params.putString("targetUrl", shareUrl);
		params.putString("title", shareTitle);
		params.putString("imageUrl", logoUrl);
		params.putString("summary", shareMessage);
		// The app name is read from resources on each call rather than stored with the other
		// fields.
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
		// Setting the package to ShareAction.YOUDAO's means only that app can take the intent; the
		// body is HTML while the subject is the plain title.
		intent.putExtra(Intent.EXTRA_TEXT, ShareHelper2.buildShareEmailHtml(shareMessage, shareTitle, "", "", shareUrl));
		intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		return intent;
	}

	@Override
	public Bundle toQzoneBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("targetUrl", shareUrl);
		bundle.putInt("req_type", 1);
		bundle.putString("summary", shareMessage);
		bundle.putString("title", shareTitle);
		// Qzone takes its images as a list of strings, so the one logo goes into a one-element
		// list, unlike QQ's single imageUrl string.
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(logoUrl);
		bundle.putStringArrayList("imageUrl", arrayList);
		return bundle;
	}

	@Override
	public Intent toMailIntent() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setType("message/rfc822");
		// Uri.encode of an empty string gives an empty recipient, so the mail is addressed by the
		// user.
		intent.setData(Uri.parse("mailto:" + Uri.encode("")));
		// The text ShareHelper2 builds is flattened with toString, so only its plain characters
		// reach the mail body.
		intent.putExtra(Intent.EXTRA_TEXT, ShareHelper2.buildShareSpanned(shareMessage, shareTitle, "", "", shareUrl).toString());
		intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		return intent;
	}

	@Override
	public Intent toChooserIntent() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/html");

		String selfPackageName = HipuApplication.getInstance().getPackageName();
		PackageManager packageManager = HipuApplication.getInstance().getPackageManager();
		// Lists every activity that accepts a text/html send, so one targeted intent can be made
		// per receiver.
		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		if (!resInfo.isEmpty()) {
			for (ResolveInfo res : resInfo) {
				ActivityInfo activityInfo = res.activityInfo;
				String packageName = activityInfo.packageName;
				// The app's own activities are dropped so it never shows up as a target of its own
				// share.
				if (selfPackageName.equals(packageName)) {
					continue;
				}
				Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
				targetedShareIntent.setType("text/html");
				targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
				targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "\n" + shareUrl);
				targetedShareIntent.setPackage(packageName);
				targetedShareIntents.add(targetedShareIntent);
			}
		}
		Intent chooserInent = null;
		if (!targetedShareIntents.isEmpty()) {
			// The first targeted intent becomes the chooser's main entry and the rest ride along
			// as extra entries; with three matches of which one is this app, that gives one main
			// entry and one extra.
			chooserInent = Intent.createChooser(targetedShareIntents.remove(0), HipuApplication.getInstance().getString(R.string.share_link));
			if (!targetedShareIntents.isEmpty()) {
				chooserInent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
			}
		}
		// Null when no other app accepts the send, so callers have to check before starting it.
		return chooserInent;
	}

	@Override
	public Intent toSmsIntent() {
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		// An empty message sends the intent with no sms_body extra at all.
		if (!TextUtils.isEmpty(shareMessage)) {
			String body = shareMessage + "\n" + shareUrl;
			// The body reads message, a line break, the URL, a space and then the share title.
			body += " " + HipuApplication.getInstance().getString(R.string.share_title);
			intent.putExtra("sms_body", body);
		}
		return intent;
	}

	@Override
	public String getCopyText() {
		String text = null;
		// Null unless both the message and the URL are non-empty.
		if (!TextUtils.isEmpty(shareMessage) && !TextUtils.isEmpty(shareUrl)) {
			text = shareMessage + "\n" + shareUrl;
			text += " " + HipuApplication.getInstance().getString(R.string.share_title);
		}
		return text;
	}

	@Override
	public WXMediaMessage toWeixinMessage(boolean toCircle) {
		String url = shareUrl;

		WXWebpageObject webpageObj = new WXWebpageObject();
		webpageObj.webpageUrl = url;

		WXMediaMessage smessage = new WXMediaMessage(webpageObj);
		smessage.title = shareTitle;
		smessage.description = shareMessage;
		// The thumbnail is decoded from a bundled drawable on every call, not loaded from logoUrl.
		Bitmap bitmap = BitmapFactory.decodeResource(HipuApplication.getInstance().getResources(), R.drawable.logo_share);
		smessage.setThumbImage(bitmap);
		return smessage;
	}

	@Override
	public String getWeiboText(int maxLength) {
		StringBuilder sb = new StringBuilder();
		// Title, message and URL each end up on their own line.
		sb.append(shareTitle).append("\n").append(shareMessage).append("\n" + shareUrl);
		return sb.toString();
	}

	@Override
	public String getImageUrl() {
		return logoUrl;
	}

	/**
	 * This payload has no original id, share id, tag, cover or link URL, so all five getters
	 * return null.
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

}

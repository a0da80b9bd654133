/*
 * Lists every share target with its key, shown name, icon, and the app package and activity it
 * goes to. At class load it also builds the ordered list of channels offered to the user. That
 * list is fixed except for two steps that depend on what is installed. Youdao is added only when
 * its package handles a text send, and WeChat and Moments take the package name of the matching
 * app that answers. Because of this static setup, the first use of the enum needs
 * HipuApplication.getInstance() to return a ready application.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public enum ShareAction {
	/**
	 * Some constants share values: SHARE_LIKE and SHARE_UNLIKE use the same package and activity
	 * strings, and the two SHARE_COLLECTION constants use one key, so toString cannot tell them
	 * apart.
	 */
	SHARE_LIKE("share_like", "收藏", R.drawable.selector_share_like, "share_like", "share_like"), MOMENTS("moments", "朋友圈", R.drawable.selector_share_friends, "com.tencent.mm",
	        "com.tencent.mm.ui.tools.pengyou"), WECHAT("wechat", "微信好友", R.drawable.selector_share_wechat, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), QQ("qq", "QQ",
	        R.drawable.selector_share_qq, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"), WEIBO("weibo", "新浪微博", R.drawable.selector_share_sina, null, null), QQ_ZONE("qqzone",
	        "QQ空间", R.drawable.selector_share_qzone, "com.qzone", "com.qzone.ui.operation.QZonePublishMoodActivity"), MAIL("mail", "邮箱", R.drawable.selector_share_mail, "com.android.email",
	        "com.android.email.activity.MessageCompose"), MORE("more", "更多", R.drawable.selector_share_more, null, null), SHARE_LINK("share_link", "转发链接", R.drawable.selector_share_link,
	        "share_link", "share_link"), SMS("sms", "短信", R.drawable.selector_share_sms, "com.android.mms", "com.android.mms.ui.ComposeMessageRouterActivity"), YOUDAO("youdao", "有道笔记",
	        R.drawable.selector_share_youdao, "com.youdao.note", "com.youdao.note"), SHARE_UNLIKE("share_unlike", "取消收藏", R.drawable.selector_share_unlike, "share_like", "share_like"),
	SHARE_COLLECTION("share_collection", "兴趣圈", R.drawable.selector_share_collection, "share_collection", "share_collection"), SHARE_COLLECTION_NOT_CLICKED("share_collection", "兴趣圈",
	        R.drawable.selector_share_collection_not_clicked, "share_collection", "share_collection"), SHARE_COPY_URL_TO_CLIPBOARD("cp_url_to_clpbd", "复制链接",
	        R.drawable.selector_share_copy_url_to_clipboard, "share_copy_url", "share_copy_url"), NULL("null", "", android.R.color.transparent, null, null);

	public static List<ShareAction> shareChannels = new ArrayList<ShareAction>();

	static {
		shareChannels.add(SHARE_LIKE);
		shareChannels.add(MOMENTS);
		shareChannels.add(WECHAT);
		shareChannels.add(QQ);
		shareChannels.add(WEIBO);
		shareChannels.add(QQ_ZONE);
		shareChannels.add(MAIL);
		shareChannels.add(MORE);
		// Enum constants are built before this static block runs, so YOUDAO.packageName is already
		// set when it is compared below.
		PackageManager packageManager = HipuApplication.getInstance().getPackageManager();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/*");
		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo info : resInfo) {
			if (ShareAction.YOUDAO.packageName.equals(info.activityInfo.packageName)) {
				shareChannels.add(YOUDAO);
			}else if(info.activityInfo.packageName.equals("com.tencent.WBlog") || info.activityInfo.packageName.equals("com.tencent.mm")){
				// packageName is not final so that this loop can point WeChat and Moments at the
				// app found; if both listed packages match, the later one in the query result
				// wins.
				ShareAction.WECHAT.packageName = info.activityInfo.packageName;
				ShareAction.MOMENTS.packageName = info.activityInfo.packageName;
			}
		}
		ShareAction.shareChannels.add(SMS);
		ShareAction.shareChannels.add(SHARE_COPY_URL_TO_CLIPBOARD);
	}

	public final String channelKey;
	public final String activityName;
	public int iconRes;
	public final String displayName;
	public String packageName;

	@Override
	public String toString() {
		return channelKey;
	}

	public static List<ShareAction> getShareChannels() {
		// Returns the static list itself, so a caller's changes are seen by every later reader.
		return shareChannels;
	}

	private ShareAction(String key, String title, int iconRes, String packageName, String activityName) {
		this.displayName = title;
		this.iconRes = iconRes;
		this.channelKey = key;
		this.packageName = packageName;
		this.activityName = activityName;
	}
}

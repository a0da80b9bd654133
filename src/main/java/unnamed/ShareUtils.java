/*
 * Dispatches a ShareInfo, or a prebuilt WeChat message, to one share target per method. QQ and
 * Qzone go through the Tencent SDK, WeChat goes through IWXAPI, and mail, SMS, note-app and
 * chooser targets go through intents the ShareInfo builds. The share methods other than
 * copyShareLink return early when the content or activity is null or the activity is finishing.
 * They then launch the target, and most of them report an analytics event whose shape depends on
 * whether the content is a ShareContent. Helpers resolve a share image URL, copy the cached image
 * to one fixed file, and put copy text on the clipboard before reporting it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 各个分享App的调用
 */
public class ShareUtils {

    /** 分享给qq */
    public static void shareToQq(final Activity activity, ShareInfo shareInfo){
        // When any guard fails, nothing is shown and nothing is reported.
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        // An exception thrown by shareToQQ is only logged, and control still falls through to the
        // analytics report below.
        try {
            tencent.shareToQQ(activity, shareInfo.toQqBundle(), new IUiListener() {

                @Override
                public void onCancel() {

                }

                // The result object is ignored; any completed callback shows the success toast.
                @Override
                public void onComplete(Object arg0) {
                    ToastUtil.showToast(R.string.share_success, true);
                }

                @Override
                public void onError(UiError arg0) {
                    // Shows the SDK's own error text rather than a resource string.
                    ToastUtil.showToast(arg0.errorMessage, false);
                }
            });
        } catch (Exception e) { // 闪退捕获
            e.printStackTrace();
        }
    	// Analytics runs whether or not the QQ call succeeded, and only for content that is not a
    	// ShareContent; ShareContent shares to QQ are not reported here.
    	if(!(shareInfo instanceof ShareContent)){
    		AnalyticsReporter.reportShare(activity, ShareAction.QQ.packageName);
    	}
    }

    /** 分享给qq空间 */
    public static void shareToQzone2 (final Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;

		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		// The Qzone call has no surrounding try block, so an SDK exception reaches the caller, and
		// no analytics event is sent for Qzone.
		tencent.shareToQzone(activity, shareInfo.toQzoneBundle(), new IUiListener() {

			@Override
			public void onComplete(Object response) {
				ToastUtil.showToast(R.string.share_success, true);
			}

			@Override
			public void onError(UiError uiError) {
				ToastUtil.showToast(uiError.errorMessage, false);
			}

			@Override
			public void onCancel() {
			}
		});
    }

    /** 分享给安卓邮箱客户端 */
    public static void shareByMail(final Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;

        // A missing mail app surfaces as an exception from startActivity, which becomes the
        // share_mail_not_found toast; no analytics event follows.
        try {
            activity.startActivity(shareInfo.toMailIntent());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.share_mail_not_found, false);
        }
    }

    /** 分享给安卓选择框 */
    public static void shareByChooser(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;
        // Any launch failure is silently ignored, yet the link event below is still reported.
        try {
            activity.startActivity(shareInfo.toChooserIntent());
        } catch (Exception ignored) {
        }
        // Plain content reports a single share event with destination=link. ShareContent instead
        // reports share_channel with its extraText as channel name, group "1" when its title
        // equals "group" ignoring case (else "0"), and the application's current group ids.
        if(!(shareInfo instanceof ShareContent)){
            AnalyticsReporter.reportEventSingle(activity, "share", "destination", "link");
        }else{
            ContentValues contentValues = new ContentValues();
            contentValues.put("destination", "link");
            contentValues.put("channel_name", ((ShareContent) shareInfo).extraText);
            contentValues.put("group", "group".equalsIgnoreCase(((ShareContent) shareInfo).title) ? "1" : "0");
            contentValues.put("groupId", HipuApplication.getInstance().currentGroupId);
            contentValues.put("groupFromId", HipuApplication.getInstance().currentGroupFromId);
            AnalyticsReporter.reportEventWithValues(activity, "share_channel", "shareChannel", contentValues);
        }
    }

    /** 分享给有道云笔记客户端 */
    public static void shareToYoudao (final Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;

        // A launch failure reuses the mail-not-found toast; the report below runs either way, with
        // the flagged variant for ShareContent.
        try {
            activity.startActivity(shareInfo.toYoudaoIntent());
        }
        catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.share_mail_not_found, false);
        }
        if(!(shareInfo instanceof ShareContent)){
            AnalyticsReporter.reportShare(activity, ShareAction.YOUDAO.packageName);
        }else{
            AnalyticsReporter.reportShareWithFlag(activity, ShareAction.YOUDAO.packageName);
        }
    }

    /** 分享给短信客户端 */
    public static void shareBySms(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;

        // If no app handles the smsto intent, the exception is logged and the event below is
        // still reported.
        try {
            activity.startActivity(shareInfo.toSmsIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(shareInfo instanceof ShareContent)) {
            AnalyticsReporter.reportShare(activity, ShareAction.SMS.packageName);
        } else {
            AnalyticsReporter.reportShareWithFlag(activity, ShareAction.SMS.packageName);
        }
    }

    /** 分享给微信客户端 */
    public static void shareToWeixin (final Activity activity, ShareInfo shareInfo, boolean friendZone) {
        if (shareInfo == null || activity == null || activity.isFinishing())
            return;

        // A new IWXAPI is created and registered on each call; if registration throws, an
        // operation_fail toast is shown and nothing is sent or reported.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        try {
            api.registerApp("YOUR_WECHAT_APP_ID");
        } catch (Exception e) { // 闪退捕获
            ToastUtil.showToast(R.string.operation_fail, false);
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "text" followed by the current millisecond count, so two sends in
        // the same millisecond get the same id.
        req.transaction = buildUniqueId("text");
        req.message = shareInfo.toWeixinMessage(friendZone);
        // friendZone true posts to the timeline scene and false to a chat session; the same flag
        // picks the package name reported below.
        req.scene = friendZone ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A false return from sendReq shows the download hint, but analytics is still reported
        // afterwards.
        if (!api.sendReq(req)) {
            ToastUtil.showToast(R.string.hint_download_weichat,false);
        }
        String wxPackageName = ShareAction.MOMENTS.packageName;
        if(!friendZone){
            wxPackageName = ShareAction.WECHAT.packageName;
        }
        if(!(shareInfo instanceof ShareContent)){
            AnalyticsReporter.reportShare(activity, wxPackageName);
        }else{
            AnalyticsReporter.reportShareWithFlag(activity, wxPackageName);
        }
    }

    /**
     * Follows the same send path as shareToWeixin, but for a message the caller already built, so
     * no ShareInfo is involved; isNews chooses the plain report over the flagged one.
     */
    public static void sendWeixinMessage(final Activity activity, WXMediaMessage wxMeida, boolean friendZone, boolean isNews) {
        if (wxMeida == null || activity == null || activity.isFinishing())
            return;

        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        try {
            api.registerApp("YOUR_WECHAT_APP_ID");
        } catch (Exception e) { // 闪退捕获
            ToastUtil.showToast(R.string.operation_fail, false);
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildUniqueId("text");
        req.message = wxMeida;
        req.scene = friendZone ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastUtil.showToast(R.string.hint_download_weichat,false);
        }

        String wxPackageName = ShareAction.MOMENTS.packageName;
        if(!friendZone){
            wxPackageName = ShareAction.WECHAT.packageName;
        }
        if(isNews){
            AnalyticsReporter.reportShare(activity, wxPackageName);
        }else{
            AnalyticsReporter.reportShareWithFlag(activity, wxPackageName);
        }
    }

    /**
     * A null type yields just the millisecond count; otherwise the type is prefixed, for example
     * "text" followed by the digits of System.currentTimeMillis().
     */
    static String buildUniqueId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : (type + System.currentTimeMillis());
    }

    public static String resolveShareImageUrl(String url, boolean isRLink) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (!url.startsWith("i3.media.example") && !url.startsWith("http://static") && !url.startsWith("http://si1.media.example/")
                && !isRLink) {
            url = "http://i3.media.example/image.php?url=" + url;
        }
        return url;
    }

    /**
     * Looks up the cached file for the resolved URL, trying StorageUtil.getImageFilePath with
     * argument 3 first and 0 second, and returns null when the URL is null or neither file exists.
     * A found file is copied to the fixed app_image_share.jpg in the image directory, so each call
     * replaces the previous share image.
     */
    public static String getShareImagePath(String imageUrl, boolean isRLink) {
        File sourceFile = null, destFile = null;
        String sourceImagePath = null, destImagePath = null;
        if (imageUrl != null) {
            String resolvedImageUrl = ShareUtils.resolveShareImageUrl(imageUrl, isRLink);
            sourceImagePath = StorageUtil.getImageFilePath(resolvedImageUrl, 3);
            sourceFile = new File(sourceImagePath);
            if (!sourceFile.exists()) {
                sourceImagePath = StorageUtil.getImageFilePath(resolvedImageUrl, 0);
                sourceFile = new File(sourceImagePath);
            }
            if (!sourceFile.exists()) {
                return null;
            }
            destImagePath = String.format("%s/app_image_share.jpg", StorageUtil.getImageDir());

            destFile = new File(destImagePath);
            // The old copy must be deleted first, because copyFile returns without copying when
            // the destination already exists.
            if (destFile.exists()) {
                destFile.delete();
            }
            copyFile(sourceImagePath, destImagePath);
            destFile = new File(destImagePath);
            // If the copy failed (copyFile deletes its partial output on IOException), the cached
            // source path is returned instead.
            if (!destFile.exists()) {
                return sourceImagePath;
            }

            return destImagePath;
        }
        return null;
    }

    public static void copyFile(String srcFileName, String destFileName) {
        InputStream is = null;
        OutputStream os = null;
        File destFile = new File(destFileName);
        if (destFile.exists()) { // 判断目标文件是否存在
            return;
        }
        try {
            destFile.createNewFile();
            os = new FileOutputStream(destFileName);
            if (srcFileName.startsWith("file:///android_asset/")) {
                String srcFileNameForAssets = srcFileName.substring("file:///android_asset/".length());
                AssetManager am = HipuApplication.getInstance().getApplicationContext().getResources().getAssets();
                is = am.open(srcFileNameForAssets);
            } else {
                is = new FileInputStream(srcFileName);
            }
            // Copies chunk by chunk until read returns 0 or -1, then flushes before the streams
            // are closed in finally.
            byte[] buffer = new byte[4 * 1240];
            int len;
            if (is != null && os != null) {
                while (true) {
                    len = is.read(buffer);
                    if (len <= 0) {
                        break;
                    }
                    os.write(buffer, 0, len);
                }
                os.flush();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            // An IOException removes the partly written destination, so a later call does not skip
            // it as already present.
            destFile.delete();
        }
        finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 系统的复制分享
     */
    public static void copyShareLink(Activity activity, ShareInfo shareInfo){

        String copyText = shareInfo.getCopyText();
        // An empty or null copy text shows the failure toast and returns before anything is copied
        // or reported.
        if (TextUtils.isEmpty(copyText)){
            ToastUtil.showToast("复制失败", false);
            return;
        }

        // Devices below Honeycomb only have the older text ClipboardManager; newer ones set a
        // plain-text ClipData as the primary clip.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager cmb =
                    (android.text.ClipboardManager)HipuApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copyText);
        } else {
            @SuppressWarnings("rawtypes")
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) HipuApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            @SuppressWarnings("rawtypes")
            android.content.ClipData clip = android.content.ClipData.newPlainText("text label", copyText);
            clipboard.setPrimaryClip(clip);
        }

        ToastUtil.showToast("复制成功", true);
        // Reporting mirrors shareByChooser, but with destination copy_url.
        if(!(shareInfo instanceof ShareContent)){
            AnalyticsReporter.reportEventSingle(activity, "share", "destination", "copy_url");
        }else{
            ContentValues contentValues = new ContentValues();
            contentValues.put("destination", "copy_url");
            contentValues.put("channel_name", ((ShareContent) shareInfo).extraText);
            contentValues.put("group", "group".equalsIgnoreCase(((ShareContent) shareInfo).title) ? "1" : "0");
            contentValues.put("groupId", HipuApplication.getInstance().currentGroupId);
            contentValues.put("groupFromId", HipuApplication.getInstance().currentGroupFromId);
            AnalyticsReporter.reportEventWithValues(activity, "share_channel", "shareChannel", contentValues);
        }
    }
}

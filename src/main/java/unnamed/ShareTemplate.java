/*
 * Fills every share target with one fixed app recommendation: the download page as the link, the
 * share image, and a title and message read from string resources on each call. Mail, SMS,
 * chooser, copy and Weibo text all use getCopyText. QQ and QZone get bundles, and WeChat gets a
 * web page message. No original or share id is given; the tag is "app".
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;

/**
 * Recommends the app itself: the app message with the download page and the app's share image,
 * for every share target.
 */
public abstract class ShareTemplate extends ShareInfo {
    private static final String DOWNLOAD_URL = "http://www.newsapp.example/download";
    private static final String IMAGE_URL = "http://static.newsapp.example/img/app_share.jpg";

    private static String message() {
        return HipuApplication.getInstance().getString(R.string.share_app_message);
    }

    private static String title() {
        return HipuApplication.getInstance().getString(R.string.share_title);
    }

    private Intent sendText(String action) {
        Intent intent = new Intent(action);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title());
        intent.putExtra(Intent.EXTRA_TEXT, getCopyText());
        return intent;
    }

    @Override
    public Bundle toQqBundle() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", DOWNLOAD_URL);
        params.putString("title", title());
        params.putString("summary", message());
        params.putString("imageUrl", IMAGE_URL);
        return params;
    }

    @Override
    public Bundle toQzoneBundle() {
        // QZone reuses the QQ bundle but swaps the single imageUrl string for a one-element list
        // under the same key.
        Bundle params = toQqBundle();
        params.remove("imageUrl");
        ArrayList<String> images = new ArrayList<>();
        images.add(IMAGE_URL);
        params.putStringArrayList("imageUrl", images);
        return params;
    }

    @Override
    public Intent toYoudaoIntent() {
        Intent intent = sendText(Intent.ACTION_SEND);
        intent.setPackage(ShareAction.YOUDAO.packageName);
        return intent;
    }

    @Override
    public Intent toMailIntent() {
        // A mailto with no address leaves the recipient to the user, and ACTION_SENDTO limits the
        // handlers to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title());
        intent.putExtra(Intent.EXTRA_TEXT, getCopyText());
        return intent;
    }

    @Override
    public Intent toChooserIntent() {
        return Intent.createChooser(sendText(Intent.ACTION_SEND), title());
    }

    @Override
    public Intent toSmsIntent() {
        // The same holds for SMS: smsto with no number, and the body goes in the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", getCopyText());
        return intent;
    }

    @Override
    public String getCopyText() {
        // No separator is added: a message "Try it" is followed directly by the download url.
        return message() + DOWNLOAD_URL;
    }

    @Override
    public WXMediaMessage toWeixinMessage(boolean timeline) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = DOWNLOAD_URL;
        WXMediaMessage msg = new WXMediaMessage(page);
        // For the timeline the message serves as the title, otherwise the app title does; the
        // description is the message either way.
        msg.title = timeline ? message() : title();
        msg.description = message();
        return msg;
    }

    @Override
    public String getWeiboText(int maxLength) {
        String text = getCopyText();
        // Cuts to the first maxLength characters: with maxLength 10, a 25-character text keeps its
        // first 10 characters, which may cut into the url.
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    @Override
    public String getImageUrl() {
        return IMAGE_URL;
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
        return "app";
    }

    @Override
    public String getCoverUrl() {
        return IMAGE_URL;
    }

    @Override
    public String getLinkUrl() {
        return DOWNLOAD_URL;
    }
}

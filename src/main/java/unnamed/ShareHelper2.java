/*
 * Static helpers that turn share data into platform-ready pieces: link builders for articles,
 * channels and snap pages, a per-platform source parameter, and image URL and thumbnail handling.
 * appendShareParams combines getPlatformParam, getUtkParam and the app version into a tagged https
 * link, and the ShareInfo implementations call it once per platform. The text builders produce
 * either an HTML mail body or CRLF-separated plain text. No state is kept here; each call reads
 * the current account and the application resources.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareHelper2 {
    public enum SharePlatform {
        WEIBO, QQ, QZONE, TENCENT, WEIXIN, PENGYOUQUAN, MILIAO, EVERNOTE, YOUDAO, SMS, MAIL, COPY_TO_CLIPBOARD
    }

    // Source parameter appended to shared urls, one per platform
    public static String getPlatformParam(SharePlatform platform) {
        // Each listed platform gets a fixed s= pair. TENCENT and MILIAO have no branch and fall
        // through to the empty string, so appendShareParams then leaves a bare '?' or '&' just
        // before the appid pair.
        if (platform == SharePlatform.PENGYOUQUAN) {
            return "s=8";
        } else if (platform == SharePlatform.WEIXIN) {
            return "s=3";
        } else if (platform == SharePlatform.QZONE) {
            return "s=10";
        } else if (platform == SharePlatform.WEIBO) {
            return "s=1";
        } else if (platform == SharePlatform.QQ) {
            return "s=9";
        } else if (platform == SharePlatform.EVERNOTE) {
            return "s=7";
        } else if (platform == SharePlatform.YOUDAO) {
            return "s=12";
        } else if (platform == SharePlatform.MAIL) {
            return "s=4";
        } else if (platform == SharePlatform.SMS) {
            return "s=6";
        } else if(platform == SharePlatform.COPY_TO_CLIPBOARD){
            return "s=13";
        }
        return "";
    }

    /**
     * Returns '&utk=' plus the signed-in account's utk, ready to follow other query pairs, or the
     * empty string when there is no account or its utk is null.
     */
    public static String getUtkParam() {
        String utk = "";
        UserInfo userInfo = UserManager.getInstance().getAccount();
        if (userInfo != null && userInfo.utk != null) {
            utk = "&utk" + "=" + userInfo.utk;
        }
        return utk;
    }

    /**
     * Null or empty ids give null; the id is appended unencoded, unlike in buildChannelWebUrl.
     */
    public static String buildChannelUrl(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        return "http://www.dailynews.example/channel/" + channelId;
    }

    public static String buildChannelWebUrl(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        String encodeChannelId = null;
        try {
            // UTF-8 encoding keeps names with spaces or non-ASCII characters inside a single path
            // segment; if encoding fails the method returns null rather than an unencoded link.
            encodeChannelId = URLEncoder.encode(channelId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (encodeChannelId == null) {
            return null;
        }
        return "http://www.dailynews.example/channel/w/" + encodeChannelId;
    }

    public static String buildShareMessage(String channelName, String userName) {
        return HipuApplication.getInstance().getString(R.string.share_channel_message_find, channelName, userName);
    }

    public static String buildArticleUrl(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        return "https://www.dailynews.example/article/" + docId;
    }

    public static Bitmap loadShareBitmap(String imageUrl) {
        return loadShareBitmapOrFallback(imageUrl, false);
    }

    /**
     * Picks a thumbnail in falling order of preference: the bundled logo for an empty or default
     * share image URL; otherwise the file ShareUtils reports for the URL; otherwise a cached copy;
     * otherwise the logo. Only decoded downloads are scaled to 150 pixels wide, while the logo
     * fallbacks keep their own size. Every branch reads from disk on the calling thread.
     */
    public static Bitmap loadShareBitmapOrFallback(String imageUrl, boolean forceDownload) {
        Bitmap bitmap;
        if (TextUtils.isEmpty(imageUrl) || imageUrl.equals("http://static.dailynews.example/img/app_share.jpg")) {
            bitmap = BitmapFactory.decodeResource(HipuApplication.getInstance().getResources(), R.drawable.logo_share);
        } else {
            String path = ShareUtils.getShareImagePath(imageUrl, forceDownload);
            if (path != null) {
                Bitmap bitmap2 = BitmapFactory.decodeFile(path);
                if (bitmap2 != null) {
                    bitmap = scaleBitmap(bitmap2);
                } else {
                    bitmap = ((BitmapDrawable) HipuApplication.getInstance().getResources().getDrawable(R.drawable.logo_share)).getBitmap();
                }
            } else {
                // With no share path, three cache kinds for the URL are tried in the order 3, 7,
                // 4, and the first file that exists is read.
                String readPath = StorageUtil.getCachedFilePath(imageUrl, 3);
                if (!FileStorage.fileExists(readPath)) {
                    readPath = StorageUtil.getCachedFilePath(imageUrl, 7);
                }
                if (!FileStorage.fileExists(readPath)) {
                    readPath = StorageUtil.getCachedFilePath(imageUrl, 4);
                }
                if (FileStorage.fileExists(readPath)) {
                    byte[] bytes = FileStorage.readFileBytes(readPath);
                    try {
                        // Bytes that do not decode give null, scaleBitmap then throws on it, and
                        // the catch turns that into the logo as well.
                        bitmap = scaleBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmap = ((BitmapDrawable) HipuApplication.getInstance().getResources().getDrawable(R.drawable.logo_share)).getBitmap();
                    }
                } else {
                    bitmap = ((BitmapDrawable) HipuApplication.getInstance().getResources().getDrawable(R.drawable.logo_share)).getBitmap();
                }
            }
        }
        return bitmap;
    }

    /**
     * Scales to a fixed width of 150 keeping the aspect ratio, e.g. 600x400 gives 150x100. For a
     * 300x0 bitmap the zero height becomes 1, 1/300*150 truncates to 0, and Math.max lifts it back
     * to 1, since createScaledBitmap rejects a zero size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int iBmpWidth = bitmap.getWidth();
        int iBmpHeight = bitmap.getHeight();
        if(iBmpHeight == 0) iBmpHeight = 1;
        return Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, (int) (((float) iBmpHeight / (float) iBmpWidth) * 150)), true);
    }

    public static String appendShareParams(String url, SharePlatform platform) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String param = ShareHelper2.getPlatformParam(platform);
        String utk = ShareHelper2.getUtkParam();
        // Links on this one host get a fixed prefix on the pair's key, so s=9 becomes <prefix>s=9.
        if(url.contains("diantai.ifeng")){
            param = "dailynews_" + param;
        }
        if (url.contains("?")) {
            url += "&" + param;
        } else {
            url += "?" + param;
        }
        url += "&appid=xiaomi&ver=" + ReportVersionUtil.getAppVersion() + utk;

        if (!TextUtils.isEmpty(url) && !url.startsWith("https")) {
            String httpPrefix = "http";
            if (url.startsWith(httpPrefix + ":")) {
                url = "https" + url.substring(httpPrefix.length(), url.length());
            } else {
                url = "https://" + url;
            }
        }
        return url;
    }

    /**
     * Returns an absolute image URL: empty values or the default share image become the logo_144
     * image, and anything not starting with http in any case is passed unencoded as the url
     * parameter of the image proxy. Other URLs, https ones included, come back unchanged.
     */
    public static String normalizeImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || "http://static.dailynews.example/img/app_share.jpg".equalsIgnoreCase(imageUrl)) {
            imageUrl = "http://static.dailynews.example/img/logo_144.png";
        } else if (!imageUrl.toLowerCase().startsWith("http")) {
            imageUrl = "http://i3.newscdn.example/image.php?url=" + imageUrl;
        }
        return imageUrl;
    }

    /**
     * When source and title are both given, this is the mail HTML with its img tags removed;
     * otherwise it is one line per non-empty field (title, source, author, link) with the CRLF
     * breaks turned into <br/> so Html.fromHtml keeps them. With every field empty the result is
     * an empty Spanned, not null.
     */
    public static Spanned buildShareSpanned(String source, String title, String date, String authorName, String shareUrl) {
        Spanned content = null;
        if (source != null && title != null) {
            String text = buildShareEmailHtml(source, title, date, authorName, shareUrl);
            if (text == null) {
                return null;
            }
            text = stripImgTags(text);
            content = Html.fromHtml(text);
        } else {
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                text.append(title + "\r\n");
            }
            if (!TextUtils.isEmpty(source)) {
                text.append(source + "\r\n");
            }
            if (!TextUtils.isEmpty(authorName)) {
                text.append("来源：" + authorName + "\r\n");
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                text.append("原文链接：" + shareUrl + "\r\n");
            }
            content = Html.fromHtml(text.toString().replace("\r\n", "<br/>"));
        }
        return content;
    }

    public static String toShareImageUrl(String imageUrl) {
        if(TextUtils.isEmpty(imageUrl)){
            return "http://static.dailynews.example/img/logo_144.png";
        }
        if (imageUrl.startsWith("http://static") || imageUrl.startsWith("http://s")) {
            // static images are used as they are
        } else if (imageUrl.startsWith("http://i3") || imageUrl.startsWith("http://i1")) {
            imageUrl = imageUrl + "&type=jpeg_180x120";
        } else if (!imageUrl.startsWith("http://")) {
            imageUrl = ImageLoader.buildImageUrl(imageUrl, ImageFormat.Type.JPEG, 3, false);
        }
        if(imageUrl == null || (!TextUtils.isEmpty(imageUrl) && "http://static.dailynews.example/img/app_share.jpg".equalsIgnoreCase(imageUrl))){
            imageUrl = "http://static.dailynews.example/img/logo_144.png";
        }
        return imageUrl;
    }

    /**
     * Returns null when source or title is null. Otherwise it writes a download banner, the title,
     * the optional author and date, a dashed rule, the source text, the original link, another
     * rule, the app name when the resource has one, a promo paragraph and a download link.
     */
    public static String buildShareEmailHtml(String source, String title, String date, String authorName, String shareUrl) {
        if (source == null || title == null) {
            return null;
        }
        String appName = HipuApplication.getInstance().getString(R.string.share_mail_from);
        StringBuilder shareTextSBuilder = new StringBuilder();
        shareTextSBuilder.append("<html>");
        shareTextSBuilder.append("(想看更多你关心的内容，马上下载「<a href=\"http://www.dailynews.example/download\">每日新闻</a>」http://www.dailynews.example/download)");
        shareTextSBuilder.append("<p>");
        shareTextSBuilder.append(title);
        shareTextSBuilder.append("<br/>");
        if (authorName != null) {
            shareTextSBuilder.append(authorName);
            shareTextSBuilder.append("&nbsp;");
        }
        try {
            // The date must match yyyy-MM-dd HH:mm:ss and is shown as MM-dd HH:mm; a null or
            // unparsable date throws, the exception is caught and printed, and the date is left
            // out.
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            shareTextSBuilder.append(new SimpleDateFormat("MM-dd HH:mm").format(dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareTextSBuilder.append("<BR/>-----------------------------</p>");
        shareTextSBuilder.append(source);
        shareTextSBuilder.append("<p>原文链接：").append(shareUrl).append("</p>");
        shareTextSBuilder.append("<p>-----------------------------</p>");
        if (appName != null) {
            shareTextSBuilder.append("<p>").append(appName).append("</p>");
        }
        shareTextSBuilder.append("<p>「每日新闻」是一款全球高品位高效能人士都在使用的个性化新闻应用，依照你的新闻口味、给你独家阅读体验！</p>");
        shareTextSBuilder.append("点击下载<a href=\"http://www.dailynews.example/download\">  每日新闻  </a>：http://www.dailynews.example/download");
        shareTextSBuilder.append("</body></html>");
        return shareTextSBuilder.toString();
    }

    /**
     * Each pass finds the first '<img', cuts to the first '/>' after it, and replaces every copy
     * of that exact text, so the string shrinks and the loop ends. It stops once no '<img' is left
     * or an '<img' has no later '/>', leaving that tag in place.
     */
    private static String stripImgTags(String html) {
        int index = 0;
        while (true) {
            index = html.indexOf("<img", 0);
            if (index == -1) {
                break;
            }
            int toIndex = html.indexOf("/>", index);
            if (toIndex == -1) {
                break;
            }
            toIndex += "/>".length();
            String olds = html.substring(index, toIndex);
            html = html.replace(olds, "");
        }
        return html;
    }

    /**
     * Appends the doc id unencoded to the snap page address; a null or empty id gives null.
     */
    public static String buildSnapUrl(String docid) {
        if(docid == null || docid.equals("")){
            return null;
        }
        return "http://m.newscdn.example/weibo/snapjoke?docid=" + docid;
    }
    // Sharing to each platform, done by ShareUtils.
    public static void sendWeixinMessage(Activity activity, WXMediaMessage message, boolean friendZone, boolean isNews) {
        ShareUtils.sendWeixinMessage(activity, message, friendZone, isNews);
    }

    public static void shareWeixin(Activity activity, ShareInfo shareInfo, boolean friendZone) {
        ShareUtils.shareToWeixin(activity, shareInfo, friendZone);
    }

    public static void shareQQ(Activity activity, ShareInfo shareInfo) {
        ShareUtils.shareToQq(activity, shareInfo);
    }

    public static void shareQZone(Activity activity, ShareInfo shareInfo) {
        ShareUtils.shareToQzone2(activity, shareInfo);
    }

    public static void shareMail(Activity activity, ShareInfo shareInfo) {
        ShareUtils.shareByMail(activity, shareInfo);
    }

    public static void shareSms(Activity activity, ShareInfo shareInfo) {
        ShareUtils.shareBySms(activity, shareInfo);
    }
}

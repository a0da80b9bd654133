/*
 * Collects static helpers the share adapters call to build links, message texts and images for
 * each platform. Link helpers start from appendShareSource, which maps a YdSocialMedia value to a
 * ShareHelper2 platform, and then add query parameters through appendParam, which skips empty
 * values. Text and most image helpers hand off to ShareHelper2 or ShareUtils, while the bitmap
 * helpers here crop, sample or save images themselves. No state is kept, and the private
 * constructor keeps the class from being instantiated.
 */
package com.wellatro.news.ui.share2.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.DefaultAction;
import com.wellatro.news.ui.share2.TuwenShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.data.ShareInfo;
import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import unnamed.ShareHelper2;
import unnamed.ShareUtils;
import unnamed.StorageUtil;

/**
 * Builds the links, texts and images that the share adapters hand to each platform.
 */
public class ShareUtil {

    /**
     * How the shared page was produced, sent as the shareType parameter.
     */
    public enum SHARE_TYPE {
        /**
         * appendShareTypeParam sends the lowercased name, here "select_text".
         */
        SELECT_TEXT
    }

    private ShareUtil() {
    }

    public static String buildArticleUrl(String docId) {
        // An empty or null id gives null rather than a link ending at the base path.
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        return "https://www.news-portal.example/article/" + docId;
    }

    public static String buildArticleUrlWithTitleSn(String docId, int titleSn) {
        return TuwenShareDataAdapter.buildDocShareUrl(docId, titleSn);
    }

    public static String buildHotRankingUrl(String docId) {
        // Same rule as buildArticleUrl: an empty or null id gives null.
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        return DefaultAction.BaseUrl_A1 + docId;
    }

    /**
     * The web link of a channel found by its name.
     */
    public static String buildEncodedShareUrl(String channelName) {
        return ShareHelper2.buildChannelWebUrl(channelName);
    }

    /**
     * Adds the platform's source parameter, app id, version and user token, and makes the link https.
     * A null platform adds no source parameter.
     */
    public static String appendShareSource(String url, YdSocialMedia media) {
        return ShareHelper2.appendShareParams(url, toPlatform(media));
    }

    public static String buildShareUrl(String url, YdSocialMedia media) {
        return appendShareSource(url, media);
    }

    public static String buildShareUrl(String url, YdSocialMedia media, boolean withImpId,
                                       BaseShareDataAdapter source) {
        // withImpId picks the link with or without impid; source is read only when impid is
        // wanted.
        return withImpId ? buildShareUrlWithImpId(url, media, source) : buildShareUrl(url, media);
    }

    /**
     * Like {@link #buildShareUrl(String, YdSocialMedia)}, plus the impression id of the shared item.
     */
    public static String buildShareUrlWithImpId(String url, YdSocialMedia media, BaseShareDataAdapter source) {
        String result = appendShareSource(url, media);
        // A null source or an empty impression id leaves the link as appendShareSource built it.
        String impId = source == null ? null : source.getImpId();
        return appendParam(result, "impid", impId);
    }

    public static String buildShareUrlWithInfo(String url, YdSocialMedia media, BaseShareDataAdapter source,
                                               ShareInfo info) {
        String result = buildShareUrlWithImpId(url, media, source);
        // share_display_style comes after impid; a null info or an empty style adds nothing.
        return appendParam(result, "share_display_style", info == null ? null : info.shareDisplayStyle);
    }

    public static String appendShareTypeParam(String url, SHARE_TYPE type) {
        // A null type adds nothing; SELECT_TEXT adds shareType=select_text.
        return appendParam(url, "shareType", type == null ? null : type.name().toLowerCase(Locale.US));
    }

    private static String appendParam(String url, String key, String value) {
        // An empty link is returned as it is, so null stays null; an empty value adds no key.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
            return url;
        }
        // The first parameter gets "?" and later ones "&"; e.g. "a?x=1" with impid "7 8" becomes
        // "a?x=1&impid=7%208", since Uri.encode escapes the value but not the key.
        return url + (url.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value);
    }

    private static ShareHelper2.SharePlatform toPlatform(YdSocialMedia media) {
        // A null media maps to null, which per appendShareSource adds no source parameter.
        if (media == null) {
            return null;
        }
        switch (media) {
            case SINA_WEIBO:
                return ShareHelper2.SharePlatform.WEIBO;
            case WEIXIN:
                return ShareHelper2.SharePlatform.WEIXIN;
            case PENGYOUQUAN:
                return ShareHelper2.SharePlatform.PENGYOUQUAN;
            case QQ:
                return ShareHelper2.SharePlatform.QQ;
            case QZONE:
                return ShareHelper2.SharePlatform.QZONE;
            case YOUDAO:
                return ShareHelper2.SharePlatform.YOUDAO;
            case SMS:
                return ShareHelper2.SharePlatform.SMS;
            case MAIL:
                return ShareHelper2.SharePlatform.MAIL;
            case COPY_TO_CLIPBOARD:
                return ShareHelper2.SharePlatform.COPY_TO_CLIPBOARD;
            // Platforms without a case here, such as DINGDING, map to null just like a null media.
            default:
                return null;
        }
    }

    public static CharSequence buildShareSpanned(String source, String title, String date, String authorName,
                                                 String shareUrl) {
        return ShareHelper2.buildShareSpanned(source, title, date, authorName, shareUrl);
    }

    public static CharSequence buildMailBody(String source, String title, String date, String authorName,
                                             String shareUrl) {
        // The mail body is the same spanned text as buildShareSpanned gives.
        return buildShareSpanned(source, title, date, authorName, shareUrl);
    }

    public static String buildShareHtml(String source, String title, String date, String authorName,
                                        String shareUrl) {
        return ShareHelper2.buildShareEmailHtml(source, title, date, authorName, shareUrl);
    }

    public static String normalizeImageUrl(String imageUrl) {
        return ShareHelper2.normalizeImageUrl(imageUrl);
    }

    public static String resolveImageUrl(String imageUrl) {
        return ShareHelper2.toShareImageUrl(imageUrl);
    }

    public static String toImageProxyUrl(String imageUrl, boolean isRLink) {
        return ShareUtils.resolveShareImageUrl(imageUrl, isRLink);
    }

    public static String getCachedShareImagePath(String imageUrl, boolean isRLink) {
        return ShareUtils.getShareImagePath(imageUrl, isRLink);
    }

    /**
     * The cached share image scaled for a thumbnail, or null when it is not cached.
     */
    public static Bitmap loadShareBitmap(String imageUrl, boolean isRLink) {
        // An empty link skips the cache lookup and decoding.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        String path = ShareUtils.getShareImagePath(imageUrl, isRLink);
        // A missing path or an unreadable file gives null here, so nothing is scaled.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? null : ShareHelper2.scaleBitmap(bitmap);
    }

    /**
     * Like {@link #loadShareBitmap}, but falls back to the app's share logo.
     */
    public static Bitmap loadShareBitmapOrDefault(String imageUrl, boolean isRLink) {
        return ShareHelper2.loadShareBitmapOrFallback(imageUrl, isRLink);
    }

    /**
     * A video's thumbnail gets the cover shape of {@link #composeShareImage}.
     */
    public static Bitmap loadShareThumbnail(String imageUrl, boolean isRLink, boolean isVideo) {
        Bitmap bitmap = loadShareBitmapOrDefault(imageUrl, isRLink);
        // Thumbnails for items that are not videos are returned as loaded.
        return isVideo ? composeShareImage(bitmap) : bitmap;
    }

    /**
     * Crops the middle of the image to the 5:4 cover shape of a mini-program card.
     */
    public static Bitmap composeShareImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For 1000x600: cropWidth = min(1000, 750) = 750 and cropHeight = min(600, 600) = 600, cut
        // from offset (125, 0); for 400x1000: cropWidth 400, cropHeight 320, offset (0, 340).
        // Integer division can leave the shape a pixel off 5:4.
        int cropWidth = Math.min(width, height * 5 / 4);
        int cropHeight = Math.min(height, cropWidth * 4 / 5);
        // Tiny images are returned uncropped, e.g. 1x1 gives cropWidth 1 but cropHeight 0, which
        // createBitmap would reject.
        if (cropWidth <= 0 || cropHeight <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * Scales to the small thumbnail size WeChat accepts; null stays null.
     */
    public static Bitmap compressThumbnail(Bitmap bitmap) {
        return bitmap == null ? null : ShareHelper2.scaleBitmap(bitmap);
    }

    public static Bitmap prepareWeChatThumb(Bitmap bitmap) {
        return compressThumbnail(bitmap);
    }

    /**
     * Decodes the file at a reduced size so neither side is over 1280 pixels; null when it can't be read.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until both sides fit: 3000x2000 goes 1, 2 (1500 is still over
        // 1280), 4 (750x500). A file that can't be read leaves both sizes at -1, so the loop stops
        // at 1 and the second decode returns null.
        while (options.outWidth / sampleSize > 1280 || options.outHeight / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the image as a JPEG into the image folder and returns its path, or null when it fails.
     */
    public static String saveBitmapToCache(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond write the same file.
        File file = new File(StorageUtil.getImageDir(), "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; if compress reports failure, the partly written file is deleted
            // and null returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including the early returns; a close error is
            // ignored because the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * Picks the share wrapper by content type. The first matching check wins, and other types give
 * null.
 */
public class ShareTextUtil {
    public static ShareInfo createShareContent(Object content) {
        ShareInfo shareInfo = null;
        if (content instanceof Channel) {
            shareInfo = new ShareContent((Channel) content);
        }   // 段子
        else if (content instanceof AmazingCommentBlock){
            shareInfo = new JokeShareContent((AmazingCommentBlock) content);
        }
        else if (content instanceof PictureCard){
            shareInfo = new PhotoShareContent((PictureCard) content);
        }
        else if ((content instanceof AudioCard) ){
            shareInfo = new WrappedShareContent((AudioCard) content);
        }
        else if(content instanceof NewsItem) {
            if(content instanceof ColumnItem){
                shareInfo = new VideoShareContent((ColumnItem) content);
            }
            else{
                shareInfo = new ShareInfo2((NewsItem)content);
            }
        }
        return shareInfo;
    }
    /** Platforms whose source parameter goes on a shared link. */
    public enum Platform {
        WEIBO, TENCENT
    }

    public static String buildPlatformParam(Platform platform) {
        return ShareHelper2.getPlatformParam(ShareHelper2.SharePlatform.valueOf(platform.name()));
    }

    public static String buildBaseUrl(String docId) {
        return ShareHelper2.buildArticleUrl(docId);
    }

    public static String buildArticleUrl(String docId) {
        return ShareHelper2.buildArticleUrl(docId);
    }

    /** The snap page of a joke (amazing comment) doc. */
    public static String buildAmazingUrl(String docId) {
        return ShareHelper2.buildSnapUrl(docId);
    }

    /** The original web page of a doc; null when it has none. */
    public static String buildWebUrl(String webUrl) {
        return TextUtils.isEmpty(webUrl) ? null : webUrl;
    }

    /** The web link of a channel, by name. */
    public static String toShareText(String channelName) {
        return ShareHelper2.buildChannelWebUrl(channelName);
    }

    /** "Found channel ..." message with the channel's web link. */
    public static String buildChannelShareText(Channel channel) {
        return ShareHelper2.buildShareMessage(channel.name, ShareHelper2.buildChannelWebUrl(channel.name));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        return ShareHelper2.scaleBitmap(bitmap);
    }
}

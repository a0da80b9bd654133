/*
 * Share content built from one news item: each to* and get* method turns the same item into the
 * format one platform needs. Most of them draw on the builders getSourceName, getShareTitle,
 * getAuthorName and getShareUrl, and pass the link through ShareHelper2.appendShareParams with
 * their own platform key, so one item yields a differently tagged link per platform. Subclasses
 * such as JokeShareContent change results by overriding these builders. Most methods return null
 * for a null item, though the QQ bundle, the YOUDAO and SMS intents and the copy text are still
 * built.
 */
package unnamed;

import android.content.Intent;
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

import unnamed.ShareHelper2.SharePlatform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareInfo2 extends ShareInfo implements Serializable {
    /**
     * 文章的原始发布日期
     */
    public String publishDate = null;
    /**
     * 要分享的文档
     */
    protected NewsItem article = null;

    /**
     * The item must be non-null, since its imageUrl is read at once. The constructor sets type to
     * 20 and, when the resolved share image URL is non-empty and no decodable file sits at its
     * storage path, downloads it to that path on a new thread; it returns without waiting, and
     * download failures are not reported here.
     */
    public ShareInfo2(NewsItem item) {
        article = item;
        type = 20;
        final String imageUrl = ShareUtils.resolveShareImageUrl(article.imageUrl, false);
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }
        final String path = StorageUtil.getFilePath(imageUrl, 3);
        // The check decodes the whole file, so a present but undecodable file also triggers a
        // fresh download.
        boolean hasCachedBitmap = hasCachedBitmap(path);
        if(!hasCachedBitmap) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileDownloadTask2 fileDownloadTask = new FileDownloadTask2();
                    fileDownloadTask.download(imageUrl, path, false);
                }
            }).start();
        }
    }

    /**
     * Uses the source name of Article and PkCard items, and the share_mail_from resource for a
     * null item, any other type or an empty name, so this version never returns null;
     * JokeShareContent's override can.
     */
    protected String getSourceName() {
        if (article == null) {
            return HipuApplication.getInstance().getResources().getString(R.string.share_mail_from);
        } else {
            String name = null;
            if (article instanceof Article) {
                name = ((Article)article).sourceName;
                if (TextUtils.isEmpty(name)) {
                    name = HipuApplication.getInstance().getResources().getString(R.string.share_mail_from);
                }
            } else if (article instanceof PkCard) {
                name = ((PkCard)article).sourceName;
            }
            if (TextUtils.isEmpty(name)) {
                name = HipuApplication.getInstance().getResources().getString(R.string.share_mail_from);
            }
            return name;
        }
    }

    /**
     * The item's title, or the share_title resource when there is no item or its title is empty.
     */
    protected String getShareTitle() {
        String title = null;
        if (article != null && !TextUtils.isEmpty(article.title)) {
            title = article.title;
        } else {
            title = HipuApplication.getInstance().getString(R.string.share_title);
        }
        return title;
    }

    /**
     * Needs a non-null item. Types 6, 11 and 42 get a label, ' | ', the share title and a fixed
     * bracketed suffix; any other type gets the title inside 【】, e.g. a title T gives 【T】.
     */
    protected String getWeixinTitle() {
        StringBuilder builder = new StringBuilder();
        switch (article.type) {
            case 6:
                // 段子
                builder.append("段子 | ").append(getShareTitle()).append("【每日新闻】");
                break;
            case 11:
                // 图片
                builder.append("图片 | ").append(getShareTitle()).append("【每日新闻】");
                break;
            case 42:
                // 图集
                builder.append("图集 | ").append(getShareTitle()).append("【每日新闻】");
                break;
            default:
                builder.append("【").append(getShareTitle()).append("】");
                break;
        }
        return builder.toString();
    }

    /**
     * Only Article items carry an author; every other case, a null item included, gives null,
     * which the text builders then leave out.
     */
    protected String getAuthorName() {
        String ret = null;
        if (article != null) {
            if (article instanceof Article) {
                ret = ((Article) article).authorName;
            } else {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * The link is chosen in this order: an AudioCard with the default audio source and a non-empty
     * url uses that url directly; otherwise a non-empty docUrl becomes an article link via
     * buildArticleUrl; otherwise the raw url; otherwise null. An AudioCard with another source
     * therefore goes through the docUrl branch like any item.
     */
    protected String getShareUrl() {
        String url = null;
        if (article == null) {
            // nothing to share
        } else if (article instanceof AudioCard && AudioCard.defaultSource.equalsIgnoreCase(((AudioCard) article).audioSrc)
                && !TextUtils.isEmpty(article.url)) {
            url = article.url;
        } else if (!TextUtils.isEmpty(article.docUrl)) {
            url = ShareHelper2.buildArticleUrl(article.docUrl);
        } else if (!TextUtils.isEmpty(article.url)) {
            url = article.url;
        }
        return url;
    }

    /**
     * The summary, targetUrl, title and imageUrl keys come from the item; appName, req_type and
     * cflag are set even with no item, so the bundle is never null.
     */
    @Override
    public Bundle toQqBundle() {
        Bundle params = new Bundle();
        if (article != null) {
            params.putString("summary", getSourceName());
            String shareTitle = getShareTitle();
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = HipuApplication.getInstance().getString(R.string.share_title);
            }
            String sourceUrl = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.QQ);
            params.putString("targetUrl", sourceUrl);
            params.putString("title", shareTitle);
            String imageUrl = ShareHelper2.normalizeImageUrl(article.imageUrl);
            params.putString("imageUrl", ShareHelper2.toShareImageUrl(imageUrl));
        }
        params.putString("appName", HipuApplication.getInstance().getResources().getString(com.wellatro.news.R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 2);
        return params;
    }

    /**
     * Builds a plain-text send intent aimed at the YOUDAO package. With a source name the text is
     * 【title】, the YOUDAO-tagged link and the share_suffix resource on CRLF-separated lines; an
     * empty source switches to the mail HTML instead. With no item the intent has no text or
     * subject.
     */
    @Override
    public Intent toYoudaoIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.setPackage(ShareAction.YOUDAO.packageName);
        String srcUrl = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.YOUDAO);
        String source = getSourceName();
        String finalText = null;
        if(article != null) {
            if(TextUtils.isEmpty(source)){
                finalText = ShareHelper2.buildShareEmailHtml(source, getShareTitle(), article.date, getAuthorName(), srcUrl);
            }
            else{
                String appName = HipuApplication.getInstance().getString(R.string.share_suffix);
                String start = "";
                if (!TextUtils.isEmpty(article.title)) {
                    start = "【" + article.title + "】";
                } else {
                    start = "";
                }
                finalText = start + "\r\n" + srcUrl + "\r\n" + appName;
            }
            intent.putExtra(Intent.EXTRA_TEXT, finalText);
            intent.putExtra(Intent.EXTRA_SUBJECT, HipuApplication.getInstance().getString(R.string.share_title) + " " + article.title);
        }

        return intent;
    }

    /**
     * Returns null with no item. The title is the share title with the share_title resource
     * appended directly, with no space, and the image is sent as a one-element list under
     * imageUrl, normalized but not passed through toShareImageUrl as the QQ bundle's is.
     */
    @Override
    public Bundle toQzoneBundle() {
        if (article == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        String srcUrl = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.QZONE);
        bundle.putString("targetUrl", srcUrl);
        bundle.putInt("req_type", 1);
        String shareTitle = getShareTitle();
        if(shareTitle == null){
            shareTitle = HipuApplication.getInstance().getString(R.string.share_title);
        }
        else{
            shareTitle = shareTitle + HipuApplication.getInstance().getString(R.string.share_title);
        }
        bundle.putString("title", shareTitle);
        bundle.putString("summary", getSourceName());
        ArrayList<String> imageUrls = new ArrayList<String>();
        String imageUrl = ShareHelper2.normalizeImageUrl(article.imageUrl);
        if(imageUrl == null || "http://static.dailynews.example/img/app_share.jpg".equalsIgnoreCase(imageUrl)){
            imageUrl = "http://static.dailynews.example/img/logo_144.png";
        }
        imageUrls.add(imageUrl);
        bundle.putStringArrayList("imageUrl", imageUrls);
        return bundle;
    }

    /**
     * Returns null with no item. Builds a SENDTO intent on a mailto URI; the subject is
     * share_title, a space and the item's title, and the body is the mail HTML rendered to plain
     * text.
     */
    @Override
    public Intent toMailIntent() {
        if (article == null) {
            return null;
        }
        String postfix = getShareTitle();
        String shareurl = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.MAIL);

        Intent tIntent = new Intent();
        tIntent.setAction(Intent.ACTION_SENDTO);
        tIntent.setType("message/rfc822");
        String title = null;
        if (TextUtils.isEmpty(postfix)) {
            title = HipuApplication.getInstance().getString(R.string.share_title);
        } else {
            title = HipuApplication.getInstance().getString(R.string.share_title) + " " + postfix;
        }
        tIntent.setData(Uri.parse("mailto:" + Uri.encode("")));
        // Source and title are both non-null here, so buildShareSpanned takes its HTML branch. The
        // date comes from the publishDate field set by the caller, not from the item; when it is
        // null the date is left out.
        String body = ShareHelper2.buildShareSpanned(getSourceName(), title, publishDate, getAuthorName(), shareurl).toString();
        tIntent.putExtra(Intent.EXTRA_TEXT, body);
        tIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        return tIntent;
    }

    /**
     * Returns null with no item or when no other app handles a text/html send. One targeted intent
     * is made per resolved activity outside this app; the first becomes the chooser's main intent
     * and the rest go in as initial intents.
     */
    @Override
    public Intent toChooserIntent() {
        if (article == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/html");
        String postfix = null;
        if (!TextUtils.isEmpty(getShareTitle())) {
            postfix = HipuApplication.getInstance().getString(R.string.share_title)
                    + " " + getShareTitle();
        } else {
            postfix = HipuApplication.getInstance().getString(R.string.share_title);
        }
        String filterOutPackageName = HipuApplication.getInstance().getPackageName();
        PackageManager packageManager = HipuApplication.getInstance()
                .getPackageManager();
        List<ResolveInfo> resInfoList = packageManager
                .queryIntentActivities(intent, 0);

        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        if (!resInfoList.isEmpty()) {
            for (ResolveInfo resInfo : resInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                if (filterOutPackageName.equals(packageName)) {
                    continue;
                }
                Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/html");
                if (getSourceName() != null) {
                    // The text joins the source name, the untagged share link and the share_title
                    // resource with no separators.
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT,
                            getSourceName() + getShareUrl()
                            + HipuApplication.getInstance().getResources().getString(R.string.share_title));
                }
                targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, postfix);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
        }

        if (targetedShareIntents.isEmpty()) {
            return null;
        }

        Intent chooserIntent = Intent.createChooser(
                targetedShareIntents.remove(0),
                HipuApplication.getInstance().getString(R.string.share_link));
        if (!targetedShareIntents.isEmpty()) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents
                            .toArray(new Parcelable[targetedShareIntents.size()]));
        }
        return chooserIntent;
    }

    /**
     * The intent is always returned; a body is added only when the source name is non-empty, made
     * of the source name, a newline, the SMS-tagged link, a space and the share_title resource.
     */
    @Override
    public Intent toSmsIntent() {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);

        String mess1 = getSourceName();
        if (!TextUtils.isEmpty(mess1)) {
            mess1 += "\n";
            String url = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.SMS);
            mess1 += url;
            mess1 += " " + HipuApplication.getInstance().getString(R.string.share_title);
            intent.putExtra("sms_body", mess1);
        }
        return intent;
    }

    /**
     * Returns null when there is no share link; otherwise 'title link share_title', or just 'link
     * share_title' when the title is empty. No platform parameters are added to this link.
     */
    @Override
    public String getCopyText() {
        String shareTitle = getShareTitle();
        String copyText = null;
        String shareUrl = getShareUrl();
        if(!TextUtils.isEmpty(shareUrl)){
            shareUrl = shareUrl + " " + HipuApplication.getInstance().getString(R.string.share_title);
            if(!TextUtils.isEmpty(shareTitle)){
                copyText = shareTitle + " " + shareUrl;
            }
            else{
                copyText = shareUrl;
            }
        }
        return copyText;
    }

    /**
     * Returns null with no item. Timeline shares carry the PENGYOUQUAN-tagged link and chat shares
     * the WEIXIN-tagged one; the title comes from getWeixinTitle, the description from the source
     * name, and the thumbnail from loadShareBitmap, which reads from disk on the calling thread.
     */
    @Override
    public WXMediaMessage toWeixinMessage(boolean timeline) {
        if (article == null) {
            return null;
        }
        WXWebpageObject ret = new WXWebpageObject();
        String shareUrl = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.PENGYOUQUAN);
        if (timeline) {
            ret.webpageUrl = shareUrl;
        } else {
            ret.webpageUrl = ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.WEIXIN);
        }
        String imageUrl = article.imageUrl;
        WXMediaMessage msg = new WXMediaMessage(ret);
        msg.title = getWeixinTitle();
        msg.description = getSourceName();
        msg.setThumbImage(ShareHelper2.loadShareBitmap(imageUrl));
        return msg;
    }

    /**
     * Returns null with no item. Channel 0 tags the link for WEIBO and every other value for
     * TENCENT; as TENCENT has no source value, that link ends in '?&appid' or, when the link
     * already had a query, '&&appid'.
     */
    @Override
    public String getWeiboText(int channel) {
        if (article == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(getShareTitle())) {
            builder.append("【").append(getShareTitle()).append("】");
        }
        builder.append(HipuApplication.getInstance().getString(R.string.share_from_wellatro));
        if (channel == 0) {
            builder.append("\n" + ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.WEIBO));
        } else {
            builder.append("\n" + ShareHelper2.appendShareParams(getShareUrl(), SharePlatform.TENCENT));
        }
        return builder.toString();
    }

    @Override
    public String getImageUrl() {
        if(article == null){
            return null;
        }
        // Normalized, so an empty image URL yields the logo_144 image rather than null.
        return ShareHelper2.normalizeImageUrl(article.imageUrl);
    }

    @Override
    public String getTitle() {
        return article != null ? article.title : null;
    }

    @Override
    public String getDescription() {
        // Only NewsItem2 items have a summary; instanceof is also false for a null item.
        return article instanceof NewsItem2 ? ((NewsItem2) article).summary : null;
    }

    @Override
    public String getChannelId() {
        return article != null ? article.channelId : null;
    }

    @Override
    public String getMeta() {
        return article != null ? article.meta : null;
    }

    @Override
    public String getImpId() {
        return article != null ? article.impId : null;
    }

    @Override
    public String getPageId() {
        return article != null ? article.pageId : null;
    }

    @Override
    public String getOriginalId() {
        return article != null?article.originalId:null;
    }

    @Override
    public String getShareId() {
        return article != null?article.shareId:null;
    }

    @Override
    public String getShareTag() {
        return article != null?article.shareTag:null;
    }

    @Override
    public String getCoverUrl() {
        return article != null?article.coverUrl:null;
    }

    /**
     * Returns the raw docUrl, not the article link that getShareUrl builds from it.
     */
    @Override
    public String getLinkUrl() {
        return article != null?article.docUrl:null;
    }

    /**
     * True only when the path is non-empty and decodes to a bitmap; the decoded bitmap is dropped
     * straight away.
     */
    private boolean hasCachedBitmap(String path){
        boolean hasCachedBitmap = false;
        if(!TextUtils.isEmpty(path)){
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if(bitmap != null){
                hasCachedBitmap = true;
            }
        }
        return hasCachedBitmap;
    }
}

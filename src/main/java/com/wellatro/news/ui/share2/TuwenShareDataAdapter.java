/*
 * Builds the per-platform share payloads for an article from a title, a content text and a link
 * made from its document id and title_sn. The constructor fills these fields from a Bundle, or
 * from default strings when no Bundle is given. Each get*ShareData method combines them with the
 * share URL, which ShareUtil.buildShareUrl tags with the target platform. The thumbnail is either
 * a fixed image URL resource or a bundled logo bitmap. A static helper also fetches a WeChat image
 * from a plugin through reflection.
 */
package com.wellatro.news.ui.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.DingDingShareData;
import com.wellatro.share2.sharedata.MailShareData;
import com.wellatro.share2.sharedata.QQShareData;
import com.wellatro.share2.sharedata.QZoneShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.share2.sharedata.SmsShareData;
import com.wellatro.share2.sharedata.SysShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;
import com.wellatro.share2.sharedata.XinMeiTongShareData;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.Logger2;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;

public class TuwenShareDataAdapter extends BaseShareDataAdapter {

    private static final long serialVersionUID = -5502974557302449821L;
    /**
     * Fixed image URL from a string resource. DingDing, QZone, QQ and Weibo use it as the picture,
     * and XinMeiTong receives it through setUrl.
     */
    private final String imageUrl = ResourceUtils.getString(2131822230);
    /**
     * Drawable resource decoded anew on each call as the WeChat thumbnail.
     */
    private final static int LOGO_ID = 2131233784;

    /**
     * Plugin name whose class loader getWeChatImg asks RePlugin for.
     */
    public static final String PLUGIN_ZHIBO = "zhiboplug";

    private String title;
    private String content;
    private String docId;
    private int titleSn;
    private String url;


    public static String buildDocShareUrl(CharSequence docId, int titleSn) {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        return "https://www.news-portal.example/article/" + docId + "?title_sn=" + titleSn;
    }

    /**
     * 图文类型。
     *
     * @param args 为空时使用默认标题、内容和链接。
     */
    public TuwenShareDataAdapter(Bundle args) {
        if (args != null) {
            // All three strings must be non-empty. Otherwise every field stays null and titleSn
            // stays 0, so getCopyShareData and getSmsShareData then return null.
            if (!TextUtils.isEmpty(args.getString("title")) &&
                    !TextUtils.isEmpty(args.getString("content")) && !TextUtils.isEmpty(args.getString
                    ("docid"))) {
                title = args.getString("title");
                content = args.getString("content");
                docId = args.getString("docid");
                // getInt yields 0 when the Bundle has no title_sn.
                titleSn = args.getInt("title_sn");
                url = buildDocShareUrl(docId, titleSn);
            }
        } else {
            // With no Bundle, default strings are used together with the bare article path, which
            // carries no document id.
            title = ResourceUtils.getString(2131822231);
            content = ResourceUtils.getString(2131822228);
            url = "https://www.news-portal.example/article/";
        }
    }

    @Override
    public int getPage() {
        return 133;
    }

    /**
     * Every payload takes its link from here, and it currently returns the stored url unchanged.
     */
    private String getRealShareUrl() {
        //分享链接
        String target = url;
        return target;
    }

    /**
     * 返回微信的插图
     */
    public static Bitmap getWeChatImg(String zhiboTitle) {
        Bitmap bmp = null;
        // When no class loader comes back for the plugin, nothing is invoked and the method
        // returns null.
        ClassLoader cl = RePlugin.fetchClassLoader(PLUGIN_ZHIBO);
        if (cl != null) {
            try {
                // Calls the plugin's static getWeChatShareImg(String) by reflection; any exception
                // is printed and the result stays null.
                bmp = (Bitmap) ReflectionHelper.invokeStaticMethod(cl, "com.wellatro.news.zhiboplug.share.Share", "getWeChatShareImg", new Class[]{String.class}, zhiboTitle);
                Logger2.d("tag", "111");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia shareMedia) {
        // The requested media is passed through so the link is tagged for the WeChat target
        // actually chosen.
        String shareUrl = ShareUtil.buildShareUrl(getRealShareUrl(), shareMedia);
        WeiXinShareData.WeiXinShareDataBaseBuilder builder = new WeiXinShareData.WeiXinWebPageBuilder(shareUrl)
                .setTitle(title)
                .setDescription(content);

        Bitmap imgBitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(), LOGO_ID);
        builder.setThumbnail(imgBitmap);

        return builder.build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData.DingDingWebPageBuilder(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.DINGDING))
                .setTitle(title)
                .setContent(content)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {

        // QZone takes a list of images; this one holds the single fixed image URL.
        Collection<String> image = new ArrayList<>();
        image.add(imageUrl);
        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QZONE))
                .setSummary(content)
                .setImageList(image)
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QQ))
                .setImageUrl(ShareUtil.normalizeImageUrl(imageUrl))
                .setSummary(content)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(BaseShareDataAdapter.getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setTitle(title + '\n' + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SINA_WEIBO))
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        String subject = title;
        String tempShareUrl = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.MAIL);
        // The middle two parts of the spanned text are passed as null; a null result below becomes
        // an empty body.
        CharSequence text = ShareUtil.buildShareSpanned(content, subject, null, null, tempShareUrl);
        return new MailShareData.MailShareDataBuilder(YdShareDataType.DEFAULT)
                .setSubject(subject)
                .setContent(text == null ? "" : text.toString())
                .build();
    }


    @Override
    public CopyShareData getCopyShareData() {
        // The copied text uses the untagged link. An empty link, as left by an incomplete Bundle,
        // yields no copy payload.
        String url = getRealShareUrl();
        if (TextUtils.isEmpty(url)) {   //如果无法分享或者分析时，取到的分享出错,需要返回null；
            return null;
        }
        String text = title + " " + url;
        return new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        return new SysShareData.SysShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(getDialogTitle())
                .setTargetUrl(title)
                .setText(content + " " + getRealShareUrl())
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        String shareText;
        // Without content there is no SMS payload at all.
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            // The tagged link is followed by the default title string used when no Bundle is
            // given.
            shareText = content + '\n' + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SMS) + " " + ResourceUtils.getString(2131822231);
        }
        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(shareText)
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        String shareUrl = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.YOUDAO);
        // For example, title "News" becomes "【News】", and the summary is that bracketed title, a
        // CRLF, then the tagged link.
        String newTitle = "【" + title + "】";
        String newContent = newTitle + "\r\n" + shareUrl;
        return new XinMeiTongShareData.XinMeiTongShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(newTitle)
                .setSummary(newContent)
                .setUrl(imageUrl)
                .build();
    }
}

/*
 * Builds the per-platform share payloads for an ad web page. One constructor takes a remote image
 * URL and starts caching that image at once. The other takes a drawable resource id plus optional
 * extra info that is appended to WeChat links. Whether a link gets ShareUtil tracking depends on
 * whether an ad card is present: when card is null, the link is rewritten with an impression id.
 * XinMeiTong sharing is not offered.
 */
package com.wellatro.news.ui.share2;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.wellatro.ad.data.AdvertisementCard;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.FileDownloader;
import unnamed.ResourceUtils;
import unnamed.StorageUtils;

public class WebAdShareDataAdapter extends BaseShareDataAdapter {

    private static final long serialVersionUID = 1961925636271353805L;

    /**
     * image is empty and imageId holds the resource in the second constructor. In the first
     * constructor imageId is -1, which getWeiXinShareData uses to tell the two apart.
     */
    private final String image;
    private final String content;
    private final String url;
    private final int imageId;
    private boolean hasExtraInfo;
    private String title;
    /**
     * extraInfo stays empty unless a non-empty value is given, and hasExtraInfo stays false in the
     * first constructor.
     */
    private String extraInfo = "";
    private final AdvertisementCard card;

    /**
     * title 内容标题
     * content 内容文本
     * url 分享URL
     * imageUrl 内容图片地址
     */
    public WebAdShareDataAdapter(String title, String content, String url, String imageUrl, AdvertisementCard card) {
        super(702);
        this.title = title;
        // isYidianhao reads this.title, so the title must be set first. A title containing "一点号"
        // has "订阅" replaced by "关注", and a null title skips the replace.
        if (isYidianhao()) {
            this.title = this.title.replace("订阅", "关注");
        }
        this.content = content;
        this.url = url;
        this.image = imageUrl;
        this.imageId = -1;
        // The download starts during construction, before card is assigned; downloadImage is
        // static and does not use card.
        downloadImage(imageUrl);
        this.card = card;
    }

    public WebAdShareDataAdapter(String title, String content, String url, @DrawableRes int imageId, AdvertisementCard card,
                                 boolean hasExtraInfo, String extraInfo) {
        super(702);
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = "";
        this.imageId = imageId;
        this.hasExtraInfo = hasExtraInfo;
        if (!TextUtils.isEmpty(extraInfo)) {
            this.extraInfo = extraInfo;
        }
        this.card = card;
    }

    private static void downloadImage(String imageUrl) {
        // The cache path is derived from the image URL, so an already cached image is not fetched
        // again.
        String fileName = StorageUtils.getCacheFilePath(imageUrl, 3, null);
        File file = new File(fileName);
        if (!file.exists()) {
            new FileDownloader().download(imageUrl, fileName, false);
        }
    }

    /**
     * Without an ad card, the link gets an impression id through ShareUtil; with a card, it is
     * returned unchanged.
     */
    private String updateURL(String url, YdSocialMedia socialMedia) {
        if (card == null) {
            return ShareUtil.buildShareUrlWithImpId(url, socialMedia, this);
        } else {
            return url;
        }
    }

    public String getUrl() {
        return url;
    }

    public AdvertisementCard getCard() {
        return card;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia shareMedia) {
        String theUrl = url;
        if (hasExtraInfo) {
            if (shareMedia == YdSocialMedia.WEIXIN) {
                theUrl += "&state=1" + extraInfo;
            } else if (shareMedia == YdSocialMedia.PENGYOUQUAN) {
                theUrl += "&state=9" + extraInfo;
            }
        }
        WeiXinShareData.WeiXinShareDataBaseBuilder builder = new WeiXinShareData.WeiXinWebPageBuilder(updateURL(theUrl, shareMedia))
                .setTitle(title)
                .setDescription(content);

        // A real resource id decodes the bundled drawable. Otherwise the image URL is loaded by
        // ShareUtil, which also receives whether an ad card is present.
        if (imageId != -1) {
            builder.setThumbnail(BitmapFactory.decodeResource(ResourceUtils.getResources(), imageId));
        } else {
            builder.setThumbnail(ShareUtil.loadShareBitmapOrDefault(image, card != null));
        }
        return builder.build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // DingDing gets the raw link with no platform tag or impression id.
        return new DingDingShareData.DingDingWebPageBuilder(url)
                .setTitle(title)
                .setContent(content)
                .setImageUrl(image)
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        String subject;

        // The subject is the string 2131822044, followed by a space and the title when there is
        // one. It is passed in the target-URL slot.
        if (TextUtils.isEmpty(title)) {
            subject = ResourceUtils.getString(2131822044);
        } else {
            subject = ResourceUtils.getString(2131822044) + " " + title;
        }
        String text = content == null ? null : content + url + ResourceUtils.getString(2131822044);
        return new SysShareData.SysShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(getDialogTitle())
                .setTargetUrl(subject)
                .setText(text)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        String subject;
        if (TextUtils.isEmpty(title)) {
            subject = ResourceUtils.getString(2131822044);
        } else {
            subject = ResourceUtils.getString(2131822044) + " " + title;
        }
        // The third argument tells ShareUtil whether no ad card is present, the same test that
        // updateURL uses.
        String tempShareUrl = ShareUtil.buildShareUrl(url, YdSocialMedia.MAIL, card == null, this);
        CharSequence text = ShareUtil.buildShareSpanned(content, subject, "", "", tempShareUrl);
        return new MailShareData.MailShareDataBuilder(YdShareDataType.DEFAULT)
                .setSubject(subject)
                .setContent(text == null ? "" : text.toString())
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(url)
                .setImageUrl(image)
                .setSummary(content)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        Collection<String> image = new ArrayList<>();
        // The image URL is resolved through ShareUtil, and the title is suffixed with the string
        // 2131822044.
        image.add(ShareUtil.resolveImageUrl(this.image));
        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title + ResourceUtils.getString(2131822044))
                .setTargetUrl(ShareUtil.buildShareUrl(url, YdSocialMedia.QZONE, card == null, this))
                .setSummary(content)
                .setImageList(image)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        StringBuilder tempTextBuilder = new StringBuilder();
        // An empty title leaves the text starting with the newline and the link.
        if (!TextUtils.isEmpty(title)) {
            tempTextBuilder.append(title);
        }
        tempTextBuilder.append('\n').append(updateURL(url, YdSocialMedia.SINA_WEIBO));
        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(BaseShareDataAdapter.getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setTitle(tempTextBuilder.toString())
                .setImageUrl(ShareUtil.resolveImageUrl(image))
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        String shareText;
        // Without content, the SMS carries only the fixed string 2131822040 and no link.
        if (TextUtils.isEmpty(content)) {
            shareText = ResourceUtils.getString(2131822040);
        } else {
            shareText = content + '\n' + ShareUtil.buildShareUrl(url, YdSocialMedia.SMS, card == null, this) + ' ' + ResourceUtils.getString(2131822044);
        }
        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(shareText)
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // null means this adapter offers no XinMeiTong payload.
        return null;
    }

    @Override
    public boolean isYidianhao() {
        // Checks for empty first, so a null title gives false instead of failing.
        return !TextUtils.isEmpty(title) && title.contains("一点号");
    }

    @Override
    public CopyShareData getCopyShareData() {
        String copyContent;
        if (TextUtils.isEmpty(url)) {
            copyContent = null;
        } else {
            String shareTitle;
            if (!TextUtils.isEmpty(title)) {
                shareTitle = title;
            } else if (!TextUtils.isEmpty(content)) {
                shareTitle = content;
            } else {
                shareTitle = null;
            }
            copyContent = shareTitle != null ? shareTitle + '\n' + url + ' ' + ResourceUtils.getString(2131822044) : null;
        }
        return copyContent == null ? null : new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(copyContent)
                .build();
    }

}

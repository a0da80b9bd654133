/*
 * Supplies the share data for one talk page to each platform the share panel offers. The
 * constructor fixes the talk's base link from its id, and each platform getter runs that link
 * through ShareUtil.buildShareUrl with its own platform so the link carries that platform's
 * parameters; the system share uses the base link untagged. title() gives the talk name, or a
 * string resource when the name is empty, and the summary, never null after construction, serves
 * as description or content. XinMeiTong gets null.
 */
package com.wellatro.news.ui.share2;

import android.text.TextUtils;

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

import unnamed.ResourceUtils;

/**
 * Shares a talk (topic) page: its name, summary and image, linking to the talk.
 */
public class TalkFeedShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = 1L;

    private final int talkId;
    private final String name;
    private final String summary;
    private final String image;
    private final String shareUrl;

    public TalkFeedShareDataAdapter(int talkId, String name, String summary, String image) {
        this.talkId = talkId;
        this.name = name;
        // A null summary becomes empty so the getters can set or concatenate it directly; the
        // system share text then starts with just the space before the link.
        this.summary = summary == null ? "" : summary;
        this.image = image;
        // The base link carries no share parameters; the getters add them per platform.
        this.shareUrl = "https://www.news-portal.example/talk/" + talkId;
    }

    @Override
    public String getId() {
        // The id is the talk id as decimal text, e.g. 42 gives "42".
        return String.valueOf(talkId);
    }

    private String title() {
        // An empty or null name falls back to a string resource, so the titles below never carry
        // null.
        return TextUtils.isEmpty(name) ? ResourceUtils.getString(2131822044) : name;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia social) {
        // The social argument is passed on so the link is tagged for whichever WeChat target
        // asked; the thumbnail falls back to the app's share logo when the image isn't cached.
        return new WeiXinShareData.WeiXinWebPageBuilder(ShareUtil.buildShareUrl(shareUrl, social))
                .setTitle(title())
                .setDescription(summary)
                .setThumbnail(ShareUtil.loadShareBitmapOrDefault(image, false))
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title())
                .setTargetUrl(ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.QQ))
                .setImageUrl(ShareUtil.normalizeImageUrl(image))
                .setSummary(summary)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a list of images, so the single image goes into a one-item list.
        Collection<String> imageUrls = new ArrayList<>(1);
        imageUrls.add(ShareUtil.normalizeImageUrl(image));
        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title())
                .setTargetUrl(ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.QZONE))
                .setSummary(summary)
                .setImageList(imageUrls)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // The tagged link is appended straight after the title, with no space between them.
        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setTitle(title() + ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.SINA_WEIBO))
                .setText(ShareUtil.resolveImageUrl(image))
                .build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Copy and SMS both get one line: the title, a space, then the link tagged for that
        // platform.
        return new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(title() + " " + ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.COPY_TO_CLIPBOARD))
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData.DingDingWebPageBuilder(ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.DINGDING))
                .setTitle(title())
                .setContent(summary)
                .setImageUrl(ShareUtil.normalizeImageUrl(image))
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(title() + " " + ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.SMS))
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        String url = ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.MAIL);
        // The mail body is built with the summary as source, empty date and author, and the
        // mail-tagged link; a null result leaves the link alone as the body.
        CharSequence content = ShareUtil.buildShareSpanned(summary, title(), "", "", url);
        return new MailShareData.MailShareDataBuilder(YdShareDataType.DEFAULT)
                .setSubject(title())
                .setContent(content != null ? content.toString() : url)
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        // Unlike the other getters, the system share text uses the base link without share
        // parameters.
        return new SysShareData.SysShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(getDialogTitle())
                .setTargetUrl(title())
                .setText(summary + " " + shareUrl)
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // Null means the talk offers no XinMeiTong data.
        return null;
    }
}

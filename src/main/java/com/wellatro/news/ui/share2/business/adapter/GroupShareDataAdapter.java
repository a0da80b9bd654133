/*
 * Builds share payloads for a group from a reduced copy of the given Group. The constructor copies
 * only the name, shareId, id, impid and log_meta, sets the summary to an empty string and the
 * image to the configured default image. It fixes shareUrl once, as the group prefix plus shareId
 * or else the default share url. Every link is built with buildShareUrlWithImpId from that fixed
 * url. After construction, only the name, the interest flag and an empty image can be changed.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.share2.business.ShareUtil;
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
import unnamed.ShareConfig;
import unnamed.ShareEnvironment;

public class GroupShareDataAdapter extends BaseShareDataAdapter {

    private static final long serialVersionUID = -2112780310298800773L;
    /**
     * Final, so a later setGroupName never changes the link.
     */
    private final String shareUrl;
    private final Group group;
    /**
     * Only stored and read back through the accessors; no payload getter reads it.
     */
    private boolean isInterest;

    public GroupShareDataAdapter(Group group) {
        ShareConfig shareConfig = ShareEnvironment.getInstance().getShareConfig();
        // A fresh Group, so later edits here never reach the caller's object.
        this.group = new Group();
        this.group.name = group.name;
        this.group.shareId = group.shareId;
        // The summary is "" rather than null. That makes getSysShareData always build its text,
        // and the QQ, DingDing and mail summaries empty.
        this.group.summary = "";
        // Because the image starts at the configured default, updateGroupImageIfNeed takes effect
        // only if that default is empty.
        this.group.image = shareConfig.getDefaultImageUrl();
        this.group.id = group.id;
        this.group.impid = group.impid;
        this.group.log_meta = group.log_meta;

        // For example, a shareId of "g1" gives the group prefix followed by "g1". Without a
        // shareId, every group shares the default url.
        if (!TextUtils.isEmpty(this.group.shareId)) {
            this.shareUrl = shareConfig.getGroupShareUrlPrefix() + this.group.shareId;
        } else {
            this.shareUrl = shareConfig.getDefaultShareUrl();
        }
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Needs both a url and a name, since the copied text is made of them.
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(group.name)) {
            return null;
        }

        // The text is the name, a space, the url with the impression id, a space and the resource
        // string.
        String content = group.name + " " + ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.COPY_TO_CLIPBOARD, this)
                + " " + ResourceUtils.getString(2131822044);

        return new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(content)
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        String title = group.name;
        title = TextUtils.isEmpty(title) ? ResourceUtils.getString(2131822044) : title;
        return new DingDingShareData.DingDingWebPageBuilder(ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.DINGDING, this))
                .setTitle(title)
                .setContent(group.summary)
                .setImageUrl(ShareUtil.normalizeImageUrl(group.image))
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        String targetUrl = group.name;
        targetUrl = TextUtils.isEmpty(targetUrl) ? ResourceUtils.getString(2131822044) : targetUrl;

        // The name goes in as the title, the share url as the target url.
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(targetUrl)
                .setTargetUrl(ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.QQ, this))
                .setImageUrl(ShareUtil.normalizeImageUrl(group.image))
                .setSummary(group.summary)
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia channel) {
        // The WeChat thumbnail is loaded with the ad flag always false.
        return new WeiXinShareData.WeiXinWebPageBuilder(ShareUtil.buildShareUrlWithImpId(shareUrl, channel, this))
                .setTitle(group.name)
                .setDescription(group.summary)
                .setThumbnail(ShareUtil.loadShareBitmapOrDefault(group.image, false))
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        String title = group.name;
        title = TextUtils.isEmpty(title) ? ResourceUtils.getString(2131822044) : title;
        Collection<String> imageUrls = new ArrayList<>(1);
        imageUrls.add(ShareUtil.normalizeImageUrl(group.image));

        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.QZONE, this))
                .setSummary(group.summary)
                .setImageList(imageUrls)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        String title = !TextUtils.isEmpty(group.name)
                ? (group.name + ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.SINA_WEIBO, this))
                : null;

        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setTitle(title)
                .setText(ShareUtil.resolveImageUrl(group.image))
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        String subject = group.name;
        // The result is the resource string alone for an empty name, else the resource string, a
        // space and the name. It is what setTargetUrl receives.
        subject = TextUtils.isEmpty(subject) ? ResourceUtils.getString(2131822044) : ResourceUtils.getString(2131822044) + " " + subject;
        String content = group.summary;
        // The summary is never null after construction, so this normally gives "" + shareUrl + the
        // resource string, with no separators.
        content = null != content ? group.summary + shareUrl + ResourceUtils.getString(2131822044) : null;

        return new SysShareData.SysShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(getDialogTitle())
                .setTargetUrl(subject)
                .setText(content)
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // The SMS text uses only the name and the url, so only a missing name disables it.
        if (TextUtils.isEmpty(group.name)) {
            return null;
        }
        String text = group.name + " " + ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.SMS, this)
                + " " + ResourceUtils.getString(2131822044);

        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        String subject;
        if (TextUtils.isEmpty(group.name)) {
            subject = ResourceUtils.getString(2131822044);
        } else {
            subject = ResourceUtils.getString(2131822044) + " " + group.name;
        }
        String text = ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.MAIL, this);
        // The summary, subject and linked url go into a spanned text, with empty strings in the
        // two middle slots. A null result becomes empty content.
        CharSequence content = ShareUtil.buildShareSpanned(group.summary, subject, "", "", text);

        return new MailShareData.MailShareDataBuilder(YdShareDataType.DEFAULT)
                .setSubject(subject)
                .setContent(null != content ? content.toString() : "")
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // No payload is provided for this platform.
        return null;
    }

    @Override
    @Nullable
    public String getId() {
        return group.id;
    }

    @Override
    @Nullable
    public String getImpId() {
        return group.impid;
    }

    @Override
    @Nullable
    public String getLogMeta() {
        return group.log_meta;
    }

    public boolean isInterest() {
        return isInterest;
    }

    public void setGroupName(String name) {
        // Affects the titles and texts built afterwards, but not shareUrl.
        group.name = name;
    }

    public void setIsInterest(boolean isInterest) {
        this.isInterest = isInterest;
    }

    public void updateGroupImageIfNeed(String imageUrl) {
        // Fills the image only while it is empty, and never overwrites an existing one.
        if (TextUtils.isEmpty(group.image) && !TextUtils.isEmpty(imageUrl)) {
            group.image = imageUrl;
        }
    }

    @Override
    public String getDoubleTitle() {
        return null;
    }
}

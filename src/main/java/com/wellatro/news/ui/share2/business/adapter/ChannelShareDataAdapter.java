/*
 * Builds the share payloads for a channel, one per target (clipboard, DingDing, QQ, WeChat, QZone,
 * Weibo, system sheet, SMS and mail), from a working copy of the given Channel. The constructor
 * fills in a missing url, summary and image on that copy, so the getters can read them straight
 * from it. setChannel can later overwrite the name, summary and image, and it attaches the
 * ShareInfo that buildShareUrlWithInfo adds to outgoing links. The isAd flag is recomputed after
 * both of those steps and decides how image urls are resolved.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.data.ShareInfo;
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

public class ChannelShareDataAdapter extends BaseShareDataAdapter {

    private static final long serialVersionUID = 5442732452515224801L;
    /**
     * Working copy read by every getter. The constructor makes it from cloneWithoutNewsList, and
     * setChannel edits it in place (or adopts the argument if it is null).
     */
    private Channel channel;
    /**
     * Stays null until setChannel is called. Every buildShareUrlWithInfo call here passes it
     * along, but getSysShareData uses channel.url without it.
     */
    private ShareInfo mShareInfo;
    /**
     * True when the channel has an ad share logo or an ad image. It is passed to the WeChat bitmap
     * loader and stops updateImageUrl from prefixing relative paths.
     */
    private boolean isAd;

    public ChannelShareDataAdapter(Channel channel) {
        super(303);
        // Everything below fills gaps on the clone, not on the caller's object.
        this.channel = channel.cloneWithoutNewsList();
        // The url is derived only when it is missing, trying shareId, then fromId, then an encoded
        // name. For example, an empty shareId and a fromId of "abc" give the channel share prefix
        // followed by "abc". If all three are empty, the url stays empty.
        if (TextUtils.isEmpty(this.channel.url)) {
            if (!TextUtils.isEmpty(this.channel.shareId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.shareId);
            } else if (!TextUtils.isEmpty(this.channel.fromId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.fromId);
            } else if (!TextUtils.isEmpty(this.channel.name)) {
                this.channel.url = ShareUtil.buildEncodedShareUrl(this.channel.name);
            }
        }
        // A summary is generated only when it is missing and both the name and the url are known.
        // The type, compared case-insensitively, picks the template: "theme", "fm", or any other
        // value; each template is formatted with the name and the url.
        if (TextUtils.isEmpty(this.channel.summary)
                && !TextUtils.isEmpty(this.channel.name)
                && !TextUtils.isEmpty(this.channel.url)) {
            if ("theme".equalsIgnoreCase(this.channel.type)) {
                this.channel.summary = ResourceUtils.getFormattedString(
                        2131822024,
                        this.channel.name,
                        this.channel.url
                );
            } else if ("fm".equalsIgnoreCase(this.channel.type)) {
                this.channel.summary = ResourceUtils.getFormattedString(
                        2131822022,
                        this.channel.name,
                        this.channel.url
                );
            } else {
                this.channel.summary = ResourceUtils.getFormattedString(
                        2131822021,
                        this.channel.name,
                        this.channel.url
                );
            }
        }
        // This runs after the summary step, so a missing image never blocks the summary; later,
        // updateImageUrl swaps this default for the fallback image.
        if (TextUtils.isEmpty(this.channel.image)) {
            this.channel.image = ShareEnvironment.getInstance().getShareConfig().getDefaultImageUrl();
        }
        // Runs last, on the fully filled clone.
        checkIsAd();
    }

    /**
     * Returns null for an empty id. Otherwise it joins the prefix and the id with no separator.
     */
    private static String buildShareChannelUrlByShareId(String shareId) {
        if (TextUtils.isEmpty(shareId)) {
            return null;
        }

        return ShareEnvironment.getInstance().getShareConfig().getChannelShareUrlPrefix() + shareId;
    }

    private void checkIsAd() {
        isAd = !TextUtils.isEmpty(channel.adShareLogo)
                || !TextUtils.isEmpty(channel.adImage);
    }

    /**
     * The order is ad share logo, then ad image, then plain image. It applies whether or not isAd
     * is set, because a non-empty ad field is exactly what makes isAd true.
     */
    private String getImageUrl() {
        //第一时间取adShareLogo
        if (channel == null) {
            return null;
        }
        return !TextUtils.isEmpty(channel.adShareLogo) ? channel.adShareLogo
                : !TextUtils.isEmpty(channel.adImage) ? channel.adImage
                : channel.image;
    }

    @Override
    public CopyShareData getCopyShareData() {
        // The text is the name, a space, the share url, a space and the resource string. For a
        // name "Tech" it becomes "Tech <url> <string>".
        String url = ShareUtil.buildShareUrlWithInfo(channel.url, YdSocialMedia.COPY_TO_CLIPBOARD, this, mShareInfo);
        // With a null name the text starts with the link alone.
        if (channel.name != null) {
            url = channel.name + " " + url;
        }

        String content = url + " " + ResourceUtils.getString(2131822044);

        return new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(content)
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        String url = channel.url;
        String title = channel.name;
        // An empty or null name is replaced by the resource string, so the title is never empty.
        title = TextUtils.isEmpty(title) ? ResourceUtils.getString(2131822044) : title;
        // The image goes through three steps: pick it with getImageUrl, resolve it against the
        // config with updateImageUrl, then normalize it.
        String imagePath = ShareUtil.normalizeImageUrl(updateImageUrl(getImageUrl()));

        return new DingDingShareData.DingDingWebPageBuilder(ShareUtil.buildShareUrlWithInfo(url, YdSocialMedia.DINGDING, this, mShareInfo))
                .setTitle(title)
                .setContent(channel.summary)
                .setImageUrl(imagePath)
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        String url = channel.url;
        String targetUrl = channel.name;
        targetUrl = TextUtils.isEmpty(targetUrl) ? ResourceUtils.getString(2131822044) : targetUrl;
        String imagePath = ShareUtil.normalizeImageUrl(updateImageUrl(getImageUrl()));

        // Title carries the name, target url the share url, image url the image path and summary the
        // summary; the builder receives them in exactly these positions.
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(targetUrl)
                .setTargetUrl(ShareUtil.buildShareUrlWithInfo(url, YdSocialMedia.QQ, this, mShareInfo))
                .setImageUrl(imagePath)
                .setSummary(channel.summary)
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia channel) {
        // The parameter named channel is the target platform and shadows the field, so the Channel
        // is reached through this.channel.
        String url = this.channel.url;
        String title = this.channel.name;
        String descriptions = this.channel.summary;
        // The WeChat thumbnail is loaded from the unresolved image url, and isAd goes to the
        // loader.
        Bitmap thumbnail = ShareUtil.loadShareBitmapOrDefault(getImageUrl(), isAd);

        // The platform comes from the caller, so one method serves whichever WeChat target is
        // passed in.
        return new WeiXinShareData.WeiXinWebPageBuilder(ShareUtil.buildShareUrlWithInfo(url, channel, this, mShareInfo))
                .setTitle(title)
                .setDescription(descriptions)
                .setThumbnail(thumbnail)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        String url = channel.url;
        String title = channel.name;
        String descriptions = channel.summary;
        Collection<String> imageUrls = new ArrayList<>(1);
        // A one-element list with the resolved image url, which is not passed through
        // normalizeImageUrl.
        imageUrls.add(updateImageUrl(getImageUrl()));

        // A null name gives the resource string alone. Otherwise the name is followed by the
        // string with no space, so "Tech" becomes "Tech<string>".
        title = title == null ? ResourceUtils.getString(2131822044) : title + ResourceUtils.getString(2131822044);

        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(ShareUtil.buildShareUrlWithInfo(url, YdSocialMedia.QZONE, this, mShareInfo))
                .setSummary(descriptions)
                .setImageList(imageUrls)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // The title is the name immediately followed by the share url, or null when the name is
        // empty. The image url is what gets set as the text.
        String richString = channel != null && !TextUtils.isEmpty(channel.name)
                ? channel.name + ShareUtil.buildShareUrlWithInfo(channel.url, YdSocialMedia.SINA_WEIBO, this, mShareInfo)
                : null;

        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setTitle(richString)
                .setText(updateImageUrl(getImageUrl()))
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        // Starts from the resource string and appends a space and the name when a name exists.
        String url = ResourceUtils.getString(2131822044);
        if (!TextUtils.isEmpty(channel.name)) {
            url += " " + channel.name;
        }
        String content = null;
        // The text is built only for a non-null summary: summary, raw url and resource string,
        // joined with no separators.
        if (channel.summary != null) {
            content = channel.summary + channel.url + ResourceUtils.getString(2131822044);
        }
        // Returns null only when both the title part and the text are empty.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(content)) {
            return null;
        }

        return new SysShareData.SysShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(getDialogTitle())
                .setTargetUrl(url)
                .setText(content)
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Both a url and a name are needed, since the SMS text is made of them.
        if (channel == null
                || TextUtils.isEmpty(channel.url)
                || TextUtils.isEmpty(channel.name)) {
            return null;
        }

        String text = channel.name + " " + ShareUtil.buildShareUrlWithInfo(channel.url, YdSocialMedia.SMS, this, mShareInfo) +
                " " + ResourceUtils.getString(2131822044);

        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        // The subject is the resource string, plus a space and the name when one is present.
        String subject = ResourceUtils.getString(2131822044);
        if (!TextUtils.isEmpty(channel.name)) {
            subject += " " + channel.name;
        }
        String url = ShareUtil.buildShareUrlWithInfo(channel.url, YdSocialMedia.MAIL, this, mShareInfo);
        // The summary, subject and url go into a spanned text, with empty strings in the two
        // middle slots. A null result becomes empty mail content.
        CharSequence content = ShareUtil.buildShareSpanned(channel.summary, subject, "", "", url);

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
        return null == channel ? null : channel.id;
    }

    @Override
    @Nullable
    public String getImpId() {
        return null == channel ? null : channel.impid;
    }

    @Override
    @Nullable
    public String getChannelId() {
        // Both this and getId return channel.id.
        return null == channel ? null : channel.id;
    }

    @Override
    @Nullable
    public String getLogMeta() {
        return null == channel ? null : channel.log_meta;
    }

    @Nullable
    @Override
    public Channel getChannel() {
        return channel;
    }

    /**
     * An empty url, or one equal (ignoring case) to the configured default image, becomes the
     * fallback image. For a non-ad channel, a url that does not start with "http" in any case
     * (which also covers "https") gets the image prefix, so "img/a.jpg" becomes prefix +
     * "img/a.jpg". Ad image urls are returned unchanged.
     */
    private String updateImageUrl(String imageUrl) {
        ShareConfig shareConfig = ShareEnvironment.getInstance().getShareConfig();
        if (TextUtils.isEmpty(imageUrl) || shareConfig.getDefaultImageUrl().equalsIgnoreCase(imageUrl)) {
            imageUrl = shareConfig.getFallbackImageUrl();
        } else if (imageUrl != null && !isAd && !imageUrl.toLowerCase().startsWith("http")) {
            imageUrl = shareConfig.getImageUrlPrefix() + imageUrl;
        }
        return imageUrl;
    }

    @Override
    public String getDoubleTitle() {
        return null;
    }

    public void setChannel(Channel channel, ShareInfo shareInfo) {
        // With no current copy, the argument itself is adopted and is not cloned.
        if (this.channel == null) {
            this.channel = channel;
        } else {
            // The image is replaced only by a non-empty value. The name and summary are copied
            // even when they are null.
            if(!TextUtils.isEmpty(channel.image)){
                this.channel.image = channel.image;
            }
            this.channel.name = channel.name;
            this.channel.summary = channel.summary;
            // A url still missing at this point comes from the channel id (not shareId), or else
            // from the default share url.
            if (TextUtils.isEmpty(this.channel.url)) {
                if (!TextUtils.isEmpty(this.channel.id)) {
                    this.channel.url = buildShareChannelUrlByShareId(this.channel.id);
                } else {
                    this.channel.url = ShareEnvironment.getInstance().getShareConfig().getDefaultShareUrl();
                }
            }
        }
        // Replaces any earlier ShareInfo, including with null. isAd is then recomputed because the
        // image fields may have changed.
        this.mShareInfo = shareInfo;
        checkIsAd();
    }
}

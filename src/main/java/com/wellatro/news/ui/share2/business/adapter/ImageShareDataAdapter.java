/*
 * Builds image share payloads. DingDing, QQ and QZone receive a local file path, WeChat an
 * in-memory bitmap with a compressed thumbnail, and Weibo a text line. Clipboard, system, SMS,
 * mail and XinMeiTong return null. The DingDing, QQ and QZone getters overwrite imagePath with the
 * path of a saved, downsampled copy, so later calls start from that copy. The Channel constructor
 * exists for getUrl, and the card is only held for getCard and setCard.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.ImageSaver;
import unnamed.ResourceUtils;
import unnamed.ShareEnvironment;

public class ImageShareDataAdapter extends BaseShareDataAdapter{

    private static final long serialVersionUID = -7946222461091598325L;
    public String url;
    public String title;
    public String imagePath;
    private Channel channel;
    private Card card;

    public ImageShareDataAdapter(String title, String img, String url) {
        this.title = title;
        this.imagePath = img;
        this.url = url;
    }

    public ImageShareDataAdapter(String title, String img, String url, Card card) {
        this.title = title;
        this.imagePath = img;
        this.url = url;
        this.card = card;
    }

    public ImageShareDataAdapter(String title, String img, Channel channel) {
        this.title = title;
        this.imagePath = img;
        // The channel is kept only for getUrl. Its url is derived from shareId, then fromId, then
        // an encoded name.
        this.channel = channel.cloneWithoutNewsList();
        if (TextUtils.isEmpty(channel.url)) {
            if (!TextUtils.isEmpty(this.channel.shareId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.shareId);
            } else if (!TextUtils.isEmpty(channel.fromId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.fromId);
            } else if (!TextUtils.isEmpty(channel.name)) {
                this.channel.url = ShareUtil.buildEncodedShareUrl(this.channel.name);
            }
        }
    }

    private static String buildShareChannelUrlByShareId(String shareId) {
        if (TextUtils.isEmpty(shareId)) {
            return null;
        }
        return ShareEnvironment.getInstance().getShareConfig().getChannelShareUrlPrefix() + shareId;
    }

    /**
     * Decodes a downsampled bitmap, saves it through ImageSaver and recycles it after saving. It
     * returns the saved path, which the callers treat as missing when it is empty.
     */
    private String getGalleryImagePath(String imagePath) {
        Bitmap sampledBitmap = ShareUtil.decodeSampledBitmap(imagePath);
        String filePath = ImageSaver.saveBitmap(sampledBitmap);
        if (null != sampledBitmap) {
            sampledBitmap.recycle();
        }
        return filePath;
    }

    @Override
    public CopyShareData getCopyShareData() {
        return null;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // The saved copy's path replaces the field, and a second call would save that copy again.
        imagePath = getGalleryImagePath(imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        File file = new File(imagePath);
        // Only DingDing also checks that the saved file exists on disk.
        if (!file.exists()) {
            return null;
        }
        return new DingDingShareData.DingDingImageBuilder(imagePath).build();
    }

    @Override
    public QQShareData getQQShareData() {
        imagePath = getGalleryImagePath(imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        return new QQShareData.QQShareDataBuilder(YdShareDataType.IMAGE)
                .setSite(imagePath)
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia channel) {
        // WeChat decodes the current path directly and saves nothing. The full bitmap is recycled
        // right after build(), and the thumbnail is not recycled here.
        Bitmap bitmap = ShareUtil.decodeSampledBitmap(imagePath);
        Bitmap thumbBmp = ShareUtil.compressThumbnail(bitmap);
        WeiXinShareData data = new WeiXinShareData.WeiXinImageBuilder(bitmap)
                .setThumbnail(thumbBmp)
                .build();
        if (null != bitmap) {
            bitmap.recycle();
        }
        return data;
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        imagePath = getGalleryImagePath(imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        Collection<String> imageList = new ArrayList<String>();
        imageList.add(imagePath);

        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.IMAGE)
                .setImageList(imageList)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(getSinaWeiboToken(), YdShareDataType.IMAGE)
                .setTitle("【" + title + "】" + ResourceUtils.getString(2131822028) + url)
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        return null;
    }

    @Override
    public SmsShareData getSmsShareData() {
        return null;
    }

    @Override
    public MailShareData getMailShareData() {
        return null;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        // Reads the channel, so this needs an adapter built with the Channel constructor. The link
        // is built as a clipboard link with no ShareInfo.
        String shareUrl = channel.url;
        return null == shareUrl ? null : ShareUtil.buildShareUrlWithInfo(shareUrl, YdSocialMedia.COPY_TO_CLIPBOARD, this, null);
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}

/*
 * Shares an arbitrary link rather than a feed card, holding its title, text, URL and image sources
 * directly. One constructor takes a drawable resource. The other takes image URLs and a
 * mini-program path and starts fetching both images at construction, so the thumbnails can later
 * be loaded from local storage. Only WeChat data is produced here, because each of the other
 * platform getters in this class returns null.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.wellatro.news.ui.share2.business.ShareUtil;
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

import unnamed.FileDownloader;
import unnamed.ResourceUtils;
import unnamed.StorageUtils;

public class UrlShareDataAdapter extends BaseShareDataAdapter {

    private final String title;
    private final String content;
    private final String url;
    /**
     * This is the drawable used as the WeChat thumbnail when imageUrl is empty. The URL
     * constructor sets it to -1.
     */
    private final
    @DrawableRes
    int image;
    /**
     * These three fields are set only by the URL constructor and stay null otherwise. A null
     * miniProgramPath means the resource constructor always leads to a web-page share.
     */
    private String imageUrl;
    private String miniProgramPath;
    private String miniProgramImage;

    public UrlShareDataAdapter(String title, String content, String url, @DrawableRes int resId) {
        super();
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = resId;
    }

    public UrlShareDataAdapter(String title, String content, String url, String imageUrl, String miniProgramPath, String miniProgramImage) {
        super();
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = -1;
        this.imageUrl = imageUrl;
        this.miniProgramPath = miniProgramPath;
        this.miniProgramImage = miniProgramImage;
        // The mini-program image is fetched first, then imageUrl.
        downloadImage(miniProgramImage);
        downloadImage(imageUrl);
    }

    private static void downloadImage(String url) {
        // The target path comes from StorageUtils for this URL, and a download starts only when no
        // file exists there yet.
        String targetPath = StorageUtils.getImagePath(url, 0, null);
        File targetFile = new File(targetPath);
        if (!targetFile.exists()) {
            final FileDownloader downloader = new FileDownloader();
            downloader.download(url, targetPath, false);
        }
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        return null;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia media) {
        // A mini-program share is chosen only when the target is not PENGYOUQUAN and a
        // mini-program path is set. Every other case falls through to a web-page share.
        if (media != YdSocialMedia.PENGYOUQUAN && !TextUtils.isEmpty(miniProgramPath)) {
            WeiXinShareData.WeiXinShareDataBaseBuilder weiXinMiniProgramBuilder = new WeiXinShareData.WeiXinMiniProgramBuilder().withPath(url, miniProgramPath);
            ((WeiXinShareData.WeiXinMiniProgramBuilder) weiXinMiniProgramBuilder).setTitle(title).setDescription(content);
            // The thumbnail prefers the mini-program image and falls back to imageUrl when that is
            // empty.
            String imageURL = TextUtils.isEmpty(miniProgramImage) ? imageUrl : miniProgramImage;
            Bitmap icon = ShareUtil.loadShareThumbnail(imageURL, false, false);
            ((WeiXinShareData.WeiXinMiniProgramBuilder) weiXinMiniProgramBuilder).setThumbnail(icon);
            return weiXinMiniProgramBuilder.build();
        } else {
            WeiXinShareData.WeiXinShareDataBaseBuilder weiXinShareData = new WeiXinShareData.WeiXinWebPageBuilder(url).setTitle(title).setDescription(content);
            // A web-page share uses imageUrl for its thumbnail when set, and otherwise the
            // drawable resource.
            if (!TextUtils.isEmpty(imageUrl)) {
                Bitmap icon = ShareUtil.loadShareThumbnail(imageUrl, false, false);
                weiXinShareData.setThumbnail(icon);
            } else {
                weiXinShareData.setThumbnail(BitmapFactory.decodeResource(ResourceUtils.getResources(), image));
            }
            return weiXinShareData.build();
        }
    }

    @Override
    public QQShareData getQQShareData() {
        return null;
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        return null;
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
    public DingDingShareData getDingDingShareData() {
        return null;
    }

    @Override
    public CopyShareData getCopyShareData() {
        return null;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }
}

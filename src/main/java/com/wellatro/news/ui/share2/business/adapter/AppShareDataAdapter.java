/*
 * Builds share payloads that promote the app itself rather than a piece of content. Every platform
 * getter combines one fixed title, summary, app link and app image, all read once when the adapter
 * is created. BaseShareDataAdapter.getShareData picks which getter runs for a chosen social
 * medium. The XinMeiTong and system-share getters return null, so those targets get no payload
 * here. The copy target gets none when the summary or the link is empty.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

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

import unnamed.AppConfigManager;
import unnamed.ResourceUtils;

public class AppShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = 2020482330044663385L;

    /**
     * Title and summary come from string resources, and the link and image come from the app
     * config. All four are resolved during field initialisation and are final, so an existing
     * instance never sees later config changes.
     */
    private final String title = ResourceUtils.getString(2131822044);
    private final String content = ResourceUtils.getString(2131822018);
    private final String appUrl = AppConfigManager.getInstance().getConfig().getAppUrl();
    private final String imageUrl = AppConfigManager.getInstance().getConfig().getAppImageUrl();


    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(appUrl)
                .setImageUrl(imageUrl)
                .setSummary(content)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // The QZone builder takes a list of images; here the list holds only the single app image.
        Collection<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);
        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTargetUrl(appUrl)
                .setSummary(content)
                .setTitle(title)
                .setImageList(imageList)
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia social) {
        // The WeChat thumbnail is decoded from the app icon resource on each call instead of using
        // imageUrl. The web page builder takes appUrl as its link.
        Bitmap bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(), AppConfigManager.getInstance().getConfig().getAppIconResId());
        return new WeiXinShareData.WeiXinWebPageBuilder(appUrl)
                .setTitle(title)
                .setDescription(content)
                .setThumbnail(bitmap)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        // Date and source are passed as empty strings. A null result from buildShareSpanned gives
        // empty mail content.
        CharSequence s = ShareUtil.buildShareSpanned(content, title, "", "", appUrl);
        return new MailShareData.MailShareDataBuilder(YdShareDataType.DEFAULT)
                .setSubject(title)
                .setContent(s != null ? s.toString() : "")
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Text stays null when the summary is empty, and the SMS builder then gets null. Otherwise
        // the text is summary, newline, link, space, then the same resource string used as the
        // title: summary S, link L and title T give "S\nL T".
        String text = null;
        if (!TextUtils.isEmpty(content)) {
            StringBuilder builder = new StringBuilder();
            text = builder.append(content)
                    .append('\n')
                    .append(appUrl)
                    .append(' ')
                    .append(ResourceUtils.getString(2131822044))
                    .toString();
        }
        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // Weibo gets everything in one title field: title and summary run together with no
        // separator, then a newline and the link.
        String text = title + content + "\n" + appUrl;
        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setTitle(text)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // No XinMeiTong payload for app shares; getShareData returns this null to its caller.
        return null;
    }

    @Override
    public SysShareData getSysShareData() {
        return null;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData
                .DingDingWebPageBuilder(appUrl)
                .setTitle(title)
                .setContent(content)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Copy needs both a summary and a link. The copied text has the same layout as the SMS
        // text.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(appUrl)) {
            return null;
        }
        return new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(content + "\n" + appUrl + " " + ResourceUtils.getString(2131822044))
                .build();
    }

}

/*
 * Turns a Bundle describing a live-stream article into the share payloads that the share framework
 * requests through the overridden getters, one getter per platform. The constructor fills the
 * fields once. It reads them from the Bundle's keys, or, when there is no Bundle, it uses app-wide
 * title and content strings with the bare article base URL. Each getter then reads those fields
 * and builds its payload. Most getters tag the link for their platform through
 * ShareUtil.appendShareSource, while the system-share and copy texts use the untagged URL. WeChat
 * may instead get a deeplink into the zhibo plugin, whose thumbnail is fetched from the plugin by
 * reflection.
 */
package com.wellatro.news.ui.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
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

import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.ZhiboPluginFeature;
import unnamed.PluginManager;

public class ZhiboShareDataAdapter extends BaseShareDataAdapter {

    private static final long serialVersionUID = -5502974557302449821L;
    /**
     * Plugin name passed to RePlugin.fetchClassLoader when looking up the plugin's share-image
     * method.
     */
    public static final String PLUGIN_ZHIBO = "zhiboplug";


    /**
     * Starts as an empty string but is overwritten by extras.getString("image"), which is null
     * when the key is absent.
     */
    private String imageUrl = "";
    private String title;
    private String content;
    private String docId;
    private int titleSn;
    private String url;

    /**
     * The three zhibo fields are read only in the Bundle branch, so they stay null otherwise and
     * WeChat falls back to a web-page share.
     */
    private String zhiboId;
    private String zhiboDeeplinkUrl;
    private String zhiboPlayUrl;


    public ZhiboShareDataAdapter(Bundle extras) {
        if (extras != null) {
            // All three of title, content and docid must be non-empty; if any is missing, every
            // field keeps its default, url stays null, and getCopyShareData and getSmsShareData
            // return null.
            if (!TextUtils.isEmpty(extras.getString("title")) && !TextUtils.isEmpty(extras.getString("content")) && !TextUtils.isEmpty(extras.getString("docid"))) {
                title = extras.getString("title");
                content = extras.getString("content");
                docId = extras.getString("docid");
                // Bundle.getInt yields 0 when "title_sn" is absent, so the link then ends in
                // "?title_sn=0".
                titleSn = extras.getInt("title_sn");
                url = buildDocShareUrl(docId, titleSn);
                imageUrl = extras.getString("image");

                zhiboId = extras.getString("zhibo_id");
                zhiboDeeplinkUrl=extras.getString("zhibo_deeplink_url");
                zhiboPlayUrl=extras.getString("zhibo_play_url");
            }
        } else {
            title = ResourceUtils.getString(R.string.share_app_title);
            content = ResourceUtils.getString(R.string.share_app_content);
            url="https://news.example/article/";
        }

    }

    /**
     * Appends docId and the title_sn query to the article base, so docId "abc" with titleSn 3
     * gives a URL ending in "abc?title_sn=3"; an empty or null docId yields null.
     */
    public static String buildDocShareUrl(CharSequence docId, int titleSn) {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        return "https://news.example/article/" + docId + "?title_sn=" + titleSn;
    }

    /**
     * Single access point for the link that every getter shares.
     */
    private String getRealShareUrl() {
        return url;
    }


    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        return new SinaWeiboShareData.Builder(BaseShareDataAdapter.getSinaWeiboToken(), YdShareDataType.DEFAULT).setText(title + "\n" + ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.SINA_WEIBO)).setImageUrl(imageUrl).build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData
                .Builder(ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.DINGDING))
                .setTitle(title)
                .setContent(content)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {


        Bitmap wechatBitmap = ShareUtil.prepareWeChatThumb(getWeChatImg(imageUrl));

        // The deeplink is used only when the plugin feature is enabled, a deeplink URL was
        // supplied, and the target is not PENGYOUQUAN; PENGYOUQUAN always gets the web-page form
        // below.
        if (PluginManager.getInstance().getFeature(ZhiboPluginFeature.class).isEnabled() &&!TextUtils.isEmpty(zhiboDeeplinkUrl) && socialMedia!=YdSocialMedia.PENGYOUQUAN){

            // Adds the document id as "wellatro_docid" so the deeplink target can tie back to the
            // article.
            Uri deeplinkUrl=Uri.parse(zhiboDeeplinkUrl).buildUpon().appendQueryParameter("wellatro_docid",docId).build();

            // Only the deeplink form substitutes the bundled plugin icon; the web-page form passes
            // on whatever prepareWeChatThumb returned, null included.
            if (wechatBitmap==null) wechatBitmap= BitmapFactory.decodeResource(ResourceUtils.getResources(), R.drawable.plugin_zhibo_share_icon);

            return new WeiXinShareData
                    .DeeplinkBuilder()
                    .setDeeplinkUrl(deeplinkUrl.toString())
                    .setTitle(title)
                    .setContent(content)
                    .setThumbBitmap(wechatBitmap)
                    .build();
        }else{
            // The social media value passed in is also used as the source tag, so different WeChat
            // targets get differently tagged links.
            return new WeiXinShareData
                    .WebPageBuilder(ShareUtil.appendShareSource(getRealShareUrl(), socialMedia))
                    .setTitle(title)
                    .setContent(content)
                    .setThumbBitmap(wechatBitmap)
                    .build();
        }

    }


    @Override
    public QQShareData getQQShareData() {

        return new QQShareData
                .Builder(YdShareDataType.DEFAULT)
                .setTargetUrl(ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.QQ))
                .setTitle(title)
                .setSummary(content)
                .setImageUrl(ShareUtil.resolveImageUrl(imageUrl))
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a collection of images, so the single imageUrl is wrapped in a one-element
        // list.
        Collection<String> photoUrl = new ArrayList<String>();
        photoUrl.add(imageUrl);
        return new QZoneShareData
                .Builder(YdShareDataType.DEFAULT)
                .setTargetUrl(ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.QZONE)).setTitle(title).setSummary(content).setImageUrls(photoUrl)
                .build();

    }

    @Override
    public SysShareData getSysShareData() {
        return new SysShareData
                .Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(title)
                .setText(content + " " + getRealShareUrl())
                .build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        String realShareUrl = getRealShareUrl();
        // Returns null rather than copying text without a link, for example when the Bundle lacked
        // a title, content or docid.
        if (TextUtils.isEmpty(realShareUrl)) {
            return null;
        }
        String text = title + " " + realShareUrl;
        return new CopyShareData
                .Builder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        String mailUrl = ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.MAIL);
        // The two null arguments leave those parts of the body unset; a null result becomes an
        // empty body rather than a null one.
        CharSequence bodyText = ShareUtil.buildMailBody(content, title, null, null, mailUrl);
        return new MailShareData
                .Builder(YdShareDataType.DEFAULT)
                .setSubject(title)
                .setBody(bodyText == null ? "" : bodyText.toString())
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Without content there is nothing to send, so no SMS payload is built.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The text is the content, a newline, the SMS-tagged link, a space and the app title
        // string.
        String text = content + "\n" +ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.SMS)  + " " + ResourceUtils.getString(R.string.share_app_title);
        return new SmsShareData
                .Builder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        String mailUrl = ShareUtil.appendShareSource(getRealShareUrl(), YdSocialMedia.YOUDAO);
        // The title is wrapped in 【 】 brackets and reused as the first line of the text, followed
        // by CRLF and the YOUDAO-tagged link.
        String tempTitle = "【" + title + "】";
        String text = tempTitle + "\r\n" + mailUrl;
        return new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(tempTitle)
                .setText(text)
                .setImageUrl(imageUrl)
                .build();
    }

    // Asks the zhibo plugin for the WeChat share image through reflection.
    public static Bitmap getWeChatImg(String url) {
        // fetchClassLoader gives null when the plugin cannot be loaded, and the method then
        // returns null without trying reflection.
        ClassLoader cl = RePlugin.fetchClassLoader(PLUGIN_ZHIBO);
        Bitmap img=null;
        if (cl != null) {
            try {
               // Calls the static getWeChatShareImg(String) on the plugin's Share class; any
               // failure, including a wrong return type, is caught, so callers get null and must
               // handle it.
               img = (Bitmap) ReflectionHelper.invokeStaticMethod(cl, "com.wellatro.news.zhiboplug.share.Share", "getWeChatShareImg", new Class[]{String.class}, url);
                Logger2.d("tag","111");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return img;
    }


    @Override
    public int getPage() {
        return 133;
    }

}

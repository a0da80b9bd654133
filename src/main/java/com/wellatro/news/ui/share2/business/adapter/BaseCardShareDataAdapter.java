/*
 * Turns a news-feed card into share payloads for each supported platform. The create factory picks
 * a subclass by card type, and the constructor caches the card's share image on disk ahead of
 * time. Most getters rest on a small core: getTitle and getContent derive text from the card with
 * fallbacks, and getDocUrl derives the link, which an interceptor may rewrite.
 * ShareUtil.buildShareUrlWithImpId then tags that link for the target platform. The WeChat getter
 * chooses between a mini-program payload and a web page payload, and with a null card most getters
 * return null.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.IShareDataInterceptor;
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

import unnamed.ImageDownloader;
import unnamed.MiniProgramPlugin;
import unnamed.PluginManager;
import unnamed.ResourceUtils;
import unnamed.ShareTypePlugin;
import unnamed.StorageUtils;

public class BaseCardShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = -4692599709961040418L;

    /**
     * Public mutable state read by the getters. date feeds only the mail body, and
     * forbitMiniProgram set to true forces the WeChat web page branch.
     */
    public Card card;
    public Channel channel;
    public String date;
    public boolean forbitMiniProgram;

    /**
     * Optional hook that may rewrite the link produced by getDocUrlInner; when it is null the link
     * is used as is.
     */
    private IShareDataInterceptor shareDataInterceptor;

    public BaseCardShareDataAdapter(Card card, Channel channel) {
        // 20 becomes the action method that getActionMethod reports.
        super(20);

        this.card = card;
        this.channel = channel;

        // A null card is accepted: the fields are still set, but no image is cached.
        if (card == null) {
            return;
        }

        String defaultShareImage = card.imageShare;
        // The share image goes through the image proxy before caching, so the cache path is
        // derived from the proxied URL, not from the raw card.imageShare.
        defaultShareImage = ShareUtil.toImageProxyUrl(defaultShareImage, false);
        if (TextUtils.isEmpty(defaultShareImage)) {
            return;
        }
        // Pre-download the share image into the local cache if it is not there yet
        String localImagePath = StorageUtils.getCachePath(defaultShareImage, 3, null);
        // The download is skipped only when a decodable bitmap already sits at the cache path. A
        // file that fails to decode counts as missing and is fetched again.
        if (!checkImageExist(localImagePath)) {
            ImageDownloader downloader = new ImageDownloader();
            downloader.download(defaultShareImage, localImagePath, false);
        }
    }

    /**
     * Tests for the file by fully decoding it, so a file that is not a valid image also yields
     * false. The decoded bitmap is used only for the null test.
     */
    private static boolean checkImageExist(String localImagePath) {
        if (TextUtils.isEmpty(localImagePath)) {
            return false;
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(localImagePath);
            if (bitmap == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Card types are checked in a fixed order and the first match wins, so a card matching several
     * listed types gets the earlier adapter. Anything unmatched, including a null card, gets this
     * base class.
     */
    public static BaseCardShareDataAdapter create(Card card, Channel channel) {
        if (card instanceof JikeCard) {
            return new JikeCardShareDataAdapter(card, channel);
        }
        if (card instanceof JokeCard) {
            return new JokeCardShareDataAdapter(card, channel);
        }
        if (card instanceof PictureCard) {
            return new PictureCardShareDataAdapter(card, channel);
        }
        if (card instanceof VideoLiveJikeCard) {
            return new VideoLiveJikeCardShareDataAdapter(card, channel);
        }
        if (card instanceof XimaAudioCard) {
            return new XimaAudioCardShareDataAdapter(card, channel);
        }
        if (card instanceof ReBangCard) {
            return new ReBangCardShareDataAdapter(card, channel);
        }
        return new BaseCardShareDataAdapter(card, channel);
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // A ReBangCard uses its banner image as is; other cards go through the image proxy, as the
        // pre-cached image does.
        if (card == null) return null;
        return new DingDingShareData
                .DingDingWebPageBuilder(getDocUrl())
                .setTitle(getTitle())
                .setContent(getContent())
                .setImageUrl(card instanceof ReBangCard ? ((ReBangCard) card).bannerMedia :
                        ShareUtil.toImageProxyUrl(card.imageShare, false))
                .build();
    }

    @Override
    @Nullable
    public String getId() {
        return card != null ? card.id : null;
    }

    @Override
    public String getDoubleTitle() {
        return card != null ? String.valueOf(card.title_sn) : null;
    }

    @Override
    @Nullable
    public String getLogMeta() {
        return card != null ? card.log_meta : null;
    }

    @Override
    @Nullable
    public String getImpId() {
        return card != null ? card.impId : null;
    }

    @Override
    @Nullable
    public String getPageId() {
        return card != null ? card.pageId : null;
    }

    @Override
    @Nullable
    public String getChannelId() {
        return card != null ? card.channelId : null;
    }

    @Override
    @Nullable
    public Channel getChannel() {
        return channel;
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Without a tagged link nothing is copied. The result is "title link suffix", where suffix
        // is the resource string also used as the fallback title; an empty title leaves "link
        // suffix".
        String url = getDocUrl();
        url = ShareUtil.buildShareUrlWithImpId(url, YdSocialMedia.COPY_TO_CLIPBOARD, this);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String text = getTitle();
        url = url + " " + ResourceUtils.getString(2131822044);
        if (!TextUtils.isEmpty(text)) {
            StringBuilder builder = new StringBuilder();
            builder.append(text).append(" ").append(url);
            url = builder.toString();
        }
        return new CopyShareData.CopyShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(url)
                .build();
    }

    public Card getCard() {
        return card;
    }

    @Override
    public QQShareData getQQShareData() {
        if (card == null) {
            return null;
        }
        // The image prefers a ReBangCard's banner. Otherwise card.imageShare is resolved and then
        // normalized, a different path from the proxy used by DingDing.
        String title = getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtils.getString(2131822044);
        }
        return new QQShareData.QQShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(ShareUtil.buildShareUrlWithImpId(getDocUrl(), YdSocialMedia.QQ, this))
                .setImageUrl(card instanceof ReBangCard ? ((ReBangCard) card).bannerMedia :
                        ShareUtil.normalizeImageUrl(ShareUtil.resolveImageUrl(card.imageShare)))
                .setSummary(getContent())
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        if (card == null) {
            return null;
        }
        // The title is the card title with the resource string appended directly, without a space;
        // the null check covers getTitle returning null.
        String title = getTitle();
        title = (title == null) ? ResourceUtils.getString(2131822044) :
                title + ResourceUtils.getString(2131822044);
        String imageUrl = ShareUtil.resolveImageUrl(card.imageShare);
        Collection<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);
        return new QZoneShareData.QZoneShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setTargetUrl(ShareUtil.buildShareUrlWithImpId(getDocUrl(), YdSocialMedia.QZONE, this))
                .setSummary(getContent())
                .setImageList(imageList)
                .build();
    }

    /**
     * Picks the summary by card type. A ContentCard gives its summary, which a ReBangCard replaces
     * with hotListSummary even when that is empty; a PKCard gives its summary, and an
     * OlympicTallyCard gives a fixed text. Null or empty always becomes "", so callers never get
     * null.
     */
    public String getContent() {
        String content = "";
        if (card == null) {
            return content;
        }
        if (card instanceof ContentCard) {
            ContentCard newsCard = (ContentCard) card;
            content = newsCard.summary;
            if (card instanceof ReBangCard) {
                content = ((ReBangCard) card).hotListSummary;
            }
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
        } else if (card instanceof PKCard) {
            content = ((PKCard) card).summary;
        } else if (card instanceof OlympicTallyCard) {
            content = "了解奖牌榜最新变化，为中国奥运健儿加油！";
        }
        return TextUtils.isEmpty(content) ? "" : content;
    }


    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia social) {
        if (card == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // A switch on a String throws NullPointerException if card.cType is null. Picture, gallery
        // and joke cards get a type label and " | " before the title. A joke whose channelFromId
        // equals the fixed id gets a different label.
        switch (card.cType) {
            case "picture":
                builder.append("图片").append(" | ").append(getTitle());
                break;
            case "picture_gallery":
                builder.append("图集").append(" | ").append(getTitle());
                break;
            case "joke":
                if (TextUtils.equals(card.channelFromId, "p33356")) {
                    builder.append("GIF").append(" | ").append(getTitle());
                } else {
                    builder.append("段子").append(" | ").append(getTitle());
                }
                break;
            default:
                builder.append(getTitle());
                break;
        }
        String wechatUrl = getDocUrl();
        wechatUrl = ShareUtil.buildShareUrlWithImpId(wechatUrl, social, this);
        String title = builder.toString();
        String content = getContent();
        Bitmap thumbnail = null;
        WeiXinShareData.WeiXinShareDataBaseBuilder builderImpl = null;
        // The article id falls back from docid to id, as in getDocUrlInner.
        String docId = card.docid;
        if (TextUtils.isEmpty(docId)) {
            docId = card.id;
        }
        // The mini-program is used only when every test holds: not forbidden, not the PENGYOUQUAN
        // target, a non-empty id, the plugin enabled, a supported card type, and
        // isMiguShortVideoCard false. Any failed test falls through to the web page branch.
        if (!forbitMiniProgram && social != YdSocialMedia.PENGYOUQUAN && !TextUtils.isEmpty(docId) && PluginManager.getInstance().getPlugin(MiniProgramPlugin.class).isEnabled() && isMiniProgramSupport() && !isMiguShortVideoCard(card)) {
            builderImpl = new WeiXinShareData.WeiXinMiniProgramBuilder().withArticle(wechatUrl, docId);
            // The thumbnail source is imageShare, else card.image. For a VideoLiveCard without
            // imageShare, the cover picture is loaded and composed first, and card.image is tried
            // only if that yields no bitmap. Reusing wechatUrl for the cover URL leaves the
            // article link alone, because the builder took that string earlier.
            String imageUrl = card.imageShare;
            if (TextUtils.isEmpty(imageUrl)) {
                if (card instanceof VideoLiveCard) {
                    wechatUrl = ((VideoLiveCard) card).mCoverPicture;
                    Bitmap bitmap = ShareUtil.loadShareBitmap(wechatUrl, false);
                    if (bitmap != null) {
                        thumbnail = ShareUtil.composeShareImage(bitmap);
                    }
                }
                imageUrl = card.image;
            }
            if (thumbnail == null) {
                thumbnail = ShareUtil.loadShareThumbnail(imageUrl, false, card instanceof VideoLiveCard);
            }
        } else {
            // In the web page branch the shareType value from the plugin is appended to the tagged
            // link. The thumbnail is the cached-or-default share bitmap.
            wechatUrl = wechatUrl + "&shareType=" + PluginManager.getInstance().getPlugin(ShareTypePlugin.class).getShareType();
            builderImpl = new WeiXinShareData.WeiXinWebPageBuilder(wechatUrl);
            thumbnail = getWechatThumbImage();
        }
        return builderImpl.setTitle(title)
                .setDescription(content)
                .setThumbnail(thumbnail)
                .build();
    }

    public boolean isForbitMiniProgram() {
        return forbitMiniProgram;
    }

    public void setForbitMiniProgram(boolean forbitMiniProgram) {
        this.forbitMiniProgram = forbitMiniProgram;
    }

    /**
     * Normal news of type news, video or video_live qualifies, and so does any hotevent or
     * hot_tracking card; type names compare case-insensitively.
     */
    private boolean isMiniProgramSupport() {
        if (News.isNormalNews(card) && ("news".equalsIgnoreCase(card.cType)
                || "video".equalsIgnoreCase(card.cType) || "video_live".equalsIgnoreCase(card.cType))) {
            return true;
        }
        if ("hotevent".equalsIgnoreCase(card.cType)
                || "hot_tracking".equalsIgnoreCase(card.cType)) {
            return true;
        }
        return false;
    }

    private boolean isMiguShortVideoCard(Card card) {
        if (card instanceof BaseVideoLiveCard) {
            return ((BaseVideoLiveCard) card).isMiguShortVideo();
        }
        return false;
    }

    public Bitmap getWechatThumbImage() {
        // Reads card.imageShare with no null check on card; getWeiXinShareData calls this only
        // after its own null check.
        Bitmap thumbnail = ShareUtil.loadShareBitmapOrDefault(card.imageShare, false);
        return thumbnail;
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        if (card == null) {
            return null;
        }
        // The Weibo text comes from getWeiboSummary, with the link tagged for SINA_WEIBO.
        return new SinaWeiboShareData.SinaWeiboShareDataBuilder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setImageUrl(ShareUtil.resolveImageUrl(card.imageShare))
                .setTitle(getWeiboSummary(YdSocialMedia.SINA_WEIBO))
                .build();
    }

    public String getTitle() {
        // An OlympicTallyCard is checked before the null test and always gets a fixed title.
        // Otherwise a null card or an empty title falls back to the resource string, so the result
        // is empty only if that resource is.
        if (card instanceof OlympicTallyCard) {
            return "2020东京奥运会实时奖牌";
        }

        if (card == null || TextUtils.isEmpty(card.title)) {
            return ResourceUtils.getString(2131822044);
        }
        return card.title;
    }

    @Override
    public MailShareData getMailShareData() {
        if (card == null) {
            return null;
        }
        // The subject is the resource string, a space, then the title. buildShareSpanned combines
        // summary, subject, the date field, source and the MAIL-tagged link into the body.
        String title = getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtils.getString(2131822044);
        } else {
            title = ResourceUtils.getString(2131822044) + " " + title;
        }
        String text = ShareUtil.buildShareUrlWithImpId(getDocUrl(), YdSocialMedia.MAIL, this);
        CharSequence s = ShareUtil.buildShareSpanned(
                getContent(),
                title,
                date,
                getSource(),
                text);
        return new MailShareData.MailShareDataBuilder(YdShareDataType.DEFAULT)
                .setSubject(title)
                .setContent(s == null ? "" : s.toString())
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // No summary means no SMS payload. Otherwise the text is summary, newline, SMS-tagged
        // link, space, then the resource string.
        String summary = getContent();
        if (TextUtils.isEmpty(summary)) {
            return null;
        }
        String url = getDocUrl();
        String text = summary + "\n" + ShareUtil.buildShareUrlWithImpId(url, YdSocialMedia.SMS, this) +
                " " + ResourceUtils.getString(2131822044);
        return new SmsShareData.SmsShareDataBuilder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    public String getSource() {
        // Only ContentCard instances report a source. Others give null, which the mail and
        // XinMeiTong getters pass on.
        return card instanceof ContentCard ? card.source : null;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        if (card == null) {
            return null;
        }
        String shareUrl = getDocUrl();
        String url = ShareUtil.buildShareUrlWithImpId(shareUrl, YdSocialMedia.XINMEITONG, this);
        String summary = getContent();
        String share_ext;
        // With a summary, the body is HTML from buildShareHtml using card.date, not the date
        // field. Without one, the body is the bracketed card.title if present, CRLF, link, CRLF,
        // then a label resource.
        if (!TextUtils.isEmpty(summary)) {
            share_ext = ShareUtil.buildShareHtml(summary, getTitle(), card.date, getSource(), url);
        } else {
            String label = ResourceUtils.getString(2131822040);
            share_ext = (TextUtils.isEmpty(card.title) ? "" : "【" + card.title + "】") +
                    "\r\n" + url + "\r\n" + label;
        }
        // The title uses raw card.title rather than getTitle, so the getTitle fallbacks don't
        // apply here. setUrl receives the resolved share image URL.
        return new XinMeiTongShareData.XinMeiTongShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(ResourceUtils.getString(2131822044) + " " + card.title)
                .setSummary(share_ext)
                .setUrl(ShareUtil.resolveImageUrl(card.imageShare))
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        if (card == null) {
            return null;
        }
        // Builds the prefixed title the same way as mail and hands it to setTargetUrl, while the
        // dialog title goes to setTitle. The text joins summary, link and resource string with no
        // separators.
        String title = getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtils.getString(2131822044);
        } else {
            title = ResourceUtils.getString(2131822044) + " " + getTitle();
        }
        String url = getDocUrl();
        String summary = getContent();
        summary = summary + url + ResourceUtils.getString(2131822044);
        return new SysShareData.SysShareDataBuilder(YdShareDataType.DEFAULT)
                .setTitle(getDialogTitle())
                .setTargetUrl(title)
                .setText(summary)
                .build();
    }

    /**
     * Layout is 【title】 when a title exists, then a resource string and a newline, then the link
     * tagged for the given platform: title T, string R and link L give "【T】R\nL".
     */
    public String getWeiboSummary(YdSocialMedia platform) {
        StringBuilder result = new StringBuilder();

        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            result.append('【').append(title).append('】');
        }

        result.append(ResourceUtils.getString(2131822028)).append('\n');

        String impUrl = ShareUtil.buildShareUrlWithImpId(getDocUrl(), platform, this);
        result.append(impUrl);
        return result.toString();
    }

    /**
     * Final, so subclasses change the link only through getDocUrlInner, and a set interceptor
     * always sees that result last.
     */
    public final String getDocUrl() {
        String docUrl = getDocUrlInner();
        IShareDataInterceptor interceptor = shareDataInterceptor;
        return interceptor != null ? interceptor.getDocUrl(docUrl) : docUrl;
    }

    /**
     * Precedence order: an AudioCard whose source is SRC_PHEONIX_FM and whose url is non-empty
     * returns url. Otherwise, with a docid or id, a ReBangCard gets the hot ranking URL and an
     * OlympicTallyCard gets card.url even if empty. Other cards with an id get the article URL
     * carrying title_sn. Without an id the result is card.url, or null when that is empty.
     */
    public String getDocUrlInner() {
        if (card == null) {
            return null;
        }
        if (card instanceof AudioCard &&
                AudioCard.SRC_PHEONIX_FM.equalsIgnoreCase(((AudioCard) card).mAudioSrc) &&
                !TextUtils.isEmpty(card.url)) {
            return card.url;
        }

        String docId = card.docid;
        if (TextUtils.isEmpty(docId)) {
            docId = card.id;
        }
        String url;
        if (!TextUtils.isEmpty(docId)) {
            if (card instanceof ReBangCard) {
                url = ShareUtil.buildHotRankingUrl(docId);
                return url;
            }
            if (card instanceof OlympicTallyCard) {
                return card.url;
            }
            url = ShareUtil.buildArticleUrlWithTitleSn(docId, card.title_sn);
            return url;
        }

        if (!TextUtils.isEmpty(card.url)) {
            return card.url;
        }
        return null;
    }

    /**
     * Must be set before the getters run to affect the links they build; passing null removes it.
     */
    public void setShareDataInterceptor(IShareDataInterceptor shareDataInterceptor) {
        this.shareDataInterceptor = shareDataInterceptor;
    }
}

package unnamed;

/**
 * Addresses used when sharing: the share pages of channels and groups, the image host for
 * relative image paths, the default share image (and the one used in its place) and link, and
 * the WeChat app id.
 */
public class ShareConfig {
    private static final ShareConfig instance = new ShareConfig();

    public static ShareConfig getInstance() {
        return instance;
    }

    public ShareConfig getConfig() {
        return this;
    }

    public String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public String getChannelShareUrlPrefix() {
        return "http://news.example/c/";
    }

    public String getGroupShareUrlPrefix() {
        return "http://news.example/g/";
    }

    public String getImageUrlPrefix() {
        return "http://i3.media.example/image/";
    }

    public String getDefaultImageUrl() {
        return "http://static.news.example/img/logo_144.png";
    }

    public String getFallbackImageUrl() {
        return "http://static.news.example/img/app_share.jpg";
    }

    public String getDefaultShareUrl() {
        return "http://www.newsapp.example/download";
    }
}

package unnamed;

import com.wellatro.ad.ui.splash.AdSplashScreenUIData;
import com.wellatro.ad.ui.splash.ISplashStateListener;

/**
 * What this build of the app has on or off (push services, analytics, splash, flavour), and the
 * few app-wide settings the screens read through getInstance(). This is the plain news build:
 * not a debug, Xiaomi or Xinwen build; push through the app's own push manager.
 */
public class AppConfig {
    public static final boolean debugBuild = false;
    /**
     * The machine that the servers the code names by a fixed address (HTTP DNS, the internal test
     * server) are reached on: this one, unless -Dnews.fixed.server names another.
     */
    public static final String fixedServer = System.getProperty("news.fixed.server", "127.0.0.1");
    public static final boolean isDebug = debugBuild;
    public static final boolean xiaomiBuild = false;
    public static final boolean isXiaomiBuild = xiaomiBuild;
    public static final boolean isXinwen = false;

    public static final boolean pushEnabled = true;
    public static final boolean pushManagerEnabled = true;
    public static final boolean miPushEnabled = xiaomiBuild;
    public static final boolean useXiaomiPush = miPushEnabled;
    public static final boolean umengPushEnabled = false;
    public static final boolean useUmengPush = umengPushEnabled;
    public static final boolean useLegacyStyle = false;

    public static final boolean analyticsEnabled = true;
    public static final boolean talkingDataEnabled = false;
    public static final boolean scheduleRepeating = true;
    public static final boolean preloadEnabled = true;
    public static final boolean hideSplash = false;
    public static final boolean useAdSdk = true;
    public static final boolean audioAdsDisabled = false;
    public static final boolean disableWeiboBind = false;

    private static final AppConfig instance = new AppConfig();

    private int bottomTabWidth;
    private int bottomTabLeft;
    private int bottomTabHeight;

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isXiaomi() {
        return xiaomiBuild;
    }

    public boolean isNightMode() {
        return NightModeSettings.getInstance().isNightMode();
    }

    /** Ads may download apps. */
    public boolean isDownloadAllowed() {
        return true;
    }

    /** The splash's skip-button look as the server configures it; none is delivered here. */
    public AdSplashScreenUIData getSplashScreenUIData() {
        return null;
    }

    /** What a host app that embeds the news app hears about the splash ad; none here. */
    public ISplashStateListener getSplashStateListener() {
        return null;
    }

    /** A splash ad may open its deep link. */
    public boolean isSplashDeeplinkEnabled() {
        return true;
    }

    /** The testers' "find" entry of the settings page; off in this build. */
    public boolean isFindMode() {
        return debugBuild;
    }

    /** Remembers where the bottom tabs are laid out (width of one tab, left padding, height). */
    public void setBottomTabLayout(int tabWidth, int left, int height) {
        bottomTabWidth = tabWidth;
        bottomTabLeft = left;
        bottomTabHeight = height;
    }

    /** The content-policy version the client sends with its list requests. */
    public String getCpv() {
        return ClientInfo.getInstance().getCpv();
    }

    public String getExcitationUrl() {
        return AppConfig2.getInstance().getExcitationUrl(false);
    }

    /** Unread messages: the count on the "mine" tab. */
    public int getMineBadgeCount() {
        return AppConfig2.getInstance().getUnreadMessageCount();
    }

    /** Pictures load now (per the image load mode and the network). */
    public boolean isImageLoadEnabled() {
        return FocusCardSwitch.isImageLoadEnabled();
    }
}

package unnamed;

/**
 * Settings of the ad module: the third-party ad ids, timeouts of the splash ad, exposure time and
 * display options. The ids stay empty until the server sends them, so no third-party ad loads.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    /**
     * Download-progress refresh options of the feed ad cards; 0 is the default behaviour.
     */
    public int progressMode;
    public int progressRefreshMode;
    public int progressRefreshType;

    private final long sessionStartTime = System.currentTimeMillis();
    private String tencentAppId = "";
    private String tencentSplashPosId = "";
    private String feedCodeId = "";
    private String immersiveCodeId = "";
    private int exposureSeconds = 1;
    private long fetchTimeout = 3000;
    private long waitingTimeout = 1000;
    private boolean largeImageRatio;
    private int newUi;
    private float videoAdRatio;
    private String pushSplashPb = "";
    private String pushSplashBucket = "";
    private long pushSplashStartTime = sessionStartTime;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isPlainTagStyle() {
        return false;
    }

    public String getTencentAppId() {
        return tencentAppId;
    }

    public String getTencentSplashPosId() {
        return tencentSplashPosId;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public String getImmersiveCodeId() {
        return immersiveCodeId;
    }

    /**
     * Seconds an ad must stay on screen to count as exposed.
     */
    public int getExposureSeconds() {
        return exposureSeconds;
    }

    /**
     * Millis the splash screen waits for the ad request, and then for the ad to show.
     */
    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getWaitingTimeout() {
        return waitingTimeout;
    }

    public boolean isLargeImageRatio() {
        return largeImageRatio;
    }

    public void setNewUi(int newUi) {
        this.newUi = newUi;
    }

    public void setVideoAdRatio(float ratio) {
        this.videoAdRatio = ratio;
    }

    public String getPushSplashPb() {
        return pushSplashPb;
    }

    public String getPushSplashBucket() {
        return pushSplashBucket;
    }

    /**
     * Millis since the app was opened from a push, and since this session started.
     */
    public long getPushSplashSessionTime() {
        return System.currentTimeMillis() - pushSplashStartTime;
    }

    public long getSessionTime() {
        return System.currentTimeMillis() - sessionStartTime;
    }
}

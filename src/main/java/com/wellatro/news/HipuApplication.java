/*
 * Application object that holds the app's process-wide state and starts its background work. The
 * system constructs it once per process, and the constructor publishes it through getInstance(),
 * so screens and services read and write its many public fields directly. onCreate() reads the
 * network-warning preference first, because initialize() and later steps depend on it.
 * initialize() then restores the account, loads preferences, opens storage, measures the screen
 * and installs lifecycle callbacks that add up active time. startBackgroundTasks() runs only when
 * that preference is set: it registers a connectivity receiver that keeps the network fields
 * current and replays pending operations, binds push, and sets AlarmManager alarms. One
 * RequestCallback handles the results of every login, push-binding and pending-operation request.
 * The client-info JSON is built once, cached, and rebuilt after any change to location or login.
 */
package com.wellatro.news;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.util.MiuiHelper;
import com.wellatro.news.util.NotifyService;
import com.wellatro.news.util.YdInitService;
import com.wellatro.news.util.fetchnews.NewsFetchService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.AppContext;
import unnamed.AppStateMonitor;
import unnamed.HostResolver;
import unnamed.ServerAddress;
import unnamed.Protocol;
import unnamed.BindXiaomiPushTokenApi;
import unnamed.UserManager;
import unnamed.ChannelGroup;
import unnamed.UserInfo;
import unnamed.PendingOperation;
import unnamed.NewsItem;
import unnamed.ListDataSource;
import unnamed.DocStore;
import unnamed.WeatherCache;
import unnamed.UserPreferences;
import unnamed.PushManager;
import unnamed.OfflineLogger;
import unnamed.AnalyticsReporter;
import unnamed.ReportVersionUtil;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.AppUsageTracker;
import unnamed.HashUtils;
import unnamed.DeviceIdentity;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.RedPointManager;
import unnamed.RefreshThrottle;
import unnamed.PrefsStore;
import unnamed.StorageUtil;
import unnamed.TimeUtil;
import unnamed.NightModeManager;
import unnamed.MemoryInfo;
import unnamed.DaoProvider;
import unnamed.AdResourceDownloadManager;
import unnamed.ConfigManager;
import unnamed.AppConfig;
import unnamed.HttpRequest;
import unnamed.LoginRequest;
import unnamed.OtherAccountLoginRequest;
import unnamed.OpenAppLogRequest;
import unnamed.PendingOperationRequest;

public class HipuApplication extends MultiDexApplication {

    private static final String TAG = HipuApplication.class.getSimpleName();

    /**
     * Assigned in the constructor, before onCreate(). Static getInstance() therefore works from
     * the moment the system creates the Application; code that runs before that sees null.
     */
    private static HipuApplication instance;

    public String appName;

    public static HashSet<Long> pendingIds;

    /**
     * Filled on first use by getAndroidId() and getAndroidIdMd5(). While null, each call queries
     * again.
     */
    private String cachedAndroidIdMd5;
    private String cachedAndroidId;

    /**
     * ConnectivityManager type seen by the previous connected broadcast. It starts at 0
     * (TYPE_MOBILE), so the first broadcast takes the non-WiFi branch.
     */
    private int lastNetworkType = 0;
    public int sessionCounter = 0;

    /**
     * -1 means not read yet. getFontSize() loads the value from PrefsStore on first use and keeps
     * it here after that.
     */
    private int fontSize = -1;
    public boolean tipSwipeback = false;
    public boolean internalReportEnabled = false;
    public boolean testUiEnabled = false;

    public boolean offlineWithImage = false;
    public boolean offlineAutoDownload = false;
    /**
     * An "H:mm" time that schedulePendingDownload() splits with TimeUtil. loadPreferences() puts
     * back "7:30" when the stored value is empty.
     */
    public String offlineStartTime = "7:30";
    public boolean pushEnabled = true;

    public boolean listFeedbackTip = false;
    public boolean swipeDocEnabled = true;
    public boolean debugLogging = false;
    public boolean createShortcutAfterInstall = true;
    public boolean hasThumbUpChina = false;
    /**
     * Time of the last markTimestamp(). With 0, isMarkExpired() is true, so the first
     * refreshSession() always creates an id.
     */
    private long lastMarkMillis = 0L;
    public boolean firstRefreshDone = false;
    /**
     * Index 0 to 3, named by getImageLoadingMode() and read by shouldDownloadImage(). The default
     * 1 is the "smart" mode.
     */
    public int loadingImageMode = 1;
    /**
     * Written by the connectivity receiver and read from other threads, hence volatile.
     * getNetworkTypeCached() sets it to null when the check is stale and reloads it lazily.
     */
    public volatile String networkName = null;
    public boolean mutePushSound = true;
    public static boolean defaultAllowed = true;
    public static boolean launchedFromPush = false;
    public float swipeRatio = 0.5F;
    public long stickyUserId = -1L;
    public boolean splashShown = false;

    public boolean adEnabled = false;

    /**
     * Carrier label sent in the client info: "WIFI" on WiFi, otherwise the operator name, and
     * "Unknown" when disconnected or when no TelephonyManager is available.
     */
    public String serviceProvider = "unknown";
    public String lastRegion = null;
    /**
     * Read from the "Network_Connection_Warning" preference at the start of onCreate(). While
     * false, initialize() skips the host refresh, and startBackgroundTasks() and reportOpenApp()
     * do nothing.
     */
    public Boolean networkWarning = false;
    /**
     * Null means getClientInfo() builds the JSON again on its next call. setCityName(),
     * setDistrict(), refreshLoginState() and clearUserData() set it back to null.
     */
    public volatile String clientInfoCache = null;
    public int pendingRetries = 0;

    /**
     * Unbounded and not synchronized. addHistory() keeps it free of case-insensitive duplicates.
     */
    public LinkedList<String> historyList = new LinkedList<String>();
    /**
     * One object, refilled in place by updateDisplayMetrics(), so callers holding the reference
     * from getDisplayMetrics() see later updates.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Starts true, so code that runs before initialize() treats the network as up.
     */
    private boolean connected = true;
    private int networkTypeCode = 0;
    /**
     * Written only by the connectivity receiver, and only when the previous network was neither
     * WiFi nor Ethernet.
     */
    private int telephonyNetworkType = 10;
    /**
     * -1 means not measured yet. getStatusBarHeight() computes the height once and caches it.
     */
    private int statusBarHeight = -1;

    public boolean guideEnabled = true;
    public boolean guideShown = false;
    public boolean commentTipShown = false;
    public boolean shareTipShown = false;
    public boolean channelTipShown = false;
    public boolean searchTipShown = false;
    public boolean favoriteTipShown = false;
    public volatile boolean inForeground = false;
    public int screenWidth = -1;
    public int screenHeight = -1;
    public boolean refreshPending = false;
    public boolean reloadPending = false;
    public boolean syncPending = false;
    public boolean uploadPending = false;
    public boolean autoPlayEnabled = true;
    public boolean videoMuted = false;
    public boolean videoPlaying = false;
    public boolean audioPlaying = false;
    public boolean animationEnabled = true;
    public List<String> pushTopics = null;

    public volatile int cachedIndex = -1;
    public long lastPromptTime = 0L;

    private String encodedCityName = "";
    private String encodedDistrict = "";

    public ChannelGroup channelGroup = null;
    public NewsItem currentNewsItem = null;
    public String launchSource = null;
    public String launchDocId = null;
    public boolean launchHandled = false;
    public String pushDocId = null;
    public long pushReceivedTime = 0L;
    public volatile long lastRefreshTime = 0L;
    public volatile int refreshCount = 0;
    public String shareTitle = null;
    public String shareUrl = null;
    public JSONObject extraConfig = null;
    public String pendingAction = null;
    public boolean pendingActionHandled = false;
    public boolean timerRunning = false;
    public long timerMillis = 0L;
    public boolean timerPaused = false;
    public String sessionToken = null;
    /**
     * Copied from AppConfig when the object is constructed. isDebugBuild() returns this field, so
     * assigning it later changes what callers see.
     */
    public boolean debugBuild = AppConfig.debugBuild;
    public int launchCount = 0;

    // Group and channel the user is in, shared between the home screen, lists and reports.
    public String currentGroupId = null;
    public String currentGroupFromId = null;
    public String groupId = null;
    public String groupFromId = null;
    public String activeGroupId = null;
    public String activeGroupFromId = null;
    public String lastGroupId = null;
    public String lastGroupFromId = null;
    public String gidStr = null;
    public String mTopWeMediaKeyWordGroupId = null;
    public String mTopWeMediaKeyWordGroupFromId = null;
    public String homeChannelId = null;
    public String firstChannelId = null;
    public Object pendingChannelTarget = null;
    public String lastClickedCardId = null;
    public String lastClickedChannelId = null;
    public String currentTab = null;
    public String tabName = null;
    public String tabCategory = null;
    public String fromTag = null;
    public String fromSubTag = null;
    public String sourceTag = null;
    public String pageSource = null;
    public String pageAction = null;
    public String popularSourceId = null;
    public String appFromSource = null;
    public String headerInfo = null;
    public String latitude = null;
    public String longitude = null;
    public LinkedList<String> recentChannelIds = new LinkedList<String>();
    private HashSet<String> newChannelIds = new HashSet<String>();

    // Docs and requests waiting for the next channel refresh; each is used once and cleared.
    public String deepShareDocId = null;
    public JSONObject pendingDeepShare = null;
    public String forceDocId = null;
    public String forceDocFromId = null;
    public boolean switchLocalPending = false;
    public String switchLocalFromId = null;
    public long locationSwitchTime = 0L;
    public String pendingUrl = null;
    public String pendingDocId = null;
    public String lastLoadedDocId = null;
    public NewsItem lastDoc = null;
    public NewsItem pendingArticle = null;
    public ListDataSource mTempDataSource = null;
    public String reportContext = null;
    public String reportScene = null;

    // Ad and session values sent with reports.
    public String adId = null;
    public String adTag = null;
    public String adToken = null;
    public String adInfo = null;
    public String adExtra = null;
    public String clientIp = null;
    public String sessionId = null;
    public String userId = null;
    public String userKey = null;
    public String userToken = null;
    /**
     * The Application itself, rather than getApplicationContext().
     */
    public Context appContext = this;

    // Login and account state.
    public boolean loggedIn = false;
    public boolean loginFlag = false;
    public long loginFlagTime = 0L;
    public boolean hasCookie = false;
    public boolean loginRequired = false;
    public boolean skipLogin = false;
    public boolean accountChanged = false;
    public boolean userChanged = false;
    public boolean needsUserGuide = false;
    public boolean favoritesLoaded = false;
    public boolean registered = false;
    public long lastSyncTime = 0L;
    private boolean exiting = false;
    /**
     * Wall-clock time at construction, returned by getProcessStartTime().
     */
    private long processStartMillis = System.currentTimeMillis();
    private long timelineRequestMillis = 0L;
    public boolean IS_XIAOI_VERSION = false;

    // Flags shared between screens.
    public boolean debugMode = false;
    public boolean showDebugInfo = false;
    public boolean nightMode = false;
    public boolean isImmersive = false;
    public boolean analyticsEnabled = true;
    public boolean statsEnabled = true;
    public boolean reportEnabled = false;
    public boolean viewTimeReportEnabled = false;
    public boolean pushFetchAllowed = true;
    public boolean shortcutEnabled = true;
    public boolean compactAdLayout = false;
    public boolean homeRunning = false;
    public boolean leftHomeTab = false;
    public int syncServiceState = 0;
    public boolean channelEditNeeded = false;
    public boolean channelsChanged = false;
    public boolean channelUpdated = false;
    public boolean channelListChanged = false;
    public boolean channelListChangedOnEdit = false;
    public boolean groupListChanged = false;
    public boolean groupListChangedOnEdit = false;
    public boolean mediaChannelChanged = false;
    public long mediaLoadTime = 0L;
    public boolean suppressChannelNotify = false;
    public boolean isPinnedChannelSelected = false;
    public boolean showNewChannelHint = false;
    public boolean showRefreshIcon = false;
    public boolean newChannelTip = false;
    public boolean newChannelTipSeen = false;
    public boolean newGroupTip = false;
    public boolean newGroupTipSeen = false;
    public boolean inAllAppsPage = false;
    public boolean inMessageCenter = false;
    public boolean hasNewMessage = false;
    public boolean hasNewNotice = false;
    public boolean hasNewNotification = false;
    public boolean hasNewReply = false;
    public boolean messagesLoaded = false;
    public boolean hasLoadedNotices = false;
    public boolean scrollLocked = false;
    public boolean firstRun = false;
    public long lastPushTime = 0L;
    public long lastPushCheckTime = 0L;
    public long lastShimmerTime = 0L;
    public int shimmerCount = 0;
    public boolean primaryFlag = false;
    public boolean primaryFlagHandled = false;
    public boolean secondaryFlag = false;
    public boolean secondaryFlagHandled = false;

    // Video and audio playback state.
    public boolean videoFullScreen = false;
    public boolean videoFullScreenToggled = false;
    public boolean fullScreenStateFlag = false;
    public boolean videoViewActive = false;
    public boolean videoPlayerActive = false;
    public boolean videoPlayingInBackground = false;
    public boolean videoResumePending = false;
    public boolean videoScrollLocked = false;
    public boolean videoScrollLockPending = false;
    public boolean dismissFloatOnResume = false;
    public boolean mbVideoInFullScreen = false;
    public boolean mbVideoPreInFullScreen = false;
    public boolean mListenVideoEvenNoWifi = false;
    public boolean allowPlayWithoutWifi = false;
    public boolean allowAudioWithoutWifi = false;
    public boolean autoPlayOnMobileNetwork = false;

    public static boolean homeDestroyed = false;
    public static boolean isBinding = false;
    public static boolean olympicEnabled = false;
    public static boolean refreshEnabled = true;
    public static boolean weiboBound = false;

    /**
     * Registered by registerNetworkReceiver() for CONNECTIVITY_ACTION and removed in
     * onTerminate(). It runs on the main thread.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            connected = NetworkUtils.isNetworkConnected();
            // When disconnected it returns before lastNetworkType is updated. The next connected
            // broadcast is therefore compared with the network in use before the drop.
            if (!connected) {
                serviceProvider = "Unknown";
                networkName = NetworkUtils.getNetworkType(getInstance().getApplicationContext());
                setNetworkTypeCode(NetworkUtils.getActiveNetworkType());
                return;
            }
            int networkType = NetworkUtils.getActiveNetworkType();
            setNetworkTypeCode(networkType);
            // Leaving WiFi or Ethernet for any other type resets the image-setting flag. In smart
            // image mode (1) it also asks the top UI to show the image setting. Example: the last
            // type was TYPE_WIFI (1) and the new one is TYPE_MOBILE (0), so the broadcast is sent.
            if ((lastNetworkType == ConnectivityManager.TYPE_WIFI) || (lastNetworkType == ConnectivityManager.TYPE_ETHERNET)) {
                if ((networkType != ConnectivityManager.TYPE_WIFI) && (networkType != ConnectivityManager.TYPE_ETHERNET)) {
                    imageSettingShown = false;
                    if (loadingImageMode == 1) {
                        Intent imageIntent = new Intent("com.hipu.wellatro.show_in_top_ui");
                        imageIntent.putExtra("action_type", "show_image_setting");
                        getApplicationContext().sendBroadcast(imageIntent);
                    }
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    telephonyNetworkType = telephonyManager.getNetworkType();
                }
            }
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                serviceProvider = "WIFI";
            } else {
                updateCarrierName();
            }
            // Runs only while connected: NotifyService is started, the type is saved for the next
            // comparison, and queued operations are replayed, subject to the throttle.
            NotifyService.start(context);
            networkName = NetworkUtils.getNetworkType(getInstance().getApplicationContext());
            lastNetworkType = networkType;
            runPendingOperations();

            AdResourceDownloadManager.getInstance().onNetworkChanged();
        }
    };

    /**
     * Set when a login reply carries code 31 or when markLoggedOut(true) is called. Cleared by
     * setLoggedIn(true) and onLoginSuccess(), and returned by isLoggedOut().
     */
    private boolean forceLogout = false;
    private boolean pushStopped = false;

    /**
     * activeSinceMillis restarts after every 20 minutes of accumulated foreground time.
     * totalActiveMillis keeps growing. resumedAt marks where the span that the next pause measures
     * begins.
     */
    private long activeSinceMillis = 0L;
    private long sessionStartMillis = 0L;
    long resumedAt = 0L;

    private long totalActiveMillis = 0L;
    private String cachedPushToken = null;
    private String cachedMac = null;
    private String cachedDeviceId = null;
    private String cachedDeviceIdMd5 = null;
    private String cachedMacMd5 = null;
    private Stack<String> navStack = new Stack();
    /**
     * Set under the object's lock in autoLogin() so only one login starts at a time. Any result or
     * cancel that reaches loginCallback clears it, and so does resetLoginFlag().
     */
    private boolean loginInProgress = false;
    /**
     * Stops a second batch of pending operations from starting while one is in flight. The first
     * PendingOperationRequest result to arrive clears it.
     */
    private boolean pendingOpsRunning = false;

    // Track Show Image setting bar
    private boolean imageSettingShown = false;

    /**
     * One callback shared by LoginRequest, OpenAppLogRequest, OtherAccountLoginRequest,
     * PendingOperationRequest and BindXiaomiPushTokenApi, which it tells apart by runtime type.
     * Every result clears loginInProgress, including results of requests that are not logins.
     */
    RequestCallback loginCallback = new RequestCallback() {
        @Override
        public void onResult(RequestResult result) {
            loginInProgress = false;
            int code;

            if ((result instanceof LoginRequest)) {
                LoginRequest loginRequest = (LoginRequest) result;
                if (loginRequest.getStatus().isOk()) {
                    // Code 31 drops the stored user, marks the forced logout and asks the UI to
                    // log in again. Only code 0 records a successful LOGIN run with the throttle;
                    // any other code returns without one. A failed transport status does nothing
                    // here.
                    code = loginRequest.getResponse().getCode();
                    if (code == 31) {
                        UserManager.getInstance().clearUser(null);
                        forceLogout = true;
                        sendLoginAgainBroadcast();
                    }
                    if (code != 0) {
                        return;
                    }
                    RefreshThrottle.markRun(RefreshThrottle.Task.LOGIN);
                }
            } else if ((result instanceof OpenAppLogRequest)) {
                UserManager.getInstance().serverTime = ((OpenAppLogRequest) result).getServerTime();
            } else {
                if (!(result instanceof OtherAccountLoginRequest)) {
                    // The operation's document is re-read from DocStore: its content on success,
                    // its text on failure. The BindXiaomiPushTokenApi check below does not match,
                    // so this branch ends at the return.
                    if ((result instanceof PendingOperationRequest)) {
                        pendingOpsRunning = false;
                        PendingOperationRequest request = (PendingOperationRequest) result;
                        if (request.getStatus().isOk()) {
                            DocStore.getDocContent(request.getOperation().docId);
                        } else {
                            DocStore.getDocText(request.getOperation().docId);
                        }
                    }

                    if ((result instanceof BindXiaomiPushTokenApi)) {
                        BindXiaomiPushTokenApi api = (BindXiaomiPushTokenApi) result;
                        // The topics are applied only when both the transport and the server
                        // response are OK; subscribeTopics() then makes them the subscribed set.
                        if (api.getStatus().isOk()) {
                            if (api.getResponse().isOk()) {
                                String topics[] = ((BindXiaomiPushTokenApi) result).getTopics();
                                subscribeTopics(topics);
                            }
                        }

                    }
                    return;
                }
                OtherAccountLoginRequest otherAccountLoginRequest = (OtherAccountLoginRequest) result;
                UserInfo userInfo;
                // A user is stored only on a fully successful reply. A rejected reply while online
                // asks for login again, and a transport failure changes nothing.
                if (otherAccountLoginRequest.getStatus().isOk()) {
                    if (otherAccountLoginRequest.getResponse().isOk()) {
                        userInfo = ((OtherAccountLoginRequest) result).getUser();
                        if (userInfo != null) {
                            UserManager.getInstance().setUser(userInfo);
                        }

                    } else if (isNetworkConnected()) {
                        sendLoginAgainBroadcast();

                    }
                }
            }

        }

        @Override
        public void onCancel() {
            loginInProgress = false;

        }
    };

    /**
     * Volatile because other threads read it. It is added to in onActivityResumed() and only when
     * it is already non-zero.
     */
    volatile long foregroundMillis = 0L;
    long lastPauseMillis = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread building the Application, which is
     * the main thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Compared in onConfigurationChanged() so display metrics are refreshed only when the
     * orientation flips.
     */
    private boolean landscape = false;
    /**
     * highEndChecked caches the result of isHighEndDevice(), so it is computed once per process.
     */
    boolean highEndDevice = false;
    boolean highEndChecked = false;
    /**
     * Stays 1.0 until updateFontScale() runs. scaleFont() and unscaleFont() read it.
     */
    private float fontScale = 1.0F;

    public HipuApplication() {
        // At this point the system has not yet attached the base context, so NightModeManager
        // receives an object whose Context methods work only after attachment.
        instance = this;
        NightModeManager.setContext(this);
    }

    public static HipuApplication getInstance() {
        return instance;
    }

    public static HipuApplication getInstanceApplication() {
        return instance;
    }

    public static void startCreateAccountService(Context context) {
        // HipuService is started with service_type 40 and create_now set to true. createAccount()
        // and attachActivity() both end up here.
        LogUtils.logDebug(TAG, "start service to create account");
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("service_type", 40);
        intent.putExtra("create_now", true);
        context.startService(intent);
    }

    public static void createAccount(Context context) {
        startCreateAccountService(context);
    }

    /**
     * Called by a page opened before any login was recorded; it starts the account creation, as
     * createAccount() does.
     */
    public static void attachActivity(Activity activity) {
        startCreateAccountService(activity);
    }

    /**
     * Colours the status bar for the page: white with dark icons when light is true, black with
     * light icons otherwise. Dark icons need API 23, so below that nothing changes and false is
     * returned; callers then leave the window background as it is.
     */
    public static boolean applyStatusBarTheme(Activity activity, boolean light) {
        // Dark status-bar icons need API 23, so older systems return before the window is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(light ? Color.WHITE : Color.BLACK);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit is switched; the other system UI visibility flags are kept
        // as they are.
        decorView.setSystemUiVisibility(light ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        return true;
    }

    /**
     * Each of these six names does exactly what applyStatusBarTheme() does and returns its result,
     * whatever the name says.
     */
    public static boolean applyStatusBarTint(Activity activity, boolean light) { return applyStatusBarTheme(activity, light); }
    public static boolean applyTranslucentStatusBar(Activity activity, boolean light) { return applyStatusBarTheme(activity, light); }
    public static boolean applyWindowTheme(Activity activity, boolean light) { return applyStatusBarTheme(activity, light); }
    public static boolean checkTheme(Activity activity, boolean light) { return applyStatusBarTheme(activity, light); }
    public static boolean isStatusBarHidden(Activity activity, boolean light) { return applyStatusBarTheme(activity, light); }
    public static boolean needWindowBackground(Activity activity, boolean light) { return applyStatusBarTheme(activity, light); }

    /**
     * Lets WellatroApplication hand its base context on, so this object works as a Context too.
     */
    public void attach(Context base) {
        // AppContext is initialised after the base context is attached, so it can use this object
        // as a working Context.
        attachBaseContext(base);
        AppContext.init(this);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    private void initialize() {
        // The account is restored before loadPreferences(), which reads pushEnabled through
        // UserPreferences. The directories are created before HipuDBUtil.init() opens the
        // database.
        UserManager.getInstance();
        UserManager.restoreAccount();
        if (networkWarning) {
            // Only with the network-warning preference set: the host list is replaced by a single
            // fixed server entry and the badge status is fetched.
            HostResolver.getInstance().refreshHosts(new ArrayList<ServerAddress>(){{add(new ServerAddress("a1.newsapp.example", 80, -1L, Protocol.HTTP_1_1, true));}});
            RedPointManager.getInstance().fetchBadgeStatus();
        }
        loadPreferences();
        StorageUtil.ensureDirectories();
        // the news database (history, thumbs, pending operations) is opened against this context
        HipuDBUtil.init();
        this.connected = NetworkUtils.isNetworkConnected();
        this.networkTypeCode = NetworkUtils.getActiveNetworkType();

        updateDisplayMetrics();
        updateScreenSize();

        // sessionStartMillis is set again here after onCreate() already set it, so its value is
        // the time initialize() ran.
        this.sessionStartMillis = new Date().getTime();
        // the app's page stack and its foreground count follow every page from the first
        ActivityStack.getInstance();
        AppStateMonitor.getInstance();
        // Lifecycle callbacks exist only from API 14, so older systems get no active-time
        // tracking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            final AppUsageTracker appUsageTracker = new AppUsageTracker(getApplicationContext());
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    appUsageTracker.onResume();
                    long curTime = System.currentTimeMillis();
                    long diffTime = lastPauseMillis - curTime;
                    if (diffTime > 0 && diffTime < 30 * 1000 && getInstance().foregroundMillis != 0) {
                        getInstance().foregroundMillis += (diffTime);
                    }
                    // Marks where the span that the next onActivityPaused() adds to the counters
                    // begins.
                    resumedAt = curTime;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    appUsageTracker.onPause();
                    lastPauseMillis = System.currentTimeMillis();

                    // Math.abs keeps the span positive if the clock moved back. Example: resumed
                    // at 1,000,000 and paused at 1,090,000 adds 90,000 ms to both counters. Once
                    // activeSinceMillis passes 1,200,000 ms (20 minutes), sessionStartMillis goes
                    // up by one and the counter starts again from 0.
                    long diff = Math.abs(lastPauseMillis - resumedAt);
                    activeSinceMillis += diff;

                    totalActiveMillis += diff;
                    if (activeSinceMillis > 20 * 60 * 1000L) {
                        sessionStartMillis++;
                        activeSinceMillis = 0L;
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate() {
        LogUtils.logDebug(TAG, "HipuApplication onCreate");

        super.onCreate();
        // Must be read before initialize(), which checks networkWarning.
        networkWarning = PrefsStore.getBoolean("Network_Connection_Warning", false);
        sessionStartMillis = new Date().getTime();
        initialize();
        // Push is initialised on release builds and also on debug builds when the network-warning
        // preference is set.
        if (!AppConfig.debugBuild || networkWarning) {
            initPushIfNeeded();
        }

        ConfigManager.getInstance().loadConfig();

        // The init service is started with application_init set, so it can tell this start apart
        // from other starts.
        Intent intent = new Intent(this, YdInitService.class);
        intent.putExtra("application_init", true);
        startService(intent);
        // the keep-alive service, which registers the lock screen's receiver
        NewsFetchService.startService(this, "app");
    }

    public void startBackgroundTasks() {
        // Nothing happens unless the network-warning preference is set. Otherwise the steps run in
        // order: receiver, alarms, a forced push bind that skips the throttle, the offline
        // download alarm, the carrier name and analytics.
        if (getInstance().networkWarning) {
            registerNetworkReceiver();
            scheduleAlarms();
            enableXiaomiPush(true);

            schedulePendingDownload();
            updateCarrierName();
            AnalyticsReporter.init(this);
        }
    }

    public int getFontSize() {
        // On the first call the index comes from PrefsStore. When none is stored, index 1 is
        // written back, so the next process start finds a stored value.
        if (this.fontSize < 0) {
            this.fontSize = PrefsStore.getInt("font_size", -1);
        }

        if (this.fontSize < 0) {
            this.fontSize = 1; //默认为中号
            PrefsStore.putInt("font_size", this.fontSize);
        }

        return this.fontSize;
    }

    /**
     * Changes only the in-memory index. PrefsStore keeps the old one, so a new process reads the
     * old size unless the caller also stores it.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Some preference defaults differ from the field initialisers. offlineWithImage falls back to
     * true here, and mutePushSound to false although the field starts as true.
     */
    public void loadPreferences() {
        tipSwipeback = PrefsStore.getBoolean("tip_swipeback", false);
        getFontSize();
        internalReportEnabled = PrefsStore.getBoolean("enableInternalReport", false);
        testUiEnabled = PrefsStore.getBoolean("enableTestUI", false);
        offlineWithImage = PrefsStore.getBoolean("offline_with_image2", true);
        offlineAutoDownload = PrefsStore.getBoolean("offline_auto_download", false);
        offlineStartTime = PrefsStore.getString("offline_start_time");

        if (TextUtils.isEmpty(offlineStartTime))
            offlineStartTime = "7:30"; // pick one default start time
        // Push enablement comes from UserPreferences rather than PrefsStore.
        pushEnabled = UserPreferences.getInstance().isPushEnabled();

        loadingImageMode = PrefsStore.getInt("loading_image", 1);
        listFeedbackTip = PrefsStore.getBoolean("tip_list_feedback", false);
        mutePushSound = PrefsStore.getBoolean("mute_push_sound", false);
        swipeDocEnabled = PrefsStore.getBoolean("enable_swipe_doc", true);
        createShortcutAfterInstall = PrefsStore.getBoolean("createShortcutAfterInstall", true);
        hasThumbUpChina = PrefsStore.getBoolean("hasThumbUpChina", false);
    }

    private void updateDisplayMetrics() {
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // Refills the same DisplayMetrics object from the default display.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        LogUtils.logVerbose(TAG, "-- display density="+displayMetrics.scaledDensity);
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an orientation change refreshes the metrics. Other configuration changes, such as
        // the system font scale, leave the metrics and fontScale as they were.
        boolean newLandscape =  (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (newLandscape != landscape) {
            landscape = newLandscape;
            updateDisplayMetrics();
        }
    }

    public boolean isTestMode() {
        return false;
    }

    @Override
    public void onTerminate() {
        // The system calls onTerminate() only in emulated process environments, so this cleanup
        // does not run on devices.
        super.onTerminate();

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, which is the case when startBackgroundTasks() skipped its work.
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            LogUtils.logDebug(TAG, "network receiver was not registered");
        }
        unregisterPush();
        DocStore.closeDatabases();
        DaoProvider.release();
        AdResourceDownloadManager.getInstance().stop();
        // The termination event is reported only while DeviceIdentity says the device is within
        // its valid days.
        if(DeviceIdentity.isWithinValidDays()){
            AnalyticsReporter.reportEvent(getApplicationContext(), "app_terminate");
        }
    }

    public boolean isNetworkConnected() {
        return connected;
    }

    public int getNetworkTypeCode() {
        return networkTypeCode;
    }

    public void setNetworkTypeCode(int networkTypeCode) {
        this.networkTypeCode = networkTypeCode;
    }

    public String getNetworkName() {
        // Returns the carrier or "WIFI" label, not a network type. "Unknown" stands in for null.
        return serviceProvider != null ? serviceProvider : "Unknown";
    }

    private void updateCarrierName() {
        if (NetworkUtils.getActiveNetworkType() == ConnectivityManager.TYPE_WIFI) {
            serviceProvider = "WIFI";
            return;
        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // The operator name comes back as an empty string when the carrier is not known, and
            // that empty value is stored as it is.
            serviceProvider = telephonyManager.getNetworkOperatorName();
        } else {
            serviceProvider = "Unknown";
        }
    }

    public void resetLoginFlag() {
        synchronized (this) {
            loginInProgress = false;
            return;
        }
    }

    public void autoLogin() {
        // The check and the set happen under one lock, so of two concurrent callers only one
        // continues. Only the paths that send a request hand the flag to loginCallback; the others
        // leave it for resetLoginFlag().
        synchronized (this) {
            if (loginInProgress) {
                return;
            }
            loginInProgress = true;
        }
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        // Login types 0 and 1 use the stored password when there is one. Without a password, a
        // username starting "HG_" or "hg_" logs in as a hidden account, with the username passed
        // in both credential slots. Anything else, including type 2, asks the UI to log in again.
        if ((userInfo.loginType == 0) || (userInfo.loginType == 1)) {
            if (userInfo.username != null) {
                if (userInfo.password != null) {
                    LogUtils.logVerbose(TAG, "Login with name & credits");
                    LoginRequest loginRequest = new LoginRequest(loginCallback);
                    loginRequest.setCredentials(userInfo.username, userInfo.password, true);
                    loginRequest.send();
                } else if ((userInfo.username.startsWith("HG_")) || (userInfo.username.startsWith("hg_"))) {
                    LogUtils.logVerbose(TAG, "Login with hide account");
                    LoginRequest loginRequest = new LoginRequest(loginCallback);
                    loginRequest.setHiddenCredentials(userInfo.username, userInfo.username, true);
                    loginRequest.send();
                } else {
                    sendLoginAgainBroadcast();
                }
            }
        } else if (userInfo.loginType == 2) {
            sendLoginAgainBroadcast();
        } else {
            sendLoginAgainBroadcast();
        }
    }

    private void sendLoginAgainBroadcast() {
        Intent intent = new Intent();
        // The same action as the image-setting request; receivers tell the two apart by the
        // action_type extra.
        intent.setAction("com.hipu.wellatro.show_in_top_ui");
        intent.putExtra("action_type", "login_again");
        // Records which user the prompt is for before it is sent.
        stickyUserId = UserManager.getInstance().getCurrentUser().userId;
        // A sticky broadcast, so a receiver registered later still gets the last prompt.
        getApplicationContext().sendStickyBroadcast(intent);
    }

    public boolean isPushStopped() {
        return pushStopped;
    }

    public void setPushStopped(boolean pushStopped) {
        // Stopping unregisters push at once. Setting false does not register again;
        // registerPushService() has to do that.
        this.pushStopped = pushStopped;
        if (this.pushStopped) // force to unregister
            unregisterPush();
    }

    public void flushOfflineLogs() {
        OfflineLogger.flush();
    }

    public String getPushToken() {
        // Queried again while the token is empty, so a token that arrives later is picked up.
        if (TextUtils.isEmpty(cachedPushToken)) {
            cachedPushToken = DeviceIdentity.getPushToken();
        }
        return cachedPushToken;
    }

    public void scheduleAlarms() {
        // Push registers only for a user id above 0.
        if (UserManager.getInstance().getCurrentUser().userId > 0L)
            registerPushService();

        if (AppConfig.scheduleRepeating) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(this, HipuService.class);
            intent.putExtra("service_type", 80);
            // Request code 0 with flags 0 on this Intent gives the same PendingIntent that
            // scheduleFetchPush() uses, so each of the two alarm calls replaces the other's alarm.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
            // The first run is 5 hours after now, then every 5 hours, counted on elapsed time that
            // includes deep sleep.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR * 5, AlarmManager.INTERVAL_HOUR * 5, pendingIntent);
        }
    }

   public String getMac() {
        // The MAC, the MD5 values and the device id are each fetched once and cached. A null
        // result is fetched again on the next call.
        if (cachedMac == null) {
            cachedMac = DeviceIdentity.getMacAddress();
        }
        return cachedMac;
    }

    public String getMacMd5() {
        if (cachedMacMd5 == null) {
            cachedMacMd5 = HashUtils.md5Hex(getMac());
        }
        return cachedMacMd5;
    }

    public String getAndroidIdMd5() {
        if (cachedAndroidIdMd5 == null) {
            cachedAndroidIdMd5 = HashUtils.md5Hex(getAndroidId());
        }
        return cachedAndroidIdMd5;
    }

    public String getAndroidId() {
        if (cachedAndroidId == null) {
            HipuApplication instance = HipuApplication.getInstance();
            // The ANDROID_ID from Settings.Secure, read through the static instance's
            // ContentResolver.
            cachedAndroidId = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return cachedAndroidId;
    }

    public String getAppDeviceId() {
        if (cachedDeviceId == null) {
            cachedDeviceId = DeviceIdentity.getDeviceId2();
        }
        return cachedDeviceId;
    }

    public boolean isTestHost() {
        // True only when HttpRequest's base URL is exactly the one test-server URL given here.
        return "http://a3.newsapp.example/Website/".equals(HttpRequest.getBaseUrl());
    }

    public String getDeviceIdMd5() {
        if (cachedDeviceIdMd5 == null) {
            cachedDeviceIdMd5 = HashUtils.md5Hex(getAppDeviceId());
        }
        return cachedDeviceIdMd5;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public String getClientInfo() {
        // Volatile without a lock: two threads may both build the JSON, and the last write is
        // kept. The cached copy never carries refresh_param.
        if (clientInfoCache == null) {
            clientInfoCache = buildClientInfo(null);

        }
        return clientInfoCache;
    }

    /**
     * Produces {"clientInfo":{"deviceInfo":{...},"userInfo":{...}}}, plus a top-level
     * "refresh_param" object when a refresh parameter is given. A JSONException makes the result
     * an empty string.
     */
    public String buildClientInfo(String refreshParam) {
        try {
            JSONObject baseJsonObj = new JSONObject();
            JSONObject clientInfoJsonObj = new JSONObject();
            JSONObject deviceInfoJsonObj = new JSONObject();
            deviceInfoJsonObj.put("model", Build.MODEL);
            deviceInfoJsonObj.put("device", Build.DEVICE);
            deviceInfoJsonObj.put("androidVersion", Build.VERSION.RELEASE);
            deviceInfoJsonObj.put("screenWidth", screenWidth);
            deviceInfoJsonObj.put("screenHeight", screenHeight);
            // The build's incremental version is added only on the one brand the code checks,
            // compared ignoring case.
            if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
                deviceInfoJsonObj.put("miuiVersion", Build.VERSION.INCREMENTAL);
            }
            if (MiuiHelper.hasUserSpace()) {
                deviceInfoJsonObj.put("userSpace", MiuiHelper.getUserSpace());
            }
            JSONObject userInfoJsonObj = new JSONObject();
            // The "imei" key carries the MD5 of getAppDeviceId(), not the raw IMEI.
            userInfoJsonObj.put("imei", getDeviceIdMd5());
            userInfoJsonObj.put("mac", getMac());
            userInfoJsonObj.put("language", Locale.getDefault().getLanguage());
            userInfoJsonObj.put("country", Locale.getDefault().getCountry());
            userInfoJsonObj.put("serviceProvider", serviceProvider);
            userInfoJsonObj.put("appVersion", ReportVersionUtil.getAppVersion());
            userInfoJsonObj.put("androidId", getAndroidId());
            // The region is already URL-encoded. The key is left out when the district, the city
            // and the weather cache all give nothing.
            String region = getRegion();
            if (!TextUtils.isEmpty(region)) {
                userInfoJsonObj.put("region", region);
            }
            clientInfoJsonObj.put("deviceInfo", deviceInfoJsonObj);
            clientInfoJsonObj.put("userInfo", userInfoJsonObj);
            baseJsonObj.put("clientInfo", clientInfoJsonObj);

            if(!TextUtils.isEmpty(refreshParam)) {
                try {
                    // A refresh parameter that is not valid JSON is logged and left out; the rest
                    // of the body is still returned.
                    JSONObject refreshParamObj = new JSONObject(refreshParam);
                    baseJsonObj.put("refresh_param", refreshParamObj);
                } catch (Exception e) {
                    LogUtils.logError(TAG, "Cannot parse refresh_param: "+refreshParam);
                }

            }

            return baseJsonObj.toString();
        } catch (JSONException e) {
            LogUtils.logError(TAG, "Generate client info error. Error:" + e.getLocalizedMessage());
            return "";
        }
    }

    public void setCityName(String cityName) {
        // The raw name is compared with the stored encoded form, so only names that URL encoding
        // leaves unchanged, such as "Paris", are skipped. A name with spaces or non-ASCII letters
        // is encoded again and clears the cache on every call. The encoded value is also passed on
        // to WeatherCache.
        if (cityName != null && !cityName.equals(encodedCityName)) {
            LogUtils.logVerbose("AdvertisementLog", "Update city name to:" + cityName);
            try {
                encodedCityName = URLEncoder.encode(cityName, "utf-8");
                clientInfoCache = null;

                WeatherCache.getInstance().setCity(encodedCityName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDistrict(String district) {
        // Clears the cached client info even when the district has not changed.
        try {
            encodedDistrict = URLEncoder.encode(district, "utf-8");
            clientInfoCache = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    public String getEncodedDistrict() {
        return encodedDistrict;
    }


    public String getRegion() {
        // The district comes first, then the city, then WeatherCache's city. Example: the district
        // is empty and the city is "Paris", so the result is "Paris".
        return !TextUtils.isEmpty(encodedDistrict) ? encodedDistrict : !TextUtils.isEmpty(encodedCityName) ? encodedCityName : WeatherCache.getInstance().getCity();
    }

    private void updateScreenSize() {
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Measured once in initialize(), so the values match the orientation at startup and are
        // not updated on rotation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = display.getHeight();
            screenHeight = display.getWidth();
        }
    }

    public void removeHistory(String history) {
        // Removes at most one entry: the first whose text ends with the argument, a suffix match
        // rather than equality. Example: for ["a/123", "b/123"], removeHistory("123") removes only
        // "a/123".
        if (TextUtils.isEmpty(history))
            return;
        LinkedList<String> nList = historyList;
        int size = nList.size();
        String current = null;
        int i = 0;

        while (i < size) {
            current = nList.get(i);
            if (!TextUtils.isEmpty(current)) {
                if (current.endsWith(history)) {
                    nList.remove(i);
                    return;
                }
            }
            i++;
        }
    }

    public boolean containsHistory(String history) {
        // Exact, case-sensitive equality, whereas addHistory() ignores case. After
        // addHistory("abc"), containsHistory("ABC") is false.
        LinkedList<String> nList = historyList;
        for (String current : nList) {
            if (!TextUtils.isEmpty(current)) {
                if (current.equals(history)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addHistory(String history) {
        // Empty input is ignored and new entries go at the end. A case-insensitive match means the
        // entry is already there, so nothing is added.
        if (TextUtils.isEmpty(history))
            return;
        for (String current : historyList) {
            if (current.equalsIgnoreCase(history)) {
                return;
            }
        }
        historyList.add(history);
    }

    public void postToMain(Runnable runnable) {
        // A Handler on the main looper queues the runnable, so it runs later even when the caller
        // is already on the main thread.
        Handler handler = new Handler(getMainLooper());
        if (handler != null)
            handler.post(runnable);
    }

    /**
     * Four other names for postToMain().
     */
    public void post(Runnable runnable) { postToMain(runnable); }
    public void postOnUiThread(Runnable runnable) { postToMain(runnable); }
    public void postToUiThread(Runnable runnable) { postToMain(runnable); }
    public void runOnUiThread(Runnable runnable) { postToMain(runnable); }

    public void registerPushService() {
        // Registers only when the push library is enabled, push is on and this is the app's main
        // process, so secondary processes do not register.
        if (AppConfig.miPushEnabled && getInstance().pushEnabled && isMainProcess()) {

            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            // Topics saved as {"topics":[...]} are subscribed again. A missing key does nothing,
            // and malformed JSON is ignored.
            String topicJsonStr = PrefsStore.getString("push_topic_list");
            if (topicJsonStr == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(topicJsonStr);
                JSONArray topicsJsonArray = json.optJSONArray("topics");
                if (topicsJsonArray != null) {
                    String[] topicsArray = new String[topicsJsonArray.length()];
                    for (int i = 0; i < topicsJsonArray.length(); i++) {
                        topicsArray[i] = topicsJsonArray.optString(i);
                    }
                    subscribeTopics(topicsArray);
                }
            } catch (Exception e) {
            }
        }

    }

    public void pausePushService() {
        if (AppConfig.miPushEnabled) {
            MiPushClient.pausePush(this, null);
        }
        if (AppConfig.pushManagerEnabled) {
            new PushManager(this.getApplicationContext()).onStart();
        }
    }

    public void resumePushService() {
        if (AppConfig.miPushEnabled) {
            // Push is registered again after resuming, so the registration is current.
            MiPushClient.resumePush(this, null);
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        if (AppConfig.pushManagerEnabled) {
            new PushManager(this.getApplicationContext()).init();
        }
    }


    public void subscribeTopics(final String topics[]) {
        if (topics == null || topics.length < 1)
            return;

        // The server's list is pruned only when it holds more than one topic. Example: server [a,
        // b, c] and local [b, d] unsubscribes a and c, then subscribes b and d.
        List<String> serverTopics = MiPushClient.getAllTopic(this);

        if (serverTopics != null) {
            if (serverTopics.size() > 1) {
                for (String serverTopic : serverTopics) {
                    boolean isContained = false;
                    for (String localTopic : topics) {
                        if (TextUtils.equals(serverTopic, localTopic)) {
                            isContained = true;
                            break;
                        }
                    }
                    if (!isContained) {
                        MiPushClient.unsubscribe(this, serverTopic, null);
                    }
                }
            }
        }

        // Every local topic is subscribed again, including those the server already lists. A null
        // or empty array returned earlier, leaving the server's topics untouched.
        for (String topic : topics) {
            MiPushClient.subscribe(this, topic, null);
        }
    }

    private void unregisterPush() {
        if (AppConfig.miPushEnabled)
            MiPushClient.unregisterPush(getApplicationContext());
    }

    private void schedulePendingDownload() {
        // With auto download off, nothing is scheduled and an alarm set earlier is not cancelled.
        if (offlineAutoDownload) {
            Intent intent = new Intent(this, OfflineDownloadService.class);
            intent.putExtra("autoDownload", true);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The same Intent and request code give the same PendingIntent, so cancelling first
            // leaves at most one daily download alarm.
            alarmManager.cancel(pendingIntent);

            String startTime = this.offlineStartTime;
            if (TextUtils.isEmpty(startTime))
                startTime = "7:30";

            int hour = TimeUtil.parseHour(startTime);
            int minute = TimeUtil.parseMinute(startTime);

            Calendar calendar = Calendar.getInstance();
            int nowH = calendar.get(Calendar.HOUR_OF_DAY);
            int nowM = calendar.get(Calendar.MINUTE);

            // a start time already passed today is moved to tomorrow
            if (hour < nowH)
                hour += 24;
            else if (hour == nowH && minute < nowM) {
                hour += 24;
            }

            // Example: it is 9:45 and the start is 7:30. Hour 7 is before 9, so it becomes 31;
            // then 31 - 9 = 22 and 30 - 45 = -15, which borrows to 21 h 45 min, or 78,300,000 ms.
            // With a start of 7:30 at 7:10 the wait is 20 min.
            hour -= nowH;
            minute -= nowM;
            if (minute < 0) {
                hour--;
                minute += 60;
            }

            // At most 24 hours, or 86,400,000 ms, which fits in an int. A start equal to the
            // current minute gives 0, and the alarm fires at once.
            int startTimeMillis = 1000*60*(hour*60 + minute);

            // The daily repeat is counted on elapsed time, so the clock time of later runs does
            // not follow time zone or daylight-saving changes.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + startTimeMillis,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    }

    public void refreshConnectivity() {
        // Updates only the connected flag; networkTypeCode and the carrier name are left as they
        // are.
        this.connected = NetworkUtils.isNetworkConnected();
    }

    public void registerNetworkReceiver() {
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs right after registration
        // with the current state.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    public void reportOpenApp() {
        if (getInstance().networkWarning) {
            // The reply goes to loginCallback, which copies the server time into UserManager.
            OpenAppLogRequest openAppLogRequest = new OpenAppLogRequest(loginCallback);
            openAppLogRequest.send();
        }

    }

    public void enableXiaomiPush(boolean force) {
        if (AppConfig.miPushEnabled) {
            UserInfo userInfo = UserManager.getInstance().getCurrentUser();
            // A user id of 0 is accepted here, unlike the above-0 check in scheduleAlarms().
            if (userInfo != null && userInfo.userId >= 0L) {
                LogUtils.logVerbose("****", "user id=" + userInfo.userId);
                // force skips the throttle. The run is recorded even when push is disabled and
                // nothing is sent, so a disabled push still uses up the interval.
                if (force || RefreshThrottle.shouldRun(RefreshThrottle.Task.BIND_XIAOMI_PUSH_TOKEN, true)) {
                    if (getInstance().pushEnabled) {
                        new BindXiaomiPushTokenApi(loginCallback).send();
                    }
                    RefreshThrottle.markRun(RefreshThrottle.Task.BIND_XIAOMI_PUSH_TOKEN);
                }
            }
        }
    }

    public void runPendingOperations() {
        // Posted to the main thread, so the pending-operation check and sending run there, not on
        // the broadcast or caller's thread.
        postToMain(new Runnable() {
            @Override
            public void run() {
                executePendingOperations();
            }
        });
    }

    private void executePendingOperations() {
        // Both the throttle and the in-flight flag must allow a run, and the run is recorded
        // before the list is read.
        if (((RefreshThrottle.shouldRun(RefreshThrottle.Task.EXECUTE_PENDING_OPERATION, true)) && (!pendingOpsRunning))) {
            pendingOpsRunning = true;
            RefreshThrottle.markRun(RefreshThrottle.Task.EXECUTE_PENDING_OPERATION);
            ArrayList<PendingOperation> operationList = DocStore.getPendingOperations();
            if ((operationList != null) && (operationList.size() >= 1)) {
                Iterator iterator = operationList.iterator();
                while (iterator.hasNext()) {
                    // Each stored operation is sent as its own request; their results come back to
                    // loginCallback one by one.
                    PendingOperationRequest pendingOperationRequest = new PendingOperationRequest((PendingOperation) iterator.next(), loginCallback);
                    pendingOperationRequest.send();
                }

            }
        }
    }

    public void scheduleAdCheck(long id, long delayMillis) {
        LogUtils.logVerbose(TAG, "Enter schedulePackageCheck.");

            scheduleAdService(id, delayMillis);

    }

    private void scheduleAdService(long id, long delayMillis) {
        Intent intent = new Intent(this, HipuService.class);
        intent.setAction("AD");
        intent.putExtra("service_type", 60);
        intent.putExtra("download_id", id);
        // FLAG_UPDATE_CURRENT on the same action and request code means a second call before the
        // alarm fires replaces both the alarm and its download_id. Only the latest id is then
        // checked.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // A one-shot alarm after delayMillis of elapsed time.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, pendingIntent);
    }

    public void scheduleOfflineLog() {
        LogUtils.logVerbose(TAG, "//// schedule a offline log alarm");
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, HipuReceiver.class);
        intent.setAction("com.hipu.wellatro.sendOfflineLog");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        long delay;
        // 5 minutes while logs are waiting, otherwise 15. The alarm is one-shot and replaces any
        // earlier one set through the same PendingIntent.
        if (OfflineLogger.hasPendingLogs()) {
            delay = 5 * 60 * 1000;
        } else {
            delay = 15 * 60 * 1000;
        }
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, pendingIntent);
    }

    public void resetBackgroundWork() {
        // The next send is scheduled first, then logs are flushed now and pending operations
        // replayed.
        scheduleOfflineLog();
        flushOfflineLogs();
        runPendingOperations();
    }

    private boolean isMainProcess(){
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        // An empty or missing process list counts as not the main process, so push registration is
        // skipped.
        if (processInfos ==null || processInfos.size() == 0)
            return false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The process matching this pid must carry exactly the package name, which the main
            // process does and named secondary processes do not.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public int getStatusBarHeight() {
        if (statusBarHeight == -1) {
            int height = 0;
            try {
                // The system's internal status_bar_height resource id is read by reflection. Any
                // failure leaves the height at 0.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                height = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                statusBarHeight = height;
            }
            try {
                // fall back to 25dp when the system value is unavailable
                if (statusBarHeight == 0) {
                    // The 25 dp fallback uses scaledDensity, so it grows with the user's font
                    // scale. Example: scaledDensity 3.0 gives 75 px.
                    statusBarHeight = (int) (25.0F * getResources().getDisplayMetrics().scaledDensity);
                }
            } catch (Exception e) {
            }
        }
        return statusBarHeight;
    }

    public void initPushIfNeeded(){
        if (AppConfig.pushManagerEnabled && pushEnabled && UserInfo.getInstance() != null && UserInfo.getInstance().userId > 0){
            new PushManager(this.getApplicationContext()).onStop();
        }
    }


    public boolean isHighEndDevice(){
        if (highEndChecked)
            return highEndDevice;

        // Set before the checks, so the result of the first call is kept for the life of the
        // process.
        highEndChecked = true;

        int cores = Runtime.getRuntime().availableProcessors();
        // Either condition is enough. Example: 8 cores marks the device high-end whatever the
        // memory is.
        if (cores > 4){
            highEndDevice = true;
        }

        int availableMem = MemoryInfo.getTotalMemory();
        if (availableMem > 1600L*1000){
            highEndDevice = true;
        }

        return highEndDevice;
    }

    public String getNetworkTypeCached(){

        // A stale check clears the cached name. The name is then re-read while it is null,
        // "unknown" or "na", in any letter case.
        if (NetworkUtils.isNetworkCheckStale()){
            networkName = null;
        }

        if (networkName == null || "unknown".equalsIgnoreCase(networkName) || "na".equalsIgnoreCase(networkName)){
            networkName = NetworkUtils.getNetworkType(this.getApplicationContext());
        }

        return networkName;
    }

    public float getTextSize() {
        float dimen;
        // Index 0 to 3 maps to 15, 17, 19 and 21. Any other index, such as 7, falls to the default
        // of 17.
        switch (getInstance().getFontSize()) {
            case 0:
                dimen = 15.0f;
                break;
            case 1:
            default:
                dimen = 17.0f;
                break;
            case 2:
                dimen = 19.0f;
                break;
            case 3:
                dimen = 21.0f;
                break;
        }
        return dimen;
    }

    public String getImageLoadingMode(){
        // Any value outside 0 to 3 gives an empty string.
        String mode = "";
        switch (loadingImageMode) {
            case 0:
                mode = "always";
                break;
            case 1:
                mode = "smart";
                break;
            case 2:
                mode = "never";
                break;
            case 3:
                mode = "only_wifi";
                break;
        }

        return mode;
    }

    public boolean isMarkExpired(){
        long now = System.currentTimeMillis();
        // 180,000 ms is 3 minutes. Example: a mark at 0 always counts as expired.
        return now - lastMarkMillis > 180000L;
    }

    public void markTimestamp(){
        lastMarkMillis = System.currentTimeMillis();
    }

    public void updateFontScale(){
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // scaledDensity divided by density is the user's font scale. Example: density 3.0 and
        // scaledDensity 3.45 give 1.15.
        fontScale = metrics.scaledDensity/metrics.density;
    }

    public float getFontScale(){
        return fontScale;
    }

    // whatif font scale is large than 0.2
    // should use small font size instead of large
    public float scaleFont(float fontSize){

        float scale = fontScale;
        // Scales within 0.2 of 1.0 leave the size alone. Example: fontScale 1.3 turns 17 into 17 /
        // 1.1 ≈ 15.45; 0.7 turns 17 into 17 / 0.75 ≈ 22.67; 1.15 keeps 17.
        float diff = Math.abs(scale - 1.f);
        if (diff > 0.2f){
            if (scale < 1.f)
                fontSize = fontSize / ( scale + 0.05f);
            else
                fontSize = fontSize / ( scale - 0.2f);
        }

        return fontSize;
    }

    public float unscaleFont(float fontSize){
        float scale = fontScale;
        // Divides by the whole scale. Example: fontScale 1.3 turns 17 into about 13.08.
        if (scale > 0.2f){
            fontSize = fontSize / scale ;
        }
        return fontSize;
    }

    // Other names callers use for scaleFont().
    public float getScaledTextSize(float fontSize) { return scaleFont(fontSize); }
    public float getScaledFontSize(float fontSize) { return scaleFont(fontSize); }
    public float getScaledSize(float fontSize) { return scaleFont(fontSize); }
    public float getAdjustedTextSize(float fontSize) { return scaleFont(fontSize); }
    public float getChannelFontSize(float fontSize) { return scaleFont(fontSize); }
    public float adjustTextSize(float fontSize) { return scaleFont(fontSize); }
    public float adjustFontSize(float fontSize) { return scaleFont(fontSize); }
    public float scaleTextSize(float fontSize) { return scaleFont(fontSize); }
    public float scaleFontSize(float fontSize) { return scaleFont(fontSize); }
    public float scaleSize(float fontSize) { return scaleFont(fontSize); }
    public float scaleSp(float fontSize) { return scaleFont(fontSize); }
    public float scaledSize(float fontSize) { return scaleFont(fontSize); }
    public float scaledTextSize(float fontSize) { return scaleFont(fontSize); }
    /**
     * This float overload is chosen only for a float argument. An int argument resolves to
     * getFontSize(int), and no argument to the stored index.
     */
    public float getFontSize(float fontSize) { return scaleFont(fontSize); }

    public float getSystemFontScale() {
        return getFontScale();
    }

    /**
     * Text size for a font size index, the same sizes as getTextSize(): 0 to 3 give 15, 17, 19
     * and 21; any other index gives 17.
     */
    public float getFontSize(int level) {
        // Example: level 2 gives 15 + 4 = 19, and level 5 gives 17.
        return (level >= 0 && level <= 3) ? 15.0f + 2 * level : 17.0f;
    }

    public int getFontSizeIndex() {
        // Both names return the stored index from getFontSize(), not a size.
        return getFontSize();
    }

    public int getFontSizeLevel() {
        return getFontSize();
    }

    /**
     * Title size for the chosen font size, not yet scaled; getTitleTextSize() and
     * getListTextSize() return it scaled.
     */
    public float getTitleFontSize() {
        return getTextSize();
    }

    public float getFeedTextSize() {
        return getTextSize();
    }

    public float getTitleTextSize() {
        // The size from getTextSize() passed through scaleFont(). Example: index 1 at fontScale
        // 1.3 gives about 15.45.
        return scaleFont(getTextSize());
    }

    public float getListTextSize() {
        return scaleFont(getTextSize());
    }

    public DisplayMetrics getMetrics() {
        return getDisplayMetrics();
    }

    public boolean isLargeScreen() {
        // True for the large and extra-large screen size classes.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isTabletMode() {
        return isLargeScreen();
    }

    public void resetFlags(){
        // Only the in-memory values change; PrefsStore is not written.
        swipeDocEnabled = true;
        pushEnabled = true;

        mutePushSound = false;
        hasThumbUpChina = false;
        timerRunning = false;
        timerMillis = 0;
    }


    public boolean hasLocationPermission(){
        boolean result = true;
        // Below API 23 permissions are granted at install time, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            } else {
                // For apps targeting below 23, PermissionChecker also counts a permission the user
                // revoked through app ops as denied.
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
        }
        return result;
    }


    public boolean notificationsEnabled(){
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Empty when READ_PHONE_STATE is not granted or the system refuses the device ID, as newer
     * systems do for ordinary apps.
     */
    public String getImei() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager != null ? telephonyManager.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    // Older names for the identifiers and values above.
    public String getMacAddress() { return getMac(); }
    public String getMacId() { return getMac(); }
    public String getLocation() { return getRegion(); }
    public String getCarrierName() { return getNetworkName(); }
    public String getDeviceToken() { return getPushToken(); }
    public String getAdRequestBody() { return getClientInfo(); }
    public String getDefaultUrl() { return getClientInfo(); }

    /**
     * The pending URL carries the refresh parameters, a JSON string, for the client info body.
     */
    public String buildUrl(String refreshParam) {
        // Returns the client-info JSON with refresh_param, as buildClientInfo() does, and leaves
        // the cached copy alone.
        return buildClientInfo(refreshParam);
    }

    /**
     * The ConnectivityManager type of the current network; 1 (TYPE_WIFI) means WiFi.
     */
    public int getNetworkType() {
        // The value last stored by initialize() or the connectivity receiver, not a live query.
        return getNetworkTypeCode();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected();
    }

    public boolean isAutoPrefetchEnabled() {
        // A live query, so Ethernet and mobile networks both count as no prefetch.
        return NetworkUtils.getActiveNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public int getImageMode() {
        return loadingImageMode;
    }

    public int getShowImageMode() {
        return loadingImageMode;
    }

    /**
     * Mode 0 always loads images and mode 2 never does; modes 1 (smart) and 3 (only WiFi) load
     * them on WiFi only.
     */
    public static boolean shouldDownloadImage() {
        HipuApplication app = getInstance();
        if (app.loadingImageMode == 0) {
            return true;
        }
        if (app.loadingImageMode == 2) {
            return false;
        }
        // Decided on the stored network type, not a live query. Example: mode 3 on mobile data
        // gives false, and an unexpected mode such as 5 is treated like 1.
        return app.getNetworkTypeCode() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isSystemNotificationEnabled() { return notificationsEnabled(); }
    public boolean isLocationAuthorized() { return hasLocationPermission(); }
    public boolean isTestServer() { return isTestHost(); }
    public boolean isDebugBuild() { return debugBuild; }
    public boolean isDebugMode() { return debugMode; }
    public boolean isAnimationEnabled() { return animationEnabled; }
    public boolean isInForeground() { return inForeground; }
    public boolean isExiting() { return exiting; }
    public int getRefreshCount() { return refreshCount; }
    public long getProcessStartTime() { return processStartMillis; }
    public long getUserActivitiesTimelineLastRequestTime() { return timelineRequestMillis; }

    public String getUserKey() {
        return userKey;
    }

    /**
     * A new session id is made when the last one was not refreshed within the last 3 minutes
     * (see isMarkExpired()); each call restarts that period.
     */
    public void refreshSession() {
        // Example: calls at 0, 2 and 4 minutes keep one id, because each call renews the mark; a
        // call at 7.5 minutes gets a new one.
        if (sessionId == null || isMarkExpired()) {
            sessionId = UUID.randomUUID().toString();
        }
        markTimestamp();
    }

    public void resetSession() {
        sessionId = null;
        sessionToken = null;
        // Setting the mark to 0 also makes the next refreshSession() create an id.
        lastMarkMillis = 0L;
    }

    public void clearSessionState() {
        activeGroupId = null;
        activeGroupFromId = null;
        homeChannelId = null;
    }

    // Channels marked new, shown with a mark until the user opens or removes them.
    public void markNewChannel(String channelId) { newChannelIds.add(channelId); }
    public void unmarkNewChannel(String channelId) { newChannelIds.remove(channelId); }
    public void clearChannelNewMark(String channelId) { newChannelIds.remove(channelId); }
    public boolean isNewChannel(String channelId) { return newChannelIds.contains(channelId); }
    public boolean isChannelMarkedNew(String channelId) { return newChannelIds.contains(channelId); }
    public boolean isChannelUpdated(String channelId) { return newChannelIds.contains(channelId); }
    public boolean hasChannelUpdate(String channelId) { return newChannelIds.contains(channelId); }
    public boolean isChannelHighlighted(String channelId) { return newChannelIds.contains(channelId); }

    /**
     * recentChannelIds keeps the most recently saved channel last.
     */
    public void saveChannelItem(String channelId) {
        // Removing before adding moves an existing id to the end, so the list never holds
        // duplicates. Example: saving a in [a, b, c] gives [b, c, a].
        recentChannelIds.remove(channelId);
        recentChannelIds.add(channelId);
    }

    public void removeChannelItem(String channelId) {
        recentChannelIds.remove(channelId);
    }

    public void onChannelUnbooked(String channelId) {
        // An unsubscribed channel loses both its recent position and its new mark.
        removeChannelItem(channelId);
        unmarkNewChannel(channelId);
    }

    public void setHasCookie(boolean hasCookie) {
        this.hasCookie = hasCookie;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        // Only logging in clears the forced-logout mark; setLoggedIn(false) leaves it as it is.
        if (loggedIn) {
            forceLogout = false;
        }
    }

    public void markLoggedOut(boolean loggedOut) {
        forceLogout = loggedOut;
        if (loggedOut) {
            loggedIn = false;
        }
    }

    public boolean isLoggedOut() {
        return forceLogout;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
        // The time is recorded on every call, including when the flag is cleared.
        loginFlagTime = System.currentTimeMillis();
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setSkipLogin(boolean skipLogin) {
        this.skipLogin = skipLogin;
    }

    public boolean needsUserGuide() {
        return needsUserGuide;
    }

    public void setNeedsUserGuide(boolean needsUserGuide) {
        this.needsUserGuide = needsUserGuide;
    }

    public void onUserGuideBroadcast() {
        needsUserGuide = true;
    }

    /**
     * A session timeout (code 33) logs in again with the stored account.
     */
    public void handleSessionTimeout() {
        // While another login is running, autoLogin() returns at once and nothing is sent.
        autoLogin();
    }

    // Login screens report here when their request is done, so autoLogin() may run again.
    public void onLoginComplete() { resetLoginFlag(); }
    public void onLoginRequestFinished() { resetLoginFlag(); }

    /**
     * The push token is bound again for the new user.
     */
    public void onLoginSuccess() {
        forceLogout = false;
        // The bind is forced, so the throttle does not delay it.
        enableXiaomiPush(true);
    }

    public void onUserReady() {
        onLoginSuccess();
    }

    public void refreshLoginState() {
        userChanged = true;
        // The next getClientInfo() rebuilds the JSON with the current values.
        clientInfoCache = null;
    }

    public void refreshUserState() { refreshLoginState(); }
    public void refreshUserData() { reloadPending = true; }
    public void syncUserData() { syncPending = true; }
    public void syncAccount() { syncUserData(); }
    public void refreshHome() { refreshPending = true; }

    /**
     * Sign-off: the browsing history, recent and new channels and the cached client info go.
     */
    public void clearUserData() {
        // Login flags, the forced-logout mark and stored preferences are left as they are.
        historyList.clear();
        recentChannelIds.clear();
        newChannelIds.clear();
        clientInfoCache = null;
    }

    public void requestFavorites() {
        favoritesLoaded = false;
        syncPending = true;
    }

    public void onHomeResume() {
        homeRunning = true;
        homeDestroyed = false;
    }

    public void onHomeDestroyed() {
        // homeDestroyed is not set here; onHomeResume() clears it.
        homeRunning = false;
        flushOfflineLogs();
    }

    public void onExternalOpen() {
        launchSource = "external";
    }

    public void setPendingMessage(String message) {
        pendingAction = message;
    }

    public void onPushDialogHandled() {
        pendingActionHandled = true;
    }

    public boolean canShowDialog() {
        // No dialogs while video plays in full screen.
        return !videoFullScreen;
    }

    public boolean canShowPushTip() {
        return !PrefsStore.getBoolean("push_tip_shown", false);
    }

    public void markPushTipShown() {
        PrefsStore.putBoolean("push_tip_shown", true);
    }

    /**
     * Builds and caches the client info that requests send.
     */
    public void preload() {
        getClientInfo();
    }

    public void onPushEnabled() {
        // Changes only the in-memory flag, then resumes push. The choice is not stored here, so
        // loadPreferences() reads it back from UserPreferences.
        pushEnabled = true;
        resumePushService();
    }

    public void onPushDisabled() {
        pushEnabled = false;
        pausePushService();
    }

    // Push token binding; the throttle in enableXiaomiPush() limits how often it is sent.
    public void bindXiaomiPush() { enableXiaomiPush(false); }
    public void refreshPushRegistration(boolean force) { enableXiaomiPush(force); }
    public void updateRegistration(boolean force) { enableXiaomiPush(force); }
    public void bindUmengPush() { initPushIfNeeded(); }

    public void sendOfflineLog() {
        flushOfflineLogs();
    }

    public void scheduleInstallCheck(long id, long delayMillis) {
        // Another name for scheduleAdCheck(); it shares that method's single replaceable alarm.
        scheduleAdCheck(id, delayMillis);
    }

    /**
     * Sets the next push fetch (service type 80) 5 hours from now. It uses the same PendingIntent
     * as scheduleAlarms(), so it replaces that alarm rather than adding a second one.
     */
    public void scheduleFetchPush() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, HipuService.class);
        intent.putExtra("service_type", 80);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        // A one-shot alarm. Once it replaces the repeating one and fires, no further fetch is
        // scheduled until scheduleAlarms() or this method runs again.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR * 5, pendingIntent);
    }
}

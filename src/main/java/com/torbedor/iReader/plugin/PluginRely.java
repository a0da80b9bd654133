/*
 * Static bridge that plugins call to reach host services: voice playback, chapter and album
 * downloads, fee and ordering, the shelf database, behaviour events, HTTP requests, image loading,
 * dialogs and fragment navigation. Nearly every method forwards to a host singleton or helper,
 * sometimes after adding defaults or null checks. Playback, alarm-clock and club-fee events come
 * back through listener objects that this class owns, and each fans the event out to a static
 * collection that plugins fill through the add/remove methods. The alarm-clock listener is
 * installed during class initialisation, while the playback and fee forwarders are registered
 * lazily by addPlayStateCallback and addClubFeeCallback. HTTP helpers return an
 * HttpChannelContainer, and that container is the only handle for cancelling a request.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperServer;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.EntranceNavigator;
import com.torbedor.iReader.Entrance.EntranceState;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.View.box.NightShadowView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountManager;
import com.torbedor.iReader.account.LauncherSource;
import com.torbedor.iReader.account.LoginHelper;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.UserPrefs;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.bookshelf.search.BookSearchManager;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.bookshelf.ui.BookCoverDrawer;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;
import com.torbedor.iReader.cache.glide.request.target.ZyImageTargetView;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cloud3.vo.NoteBook;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.fileDownload.DownloadListener2;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.globalDialog.GlobalDialogMonitor;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.Plug.Search.vo.BookExtraInfo;
import com.torbedor.iReader.plugin.search.IHttpEvent;
import com.torbedor.iReader.plugin.search.LocalSearchBookInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.service.SubscribeService;
import com.torbedor.iReader.service.VoiceService;
import com.torbedor.iReader.setting.ui.SettingLauncher;
import com.torbedor.iReader.tools.ApkInstallUtils;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SdCardUtils;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.DrawableCover;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.uploadicon.UploadIconManager;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.AlarmClockManager;
import com.torbedor.iReader.voice.media.ClubNotificationManager;
import com.torbedor.iReader.voice.media.MediaPlayListener;
import com.torbedor.iReader.voice.media.OnAlarmClockListener;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.net.NetTask;
import com.torbedor.net.OnNetListener;
import com.torbedor.net.OnNetRequestListener;
import com.torbedor.net.TimeStampLoader;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import download.DownloadProgressInfo;
import loader.ResultType;
import shelf.ShelfState;
import unnamed.AudioEntryUtil;
import unnamed.AutoBuyDataManager;
import unnamed.BookCoverCallback;
import unnamed.BookHolder;
import unnamed.BookParser;
import unnamed.BookProgramManager;
import unnamed.ChapterLoader;
import unnamed.ClubFeeManager;
import unnamed.DownloadJsBridge;
import unnamed.EbookDownloadManager;
import unnamed.EventNames;
import unnamed.FeeCallback;
import unnamed.FeeResult;
import unnamed.GlobalDialogManager;
import unnamed.HttpLoadListener;
import unnamed.HttpLoader;
import unnamed.LimitFreeManager;
import unnamed.NightModeHelper;
import unnamed.PermissionHelper;
import unnamed.PlatformKeyProvider;
import unnamed.SameAudioFetcher;
import unnamed.VoteActionFlag;

/**
 * Static final primitive and String constants initialised from literals are compile-time
 * constants, so Java copies their values into any plugin class compiled against them. Changing one
 * here does not change an already-built plugin. The non-final fields such as APP_DEF_TYPE and
 * URL_UC_HTTPS_BASE are read at run time instead.
 */
public class PluginRely {
    /**
     * Book type code 26. add2Bookshelf and loadChapterList treat it together with BOOKTYPE_VOICE2
     * as the two audio types they accept.
     */
    @VersionCode(710)
    public static final int BOOKTYPE_VOICE = 26;
    public static final int HTTP_NET_TYPE_INVALID = -1;
    public static final int PLATFORM_JUMP_SOURCE_NORMAL = 0;
    public static final int PLATFORM_JUMP_SOURCE_BOOK_SHELF = 1;
    public static final int PLATFORM_JUMP_SOURCE_BOOK_LIBRARY = 2;
    public static final int PLATFORM_JUMP_SOURCE_LOCAL_BOOK = 3;
    public static final int PLATFORM_JUMP_SOURCE_BOOK_LIST = 4;
    public static final int PLATFORM_JUMP_SOURCE_AUTHOR = 5;
    public static final int PLATFORM_JUMP_SOURCE_GROUP = 6;
    @VersionCode(720)
    public static final String SUBSCRIBE_ACTION_CLEAR_NOTIFICATION = "com.torbedor.ireader.subscribe.clearnotification";
    @VersionCode(720)
    public static final String SUBSCRIBE_ACTION_SHOW_NOTIFICATION = "com.torbedor.ireader.subscribe.shownotification";
    @VersionCode(720)
    public static final String SUBSCRIBE_ACTION_UPDATE_NOTIFICATION = "com.torbedor.ireader.subscribe.updatenotification";
    /**
     * Returned as-is by getAppVersion. It is unrelated to the value getHostVersion reports.
     */
    public static final int APP_VERSION = 206;
    /**
     * Event ids passed as the first argument of IPluginHttpListener.onHttpEvent and
     * IHttpEvent.onHttpEvent. 0 comes with a null payload on failure; 5 comes with the loaded
     * result on success.
     */
    public static final int HTTP_EVENT_ON_ERROR = 0;
    public static final int HTTP_EVENT_ON_FINISH_STRING = 5;
    public static final String URL_BASE_PHP = URL.URL_BASE_PHP;
    public static final String URL_BASE_CPS = URL.URL_BASE_CPS;
    public static final String URL_CLOUD_MY_NOTEBOOK = URL.URL_CLOUD_MY_NOTEBOOK;
    /**
     * Fee-mode codes compared against getAppFeeMode. APP_DEF_TYPE (0) is also that method's
     * default when nothing is stored.
     */
    public static int APP_DEF_TYPE = 0;
    public static int APP_FREE_TYPE = 1;
    public static int APP_FEE_TYPE = 2;
    @VersionCode(730)
    public static String URL_UC_HTTPS_BASE = URL.URL_UC_HTTPS_BASE;
    @VersionCode(730)
    public static String URL_RESTORE = URL.URL_RESTORE;
    @VersionCode(663)
    public static final String URL_COVER_DOWNLOAD = URL.URL_COVER_DOWNLOAD;
    @VersionCode(620)
    public static final String URL_BOOK_ONLINE_DETAIL = URL.URL_BOOK_ONLINE_DETAIL;
    @VersionCode(720)
    public static final String URL_BOOK_DETAIL = URL.URL_BOOK_DETAIL;
    /**
     * Exposed through getAPIVersion.
     */
    @VersionCode(742)
    public static final int PLUGIN_API_VERSION = 7140100;
    public static final String ID_SCAN_SD05 = "sd05";
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_RECV = 121;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_FINISH = 122;
    public static final int NET_TYPE_INVALID = -1;
    /**
     * Type code 27, the same value as TYPE_ALBUM. The literal 27 used as the default type by
     * getDownloadStatus(int,int), deleteAlbum(int) and the short play overloads is this value.
     */
    @VersionCode(640)
    public static final int BOOKTYPE_VOICE2 = 27;
    @VersionCode(680)
    public static final int TYPE_ALBUM = 27;
    /**
     * Compared against VoicePlayer.getPlayState() in getCurrentPlayBookClub. Any other state there
     * counts as not playing.
     */
    @VersionCode(640)
    public static final int PLAYING = 3;

    /**
     * Selector values for startService: 1 routes the intent to SubscribeService and 2 to
     * VoiceService. Any other flag starts nothing.
     */
    @VersionCode(720)
    public static final int SERVICE_FLAG_SUBSCRIBE = 1;
    @VersionCode(750)
    public static final int SERVICE_FLAG_VOICE = 2;
    public static final int NET_TYPE_CMWAP = 0;
    /**
     * Sent through APP.sendEmptyMessage by the addToBookShelf overloads. FAIL is used both for a
     * network error and for a finished request with a null result.
     */
    @VersionCode(680)
    public static final int MSG_ADD_BOOKSHELF_FAIL = 920007;

    /** 加入书架成功 */
    @VersionCode(680)
    public static final int MSG_ADD_BOOKSHELF_SUCCESS = 920006;

    /**
     * Network-type codes for comparing with getNetType results. The values do not follow
     * declaration order (UNINET is 8, WIFI is 3), so callers must compare against the named
     * constant, not a position.
     */
    public static final int NET_TYPE_CMNET = 1;
    public static final int NET_TYPE_UNIWAP = 2;
    public static final int NET_TYPE_UNINET = 8;
    public static final int NET_TYPE_WIFI = 3;
    public static final int NET_TYPE_3G_CMWAP = 4;
    public static final int NET_TYPE_3G_CMNET = 5;
    public static final int NET_TYPE_4G_CMWAP = 6;
    public static final int NET_TYPE_4G_CMNET = 7;
    public static final int NET_TYPE_CTWAP = 9;
    public static final int NET_TYPE_CTNET = 10;
    public static final int NET_TYPE_CTLTE = 11;

    /**
     * Distinct powers of two, so several can be OR-ed into one int without overlap; for example
     * USE_CACHE|SAVE_CACHE is 9. The request helpers here always pass GET_URL_USE_CACHE alone.
     */
    public static final int GET_URL_USE_CACHE = 1;
    public static final int GET_URL_REQUEST = 2;
    public static final int GET_URL_CACHE_INVALID_REQUEST = 4;
    public static final int GET_URL_SAVE_CACHE = 8;

    public static final int MSG_CLOSETOP = 910027;

    /**
     * 4096 is 0x1000 and 0x7000 is 28672. Both are plain request-code integers for activity
     * results.
     */
    public static final int CODE_REQUEST_START_FEE_INTENT = 4096;
    public static final int CODE_LOGIN_ACTIVITY = 0x7000;

    @VersionCode(640)
    public static Set<OnDownloadStateChangedListener> downloadStateCallbacks = new LinkedHashSet<OnDownloadStateChangedListener>();

    /**
     * Live list that mediaPlayListener walks for every player event. Because it is an ArrayList,
     * adding the same listener twice makes it receive each event twice, and remove drops one
     * occurrence at a time.
     */
    public static ArrayList<OnPlayStateChangedListener> playStateCallbacks = new ArrayList<OnPlayStateChangedListener>();

    @VersionCode(650)
    public static boolean mRefreshBookDetail = false;

    @VersionCode(640)
    public static MediaPlayListener mediaPlayListener = new MediaPlayListener() {

        @Override
        public void unregister(String action) {

        }

        @Override
        public void register(String action, MediaPlayListener listener) {

        }

        @Override
        public void onMediaPlayerStateChanged(int state, int tag, Object[] args) {
            // Callbacks are called on a copy of the list, so a callback may add or remove itself
            // during an event.
            Iterator<OnPlayStateChangedListener> iterator = new ArrayList<OnPlayStateChangedListener>(getPlayStateCallbacks()).iterator();
            while (iterator.hasNext()) {
                iterator.next().onPlayerStateChanged((Bundle) args[0], state);
            }
        }

        @Override
        public void onMediaPlayerProgressChanged(int pos, int duration, int end, Object[] args) {
            // Reports the playback position in pos to every registered plugin listener. The
            // duration and end arguments are not passed on.
            Iterator<OnPlayStateChangedListener> iterator = getPlayStateCallbacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onPlayPositionChanged((Bundle) args[0], pos);
            }
        }

        @Override
        public void onMediaPlayerLoadTask(int tag, Object[] args) {
            Iterator<OnPlayStateChangedListener> iterator = getPlayStateCallbacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().loadPlayTaskerFinish((Bundle) args[0]);
            }
        }

        @Override
        public void onMediaPlayerError(int errorType, int extra, int tag, Object[] args) {
            // Errors with errorType zero or below are dropped. For a positive code, the book and
            // chapter ids are read from the task bundle and the code becomes the exception
            // message; errorType 5 yields new Exception("5").
            if (errorType > 0) {
                Iterator<OnPlayStateChangedListener> iterator = getPlayStateCallbacks().iterator();
                while (iterator.hasNext()) {
                    Bundle bundle = (Bundle) args[0];
                    int bookId = bundle.getInt(MediaPlayListener.BUNDLE_KEY_BOOKID);
                    int chapterId = bundle.getInt(MediaPlayListener.BUNDLE_KEY_CHAPTERID);
                    iterator.next().onMediaError(bookId, chapterId, new Exception(String.valueOf(errorType)));
                }
            }
        }

        @Override
        public void onMediaPlayerBufferingProgressChanged(int percent, int tag, Object[] args) {
            // Buffering percent goes to each listener together with the task bundle.
            Iterator<OnPlayStateChangedListener> iterator = getPlayStateCallbacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onBufferingProgressChanged((Bundle) args[0], percent);
            }
        }
    };

    @VersionCode(640)
    public static ArrayList<ProxyAlarmClockCallback> alarmClockCallbacks = new ArrayList<ProxyAlarmClockCallback>();

    @VersionCode(640)
    public static Set<ProxyVoiceActionCallback> clubFeeCallbacks;

    @VersionCode(640)
    public static FeeCallback<FeeResult> mClubFeeCallback;

    static {
        // 闹钟计时回调转发给插件注册的回调
        AlarmClockManager.getInstance().setClockListener(new OnAlarmClockListener() {

            // Each tick's time value is passed unchanged to every plugin alarm callback, in the
            // order they were added.
            @Override
            public void onClockTime(long time) {
                for (ProxyAlarmClockCallback callback : alarmClockCallbacks) {
                    callback.clockTimer(time);
                }
            }

            @Override
            public void onClockFinish() {
                for (ProxyAlarmClockCallback callback : alarmClockCallbacks) {
                    callback.clockTimerFinish();
                }
            }
        });
        // Static initialisation runs the first time any PluginRely member is touched, so the
        // alarm-clock forwarder is set on AlarmClockManager from then on. The set is created
        // before mClubFeeCallback, so the callback never sees a null collection.
        clubFeeCallbacks = new HashSet<ProxyVoiceActionCallback>();
        mClubFeeCallback = new FeeCallback<FeeResult>() {

            @Override
            public void onResult(FeeResult result) {
                // A null result still produces a bundle, but with no ids, so listeners must
                // tolerate missing bookId and chapterId keys.
                Bundle bundle = new Bundle();
                if (result != null) {
                    bundle.putInt("bookId", result.mBookId);
                    bundle.putInt("chapterId", result.mChapterId);
                }
                // Only a non-null result with mResult 0 counts as success. For example, mResult 3
                // or a null result sends onActionFailed to every listener.
                boolean success = result != null && result.mResult == 0;
                for (ProxyVoiceActionCallback callback : clubFeeCallbacks) {
                    if (success) {
                        callback.onActionSuccess(bundle);
                    } else {
                        callback.onActionFailed(bundle);
                    }
                }
            }
        };
    }

    /**
     * Of these methods, mediaPlayListener calls onPlayerStateChanged, onPlayPositionChanged,
     * loadPlayTaskerFinish, onMediaError and onBufferingProgressChanged. The others are not
     * invoked from this class.
     */
    @VersionCode(640)
    public interface OnPlayStateChangedListener {

        public void onMediaError(int bookId, int chapterId, Exception exception);

        public void onPlayPositionChanged(Bundle task, int position);

        public void onBufferingProgressChanged(Bundle task, int percent);

        public void onMediaParepared(Bundle task, int currentVoicePos);

        public void onPlayerStateChanged(Bundle task, int newState);

        public void loadPlayTaskerFinish(Bundle task);

        public void loadFeeTasker(Bundle task);

        public void loadPlayTasker(int bookId, int chapterId);

        public void cancel(int bookId, int chapterId);
    }

    @VersionCode(640)
    public interface OnOrderListener {
        public void onSuccess(int bookId, int chapterId);

        public void onFail(int bookId, int chapterId);
    }

    /**
     * Adds Bundle-based overloads. The fee callback built in order calls only the inherited
     * int-based onSuccess and onFail.
     */
    @VersionCode(710)
    public interface OnBatchOrderListener extends OnOrderListener {
        public void onSuccess(int bookId, Bundle bundle);

        public void onFail(int bookId, Bundle bundle);
    }

    /**
     * mClubFeeCallback calls onActionSuccess or onActionFailed with a bundle holding bookId and
     * chapterId. onActionCancel is not called from this class.
     */
    @VersionCode(640)
    public interface ProxyVoiceActionCallback {
        public void onActionSuccess(Bundle bundle);

        public void onActionFailed(Bundle bundle);

        public void onActionCancel(Bundle bundle);
    }

    @VersionCode(640)
    public interface ProxyAlarmClockCallback {
        public void clockTimer(long time);

        public void clockTimerFinish();
    }

    /**
     * Instances are handed to BatchDownloaderManager as download observers by
     * addDownloadStateCallback and are removed the same way.
     */
    @VersionCode(640)
    public interface OnDownloadStateChangedListener {
        public void onCancelFee(int bookId, int chapterId);

        public void onCompleted(int bookId, int chapterId);

        public void onError(int bookId, int chapterId, Exception exception);

        public void onLoadTasker(int bookId, int chapterId);

        public void onProgressChanged(int bookId, int chapterId, int progress);

        public void onStart(int bookId, int chapterId);

        public void onStop(int bookId, int chapterId);

        public void onWait(int bookId, int chapterId);
    }

    public static Context getAppContext() {
        return APP.getAppContext();
    }

    @VersionCode(650)
    public static void launchSearchPlugin(Context context) {
        // Opens the search plugin with the fixed plugin type 6 and no keyword.
        PluginFactory.launchSearchPlugin(context, 6);
    }

    @VersionCode(650)
    public static void launchSearchPlugin(Context context, String wordKey, int pluginType) {
        PluginFactory.launchSearchPlugin(context, wordKey, pluginType);
    }

    public static String getPlugLibsDir(String dd) {
        return PATH.getInsidePluginPath();
    }

    public static boolean getEnableNight() {
        // Reads the live general config each call, so the value follows the reader's current night
        // setting.
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    @VersionCode(630)
    public static int getColor(int id) {
        return APP.getResources().getColor(id);
    }

    @VersionCode(630)
    public static Drawable getDrawable(int id) {
        return APP.getResources().getDrawable(id);
    }

    @VersionCode(630)
    public static Drawable getThemeBackground() {
        return ThemeUtil.getThemeBackground();
    }

    @VersionCode(630)
    public static Drawable getStatusBarBackground() {
        return ThemeUtil.getStatusBarBackground();
    }

    public static int getStatusBarColor() {
        return NightModeHelper.getStatusBarColor();
    }

    public static int getStatusBarColor(int color) {
        return NightModeHelper.getStatusBarColor(color);
    }

    @VersionCode(630)
    public static int getStatusBarCoverColor() {
        // Returns exactly what the no-argument getStatusBarColor returns.
        return NightModeHelper.getStatusBarColor();
    }

    public static int getStatusBarHeight() {
        return Util.getStatusBarHeight();
    }

    public static boolean supportSetStatusBarMode() {
        return NightModeHelper.supportSetStatusBarMode();
    }

    @VersionCode(660)
    public static boolean needDrawStatusBarCover() {
        return NightModeHelper.needDrawStatusBarCover();
    }

    public static float getNightPercentDim() {
        // Fixed dim factor of 0.6 reported to plugins for night mode.
        return 0.6F;
    }

    public static void setPauseOnScrollListener(AbsListView view) {
        // Passes a null extra scroll listener, so only the host's pause-on-scroll behaviour is
        // attached.
        APP.setPauseOnScrollListener(view, null);
    }

    public static void setPauseOnScrollListener(AbsListView view, AbsListView.OnScrollListener
            onScrollListener) {
        APP.setPauseOnScrollListener(view, onScrollListener);
    }

    public static String getPlugDir(String pluginName) {
        return PluginUtil.getPlugDir(pluginName);

    }

    public static String getPlugDir() {
        // An empty plugin name asks PluginUtil for the base plugin directory.
        return PluginUtil.getPlugDir("");
    }

    @VersionCode(640)
    public static void showEvent(ArrayMap<String, String> map, boolean anim, EventConfig config) {
        BEvent.showEvent(map, anim, config);
    }

    @VersionCode(650)
    public static void oldEvent(String key, HashMap<String, String> map, boolean anim) {
        BEvent.event(key, map, anim);
    }

    @Deprecated
    @VersionCode(640)
    public static void netEvent(String key, ArrayMap<String, Object> map) {
        BEvent.eventObject(key, map);
    }

    @VersionCode(640)
    public static void clickEvent(ArrayMap<String, String> map, boolean anim, EventConfig config) {
        BEvent.clickEvent(map, anim, config);
    }

    @VersionCode(610)
    public static View[] getNightShadowView(Activity activity) {
        NightShadowView shadowview = null;
        View shadowViewLayer = null;
        if (activity != null) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            int count = rootView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = rootView.getChildAt(i);
                if (view instanceof NightShadowView) {
                    shadowview = (NightShadowView) view;
                    break;
                }
            }
        }
        return new View[]{shadowview, shadowViewLayer};
    }

    @VersionCode(620)
    public static long getCustomEventDelay(int type) {
        long delay = 0;
        switch (type) {
            case 2:
                delay = SPHelper.getInstance().getLong("uploadBookstoreDelay", 0L);
                break;
        }

        if (delay <= 0) {
            delay = 300000L;
        }
        return delay;
    }

    public static void startCurrDownloadTask() {
        AutoBuyDataManager.getInstance().startCurrentTask();
    }

    @VersionCode(620)
    public static void event(String method, String key, EventConfig config) {
        BEvent.event(method, key, config);
    }

    @VersionCode(620)
    public static void event(String name, ArrayMap<String, String> arrayMap, boolean anim, EventConfig config) {
        BEvent.event(null, false, name, arrayMap, anim, config);
    }

    public static void event(String type, HashMap<String, String> map) {
        BEvent.event(type, map);
    }

    public static void event(String type, int value) {
        BEvent.event(type, value);
    }

    public static void event(String type, HashMap<String, String> map, boolean isClick) {
        // Click and show events both go out with animation true and no EventConfig.
        if (isClick) {
            BEvent.clickEvent(map, true, null);
        } else {
            BEvent.showEvent(map, true, null);
        }
    }

    @VersionCode(620)
    public static String getBookstoreConfigPath() {
        // The file name is appended directly to the directory string returned for the web-diff
        // config plugin.
        return PluginUtil.getPlugDir("pluginwebdiff_config") + "BookstoreConfig";
    }

    @VersionCode(730)
    public static boolean isTransparentStatusBarAble(Activity activity) {
        // A null activity fails the instanceof test, so it returns false the same as any activity
        // that is not an ActivityBase.
        if (activity instanceof ActivityBase) {
            return ((ActivityBase) activity).isTransparentStatusBarAble();
        }
        return false;
    }

    @VersionCode(640)
    public static void startDownloadWithCheckNetworkClub(int bookId, int chapterId) {
    }

    @VersionCode(710)
    public static void startDownload(int bookId, String bookName, int priority, String url, int type) {
        BatchDownloaderManager.instance().startDownloadWithCheckNetwork(bookId, bookName, priority, url, type);
    }

    @VersionCode(640)
    public static void stopDownloadClub(int bookId, int chapterId) {
    }

    @VersionCode(710)
    public static boolean checkTaskExist(int bookId, int chapterId, int type) {
        return BatchDownloaderManager.instance().isTaskExist(bookId, chapterId, type);
    }

    @VersionCode(710)
    public static boolean checkIsDownloaded(int bookId, int chapterId, int type) {
        // Any exception from finding the downloader for the type or from the lookup is logged and
        // reported as not downloaded.
        try {
            return DownloadManager.getInstance().getDownloader(type).isDownloaded(bookId, chapterId);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return false;
        }
    }

    @VersionCode(710)
    public static List<Integer> checkListDownloaded(int bookId, List<Integer> chapterIds, int type) {
        // Unlike checkIsDownloaded, exceptions here are not caught and reach the plugin.
        return DownloadManager.getInstance().getDownloader(type).getDownloadedList(bookId, chapterIds);
    }

    /**
     * 删除单个书籍的下载文件
     *
     * @param chapterId
     */
    @VersionCode(640)
    public static void deleteDownloadClub(int bookId, int chapterId) {

    }

    /**
     * 删除专辑
     *
     * @param bookId
     */
    @VersionCode(660)
    public static void deleteAlbum(int bookId) {
        // Deletes by the album id as a string from the type-27 downloader. The two-argument
        // overload picks the downloader by type instead.
        DownloadManager.getInstance().getDownloader(27).delete(String.valueOf(bookId));
    }

    /**
     * 删除专辑
     *
     * @param bookId
     */
    @VersionCode(710)
    public static void deleteAlbum(int bookId, int type) {
        DownloadManager.getInstance().getDownloader(type).delete(String.valueOf(bookId));
    }

    @VersionCode(640)
    public static float getDownloadPercent(int bookId, int chapterId) {
        return BatchDownloaderManager.instance().getDownloadPercent(bookId, chapterId);
    }

    @VersionCode(640)
    public static DownloadStatus getDownloadStatus(int bookId, int chapterId) {
        // Defaults to type 27.
        return PluginRely.getDownloadStatus(bookId, chapterId, 27);
    }

    @VersionCode(710)
    public static DownloadStatus getDownloadStatus(int bookId, int chapterId, int type) {
        return BatchDownloaderManager.instance().getDownloadStatus(bookId, chapterId, type);
    }

    @VersionCode(640)
    public static void addDownloadStateCallback(OnDownloadStateChangedListener listener) {
        // The listener goes to BatchDownloaderManager's observer list, not to the
        // downloadStateCallbacks field.
        BatchDownloaderManager.instance().addDownloadObserver(listener);
    }

    @VersionCode(640)
    public static void removeDownloadStateCallback(OnDownloadStateChangedListener listener) {
        BatchDownloaderManager.instance().removeDownloadObserver(listener);
    }

    public static ArrayList getPlayStateCallbacks() {
        // Returns the live list, not a copy, so changes made through it affect later event
        // dispatch.
        return playStateCallbacks;
    }

    @VersionCode(640)
    public static void addPlayStateCallback(OnPlayStateChangedListener listener) {
        // The shared forwarder is registered with VoicePlayer on every add, before the plugin
        // listener is stored. Events therefore reach the list only once at least one plugin has
        // called this.
        VoicePlayer.getInstance().addMediaPlayListener(mediaPlayListener);
        playStateCallbacks.add(listener);
    }

    @VersionCode(640)
    public static void removePlayStateCallback(OnPlayStateChangedListener listener) {
        // Only the plugin entry is removed. The forwarder stays registered with VoicePlayer and
        // simply iterates a shorter list.
        playStateCallbacks.remove(listener);
    }

    @VersionCode(640)
    public static void setStartClockStatus(boolean start) {
        // Writes the manager's public flag directly, without going through start or cancel.
        AlarmClockManager.getInstance().started = start;
    }

    @VersionCode(640)
    public static long getClockingTime() {
        return AlarmClockManager.getInstance().getClockingTime();
    }

    @VersionCode(640)
    public static void setClockingTime(long time) {
        AlarmClockManager.getInstance().setClockingTime(time);
    }

    @VersionCode(640)
    public static void startAlarmClock(long time) {
        AlarmClockManager.getInstance().start(time);
    }

    @VersionCode(640)
    public static void cancelAlarmClock() {
        AlarmClockManager.getInstance().cancel();
    }

    @VersionCode(640)
    public static boolean isAlarmContinue() {
        return AlarmClockManager.getInstance().isContinue();
    }

    public static ArrayList getAlarmClockCallbacks() {
        return alarmClockCallbacks;
    }

    @VersionCode(640)
    public static void addClockTimerCallback(ProxyAlarmClockCallback proxyAlarmClockCallback) {
        // No duplicate check: a callback added twice fires twice per tick.
        alarmClockCallbacks.add(proxyAlarmClockCallback);
    }

    @VersionCode(640)
    public static void removeClockTimerCallback(ProxyAlarmClockCallback proxyAlarmClockCallback) {
        alarmClockCallbacks.remove(proxyAlarmClockCallback);
    }

    @VersionCode(640)
    public static void cancelNotificationClub() {
        ClubNotificationManager.getInstance().cancel();
    }

    @VersionCode(640)
    public static void pause() {
        // Pausing is a service command: an intent with the pause action is sent to VoiceService,
        // which must handle it.
        IreaderApplication c = IreaderApplication.getInstance();
        Intent intent = new Intent(c, VoiceService.class);
        intent.setAction("com.torbedor.ireader.voice.pause");
        c.startService(intent);

    }

    @VersionCode(640)
    public static void pauseBookClub() {
        ClubFeeManager.getInstance().pause();
    }

    @VersionCode(640)
    public static void stop() {
        // Same delivery as pause, with the stop action.
        IreaderApplication c = IreaderApplication.getInstance();
        Intent intent = new Intent(c, VoiceService.class);
        intent.setAction("com.torbedor.ireader.voice.stop");
        c.startService(intent);
    }

    @VersionCode(640)
    public static void order(int bookId, int chapterId, int type, boolean selectVoice, final OnOrderListener listener) {
        // Wraps the single type in a one-element list and delegates with book name "detail",
        // autoOrder false and the given selectVoice.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(type);
        PluginRely.order(bookId, chapterId, "detail", list, false, selectVoice, listener);
    }

    @VersionCode(710)
    public static void order(int bookId, final int chapterId, String bookName, ArrayList<Integer> list, boolean autoOrder, boolean selectVoice, final OnOrderListener listener) {
        switch (bookId) {
            case BOOKTYPE_VOICE:
            case BOOKTYPE_VOICE2:
                FeeCallback<FeeResult> clubFee = new FeeCallback<FeeResult>() {

                    @Override
                    public void onResult(FeeResult result) {
                        // The order succeeds only when the fee result's mChapterEventId equals the
                        // chapter that was requested. A result for chapter 12 while ordering
                        // chapter 10 is reported through onFail.
                        boolean success = false;
                        if (result != null) {
                            if (result.mChapterEventId == chapterId) {
                                success = true;
                            }
                        }
                        // A null result is treated as code 1 here, so it is not RETAIN. The
                        // listener is still skipped below because there are no ids to report.
                        int result1 = result == null ? 1 : result.mResult;
                        // RETAIN results end the callback without telling the listener anything.
                        if (result1 == FeeResult.RETAIN) {
                            return;
                        }

                        if (listener != null && result != null) {
                            if (success) {

                                listener.onSuccess(result.mBookId, result.mChapterId);

                            } else {
                                listener.onFail(result.mBookId, result.mChapterId);
                            }
                        }
                    }

                };

                ClubFeeManager.getInstance().fee(bookId, chapterId, list, bookName, 0, autoOrder, 0, clubFee);
                break;
        }

    }


    @VersionCode(640)
    public static void play(int bookId, int chapterId, boolean referToInfos, float percent) {
        play(bookId, chapterId, referToInfos, percent, 27, false);
    }

    @VersionCode(660)
    public static void playFree(int bookId, int chapterId, boolean referToInfos, float percent) {
        play(bookId, chapterId, referToInfos, percent, 27, false);
    }

    @VersionCode(710)
    public static void play(int bookId, int chapterId, boolean referToInfos, float percent, int type, boolean readFree) {
        // A tap within the quick-click window returns silently, so repeated play requests are
        // collapsed.
        if (Util.inQuickClick()) {
            return;
        }
        // The task travels to VoiceService as a Serializable or Parcelable extra named "task".
        // referToInfos ends up in checkNet.
        ChapterBean task = new ChapterBean();
        task.mBookId = bookId;
        task.mChapterId = chapterId;
        task.checkNet = referToInfos;
        task.percent = percent;
        task.mType = type;
        task.playFree = readFree;
        IreaderApplication c = IreaderApplication.getInstance();
        Intent intent = new Intent(c, VoiceService.class);
        intent.putExtra("task", task);
        // showDialog false is put on every play intent sent from this class.
        intent.putExtra("showDialog", false);
        intent.setAction("com.torbedor.ireader.voice.play");
        c.startService(intent);
    }

    @VersionCode(710)
    public static void play(int bookId, String bookName, int time_chapterBean, String chapterName, int type) {

        if (Util.inQuickClick()) {
            return;
        }
        ChapterBean task = new ChapterBean();
        task.mBookId = bookId;
        task.mBookName = bookName;
        task.mChapterId = time_chapterBean;
        task.mChapterName = chapterName;
        task.mType = type;
        task.percent = -1;
        IreaderApplication c = IreaderApplication.getInstance();
        Intent intent = new Intent(c, VoiceService.class);
        intent.putExtra("task", task);
        intent.putExtra("showDialog", false);
        intent.setAction("com.torbedor.ireader.voice.play");
        c.startService(intent);
    }

    @VersionCode(720)
    public static Activity getCurrActivity() {
        return APP.getCurrActivity();
    }

    @VersionCode(650)
    public static void runOnUiThread(Runnable runnable) {
        IreaderApplication.getInstance().runOnUiThread(runnable);
    }

    public static void sendMessage(int what, String key) {
        APP.sendMessage(what, key);
    }

    @VersionCode(640)
    public static void showDialog(String title, String text, IDefaultFooterListener listener, Object tag) {
        APP.showDialog(title, text, listener, tag);
    }

    @VersionCode(730)
    public static void showDialog(String title, String text, int buttonStyle, IDefaultFooterListener listener, Object tag) {
        APP.showDialog(title, text, buttonStyle, listener, tag);
    }

    @VersionCode(640)
    public static void showProgressDialog(Activity activity, String text) {
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).showProgressDialog(text);
        } else {
            APP.showProgressDialog(text);
        }
    }

    public static void showProgressDialog(String text) {
        APP.showProgressDialog(text);
    }

    @VersionCode(640)
    public static void hideProgressDialog(Activity activity) {
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).hideProgressDialog();
        } else {
            APP.hideProgressDialog();
        }
    }

    public static void hideProgressDialog() {
        APP.hideProgressDialog();
    }

    @VersionCode(7100000)
    public interface IPluginShelfLongClickListener {
        public void onLongClickStart(int bookId);

        public void onLongClick(int bookId);
    }

    @VersionCode(7100000)
    public static void addShelfLongClickListener(IPluginShelfLongClickListener listener) {
        BookShelfFragment.addLongClickListener(listener);
    }

    @VersionCode(710)
    public static void setPlaylist(List chaptersArray, String allOrderInfo) {
        try {
            IreaderApplication c = IreaderApplication.getInstance();
            Intent intent = new Intent(c, VoiceService.class);
            intent.setAction("com.torbedor.ireader.voice.setplaylist");
            c.startService(intent);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

        VoicePlayer.getInstance().setPlaylist(chaptersArray, allOrderInfo);
    }

    @VersionCode(710)
    public static void setSpeed(float speed) {
        IreaderApplication c = IreaderApplication.getInstance();
        Intent intent = new Intent(c, VoiceService.class);
        intent.putExtra("speed", speed);
        intent.setAction("com.torbedor.ireader.voice.speed");
        c.startService(intent);
    }

    @VersionCode(720)
    public static void setPlayerPauseDelay(int delay) {
        VoicePlayer.getInstance().setPauseDelay(delay);
    }

    @VersionCode(710)
    public static float getSpeed() {
        return VoicePlayer.getInstance().getSpeed();
    }

    @VersionCode(640)
    public static int getPlayStateClub() {
        return VoicePlayer.getInstance().getPlayState();
    }

    @VersionCode(640)
    public static Bundle getCurPlayTaskerClub() {
        ChapterBean task = VoicePlayer.getInstance().getCurrentTask();
        if (task != null) {
            return task.bean2Bundle();
        }
        return null;
    }

    @VersionCode(640)
    public static Bundle getLastPlayTasker(int bookId) {
        // Same conversion for the last task recorded for that book.
        ChapterBean task = VoicePlayer.getInstance().getLastTask(bookId);
        if (task != null) {
            return task.bean2Bundle();
        }
        return null;
    }

    @VersionCode(640)
    public static int[] getCurrentPlayBookClub() {
        VoicePlayer vp = VoicePlayer.getInstance();
        if (vp.getPlayState() != PLAYING) {
            return new int[]{0, 0};
        }
        if (vp.mPlayer != null) {
            ChapterBean task = vp.mCurrentTask;
            return new int[]{task.mBookId, task.mChapterId, task.mType};
        }
        return new int[]{0, 0, 0};
    }

    @VersionCode(640)
    public static int getAudioCount(int bookId) {
        return BookProgramManager.getProgramCount(PluginRely.BOOKTYPE_VOICE2, bookId);
    }

    @VersionCode(640)
    public static boolean isExistInBookshelf(int bookId, int bookType) {
        return DBAdapter.getInstance().queryBookIDIsExist(bookType, bookId);
    }

    @VersionCode(710)
    public static int getProgramCounts(int bookId, int bookType) {
        return BookProgramManager.getProgramCount(bookId, bookType);
    }

    @VersionCode(640)
    public static int getPlayState(int bookId) {
        return VoicePlayer.getInstance().getPlayState(bookId);
    }

    @VersionCode(640)
    public static boolean add2Bookshelf(HashMap<String, String> map) {
        try {
            if (map != null) {
                int bookType = Integer.parseInt(map.get("type"));
                switch (bookType) {
                    case PluginRely.BOOKTYPE_VOICE:
                    case PluginRely.BOOKTYPE_VOICE2:
                        BookProgramManager.addToBookshelf(bookType, map);
                        break;
                }
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return false;
    }

    @VersionCode(640)
    public static String queryBookID(int bookId) {
        // Serialises the stored BookItem to JSON, or returns null when the id is not in the
        // database.
        BookItem item = DBAdapter.getInstance().queryBookID(bookId);
        return item != null ? item.toJson() : null;
    }

    @VersionCode(640)
    public static void updateBook2First(String jsonData) {
        BookItem book = null;
        try {
            book = JsonUtil.parseObject(jsonData, BookItem.class);
            BookItem queryBook = DBAdapter.getInstance().queryBookID(book.mBookID, book.mType);
            if (queryBook != null) {
                // Keeps the class value of the stored copy, because the incoming JSON's value
                // would otherwise replace it on update.
                book.mClass = queryBook.mClass;
            }
            DBAdapter.getInstance().updateBook(book);
            if (BookSHUtil.isTimeSort()) {
                DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    @VersionCode(640)
    public static void addClubFeeCallback(final ProxyVoiceActionCallback callback) {
        // 注册回调
        ClubFeeManager.getInstance().addFeeCallback(mClubFeeCallback);
        clubFeeCallbacks.add(callback);
    }

    public static Set getClubFeeCallbacks() {
        return clubFeeCallbacks;
    }

    @VersionCode(640)
    public static void removeClubFeeCallback(final ProxyVoiceActionCallback callback) {
        // Removes the plugin callback only. mClubFeeCallback stays with ClubFeeManager and fans
        // out to whatever remains.
        clubFeeCallbacks.remove(callback);
    }

    @VersionCode(640)
    public static void feeAsync(int bookId, int chapterId, int type, final ProxyVoiceActionCallback callback) {

    }

    @VersionCode(710)
    public static void feeAsync(int bookId, int chapterId, ArrayList<Integer> typeList, String defaultOredrMode, int autoBuyType, boolean isOrdered, int orderFlag, FeeCallback<FeeResult> callback) {
        // Passes every argument straight to ClubFeeManager.fee, with the caller's own callback
        // instead of the shared fan-out.
        ClubFeeManager.getInstance().fee(bookId, chapterId, typeList, defaultOredrMode, autoBuyType, isOrdered, orderFlag, callback);

    }

    @VersionCode(720)
    public static void resumeBookClub(int bookId, int chapterId, int bookType, boolean checkNet) {
        ClubFeeManager.getInstance().resume(bookId, chapterId, bookType, checkNet);
    }

    @VersionCode(640)
    public static void resumeBookClub(int bookId) {
        // Resumes with chapter -1, type 27 and a network check.
        resumeBookClub(bookId, -1, BOOKTYPE_VOICE2, true);
    }

    @VersionCode(710)
    public static int getPlayState(int bookId, int chapterId) {
        return VoicePlayer.getInstance().getPlayState(bookId, chapterId);
    }

    @VersionCode(650)
    public static boolean isExistInBookshelf(String bookName) {
        // True when any shelf row matches the name. The two-argument overload also matches the
        // author.
        return DBAdapter.getInstance().queryBook(bookName) != null;
    }

    @VersionCode(650)
    public static boolean isExistInBookshelf(String bookName, String author) {
        return DBAdapter.getInstance().queryBook(bookName, author) != null;
    }

    @VersionCode(680)
    public static boolean isExistInBookshelf(int bookId) {
        return DBAdapter.getInstance().queryBookIDIsExist(bookId);
    }

    @VersionCode(710)
    public static void loadBookInfo(int bookId, int type, int chapterId, OnLoadBookInfoListener l) {
        BookProgramManager.loadBookInfo(bookId, type, chapterId, l);
    }

    @VersionCode(710)
    public interface OnLoadBookInfoListener {
        public void onFinish(int bookId, int type, String bookInfos);

        public void onError(Exception e);
    }

    /**
     * The switch tests type against 26 and 27, so only those types load a list.
     */
    @VersionCode(710)
    public static void loadChapterList(int bookId, int type, final int chapterId, int start, OnChapterLoadListener chapterLoadCallback, int loadCount) {
        switch (type) {
            case BOOKTYPE_VOICE:
            case BOOKTYPE_VOICE2:
                BookProgramManager.loadChapterList(bookId, type, chapterId, start, chapterLoadCallback, loadCount);
                break;
        }
    }

    @VersionCode(710)
    public interface OnChapterLoadListener {
        public void onFinish(int bookId, int type, String bookName, List chapters);

        public void onError(Exception e);
    }

    @VersionCode(710)
    public static void seekBy(int bookId, int chapterId, int type, int seekBy) {
        ChapterBean task = new ChapterBean();
        task.mBookId = bookId;
        task.mChapterId = chapterId;
        task.mType = type;
        task.seekBy = seekBy;
        task.percent = -1;
        IreaderApplication c = IreaderApplication.getInstance();
        Intent intent = new Intent(c, VoiceService.class);
        intent.putExtra("task", task);
        intent.setAction("com.torbedor.ireader.voice.seekby");
        c.startService(intent);
    }

    @VersionCode(710)
    public static void launchVoiceDownloadPage(BaseFragment baseFragment, int bookId) {
        // Returns early on a null fragment. A book missing from the database gets an empty title.
        if (baseFragment == null) {
            return;
        }
        SelectionsFragment fragment = new SelectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", bookId);
        BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
        bundle.putString("title", bookItem != null ? bookItem.mName : "");
        bundle.putBoolean("hasCompleted", false);
        // The selections fragment is pushed on the caller's cover stack, with hasCompleted always
        // false.
        baseFragment.getCoverFragmentManager().startFragment(fragment, bundle);
    }

    public static boolean isDebug() {
        return false;
    }

    @VersionCode(730)
    public static String fromHtmlOnlyHandleEmot(String content) {
        // Parses with the fixed flag value 3 and flattens the result to a plain String, so any
        // spans are dropped.
        return ZyEditorHelper.fromHtml(content, 3).toString();
    }

    @VersionCode(730)
    public static Spanned fromHtml(String string, int flags) {
        return ZyEditorHelper.fromHtml(string, flags);
    }

    public static Spanned fromHtml(String string, int flags, int size) {
        return ZyEditorHelper.fromHtml(string, flags, size);
    }

    @VersionCode(730)
    public static void initEmotDrawableCallback(CharSequence spanned, View view) {
        ZyEditorHelper.initEmotDrawableCallback(spanned, view);
    }

    @VersionCode(730)
    public static String getClipTextFromSpanned(CharSequence content) {
        return ZyEditorHelper.getClipTextFromSpanned(content);
    }

    public static int getDimen(int dimen) {
        return APP.getResources().getDimensionPixelSize(dimen);
    }

    @VersionCode(730)
    public static void setSPBoolean(String key, boolean bln) {
        // These four accessors use the temporary preference store. getSPHelpServerString reads the
        // separate server store instead.
        SPHelperTemp.getInstance().setBoolean(key, bln);
    }

    @VersionCode(730)
    public static boolean getSPBoolean(String key, boolean defaultValue) {
        return SPHelperTemp.getInstance().getBoolean(key, defaultValue);
    }

    @VersionCode(730)
    public static void setSPString(String key, String str) {
        SPHelperTemp.getInstance().setString(key, str);
    }

    @VersionCode(730)
    public static String getSPString(String key, String defaultValue) {
        return SPHelperTemp.getInstance().getString(key, defaultValue);
    }

    public static String getSPHelpServerString(String key, String defaultValue) {
        return SPHelperServer.getInstance().getString(key, defaultValue);
    }

    /**
     * [黄V显示权利判断]
     *
     * @return
     */
    @VersionCode(7140000)
    public static boolean getVipSwitch() {
        return true;
    }

    /**
     * 滚动停止与滚动中分别发送不同的消息
     *
     * @param view
     * @param scrollState
     */
    @VersionCode(730)
    public static void onScrollStateChanged(View view, int scrollState) {
        // Scroll state 0 is the platform's idle state for list scrolling. It sends one message id,
        // and every other state sends the other.
        if (scrollState == 0) {
            APP.sendEmptyMessage(920011);
        } else {
            APP.sendEmptyMessage(920012);
        }
    }

    @VersionCode(730)
    public static void showEvent(EventMapData params) {
        Util.showEvent(params);
    }

    @VersionCode(670)
    public static int getAutoOrderSign(int bookId) {
        // Maps the auto-buy flag to 1 or 0.
        return AutoBuyDataManager.isAutoOrder(bookId) ? 1 : 0;
    }

    public static String getBookItemFile(int bookId) {
        // Returns an empty string instead of null when the book id is not on the shelf.
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            return "";
        }
        return book.mFile;
    }

    @VersionCode(730)
    public static void clickEvent(EventMapData params) {
        Util.clickEvent(params);
    }

    @VersionCode(742)
    public static long getServerTimeOrPhoneTime() {
        return Util.getServerTimeOrPhoneTime();
    }

    @VersionCode(730)
    public static String getUserType() {
        return Account.getInstance().getUserType();
    }

    public static String getUserName() {
        return Account.getInstance().getUserName();
    }

    public static String getUserSSID() {
        return Account.getInstance().getUserSSID();
    }

    public static Boolean isLoginSuccess() {
        // Logged in means the account holds both a token and a user name.
        return Account.getInstance().hasToken() && Account.getInstance().hasUserName();
    }

    @VersionCode(730)
    public static void overridePendingTransition() {

        // Applies a bottom-in, panel-out transition to whatever activity is current.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    @VersionCode(730)
    public static String getPackageName() {
        return APP.getPackageName();
    }

    public static void enableGesture(boolean enable) {
        // Sets both swipe directions to the same value.
        APP.setEnableScrollToLeft(enable);
        APP.setEnableScrollToRight(enable);
    }

    @VersionCode(650)
    public static void setEnableScrollToLeft(boolean bln) {
        APP.setEnableScrollToLeft(bln);
    }

    @VersionCode(650)
    public static void setEnableScrollToRight(boolean bln) {
        APP.setEnableScrollToRight(bln);
    }

    @VersionCode(742)
    public static boolean getEnableScrollToLeft() {
        return APP.getEnableScrollToLeft();
    }

    @VersionCode(742)
    public static boolean getEnableScrollToRigh() {
        return APP.getEnableScrollToRigh();
    }

    /**
     * [建议该方法只在UI线程中调用]
     *
     * @param context
     * @param activityAction
     */
    @VersionCode(730)
    public static void startActivity(Context context, String activityAction) {

        // activityAction is a class name, not an intent action, and must belong to the given
        // context's package. Any Throwable, including a missing class, is logged and swallowed.
        try {
            Intent intent = new Intent();
            intent.setClassName(context, activityAction);
            context.startActivity(intent);
        } catch (Throwable t) {
            LOG.e(t);
        }
    }

    @VersionCode(7120000)
    public static void jumpToBookStore(Activity activity, boolean isJudge, int pageType) {
        if (APP.getCurrFragment() != null && APP.getCurrFragment().getCoverFragmentManager() != null) {
            APP.getCurrFragment().getCoverFragmentManager().clearTop();
            APP.getCurrHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 500L);
        }
    }

    @VersionCode(7120000)
    public static void jumpToBookStore(Activity activity, final String url) {
        // The cover stack is cleared first and the URL is opened 500 ms later on the current
        // handler. The delayed step uses the activity current at run time, not the activity
        // argument.
        if (APP.getCurrFragment() != null && APP.getCurrFragment().getCoverFragmentManager() != null) {
            APP.getCurrFragment().getCoverFragmentManager().clearTop();
            APP.getCurrHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    startActivityOrFragment(APP.getCurrActivity(), url, null);
                }
            }, 500L);
        }
    }

    @VersionCode(770)
    public static void jumpToMainPage(Activity activity, int index) {
        if (APP.getCurrFragment() != null && APP.getCurrFragment().getCoverFragmentManager() != null) {
            APP.getCurrFragment().getCoverFragmentManager().clearTop();
            APP.getCurrHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 500L);
        }
    }

    public static boolean inQuickClick() {
        return Util.inQuickClick();
    }

    public static boolean inQuickClick(long interval) {
        return Util.inQuickClick(interval);
    }

    @VersionCode(680)
    public static void addToBookShelf(int bookId) {
        // The platform id is reset to 0 before the request. The book id is appended to the shelf
        // download URL, which then gets the standard parameters.
        EntranceState.platformId = 0;
        TimeStampLoader load = new TimeStampLoader();
        String url = URL.URL_BOOKSHELF_DOWNLOAD_BOOK + String.valueOf(bookId);
        load.setOnNetListener(new OnNetListener() {

            @Override
            public void onFinish(Object result, Object... objects) {
                // A finished request with a null result counts as failure.
                APP.sendEmptyMessage(result == null ? MSG_ADD_BOOKSHELF_FAIL : MSG_ADD_BOOKSHELF_SUCCESS);
            }

            @Override
            public void onError(NetTask task, int error) {
                APP.sendEmptyMessage(MSG_ADD_BOOKSHELF_FAIL);
            }
        });
        load.getUrlString(URL.appendURLParam(url));
    }

    @VersionCode(7140000)
    public static void addToBookShelf(int bookId, boolean isPay) {
        // Issues the same request and sends the same result messages as addToBookShelf(int).
        EntranceState.platformId = 0;
        TimeStampLoader load = new TimeStampLoader();
        String url = URL.URL_BOOKSHELF_DOWNLOAD_BOOK + String.valueOf(bookId);
        load.setOnNetListener(new OnNetListener() {

            @Override
            public void onFinish(Object result, Object... objects) {
                APP.sendEmptyMessage(result == null ? MSG_ADD_BOOKSHELF_FAIL : MSG_ADD_BOOKSHELF_SUCCESS);
            }

            @Override
            public void onError(NetTask task, int error) {
                APP.sendEmptyMessage(MSG_ADD_BOOKSHELF_FAIL);
            }
        });
        load.getUrlString(URL.appendURLParam(url));
    }

    @VersionCode(680)
    public static void loadBookStoreWindow(BaseFragment fragment, final String url) {
    }

    @VersionCode(750)
    public static String getPlatformOppoAPPCode() {
        return "20";
    }

    @VersionCode(750)
    public static boolean isShowingBookshelfWindow() {
        return GlobalDialogManager.getInstance().isShowingWindow();
    }

    @VersionCode(750)
    public static String getWorkDir() {
        return PATH.getWorkDir();
    }

    @VersionCode(750)
    public static boolean isInBookShelf() {
        return ShelfState.isInBookShelf();
    }

    @VersionCode(710)
    public static boolean isInMultiWindowMode() {
        return APP.isInMultiWindowMode;
    }

    @VersionCode(750)
    public static boolean isShowingPhoneTimeDialog() {
        return GlobalDialogMonitor.showingPhoneTimeDialog;
    }

    @VersionCode(750)
    public static String platformKey(String key) {
        return PlatformKeyProvider.getKey(APP.getAppContext(), key);
    }

    @VersionCode(750)
    public static boolean hasBookshelfWindowShow() {
        return GlobalDialogManager.getInstance().hasWindowShown();
    }

    @VersionCode(670)
    public static boolean hasVoteAction() {
        return VoteActionFlag.hasVote;
    }

    @VersionCode(670)
    public static void resetVoteAction() {
        VoteActionFlag.hasVote = false;
    }

    @VersionCode(750)
    public static BaseFragment getFragment(String fragmentId, Bundle bundle) {
        return DynamicPluginHelper.getFragment(fragmentId, bundle);
    }

    @VersionCode(720)
    public static BaseFragment getPluginFragment(String fragmentId, Bundle bundle) {
        return DynamicPluginHelper.getPluginFragment(fragmentId, bundle);
    }

    @VersionCode(750)
    public static String getOppoToken() {
        try {
            // The account SDK is looked up by class name and its static getToken(Context, String)
            // is invoked with code "20", the value getPlatformOppoAPPCode returns. Any failure,
            // including the class being absent, yields an empty string.
            Class<?> klass = Class.forName("com.oppo.usercenter.sdk.AccountAgent");
            Method getToken = klass.getDeclaredMethod("getToken", Context.class, String.class);
            return (String) getToken.invoke(null, getAppContext(), "20");
        } catch (Throwable t) {
            return "";
        }
    }

    @VersionCode(760)
    public static void overridePendingTransition(int enterAnim, int exitAnim) {
        Util.overridePendingTransition(APP.getCurrActivity(), enterAnim, exitAnim);
    }

    public static boolean installPackage(String apkPath) {
        ApkInstallUtils.install(APP.getAppContext(), apkPath);
        return true;
    }

    public static boolean isPackageInstalled(String packageName) {
        return ApkInstallUtils.isInstalled(APP.getAppContext(), packageName);
    }

    @VersionCode(650)
    public static void uploadIcon(ActivityBase activity) {
        // The icon file name is derived from the icon directory, and that path is passed to the
        // upload manager.
        String str = UploadIconManager.getIconDir().toString();// 图片保存的文件夹
        str = UploadIconManager.getIconName(str);// 图片文件名
        UploadIconManager.upload(activity, str, true);
    }

    @VersionCode(730)
    public static void startSetting(Activity activity) {
        // The slide-left transition is applied after the settings screen is launched.
        SettingLauncher.start(activity);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static BaseFragment getTopFragment(BaseFragment fragment) {
        // Null in gives null out; otherwise the top of that fragment's cover stack.
        if (fragment == null) {
            return null;
        }
        return fragment.getCoverFragmentManager().getTopFragment();
    }

    public static int indexOfFragment(BaseFragment fragment) {
        // -1 for a null fragment, otherwise the fragment's position in its own cover stack.
        if (fragment == null) {
            return -1;
        }
        return fragment.getCoverFragmentManager().indexOfFragment(fragment);
    }

    public static void startActivityOrFragment(Activity activity, String fragmentId, Bundle bundle) {
        DynamicPluginHelper.startActivityOrFragment(activity, fragmentId, bundle);
    }

    @VersionCode(650)
    public static boolean startActivityOrFragmentForResult(Activity activity, String fragmentId, Bundle bundle, int requestCode, boolean isActivity) {
        return DynamicPluginHelper.startActivityOrFragmentForResult(activity, fragmentId, bundle, requestCode, isActivity);
    }

    @VersionCode(7140000)
    public static void startBookListDetail(Activity activity, String bookListId) {
        // The list id is appended directly to the H5 detail URL, which then opens as an activity
        // or fragment.
        startActivityOrFragment(activity, URL.URL_BOOKLIST_DETAIL_H5 + bookListId, null);
    }

    public static void startWebFragment(BaseFragment fragment, String url) {
        // Opens through the fragment's host activity. The fragment itself is not replaced, unlike
        // replaceWebFragment.
        if (fragment == null) {
            return;
        }
        startActivityOrFragment(fragment.getActivity(), url, null);
    }

    public static void replaceWebFragment(BaseFragment fragment, String url) {
        if (fragment == null) {
            return;
        }
        // Swaps the calling fragment for a new web fragment on the same cover stack.
        fragment.getCoverFragmentManager().replaceFragment(fragment, WebFragment.newInstanceWithUrl(url));
    }

    /**
     * 返回事件分发是否开关
     *
     * @return
     */
    @VersionCode(7150000)
    public static boolean getActionDispatchSwitch() {
        return false;
    }

    /**
     * 反馈开关
     */
    @VersionCode(7150000)
    public static boolean getFeedBackSwitch() {
        // These switches read stored booleans and treat a missing key as true, so each feature is
        // on until a stored false turns it off.
        return SPHelper.getInstance().getBoolean("feedback_switch", true);
    }

    /**
     * 返回绑定手机开关
     *
     * @return
     */
    @VersionCode(7150000)
    public static boolean getBindPhoneSwitch() {
        return SPHelper.getInstance().getBoolean("bind_phone_switch", true);
    }

    /**
     * 登录开关
     *
     * @return
     */
    @VersionCode(7150000)
    public static boolean getLoginSwitch() {
        return SPHelper.getInstance().getBoolean("login_switch", true);
    }

    /**
     * 充值开关
     *
     * @return
     */
    @VersionCode(7150000)
    public static boolean getRechargeSwitch() {
        return SPHelper.getInstance().getBoolean("recharge_switch", true);
    }

    /**
     * 付费开关
     *
     * @return
     */
    @VersionCode(7150000)
    public static boolean getPaySwitch() {
        return SPHelper.getInstance().getBoolean("pay_switch", true);
    }

    /**
     * 选择分类开关
     *
     * @return
     */
    @VersionCode(7150000)
    public static boolean getSelectCategorySwitch() {
        return SPHelper.getInstance().getBoolean("select_category_switch", true);
    }

    @VersionCode(7150000)
    public static int getAppFeeMode() {
        // A missing key yields APP_DEF_TYPE, read when called since that field is not final.
        return SPHelper.getInstance().getInt("app_fee_type_switch", APP_DEF_TYPE);
    }

    @VersionCode(7140000)
    public static boolean enableUGC() {
        // Delegates to getUGCSwitch, which returns false.
        return PluginRely.getUGCSwitch();
    }

    @VersionCode(7140000)
    public static boolean enableVoice() {
        return false;
    }

    public static long getLocalAllReadingTime() {

        return Util.getLocalAllReadingTime();
    }

    public static long getTodayReadingTime() {
        return Util.getTodayReadingTime();
    }

    public static Boolean isBooklistAdded(String bookListId) {
        return PluginUtil.isBooklistAdded(bookListId);
    }

    public static String[] getUserPrefs() {
        return UserPrefs.prefs;
    }

    public static void setBookDownloadStatusChangedListener(DownloadListener2 listener) {
        DownloadReceiver.getInstance().setListener(listener);
    }

    public static String getP3() {
        return Device.getP3();
    }

    public static String getHostVersion() {
        // Returns the same value as getP3.
        return Device.getP3();
    }

    @VersionCode(620)
    public static String getPluginId() {
        // Returns the channel id, exactly as getChannelId does.
        return Device.channelId;
    }

    @VersionCode(620)
    public static String getChannelId() {
        return Device.channelId;
    }

    public static int getNetType() {
        return Device.getNetType();
    }

    public static int getNetTypeImmediately() {
        // Asks DeviceInfor with the app context, instead of Device.getNetType as used by
        // getNetType.
        return DeviceInfor.getNetTypeImmediately(APP.getAppContext());
    }

    public static int getDisplayWidth() {
        return DeviceInfor.DisplayWidth();
    }

    public static int getDisplayHeight() {
        return DeviceInfor.DisplayHeight();
    }

    public static String appendURLParam(String url) {
        return URL.appendURLParam(url);
    }

    @VersionCode(660)
    public static String getShareClubUrl(String id) {
        // The club id is appended to the share URL before the standard parameters are added.
        return URL.appendURLParam(URL.URL_SHARE_CLUB_DETAIL + id);
    }

    @VersionCode(720)
    public static void addSignParam(Map<String, String> map) {
        AccountManager.addSignParam(map);
    }

    @VersionCode(650)
    public static void addUserSignParam(Map<String, String> map) {
        AccountManager.addUserSignParam(map);
    }

    public static void tryFixAccount() {
        AccountManager.tryFixAccount();
    }

    public static void event(String type) {

        BEvent.event(type);
    }

    public static void event(String type, String param) {

        BEvent.event(type, param);
    }

    @VersionCode(710)
    public static void eventUc(ArrayMap<String, String> map) {

        BEvent.eventUc(map);
    }

    /**
     * 按照key键加载网络图片
     *
     * @param volleyLoaderListener 图片下载回调
     * @param key                  图片下载key
     * @param objArr               返回参数
     */
    public static void volleyGet(final IPluginVolleyLoaderListener volleyLoaderListener, String url, final String key, final Object... objArr) {
        // Delegates with 0 for both size limits.
        volleyGetWh(volleyLoaderListener, url, key, 0, 0, objArr);
    }

    public static void volleyGetWh(final IPluginVolleyLoaderListener volleyLoaderListener, String url, final String key, int max_w, int max_h, final Object... objArr) {
        // Returns without requesting when there is no listener.
        if (volleyLoaderListener == null) {
            return;
        }
        VolleyLoader.getInstance().get(url, key, new ImageListener() {

            @Override
            public void onErrorResponse(ErrorVolley error) {
                volleyLoaderListener.onFail(objArr);
            }

            @Override
            public void onResponse(ImageContainer response, boolean imdiate) {
                Object bitmap = response.mBitmap;
                // onSuccess is called only when the response carries a real Bitmap and the key is
                // non-null. Other responses call neither onSuccess nor onFail.
                if (bitmap instanceof Bitmap && key != null) {
                    volleyLoaderListener.onSuccess((Bitmap) bitmap, objArr);
                }
            }
        }, max_w, max_h);
    }

    @VersionCode(620)
    public static void volleyGetWh(ImageListener imageListener, String url, final String key) {
        // These overloads fill in 0 for both size limits and then ARGB_8888.
        volleyGetWh(imageListener, url, key, 0, 0);
    }

    public static void volleyGetWh(ImageListener imageListener, String url, final String key, int max_w, int max_h) {
        volleyGetWh(imageListener, url, key, max_w, max_h, Bitmap.Config.ARGB_8888);
    }

    /**
     * 下载图片
     *
     * @param imageListener
     * @param url           url
     * @param key           图片标识
     * @param max_w         最大宽
     * @param max_h         最大高
     * @param config        位图显示模式
     */
    @VersionCode(660)
    public static void volleyGetWh(ImageListener imageListener, String url, final String key, int max_w, int max_h, Bitmap.Config
            config) {
        // A null listener makes no request.
        if (imageListener == null) {
            return;
        }
        VolleyLoader.getInstance().get(url, key, imageListener, max_w, max_h, config);
    }

    public static Bitmap getCachedBitmap(String key) {
        return VolleyLoader.getInstance().getCachedBitmap(key);
    }

    public static Bitmap getCachedBitmap(String key, int width, int height) {
        return VolleyLoader.getInstance().getCachedBitmap(key, width, height);
    }

    public static Bitmap volleyGet(Context context, int type) {
        return VolleyLoader.getInstance().get(context, type);
    }

    public static Bitmap getBlurBitmap(Bitmap bitmap, int radius, int scale) {
        return ImageBlur.blur(bitmap, radius, scale);
    }

    public static String getCacheDir() {
        return PATH.getCacheDir();
    }

    public static String getCoverDir() {
        return PATH.getCoverDir();
    }

    /**
     * 获取加密后的key
     *
     * @param key
     * @return
     */
    public static String getMD5(String key) {
        return MD5.getMD5(key);
    }

    /**
     * 获取加密后的key
     *
     * @param ori
     * @return
     */
    public static String getMD5(byte[] ori) {
        return MD5.getMD5(ori);
    }

    public static String getDownloadFullIconPathHashCode(String path) {
        return FileDownloadConfig.getDownloadFullIconPathHashCode(path);
    }

    @VersionCode(710)
    public static boolean checkAccountBindPhone() {
        return Account.getInstance().isBindPhone();
    }

    public static Object[] getDownloadInfo(Serializable obj) {
        // For a DownloadProgressInfo, returns file path, a failed flag and progress. Status -1, 4
        // or 0 sets the flag, so status 1 gives false. Any other object gives null.
        String path = null;
        if (obj instanceof DownloadProgressInfo) {
            DownloadProgressInfo info = (DownloadProgressInfo) obj;
            path = info.filePath;
            boolean isFailed = info.status == -1 || info.status == 4 || info.status == 0;
            return new Object[]{path, isFailed, info.progress};
        }
        return null;

    }

    public static String getBookId(String bookId, String url) {
        // The URL is consulted only when no id was given and the URL starts with "http". Query
        // keys are tried in the order bid, bookId, bookid; a URL whose query is only bookid=12
        // yields "12".
        if (TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                bookId = uri.getQueryParameter("bid");
            }
            if (TextUtils.isEmpty(bookId)) {
                bookId = uri.getQueryParameter("bookId");
            }
            if (TextUtils.isEmpty(bookId)) {
                bookId = uri.getQueryParameter("bookid");
            }
        }
        return bookId;
    }

    @VersionCode(79000)
    public static void downloadImage(String url, final String folder, final int width, final int height,
                                     final Bitmap.Config config) {
        ZyImageLoader.getInstance().downloadImage(url, folder, width, height, config);
    }

    @VersionCode(79000)
    public static void downloadImage(String url, final String folder, ZyImageLoaderListener imageLoaderListener, final int width, final int height,
                                     final Bitmap.Config config) {
        ZyImageLoader.getInstance().downloadImage(url, folder, imageLoaderListener, width, height, config);
    }

    public static void onBackPress(BaseFragment fragment) {
        // Finishing is left to the fragment; a null fragment does nothing.
        if (fragment != null) {
            fragment.finish();
        }
    }

    public static void startFragment(BaseFragment fragment, BaseFragment newFragment) {
        // Both fragments must be non-null, otherwise the call is ignored.
        if (fragment != null && newFragment != null) {
            fragment.getCoverFragmentManager().startFragment(newFragment);
        }
    }

    public static void startFragmentForResult(BaseFragment fragment, BaseFragment newFragment, int requestCode) {
        if (fragment != null && newFragment != null) {
            fragment.getCoverFragmentManager().startFragmentForResult(newFragment, requestCode);
        }
    }

    public static void setGuestureEnable(BaseFragment fragment, boolean enable) {
        // Requires the fragment's host activity to be an ActivityBase; otherwise the cast throws.
        // Both the activity and the cover stack get the same flag.
        if (fragment == null) {
            return;
        }
        ((ActivityBase) fragment.getActivity()).setGuestureEnable(enable);
        fragment.getCoverFragmentManager().setGuestEnable(enable);
    }

    public static void setTitleIconToBookShelf(ImageView view, Context context, final BaseFragment fragment) {
        // The icon is hidden when the stack has no fragments, or has one fragment inside
        // ActivityBookShelf. One fragment in another activity, or two or more anywhere, shows it,
        // and tapping clears the stack to its root.
        int fragmentCount = fragment.getCoverFragmentManager().getFragmentCount();
        if (fragmentCount <= 1 && (fragmentCount != 1 || fragment.getActivity() instanceof ActivityBookShelf)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.online_home_selector);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fragment.getCoverFragmentManager().clearTop();
                }
            });
        }
    }

    public static void setBookDetailWindowAnim(Window window) {
        PluginUtil.setBookDetailWindowAnim(window);
    }

    @VersionCode(740)
    public static void setBottomInWindowAnim(Window window) {
        PluginUtil.setBottomInWindowAnim(window);
    }

    public static void openHardwareAccelerated(View view) {
        Util.OpenHardwareAccelerated(view);
    }

    public static void invokeJavascriptActionDoCommend(String command) {
        new JavascriptAction().do_command(command);
    }

    public static void doAfterLogin(Activity activity, Runnable runnable) {
        LoginHelper.doAfterLogin(activity, runnable);
    }

    public static void login(Activity activity) {
        LoginHelper.login(activity);
    }

    public static void login(Activity activity, Runnable runnable) {
        LoginHelper.login(activity, runnable);
    }

    public static void login(Fragment fragment, int requestCode) {
        // No current activity means no login screen. The result goes to the fragment when one is
        // given, otherwise to the current activity.
        if (APP.getCurrActivity() == null) {
            return;
        }
        Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
        intent.putExtra("LauncherBy", LauncherSource.SEARCH);
        if (fragment == null) {
            APP.getCurrActivity().startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    public static final <T> List<T> jsonToArray(String json, Class<T> clazz) throws JSONCodeException, JSONException {
        // jsonToArray and jsonToObject go through JsonUtil. The deprecated parseArray and
        // parseObject call fastjson directly.
        return JsonUtil.parseArray(json, clazz);
    }

    public static final <T> T jsonToObject(String json, Class<T> clazz) throws JSONCodeException, JSONException {
        return JsonUtil.parseObject(json, clazz);
    }

    @Deprecated
    public static final <T> List<T> parseArray(String json, Class<T> clazz) throws JSONCodeException, JSONException {
        return JSON.parseArray(json, clazz);
    }

    @Deprecated
    public static final <T> T parseObject(String json, Class<T> clazz) throws JSONCodeException, JSONException {
        return JSON.parseObject(json, clazz);
    }

    public static void jumpIdea(ArrayMap<String, String> map) {
        // Map entries that are absent keep the NoteBook defaults, but a present non-numeric value
        // makes the parse calls throw NumberFormatException to the caller. mUnique is copied even
        // when null.
        NoteBook noteBook = new NoteBook();
        noteBook.mUnique = map.get("mUnique");
        if (map.get("mBookName") != null) {
            noteBook.mBookName = map.get("mBookName");
        }
        if (map.get("mNotenums") != null) {
            noteBook.mNotenums = Integer.parseInt(map.get("mNotenums"));
        }
        if (map.get("mMarknums") != null) {
            noteBook.mMarknums = Integer.parseInt(map.get("mMarknums"));
        }
        if (map.get("mScaleNotenums") != null) {
            noteBook.mScaleNotenums = Integer.parseInt(map.get("mScaleNotenums"));
        }
        if (map.get("mTotalNoteNum") != null) {
            noteBook.mTotalNoteNum = Integer.parseInt(map.get("mTotalNoteNum"));
        }
        if (map.get("mLastUpdateTime") != null) {
            noteBook.mLastUpdateTime = Long.parseLong(map.get("mLastUpdateTime"));
        }
        if (map.get("mBookType") != null) {
            noteBook.mBookType = Integer.parseInt(map.get("mBookType"));
        }
        if (map.get("mReadpostion") != null) {
            noteBook.mReadpostion = map.get("mReadpostion");
        }
        if (map.get("mReadpercent") != null) {
            noteBook.mReadpercent = Float.parseFloat(map.get("mReadpercent"));
        }
        if (map.get("mEdit") != null) {
            noteBook.mEdit = Boolean.parseBoolean(map.get("mEdit"));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoteBook", noteBook);
        // Opens the note list as a fragment, not an activity, with request code 5, then applies
        // the slide-left transition.
        startActivityOrFragmentForResult(APP.getCurrActivity(),
                DynamicPluginHelper.getFragmentUrl("BookNoteListFragment"), bundle, 5, false);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public interface IPluginHttpListener {
        /**
         * The eventId is HTTP_EVENT_ON_FINISH_STRING or HTTP_EVENT_ON_ERROR. The varargs carry the
         * caller's objects or, for the int-type getUrlString, the final request URL.
         */
        public <T> void onHttpEvent(int eventId, Object param, Object... in);
    }

    public interface IPluginHttpCacheListener {
        /**
         * Called by the loader with the request path to decide whether a cached copy may be
         * served.
         */
        public <T> boolean isCacheAvailable(String param, Object... in);
    }

    public interface IPluginAddBook2BookListListener {
        public void onSuccess(int bookListId);

        public void onError();
    }

    public static void showAdd2BookListDialog(String bookId, String[] collectionIDs, final IPluginAddBook2BookListListener listener) {
    }

    public static Drawable getCoverDrawable(Context context, int type, String key, String coverPath, String imageUrl) {
        // Without a cover path, the file name is the MD5 of the image URL plus ".jpg" under the
        // cover directory.
        if (TextUtils.isEmpty(coverPath)) {
            coverPath = PATH.getCoverDir() + MD5.getMD5(imageUrl) + ".jpg";
        }
        final String path = coverPath;
        // The default bitmap must not be null, because its width and height become the decode size
        // for both the cache lookup and the download.
        Bitmap defaultbmp = VolleyLoader.getInstance().get(context, type, "pluginweb_search");
        int w = defaultbmp.getWidth();
        int h = defaultbmp.getHeight();
        Bitmap cacheBitmap = VolleyLoader.getInstance().getCachedBitmap(path, w, h);
        final DrawableCover drawableCover = new DrawableCover(context, null, defaultbmp, cacheBitmap, -1);
        // A download starts only when the cached bitmap is reported recycled. Otherwise the
        // drawable already holds the cached cover. Download errors leave the default bitmap
        // showing.
        if (BitmapUtil.isRecycle(cacheBitmap)) {
            VolleyLoader.getInstance().get(imageUrl, path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isFromCache) {
                    Object result = response.mBitmap;
                    if (result instanceof Bitmap && path != null) {
                        Bitmap bitmap = (Bitmap) result;
                        if (!BitmapUtil.isRecycle(bitmap)) {
                            drawableCover.setCover(bitmap);
                        }
                    }
                }
            }, w, h);
        }
        return drawableCover;
    }

    public static Drawable getCoverDrawable(Context context, int type, String key, String coverPath, String imageUrl, Drawable drawable, final View view) {
        // This overload can reuse the drawable passed in, which suits list rows that are rebound
        // to different books.
        if (TextUtils.isEmpty(coverPath)) {
            coverPath = PATH.getCoverDir() + MD5.getMD5(imageUrl) + ".jpg";
        }
        Bitmap defaultbmp = VolleyLoader.getInstance().get(context, type, "pluginweb_search");
        Bitmap cacheBitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        final DrawableCover drawableCover;
        // A reused DrawableCover keeps its identity and only has its default bitmap reset. Any
        // other drawable is replaced by a new DrawableCover.
        if (drawable != null && drawable instanceof DrawableCover) {
            drawableCover = (DrawableCover) drawable;
            drawableCover.resetDefaultBitmap(defaultbmp);
        } else {
            drawableCover = new DrawableCover(context, null, defaultbmp, null, -1);
        }
        drawableCover.mCoverPath = coverPath;
        if (BitmapUtil.isRecycle(cacheBitmap)) {
            drawableCover.resetAnim(view);
            // Captures the path this request is for. If the drawable is rebound to another book
            // before the image arrives, the path comparison below drops the late result; a row
            // bound to A and then to B ignores A's download.
            final String requestPath = drawableCover.mCoverPath;
            VolleyLoader.getInstance().get(imageUrl, drawableCover.mCoverPath, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isFromCache) {
                    Object result = response.mBitmap;
                    if (result instanceof Bitmap && requestPath.equals(drawableCover.mCoverPath)) {
                        Bitmap bitmap = (Bitmap) result;
                        if (!BitmapUtil.isRecycle(bitmap)) {
                            drawableCover.setCover(bitmap);
                            if (view != null) {
                                // postInvalidate lets the view redraw from whichever thread
                                // delivered the response.
                                view.postInvalidate();
                            }
                        }
                    }
                }
            });
        } else {
            // A usable cached bitmap is applied at once, without animation or a request.
            drawableCover.setCover(cacheBitmap);
        }
        return drawableCover;
    }

    public static HttpChannelContainer getUrlByteArray(final boolean useCache, String url, final IPluginHttpListener listener, final IPluginHttpCacheListener cacheListener, final
    Object... objArr) {
        // With no listener, no request is made and null is returned, so callers must handle a null
        // container.
        if (listener == null) {
            return null;
        }
        TimeStampLoader channel = new TimeStampLoader();
        channel.prepare();
        channel.setOnNetListener(new OnNetListener() {

            @Override
            public void onFinish(Object result, Object... objects) {
                // On success the loader result and the caller's varargs are passed on. On error
                // the payload is null.
                listener.onHttpEvent(HTTP_EVENT_ON_FINISH_STRING, result, objArr);

            }

            @Override
            public void onError(NetTask task, int error) {
                listener.onHttpEvent(HTTP_EVENT_ON_ERROR, null, objArr);
            }

        });
        channel.setOnRequestListener(new OnNetRequestListener() {

            @Override
            public boolean isCacheAvailable(String path) {
                // The cache is offered only when both useCache is true and a cache listener
                // exists.
                if (cacheListener != null && useCache) {
                    return cacheListener.isCacheAvailable(path, objArr);
                }
                return false;
            }

        });
        // The load type is chosen only from useCache. The cache flag is always GET_URL_USE_CACHE.
        int getUrlType = useCache ? 11 : 10;
        channel.getUrlByteArray(URL.appendURLParamNoSign(url), getUrlType, GET_URL_USE_CACHE);

        // The container is the only way to cancel this request.
        return new HttpChannelContainer(channel);
    }

    public static HttpChannelContainer getUrlString(final boolean useCache, String url, final IPluginHttpListener listener, final IPluginHttpCacheListener cacheListener, final
    Object... objArr) {
        // Same flow as getUrlByteArray, but the result is loaded as a string.
        if (listener == null) {
            return null;
        }
        TimeStampLoader channel = new TimeStampLoader();
        channel.prepare();
        channel.setOnNetListener(new OnNetListener() {

            @Override
            public void onFinish(Object result, Object... objects) {
                listener.onHttpEvent(HTTP_EVENT_ON_FINISH_STRING, result, objArr);

            }

            @Override
            public void onError(NetTask task, int error) {
                listener.onHttpEvent(HTTP_EVENT_ON_ERROR, null, objArr);
            }

        });
        channel.setOnRequestListener(new OnNetRequestListener() {

            @Override
            public boolean isCacheAvailable(String path) {
                if (cacheListener != null && useCache) {
                    return cacheListener.isCacheAvailable(path, objArr);
                }
                return false;
            }

        });
        int getUrlType = useCache ? 11 : 10;
        channel.getUrlString(URL.appendURLParamNoSign(url), getUrlType, GET_URL_USE_CACHE);

        return new HttpChannelContainer(channel);
    }

    @VersionCode(620)
    public static HttpChannelContainer getUrlString(int getUrlType, String url, final IPluginHttpListener listener, final IPluginHttpCacheListener cacheListener, final
    Object... objArr) {
        // The caller sets the load type directly. The cache listener is consulted whenever it is
        // non-null, since there is no useCache switch.
        if (listener == null) {
            return null;
        }
        final String requestUrl = URL.appendURLParamNoSign(url);
        LOG.I("REQUEST_URL", requestUrl);
        TimeStampLoader channel = new TimeStampLoader();
        channel.prepare();
        channel.setOnNetListener(new OnNetListener() {

            @Override
            public void onFinish(Object result, Object... objects) {
                // Here the listener receives the final request URL in place of the caller's
                // varargs, which are passed only to the cache check.
                listener.onHttpEvent(HTTP_EVENT_ON_FINISH_STRING, result, requestUrl);
            }

            @Override
            public void onError(NetTask task, int error) {
                listener.onHttpEvent(HTTP_EVENT_ON_ERROR, null, requestUrl);
            }

        });
        channel.setOnRequestListener(new OnNetRequestListener() {

            @Override
            public boolean isCacheAvailable(String path) {
                if (cacheListener != null) {
                    return cacheListener.isCacheAvailable(path, objArr);
                }
                return false;
            }

        });
        channel.getUrlString(requestUrl, getUrlType, GET_URL_USE_CACHE);

        return new HttpChannelContainer(channel);
    }

    public static HttpChannelContainer postUrlString(final boolean useCache, String url, final IPluginHttpListener listener, final IPluginHttpCacheListener cacheListener, String
            postData, final Object... objArr) throws UnsupportedEncodingException {
        // postData must be non-null, because it is encoded as UTF-8 bytes for the request body.
        // The declared UnsupportedEncodingException comes from that encoding call.
        if (listener == null) {
            return null;
        }
        TimeStampLoader channel = new TimeStampLoader();
        channel.prepare();
        channel.setOnNetListener(new OnNetListener() {

            @Override
            public void onFinish(Object result, Object... objects) {
                listener.onHttpEvent(HTTP_EVENT_ON_FINISH_STRING, result, objArr);

            }

            @Override
            public void onError(NetTask task, int error) {
                listener.onHttpEvent(HTTP_EVENT_ON_ERROR, null, objArr);
            }

        });

        channel.setOnRequestListener(new OnNetRequestListener() {

            @Override
            public boolean isCacheAvailable(String path) {
                if (cacheListener != null && useCache) {
                    return cacheListener.isCacheAvailable(path, objArr);
                }
                return false;
            }

        });
        // The no-cache load type for POST is 2, not the 10 used by the GET helpers.
        int getUrlType = useCache ? 11 : 2;
        channel.postUrlString(URL.appendURLParamNoSign(url), postData.getBytes("UTF-8"), getUrlType, GET_URL_USE_CACHE);

        return new HttpChannelContainer(channel);
    }

    public static void startHttpGet(String url, boolean useCache, final IHttpEvent event) {
        // Loads through HttpLoader with the cache directory and string results. A null event is
        // allowed and simply gets no callbacks.
        HttpLoader.getInstance().load(url, PATH.getCacheDir(), useCache, true, ResultType.Strings, new HttpLoadListener() {

            @Override
            public void onFinish(Object data) {
                if (event != null) {
                    event.onHttpEvent(HTTP_EVENT_ON_FINISH_STRING, data);
                }
            }

            @Override
            public void onError(int code) {
                if (event != null) {
                    event.onHttpEvent(HTTP_EVENT_ON_ERROR, null);
                }
            }
        });
    }

    @Deprecated
    public static void startHttpPost(String url, IHttpEvent event) {
    }

    @VersionCode(79000)
    public static void loadImage(ImageView imageView, String url, int width, int height, Bitmap.Config config) {
        // A null target makes no request.
        if (imageView == null) {
            return;
        }
        ZyImageLoader.getInstance().get(imageView, url, width, height, config);
    }

    @VersionCode(79000)
    public static void loadImage(String url, ZyImageLoaderListener zyImageLoaderListener, int width, int height, Bitmap.Config config) {
        ZyImageLoader.getInstance().get(url, zyImageLoaderListener, width, height, config);
    }

    @VersionCode(79000)
    public static void loadImage(ImageView imageView, String url, int width, int height, int placeholderResId, Drawable placeholderDrawable, Bitmap.Config config) {
        if (imageView == null) {
            return;
        }
        ZyImageLoader.getInstance().get(imageView, url, width, height, placeholderResId, placeholderDrawable, config);
    }

    @VersionCode(79000)
    public static void loadImage(ZyImageTargetView targetView, String url, int width, int height, Bitmap.Config config) {
        if (targetView == null) {
            return;
        }
        ZyImageLoader.getInstance().get(targetView, url, width, height, config);
    }

    @VersionCode(79000)
    public static void loadImage(ZyImageTargetView targetView, String url, int width, int height, int placeholderResId, Drawable placeholderDrawable, Bitmap.Config config) {
        if (targetView == null) {
            return;
        }
        ZyImageLoader.getInstance().get(targetView, url, width, height, placeholderResId, placeholderDrawable, config);
    }

    public static void downloadEbk3(int categoryId, String url, int downloadType, String bookshelfName, boolean isPlugin, HashMap<String,
            Object> map) {
        EbookDownloadManager.getInstance().download(categoryId, url, downloadType, bookshelfName, isPlugin, map);
    }

    /**
     * 书籍正在下载时提示，停止的任务重新开始
     */
    public static boolean isBookItemDownloading(String path, String message) {
        // An empty path returns false. The chapter loader is checked before the ebook manager, and
        // a stopped task found in either is restarted. Whenever a task exists the message is shown
        // as a toast and true is returned.
        if (StringUtil.isEmpty(path)) {
            return false;
        } else if (ChapterLoader.getInstance().getDownloader().hasTask(path)) {
            if (ChapterLoader.getInstance().getDownloader().isStopped(path)) {
                ChapterLoader.getInstance().getDownloader().start(path);
            }
        } else if (EbookDownloadManager.getInstance().hasTask(path)) {
            if (EbookDownloadManager.getInstance().isStopped(path)) {
                EbookDownloadManager.getInstance().start(path);
            }
        } else {
            return false;
        }
        APP.showToast(message);
        return true;
    }

    @VersionCode(610)
    public static void showAlertDialog(final IPluginDefaultFooterListener onAlertDialogFooterClickListener, String title, String message, Context context,
                                       final Object... objAry) {
        AlertDialogController dialog = new AlertDialogController();
        dialog.setListenerResult(new IDefaultFooterListener() {

            @Override
            public void onEvent(int id, Object tag) {
                // Only yes and cancel are mapped, to plugin codes 11 and 1. Any other dialog id
                // reaches no listener. The caller's varargs travel as the tag.
                switch (id) {
                    case AlertDialogController.BUTTON_YES:
                        onAlertDialogFooterClickListener.onEvent(IPluginDefaultFooterListener.BUTTON_YES, objAry);
                        break;
                    case AlertDialogController.EVENT_CANCEL:
                        onAlertDialogFooterClickListener.onEvent(IPluginDefaultFooterListener.EVENT_CANCEL, objAry);
                        break;
                }
            }
        });
        dialog.showDialog(context, title, message);
    }

    @VersionCode(650)
    public static void showProgressDialog(String message, final IPluginOnDialogEventListener listener) {
        // With no listener it falls back to the plain progress dialog, so cancellation is not
        // reported.
        if (listener == null) {
            showProgressDialog(message);
            return;
        }
        APP.showProgressDialog(message, new APP.onDialogEventListener() {

            @Override
            public void onCancel(Object tag) {
                listener.onCancel(tag);
            }
        });
    }

    @VersionCode(610)
    public static void showAlertDialog(final IPluginDefaultFooterListener onAlertDialogFooterClickListener, View view, String title, Context
            context, final Object... objAry) {
        AlertDialogController dialog = new AlertDialogController();
        dialog.setListenerResult(new IDefaultFooterListener() {

            @Override
            public void onEvent(int id, Object tag) {
                switch (id) {
                    case AlertDialogController.BUTTON_YES:
                        onAlertDialogFooterClickListener.onEvent(IPluginDefaultFooterListener.BUTTON_YES, objAry);
                        break;
                    case AlertDialogController.EVENT_CANCEL:
                        onAlertDialogFooterClickListener.onEvent(IPluginDefaultFooterListener.EVENT_CANCEL, objAry);
                        break;
                }
            }
        });
        dialog.showDialog(context, view, title);
    }

    public static void showRemindDialog(IPluginCompoundChangeListener listener, String title, View userView, Context context, Object... objAry) {
    }

    public static void showToast(int resId) {
        APP.showToast(resId);
    }

    public static void showToast(String text) {
        APP.showToast(text);
    }

    public static void openWebView2Url(String url, int jumpSource, String title) {
        // The standard parameters are appended before the URL is opened. jumpSource does not
        // affect the call.
        EntranceNavigator.open(appendURLParam(url), title);
    }

    public static void openWebView2UrlInNewWeb(final String url, final int jumpSource, final String title) {
        // The parameters are appended on the calling thread, and the open is then posted to the
        // current activity's UI thread. With no current activity nothing happens.
        final String urlNew = appendURLParam(url);
        final Activity act = APP.getCurrActivity();
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                startActivityOrFragment(act, urlNew, null);
            }
        });
    }

    @VersionCode(7120000)
    public static void showPopupView() {
        Util.showPopupView();
    }

    @VersionCode(7120000)
    public static void dismissPopupView() {
        Util.dismissPopupView();
    }

    /**
     * 获取当前popupview数量
     */
    @VersionCode(7120000)
    public static int getCurPopupViewCount() {
        return Util.getCurPopupViewCount();
    }

    @VersionCode(720)
    public static void startService(int flag, Context context, Bundle param, String intentAction) {
        // A null context falls back to the current activity, and the call returns if that is also
        // null. Extras are copied only when a bundle is given. Any Throwable ends the call
        // silently.
        try {
            Context myContext = context;
            if (myContext == null) {
                myContext = getCurrActivity();
                if (myContext == null) {
                    return;
                }
            }
            switch (flag) {
                case SERVICE_FLAG_SUBSCRIBE:
                    Intent intent = new Intent(myContext, SubscribeService.class);
                    intent.setAction(intentAction);
                    if (param != null) {
                        intent.putExtras(param);
                    }
                    myContext.startService(intent);
                    break;
                case SERVICE_FLAG_VOICE:
                    Intent intentVoice = new Intent(myContext, VoiceService.class);
                    intentVoice.setAction(intentAction);
                    if (param != null) {
                        intentVoice.putExtras(param);
                    }
                    myContext.startService(intentVoice);
                    break;
            }
        } catch (Throwable e) {
            return;
        }
    }

    @VersionCode(7131000)
    public static void registerReceiverLocalBroadCast(BroadcastReceiver receiver, IntentFilter filter) {
        // These go through LocalBroadcastManager on the application context, so receivers and
        // broadcasts stay inside this process.
        LocalBroadcastManager.getInstance(APP.getAppContext()).registerReceiver(receiver, filter);
    }

    @VersionCode(7131000)
    public static void unregisterReceiverLocalBroadCast(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(APP.getAppContext()).unregisterReceiver(receiver);
    }

    @VersionCode(7131000)
    public static boolean sendLocalBroadCast(Intent intent) {
        // LocalBroadcastManager returns true when at least one registered receiver matched the
        // intent.
        return LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
    }

    @VersionCode(7100300)
    public static void sendLocalBroadCastSync(Intent intent) {
        // Runs matching receivers before returning, on the calling thread.
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcastSync(intent);
    }

    @VersionCode(720)
    public static void netEvent(HashMap<String, Object> params, boolean isBookShelf) {
        // Picks the shelf or the normal event name from the flag and sends the parameters
        // unchanged.
        if (isBookShelf) {
            BEvent.eventObjectNew(EventNames.SHELF_EVENT, params);
        } else {
            BEvent.eventObjectNew(EventNames.NORMAL_EVENT, params);
        }
    }

    @VersionCode(742)
    public static void addLimitFree(String bookId, long time) {
        LimitFreeManager.getInstance().add(bookId, time);
    }

    @VersionCode(7120000)
    public static void fetchSameAudioInfo(String bookId) {
        SameAudioFetcher.getInstance().fetch(bookId, null);
    }

    @VersionCode(680)
    public static void addViewAudioPlayEntry(PlayTrendsView view) {
        AudioEntryUtil.addView(view);
    }

    @VersionCode(680)
    public static void removeViewAudioPlayEntry(PlayTrendsView view) {
        AudioEntryUtil.removeView(view);
    }

    @VersionCode(720)
    public static void updateAudioPlayEntry(boolean isNeedPlay, Bundle task) {
        AudioEntryUtil.update(isNeedPlay, task);
    }

    @VersionCode(680)
    public static void updateAudioPlayEntry() {
        AudioEntryUtil.update();
    }

    @VersionCode(680)
    public static void updateAudioPlayEntry(int bookId, int chapterId) {
        AudioEntryUtil.update(bookId, chapterId);

    }

    public static boolean checkSDCardPermission(Activity activity) {
        // Returns true only when no SD-card permission is denied. With rationale available it asks
        // again. Without rationale, the first pass clears the stored flag and asks, and every
        // later pass shows the settings dialog; each denied case returns false.
        String[] permission = PermissionHelper.getDeniedPermissions(PermissionHelper.SDCARD_PERMISSION);
        if (permission != null && permission.length > 0) {
            if (PermissionHelper.shouldShowRationale(activity, PermissionHelper.SDCARD_PERMISSION)) {
                PermissionHelper.requestPermissions(permission, 0, null);
            } else if (SPHelper.getInstance().getBoolean("is_first_check_sdcard_permission", true)) {
                SPHelper.getInstance().setBoolean("is_first_check_sdcard_permission", false);
                PermissionHelper.requestPermissions(permission, 0, null);
            } else {
                PermissionHelper.showSettingDialog(permission, null);
            }
            return false;
        }

        return true;
    }

    @VersionCode(680)
    public static void addToBookShelf(int onlineBookId, String param) {
        // The platform id is reset first. An empty param takes the simple add by id.
        EntranceState.platformId = 0;
        try {
            if (StringUtil.isEmpty(param)) {
                addToBookShelf(onlineBookId);
                return;
            }

            JSONObject json = new JSONObject(param);
            // A missing "Data" or "DownloadInfo" object takes the plain add by id. A missing
            // "Type" throws JSONException and takes the fallback path.
            JSONObject data = json.optJSONObject("Data");
            JSONObject downloadInfo = data == null ? null : data.optJSONObject("DownloadInfo");
            if (downloadInfo == null) {
                PluginRely.addToBookShelf(onlineBookId);
                return;
            }

            // Read before the type check, but used only on the direct-add path.
            boolean isPay = BookParser.isPayBook(downloadInfo);
            boolean addDirectly = false;
            JSONObject bookCatalog = data.optJSONObject("bookCatalog");
            int type = downloadInfo.getInt("Type");
            // Type 2 or 5 is added directly when there is no bookCatalog, or when its bookType is
            // 1. Type 2 with bookType 2, or type 3, goes to the download bridge.
            if (type == 2 || type == 5) {
                if (bookCatalog == null || bookCatalog.optInt("bookType") == 1) {
                    addDirectly = true;
                }
            }
            if (addDirectly) {
                // An id of -1 is replaced by FileId from the download info, which is 0 when
                // absent.
                if (-1 == onlineBookId) {
                    onlineBookId = downloadInfo.optInt("FileId");
                }
                if (isPay) {
                    PluginRely.addToBookShelf(onlineBookId, true);
                } else {
                    PluginRely.addToBookShelf(onlineBookId);
                }
            } else {
                // The flag is written into the original JSON so the download bridge only adds the
                // book to the shelf.
                json.put("jsonClientAddToBookshelfOnly", true);
                DownloadJsBridge.instance.download(json, false, false, false);
            }

        } catch (JSONException ex) {
            // Any JSON error falls back to the simple add by the original id.
            LOG.E("log", ex.getMessage());
            PluginRely.addToBookShelf(onlineBookId);
        }

    }

    @VersionCode(7100300)
    public static void switchFreeMode() {

    }

    @VersionCode(7140000)
    public static boolean isFreeAd() {
        return false;
    }

    @VersionCode(7140000)
    public static String getFreeAdUrl() {
        return "";
    }

    @VersionCode(7131000)
    public static String getFreeModeMineUrl() {
        return "";
    }

    @VersionCode(7140000)
    public static boolean getAccountSwitch() {
        return false;
    }

    @VersionCode(7140000)
    public static boolean getUGCSwitch() {
        return false;
    }

    @VersionCode(7140000)
    public static String getFreeAdDialogUrl() {
        return "";
    }

    @VersionCode(7140000)
    public static boolean isSDK() {
        if (!TextUtils.isEmpty("sdkhost")) {
            return true;
        }
        return false;
    }

    @VersionCode(7140000)
    public static List<ChapterBean> getPlayList() {
        return VoicePlayer.getInstance().getPlayList();
    }

    @VersionCode(7140000)
    public static int playPre() {
        return VoicePlayer.getInstance().playPre();
    }

    @VersionCode(7140000)
    public static int playNext() {
        return VoicePlayer.getInstance().playNext();
    }

    @VersionCode(7140000)
    public static void openLocalBook(LocalSearchBookInfo bookInfo) {
        // A null info does nothing. Without a path the book is resolved again by id with no file
        // name, which returns null, and so ends the call, when the id is not in the database.
        if (null == bookInfo) {
            return;
        }
        if (TextUtils.isEmpty(bookInfo.mBookPath)) {
            bookInfo = getLocalBook(bookInfo.mBookId, "");
            if (bookInfo == null)
                return;
        }

        if (getCurrActivity() != null) {
            try {
                // Hides the soft keyboard from the current window before leaving; any failure is
                // only logged.
                InputMethodManager imm = (InputMethodManager) getCurrActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
            }
        }

        String filePath = bookInfo.mBookPath;

        // A file that exists is opened by the cartoon handler when it claims it. Otherwise it
        // opens in the text browser below.
        if (FILE.isExist(filePath)) {
            // 漫画书籍由漫画处理时不进入阅读器
            if (CartoonAdHelper.openCartoon(filePath)) {
                return;
            }
        } else {
            // 本地没有文件时按漫画阅读位置打开
            BookItem item = DBAdapter.getInstance().queryBook(filePath);
            // Without a local file, a shelf row recognised as a cartoon opens at the position
            // parsed from its saved read position, using the first two values.
            if (CartoonAdHelper.isCartoon(item)) {
                int[] position = CartoonAdHelper.parseReadPosition(item.mReadPosition);
                CartoonAdHelper.openCartoon(item.mBookID, position[0], position[1]);

                return;
            }
        }

        // A current activity is needed here, otherwise the intent or startActivity call fails.
        Intent newIntent = new Intent(getCurrActivity(), Activity_BookBrowser_TXT.class);
        newIntent.putExtra("FilePath", filePath);
        getCurrActivity().startActivity(newIntent);
        Util.overridePendingTransition(getCurrActivity(), R.anim.push_left_in, R.anim.anim_none);
    }

    /**
     * 根据书籍id或文件名获取本地书籍信息数据,包括：书名、路径、封面路径、下载进度、下载状态、书籍id
     *
     * @param filePath
     * @return
     */
    public static LocalSearchBookInfo getLocalBook(int bookId, String filePath) {
        // Not in the database: only a non-empty file name that exists under the book directory
        // gives a result, holding just the path and status 4; anything else gives null.
        LocalSearchBookInfo info = new LocalSearchBookInfo();
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            if (!TextUtils.isEmpty(filePath)) {
                String path = PATH.getBookDir() + filePath;
                if (FILE.isExist(path)) {
                    info.mBookPath = path;
                    info.mDownloadStatus = 4;
                    return info;//存在该书对应的阅读文件
                }
            }
            return null;
        }
        info.mBookName = book.mName;
        info.mBookPath = book.mFile;
        info.mCoverPath = book.mCoverPath;
        info.mID = book.mID;
        info.mType = book.mType;
        info.mBookId = book.mBookID;

        // A cartoon-sized download counts as available with status 4, and no download info is
        // checked.
        if (CartoonAdHelper.isCartoonSize(book.mDownTotalSize)) {
            info.mDownloadStatus = 4;
            return info;
        }

        // Live download info wins. Without it, an existing file gives status 4, and a missing file
        // gives null.
        DownloadProgressInfo dpi = EbookDownloadManager.getInstance().getDownloadInfo(book.mFile);
        if (dpi != null) {
            info.mDownloadPercent = (float) dpi.progress;
            info.mDownloadStatus = dpi.status;
        } else if (FILE.isExist(book.mFile)) {
            info.mDownloadStatus = 4;
        } else {
            return null;
        }
        return info;
    }

    /**
     * 按书名或者作者模糊查询本地匹配的可能的书籍信息数据
     *
     * @return
     */
    public static ArrayList<BookExtraInfo> getLocalBookInfo(String bookName, String bookAuthor, String filePath) {
        // Returns the database list unchanged, which may be empty.
        ArrayList<BookExtraInfo> list = DBAdapter.getInstance().getBookExtraInfos(bookName, bookAuthor, filePath);
        return list;
    }

    /**
     * 清空线上key
     */
    @VersionCode(7100000)
    public static void clearOnlineSearchKeys() {
        // Dropping the stored keys makes the next search start without the previous online keys.
        if (APP.mSearchKeys != null) {
            APP.mSearchKeys = null;
        }
    }

    public static String getLocalBookSortInfosByFuzzyKey(String keyWord) {
        String info = DBAdapter.getInstance().getBookExtraSortInfosByFuzzyKey(keyWord);
        return info;
    }

    @VersionCode(7140000)
    public static String getSDCardDir() {
        return SdCardUtils.getSDCardDir(APP.getAppContext());
    }

    @VersionCode(7140000)
    public static File getSDCardFile() {
        return SdCardUtils.getSDCardFile(APP.getAppContext());
    }

    /**
     * 多个书籍关键字搜索本地书籍
     *
     * @param keysArr
     * @return
     */
    public static LocalSearchBookInfo[] searchLocalBook(String keysArr) {

        // The search runs first and its result is then fetched by the same key string. An empty or
        // null result gives null, not an empty array.
        BookSearchManager.getInstance().search(keysArr);

        ArrayList<BookHolder> localBooks = BookSearchManager.getInstance().getResult(keysArr);
        if (localBooks != null && localBooks.size() > 0) {
            LocalSearchBookInfo[] localSearchBooks = new LocalSearchBookInfo[localBooks.size()];
            for (int i = 0; i < localBooks.size(); i++) {
                BookHolder b = localBooks.get(i);
                // A null holder leaves a null slot in the array, so callers must check each
                // element.
                if (b != null) {
                    LocalSearchBookInfo lb = new LocalSearchBookInfo();
                    lb.mID = b.mID;
                    lb.mBookName = b.mBookName;
                    lb.mBookPath = b.mBookPath;
                    lb.mCoverPath = b.mCoverPath;
                    lb.mType = b.mType;

                    // Cartoon-sized books are reported as type 28, whatever their stored type.
                    if (CartoonAdHelper.isCartoonSize(b.mDownTotalSize)) {
                        lb.mType = 28;
                    }

                    lb.mBookId = b.mBookId;
                    lb.mBookAuth = b.mAuthor;

                    // Statuses 1, 2 and 3 pass through. Status 0 and every other value become 4.
                    switch (b.mDownloadInfo.status) {
                        case 0:
                            lb.mDownloadStatus = 4;
                            break;
                        case 1:
                            lb.mDownloadStatus = 1;
                            break;
                        case 2:
                            lb.mDownloadStatus = 2;
                            break;
                        case 3:
                            lb.mDownloadStatus = 3;
                            break;
                        default:
                            lb.mDownloadStatus = 4;
                            break;
                    }
                    lb.mDownloadPercent = b.mDownloadInfo.percent;
                    localSearchBooks[i] = lb;
                }
            }
            return localSearchBooks;
        }
        return null;
    }

    /**
     * 获取本地书籍的封面
     *
     * @param bookInfo
     * @return
     */
    public static Drawable getLocalBookCover(LocalSearchBookInfo bookInfo) {
        // The bookId == 0 test supplies one of the drawer's flags. The drawer's shadow is then
        // switched off.
        BookCoverDrawer drawable = new BookCoverDrawer(APP.getAppContext(), bookInfo.mBookName, bookInfo.mBookPath, BitmapUtil.getCoverBitmap(bookInfo.mType), new BookCoverCallback(0), false, false, (byte) 3, bookInfo.mType, bookInfo.mBookId == 0);
        drawable.setShowShadow(false);
        return drawable;
    }

    @VersionCode(7140000)
    public static void removeAD() {
    }

    @VersionCode(742)
    public static int getAPIVersion() {
        return PLUGIN_API_VERSION;
    }

    @VersionCode(7131000)
    public static int getCurrentMode() {
        return 2;
    }

    public static int getAppVersion() {
        return APP_VERSION;
    }

    /**
     * Wraps a running request so the plugin can cancel it without touching the loader type. Only
     * this class's request helpers can create one.
     */
    public static class HttpChannelContainer {
        public TimeStampLoader channel;

        private HttpChannelContainer(TimeStampLoader channel) {
            this.channel = channel;
        }

        /**
         * Cancels once and drops the reference, so later calls do nothing.
         */
        public void cancel() {
            NetTask task = channel;
            if (task != null) {
                task.cancel();
                channel = null;
            }
        }
    }

    /**
     * onSuccess gets the bitmap plus the caller's varargs. onFail gets the varargs alone.
     */
    public interface IPluginVolleyLoaderListener {
        public void onSuccess(Bitmap bitmap, Object... objects);

        public void onFail(Object... objects);
    }

    public interface IPluginCompoundChangeListener {
        void onCompoundChangeListener(View view, CharSequence charSequence, int start, Object tag, Object... objAry);
    }

    /**
     * showAlertDialog produces only BUTTON_YES and EVENT_CANCEL. BUTTON_CANCEL is not sent by the
     * adapters shown here.
     */
    @VersionCode(610)
    public interface IPluginDefaultFooterListener {
        public static final int EVENT_CANCEL = 1;
        public static final int BUTTON_YES = 11;
        public static final int BUTTON_CANCEL = 12;

        void onEvent(int what, Object tag);
    }

    /**
     * Receives the tag from the host dialog's cancel event.
     */
    @VersionCode(650)
    public interface IPluginOnDialogEventListener {
        void onCancel(Object tag);
    }

}

package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.ArrayMap;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.idea.ActionObservable;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.IdeaDialog;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.module.proxy.AdProxy;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.task.BookTask;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.BookBrowserAudioLayout;
import com.torbedor.iReader.ui.view.bookCityWindow.CommonWindow;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;
import com.torbedor.iReader.voice.entity.Relation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.online.OnlineBookTracker;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.AppConstants;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.core.serializedEpub.bean.ChargingInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.FeePreInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.SerializedBook;
import com.torbedor.iReader.read.Core.Class.OpenResult;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowListener;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.FeeBook;
import com.torbedor.iReader.task.TaskManager;
import com.torbedor.iReader.tools.StringHelper;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.iReader.voice.media.VoicePlayer;
import java.lang.reflect.Field;
import com.torbedor.iReader.module.idriver.ad.AdUtil;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
import com.torbedor.iReader.ui.window.WindowReadBrightNew;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import java.util.List;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.RelativeLayout;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.ui.view.widget.dialog.DefaultView;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowReadQuick;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import java.util.HashMap;
import java.util.Map;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.widget.CheckBox;
import com.torbedor.iReader.DB.PreferenceStore;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.idea.IdeaEditDialog;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.read.Book.ChapterBook;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.net.TimeStampLoader;
import android.graphics.PointF;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.torbedor.iReader.app.AppText;
import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.task.ReadTask;
import java.io.File;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.read.Config.LayoutConfig;
import com.torbedor.iReader.read.Config.StyleConfig;
import com.torbedor.iReader.ui.window.WindowGravity;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;
import com.torbedor.iReader.ui.window.WindowReadType;
import java.util.UUID;
import android.annotation.TargetApi;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.torbedor.iReader.Entrance.UrlRouter;
import com.torbedor.iReader.read.HighLine.TaggingLayout;
import com.torbedor.iReader.read.HighLine.TaggingView;
import com.torbedor.iReader.read.HighLine.TaggingViewExtended;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowSite;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.torbedor.iReader.tools.ListViewMeasure;
import com.torbedor.iReader.ui.view.widget.IdeaListView;
import com.torbedor.iReader.ui.window.WindowIdea;
import android.graphics.drawable.AnimationDrawable;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.ListViewUtil;
import com.torbedor.iReader.ui.view.bookCityWindow.AdWindowManager;
import com.torbedor.iReader.ui.view.bookCityWindow.WebViewListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowListener;
import java.lang.reflect.Method;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.torbedor.iReader.idea.IdeaUtil;
import com.torbedor.iReader.ui.extension.view.AnimateCircleImageView;
import android.content.res.Resources;
import android.widget.BaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.torbedor.iReader.idea.IdeaEditWindow;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.ui.view.DrawableCover;
import com.torbedor.iReader.uploadicon.AvatarUploader;

import unnamed.BookEventSource;
import unnamed.ChapterDownloader;
import unnamed.IdeaController;
import unnamed.ShelfPanelState;
import unnamed.ActivityResultHandler;
import unnamed.AutoBuyDataManager;
import unnamed.BookFileChecker;
import unnamed.ChapterLoader;
import com.torbedor.iReader.core.download.logic.DownloadTask;
import unnamed.LogReporter;
import unnamed.OpenBookStats;
import unnamed.BookTypeHelper;
import unnamed.DownloadTaskManager;
import unnamed.DrmTokenRequest;
import unnamed.BookCoverInfo;
import unnamed.BookMarkManager;
import unnamed.ExitReaderFlag;
import unnamed.ReadExitHandler;
import unnamed.ShelfPromptState;
import unnamed.DownloadKeys;
import unnamed.GiftBookRecorder;
import unnamed.IdeaPage;
import unnamed.IdeaPanel;
import unnamed.MarkKeyFactory;
import unnamed.BookUpdateManager;
import unnamed.MagazineRecordStore;
import unnamed.TaskRunner;
import unnamed.BookTaskRunner;
import unnamed.IdeaStore;
import unnamed.ColorUtil;
import unnamed.AudioBookInfo;

/**
 * 书籍阅读Fragment，充当桥梁
 */
// Book base view that handles book content and interactions
@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, InsertAdListener {

    /**
     * Holds the fragment through a WeakReference so that registering this listener with the idea
     * data manager does not keep a destroyed fragment alive.
     */
    public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean processed, ArrayList<Integer> changedIds) {
            // The fragment is held weakly, so it may already be collected. Each get() is checked
            // before use. The config is only re-applied when the changed ideas include the chapter
            // held in chapterIndex2, and changedIds must not be null.
            if (this.fragmentRef != null && this.fragmentRef.get() != null && fragmentRef.get().layoutCore != null && changedIds.contains(Integer.valueOf(fragmentRef.get().chapterIndex2))) {
                // The config change is applied to the layout core before the delayed run is
                // scheduled, so that run sees the updated layout.
                fragmentRef.get().layoutCore.applyConfigChange();
                fragmentRef.get().scheduleDelayedRun();
            }
        }
    }

    public static class TextHolder extends IdeaItemHolder {
        public TextView labelView2;
    }

    public interface ListCallback {
        void onConfirm();

        void onListLoaded(ListView listView, ArrayList<IdeaItem> arrayList);
    }

    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object msg) {
            // The cancel message is taken to be the String key of the download. Any other type
            // throws ClassCastException.
            ChapterDownloader.getInstance().cancelDownload((String) msg);
            // After the download is cancelled, auto-scroll stops and the core is told the chapter
            // finished with false, meaning not loaded, so it does not wait for the chapter.
            layoutCore.onStopAutoScroll();
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object msg) {
            // The window is dismissed before finish() is called. getActivity() returns null once
            // the fragment is detached, and finish() would then throw.
            dismissWindowFromCode(2);
            getActivity().finish();
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // volume keys go to the shown window
            if (mControl.hasShowWindow()) {
                // Returning false lets the volume keys reach the shown window instead of being
                // consumed as page turns by the layout core.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return false;
                }
            }
            // The Android key code is replaced by the engine's own code before dispatch, so from
            // here on keyCode is no longer an Android KeyEvent constant.
            keyCode = Util.getJNIKeyEventCode(event);
            // Returns true only when the layout core reports it handled the key. Any other result
            // falls through so the system can still process it.
            if (layoutCore.onKey(keyCode, Util.getJNIKeyEventAction(event))) {
                return true;
            }
            return false;
        }
    }

    /**
     * Static flag shared across instances rather than per fragment.
     */
    public static boolean needRefresh;
    /**
     * -1 means the menu has never been toggled. It is static, so the value is shared by every
     * instance of this fragment.
     */
    public static long lastMenuToggleTime = -1L;
    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";
    public boolean mIsDrm;
    public String bookPath; // Book file
    public String bookName;
    public boolean isChapterLocked;
    public boolean mIsLoadingChap;
    public boolean isSyncPrompted;
    public boolean isExitRequested;
    public HighLighter highLighter;
    public Searcher searcher;
    public ReadChapterHelper chapterHelper;
    public ReadFeeHelper feeHelper;
    public boolean isCacheChecked;
    public View.OnKeyListener keyListener;
    public JNIDividePageCallback dividePageCallback;
    public BroadcastReceiver broadcastReceiver;
    public ReadTouchHelper touchHelper;
    public ReadGestureHelper gestureHelper;
    public ReadPageHelper pageHelper;
    public ViewHighLight viewHighLight;
    public FrameLayout contentContainer;
    public IdeaController ideaController;
    public NBSTraceUnit _nbs_trace;
    public boolean chapterLoaded;

	public IdeaDataManager ideaManager;// 读者圈管理器
    public IdeaDialog ideaDialog;
    public Relation mRelation;
    public boolean bottomIdeaMode;
    public int pendingChapterIndex = -1;
    public boolean audioInited;
    public boolean mIsAudio;
    public boolean mIsBookFree;
    public boolean isAutoReadPending;
    public boolean drmFreeReadable;
    public float brightnessValue;
    public boolean fromNavi;
    public int currentChapterId;
    public View contentView;
    public boolean isMenuShowing;
    public IReadWidget readWidget;
    public AbsWindow currentWindow;
    public AbsWindow bottomWindow;
    public com.torbedor.iReader.task.ReadTask readTask;
    public String mAdKey;
    public WindowBase mWindowBase;
    public WindowCustomBackgroundTheme backgroundThemeWindow;
    public AbsWindow activeWindow;
    public String bookUuid;
    public com.torbedor.iReader.cloud3.vo.CloudNote cloudBook;
    public SystemBarTintManager tintManager;
    public GalleryManager galleryManager;
    public boolean isNightMode;
    public int adPageIndex;
    public ReadMenu_Bar readMenuBar;// 工具条
    public AbsWindow menuWindow;
    public boolean isScreenOn;
    public int orientation;
    public CommonWindow bookCityWindow;
    public WindowWebView webWindow;
    public boolean isIdeaEnabled;
    public BookTask syncTask;
    public BookBrowserAudioLayout audioLayout;
    public ValueAnimator animator;
    public boolean isAdLoaded;
    public boolean isAdShowing;
    public AdProxy mAdProxy;
    public IAdView bottomAdView;
    public IAdView insertAdView;
    public IAdView chapterEndAdView;
    public IAdView bannerAdView;
    public InsertPageAdContainerFrameLayout insertAdContainer;

	public AdFrameLayout mAdContainer; // 广告图容器
    public RectF mHighlightRect;
    public boolean isInsertAdShowing;
    public boolean isFeeShown;
    public boolean isVoicePlaying;
    public boolean isListenMode;
    public String mNetChapPath;
    public boolean hasResumed;
    public LayoutCore layoutCore; // Core engine for layout
    public ConfigChanger configChanger;
    public com.torbedor.iReader.read.Book.BookData book;
    public String bookId;
    public boolean isLandscape;
    public boolean isFullScreen;
    public int chapterCount;
    public boolean isTwoPage;
    public Rect selectionRect;
    public long startTime;
    public boolean isZooming;
    /**
     * -1 is the starting value before any exit status has been set.
     */
    public int exitStatus = -1;
    /**
     * -1 means no highlight line is selected.
     */
    public int highLineIdx = -1;
    public Time mTime = new Time();
    public boolean isTouching = false;
    public MotionEvent mDownEvent = null;
    public MotionEvent mMoveEvent = null;
    public MotionEvent mUpEvent = null;
    public boolean canTurnPage = true;
    public boolean isSelecting = false;
    public com.torbedor.iReader.read.Core.Class.ReadPosition readPosition = new com.torbedor.iReader.read.Core.Class.ReadPosition();
    public boolean showStatusBar = true;
    public boolean isScrolling = false;
    public String currentChapterName = "";
    public ArrayMap<String, String> bookParams = new ArrayMap<>();
    public boolean isHighlightEditing = false;
    /**
     * Starts at 1, not 0.
     */
    public int retryCount = 1;
    /**
     * -1 means no chapter yet. ConfigChangeListener compares changed idea ids against this index,
     * so while it stays -1 a change only re-applies the config if -1 itself is in the list.
     */
    public int chapterIndex2 = -1;
    /**
     * -1 until a previous chapter has been recorded.
     */
    public int lastChapterIndex = -1;
    public boolean isAutoScrolling = false;
    public boolean isPageChanging = false;
    /**
     * -1 means no idea is selected.
     */
    public int selectedIdeaIndex = -1;
    /**
     * Four margin values, all starting at zero.
     */
    public int[] edgeMargins = {0, 0, 0, 0};
    /**
     * 6 dp converted to pixels for the current screen density, for example 12 px at a density of
     * 2.0.
     */
    public int edgeSizePx = Util.dipToPixel2(6);
    public boolean isAdClosed = false;
    public boolean feePageSwitch = true;
    /**
     * -1 means no chapter has an ad assigned yet.
     */
    public int adChapterIndex = -1;
    public int adShowCount = 0;
    /**
     * These runnables and callbacks are created once per fragment instance and each receives this
     * fragment.
     */
    public Runnable stateRunnable = new BookBrowserStateRunnable(this);
    public boolean isDestroyed = false;
    public Runnable refreshRunnable = new BookBrowserRefreshRunnable(this);
    public com.torbedor.iReader.ui.view.bookCityWindow.WindowListener commonWindowCallback = new ReadWindowListener(this);
    public com.torbedor.iReader.ui.view.bookCityWindow.BookCityCallback bookCityListener = new ReadBookCityCallback(this);
    public com.torbedor.iReader.ui.view.bookCityWindow.AdWindowCallback adWindowListener = new ReadAdWindowCallback(this);
    public com.torbedor.iReader.ui.view.bookCityWindow.WebViewListener mPageListener = new ReadWebViewListener(this);
    public BookEventSource.Listener bookEventListener = new ReadBookEventListener(this);
    public ActionObservable.ActionReceiver ideaReceiver = new ReadIdeaActionReceiver(this);
    public boolean isExiting = false;

    public boolean mIsGetReadMenubar;
    public boolean fontSwitched;
    public boolean mSkipShelfCheck;
    public boolean hasEnterIncentiveMode;
    public float mTouchDown;
    public Activity_BookBrowser_TXT mActivity;
    public boolean isAudioShown;
    public boolean mIsFirstLoad = true;

    public String bookIdStr;

    public boolean needReload;
    public ReadMenuHelper bookMenu;

    public BookOpener bookOpener;

    public boolean bookCityUpdated;

    public boolean isBrightWindowShown;

    public float zoomScale;

    public int chapterFailCount;

    public PictureZoomHelper zoomHelper;

    public String reFeeUrl;

    public boolean isDrmResumed;

    public boolean isReloading;

    public boolean isBatchOrderPending;

    public BookView bookView2;

    public boolean isPaused;

    public Rect highLightRect;

    public long openTime;

    public int viewWidth = -1;

    public int viewHeight = -1;

    public boolean isFirstOpen = true;

    public boolean isTipShown = false;

    public OpenResult openResult = new OpenResult();

    public String bookIdentity = "";

    public ArrayMap<String, String> linkMap = new ArrayMap<>();

    public boolean hasRequestedOrder = false;

    public boolean isChapterOrdering = false;

    public int orderChapterIndex = -1;

    public int loadingChapterId = -1;
	public boolean extraMode;
	public ReadOverlay readOverlay;
	public ReadPanel readPanel;
	public boolean hasViewOffset;

	public ReadPopupPanel popupPanel;
	public ConfigChangeListener bookmarkListener;
	public boolean isIdeaVisible;
    public com.torbedor.iReader.task.ReadTask bookTaskB;
    public com.torbedor.iReader.task.ReadTask bookTaskA;
	public int lastPositionIndex = -1;
	public boolean searchPending;
	public boolean allowSearchResume = true;
	public LayoutInflater layoutInflater;

	public int enterType;
	public boolean hasPendingState;

	public boolean hasNewChapters;
	public boolean audioShown;

	public boolean pendingChapterJump = false;

	public IAdView adViewTop;
	public IAdView adView;

	public IAdView footerAdView;

	public IAdView adViewBottom;

	public Runnable pendingRunnable = new FragmentRunnable(this);
    public boolean isShareCapturing;
    public boolean readMenuBarShown;
    public ReadTipWindow tipWindow;
    public ReadPopWindow popWindow;
    public boolean skipAddShelfPrompt;
    public boolean useWhiteStatusDark;
    public PageOffsetHelper pageOffsetHelper;
    public int bottomViewOffset;
    public boolean skipExitResult;
    public boolean isViewCreated;
    public boolean isTouchHandled = false;
    public MotionEvent lastMotionEvent = null;
    public boolean hasPageTurned = false;
    public int chapterIndex = -1;
    public Runnable delayedRunnable = new DelayedTask(this);
    public boolean delayPosted = false;

    public boolean mFlagBr;
    public int mWidth = -1;
    public int mHeight = -1;
    public SelectionMenu selectionMenu;
    public PageController pageController;
    public GestureDetector callAM;
    public JNINavigationCallback mNavigationCallback;
    public boolean isCloudLoaded;

    public boolean getSystemBarTintManager = false;
    public boolean serialNotified;
    public boolean pendingFlag;
    public boolean activeFlag;
    public float savedRatio;
    public int currentIndex;
    public MotionEvent getWindowControl4 = null;
    public boolean isFlagP = false;

    public int ideaState = 1;
    public int targetIndex = -1;
    public boolean verticalLayout;
    public boolean orientationLocked;
    public boolean hasRelation;
    public ContentLoader contentLoader;
    public com.torbedor.iReader.read.ui.ReadTipController readTipController;
    public boolean isBookOpening;
    public boolean isDrmChecked;
    public boolean isStartPagePending;
    public AbsWindow popupWindow;
    public ReadEventHandler readEventHandler;
    public String openReason;
    public com.torbedor.iReader.cloud3.vo.ReadProgress cloudProgress;
    public boolean needChapPackKey;
    public BookHighLight highLight; // Highlighted text
    public boolean isFirstLayout = true;
    public boolean isLayoutChanged = false;
    public com.torbedor.iReader.read.Core.Class.PageInfo pageInfo = new com.torbedor.iReader.read.Core.Class.PageInfo();
    public String searchKeyword = "";
    public ArrayMap<String, String> eventParams = new ArrayMap<>();
    public boolean isRestarting = false;
    public int feeChapterIndex = -1;
    public int shadowSize = Util.dipToPixel2(6);
    public String chapterTitle;
    public boolean browserActive;
    public boolean pendingRefresh;
    public PageLoader pageLoader;
    public boolean bookOpened;
    public ReadHelper readHelper;
    public boolean searchShown;
    public int pageIndex;
    public boolean bottomIdeaViewShown;
    public boolean adLayoutFinished;
    public boolean isDistanceWindowShown;
    public boolean menuOpened;
    public boolean paused;
    public boolean systemBarShown = false;
    public boolean touchHandled = false;
    public boolean ideaBarShown = false;
    public int pendingPageIndex = -1;
    public boolean hasJumped = false;
    public boolean isMotionDown = false;
    public boolean layoutReady = false;
    public boolean deleteDialogShown = false;
    public boolean updateNotifyEnabled;
    public boolean hasMagazineRecord;
    public ReaderExtension readerExtension;
    public ReaderDelegate readerDelegate;
    public boolean firstResume;
    public int chapterIndexMark;
    public int openRetryCount;
    public boolean audioMode;
    public ReadController readController;
    public String extraInfo;
    public int startChapter;
    public boolean menuPending;
    public boolean reopenPending = false;
    public boolean reopenRequested;
    public boolean touchIntercepted = false;
    public boolean autoScrollFlag = false;
    public int currentChapterIndex = -1;
    public int mPageIndex = 0;
    public boolean exitRequested = false;
    public BookUpdateManager.Callback bookUpdateCallback = new BookUpdateCallback(this);
    public boolean bookLoading;
    public boolean waitingChapterLoad;
    public boolean adShown;
    public String chapterPath;
    public boolean pageReady;
    public boolean adKeyEmpty = true;
    public String readSource = "";
    public int lastChapIndex = -1;
    public int lastBookChapIndex = -1;
    public int downloadingChapter = -1;
    public int counter = 0;
    public boolean resultOk;
    public boolean isLoadPending;
    public AbsWindow callV;
    public boolean isMarkedAsRead;
    public ReadPopup readPopup;
    public FeePopup feePopup;
    public boolean isReadyToOpen;
    public boolean callR = false;
    public boolean getMotionUp;
    public boolean                  getViewOffset    = false;
	public boolean flagE;
	public boolean flagA = false;

    public BookBrowserDelegate browserDelegate;
    public boolean mActive;
    public float mScale;
    public boolean mPrepared;
    public boolean longPress = false;
    public boolean                  getMotionDown;
    public boolean                  getGalleryManager    = false;

    /**
     * 阅读页书评最大数
     */
    private static final int IDEA_MAX = 15;

    public boolean stateFlag;
    public IdeaEditWindow ideaEditWindow;
    public Bundle ideaWindowBundle;
    public boolean ideaLoadEnd;

    /**
     * The presenter is attached in the constructor, so it exists before any lifecycle callback
     * runs.
     */
    public BookBrowserFragment() {
        setPresenter(new BookPresenter(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mActivity.restScreenOn();
        }
        // A back key while the menu with id 900000000 shows in immersive mode only closes that
        // menu; the follow-up runs 100 ms later, and the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && mControl.isShowing(900000000)
                && isImmersiveMode() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mControl.dissmiss(900000000);
            getHandler().postDelayed(new MenuBarBackRunnable(this), 100);
            return true;
        } else if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDown = ev.getY();
            mActivity.restScreenOn();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mControl == null || !mControl.hasShowMenu()) {
                scheduleAutoScrollStart();
            }
        }

        // Lifting a finger cancels a pending message 8000 and clears the highlight, but only if
        // that message was still queued.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (getHandler() != null && getHandler().hasMessages(8000)) {
                getHandler().removeMessages(8000);
                clearHighlightAndRefresh();
            }
        }
        if (viewHighLight != null && viewHighLight.isActive()) {
            viewHighLight.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Leaving the reader is skipped while the layout core exists without an opened book and no
        // read menu bar was fetched; a failure anywhere below falls back to clearing book status
        // and finishing the activity directly.
        try {
            if (layoutCore != null && !layoutCore.isBookOpened() && !mIsGetReadMenubar) {
                return;
            }
            if (hasPendingCacheDownload()) {
                return;
            }
            OnlineBookTracker.getInstance().stop();
            boolean isTempFromNavi = fromNavi && book != null && book.isTempBook();
            BookItem bookItem = book == null ? null : book.getBookItem();
            // Without a book item, the fragment hash code serves as a key that the shelf registry
            // is not expected to hold, so the book counts as not on the shelf.
            String key = bookItem != null ? bookItem.mFile : String.valueOf(hashCode());
            boolean inShelf = ad.ShelfRegistry.getInstance().contains(key);
            BookItem item = null;
            // A temporary book opened from navigation is removed from the database when it is not
            // on the shelf, unless shelf checking is skipped or a shelf panel action is pending.
            if (isTempFromNavi && !mSkipShelfCheck) {
                // A pending shelf panel state is consumed once here, so the next exit runs the
                // shelf check again.
                if (ShelfPanelState.getInstance().isPending()) {
                    ShelfPanelState.getInstance().setPending(false);
                } else if (!inShelf) {// 书架列表不存在，删除该书
                    if (bookItem != null) {
                        item = DBAdapter.getInstance().queryBookIDWithoutPath(bookItem.mBookID, bookItem.mFile);
                    }

                    if (item != null) {
                        DBAdapter.getInstance().deleteBook(item.mID);
                    } else if (!ConfigMgr.getInstance().mBakDBBookOpening && !isAudioShown) {
                        showAddShelfDialog();
                        return;
                    }
                }
            }

            if (BookPresenter.sCachedData != null) {
                BookPresenter.sCachedData.clear();
            }
            exitReader();
        } catch (Exception ex) {
            APP.clearBookStatus();
            getActivity().finish();
        }
    }

    // Reading screen: receives the messages posted to the handler and routes each one
    // to the matching reader, menu, download or fee action.

    @Override
    public boolean handleMessage(Message msg) {

        boolean flag = true;
        switch (msg.what) {
            case -119:
                APP.hideProgressDialog();
                APP.showToast(getResources().getString(R.string.chapter_page_load_error));
                // When a chapter order was in progress, the order state is reset and the screen
                // closes unless this is a fee book that has already resumed after DRM.
                if (isChapterOrdering) {
                    isChapterOrdering = false;
                    orderChapterIndex = -1;
                    if (!isFeeBook() || !isDrmResumed) {
                        finish();
                    }
                    return true;
                }
                break;

            case -114:
                book.getBookItem().mBookOverStatus = (Integer) msg.obj;
                layoutCore.setCatalogStatus(((Integer) msg.obj).intValue() == 1);
                break;

            case 111:
                try {
                    if (isFeeBook()) {
                        String name = (String) msg.obj;
                        if (!StringUtil.isEmpty(name) && FILE.isExist(name)) {
                            layoutCore.notifyDownLoadChapFinish(true);
                        } else if (!isDrmResumed) {
                            setOpenFailure(9, null, "on case MSG.MSG_ONLINE_CHAP_DOWNLOAD_FINISH::");
                            finish();
                        } else {
                            layoutCore.onStopAutoScroll();
                            layoutCore.notifyDownLoadChapFinish(false);
                        }
                    } else {
                        int pChapID = PATH.getChapIDByChapPathName((String) msg.obj);
                        // Finish messages for chapters other than the one the user is waiting on
                        // are dropped here, before pendingChapterIndex is cleared, so a background
                        // download cannot end the wait for another chapter.
                        if (pChapID != pendingChapterIndex) {
                            break;
                        }
                        pendingChapterIndex = -1;

                        String str = PATH.getChapPathName(book.getBookItem().mBookID, pChapID);

                        LOG.E("LOG", "append chap:" + str);

                        ZLError error = new ZLError();
                        boolean success = layoutCore.appendChap(str, book.getBookItem().mType, error);
                        layoutCore.notifyDownLoadChapFinish(success);
                        // Error code 205 is left out of the open-book report; any other failure to
                        // append the chapter is reported with the chapter path, or with its
                        // ".error" copy when that file exists.
                        if (BookFileChecker.needsReport(bookPath) && !success && error.code != 205) {
                            ArrayMap<String, String> mapS = new ArrayMap<String, String>();
                            mapS.put("book_id", getBookIdString());
                            mapS.put("bookPath", bookPath);
                            mapS.put("chapPath", FILE.isExist(str + ".error") ? (str + ".error") : str);
                            mapS.put("scene_reason_code", String.valueOf(error.code));
                            mapS.put("error_msg", "on case MSG.MSG_ONLINE_CHAP_DOWNLOAD_FINISH::" + error.toString());
                            mapS.put("scene_reason", String.valueOf(4));
                            OpenBookStats.report(StatEvents.OpenBookEvent.OPEN_BOOK, mapS);
                        }
                    }

                    refreshFeeChapter(-1);
                } catch (Exception ex) {
                    LOG.e(ex);
                }
                hideProgressDialog();
                break;

            case 112:
                // Only a failure for the awaited chapter shows a toast and clears the wait; any
                // other failure posts message 118, which this handler takes with no action.
                if (PATH.getChapIDByChapPathName((String) msg.obj) == pendingChapterIndex) {
                    hideProgressDialog();
                    APP.showToast(getResources().getString(R.string.chapter_accept_fail));
                    pendingChapterIndex = -1;
                } else {
                    APP.sendEmptyMessage(118);
                }
                layoutCore.notifyDownLoadChapFinish(false);
                break;

            case 113:
                refreshBook(true);
                hideProgressDialog();
                break;

            case 114:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.refresh_tip_error));
                break;

            case 117:
            case 118:
            case 363:
            case 450:
            case 1000:
            case 90039:
                break;

            case 119:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.pack_accept_fail));
                break;

            case 121: {
                ChapterPackDownloader.DownloadProgressInfo downloadProgressInfo =
                        (ChapterPackDownloader.DownloadProgressInfo) msg.getData().getSerializable("downloadInfo");
                if (loadingChapterId > 0) {
                    // Only progress for the pack file of the chapter being loaded, whose path ends
                    // with "<bookIdStr>/c-<loadingChapterId>.zycp", drives the dialog; other
                    // downloads still refresh the menu below.
                    String endChapterId = bookIdStr + "/c-" + loadingChapterId + ".zycp";
                    if (downloadProgressInfo != null && !TextUtils.isEmpty(downloadProgressInfo.filePath)
                            && downloadProgressInfo.filePath.endsWith(endChapterId) && downloadProgressInfo.totalSize > 150000) {
                        int status = downloadProgressInfo.status;
                        if (status == 1 || status == 4) {
                            // progress in percent of the chapter pack being loaded
                            APP.showProgressDialog("正在读取图书 "
                                    + downloadProgressInfo.downloadedSize / (downloadProgressInfo.totalSize / 100) + "% ");
                        }
                    }
                }
                if (bookMenu != null && downloadProgressInfo != null) {
                    bookMenu.updateDownload(downloadProgressInfo.filePath);
                }
                break;
            }

            case 122:
                if (bookMenu != null) {
                    bookMenu.refresh();
                }
                break;

            case 123:
                APP.showToast(FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_complete));
                break;

            case 124:
                if (bookMenu != null) {
                    bookMenu.updateDownload((String) msg.obj);
                }
                break;

            case 141:
                if (isOnlineBook()) {
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof Boolean && (Boolean) obj) {
                        layoutCore.setCatalogUpdated();
                    }
                }
                break;

            case 250:
                hideProgressDialog();
                APP.showToast(getResources().getString(R.string.chapter_accept_fail));
                pendingChapterIndex = -1;
                break;

            case 300:
                layoutCore.onRefreshPage(false);
                break;

            case 309:
                if (highLighter != null && book != null) {
                    highLighter.setBookMarks(book.getBookmarks());
                }
                break;

            case 361:
                ChapterDownloader.getInstance().download(msg.arg1, msg.arg2, 1);
                break;

            case 362: {
                // With no network (net type -1) the request ends here with a toast, leaving
                // pendingChapterIndex unchanged.
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.chapter_accept_fail);
                    return true;
                }

                int bookId = book.getBookItem().mBookID;
                // msg.obj must be an Integer chapter id. Tasks of mode 1 for this book and any
                // running download of the same chapter are cancelled first, so the foreground
                // download of mode 0 is the only one the wait depends on.
                int chapterId = (Integer) msg.obj;
                PATH.getChapPathName(bookId, chapterId);
                pendingChapterIndex = chapterId;

                ChapterDownloader.getInstance().cancelTasks(bookId, 1);
                ChapterDownloader.getInstance().cancel(PATH.getChapPathName(bookId, chapterId));

                String chapterPath = ChapterDownloader.getInstance().download(bookId, chapterId, 0);

                showProgressDialog(APP.getString(R.string.tip_book_chap_loading), new DownloadCancelListener(), chapterPath);
                break;
            }

            case 405:
            case 406:
                hideProgressDialog();
                if (isFeeBook() && isDrmResumed) {
                    break;
                }
                finish();
                break;

            case 410:
                book.reloadBookmarks();
                break;

            case 411:
                layoutCore.reloadChapterPatchItem(false);
                scheduleDelayedRun();
                break;

            case 413: {
                if (isFinishing()) {
                    return true;
                }
                if (book != null && book.getBookItem() != null) {
                    isChapterOrdering = true;
                    hasRequestedOrder = true;
                    int bookId0 = book.getBookItem().mBookID;

                    if (isFeeBook()) {
                        // A fee book needs a chapter to order; with orderChapterIndex below 1 the
                        // message is consumed after both order flags were already set.
                        if (orderChapterIndex < 1) {
                            return true;
                        }
                        APP.showProgressDialog(APP.getString(R.string.loading_order), new OrderDialogCancelListener(this), null);
                        LogReporter.getInstance().append("chapFee,MSG_BOOKOPEN_REQUEST_TOKEN_LOGIN,bookId=" + bookId0
                                + ",chapter=" + orderChapterIndex);
                        ActivityResultHandler.getInstance().requestOrder(bookId0, orderChapterIndex,
                                new ChapterOrderCallback(this), false);
                        break;
                    }
                    String source = "iReaderEpub://book?bookid=" + bookId0;
                    bookOpener.open(getActivity(), book, source);
                    break;
                }
                // Without a book item the message is still reported as handled.
                return true;
            }

            case 600:
                BookCityWindowManager.getInstance().setListener(bookCityListener);
                AutoBuyDataManager.getInstance().reset();
                APP.hideProgressDialog();
                break;

            case 607:
                bookCityUpdated = true;
                break;

            case 627:
                if (TextUtils.isEmpty(reFeeUrl)) {
                    return true;
                }
                if (Device.getNetType() == -1) {
                    return true;
                }
                // The fee page opens only while the screen is not stopped and the book view is
                // enabled; disabling the view keeps a second message from opening it again.
                // Otherwise the auto-buy state is reset.
                if (!isStoped() && bookView2.isEnabled()) {
                    Intent intent = new Intent(getActivity(), ActivityReFee.class);
                    intent.putExtra("url", reFeeUrl);
                    startActivityForResult(intent, 4097);
                    bookView2.setEnabled(false);
                    Util.overridePendingTransition(getActivity(), R.anim.slide_in_bottom_500, 0);
                } else {
                    AutoBuyDataManager.getInstance().reset();
                }
                APP.hideProgressDialog();
                break;

            case 1141: {
                // Once the DRM check has resumed, the progress dialog goes down before the
                // finishing check so it is not left on screen.
                if (isDrmResumed) {
                    hideProgressDialog();
                }
                if (isFinishing()) {
                    return true;
                }
                if (isReloading) {
                    hideProgressDialog();
                    openBook();
                } else if (isDrmResumed) {
                    if (isSerializedEpub()) {
                        // For a serialized book the finished state is read from the book and
                        // pushed to both the book item and the catalog, using 1 for finished and 0
                        // otherwise.
                        int overStatus = ((SerializedBook) book).isBookOver() ? 1 : 0;
                        if (book.getBookItem() != null) {
                            book.getBookItem().mBookOverStatus = overStatus;
                        }
                        layoutCore.setCatalogStatus(overStatus != 0);
                        layoutCore.setCatalogUpdated();
                    }
                    refreshChapterState();
                }
                if (ideaController != null) {
                    ideaController.update(mControl, book, layoutCore, configChanger.getRenderConfig(),
                            contentView != null ? contentView.getWidth() : 0,
                            contentView != null ? contentView.getHeight() : 0);
                }
                break;
            }

            case 2000:
                if (msg.obj == null) {
                    return true;
                }
                showHighlightWindow((TwoPointF) msg.obj, false, false);
                break;

            case 2001:
                if (msg.arg1 == HighLighter.SelectMode.line.ordinal()) {
                    int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
                    try {
                        book.addHighlight((String) null, color);
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                    BEvent.event("ps_highlight_line");
                    TaskMgr.getInstance().addFeatureTask(16);
                }
                hideHighlightMenu();
                break;

            case 2003:
                mControl.dissmiss(900000003);
                break;

            case 2006:
                if (isFinishing()) {
                    return true;
                }
                if (layoutCore == null) {
                    return true;
                }
                layoutCore.clearHighlightItems();
                book.reloadHighlights();
                if (mControl != null && layoutCore.isBookOpened()) {
                    refreshHighlights(true);
                }
                if (ideaManager != null) {
                    ideaManager.reload();
                }
                refreshChapterState();
                break;

            case 7007:
                if (viewHighLight != null) {
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof TwoPointF) {
                        viewHighLight.showSelection((TwoPointF) obj, msg.arg1);
                    }
                }
                break;

            case 7008:
                if (viewHighLight != null) {
                    viewHighLight.invalidate();
                }
                break;

            case 7009:
                setHighlightEnabled(msg.arg1 == 1);
                break;

            case 8000:
                showReadGuide();
                break;

            case 8001:
                hideReadGuide();
                break;

            case 10101:
                onReservedEvent((String) msg.obj, false, true);
                break;

            case 10102:
                onReservedEvent((String) msg.obj, true, false);
                break;

            case 90001:
                onLayoutStart();
                break;

            case 90002:
                onLayoutFinish();
                break;

            case 90003:
                showReadMenu(false);
                break;

            case 90004:
                try {
                    openBook();
                } catch (Throwable t) {
                    LOG.e(t);
                }
                break;

            case 90005:
                showReadMenu(true);
                break;

            case 90006:
                onPageLoaded();
                break;

            case 90007:
                onChapterChanged(false);
                break;

            case 90008:
                onChapterChanged(true);
                break;

            case 90009:
                // More than two failed chapters before the DRM resume counts as a failed open and
                // closes the screen instead of starting another download.
                if (!isDrmResumed && chapterFailCount > 2) {
                    setOpenFailure(9, null, "on case MSG.MSG_JNI_NEED_DOWN_CHAP::");
                    finish();
                    break;
                }
                downloadChapter(msg.arg1, msg.arg2);
                break;

            case 90010:
                loadChapter(msg.arg1, msg.arg2);
                break;

            case 90012:
            case 90013:
                onAutoScrollChanged(msg.arg1);
                break;

            case 90014:
                stopAutoScroll();
                break;

            case 90016:
                if (!isFeeBook()) {
                    onChapterIndexChanged(msg.arg1);
                }
                break;

            case 90017:
                showLongPressTip();
                break;

            case 90018:
                keepScreenOn();
                break;

            case 90019:
                turnPage(-1);
                break;

            case 90020:
                turnPage(1);
                break;

            case 90022:
                closeMenus();
                break;

            case 90023:
                onHighLightClick(msg.arg1);
                break;

            case 90024: {
                Object obj = msg.obj;
                // The engine's chapter index starts at 0 and the tag expects one starting at 1;
                // when no position is attached, the current chapter is used.
                int chapter = (obj != null ? ((JNIMessageInts) obj).x : layoutCore.getChapIndexCur()) + 1;
                showTagAt(msg.arg1, msg.arg2, chapter, highLightRect);
                break;
            }

            case 90025:
                showDictWindow((JNIMessageStrs) msg.obj, highLightRect);
                break;

            case 90026:
                handleMessageStrs((JNIMessageStrs) msg.obj);
                break;

            case 90028:
                showReadPopup((JNIMessageStrs) msg.obj, highLightRect);
                break;

            case 90029:
                showJniMessage((JNIMessageStrs) msg.obj, highLightRect);
                break;

            case 90030:
                showLinkPopup((JNIMessageStrs) msg.obj, msg.arg1, highLightRect, false);
                break;

            case 90031:
                showLinkPopup((JNIMessageStrs) msg.obj, msg.arg1, highLightRect, true);
                break;

            case 90032:
                onLayoutMessage((JNIMessageStrs) msg.obj, highLightRect);
                break;

            case 90034:
                onBookmarkMenu(msg.arg1);
                break;

            case 90035:
                showAutoScrollWindow();
                break;

            case 90036: {
                JNIMessageInts ints = (JNIMessageInts) msg.obj;
                setSelectionRect(msg.arg1, msg.arg2, ints.x, ints.y);
                break;
            }

            case 90037:
                try {
                    updateReadProgress();
                    if (!isAutoScrolling()) {
                        hideTipWindow();
                    }
                    onPageChanged(msg.arg1 == 1);
                    if (readMenuBar != null && readMenuBar.isShown()) {
                        readMenuBar.setResetButtonStatus(!book.getPosition().equals(book.getStartPosition()));
                    }
                    if (readWidget != null) {
                        readWidget.onPaging();
                    }
                } catch (Throwable t) {
                    LOG.e(t);
                }
                break;

            case 90038:
                stopAutoRead();
                break;

            case 90052:
                if (galleryManager != null) {
                    galleryManager.show(highLightRect, 2, msg.arg2, msg.arg1, true);
                }
                break;

            case 90053:
                if (galleryManager != null) {
                    galleryManager.show(highLightRect, 1, msg.arg2, msg.arg1, false);
                }
                break;

            case 90054:
                if (galleryManager != null) {
                    galleryManager.show(highLightRect, 2, msg.arg2, msg.arg1, false);
                }
                break;

            case 90055:
                handleTailPageAd((JNIMessageStrs) msg.obj, msg.arg1, msg.arg2);
                break;

            case 90056:
                LogReporter.getInstance().reset();
                LogReporter.getInstance().append("chapFee,MSG_JNI_NEED_DOWN_DRM_TOKEN,bookId=" + msg.arg1 + ",chapter="
                        + (isFeeBook() ? (msg.arg2 + 1) : -9527));
                requestDrmToken(msg.arg1, isFeeBook() ? (msg.arg2 + 1) : -9527);
                break;

            case 90057:
                hideProgressDialog();
                checkDrm();
                break;

            case 90058:
                LogReporter.getInstance().reset();
                LogReporter.getInstance().append("chapFee,MSG_JNI_DRM_TOKEN_EXPIRE,bookId=" + msg.arg1 + ",chapter="
                        + (isFeeBook() ? (msg.arg2 + 1) : -9527));
                onDrmTokenExpired(msg.arg1, isFeeBook() ? (msg.arg2 + 1) : -9527);
                break;

            case 90059:
                updateReadProgress();
                if (Build.VERSION.SDK_INT >= 14 && zoomHelper != null && !layoutCore.isHtmlFeePageCur()) {
                    if (galleryManager != null) {
                        galleryManager.hide();
                    }
                    zoomHelper.show(msg.arg1, msg.arg2, zoomScale);
                }
                break;

            case 90060:
                if (Build.VERSION.SDK_INT >= 14 && zoomHelper != null) {
                    zoomHelper.update(msg.arg1);
                }
                break;

            case 90062: {
                JNIMessageStrs strs = (JNIMessageStrs) msg.obj;
                if (strs != null) {
                    linkMap.put(strs.str1, strs.str2);
                }
                break;
            }

            case 90064:
                handleJniMessage((JNIMessageStrs) msg.obj, highLightRect);
                break;

            case 90066: {
                ConfigMgr configMgr = ConfigMgr.getInstance();
                configMgr.load();
                RenderConfig config = configMgr.getReadConfig().buildRenderConfig();
                int width = viewWidth;
                // The tip is centred horizontally: with a 1080 px view and a 600 px tip, left =
                // (1080 - 600) / 2 = 240 and right = 840. Without a measured width the display
                // width is used as it is.
                float left = (width <= 0 ? DeviceInfor.DisplayWidth(getActivity())
                        : width - APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width)) / 2;
                float right = APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width) + left;
                int height = viewHeight;
                // With no measured height, the display height is used, minus the status bar when
                // the system bar is shown; the tip takes the info bar height above that bottom
                // edge.
                float bottom = height <= 0
                        ? DeviceInfor.DisplayHeight(getActivity()) - (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar
                        ? Util.getStatusBarHeight() : 0) : height;
                float top = bottom - config.getInfoBarHeight();
                showFeeTip(new Rect((int) left, (int) top, (int) right, (int) bottom), false, layoutCore.getChapIndexCur() + 1, 0, 0);
                break;
            }

            case 90067: {
                int bookId = msg.arg1;
                int arg2 = msg.arg2;
                String url = URL.URL_EPUB_PUB_RES_DOWNLOAD + "&bookId=" + bookId;
                String resPath = PATH.getSerializedEpubResPathName(bookId, 0);
                try {
                    DownloadTask task = new DownloadTask(bookId, url, resPath);
                    ChapterLoader.getInstance().download(task, new EpubResDownloadListener(this, resPath, bookId));
                } catch (Exception e) {
                    // a failed resource download is ignored
                }
                break;
            }

            case 90070:
                closeMenus();
                if (book.getCurrentIndex() != msg.arg1) {
                    layoutCore.onNextPage(0, 0);
                }
                break;

            case 90071:
                if (msg.obj != null && book != null && !book.isLocalBook()) {
                    ReadOrder newOrder = (ReadOrder) msg.obj;
                    if (newOrder != null) {
                        DownloadInfo downloadInfo = newOrder.downloadInfo;
                        // Orders for any other book are ignored. The cache key joins the book id
                        // and chapter id as strings, for example book 12 and chapter 3 give "123".
                        if (downloadInfo == null || downloadInfo.bookId != book.getBookItem().mBookID) {
                            break;
                        }
                        String key = String.valueOf(newOrder.downloadInfo.bookId) + newOrder.downloadInfo.chapterId;
                        ReadOrder order = BookPresenter.readOrders.get(key);
                        if (order != null) {
                            BookPresenter.readOrders.remove(order);
                            // A preview text that loaded before is carried over to the new order,
                            // unless it is the "fee_preview_load_error" marker; the auto-buy
                            // switch is kept from the old fee info as well.
                            if (!TextUtils.isEmpty(order.mPreReadValue)
                                    && !"fee_preview_load_error".equals(order.mPreReadValue)) {
                                newOrder.mPreReadValue = order.mPreReadValue;
                            }
                            FeePreInfo newFeePreInfo = newOrder.mFeePreInfo;
                            if (newFeePreInfo != null) {
                                FeePreInfo oldFeePreInfo = order.mFeePreInfo;
                                if (oldFeePreInfo != null) {
                                    newFeePreInfo.mAutoBuySwitch = oldFeePreInfo.mAutoBuySwitch;
                                }
                            }
                        }
                        BookPresenter.readOrders.put(String.valueOf(newOrder.downloadInfo.bookId)
                                + newOrder.downloadInfo.chapterId, newOrder);
                        if (newOrder.downloadInfo != null) {
                            ChargingInfo chargingInfo = newOrder.chargingInfo;
                            if (chargingInfo != null && chargingInfo.price > 0.0F) {
                                // A priced chapter and those after it are the book's fee chapters (FeeBook.isFeeChapter).
                                if (book instanceof FeeBook && (((FeeBook) book).mFreeChapterCount < 0 || newOrder.downloadInfo.chapterId - 1 < ((FeeBook) book).mFreeChapterCount)) {
                                    ((FeeBook) book).mFreeChapterCount = newOrder.downloadInfo.chapterId - 1;
                                }
                                // The first priced order, seen while feeUnit is still 0, refreshes
                                // all fee chapters with -2 before feeUnit is set from the order.
                                if (mPresenter.feeUnit == 0) {
                                    refreshFeeChapter(-2);
                                }
                                mPresenter.feeUnit = newOrder.downloadInfo.feeUnit;
                                // With no preview text, the chapter either refreshes at once when
                                // it has no preview URL, or waits for the preview load; the change
                                // check below is skipped in both cases.
                                if (TextUtils.isEmpty(newOrder.mPreReadValue)) {
                                    if (TextUtils.isEmpty(newOrder.downloadInfo.chapterPreReadUrl)) {
                                        mPresenter.isPreReadLoading = false;
                                        refreshFeeChapter(newOrder.downloadInfo.chapterId);
                                        break;
                                    }
                                    mPresenter.isPreReadLoading = true;
                                    mPresenter.loadPreRead(String.valueOf(newOrder.downloadInfo.bookId), newOrder);
                                    break;
                                }
                                // refresh the fee page only when the fee info differs from the cached one
                                boolean changed;
                                try {
                                    // With no cached buttons to compare against the result counts
                                    // as changed, and so does any exception thrown while
                                    // comparing. A new order without buttons counts as unchanged.
                                    if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null) {
                                        if (newOrder.mFeePreInfo == null || newOrder.mFeePreInfo.mFeeButtons == null) {
                                            changed = false;
                                        } else {
                                            changed = !TextUtils.isEmpty(newOrder.mFeePreInfo.mAmount)
                                                    && !newOrder.mFeePreInfo.mAmount.equals(order.mFeePreInfo.mAmount);
                                            if (!TextUtils.isEmpty(newOrder.mFeePreInfo.mPrice)
                                                    && !newOrder.mFeePreInfo.mPrice.equals(order.mFeePreInfo.mPrice)) {
                                                changed = true;
                                            }
                                            // Button lists of different lengths count as changed;
                                            // with equal lengths only the names of the first two
                                            // buttons are compared.
                                            if (newOrder.mFeePreInfo.mFeeButtons.length == order.mFeePreInfo.mFeeButtons.length) {
                                                if (newOrder.mFeePreInfo.mFeeButtons.length >= 1
                                                        && !newOrder.mFeePreInfo.mFeeButtons[0].mName
                                                        .equals(order.mFeePreInfo.mFeeButtons[0].mName)) {
                                                    changed = true;
                                                }
                                                if (newOrder.mFeePreInfo.mFeeButtons.length >= 2
                                                        && !newOrder.mFeePreInfo.mFeeButtons[1].mName
                                                        .equals(order.mFeePreInfo.mFeeButtons[1].mName)) {
                                                    changed = true;
                                                }
                                            } else {
                                                changed = true;
                                            }
                                            if (newOrder.mFeePreInfo.mAdInfo != null && order.mFeePreInfo.mAdInfo == null
                                                    || newOrder.mFeePreInfo.mAdInfo == null && order.mFeePreInfo.mAdInfo != null) {
                                                changed = true;
                                            }
                                            if (newOrder.mFeePreInfo.mAdInfo != null && order.mFeePreInfo.mAdInfo != null) {
                                                // Ad names count as changed when they differ, but an
                                                // empty name on only one side is not treated as a
                                                // change.
                                                if (TextUtils.isEmpty(newOrder.mFeePreInfo.mAdInfo.mName)
                                                        || newOrder.mFeePreInfo.mAdInfo.mName.equals(order.mFeePreInfo.mAdInfo.mName)) {
                                                    if (!TextUtils.isEmpty(order.mFeePreInfo.mAdInfo.mName)
                                                            && !order.mFeePreInfo.mAdInfo.mName.equals(newOrder.mFeePreInfo.mAdInfo.mName)) {
                                                        changed = true;
                                                    }
                                                } else {
                                                    changed = true;
                                                }
                                            }
                                        }
                                    } else {
                                        changed = true;
                                    }
                                } catch (Throwable t) {
                                    changed = true;
                                }
                                if (changed) {
                                    refreshFeeChapter(newOrder.downloadInfo.chapterId);
                                }
                            }
                        }
                    }
                }
                break;

            case 90072: {
                if (book != null && !book.isLocalBook()) {
                    int bookId = msg.arg1;
                    if (bookId != book.getBookItem().mBookID) {
                        break;
                    }
                    int chapterId = msg.arg2;
                    String key = String.valueOf(bookId) + chapterId;
                    ReadOrder order = BookPresenter.readOrders.get(key);
                    // A failed preview load is stored as the "fee_preview_load_error" marker,
                    // either in a new order or in a cached order that has no preview yet, so the
                    // fee page can show the error. A cached preview is never overwritten.
                    if (order == null) {
                        ReadOrder errorOrder = new ReadOrder();
                        errorOrder.mPreReadValue = "fee_preview_load_error";
                        BookPresenter.readOrders.put(key, errorOrder);
                        refreshFeeChapter(chapterId);
                    } else if (TextUtils.isEmpty(order.mPreReadValue)) {
                        order.mPreReadValue = "fee_preview_load_error";
                        refreshFeeChapter(chapterId);
                    }
                }
                if (readMenuBar != null && readMenuBar.isShown()) {
                    readMenuBar.refreshChapUI();
                }
                break;
            }

            case 90073:
                try {
                    if (msg.obj != null && book != null && !book.isLocalBook()) {
                        refreshFeeChapter(((Integer) msg.obj).intValue());
                    }
                } catch (Exception e) {
                    // an invalid chapter id is ignored
                }
                break;

            case 90100:
                onBookEnd(true);
                break;

            case 920001:
                // A finished batch order reports the chapter as loaded only when no batch order is
                // pending and arg1 is 1; the pending flag is cleared afterwards either way.
                if (!isBatchOrderPending && msg.arg1 == 1) {
                    layoutCore.notifyDownLoadChapFinish(true);
                }
                refreshFeeChapter(-1);
                isBatchOrderPending = false;
                APP.hideProgressDialog();
                break;

            case 920002:
                if (isReloading) {
                    APP.showToast(APP.getString(R.string.refresh_tip_error));
                    finish();
                }
                break;

            case 920003:
                // Case 920003 shows the progress dialog and then falls through to 920004: before
                // the DRM resume the screen closes, after it only the chapter UI of the menu
                // refreshes.
                if (!isBatchOrderPending) {
                    APP.showProgressDialog(AppConstants.PROGRESS_TIP, new ActivityResultHandler.FeeTaskCancelCallback());
                }
                // falls through
            case 920004:
                if (!isDrmResumed) {
                    finish();
                } else if (readMenuBar != null && readMenuBar.isShown()) {
                    readMenuBar.refreshChapUI();
                }
                break;

            case 920005: {
                if (!isDrmResumed) {
                    String resolveTxt = msg.obj == null ? "" : String.valueOf(msg.obj);
                    // The failure text is cut to its first 3000 characters before it is stored
                    // with the open failure.
                    setOpenFailure(9, null, "on case MSG.MSG_SERIALIZED_EPUB_CHAPFEE_FEETASK_FAIL::"
                            + (resolveTxt.length() > 3000 ? resolveTxt.substring(0, 3000) : resolveTxt));
                    finish();
                } else {
                    layoutCore.onStopAutoScroll();
                    layoutCore.notifyDownLoadChapFinish(false);
                }
                if (readMenuBar != null && readMenuBar.isShown()) {
                    readMenuBar.refreshChapUI();
                }
                break;
            }

            case 920008:
                onChapterFeeSuccess();
                break;

            case 920017:
                onChapterFeeRefresh();
                break;

            case 920018:
                handleChapFeeMessage(msg);
                break;

            default:
                flag = false;
        }

        // Messages this switch does not handle go to the base fragment.
        if (flag || super.handleMessage(msg))

            return true;


        return false;
    }

	@Override
	public byte[] loadToken(int bookId, int chapterId) {
		StringBuilder builder = new StringBuilder();
		byte[] token = DrmTokenRequest.requestDrmToken(bookId, chapterId, builder);
		IreaderApplication.getInstance().post(new TokenResultRunnable(this, builder));
		return token;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment", container);
		mActivity = (Activity_BookBrowser_TXT) getActivity();
		extraMode = false;
		hasViewOffset = false;
		isIdeaVisible = false;
		exitStatus = 0;
		LogReporter.getInstance().reset();

		// Arguments are read only when no book is held yet. A retained fragment keeps its current
		// book and position.
		if (book == null) {
			Bundle bundle = getArguments();
			bookPath = bundle.getString(Activity_BookBrowser_TXT.KEY_BOOK_PATH);
			bookId = bundle.getString(Activity_BookBrowser_TXT.KEY_BOOK_ID, "");
			int chapIndex = bundle.getInt(Activity_BookBrowser_TXT.KEY_CHAP_INDEX, -1);
			boolean isNotResetPostion = bundle.getBoolean(Activity_BookBrowser_TXT.KEY_KEEP_POSITION, false);
			boolean isNotInShelf = bundle.getBoolean(Activity_BookBrowser_TXT.KEY_HIDE_SHELF, false);
			extraMode = bundle.getBoolean(Activity_BookBrowser_TXT.KEY_EXTRA_MODE, false);
			enterType = bundle.getInt(Activity_BookBrowser_TXT.KEY_ENTER_TYPE, 0);

			// mFlag is cleared before finishing so a later open does not act on a stale flag.
			if (bookPath == null || "".equals(bookPath)) {
				Activity_BookBrowser_TXT.mFlag = false;
				closeWindowAt(5);
				getActivity().finish();
				NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
				return null;
			}

			book = BookData.create(bookPath);

			if (book != null) {
				book.setExtraMode(extraMode);
				if (book.getBookItem() != null && TextUtils.isEmpty(bookId)) {
					bookId = String.valueOf(book.getBookItem().mBookID);
				}
			}

			// Jumps to the requested chapter at offset 0 only when an index was given, keeping the
			// position was not asked for, and mFlag is set. Clearing mFlag afterwards makes the
			// jump apply once.
			if (book != null && chapIndex >= 0 && !isNotResetPostion && Activity_BookBrowser_TXT.mFlag) {
				String newPostion = core.createPosition(chapIndex, 0, false);
				if (newPostion != null)
					book.setPosition(newPostion);
			}
			if (book != null) {
				if (isNotInShelf) {
					// getBookItem() is used here without a null check.
					book.getBookItem().mShelfHide = true;
				}
			}
			Activity_BookBrowser_TXT.mFlag = false;
		}

		mActivity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		contentView = View.inflate(getActivity(), R.layout.browser_txt, null);
		contentContainer = (FrameLayout) contentView.findViewById(R.id.brower_txt_id);
		insertAdContainer = (InsertPageAdContainerFrameLayout) contentView.findViewById(R.id.book_container);
		mAdContainer = (AdFrameLayout) contentView.findViewById(R.id.ad_container);
		insertAdContainer.setFragment(this);
		mAdContainer.setBookBrowser(this);

		ConfigMgr.getInstance().mBakDBBookOpening = false;
		com.torbedor.iReader.read.Core.Class.CoreStateManager.getInstance().setCurrentKey("");
		// A true result from checkSdcard aborts the open before any book work starts.
		if (checkSdcard()) {
			this.finish();
			NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
			return null;
		}

		if (book == null) {
			APP.showToast(R.string.tip_openbook_fail);
			closeWindowAt(4);
			this.finish();
			NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
			return null;
		}

		// getBookItem() is used without a null check from here on. Only a null book was rejected
		// above.
		FileDownloadManager.getInstance().removeRecommedDb(bookPath, book.getBookItem().mType, getDownloadBookId());

		// 判断读到第几章
		String bookPos = book.getPosition();
		// An empty position counts as chapter 0.
		int chapterCur = StringHelper.isEmpty(bookPos) ? 0 : core.getPositionChapIndex(bookPos);

		bookIdentity = BookTypeHelper.getIdentity(book.getBookItem().mType);
		mPresenter.onBookOpen(book.getBookItem(), chapterCur, bookIdentity);

		// True only when the new-chapter count is positive. Zero or negative counts mean no new
		// chapters.
		hasNewChapters = book.getBookItem().mNewChapCount > 0;

		layoutInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mIsFirstLoad = false;
		bookOpener = new BookOpener();
		bookOpener.setBook(book);
		com.torbedor.iReader.online.OnlineBookManager.getInstance().onBookOpen(book.getBookItem().mID);

		// Applies only to Meizu devices on API 14 through 22. Other devices keep their navigation
		// bar.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (!TextUtils.isEmpty(Build.BRAND)
					&& ("Meizu").equalsIgnoreCase(Build.BRAND)) {
				contentContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		}
		// These static list positions are shared across opens. Resetting them stops a new book
		// from restoring the previous book's tab or scroll offset.
		WindowUIChapList.gTabIndex = WindowUIChapList.CHAPTER_INDEX;
		WindowUIChapList.gMarkLastIndex = 0;
		WindowUIChapList.gMarkLastOffset = 0;
		WindowUIChapList.gNotesLastIndex = 0;
		WindowUIChapList.gNotesLastOffset = 0;
		WindowReadFont.gLastItemIndex = 0;
		GlobalObserver.getInstance().registerEpubFontSwitchObserver(this);
		bookmarkListener = new ConfigChangeListener(this);
		ideaManager = new IdeaDataManager(book.getBookItem());
		// The book holds only a weak reference, so it never keeps the manager alive. onDestroy
		// clears it.
		book.setIdeaManagerRef(new WeakReference<IdeaDataManager>(ideaManager));
		IntentFilter filter = new IntentFilter("action_delete_idea");
		ActionManager.registerBroadcastReceiver(ideaReceiver, filter);

		// Two task queues are kept apart: one for reading, one for TTS.
		bookTaskB = TaskManager.getInstance().forType("read");
		bookTaskA = TaskManager.getInstance().forType("TTS");
		// the page's own reading timer is the reading queue's
		readTask = bookTaskB;
		audioInited = false;
		audioShown = false;
		addAudioLayout();
		isAutoReadPending = false;

		initAds();

		NBSFragmentSession.fragmentOnCreateViewEnd(BookBrowserFragment.class.getName(), "com.torbedor.iReader.read.ui.BookBrowserFragment");
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		BookCityWindowManager.getInstance().setListener((BookCityWindowListener) null);
		ReadStatusTracker.getInstance().release();
		// 解除监听
		GlobalObserver.getInstance().unRegisterEpubFontSwitchObserver(this);

		// The highlighter is recycled before the engine closes.
		if (highLighter != null) {
			highLighter.recycle();
		}
		// 引擎关闭
		if (layoutCore != null) {
			layoutCore.close();
		}
		if (mControl != null) {
			mControl.clear();
		}
		releaseListCallback();
		mActivity.setBrightnessToSystem();
		if (ideaManager != null){
			ideaManager.onClose(lastChapterIndex);
		}
		ideaManager = null;
		bookmarkListener = null;
		if (book != null) {
			book.setIdeaManagerRef(null);
		}
		// Any exception is swallowed so the remaining teardown, including ad views, still runs.
		try {
			ActionManager.unregisterBroadcastReceiver(ideaReceiver);
		} catch (Exception e) {

		}

		AutoBuyDataManager.getInstance().release();

		if (adViewTop != null) {
			adViewTop.onDestroy();
		}
		if (adViewBottom != null) {
			adViewBottom.onDestroy();
		}
		if (adView != null) {
			adView.onDestroy();
		}
		if(footerAdView != null){
			footerAdView.onDestroy();
		}
	}

	@Override
	public void onEpubFontSwitchRefresh(boolean useSystemFont) {
		if (layoutCore != null) {
			if (book instanceof FeeBook && book.isLocalBook()) {
				layoutCore.setIsMainTextUseSystemFont(useSystemFont);
			} else {
				layoutCore.setIsMainTextUseSystemFont(useSystemFont);
			}
		}

		// The click event records "open" when the system font is in use and "close" otherwise.
		EventMapData map = new EventMapData();
		map.page_type = "font";
		map.cli_res_type = "font_change";
		SimpleArrayMap ext = new ArrayMap<>();
		ext.put("type", useSystemFont ? "open" : "close");
		map.ext = ext;
		Util.clickEvent(map);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The overlay gets the key first. The key listener only sees keys the overlay did not
		// consume.
		if (readOverlay != null) {
			if (readOverlay.onKeyUp(keyCode, event)) {
				return true;
			}
		}
		if (keyListener != null) {
			boolean result = keyListener.onKey(null, keyCode, event);
			if (result) {
				return result;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the voice player is in this state, key-down is not consumed and no panel sees it.
		if (VoicePlayer.getInstance().getState() == 3) {
			return false;
		}
		// Precedence is gallery, read panel, overlay, popup, web history, book city window, menu,
		// then the engine. The first one to consume the key wins.
		if (galleryManager != null) {
			if (galleryManager.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		if (readPanel != null) {
			if (readPanel.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		if (readOverlay != null) {
			if (readOverlay.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		if (popupPanel != null) {
			if (popupPanel.isShowing() && popupPanel.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		// Back navigation inside the web window is handled before any window is closed.
		if (webWindow != null && webWindow.canGoBack()) {
			webWindow.goBack();
			return true;
		}
		if (bookCityWindow != null && bookCityWindow.isShown()) {
			BookCityWindowManager.getInstance().hideWindow(KeyEvent.KEYCODE_BACK, bookCityWindow);
			return true;
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (bookMenu != null && bookMenu.isShowing()) {
				bookMenu.dismiss();
				return true;
			}
		}
		// When the engine consumes the key, auto-scroll is scheduled to restart.
		if (keyListener != null) {
			boolean result = keyListener.onKey(null, keyCode, event);
			if (result) {
				scheduleAutoScrollStart();
				return result;
			}
		}

		// The search key opens search only when no other window is showing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && !mControl.hasShowWindow()) {
			showSearchWindow();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A resultCode of -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
		switch (requestCode) {
			case 17:
			case 18:
				applyRenderConfig();
				initGestureListener();
				needRefresh = true;
				getHandler().post(new RenderRunnable(this));
				break;
			case 28672:
				if (resultCode == -1 && ideaDialog != null && ideaDialog.isShowing() && ideaDialog.pendingRefresh){
					ideaDialog.refresh();
					break;
				}
				break;
			case 36866:
				if (-1 == resultCode) {
					onSettingsChanged();
				}
				break;
			case 8451:
				// On cancel with a pending chapter jump, the reader finishes unless this is a fee
				// book with DRM resumed. The early return skips the system bar update and
				// turnToChapter.
				layoutCore.onStopAutoScroll();
				if (pendingChapterJump) {
					if (-1 == resultCode) {
						getHandler().sendEmptyMessage(413);
					} else {
						pendingChapterJump = false;
						pendingChapterIndex = -1;
						if (!isFeeBook() || !isDrmResumed) {
							finish();
						}
					}
					return;
				}
				break;
			case 4096:
				// On cancel, any pending search resumes once, window 900000004 closes, and the
				// reader finishes unless DRM has resumed.
				if (resultCode == 0) {
					layoutCore.onStopAutoScroll();
					if (searchPending && allowSearchResume) {
						getHandler().sendEmptyMessage(627);
						searchPending = false;
					}
					boolean isShowing = mControl.isShowing(900000004);
					if (isShowing) {
						mControl.dissmiss(900000004);
					}
					if (pendingChapterJump) {
						pendingChapterJump = false;
						pendingChapterIndex = -1;
						if (!isFeeBook() || !isDrmResumed) {
							finish();
						}
						return;
					}
					if (!isDrmResumed) {
						finish();
					}
				} else if (resultCode == -1) {
					// Whole-book download starts before the reload so the reload can see the
					// requested pack.
					if (data != null && data.getBooleanExtra("downloadWholeBook", false)) {
						downloadFeePack();
					}
					if (pendingChapterJump) {
						if (!isFeeBook()) {
							PluginRely.mRefreshBookDetail = true;
						}
					}
					// The pending jump state is passed here before it is cleared below.
					loadBookAsync(pendingChapterJump, pendingChapterIndex);
					if (data != null && data.getBooleanExtra("from_login", false)) {
						gotoChapter(0);
					}
					if (ideaController != null) {
						ActivityResultHandler.getInstance().handleResult(getBookIdString(), getPageInfo());

					}
				}
				// Pending jump state is cleared after both results, and search resume is allowed
				// again.
				pendingChapterJump = false;
				pendingChapterIndex = -1;
				allowSearchResume = true;

				break;
			case 9:
				applyRenderConfig();
				initGestureListener();
				//更改设置之后需要强制刷新
				needRefresh = true;
				// needRefresh forces the next render to redraw even when the page is unchanged.
				bookView2.requestRender();
				if (backgroundThemeWindow != null) {
					backgroundThemeWindow.resetCurrentTheme();
					WindowReadFont windowReadFont = (WindowReadFont) mControl.getWindow(900000001);
					if (windowReadFont != null) {
						windowReadFont.changeThemeSelected(backgroundThemeWindow.getCustomSummary());
					}
				}
				break;
		}
		// Runs for every request code except the early returns above.
		applySystemBarMode();

		turnToChapter(-2);
	}

	@Override
	public boolean onBackPress() {
		finish();
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Outside multi-window the loader resumes. In multi-window only one of overlay or panel is
		// dismissed, with the overlay checked first.
		if(!mActivity.isInMultiWindow()){
			resumeLoader();
		} else {
			if(readOverlay != null && readOverlay.isShowing()){
				readOverlay.dismiss();
			} else if (readPanel != null && readPanel.isShowing()){
				readPanel.dismiss();
			}
		}
		initGestureListener();
		// The delays stagger the refreshes until the new layout has settled.
		getHandler().sendEmptyMessageDelayed(910038, 100);
		getHandler().postDelayed(new ConfigRefreshRunnable(this), 500);
		if (readOverlay != null) {
			readOverlay.setShowMode(0);
		}
		if (viewHighLight != null) {
			clearHighlightAndRefresh();
		}
		if (readWidget != null) {
			readWidget.onConfigurationChanged(newConfig);
		}
		getHandler().post(new ConfigPostRunnable(this));
		if (APP.isInMultiWindowMode) {
			if (ideaController != null) {
				ideaController.onConfigurationChanged(newConfig);
			}
		}
		turnToChapter(-1);
		// The superclass is called last, after all reader-specific refreshes.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public JNIHtmlItem onLoadFeeHtml(int chapIndex) {
		// 仅对需付费的章节返回付费页内容
		if (!feePageSwitch && book.getCurrentChapterIndex() != chapIndex) {
			return null;
		}
		if (!isFeeBook()) {
			return null;
		}
		if (book.isLocalBook()) {
			return null;
		}
		if (!((FeeBook) book).isFeeChapter(chapIndex)) {
			return null;
		}
		if (AutoBuyDataManager.isAutoBuy(book.getBookItem().mBookID)) {
			return null;
		}
		if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3) {
			return null;
		}
		// The last argument is true only when the requested chapter is the current one.
		return mPresenter.loadFeeHtml(String.valueOf(book.getBookItem().mBookID), chapIndex, chapIndex == book.getCurrentChapterIndex());
	}

    @Override
    public String onLoadInformationIdeaCountEvent(int start, float startRatio, int end, float endRatio) {
        int count = 0;
        // When the range crosses into another chapter, the end ratio is forced to 1.0 so the count
        // runs to the end of the start chapter only.
        if (start != end) {
            endRatio = 1.0f;
        }
        try {
            // start is 0-based, but the idea count is asked for with a 1-based chapter, so start 0
            // queries chapter 1.
            count = ideaManager.getIdeaCount(start + 1, startRatio, endRatio);//start begin 0
        } catch (Exception e) {
            LOG.e(e);
        }
        return String.valueOf(count);
    }

    @Override
    public JNIHtmlItem onLoadPageAdHtml(int chapterIndex, int pageIndex, RectF pageRect, RectF rect2, int pos, boolean insertedAd) {
        int effect = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        boolean isSupportEffects = false;
        // The effect mode must match one of the three configured page-turn values, parsed from
        // string resources on every call.
        if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)) ||
                effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)) ||
                effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) {
            isSupportEffects = true;
        }
        // Ads are produced only in screen direction 0, without auto scroll, outside vertical
        // layout, and for the three page-turn effects checked above.
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0 ||
                layoutCore.mIsAutoScrolling || ConfigMgr.getInstance().getReadConfig().mIsVLayout || !isSupportEffects) {
            return null;
        }

        LOG.D("onLoadPageAdHtml", "chapterIndex: " + chapterIndex + ", pageIndex; " +
                pageIndex + ", pos; " + pos + ", insertedAd; " + insertedAd);

        if (mPresenter == null) {
            return null;
        }

        float h2 = pageRect.height() - rect2.height();
        // An inserted ad paragraph needs more than 22% of the page left free. With a page 1000
        // high and content 750 high, 250/1000 = 0.25 passes; with content 800 high, 0.2 returns
        // null.
        if (h2 / pageRect.height() <= 0.22f) {
            return null;
        }
        // If the layout core reports an ad already inserted on this page, no second paragraph is
        // returned.
        if (insertedAd) {
            return null;
        }
        // The layout core's chapter index is turned into the book's chapter index before any ad
        // lookup.
        int bookIndex = book.getBookChapterIndex(chapterIndex);
        if (AdUtil.isShowAdInsertParagraph(adViewBottom, bookIndex, pageIndex, getBookIdString(), layoutCore.getChapIndexCur())) {
            return AdUtil.getAdInsertHtmlParagraphs(adViewBottom, bookIndex, pageIndex);
        }
        return null;
    }

    @Override
    public JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isChapterLastPage, boolean isNextFlip) {
        int effect = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        boolean isSupportEffects = false;
        if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)) ||
                effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)) ||
                effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) {
            isSupportEffects = true;
        }
        // These checks match those in onLoadPageAdHtml, so patch and paragraph ads are allowed
        // under the same conditions.
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0 ||
                layoutCore.mIsAutoScrolling || ConfigMgr.getInstance().getReadConfig().mIsVLayout || !isSupportEffects) {
            return null;
        }

        LOG.D("onLoadPageAdHtml", "chapterIndex: " + chapterIndex + ", pageIndex; " +
                pageIndex + ", isChapterLastPage; " + isChapterLastPage + ", isNextFlip; " + isNextFlip);

        if (mPresenter == null) {
            return null;
        }
        int bookIndex = book.getBookChapterIndex(chapterIndex);
        // The three ad slots decide independently whether to load, so one page can trigger loads
        // in top, bottom and footer views.
        if (AdUtil.isLoadAdInsert(adViewTop, bookIndex, pageIndex, isChapterLastPage, isNextFlip,
                getBookIdString(), getBookName())) {
            AdUtil.loadAd(adViewTop, bookIndex, pageIndex, isChapterLastPage, isNextFlip, getBookIdString(), getBookName());
        }
        if (AdUtil.isLoadAdInsertParagraphs(adViewBottom, bookIndex, pageIndex, getBookIdString(), getBookName())) {
            AdUtil.loadAd(adViewBottom, bookIndex, pageIndex, isChapterLastPage, isNextFlip, getBookIdString(), getBookName());
        }
        if (AdUtil.isLoadAdFooter(footerAdView, bookIndex, pageIndex, getBookIdString(), getBookName())) {
            AdUtil.loadAd(footerAdView, bookIndex, pageIndex, isChapterLastPage, isNextFlip, getBookIdString(), getBookName());
        }
        JNIHtmlItem item = null;
        // Only the top slot yields HTML here. The bottom slot is always told the current position,
        // even when nothing is shown.
        if (AdUtil.isShowAdInsert(adViewTop, bookIndex, pageIndex, isChapterLastPage, isNextFlip, getBookIdString())) {
            item = AdUtil.getAdInsertHtml(adViewTop);
        }
        AdUtil.notifyCurrentIndex(adViewBottom, bookIndex, pageIndex, isChapterLastPage, isNextFlip, getBookIdString());
        return item;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    	super.onMultiWindowModeChanged(isInMultiWindowMode);
        if(tipWindow != null){
        	if(tipWindow.isShowing()) {
        		tipWindow.dismiss();
        	}
        }
        if(popWindow != null) {
        	if(popWindow.isShowing()) {
        		popWindow.dismiss();
        	}
        }
        resetMultiWindow();
        if (readWidget != null) {
            readWidget.onCustomMultiWindowChanged(isInMultiWindowMode);
        }
        if (ideaDialog != null && ideaDialog.isShowing()) {
            ideaDialog.onMultiWindowChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(BookBrowserFragment.class.getName(),isVisible());
        super.onPause();
        // The loader is released and auto scroll suspended before progress is saved, so the saved
        // position reflects the paused state.
        releaseLoader();
        if (layoutCore != null) {
            layoutCore.onSuspendAutoScroll();
            layoutCore.exitHighlight();
        }

        if (mControl != null) {
            // Any open control window with this ID is dismissed when leaving the screen.
            mControl.dissmiss(900000003);
        }
        if (book != null) {
            // 记录阅读进度
            book.saveReadProgress(0.0F, 0.0F);
        }

        unregisterTimeReceiver();
        clearPendingState();
        readTask.pause();
        if(ideaDialog != null && ideaDialog.isShowing() ) {
            ideaDialog.pause();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(BookBrowserFragment.class.getName(),
                "com.torbedor.iReader.read.ui.BookBrowserFragment");
        super.onResume();
        // Every early return must close the session with fragmentSessionResumeEnd, because it was
        // opened above.
        if (isFinishing()) {
            NBSFragmentSession.fragmentSessionResumeEnd(BookBrowserFragment.class.getName(),
                    "com.torbedor.iReader.read.ui.BookBrowserFragment");
            return;
        }
        // The auto-order state is synced before the sdcard check, so it is applied even when
        // resume stops early.
        syncAutoOrder();
        if (checkSdcard()) {
            NBSFragmentSession.fragmentSessionResumeEnd(BookBrowserFragment.class.getName(),
                    "com.torbedor.iReader.read.ui.BookBrowserFragment");
            return;
        }
        // A pending online state that is no longer valid resets the book and closes the reader.
        // The state is reset after finish is requested.
        if (com.torbedor.iReader.online.OnlineBookState.getInstance().isPending()) {
            fromNavi = false;
            if (!com.torbedor.iReader.online.OnlineBookState.getInstance().isValid()) {
                BookData.resetBook(book.getBookItem());
                finish();
                com.torbedor.iReader.online.OnlineBookState.getInstance().reset();
                NBSFragmentSession.fragmentSessionResumeEnd(BookBrowserFragment.class.getName(),
                        "com.torbedor.iReader.read.ui.BookBrowserFragment");
                return;
            }
        }
        // An auto-buy change suppresses the add-to-shelf prompt on exit.
        if (AutoBuyDataManager.getInstance().hasChanged()) {
            skipAddShelfPrompt = true;
            if (AutoBuyDataManager.getInstance().isAutoOrder()) {
                if (book.getBookItem() != null)
                    book.getBookItem().mAutoOrder = 1;
            }
            boolean bookAutoBuyOpen = AutoBuyDataManager.getInstance().isAutoBuyOpen();
            String tempBookPath = AutoBuyDataManager.getInstance().getBookPath();
            // After a requested order, the pending order and log are cleared and the reader jumps
            // through moveToPage with the fixed chapter value used there.
            if (hasRequestedOrder) {
                AutoBuyDataManager.getInstance().clearOrder();
                LogReporter.getInstance().clear();
                LogReporter.getInstance().append("chapFee" + ",onResume,bookId=" + book.getBookItem().mBookID + ",chapter=-9527");
                moveToPage(book.getBookItem().mBookID, -9527);
            } else {
                if (bookAutoBuyOpen) {
                    // Download status and URL are applied only to non-type-1 resources, or to the
                    // file the auto-buy record names.
                    if (book.getBookItem().mResourceType != 1 || book.getBookItem().mFile.equals(tempBookPath)) {
                        book.getBookItem().mDownStatus = 3;
                        book.getBookItem().mDownUrl = AutoBuyDataManager.getInstance().getDownloadUrl();
                    }
                }
                AutoBuyDataManager.getInstance().clear();
            }
            if (bookAutoBuyOpen) {
                // 打开的书与自动购买记录的书不同时只刷新菜单
                if (book.getBookItem().mResourceType != 1 || book.getBookItem().mFile.equals(tempBookPath)) {
                    if (!hasRequestedOrder) {
                        finish();
                        NBSFragmentSession.fragmentSessionResumeEnd(BookBrowserFragment.class.getName(),
                                "com.torbedor.iReader.read.ui.BookBrowserFragment");
                        return;
                    }

                } else {
                    if (bookMenu != null) {
                        bookMenu.refresh();
                    }    
                }
            }
            // Cleared on every auto-buy change, so a later resume does not repeat the jump.
            hasRequestedOrder = false;
        } else {
            // The exit flag is consumed, set back to false, before finishing, so it acts once.
            if (ExitReaderFlag.getInstance().isSet()) {
                fromNavi = false;
                ExitReaderFlag.getInstance().set(false);
                finish();
                NBSFragmentSession.fragmentSessionResumeEnd(BookBrowserFragment.class.getName(),
                        "com.torbedor.iReader.read.ui.BookBrowserFragment");
                return;
            }
        }
        // A pending activity result also suppresses the shelf prompt and is consumed here.
        if (ActivityResultHandler.getInstance().hasResult()) {
            skipAddShelfPrompt = true;
            ActivityResultHandler.getInstance().setResult(false);
        }

        applySystemBarMode();

        registerTimeReceiver();
        restoreScreenTimeout();
        bookView2.setEnabled(true);
        closeNavigationBarIfNeeded();
        mActivity.setBrightnessToConfig();

        if (bookMenu != null) {
            bookMenu.refresh();
        }

        if (bookMenu != null) {
            TextView v = bookMenu.titleView;
            if (v != null) {
                v.setEnabled(true);
            }
        }

        if (layoutCore != null) {
            // Auto scroll resumes only when the control window checked here is not showing.
            if (mControl != null && !mControl.isShowing(900000001)) {
                layoutCore.onResumeAutoScroll();
            }
        }

        // Translation properties need API 14. The offset is restored only when the view is shifted
        // and no message 910038 is queued.
        if (Build.VERSION.SDK_INT >= 14) {
            if (pageOffsetHelper != null && !getHandler().hasMessages(910038) && bookView2 != null) {
                if (bookView2.getTranslationY() != 0.0f) {
                    pageOffsetHelper.restore(1);
                }
            }
        }

        // An empty bookId falls back to the book item's numeric ID.
        String bId = TextUtils.isEmpty(bookId) ? String.valueOf(book.getBookItem().mBookID) : bookId;
        readTask.setBookId(bId).setExtra(bookIdentity).setBookSrc(book.getBookItem().mBookSrc);
        readTask.resume();

        // The cache check is one-shot: after the fee resume, the flag and chapterIndex return to
        // their initial values.
        if (isCacheChecked) {
            resumeChapterFee();
            isCacheChecked = false;
            chapterIndex = -1;
        }
        checkSerialNotify();

        if (ideaDialog != null && ideaDialog.isShowing()) {
            ideaDialog.resume();
        }
        if (readMenuBar != null && readMenuBar.isShown()) {
            readMenuBar.refreshChapUI();
        }
        // The static flag is cleared before posting, so the delayed task is scheduled once per
        // set.
        if (BookPresenter.pendingResumeTask) {
            BookPresenter.pendingResumeTask = false;

            getHandler().postDelayed(new ResumeDelayTask(this), 1000L);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(BookBrowserFragment.class.getName(),
                "com.torbedor.iReader.read.ui.BookBrowserFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
                BookBrowserFragment.class.getName(),"com.torbedor.iReader.read.ui.BookBrowserFragment");
        super.onStart();
        // Any Throwable from view or highlighter setup closes the activity instead of propagating.
        try {
            initBookView();

            initHighLighter();
        } catch (Throwable e) {
            getActivity().finish();
        }

        NBSFragmentSession.fragmentStartEnd(BookBrowserFragment.class.getName(),
                "com.torbedor.iReader.read.ui.BookBrowserFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The read task stops counting while the fragment is not visible.
        readTask.setActive(false);
    }

    @Override
    public void startActivity(Intent intent) {
        // Receivers get "disable_exit_anim" set to true only in landscape.
        intent.putExtra("disable_exit_anim", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("disable_exit_anim", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        super.startActivityForResult(intent, requestCode);
        // Opening another screen for a result also marks the read task inactive.
        readTask.setActive(false);
    }

    /** 同步自动订阅 */
    private void syncAutoOrder() {
        if (book == null) return;
        BookItem bookItem = book.getBookItem();
        if (bookItem == null) return;
        AutoOrderCache instance = AutoOrderCache.getInstance();
        // Nothing changes unless the cache holds an entry for this book. Progress is saved only
        // when the cached value differs.
        if (!instance.contains(bookItem.mBookID)) return;
        int autoOrder = instance.isAutoOrder(bookItem.mBookID) ? 1 : 0;
        if(autoOrder != bookItem.mAutoOrder){
            bookItem.mAutoOrder = autoOrder;
            book.saveReadProgress(0.0F, 0.0F);
            AutoBuyDataManager.setAutoBuy(bookItem.mBookID, autoOrder);
        }
    }

    private boolean shouldPromptAddShelf() {
        BookItem bk = null;
        BookItem dbBook = null;
        if (book != null && book.getBookItem() != null) {
            dbBook = DBAdapter.getInstance().queryBookIDWithoutPath(book.getBookItem().mBookID, book.getBookItem().mFile);
        }
        // The prompt applies only to online books opened from navigation that are not found in the
        // database.
        boolean fromBookStore = fromNavi && book != null && book.isOnline();
        // 未在书架中的书，退出时提示添加至书架
        if (fromBookStore && !skipAddShelfPrompt && dbBook == null) {
            if (book != null) {
                bk = book.getBookItem();
            }
            // Without a book item, the fragment hash code serves as the key for the prompted-state
            // lookup.
            String filename = bk == null ? String.valueOf(hashCode()) : bk.mFile;
            boolean uuidChecked = AddShelfPrompt.Store.getInstance().isPrompted(filename);
            // A globally disabled prompt wins even for books not yet prompted.
            if (ShelfPromptState.getInstance().isDisabled()) return false;
            if (!uuidChecked && !ConfigMgr.getInstance().mBakDBBookOpening) {
                return true;
            }
        }
        return false;
    }

    private void exitReader() {
        APP.clearBookStatus();
        try {
            // Failures inside this block are logged and swallowed, so the exit hook, token request
            // and finish below always run.
            ArrayMap<String, String> map = new ArrayMap<>();
            String bookID = String.valueOf(book.getBookItem().mBookID);
            // For type 1 resources, the resource ID is the "bid" and the book ID is the "cid".
            // Otherwise "cid" is the chapter at the current layout position.
            if (book.getBookItem().mResourceType == 1) {
                map.put("bid", String.valueOf(book.getBookItem().mResourceId));
                map.put("cid", bookID);
            } else {
                map.put("bid", bookID);
                map.put("cid", String.valueOf(core.getPositionChapIndex(layoutCore.getPosition())));
            }
            BEvent.event("bk01", map);

            skipAddShelfPrompt = false;
            fromNavi = false;
            // Clears the global navigation URL so a later open does not reuse it.
            URL.URL_NAVI_BOOKBROWSER_2_ONLINE = "";
            if (book != null ) {
                // 退出阅读器记录阅读进度
                book.saveReadProgress(0.0F, 0.0F);
                layoutCore.cancelOpen();
            }

            if (highLighter != null) {
                highLighter.recycle();
            }
            if (layoutCore != null) {
                layoutCore.close();
            }
            // Result code 4 is set on both the fragment and its activity, carrying whether the
            // book is unavailable.
            if (!skipExitResult && !isExitRequested) {
                Intent intent = new Intent();
                intent.putExtra("isOverStatus", isBookUnavailable());
                setResult(4, intent);
                getActivity().setResult(4, intent);
                skipExitResult = false;
            }
            BookItem mBookItem = book.getBookItem();

            // The bookmark record is keyed by the device brand and model joined together.
            BookMarkManager.getInstance().record(mBookItem.mID, DeviceInfor.mBrand + DeviceInfor.mModelNumber);

            AddShelfPrompt.Store.getInstance().clear(mBookItem.mFile);

            if (bookMenu != null) {
                bookMenu.release();
            }

            if (APP.mBookShelfHandler != null) {
                BookCoverInfo info = new BookCoverInfo();
                info.resourceType = mBookItem.mResourceType;
                info.file = mBookItem.mFile;
                info.coverPath = mBookItem.mCoverPath;
                info.type = mBookItem.mType;
                info.name = mBookItem.mName;
                info.bookId = mBookItem.mBookID;
                info.isFolder = DBAdapter.isFolderTypeBookShelf(mBookItem.mClass);
                Message msg = Message.obtain();
                // The shelf handler receives cover info under this message code so it can update
                // the book entry.
                msg.what = 1111115;
                msg.obj = info;
                APP.mBookShelfHandler.sendMessage(msg);
            }

            if (readWidget != null) {
                readWidget.finish();
            }
        } catch (Exception e) {
            LOG.I("LOG", "===iReader Browser exitReader sava book===");
        }
        // Runs outside the try, so it happens even if saving or closing failed.
        ReadExitHandler.onExit(getBookId2());

        DrmTokenRequest.request();

        getActivity().finish();
        // The exit animation must be set right after finish to take effect.
        Util.overridePendingTransition(getActivity(), 0, R.anim.anim_book_read_out);
    }

    private void showAddShelfDialog() {
        String s = APP.getString(R.string.wether_add_shelf);
        if (readWidget != null && readWidget.isHaveReadingPendant()) {
	        s = APP.getString(R.string.wether_add_shelf_hava_readingpendant);
        }

		APP.showDialog(APP.getString(R.string.add_to_bookshelf),s, new AddShelfDialogListener(this), null);
        // A second task follows the dialog after 200 ms.
        getHandler().postDelayed(new AddShelfDelayTask(this), 200L);
    }

    public static class BrightnessHelper {
        public static Field buttonBrightnessField;

        /**
         * A found field is cached, so reflection runs once after success. A failed lookup is
         * retried on every call.
         */
        public static boolean isBrightnessSupported() {
            if (buttonBrightnessField != null) {
                return true;
            }
            try {
                Class<?> layoutParamsClass =
                        Class.forName("android.view.WindowManager$LayoutParams");
                // buttonBrightness is read by reflection because it is not a public field of
                // WindowManager.LayoutParams.
                buttonBrightnessField = layoutParamsClass.getField("buttonBrightness");
                return true;
            } catch (ClassNotFoundException e) {
                LOG.e(e);
                return false;
            } catch (NoSuchFieldException e) {
                LOG.e(e);
                return false;
            }
        }

        public static void setButtonBrightness(WindowManager.LayoutParams attrs, float brightnessValue) {
            // This does nothing until isBrightnessSupported has found the field.
            if (buttonBrightnessField == null) {
                return;
            }
            try {
                buttonBrightnessField.setFloat(attrs, brightnessValue);
            } catch (IllegalArgumentException e) {
                LOG.e(e);
            } catch (IllegalAccessException e) {
                LOG.e(e);
            }
        }
    }

    private void scheduleDelayedRun() {
        // While delayPosted is true, further calls do nothing, so at most one run is pending.
        // removeCallbacks drops any stale copy before reposting.
        if (delayPosted) {
            return;
        }
        delayPosted = true;
        getHandler().removeCallbacks(delayedRunnable);
        getHandler().postDelayed(delayedRunnable, 200L);
    }

    public static int setWidth(BookBrowserFragment fragment, int someint) {
        fragment.mWidth = someint;
        return fragment.mWidth;
    }

    private void applyRenderConfig() {
        ConfigMgr.getInstance().load();

        Config_Read config_read = ConfigMgr.getInstance().getReadConfig();

        RenderConfig renderConfig = config_read.buildRenderConfig();

        // Swipes shorter than 1.5 times the system touch slop are not treated as page moves, so
        // small finger jitter does not turn a page. For example, a slop of 16 px gives a minimum
        // move of 24 px.
        int touchSlop = (int) (ViewConfiguration.get(getActivity()).getScaledTouchSlop() * 1.5f);
        core.setMinMoveDistance(touchSlop);

        layoutCore.setConfigEffectMode(config_read.mBookEffectMode);
        layoutCore.setConfigEnableFlag(config_read.getEnableFlag());
        layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImgPath());
        layoutCore.setConfigFontColor(renderConfig.getFontColor());
        // The spacing between lines inside a paragraph is half the configured line space, while
        // the spacing between lines across breaks uses the full value. Paragraph spacing uses the
        // same value for both.
        layoutCore.setConfigLineSpaceInnerPer(config_read.mRead_Style.lineSpace * 0.5f);
        layoutCore.setConfigLineSpacePer(config_read.mRead_Style.lineSpace);
        layoutCore.setConfigSectSpaceInnerPer(config_read.mRead_Style.sectSpace);
        layoutCore.setConfigSectSpacePer(config_read.mRead_Style.sectSpace);
        layoutCore.setConfigScrollMode(config_read.mAutoScrollMode);
        layoutCore.setConfigScrollSpeed(config_read.mAutoScrollSpeed);
        layoutCore.setConfigFontFamily(config_read.mFontFamily);
        // When the English font family holds the fixed marker string compared here, Latin text is
        // laid out with the main font family instead of a separate English face.
        layoutCore.setConfigFontEnFamily("\u8ddf\u968f\u4e2d\u6587".equals(config_read.mFontEnFamily) ? config_read.mFontFamily
                : config_read.mFontEnFamily);
        layoutCore.setConfigDefFontSize(renderConfig.getDefFontSize());
        layoutCore.setConfigFontSize(renderConfig.getFontSize());
        layoutCore.setConfigInfobarFontSize(renderConfig.getInfobarFontSize());
        layoutCore.setConfigActiveImageBorder(3.0f);
        layoutCore.setConfigMargin(renderConfig.getMarginLeft(), renderConfig.getMarginTop(), renderConfig.getMarginRight(), renderConfig.getMarginBottom());

        boolean phoneHasNav = false;
        boolean isPortrait = true;

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) activity;
            phoneHasNav = activityBase.phoneHasNav();
            isPortrait = APP.isScreenPortrait;
        }

        // Text is pushed below the status bar only on phones, when neither the top info bar nor
        // the system bar is shown and no book is loaded yet. This happens in portrait, or in the
        // top pane of a split screen.
        boolean paddingTop = ScreenUtil.isPhone && !config_read.mEnableShowTopInfobar && !config_read.mEnableShowSysBar && !isBookLoaded()
                && (isPortrait || (APP.isInMultiWindowMode && !APP.isInMultiWindowBottom));
        // Bottom padding reserves the bar height only in portrait, with no bottom info bar and no
        // navigation bar, so text does not sit under the screen edge.
        boolean paddingBottom = ScreenUtil.isPhone && !config_read.mEnableShowBottomInfobar && !phoneHasNav && !isBookLoaded()
                && isPortrait;
        // In landscape without a navigation bar, the right side gets at least two thirds of the
        // bar height. For example, a 72 px bar gives at least 48 px.
        boolean paddingRight = ScreenUtil.isPhone && !phoneHasNav && !isPortrait;
        // In landscape, the left padding is at least 1.2 times the first edge margin. For example,
        // a margin of 50 gives at least 60 px.
        int paddingLeft = ScreenUtil.isPhone && !isPortrait ? (int) Math.max(renderConfig.getPaddingLeft(), edgeMargins[0] * 1.2) : renderConfig.getPaddingLeft();

        int top = paddingTop ? ScreenUtil.barHeight : renderConfig.getPaddingTop();
        int right = paddingRight ? Math.max(ScreenUtil.barHeight * 2 / 3, renderConfig.getPaddingRight()) : renderConfig.getPaddingRight();
        int bottom = paddingBottom ? ScreenUtil.barHeight : renderConfig.getPaddingBottom();

        layoutCore.setConfigPadding(paddingLeft, top, right, bottom);
        layoutCore.setConfigMiddleRidge(Util.dipToPixel(APP.getAppContext(), config_read.mMiddleRidgeWidth));
        layoutCore.setConfigLowMemory(DeviceInfor.isLowMemory(getActivity()));
        // On this phone family, in portrait without a navigation bar, the info bar is given a
        // second height that is larger by edgeSizePx, which is 6 dp.
        if (ScreenUtil.isPhone && Util.isVivoPhone() && isPortrait && !phoneHasNav) {
            layoutCore.setConfigInfobarH(renderConfig.getInfoBarHeight(), renderConfig.getInfoBarHeight() + edgeSizePx);
        } else {
            layoutCore.setConfigInfobarH(renderConfig.getInfoBarHeight());
        }
        // A book that declares its own vertical support decides the layout direction. Otherwise
        // the reader setting is used. The highlighter must follow the same direction and size, or
        // selections are drawn in the wrong place.
        if (book != null && book.isVerticalSupported()) {
            verticalLayout = book.isVerticalLayout();
        } else {
            verticalLayout = config_read.mIsVLayout;
        }
        layoutCore.setConfigIsVerticalLayout(verticalLayout);
        if (highLighter != null) {
            highLighter.setIsVertical(verticalLayout);
            highLighter.setCurrentWidth(mWidth, mHeight);
        }
        // This is rebuilt on every config pass so that it always wraps the current layoutCore.
        configChanger = new ConfigChanger(layoutCore);

        //划线或想法方块
        float width = mWidth <= 0 ? (DeviceInfor.DisplayWidth(getActivity())) : (mWidth - APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width));
        // The left edge is half of the width that remains after the box width is taken away. For
        // example, a 1080 px view and a 120 px box give left = 480 and right = 600.
        int left = (int) (width / 2);
        int rightPos = left + APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width);
        float bottompos = mHeight <= 0 ? (DeviceInfor.DisplayHeight(getActivity()) - (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? Util.getStatusBarHeight() : 0)) : mHeight;
        float top2 = bottompos - renderConfig.getInfoBarHeight();
        int right2 = rightPos;
        float bottom2 = bottompos;
        layoutCore.setInformationIdeaRectParam(new RectF(left, top2, right2, bottom2));

        // Full serial progress is enabled only when the custom progress mode is 0.
        layoutCore.setEnableSerialFullProgress(ConfigMgr.getInstance().getReadConfig().mCustomReadProgressMode == 0);
    }

    private void updateFullscreenLayout() {
        if (mActivity.isScreenPortrait()) {
            // In portrait, the background is forced to contain the full layout only on tall
            // screens with a height to width ratio of at least 1.89. For example, 2160/1080 = 2.0
            // qualifies, while 1920/1080 = 1.78 does not. Landscape always forces it.
            layoutCore.setForceFullscreenBgContainLayout(mHeight * 1.0f / mWidth >= 1.89f);
        } else {
            layoutCore.setForceFullscreenBgContainLayout(true);
        }
    }

    private void initBookView() {
        bookView2 = (BookView) contentView.findViewById(R.id.bookview);

        // The core and its callbacks are created only once. Render config is applied right after
        // creation, because the setters above all write to layoutCore.
        boolean newCore = layoutCore == null;
        if (newCore) {
            layoutCore = new LayoutCore(bookView2);
            layoutCore.setEventCallback(this);
            layoutCore.setTokenLoader(this);
            applyRenderConfig();
        }

        // This depends on book being non-null, so it must run after the book is set.
        layoutCore.setFineBook(book.isEpub());
        if (newCore) {
            // the new engine asks for the DRM clock check, after which the book is opened (90004)
            getHandler().sendEmptyMessage(90057);
        }

        if (searcher == null) {
            searcher = new Searcher(layoutCore);
            initSearchListener();
        }

        if (book.isEpub()) {

            layoutCore.setIsMainTextUseSystemFont(ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont);
        } else {
            layoutCore.setIsMainTextUseSystemFont(true);
        }
        // The old surface callback is cleared before the new one is attached, so only one listener
        // follows the surface lifecycle. The renderer is set up only once per view.
        bookView2.setSurfaceCallback((SurfaceHolder.Callback) null);
        bookView2.setSurfaceCallback(new SurfaceCallbackListener(BookBrowserFragment.this));
        if (!bookView2.isRendererSet())
            bookView2.initRenderer(new RendererInitializer(BookBrowserFragment.this));
    }

    private void initHighLighter() {
        if (highLighter == null) {
            highLighter = new HighLighter(getHandler());
        }
        highLighter.setIsVertical(verticalLayout);
        highLighter.setIdeaManager(ideaManager);
        highLighter.setCore(layoutCore);
        // The highlighter draws over the core's pages, so the core must be set on it before it is
        // registered as the draw callback.
        layoutCore.setCoreDrawCallback(highLighter);

        highLighter.setBookMarks(book.getBookMarks());
        highLighter.setInsertAdListener(this);
    }

    private void initTouchListener() {
        callAM = new BookGestureDetector(new BookGestureListener());
        if (book != null && bookView2 != null) {
            bookView2.setLongClickable(true);

            bookView2.setOnTouchListener(new BookTouchListener(this));
        }
    }

    private void initKeyListener() {
        keyListener = new BookKeyListener();
    }

    /**
     * The receiver is registered only when none exists, so calling this twice does not register a
     * second receiver. A failed register is logged and not rethrown.
     */
    private void registerTimeReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new TimeTickReceiver(this);
            IntentFilter intentFilter = new IntentFilter();//注册广播接受者java代码
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            try {
                getActivity().registerReceiver(broadcastReceiver, intentFilter);// 注册Broadcast Receiver
            } catch (Throwable e) {
                LOG.e(e);
            }
        }
    }

    /**
     * The field is cleared whatever happens, so a later registerTimeReceiver can create a new
     * receiver.
     */
    private void unregisterTimeReceiver() {
        try {
            if (broadcastReceiver != null)
                getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Throwable e) {
            try {
                LOG.e(e);
            } finally {
                broadcastReceiver = null;
            }
        } finally {
            broadcastReceiver = null;
        }
    }

    /**
     * 搜索结果回调
     */
    private void initSearchListener() {

        searcher.setListener(new SearchListener(BookBrowserFragment.this));
    }

    private void installAlternateListeners() {
        if (bookView2 != null) {
            bookView2.setOnTouchListener(new AlternateTouchListener(this));
            keyListener = new AlternateKeyListener(this);
        }
    }

    // the saved list holds hash codes of book id + user name for books with serial notification on
    private void loadSerialNotifyState() {
        String saved = SPHelperTemp.getInstance().getString("serialNotify", "");
        if (StringUtil.isEmpty(saved)) {
            serialNotified = false;
            return;
        }
        // split drops trailing empty strings, so a value made only of commas gives a length of 0.
        String[] hashes = saved.split(",");
        if (hashes.length == 0) {
            serialNotified = false;
            return;
        }
        String userName = Account.getInstance().getUserName();
        if (!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(bookId)) {
            int hashCode = (bookId + userName).hashCode();
            for (String hash : hashes) {
                if (hash.equals(String.valueOf(hashCode))) {
                    serialNotified = true;
                    return;
                }
            }
            serialNotified = false;
        }
    }

    void showBookMenu() {
        runWithBitmapOverlay(new BookMenuAction(this));
    }

    void showFontWindow() {


        // The font window needs all three lists of layouts, themes and styles. If any of them is
        // empty, nothing is shown.
        if (ConfigMgr.getInstance().getLayouts().size() == 0
                || ConfigMgr.getInstance().getThemes().size() == 0
                || ConfigMgr.getInstance().getStyles().size() == 0)
            return;


        // Font mode is 0 when layout switching is not supported, 1 for horizontal and 2 for
        // vertical.
        int fontMode = book.isLayoutSupported() ? (book.isVerticalLayout() ? 2 : 1) : 0;
        int languageMode = layoutCore.getLanguageMode();
        WindowReadFont windowReadFont = new WindowReadFont(getActivity(),
                book, languageMode, fontMode);
        mWindowBase = windowReadFont;
        String fontEn_family = configChanger.getRenderConfig().getFontFamily();
        if (fontEn_family != null) {
            fontEn_family.equals("");
        }

        windowReadFont.isImmersive = isImmersiveMode();
        windowReadFont.setListener(configChanger.getRenderConfig().getFontSize(), new FontSizeListener(BookBrowserFragment.this, windowReadFont));

        windowReadFont.setUserSet(ConfigMgr.getInstance().getReadConfig().mUseTheme,
                ConfigMgr.getInstance().getReadConfig().mUseLayout, ConfigMgr.getInstance().getReadConfig().mUseStyle);
        windowReadFont.setSummaryMap(ConfigMgr.getInstance().getThemes(), ConfigMgr.getInstance().getStyles(),
                ConfigMgr.getInstance().getLayouts());
        windowReadFont.setListenerStyleItem(new StyleItemListener(this, windowReadFont));
        setupFontWindow(windowReadFont);

        windowReadFont.setListenerWindowStatus(new FontWindowStatusListener(this));

        // The read type window is set up after show, once the font window exists on screen.
        mControl.show(900000001, windowReadFont);

        setupReadTypeWindow(windowReadFont.getWindowReadType());
    }

    private void showAutoScrollWindow() {
        // Auto scroll is paused while its window is open. The speed slider is inverted so that
        // slider value = 101 minus speed. For example, a speed of 30 gives a slider value of 71,
        // within the 1 to 100 range.
        layoutCore.onSuspendAutoScroll();
        final WindowAutoScroll windowAutoScroll = new WindowAutoScroll(getActivity().getApplicationContext());
        currentWindow = windowAutoScroll;
        windowAutoScroll.init(100, 1, 101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
        windowAutoScroll.setListenerAutoScroll(new AutoScrollListener(this, windowAutoScroll));

        windowAutoScroll.setListenerWindowStatus(new AutoScrollStatusListener(this, windowAutoScroll));

        SharedPreferences sharedPreferences = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode());

        windowAutoScroll.setAutoScrollListener(new AutoScrollSpeedListener(BookBrowserFragment.this, sharedPreferences, windowAutoScroll));
        mControl.show(900000001, windowAutoScroll);
        windowAutoScroll.setAotoScrollText(sharedPreferences.getInt("AutoScrollMode", 0));

    }

    private void showProgressWindow() {
        boolean isShowByPage = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
        WindowReadProgress windowProgress = new WindowReadProgress(
                getActivity().getApplicationContext());
        // Pages step by 2 in two-page mode and by 1 otherwise. The position is taken once, when
        // the window opens, and every listener uses it as the starting point.
        windowProgress.init(layoutCore, isShowByPage, 0,
                layoutCore.isTwoPage() ? 2 : 1);

        String pos = layoutCore.getPosition();
        windowProgress.setListenerChangeSeek(new ProgressSeekListener(this, pos, isShowByPage));
        windowProgress.setListenerSeekBtnClick(new ProgressSeekButtonListener(this, pos, isShowByPage));
        windowProgress.setOnClickListener(new ProgressClickListener(this, pos));
        // The divide page callback is set only for page-based progress. Otherwise it is cleared,
        // so old page counts do not reach this window.
        if (isShowByPage)
            dividePageCallback = new DividePageListener(this, windowProgress);
        else
            dividePageCallback = null;
        mNavigationCallback = new NavigationListener(this, windowProgress);
        mControl.show(900000001, windowProgress);

    }

    private void showBrightnessWindow() {

        WindowReadBrightNew windowBright = new WindowReadBrightNew(getActivity());
        bottomWindow = windowBright;
        windowBright.isImmersive = isImmersiveMode();
        windowBright.setListenerWindowStatus(new BrightWindowStatusListener(this));

        // Brightness is kept as a fraction and shown as a percentage. For example, 0.35 becomes
        // 35. Night mode uses its own value and its own auto setting.
        int curValue = ConfigMgr.getInstance().getReadConfig().isNightMode() ? (int) (ConfigMgr.getInstance().getReadConfig().mBrightnessForNight * 100) : (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100);
        int curState = 1;
        boolean isOnEyesMode = ConfigMgr.getInstance().getReadConfig().isNightMode() ? ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightnessForNight : ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
        boolean CBR_bNight = true;
        windowBright.init(100, 10, curValue, curState, isOnEyesMode, CBR_bNight);
        // Night state is decided by the theme name prefix. The read style record is updated only
        // outside night mode, so the day theme is kept.
        boolean enableShowSysBar = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(enableShowSysBar);

        if (!ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        windowBright.setListenerBright(new BrightListener(this));
        mControl.show(900000001, windowBright);
    }

    void toggleScreenDirection() {

        // Rotation is refused in multi-window mode. For EPUB books only a toast is shown, but the
        // system bar state is applied in both cases.
        if (APP.isInMultiWindowMode) {
            APP.showToast(R.string.tip_read_screendir_limit_m);
            return;
        }

        int oriPortraitFlag = ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0 ? 1 : 0;

        if (!book.isEpub()) {
            configChanger.screenDirectionTo(oriPortraitFlag);
            mActivity.setRequestedOrientation(oriPortraitFlag == 0
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", ConfigMgr.getInstance().getReadConfig().mScreenDirection + "");
            BEvent.event("bkmu_Screen_Rotation", map);

        } else {
            APP.showToast(R.string.tip_read_screendir_limit);
        }
        applySystemBarState(true);
    }

    private void refreshRender() {
        BEvent.event("bkmu12");
        bookView2.requestRender();
        getHandler().postDelayed(new RefreshRunnable(this), 300);
    }

    private boolean buildCatalog() {
        if (layoutCore == null)
            return false;
        // Only EBK3 chapter items are added. A null or empty list returns false and leaves the
        // current catalog as it is.
        List chapters = book.getChapterList(false);
        if (chapters != null) {
            int n = chapters.size();
            if (n <= 0)
                return false;

            // The catalog is rebuilt in the order clear, start, items, over. The core expects this
            // sequence.
            layoutCore.clearCatalogList();
            layoutCore.addCatalogStart(book.getStartChapter(), book.getStartPosition());
            for (int i = 0; i < n; i++) {
                ChapterItem chapterItem = (ChapterItem) chapters.get(i);
                if (chapterItem != null && chapterItem instanceof EBK3ChapterItem) {
                    EBK3ChapterItem ebk3Chapter = (EBK3ChapterItem) chapterItem;
                    layoutCore.addCatalogItem(ebk3Chapter.mName, ebk3Chapter.mWordCount,
                            ebk3Chapter.getChapIndex(), ebk3Chapter.getEditVersion(),
                            ebk3Chapter.isDeleted());
                }
            }
            layoutCore.addCatalogOver();

            return true;
        }

        return false;
    }

    private boolean buildSerialCatalog() {
        if (layoutCore == null) {
            return false;
        }

        // Only fee books build a serial catalog. isCloudLoaded is set only when the build
        // succeeds.
        if (isFeeBook()) {
            List chapters = book.getChapterList(false);
            if (chapters != null) {
                int n = chapters.size();
                if (n <= 0)
                    return false;

                layoutCore.clearCatalogList();
                layoutCore.addCatalogStart(book.getStartChapter(), book.getStartPosition());
                for (int i = 0; i < n; i++) {
                    ChapterItem chapterItem = (ChapterItem) chapters.get(i);
                    if (chapterItem != null && chapterItem instanceof SerialEpubChapterItem) {
                        SerialEpubChapterItem serialChapter = (SerialEpubChapterItem) chapterItem;
                        layoutCore.addCatalogItem(serialChapter.mName, serialChapter.mWordCount,
                                serialChapter.getChapIndex(), serialChapter.getEditVersion(),
                                serialChapter.isDeleted());

                        // A null file list is replaced with an empty string, so split gives a
                        // single empty entry. Empty word or size strings are passed as null rather
                        // than being parsed.
                        if (serialChapter.mChapFiles == null) {
                            serialChapter.mChapFiles = "";
                        }

                        layoutCore.addCatalogData(serialChapter.getChapIndex(),
                                serialChapter.mLevel, serialChapter.mChapFiles.split(";"),
                                TextUtils.isEmpty(serialChapter.mChapWords) ? null : parseIntArray(serialChapter.mChapWords.split(";")),
                                TextUtils.isEmpty(serialChapter.mChapSizes) ? null : parseIntArray(serialChapter.mChapSizes.split(";"))
                        );
                    }
                }
                layoutCore.addCatalogOver();
                isCloudLoaded = true;

                return true;
            }

        }

        return false;
    }

    private void showBackgroundThemeWindow() {
        final WindowCustomBackgroundTheme windowBG = new WindowCustomBackgroundTheme(
                getActivity().getApplicationContext());
        backgroundThemeWindow = windowBG;

        windowBG.isImmersive = isImmersiveMode();
        windowBG.setOnViewClickListener(new ThemeClickListener(this));
        windowBG.setWindowInfo(APP.isScreenPortrait, isImmersiveMode(), mWidth, mHeight);
        mControl.show(900000002, windowBG);
    }

    private void releaseLoader() {
        ContentLoader loader = contentLoader;
        // Only a running loader is released, but the field is cleared either way.
        if (loader != null && loader.isRunning()) {
            contentLoader.release();
        }
        contentLoader = null;
    }

    private void pauseLoader() {
        ContentLoader loader = contentLoader;
        if (loader != null && loader.isRunning()) {
            contentLoader.pause();
        }
    }

    private void releaseTipController() {
        com.torbedor.iReader.read.ui.ReadTipController controller = readTipController;
        if (controller != null) {
            controller.release();
        }
        readTipController = null;
    }

    void showSearchWindow() {
        if (searcher == null) {
            return;
        }
        WindowReadSearch searchWindow = new WindowReadSearch(getActivity(), searcher);
        searchWindow.isImmersive = isImmersiveMode();
        searchWindow.mIsScreenPortrait = mActivity != null && APP.isScreenPortrait;
        searchWindow.setListenerWindowStatus(new SearchWindowStatusListener(this, searchWindow));
        mControl.show(800000000, searchWindow);
        // Padding uses the navigation bar height only in immersive mode, read after show() places
        // the window.
        searchWindow.setContentPadding(searchWindow.isImmersive ? DeviceInfor.getNavigationBarHeight(getActivity()) : 0);
        searchWindow.loadSearchRecord();
        searchWindow.enableTitleBar(true);
        searchWindow.setOnItemClickListener(new SearchItemClickListener(this, searchWindow));
    }

    void showQuickWindow() {
        WindowReadQuick quickWindow = new WindowReadQuick(getActivity().getApplicationContext());
        quickWindow.setListenerWindowStatus(new QuickWindowStatusListener(this, quickWindow));
        quickWindow.setSearchRectListener(new QuickSearchRectListener(this, quickWindow));
        mControl.show(900000002, quickWindow);
        // Posted so its work runs after the quick window has been shown.
        getHandler().post(new QuickWindowShownRunnable(this));
    }

    private void resetMultiWindow() {
        WindowControl mControl = this.mControl;
        // Only windows currently on screen are re-laid out when multi-window mode changes.
        if (mControl != null && mControl.hasShowWindow()) {
            this.mControl.resetByMultiWindow(isImmersiveMode());
            this.mControl.onMultiWindowModeChanged(APP.isInMultiWindowMode);
        }
    }

    private void showSendGift() {
        Bundle bundle = new Bundle();
        com.torbedor.iReader.read.Book.BookData book = this.book;
        // The gift page opens even without a book item, then with only an empty bundle.
        if (book != null && book.getBookItem() != null && this.book.getBookItem() != null) {
            bundle.putString("id", String.valueOf(this.book.getBookItem().mBookID));
            bundle.putInt("chapterId", this.book.getCurrentChapterIndex());
            bundle.putInt("fromType", 2);
            bundle.putString("name", this.book.getBookItem().mName);
            GiftBookRecorder.record(String.valueOf(this.book.getBookItem().mBookID), this.book.getBookItem().mName);
        }
        if (getActivity() != null) {
            com.torbedor.iReader.plugin.dync.DynamicPluginHelper.startFragment(true, getActivity(),
                    com.torbedor.iReader.plugin.dync.DynamicPluginHelper.getPluginPath("pluginwebdiff_bookstore2") + "/SendGiftFragment", bundle,
                    8457, true);
        }
    }

    private void reportBook() {
        String bookName = getBookName();
        String chapterName = getChapterName();
        String pageContent = layoutCore.getPageContent();
        Map<String, String> map = new HashMap<>();
        map.put("bid", getBookIdString());
        map.put("bname", bookName);
        map.put("btype", "1");
        map.put("cid", String.valueOf(getChapterId()));
        map.put("cname", chapterName);
        map.put("content", pageContent);
        Bundle bundle = new Bundle();
        bundle.putString("url", URL.appendURLParam(URL.URL_BOOK_REPORT));
        bundle.putString("postData", Util.getSortedParamStr(map));
        bundle.putBoolean("newActivity", true);
        EventMapData data = new EventMapData();
        data.page_type = "reading";
        data.page_name = getBookName();
        data.page_key = getBookIdString();
        data.cli_res_type = "report";
        data.cli_res_name = "\u4e3e\u62a5";
        data.block_id = "window";
        data.block_pos = "\u67e5\u770b\u66f4\u591a\u5f39\u7a97";
        Util.clickEvent(data);
        com.torbedor.iReader.plugin.dync.DynamicPluginHelper.startFragment(true, getActivity(), URL.URL_BOOK_REPORT, bundle, -1, true);
    }

    private void loadBookMarks() {
        BookMarkManager.getInstance().load(layoutCore, book.getBookItem().mID, new BookMarkLoadCallback(this));
    }

    // Offers to jump to the cloud-synced reading position when it lies ahead of the local one
    private void checkCloudReadProgress() {
        if (layoutCore != null && cloudProgress != null) {
            if (isSyncPrompted) {
                return;
            }
            // For fee books the prompt waits until isCloudLoaded is set; returning here leaves
            // isSyncPrompted false so a later call can still prompt.
            if (isFeeBook() && !isCloudLoaded) {
                return;
            }
            // Set before the remaining checks, so a cloud progress that turns out to be on the
            // current page, behind, or at a temporary chapter position still uses up the single
            // prompt for this fragment.
            isSyncPrompted = true;
            // Positions inside a temporary chapter are not offered as jump targets.
            if (layoutCore.isTempChapterPosition(cloudProgress.position)) {
                return;
            }
            if (!com.torbedor.iReader.tools.StringUtils.isEmpty(cloudProgress.position)
                    && !com.torbedor.iReader.tools.StringUtils.isEmpty(layoutCore.getPosition())) {
                // No prompt when the cloud position already falls on the visible page.
                if (layoutCore.isPositionInCurPage(cloudProgress.position)) {
                    return;
                }
                // Returns when the local position is equal to or past the cloud one; the prompt
                // only offers to move forward.
                if (core.comparePosition(layoutCore.getPosition(), cloudProgress.position) >= 0) {
                    return;
                }
                View parent = (View) contentContainer.getParent();
                View decorView = getActivity().getWindow().getDecorView();
                if (decorView != null && decorView instanceof ViewGroup) {
                    ((ViewGroup) decorView).getChildCount();
                }
                // The dialog is shown only when the reading container is the sole child of its
                // parent (a missing parent counts as one), so it never stacks over another overlay
                // in that container.
                if ((parent != null && parent instanceof ViewGroup ? ((ViewGroup) parent).getChildCount() : 1) <= 1) {
                    WindowControl mControl = this.mControl;
                    if ((mControl == null || !mControl.hasShowWindow()) && cloudProgress != null) {
                        String format = getString(ConfigMgr.getInstance().getGeneralConfig().mEnableNight
                                ? R.string.cloud_load_book_sys_night : R.string.cloud_load_book_sys);
                        String dateText = Util.compareToday(cloudProgress.readTime, System.currentTimeMillis()) ? getString(R.string.today)
                                : Util.getyyyy_MM_dd(cloudProgress.readTime);
                        // Checked again here even though the outer branch already required a
                        // non-empty position.
                        if (com.torbedor.iReader.tools.StringUtils.isEmpty(cloudProgress.position)) {
                            return;
                        }
                        String chapterNameByPosition = layoutCore.getChapterNameByPosition(cloudProgress.position);
                        LOG.I("LOG", "rsp.mReadpostion:" + cloudProgress.position + " chapName:" + chapterNameByPosition);
                        String chapterName = com.torbedor.iReader.tools.StringUtils.isEmpty(chapterNameByPosition)
                                ? APP.getString(R.string.chap_name_none) : chapterNameByPosition;
                        Spanned spanned = Html.fromHtml(String.format(format, dateText, Util.getHH_mm(cloudProgress.readTime),
                                com.torbedor.iReader.tools.StringUtils.isEmpty(cloudProgress.deviceName)
                                        ? getString(R.string.device_none) : cloudProgress.deviceName, chapterName));
                        mActivity.getAlertDialogController().setListenerResult(new SyncProgressDialogListener(this));
                        ViewGroup defaultContent = DefaultView.getDefaultContent("",
                                new SpannableStringBuilder(spanned));
                        mActivity.getAlertDialogController()
                                .showDialog(getActivity(), defaultContent, APP.getString(R.string.syc_read_progress),
                                false, false);
                    }
                }
            }
        }
    }

    // Asks before leaving while chapter downloads of this book are still running
    private boolean checkDownloadOnExit() {
        com.torbedor.iReader.read.Book.BookData book = this.book;
        BookItem item;
        if (book == null) {
            item = null;
        } else {
            item = book.getBookItem();
        }
        String bookFile;
        if (item == null) {
            // Without a book item the fragment's hash code serves as the task key, which matches
            // no real book file, so a non-fee book then never triggers the prompt.
            bookFile = String.valueOf(hashCode());
        } else {
            bookFile = item.mFile;
        }
        // Item-less books use "0" as the book id when building the pack key.
        String packKey = DownloadKeys.getPackKey(item == null ? "0" : "" + item.mBookID);
        // Fee books track downloads in ChapterLoader under the pack key; other books track them in
        // DownloadTaskManager under the file path.
        if (isFeeBook() ? ChapterLoader.getInstance().hasTask(packKey) : DownloadTaskManager.Holder.getInstance().hasTask(bookFile)) {
            APP.showDialog(getString(R.string.exit_reading), APP.getString(R.string.chap_download_cache_tip),
                    R.array.chap_cache_download, new ExitDownloadDialogListener(this, packKey, bookFile), null);
            // True means the exit is held until the dialog answers; the dialog listener receives
            // both keys.
            return true;
        }
        return false;
    }

    private void removeBookCityWindow() {
        RelativeLayout window = this.bookCityWindow;
        if (window != null) {
            ViewGroup parent = (ViewGroup) window.getParent();
            if (parent != null) {
                parent.removeView(this.bookCityWindow);
            }
        }
        this.bookCityWindow = null;
        // The listener is cleared so the window manager keeps no callback into this fragment.
        webWindow = null;
        com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowManager.getInstance()
                .setListener((com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowListener) null);
    }

    private void scheduleDelayedTask() {
        getHandler().postDelayed(new DelayedTask(this), 250L);
    }

    private boolean shouldShowRelation() {
        // The relation entry is shown only while its stored per-book counter stays below 2; a
        // missing key counts as 0.
        return hasRelation && com.torbedor.iReader.DB.KeyValueStore.getInstance().getInt("bookRelation" + bookId, 0) < 2;
    }

    private boolean isFeeBook() {
        com.torbedor.iReader.read.Book.BookData book = this.book;
        return book != null && book.getBookItem() != null && this.book.getBookItem().mType == 24;
    }

    private void resumeChapterFee() {
        if (isFeeBook()) {
            // Without a DRM resume the chapter is treated as opened; after one, the stored fee
            // chapter is reopened and the log reporter restarts for it.
            if (!isDrmResumed) {
                onBookOpenSuccess(feeChapterIndex);
            } else {
                LogReporter.getInstance().reset();
                LogReporter.getInstance().log("chapFee,resumeDrm,bookId=" + getBookIdInt() + ",chapter=" + feeChapterIndex);
                openBookChapter(getBookIdInt(), feeChapterIndex, true);
            }
        } else {
            // Non-fee books hand off to the handler with message 410 instead.
            getHandler().sendEmptyMessage(410);
        }
    }

    private boolean isBookUnavailable() {
        com.torbedor.iReader.read.Book.BookData book = this.book;
        // Local books, books with over-status 1 and books with id 0 all count as unavailable, as
        // does a missing book or item.
        return book == null || book.getBookItem() == null || this.book.isLocalBook() || this.book.getBookItem().mBookOverStatus == 1
                || this.book.getBookItem().mBookID == 0;
    }

    private void downloadChapPackKey() {
        // The book is cast to SerialEpubBook below, which holds only while isFeeBook is true, i.e.
        // the item type is 24.
        if (isFeeBook() && needChapPackKey && book != null) {
            String packKey = DownloadKeys.getPackKey(getBookIdString());
            // Skips the request while a pack-key or book-key download for this book is already
            // queued, so the same keys are not fetched twice.
            if (ChapterLoader.getInstance().getTask(packKey) != null) {
                return;
            }
            String bookKey = DownloadKeys.getBookKey(getBookIdString());
            if (ChapterLoader.getInstance().getTask(bookKey) != null) {
                return;
            }
            int index;
            // Scans forward from the current chapter to the first chapter already cached; the
            // start index is the one after it. With chapters 3 to 5 uncached and 6 cached, reading
            // chapter 3 gives startIndex 7. If none is cached the loop stops at the chapter count
            // and startIndex is count + 1.
            for (index = book.getCurrentChapterIndex(); index < book.getChapterCount()
                    && !((com.torbedor.iReader.read.Book.SerialEpubBook) book).isChapterCached(index); index++) {}
            index++;
            ChapPackFeeInfo info = new ChapPackFeeInfo();
            info.bookId = getBookIdInt();
            info.bookName = getBookName();
            info.startIndex = index;
            String url = URL.appendURLParam(URL.URL_EBK3_KEY_DOWNLOAD + getBookIdString());
            ActivityResultHandler.getInstance().download(1, url, info, getFeeCallback(), getDownloadCallback());
        }
    }

    private String getBookKey() {
        String bookIdString = getBookIdString();
        // Falls back to the raw bookId field when the item's id formats as "0", i.e. the book has
        // no server id.
        return "0".equals(bookIdString) ? bookId : bookIdString;
    }

    private void initAudioLayout() {
        audioLayout = new BookBrowserAudioLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = params.leftMargin = Util.dipToPixel2(20);
        // Gravity 81 is bottom plus horizontal center; the bottom margin is 22% of the display
        // height, e.g. 422 px on a 1920 px screen.
        params.gravity = 81;
        params.bottomMargin = (int) (PluginRely.getDisplayHeight() * 0.22F);
        audioLayout.setLayoutParams(params);
        ((ViewGroup) contentView).addView(audioLayout);
        audioLayout.setVisibility(View.INVISIBLE);
    }

    private void hideAudioLayout() {
        ValueAnimator animator = this.animator;
        // A running show animation is cancelled first, so it cannot make the layout visible again
        // after it is hidden.
        if (animator != null && animator.isRunning()) {
            this.animator.cancel();
        }
        RelativeLayout layout = this.audioLayout;
        // Only a visible layout has its wave stopped; it ends GONE, while initAudioLayout leaves
        // it INVISIBLE.
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            this.audioLayout.stopWave();
            this.audioLayout.setVisibility(View.GONE);
        }
    }

    private boolean isAutoScrollAllowed() {
        return isAtBookStart() && !layoutCore.mIsAutoScrolling && ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3
                && ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0;
    }

    private boolean isAtBookStart() {
        // At book start means the first chapter, the first page, and no earlier page to go back
        // to.
        return layoutCore.getChapIndexCur() <= 0 && layoutCore.getPageIndexCur() <= 0 && !layoutCore.hasPrevPage();
    }

    private boolean isReaderReady() {
        core readerCore = layoutCore;
        return readerCore != null && readerCore.isBookOpened() && !layoutCore.mIsAutoScrolling
                && ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3
                && ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0;
    }

    private void scheduleStartPageTask() {
        // The pending flag keeps only one start-page task queued at a time.
        if (!isStartPagePending && contentView != null && isReaderReady()) {
            isStartPagePending = true;
            contentView.postDelayed(new StartPageRunnable(this), 200L);
        }
    }

    private final void openBook() {
        com.torbedor.iReader.read.Book.BookData book = this.book;
        if (book != null) {
            book.setLayoutCore(layoutCore);
            // An already-opened book does not call open() again, so the opened callbacks and state
            // restore are run here directly.
            if (!this.book.isOpened()) {
                this.book.open();
            } else {
                onBookOpened();
                restoreReadState();
            }
        }
    }

    private final void closeBook() {
        mActivity.closeBook();
    }

    private final void notifyOpenSuccess() {
        // -9527 is passed in place of a real chapter index.
        onBookOpenSuccess(-9527);
    }

    private int getReadingChapterIndex() {
        com.torbedor.iReader.read.Book.BookData book = this.book;
        return book != null ? book.getCurrentChapterIndex() : 0;
    }

    private final void showFirstPageTip() {
        APP.showToast(R.string.tip_already_first_page);
    }

    private final void keepScreenOn() {
        mActivity.mForceScreenOn = true;
        if (getHandler() != null) {
            getHandler().removeCallbacks(mActivity.mOffScreenRunnable);
        }
        mActivity.setScreenOn();
        hideAudioLayout();
    }

    private final void stopAutoRead() {
        // Clears the scrolling flag and the forced screen-on before the window is dismissed and
        // the delayed quit task runs.
        layoutCore.mIsAutoScrolling = false;
        ActivityBase activity = this.mActivity;
        activity.mForceScreenOn = false;
        activity.restScreenOn();
        APP.showToast(R.string.auto_read_quit);
        mControl.dissmiss(900000001);
        this.mActivity.offScreenOn();
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", String.valueOf(0));
            // Reported as 101 minus the speed setting, so a speed of 1 reports 100 and 100 reports
            // 1.
            map.put("val", String.valueOf(101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
            BEvent.event("bkmu08", map);
        } catch (Exception e) {}
        getHandler().postDelayed(new AutoReadQuitRunnable(this), 300L);
        applySystemBarState(true);
    }

    private final void stopAutoScroll() {
        layoutCore.onStopAutoScroll();
    }

    private final void checkDrm() {
        LOG.E("LOG", "down DRM TimeStamp");
        // With no network (type -1) the time sync runs without a server timestamp.
        if (DeviceInfor.getNetTypeImmediately(APP.getAppContext()) == -1) {
            syncTimeAndCheck((String) null, "NET_TYPE_INVALID=true");
            return;
        }
        // Once DRM is checked, no new timestamp is requested; window 7 is closed and message 406
        // continues the flow.
        if (isDrmChecked) {
            closeWindowAt(7);
            getHandler().sendEmptyMessage(406);
            return;
        }
        DRMHelper drmHelper = new DRMHelper();
        drmHelper.setCallback(new DrmTimeStampCallback(this));
        drmHelper.requestTimeStamp();
    }

    private final void createViewHighLight() {
        // The old highlight is dropped before the overlay is built, which takes the book view's
        // measured size, so it must run after layout.
        highLight = null;
        viewHighLight = new ViewHighLight(getActivity().getApplicationContext(), getHandler(), highLighter, layoutCore, true,
                bookView2.getMeasuredWidth(), bookView2.getMeasuredHeight());
        ViewGroup parent = (ViewGroup) bookView2.getParent();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1);
        if (parent != null) {
            // The overlay is attached only when the book view has a parent; otherwise it is
            // created but never shown.
            parent.addView(viewHighLight, params);
            viewHighLight.invalidate();
        }
    }

    private final void removeViewHighLight() {
        View view = viewHighLight;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(viewHighLight);
            }
            mControl.dissmiss(900000003);
        }
        viewHighLight = null;
    }

    private final void showLongPressTip() {
        // The tip is shown at most three times; the counter stops being written after the third
        // showing.
        int scrollLongCount = SPHelperTemp.getInstance().getInt("SCROLL_LONG", 0) + 1;
        if (scrollLongCount <= 3) {
            APP.showToast(R.string.tip_no_longpress_on_scroll);
            SPHelperTemp.getInstance().setInt("SCROLL_LONG", scrollLongCount);
        }
    }

    private final void refreshInfoAndFonts() {
        layoutCore.onRefreshInfobar();
        if (book.isEpubBook()) {
            String[] unSupportFonts = layoutCore.getUnSupportFonts();
            // Font names are fixed before the null check, so fixZYFontName may receive null.
            TypefaceManager.getInstance().fixZYFontName(unSupportFonts);
            if (unSupportFonts != null) {
                for (int index = 0; index < unSupportFonts.length; index++) {
                    LOG.E("LOG", "unsp font:" + unSupportFonts[index]);
                }
            }
            showLostFontsTip(unSupportFonts);
        }
        JNIDividePageCallback callback = dividePageCallback;
        // The divide-page callback is told the pass ended after the info bar refresh, for every
        // book type.
        if (callback != null) {
            callback.onEnd();
        }
    }

    private void showWindow(int i) {
        applyHighlightColor(i, true);
    }

    /**
     * The bookMenu callback runs only after the window control has dismissed the window.
     */
    private void dismissWindow(int i) {
        mControl.dissmiss(i);
        if (bookMenu != null) {
            bookMenu.onWindowDismiss();
        }
    }

    // Refreshes the circle count at most once every 12 hours per book
    private void refreshCircleCount() {
        long lastUpdate = SPHelper.getInstance().getLong("circle_update_time" + book.getBookItem().mBookID, 0L);
        long curr = System.currentTimeMillis();
        // The window is 43,200,000 ms, which is 12 × 60 × 60 × 1000. The timestamp saved under
        // "circle_update_time" plus the book ID is compared against the current time, so each book
        // keeps its own throttle.
        if (curr - lastUpdate > 43200000L) {
            TimeStampLoader loader = new TimeStampLoader();
            // The listener gets the request time (curr), not the response time. The next 12-hour
            // window is measured from when this request was sent.
            loader.setListener(new ScrollUpdateListener(this, curr));
            loader.request(URL.appendURLParam(URL.URL_CIRCLE_RECENT_COUNT + "&bid=" + book.getBookItem().mBookID));
        }

    }

    private void notifyStart() {
        if (dividePageCallback != null) {
            dividePageCallback.onStart();
        }
    }

    void clearHighlightAndRefresh() {
        highLight = null;
        dismissHighlight(true);
    }

    void copyHighlight() {
        // Without a saved highlight, the text comes from the current selection in the layout core.
        String content = highLight != null ? highLight.summary : layoutCore.getHighlightContent(-1, 0);
        // When the language option is on, the text is converted with core.convertStrFanJian before
        // copying. The clipboard gets the converted form.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            content = core.convertStrFanJian(content, 1);
        }
        // Any failure while getting or writing the clipboard is only logged. The success toast is
        // skipped, but the highlight is still cleared below.
        try {
            ClipboardManager _clipboardManager = (ClipboardManager) getActivity()
                    .getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            _clipboardManager.setText(content);
            APP.showToast(getResources().getString(R.string.content_copy));
        } catch (Throwable e) {
            LOG.e(e);
        }
        // Runs on both paths, so the selection never stays on screen after a copy attempt.
        clearHighlightAndRefresh();
    }

    void addNote() {
        // A keyID of -1 means there is no saved highlight yet. In that case the current selection
        // is saved first, and its returned ID is kept in startTime and used as the key.
        long keyID = highLight == null ? -1 : highLight.id;
        if (highLight == null) {
            int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
            startTime = book.addHighlight(null, color);
            keyID = startTime;
        }
        TaskMgr.getInstance().addFeatureTask(16);
        // The highlight is re-read from the database by key, so the dialog shows the stored remark
        // and summary, not the in-memory copy.
        highLight = DBAdapter.getInstance().queryHighLightByKeyID(keyID);
        // The selection overlay is cleared before the dialog opens, whether or not the lookup
        // succeeded.
        dismissHighlight(true);
        // A null query result with a non-positive startTime means the selection could not be
        // saved, for example because it already exists. The user gets a toast and no dialog opens.
        if (highLight == null && startTime <= 0) {
            APP.showToast(R.string.add_bookNote_isExist);
            return;
        }
        String userIdea = highLight.remark;
        String text = highLight.summary;
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            if (!TextUtils.isEmpty(text)) {
                text = core.convertStrFanJian(text, 1);
            }
        }
        boolean isNewIdea = TextUtils.isEmpty(userIdea);
        // The ternary binds last, so this reads as (!isNewIdea && highLight != null) ? ... : ....
        // An existing idea keeps its own privacy flag. A new idea takes the reader's default
        // setting.
        boolean enableForSelfOnly = !isNewIdea && highLight != null ? highLight.isPrivate()
                : ConfigMgr.getInstance().getReadConfig().mEnableSendIdeaOnlyForself;
        Bundle bundle = IdeaEditDialog.createArguments(text, userIdea, enableForSelfOnly,
                book != null && book.getBookItem() != null && book.getBookItem().mBookID > 0);
        putBookIdeaInfo(bundle);
        ideaDialog = new IdeaDialog(getActivity(), new NoteDialogListener(this, userIdea, enableForSelfOnly, isNewIdea), bundle);
        ideaDialog.show();
    }

    void addHighlightColor() {
        // Does nothing when a saved highlight is already selected. Only a fresh selection gets a
        // color here.
        if (highLight == null) {
            // The color comes from the "HighlightColor" preference. The default is -36352, a
            // packed ARGB int, so it is negative.
            int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
            long keyID = book.addHighlight(null, color);
            TaskMgr.getInstance().addFeatureTask(16);
            // A negative key means the highlight was not added, and the user is told it already
            // exists. The "ps_color" event is sent only when the add succeeds.
            if (keyID < 0) {
                APP.showToast(R.string.add_bookNote_isExist);
            } else {
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("color", String.valueOf(color));
                params.put("tg", "pan");
                BEvent.event("ps_color", params);
            }
            clearHighlightAndRefresh();
        }
    }

    /**
     * With a saved highlight, it is deleted and the deletion is synced by mark key. With only a
     * selection, just the selection is dropped.
     */
    void removeHighlight() {
        if (highLight != null) {
            book.deleteHighlight(highLight);
            if (highLight != null) {
                String bookPath = MarkKeyFactory.getBookKey(book.getBookItem());
                // The sync is skipped when the book has no key, but the local deletion has already
                // happened.
                if (!StringUtil.isEmpty(bookPath)) {
                    String mark = MarkKeyFactory.getMarkKey(bookPath, highLight.positionS,
                            highLight.positionE);
                    ArrayList<String> keys = new ArrayList<String>();
                    keys.add(mark);
                    // Only the one mark key, built from this highlight's start and end positions,
                    // is passed to the sync.
                    BookMarkManager.getInstance().syncMarks(2, bookPath, keys);
                }
                highLight = null;
            }
        } else {
            book.deleteSelection();
        }
        // The overlay is cleared on every path after removal.
        clearHighlightAndRefresh();
    }

    void showErrorDialog() {
        Map<Integer, String> map = new ArrayMap<Integer, String>();
        map.put(0, APP.getString(R.string.book_error_font));
        map.put(1, APP.getString(R.string.book_error_content));
        map.put(2, APP.getString(R.string.book_error_chapSort));
        map.put(3, APP.getString(R.string.book_error_ad));
        map.put(4, APP.getString(R.string.book_error_contentTitle));
        map.put(5, APP.getString(R.string.book_error_other));
        mListDialogHelper = new ListDialogHelper(getActivity(), map);
        ErrorTypeSelectListener singleSelectListener = new ErrorTypeSelectListener(this);
        mListDialogHelper.buildDialog(getActivity(), singleSelectListener,
                new ErrorDialogClickListener(this)).show();
    }

    /**
     * Returns true when the fragment has finished because the storage check failed. Callers should
     * stop their work in that case. Books that PATH reports as internal skip the check.
     */
    private boolean checkSdcard() {
        boolean isInternalBook = book != null ? PATH.isInternalBook(book.getBookItem().mFile) : false;
        if (!isInternalBook && Util.toastSdcard()) {
            finish();
            return true;
        }
        return false;
    }

    private boolean isPageLoaderReady() {
        return pageLoader != null && pageLoader.isReady();
    }

    private void applySystemBarMode() {
        // While a menu is shown, the bar mode is left unchanged, so the menu keeps its own system
        // bar state.
        if (mControl.hasShowMenu()) {
            return;
        }
        boolean fullScreen = !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
        if (fullScreen) {
            // The opposite flag is cleared before the new one is set, so FLAG_FULLSCREEN and
            // FLAG_FORCE_NOT_FULLSCREEN are never both active.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            tintManager = SystemBarUtil.getSystemBar(getActivity(), true);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(getActivity());
        }
    }

    boolean isImmersiveMode() {
        return ConfigMgr.getInstance().getReadConfig().isImmersive();
    }

    private void restoreScreenTimeout() {
        try {
            // The system screen-off timeout is read fresh each time, so changes made in system
            // settings are picked up. A failed read is logged, and restScreenOn is skipped.
            mActivity.mScreenTimeOut = Settings.System.getInt(
                    getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            mActivity.restScreenOn();
        } catch (Throwable t) {
            LOG.e(t);
        }
    }

    private void initAdViews() {
        // The flag is reset on every call, so layout must finish again after the ad views are
        // rebuilt.
        adLayoutFinished = false;
        // The proxy is created lazily and reused. If the factory returns null, no ad views are
        // added.
        if (mAdProxy == null) {
            mAdProxy = ProxyFactory.createProxy(AdProxy.class);
        }
        if (mAdProxy != null) {
            // The container is emptied first, so calling this again does not stack duplicate ad
            // views.
            if (mAdContainer.getChildCount() > 0) {
                mAdContainer.removeAllViews();
            }
            adViewTop = addAdView(mAdProxy, "PAGES", mAdContainer);
            adViewBottom = addAdView(mAdProxy, "READ_CPT_TEXT", mAdContainer);
            footerAdView = addAdView(mAdProxy, "READ_CPT_END", mAdContainer);
        }
    }

    public void showStatusBarOnApi18() {
        // Only exactly API level 18 is handled, and only when the read config hides the system
        // bar.
        if (Build.VERSION.SDK_INT == 18 && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            mActivity.showSystemStatusBar();
        }
    }

    public IAdView getFooterAdView() {
        return footerAdView;
    }

    public boolean isBookFinished() {
        return book != null && book.isFinished();
    }

    public void closeNavigationBarIfNoWindow() {
        // The navigation bar is closed only when none of these four windows is showing.
        if (!mControl.isShowing(900000001) && !mControl.isShowing(900000000) && !mControl.isShowing(800000000)
                && !mControl.isShowing(900000004)) {
            SystemBarUtil.closeNavigationBar(getActivity());
        }
    }

    public ArrayList<View> getTopViews() {
        ArrayList<View> list = new ArrayList<>();
        if (readMenuBar != null && readMenuBar.getTopView() != null) {
            list.add(readMenuBar.getTopView());
        }
        return list;
    }

    public ArrayList<View> getBottomViews() {
        ArrayList<View> list = new ArrayList<>();
        if (readMenuBar != null && readMenuBar.getBottomView() != null) {
            list.add(readMenuBar.getBottomView());
        }
        if (mWindowBase != null && mWindowBase.getBottomView() != null) {
            list.add(mWindowBase.getBottomView());
        }
        if (currentWindow != null && currentWindow.getBottomView() != null) {
            list.add(currentWindow.getBottomView());
        }
        if (backgroundThemeWindow != null && backgroundThemeWindow.getBottomView() != null) {
            list.add(backgroundThemeWindow.getBottomView());
        }
        if (menuWindow != null && menuWindow.getBottomView() != null) {
            list.add(menuWindow.getBottomView());
        }
        if (bottomWindow != null && bottomWindow.getBottomView() != null) {
            list.add(bottomWindow.getBottomView());
        }
        // Returns null rather than an empty list when no bottom views exist, so callers must check
        // for null.
        return list.size() <= 0 ? null : list;
    }

    public void showDeleteContentDialog() {
        // Shows at most once per fragment instance.
        if (deleteDialogShown) {
            return;
        }
        // Shown only when the per-book preference "chapter_content_delete_dialog" plus the book ID
        // is set to true. Otherwise the method returns without marking the dialog as shown.
        if (!PreferenceStore.getInstance().getBoolean("chapter_content_delete_dialog" + getCurrentBookId(), false)) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof ActivityBase) {
            // Limited to chapter-based books that are not finished, and to activities that extend
            // ActivityBase.
            if (book instanceof ChapterBook && !book.isFinished()) {
                // The flag is set before the dialog is built, so a second call while it is showing
                // returns early.
                deleteDialogShown = true;
                AlertDialogController alertDialogController = ((ActivityBase) getActivity()).getAlertDialogController();
                ViewGroup group = (ViewGroup) View.inflate(getActivity(), R.layout.delete_content_check, null);
                Util.applyAlertDialogCenterMargin(group);
                ((TextView) group.findViewById(R.id.delete_content_show))
                        .setText(R.string.read_chap_error_delete_content);
                CheckBox box = (CheckBox) group.findViewById(R.id.delete_source_checkbox);
                box.setOnClickListener(new DeleteCheckBoxListener(this, box));
                group.findViewById(R.id.checkbox_container).setOnClickListener(new DeleteCheckContainerListener(this, box));
                alertDialogController.setListenerResult(new DeleteContentResultListener(this, box));
                alertDialogController.showDialogSingle(getActivity(), group, APP.getString(R.string.ask_tital),
                        APP.getString(R.string.btn_cancel), "", APP.getString(R.string.btn_ok), false, true);
            }
        }
    }

    public void resetBookOffset() {
        if (book != null) {
            book.setOffset(0.0F, 0.0F);
        }
    }

    public IdeaPanel.State getPanelState() {
        if (ideaController != null) {
            return ideaController.getPanelState();
        }
        return null;
    }

    public IdeaPage getIdeaPage() {
        if (ideaController != null) {
            return ideaController.getIdeaPage();
        }
        return null;
    }

    public void relayoutBookView() {
        // requestLayout only schedules a new layout. onLayoutChanged runs right away, before the
        // new layout happens.
        bookView2.requestLayout();
        onLayoutChanged();
    }

    public RectF getHighlightRect() {
        return mHighlightRect;
    }

    /**
     * These static accessors set the field and return the same value, so callers can use the
     * assignment inside an expression.
     */
    public static int setCurrentChapterId(BookBrowserFragment bookBrowserFragment, int chapterIndex) {
        bookBrowserFragment.currentChapterId = chapterIndex;
        return chapterIndex;
    }

    public static MotionEvent setUpEvent(BookBrowserFragment bookBrowserFragment, MotionEvent motionEvent) {
        bookBrowserFragment.mUpEvent = motionEvent;
        return motionEvent;
    }

    public static MotionEvent setDownEvent(BookBrowserFragment bookBrowserFragment, MotionEvent motionEvent) {
        bookBrowserFragment.mDownEvent = motionEvent;
        return motionEvent;
    }

    public static AbsWindow setBottomWindow(BookBrowserFragment bookBrowserFragment, AbsWindow absWindow) {
        bookBrowserFragment.bottomWindow = absWindow;
        return absWindow;
    }

    public static void invokeUpdateFullscreenLayout(BookBrowserFragment bookBrowserFragment) {
        bookBrowserFragment.updateFullscreenLayout();
    }

    public static boolean setFullScreen(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isFullScreen = z;
        return z;
    }

    public static boolean setDistanceWindowShown(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isDistanceWindowShown = z;
        return z;
    }

    public static boolean setBottomIdeaViewShown(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.bottomIdeaViewShown = z;

        return z;
    }

    public static void invokeApplySystemBarState(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.applySystemBarState(z);
    }

    public static void invokeExitReader(BookBrowserFragment bookBrowserFragment) {
        bookBrowserFragment.exitReader();
    }

    public static IReadWidget getReadWidget(BookBrowserFragment bookBrowserFragment) {
        return bookBrowserFragment.readWidget;
    }

    public static boolean setChapterLoaded(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.chapterLoaded = z;
        return z;
    }

    public static boolean setHasPendingState(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.hasPendingState = z;
        return z;
    }

    public static void invokeCloseWindowAt(BookBrowserFragment bookBrowserFragment, int i2) {
        bookBrowserFragment.closeWindowAt(i2);
    }

    public static boolean setSearchShown(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.searchShown = z;

        return z;
    }

    public static void invokeOnBookOpenSuccess(BookBrowserFragment bookBrowserFragment, int i2) {
        bookBrowserFragment.onBookOpenSuccess(i2);
    }

    public static boolean setCacheChecked(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isCacheChecked = z;
        return z;
    }

    public static void invokeShowWindow(BookBrowserFragment bookBrowserFragment, int i2) {
        bookBrowserFragment.showWindow(i2);
    }

    public static boolean setChapterLocked(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isChapterLocked = z;
        return z;
    }

    public static boolean setBrowserActive(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.browserActive = z;
        return z;
    }

    public static boolean setSyncPrompted(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isSyncPrompted = z;
        return z;
    }

    public static ReadHelper getReadHelper(BookBrowserFragment bookBrowserFragment) {
        return bookBrowserFragment.readHelper;
    }

    public static boolean setSystemBarShown(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.systemBarShown = z;
        return z;
    }

    public static boolean setHasRequestedOrder(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.hasRequestedOrder = z;
        return z;
    }

    public static boolean setFirstLoad(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.mIsFirstLoad = z;
        return z;
    }

    public static boolean setMotionDown(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isMotionDown = z;
        return z;
    }

    public static boolean setHasJumped(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.hasJumped = z;
        return z;
    }

    public static boolean setAutoReadPending(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isAutoReadPending = z;
        return z;
    }

    public static long setStartTime(BookBrowserFragment bookBrowserFragment, long time) {
        bookBrowserFragment.startTime = time;
        return time;
    }

    public static IdeaListAdapter invokeGetAdapterOrWrap(BookBrowserFragment bookBrowserFragment, ListView listView, boolean z) {
        return bookBrowserFragment.getAdapterOrWrap(listView, z);
    }

    public static void invokeUpdateIdeaEntrance(BookBrowserFragment bookBrowserFragment, ReadMenu_Bar bar) {
        bookBrowserFragment.updateIdeaEntrance(bar);
    }

    public static void invokeDismissWindow(BookBrowserFragment bookBrowserFragment, int i2) {
        bookBrowserFragment.dismissWindow(i2);
    }

    public static boolean setTouchHandled(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.touchHandled = z;
        return z;
    }

    public static void invokeShowPeWindow(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.showPeWindow(z);
    }

    public static boolean setIdeaVisible(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.isIdeaVisible = z;
        return z;
    }

    public static boolean setPendingRefresh(BookBrowserFragment bookBrowserFragment, boolean z) {
        bookBrowserFragment.pendingRefresh = z;
        return z;
    }

    public static void invokeReportClickEvent(BookBrowserFragment bookBrowserFragment, String str) {
        bookBrowserFragment.reportClickEvent(str);
    }

    static public boolean setFontSwitched(BookBrowserFragment reader, boolean fontSwitched) {
        reader.fontSwitched = fontSwitched;
        return fontSwitched;
    }

    private final void onBookmarkMenu(int id) {
        toggleMenu();
        BEvent.event("bkmu");
    }

    private final void updateBookId(int mBookID) {
        // A zero id keeps the existing book id; the sync task runs in either case.
        if (mBookID != 0) {
            book.getBookItem().mBookID = mBookID;
        }
        TaskRunner.execute(new BookIdSyncTask(this));
    }

    private final void onJNIEventHighLightClick(int keyId) {
        LOG.I("LOG", "----------onJNIEventHighLightClick-----------");
        highLight = DBAdapter.getInstance().queryHighLightByKeyID(keyId);
        if (highLight == null) {
            return;
        }
        if (highLightRect != null) {
            TwoPointF points = new TwoPointF();
            points.mPoint1 = new PointF(highLightRect.left, highLightRect.top);
            points.mPoint2 = new PointF(highLightRect.right, highLightRect.bottom);
            showHighlightMenu(points, true, true);
        }
    }

    private final void onDividePageChanged(int progress) {
        JNIDividePageCallback callback = dividePageCallback;
        if (callback != null) {
            callback.onChange(progress);
        }
    }

    public void changeUpdateNotify() {
        if (!StringUtil.isEmpty(bookId)) {
            String url = URL.URL_CHANGE_UPDATE_NOTIFY + "&bookId=" + bookId + "&set="
                    + (!updateNotifyEnabled ? 1 : 0);
            UpdateNotifyChangeCallback callBack = new UpdateNotifyChangeCallback(this);
            PluginRely.getUrlString(false, PluginRely.appendURLParam(url),
                    callBack, null);
        }
    }

    public void requestUpdateNotify() {
        // A network type of -1 is treated as offline and no request is sent.
        if (Device.getNetType() == -1) {
            onNoNetwork();
            return;
        }
        String url = URL.URL_GET_UPDATE_NOTIFY + "&bookId=" + bookId;
        UpdateNotifyCallback callBack = new UpdateNotifyCallback(this);
        PluginRely.getUrlString(false, PluginRely.appendURLParam(url),
                callBack, null);
    }

    public String getCurrentChapterName() {
        Object curChapter = layoutCore.getCatalogItemCur();
        return curChapter != null && curChapter instanceof ChapterItem
                ? ((ChapterItem) curChapter).getName() : "";
    }

    public static IdeaController setIdeaController(BookBrowserFragment fragment, IdeaController controller) {
        fragment.ideaController = controller;
        return controller;
    }

    public static String setExtraInfo(BookBrowserFragment fragment, String info) {
        fragment.extraInfo = info;
        return info;
    }

    public static void accessShowTip(BookBrowserFragment fragment, String first, String second, boolean flag) {
        fragment.showTip(first, second, flag);
    }

    private void closeWindowAt(int index) {
        showOpenFailure(index, null);
    }

    public int getCurrentChapterId() {
        Object curChapter = layoutCore.getCatalogItemCur();
        // Chapter ids are returned one-based, e.g. item id 0 gives 1; -1 means no current chapter
        // item.
        return curChapter != null && curChapter instanceof ChapterItem
                ? ((ChapterItem) curChapter).getId() + 1 : -1;
    }

    public static BookHighLight setHighLight(BookBrowserFragment fragment, BookHighLight highLight) {
        fragment.highLight = highLight;
        return highLight;
    }

    public static void accessRefreshPage(BookBrowserFragment fragment) {
        fragment.refreshPage();
    }

    public static boolean accessIsOnlineBook(BookBrowserFragment fragment) {
        return fragment.isOnlineBook();
    }

    public void toggleMenu() {
        core openedCore = layoutCore;
        if (openedCore != null && openedCore.isBookOpened()) {
            stopAutoScroll();
            // An open menu is closed instead of reopened; otherwise an open 900000004 window is
            // dismissed first and the menu opens.
            if (mControl.canCloseMenu()) {
                mControl.dissmiss(900000000);
                return;
            }
            if (!mControl.canOpenMenu()) {
                if (!mControl.isShowing(900000004)) {
                    return;
                }
                mControl.dissmiss(900000004);
            }
            SystemBarUtil.openNavigationBar(getActivity());
            boolean hidden = hideFloatingViews();
            // When floating views were hidden the menu opens 100 ms later, otherwise at once.
            getHandler().postDelayed(new ShowMenuRunnable(this, hidden), hidden ? 100L : 0L);
        }
    }

    public String getBookIdString() {
        com.torbedor.iReader.read.Book.BookData currentBook = this.book;
        if (currentBook != null && currentBook.getBookItem() != null) {
            // A missing book or book item gives "0" rather than null.
            return String.valueOf(this.book.getBookItem().mBookID);
        }
        return "0";
    }

    public String getBookName() {
        com.torbedor.iReader.read.Book.BookData currentBook = this.book;
        if (currentBook != null && currentBook.getBookItem() != null) {
            return this.book.getBookItem().mName;
        }
        return "";
    }

    public void showAutoScrollTip() {
        // the tip is shown at most three times, counted from the update version
        int baseCount = Integer.parseInt(Device.APP_UPDATE_VERSION);
        int shownCount = SPHelperTemp.getInstance().getInt("AutoScrollNum", baseCount);
        // A count below the current version number (left from an older version) never reaches the
        // toast, so the tip is skipped rather than reset.
        if (shownCount >= baseCount) {
            baseCount += 3;
            if (shownCount < baseCount) {
                shownCount++;
                SPHelperTemp.getInstance().setInt("AutoScrollNum", shownCount);
                APP.showToast(R.string.tip_auto_scroll);
            }
        }
    }

    public static com.torbedor.iReader.cloud3.vo.CloudNote setCloudBook(BookBrowserFragment fragment,
            com.torbedor.iReader.cloud3.vo.CloudNote cloudBook) {
        fragment.cloudBook = cloudBook;
        return cloudBook;
    }

    public static void accessUpdatePosition(BookBrowserFragment fragment, int first, int second, boolean flag) {
        fragment.updatePosition(first, second, flag);
    }

    public static boolean setAutoScrollFlag(BookBrowserFragment fragment, boolean autoScrollFlag) {
        fragment.autoScrollFlag = autoScrollFlag;
        return autoScrollFlag;
    }

    public static com.torbedor.iReader.idea.IdeaDialog setIdeaDialog(BookBrowserFragment fragment,
            com.torbedor.iReader.idea.IdeaDialog ideaDialog) {
        fragment.ideaDialog = ideaDialog;
        return ideaDialog;
    }

    public static void accessHandleChapterEvent(BookBrowserFragment fragment, int code, String message) {
        fragment.handleChapterEvent(code, message);
    }

    private void adjustAutoScrollSpeed(int delta) {
        int speed = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed + delta;
        // The result is clamped to the range 1..100; a sum above 100 becomes 100 and anything
        // below 1 becomes 1.
        int clamped = 100;
        if (speed <= 100) {
            clamped = speed;
        }
        if (clamped < 1) {
            clamped = 1;
        }
        configChanger.autoScrollSpeedTo(clamped);
        layoutCore.setConfigScrollSpeed(clamped);
        // The toast shows the inverse of the stored value, so stored 1 displays as 100 and stored
        // 100 displays as 1; a larger stored value means a lower displayed speed.
        APP.showToast(APP.getString(R.string.tip_scroll_speed) + (101 - clamped));
    }

    private void openChapterTail(boolean showForceLoad) {
        try {
            android.support.v4.util.ArrayMap<String, String> map = new android.support.v4.util.ArrayMap<>();
            map.put("bid", book.getBookItem().mBookID + "");
            map.put("cid", core.getPositionChapIndex(layoutCore.getPosition()) + "");
            BEvent.event("bkov01", map);
        } catch (Exception e) {
        }
        try {
            String chapURL = URL.appendURLParam(URL.URL_MORE_BOOK + book.getBookItem().mBookID
                    + "&bn=" + URLEncoder.encode(book.getBookItem().mName, "UTF-8"));

            // The navigation URL is cleared first and only kept when the request came from
            // navigation; the flag is then reset so it applies to one request only.
            URL.URL_NAVI_BOOKBROWSER_2_ONLINE = "";
            if (fromNavi) {
                URL.URL_NAVI_BOOKBROWSER_2_ONLINE = chapURL;
            }
            fromNavi = false;
            // Without a book id the chapter tail opens as a plain URL; with an id it opens the
            // plugin fragment with a bundle.
            if (book == null || book.getBookItem() == null || book.getBookItem().mBookID == 0) {
                com.torbedor.iReader.Entrance.OnlineEntrance.openUrl(chapURL, "");
            } else {
                Bundle bundle = new android.os.Bundle();
                bundle.putString("id", String.valueOf(book.getBookItem().mBookID));
                bundle.putInt("chapterId", book.getChapterId());
                bundle.putInt("fromType", 2);
                bundle.putString("name", book.getBookItem().mName);
                // A book counts as still running (overStatus 0) only when it is not complete and
                // its item says it is not over; either signal alone marks it finished.
                if (!book.isComplete() && book.getBookItem().mBookOverStatus == 0) {
                    bundle.putInt("overStatus", 0);
                } else {
                    bundle.putInt("overStatus", 1);
                }
                if (getActivity() != null) {
                    boolean needAd = true;
                    // The navigation URL is cleared again before the plugin starts, so it is never
                    // left set on the plugin path.
                    URL.URL_NAVI_BOOKBROWSER_2_ONLINE = "";
                    DynamicPluginHelper.startFragment(true, getActivity(),
                            DynamicPluginHelper.getPluginPath("pluginwebdiff_bookstore2") + "/ChapterTailFragment",
                            bundle, -1, needAd);
                }
            }
        } catch (UnsupportedEncodingException e2) {
            LOG.e(e2);
        }
    }

    private void showAudioLayout(boolean animate) {
        RelativeLayout layout = this.audioLayout;
        // The layout is rebuilt when it is missing or has been detached from its parent.
        if (layout == null || layout.getParent() == null) {
            initAudioLayout();
        }
        if (this.audioLayout.getVisibility() == View.VISIBLE) {
            this.audioLayout.setAlpha(1.0F);
            return;
        }
        if (!animate) {
            this.audioLayout.setAlpha(1.0F);
            this.audioLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The fade animator is created once and reused; a running fade is not restarted.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(300L);
            animator.addUpdateListener(new AudioFadeUpdateListener(this));
            animator.addListener(new AudioFadeListener(this));
        }
        if (!animator.isRunning()) {
            this.audioLayout.setAlpha(0.0F);
            this.audioLayout.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public static ReaderDelegate setReaderDelegate(BookBrowserFragment fragment, ReaderDelegate delegate) {
        fragment.readerDelegate = delegate;
        return delegate;
    }

    public static void accessOnMenuBarShown(BookBrowserFragment fragment, ReadMenu_Bar bar) {
        fragment.onMenuBarShown(bar);
    }

    private final void showChapterTail(boolean canDelay) {
        if (Util.inQuickClick()) {
            return;
        }
        if (book.isBusy()) {
            return;
        }
        stopAutoScroll();
        hideIdeaPopup();
        if (layoutCore.isHtmlFeePageCur()) {
            return;
        }
        // ignore repeated requests within one second
        if (!(System.currentTimeMillis() - lastMenuToggleTime > 0L
                && System.currentTimeMillis() - lastMenuToggleTime < 1000L)) {
            openChapterTail(!canDelay);
            // The timestamp is shared through a static field, so the one-second window applies
            // across all instances of this fragment.
            lastMenuToggleTime = System.currentTimeMillis();
        }
    }

    private final void onBookOpenSuccess(int status) {
        mActivity.onBookOpened();
        int noError = -1;
        // Retry and reopen state is reset on each open callback; the error branches below set it
        // again where needed.
        chapterIndexMark = -1;
        reopenPending = false;
        reopenRequested = false;
        if (isOnlineBook()) {
            if (this.book.isComplete() && canReadCatalogStatus()) {
                layoutCore.setCatalogStatus(((com.torbedor.iReader.read.Book.OnlineBook) this.book).isOver());
                if (this.book.getBookItem() != null) {
                    this.book.getBookItem().mBookOverStatus =
                            ((com.torbedor.iReader.read.Book.OnlineBook) this.book).isOver() ? 1 : 0;
                }
            }
        } else if (this.book.getBookItem() != null && this.book.getBookItem().mBookOverStatus == 1) {
            layoutCore.setCatalogStatus(true);
        }
        boolean opened = this.book.isOpened();
        feePageSwitch = SPHelper.getInstance().getBoolean("readFeePageSwitch", true);
        if (!opened) {
            if (isOnlineBook()) {
                ZLError openError = layoutCore.getOpenError();
                int code;
                // for these error codes wait with a progress dialog instead of closing
                if (openError != null && ((code = openError.code) == 601 || code == 603 || code == 607
                        || code == 608 || code == 609 || code == 610 || code == 613)) {
                    int errorCode = openError.code;
                    // Only codes 601 and 603 count toward the retry counter.
                    if (errorCode == 601 || errorCode == 603) {
                        openRetryCount++;
                    }
                    showProgressDialog(getResources().getString(R.string.opening_tip), new OpenCancelListener(this), null);
                    // Code 613 also marks a reopen as pending, for whoever handles the reopen.
                    if (openError.code == 613) {
                        reopenPending = true;
                    }
                    return;
                }
            }
            core openedCore = layoutCore;
            // The error code in the report falls back to -1 when no core or no error is present.
            reportOpenError(9, null,
                    "on onJNIEventBookOpenSuccess -- getOpenError="
                    + (openedCore != null && openedCore.getOpenError() != null ? layoutCore.getOpenError().code : noError) + "::");
            // Any open failure not handled above closes the reader.
            finish();
            return;
        }
        refreshState(false);
        // This repeats the catalog status update for incomplete online books; the branch near the
        // top only covered complete ones.
        if (isOnlineBook() && !this.book.isComplete() && canReadCatalogStatus()) {
            layoutCore.setCatalogStatus(((com.torbedor.iReader.read.Book.OnlineBook) this.book).isOver());
            if (this.book.getBookItem() != null) {
                this.book.getBookItem().mBookOverStatus =
                        ((com.torbedor.iReader.read.Book.OnlineBook) this.book).isOver() ? 1 : 0;
            }
        }
        // Incomplete online books use higher idea thresholds (5) and a larger load count (20) than
        // other books (1 and 4).
        if (isOnlineBook() && !this.book.isComplete()) {
            com.torbedor.iReader.idea.IdeaDisplayConfig.showThreshold = 5;
            com.torbedor.iReader.idea.IdeaDisplayConfig.hotThreshold = 5;
            com.torbedor.iReader.idea.IdeaListConfig.showThreshold = 5;
            com.torbedor.iReader.idea.IdeaListConfig.hotThreshold = 5;
            com.torbedor.iReader.idea.IdeaListConfig.loadCount = 20;
        } else {
            com.torbedor.iReader.idea.IdeaDisplayConfig.showThreshold = 1;
            com.torbedor.iReader.idea.IdeaDisplayConfig.hotThreshold = 1;
            com.torbedor.iReader.idea.IdeaListConfig.showThreshold = 1;
            com.torbedor.iReader.idea.IdeaListConfig.hotThreshold = 1;
            com.torbedor.iReader.idea.IdeaListConfig.loadCount = 4;
        }
        // The core's chapter index is zero-based; the stored index is one-based, e.g. core index 0
        // becomes chapter 1.
        currentChapterIndex = layoutCore.getChapIndexCur() + 1;
        ideaManager.loadChapterIdeas(currentChapterIndex, bookmarkListener);
        initChapter(this.book.getChapterId());
        prepareIdeas();
        prepareSearch();
        prepareHighlight();
        // The controller is built only after ideas, search and highlighting are prepared, and
        // receives their instances.
        readController = new ReadController(mActivity, bookView2, highLighter, layoutCore, this.book);
        com.torbedor.iReader.read.Book.BookData currentBook = this.book;
        if (currentBook instanceof com.torbedor.iReader.read.Book.FragmentAwareBook) {
            ((com.torbedor.iReader.read.Book.FragmentAwareBook) currentBook).bindFragment(this);
        }
        // The read widget is created once and kept across later open callbacks.
        if (this.readWidget == null) {
            this.readWidget = ProxyFactory.createProxy(BusinessProxy.class).getReadWidget(getActivity(), contentContainer);
            IReadWidget widget = this.readWidget;
            if (widget != null) {
                widget.initDataManager(String.valueOf(this.book.getBookItem().mBookID), getBookFilePath());
                this.readWidget.setBookName(this.book.getBookItem().mName);
                this.readWidget.setFileName(bookPath);
            }
        }
        BookItem item = this.book.getBookItem();
        bookId = item == null ? "0" : String.valueOf(item.mBookID);
        // The cover is fetched only for books with a nonzero id whose cover file is missing.
        if (item != null && item.mBookID != 0 && !FILE.isExist(item.mCoverPath)) {
            String coverUrl = URL.appendURLParam(URL.URL_COVER_DOWNLOAD + bookId);
            String coverPathName = PATH.getCoverPathName(item.mFile);
            VolleyLoader.getInstance().get(coverUrl, coverPathName, null);
        }
        if (this.book.getBookItem().mResourceType == 1) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("bid", String.valueOf(this.book.getBookItem().mBookID));
            map.put("magazingID", String.valueOf(this.book.getBookItem().mResourceId));
            map.put("src", String.valueOf(this.book.getBookItem().mBookSrc));
            map.put("bookname", this.book.getBookItem().mName);
            BEvent.event("bk_magazine", map);
            bookMenu = new ReadMenuHelper(mActivity, layoutCore, this.book);
            // The magazine record is looked up first in preferences, then in the record store;
            // once found it is not looked up again.
            if (!hasMagazineRecord) {
                hasMagazineRecord = SPHelper.getInstance().getInt(String.valueOf(this.book.getBookItem().mResourceId), 0) != 0;
            }
            if (!hasMagazineRecord) {
                hasMagazineRecord = MagazineRecordStore.getInstance().getRecordCount(this.book.getBookItem().mResourceId) > 0;
            }
            if (hasMagazineRecord) {
                bookMenu.restore();
            }
        }
        galleryManager = new GalleryManager(mActivity, layoutCore);
        onReaderReady();
        int chapterToOpen = startChapter;
        // The start chapter is one-based, with 0 meaning none; e.g. start chapter 3 goes to core
        // chapter 2, page 0.
        if (chapterToOpen != 0) {
            layoutCore.onGotoPosition(core.createPosition(chapterToOpen - 1, 0, false));
        }
        if (this.book.getBookItem().mBookID != 0) {
            BookUpdateManager.getInstance().request(this.book.getBookItem().mBookID, 3, 1, bookUpdateCallback);
        }
        // The book task ids are set only after the book id string has been derived above.
        bookOpened = true;
        bookTaskB.setBookId(bookId);
        bookTaskA.setBookId(bookId);
        String chapterId = String.valueOf(getCurrentChapterId());
        bookTaskA.setChapterId(chapterId);
        ArrayMap<String, String> showMap = new ArrayMap<>();
        showMap.put("page_type", "reading");
        showMap.put("page_key", bookId);
        showMap.put("cli_res_type", "show");
        BEvent.showEvent(showMap, true, null);
        com.torbedor.iReader.read.Book.BookData chapterBook = this.book;
        // The network chapter maximum is set only when the item reports new chapters.
        if (chapterBook != null && chapterBook.getBookItem() != null && this.book.getBookItem().mNewChapCount > 0) {
            layoutCore.setNetMaxChapterIndex(this.book.getBookItem().mNewChapCount);
        }
        com.torbedor.iReader.read.Book.BookData serialBook = this.book;
        // Update notification state is requested only for serial books with an id that are still
        // marked not over.
        if (serialBook != null && serialBook.getBookItem() != null && !this.book.isComplete()
                && this.book.getBookItem().mBookID != 0
                && this.book.getBookItem().mBookOverStatus == 0) {
            requestUpdateNotify();
        }
        onOpenFinished();
    }

    public static ReaderExtension setReaderExtension(BookBrowserFragment fragment, ReaderExtension extension) {
        fragment.readerExtension = extension;
        return extension;
    }

    public static void accessSetAdKey(BookBrowserFragment fragment, String adKey, String extra, boolean flag) {
        fragment.setAdKey(adKey, extra, flag);
    }

    public static ReadHelper setReadHelper(BookBrowserFragment fragment, ReadHelper helper) {
        fragment.readHelper = helper;
        return helper;
    }

    public static boolean setBookLoading(BookBrowserFragment fragment, boolean loading) {
        fragment.bookLoading = loading;
        return loading;
    }

    public static AbsWindow setMenuWindow(BookBrowserFragment fragment, AbsWindow window) {
        fragment.menuWindow = window;
        return window;
    }

    /**
     * 显示未能打开书籍的提示信息
     *
     * @param _drmMessage 错误上报时拼在错误信息前的文本
     */
    private void showOpenBookError(String _drmMessage) {
        OpenResult result = openResult;
        if (result != null) {
            final int errorCode = result.errorCode;
            if (errorCode != 0) {
                String message = result.message;
                // Codes 1 and 9 always show the generic open-fail text. Details are reported only
                // when no batch order is pending and the book file passes BookFileChecker, so a
                // file that is already bad is not reported as a layout failure.
                if (errorCode == 1 || errorCode == 9) {
                    // 格式错误时上报打开失败详情
                    message = getString(R.string.tip_openbook_fail);
                    if (!isBatchOrderPending && BookFileChecker.isValid(bookPath)) {
                        ArrayMap<String, String> kvList = new ArrayMap<>();
                        kvList.put("book_id", this.getBookIdString());
                        kvList.put("bookPath", bookPath);

                        com.torbedor.iReader.JNI.engine.ZLError zlError;
                        // A fee book reads the last runtime error and also records the 1-based
                        // chapter of the current position. Other books read the open error only,
                        // so the two kinds of report carry different fields.
                        if (isFeeBook()) {
                            zlError = layoutCore.getLastError();
                            kvList.put("serialized_epub_mark", String.valueOf(1));
                            kvList.put("chapter_id", String.valueOf(core.getPositionChapIndex(layoutCore.getPosition()) + 1));
                        } else {
                            zlError = layoutCore.getOpenError();
                        }
                        if (zlError != null) {
                            int jniErrorCode = zlError.code;
                            if (jniErrorCode > 0) {
                                // JNI code 408 is not reported. The book item is queued for
                                // download again instead, so the statistics get no scene_reason
                                // for it.
                                if (jniErrorCode == 408) {
                                    APP.setReDownloadBookItem(book.getBookItem());
                                } else {
                                    kvList.put("scene_reason_code", jniErrorCode + "");
                                    String jniErrorMsg = zlError.toString();
                                    if (isFeeBook()) {
                                        // For a fee book both errors go into the message, because
                                        // the last error alone may not be the one that failed the
                                        // open. A null open error is written as an empty string.
                                        jniErrorMsg = "getLastError=" + jniErrorMsg + " ; getOpenError=" + ((layoutCore.getOpenError() == null) ? "" : layoutCore.getOpenError().toString());
                                    }
                                    kvList.put("error_msg", (_drmMessage == null ? "" : _drmMessage) + jniErrorMsg);
                                    // scene_reason is "6" for errorCode 1 and "7" for errorCode 9.
                                    // Keep this mapping if the branch above gains more codes.
                                    kvList.put("scene_reason", (errorCode == 1) ? "6" : "7");
                                    kvList.put("isOpenBook", isDrmResumed ? "0" : "1");
                                    // After a DRM resume the detail goes through LogReporter. Only
                                    // a first open is counted as an OPEN_BOOK statistic, and
                                    // isOpenBook records the same difference as "0" or "1".
                                    if (isDrmResumed) {
                                        LogReporter.getInstance().report(kvList);
                                    } else {
                                        OpenBookStats.report(StatEvents.OpenBookEvent.OPEN_BOOK, kvList);
                                    }
                                }
                            }
                        }
                    }
                } else if (errorCode == 2 || errorCode == 3) {
                    message = getString(R.string.tip_openbook_fail);
                } else if (errorCode == 4) {
                    message = getString(R.string.tip_openbook_fail_nosupport);
                } else if (errorCode == 20704) {
                    // For 20704 the server message is kept when there is one, and the local
                    // expired-DRM text is only a fallback. For 20706 the server text is always
                    // used as it is.
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.tip_openbook_fail_drm_expired);
                    }
                } else if (errorCode == 20706) {
                    // 使用服务端返回的文案
                } else if (errorCode == 20707) {
                    message = getString(R.string.tip_openbook_fail_drm_usr_invalid);
                } else if (errorCode == 6) {
                    message = getString(R.string.tip_openbook_fail_drm_net_invalid);
                } else if (errorCode == 7) {
                    message = getString(R.string.tip_openbook_fail_drm_no_timestamp);
                } else if (errorCode == 8) {
                    message = getString(R.string.tip_openbook_fail_drm_invalid);
                } else if (errorCode == 10) {
                    message = getString(R.string.tip_net_error);
                } else {
                    // For unknown codes, a fee book that has already resumed DRM shows the
                    // chapter-accept failure. Everything else gets the generic open-fail text.
                    if (isFeeBook() && isDrmResumed) {
                        message = getString(R.string.chapter_accept_fail);
                    } else
                        message = getString(R.string.tip_openbook_fail);
                }
                // open_error is sent for every nonzero errorCode, including 408 and the codes
                // whose details were skipped above. The toast is skipped when the final message is
                // empty.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("reason", String.valueOf(errorCode));
                map.put("bookid", bookId);
                map.put("bookname", bookPath);
                BEvent.event("open_error", map);
                if (!TextUtils.isEmpty(message))
                    APP.showToast(message);
            }
        }
    }

    private final void jumpToPage(int chapId, int index) {
        openBookChapter(chapId, index, true);
    }

    public int getCurrentBookId() {
        return book != null && book.getBookItem() != null ? book.getBookItem().mBookID : 0;
    }

    public static ReadMenu_Bar setReadMenuBar(BookBrowserFragment fragment, ReadMenu_Bar bar) {
        fragment.readMenuBar = bar;
        return bar;
    }

    private final void onChapterChanged(boolean success) {

        if (mNavigationCallback != null) {
            mNavigationCallback.onNavigationSuccess();
        }


        if (galleryManager != null) {
            galleryManager.onPageChanged();
        }

        // The layout core's chapter index is 0-based and lastChapIndex stores it 1-based. Ideas
        // and the read widget are refreshed only when the chapter really changes, so turning pages
        // inside one chapter does not request ideas again.
        if (lastChapIndex != layoutCore.getChapIndexCur() + 1) {
            lastChapIndex = layoutCore.getChapIndexCur() + 1;
            ideaManager.requestChapterIdeas(lastChapIndex, bookmarkListener);
            if (readWidget != null) {
                readWidget.refresh(getChapterIndex());
            }
        }
        final int chapterIndex = book.getCurChapIndex();
        if (lastBookChapIndex != chapterIndex) {
            // currentChapterId is 1-based, or -1 when unset. It is cleared when the book moves to
            // a different chapter, so a stale id does not outlive its chapter.
            if (currentChapterId > -1
                    && currentChapterId != chapterIndex + 1) {
                currentChapterId = -1;
            }
            lastBookChapIndex = chapterIndex;
            setCurrentPosition(lastBookChapIndex);
        }
        // This runs on every call, even when no chapter changed, so the read task always gets the
        // current id.
        readTask.setChapterId(String.valueOf(getCurrentChapterId()));

        // An HTML fee page shown inside a chapter is reported as an inset-page show event each
        // time this runs while that page is current.
        if (layoutCore.isHtmlFeePageCur()) {
            Map<String, String> map = new ArrayMap<>();
            map.put("page_type", "reading");
            map.put("page_name", String.valueOf(book.getBookItem().mName));
            map.put("page_key", String.valueOf(book.getBookItem().mBookID));
            map.put("cli_res_type", "show");
            map.put("block_type", "inset_page");
            map.put("block_name", "章节插页");
            BEvent.showEvent(map, true, null);
        }
    }

    public static WindowBase setWindowBase(BookBrowserFragment fragment, WindowBase windowBase) {
        fragment.mWindowBase = windowBase;
        return windowBase;
    }

    private void applySystemBarState(boolean show) {
        // This needs the view and the book item to exist. It only acts for mResourceType 0, and
        // other resource types leave the system bars alone.
        if (getView() == null || book == null || book.getBookItem() == null)
            return;
        if (book.getBookItem().mResourceType != 0) {
            return;
        }

        if (isAutoScrollAllowed()) {
            String id = getBookKey();
            // A book key of "0" means there is no book to relate audio to, so the audio layout is
            // neither shown nor hidden.
            if ("0".equals(id))
                return;

            // The relation is requested once from the presenter. After audioInited is set,
            // audioShown decides between showing the bottom bar and hiding the audio layout.
            if (audioInited) {
                if (audioShown) {
                    showBottomBar(show);
                } else {
                    hideAudioLayout();
                }
            } else {
                mPresenter.requestRelation(id, show);
            }

        } else {
            hideAudioLayout();
        }
    }

    public static Relation setRelation(BookBrowserFragment fragment, Relation relation) {
        fragment.mRelation = relation;
        return relation;
    }

    public static String setChapterPath(BookBrowserFragment fragment, String path) {
        fragment.chapterPath = path;
        return path;
    }

    private final void showDictResult(JNIMessageStrs messageStrs, Rect rt) {
        showDictWindow(messageStrs, rt);
    }

    public static String accessBuildFileLog(BookBrowserFragment fragment, String old, String newPath, boolean isBefore) {
        return fragment.buildFileLog(old, newPath, isBefore);
    }

    public static void accessOpenBookChapter(BookBrowserFragment fragment, int chapId, int index, boolean isJump) {
        fragment.openBookChapter(chapId, index, isJump);
    }

    private final void showMessageTip(final JNIMessageStrs messageStrs, Rect rt) {
        if (messageStrs == null)
            return;
        showTipWindow(messageStrs.str1, rt, null);
    }

    private final void moveToPage(int chapId, int index) {
        openBookChapter(chapId, index, false);
    }

    public static void accessShowChapterTip(BookBrowserFragment fragment, int code, String text) {
        fragment.showChapterTip(code, text);
    }

    private final void logVisibility(boolean visible) {
        LOG.E("LOG", "setVisibility:" + visible);
    }

    public static void accessHandleChapterResult(BookBrowserFragment fragment, int code, String first, String second) {
        fragment.handleChapterResult(code, first, second);
    }

    private void onSerializedEpubTurnChap(final int bookId, int chapIndex) {
        int chapter = chapIndex + 1;
        // The engine chapter index is 0-based and the serialized EPUB chapter files are 1-based.
        // For example, chapIndex 4 looks for chapter 5.
        if (FILE.isExist(PATH.getSerializedEpubChapPathName(bookId, chapter))) {
            // If the chapter file already exists, a first open only resets the page offset. After
            // a DRM resume the chapter is re-registered as downloaded and then opened.
            if (!isDrmResumed) {
                resetPageOffset();
            } else {
                chapterPath = "onSerializedEpubJNITurnChap.isExist";
                onChapDownloadDone(bookId, chapter, false);
                turnToChapter(chapter);
            }
        } else {
            LogReporter.getInstance().reset();
            LogReporter.getInstance().log("chapFee,onSerializedEpubJNITurnChap,bookId=" + bookId + ",chapter=" + chapter);
            // downloadingChapter holds the 1-based chapter while it downloads. ChapFeeCallback is
            // given the 0-based index, so do not mix the two.
            downloadingChapter = chapter;
            ChapterLoader.getInstance().downloadChapter(bookId, chapter, new ChapFeeCallback(this, bookId, chapIndex), false);
            showProgressDialog(AppText.loadingTip, new ProgressCancelListener(this), null);
        }
    }

    /**
     * This builds a diagnostic line about a rename, giving the state of both files. Paths are
     * written only in the "before" entry, and the "after" entry repeats the flags without them.
     */
    private String buildFileLog(String old, String newPath, boolean isBefore) {
        StringBuilder sb = new StringBuilder();
        sb.append(isBefore ? "Rename Before, " : "Rename After, ");
        File file = new File(old);
        sb.append("fileZero=");
        if (isBefore) {
            sb.append(old);
        }
        sb.append(", isHidden=");
        sb.append(file.isHidden());
        sb.append(", exists=");
        sb.append(file.exists());
        sb.append(", canRead=");
        sb.append(file.canRead());
        sb.append(", canWrite=");
        sb.append(file.canWrite());

        file = new File(newPath);
        sb.append(" ； fileNew=");
        if (isBefore) {
            sb.append(newPath);
        }
        sb.append(", isHidden=");
        sb.append(file.isHidden());
        sb.append(", exists=");
        sb.append(file.exists());
        sb.append(", canRead=");
        sb.append(file.canRead());
        sb.append(", canWrite=");
        sb.append(file.canWrite());
        return sb.toString();
    }

    public static void accessJumpTo(BookBrowserFragment fragment, int progress, boolean isTurnCh) {
        fragment.jumpTo(progress, isTurnCh);
    }

    public static void accessRestoreState(BookBrowserFragment fragment, Bundle bundle) {
        fragment.restoreState(bundle);
    }

    public static void accessInitIdeaList(BookBrowserFragment fragment, ListView listView, View view) {
        fragment.initIdeaList(listView, view);
    }

    public static void accessBindIdeaList(BookBrowserFragment fragment, ListView listView, View view, ListCallback callback) {
        fragment.bindIdeaList(listView, view, callback);
    }

    public static void accessLoadIdeaList(BookBrowserFragment fragment, ListView listView, View view, String text) {
        fragment.loadIdeaList(listView, view, text);
    }

    public static void accessSetListLoading(BookBrowserFragment fragment, ListView listView, boolean loading) {
        fragment.setListLoading(listView, loading);
    }

    public static void accessShowDrmError(BookBrowserFragment fragment, DrmResultInfo info) {
        fragment.showDrmError(info);
    }

    public static void accessApplyConfig(BookBrowserFragment fragment, ConfigItem config) {
        fragment.applyConfig(config);
    }

    public static void accessRunAfterLoad(BookBrowserFragment fragment, Runnable runnable) {
        fragment.runAfterLoad(runnable);
    }

    public static void accessHandleOpen(BookBrowserFragment fragment, String first, boolean flag1, String second, boolean flag2, boolean flag3) {
        fragment.handleOpen(first, flag1, second, flag2, flag3);
    }

    public static void accessOnIdeasLoaded(BookBrowserFragment fragment, ArrayList list) {
        fragment.onIdeasLoaded(list);
    }

    public static void accessShowIdeas(BookBrowserFragment fragment, ArrayList list, boolean flag, String text, int first, int second) {
        fragment.showIdeas(list, flag, text, first, second);
    }

    /**
     * adKeyEmpty is derived from the key every time it is set, so the two never disagree. The
     * extra and flag arguments are not used here.
     */
    private void setAdKey(String mAdKey, String extra, boolean flag) {
        this.mAdKey = mAdKey;
        adKeyEmpty = TextUtils.isEmpty(this.mAdKey);
    }

    public static void accessUpdateMenuState(BookBrowserFragment fragment, boolean state) {
        fragment.updateMenuState(state);
    }

    public static void accessOnChapterFeeResult(BookBrowserFragment fragment, boolean success, int first, int second, int third, String text, ChapterPayInfo payInfo) {
        fragment.onChapterFeeResult(success, first, second, third, text, payInfo);
    }

    void setHighlightColor(int color, boolean fromUser) {
        // The colour is saved before it is applied, so it becomes the default for later selections
        // even if applying it fails.
        SPHelper.getInstance().setInt("HighlightColor", color);
        if (highLighter != null) {
            highLighter.setSelectColor(color);
        }
        // With an existing highlight selected, its colour is changed in place and the page and
        // ideas are refreshed. Otherwise a new highlight is added, and a negative id means it
        // already exists.
        if (highLight != null) {
            book.changeHighlightColor(highLight, color);
            core layout = layoutCore;
            BookHighLight current = this.highLight;
            layout.editHighlightItem(current.id, current.getType(), this.highLight.getType());
            layoutCore.onRefreshPage(false);
            ideaManager.onHighlightChanged(this.highLight);
            closeHighlightMenu();
        } else {
            if (book.addHighlight((String) null, color) < 0L) {
                APP.showToast(R.string.add_bookNote_isExist);
            }
            closeHighlightMenu();
        }
        // The colour statistic and feature task 16 are recorded only for changes the user made,
        // not for programmatic calls.
        if (fromUser) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("color", String.valueOf(color));
            BEvent.event("ps_color", map);
            TaskMgr.getInstance().addFeatureTask(16);
        }
    }

    public static boolean accessIsDrmResumed(BookBrowserFragment fragment) {
        return fragment.isDrmResumed;
    }

    public static boolean accessRenameBookFile(BookBrowserFragment fragment, String old, String newPath) {
        return fragment.renameBookFile(old, newPath);
    }

    private IAdView addAdView(AdProxy proxy, String style, AdFrameLayout layout) {
        // When the ad switch is off for this style, no view is created and null is returned.
        // Callers must handle null.
        if (!AdUtil.isSwitchAd(proxy, style)) {
            return null;
        }
        IAdView adView = proxy.getAdView(style, getActivity(), getHandler());
        if (adView != null) {
            adView.initAdManager();
            FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each ad style gets a fixed view id so the ad can be found in the layout later.
            // Styles not listed here keep their default id.
            if ("PAGES".equals(style)) {
                View view = (View) adView;
                view.setId(R.id.id_ad_type_page);
            } else if ("READ_CPT_TEXT".equals(style)) {
                View view = (View) adView;
                view.setId(R.id.id_ad_type_paragraph);
            } else if ("READ_CPT_END".equals(style)) {
                View view = (View) adView;
                view.setId(R.id.id_ad_type_chapter_end);
            } else if ("READ_CPT_TOP".equals(style)) {
                View view = (View) adView;
                view.setId(R.id.id_ad_type_chapter_start);
            }
            layout.addView((View) adView, tParams);
            layout.setVisibility(View.VISIBLE);
            // adShown is set only after a view was really added. It is never reset in this method.
            adShown = true;
        }
        return adView;
    }

    private void reportChapAdShow(String adKey) {
        LOG.D("chapad2", "reportChapAdShowEvent mBook: " + book + " adId: " + adKey);
        if (book == null || book.getBookItem() == null)
            return;

        String bookId = "" + book.getBookItem().mBookID;
        String bookName = book.getBookItem().mName;
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", "reading");
        map.put("page_name", bookName);
        map.put("page_key", bookId);
        map.put("cli_res_type", "show");
        map.put("block_type", "ad");
        map.put("block_id", adKey);
        BEvent.showEvent(map, true, null);
        LOG.D("chapad2", "reportChapAdShowEvent done, bookId: " + bookId + " bookName: " + bookName + " adId: " + adKey);
    }

    public void turnToChapter(final int index) {
        // A turn on a closed book is ignored. Otherwise the turn is posted to the handler rather
        // than run inline, so it happens after the current event finishes.
        if (book.isClosed())
            return;

        final Runnable task = new ChapterTurnTask(this, index);
        getHandler().post(task);
    }

    private void reportClickEvent(String cliResType) {
        if (book == null || book.getBookItem() == null)
            return;

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "reading");
        String bookName = book.getBookItem().mName;
        map.put("page_name", bookName);
        map.put("page_key", String.valueOf(book.getBookItem().mBookID));
        map.put("cli_res_type", cliResType);
        BEvent.clickEvent(map, true, null);
    }

    public boolean isAdShown() {
        return adShown;
    }

    private void loadBookAsync(final boolean hasBookChapters, final int nBookID) {
        // This only acts for a fee book with a pending chapter task. The pending work is
        // cancelled, a progress dialog is shown, and the load goes through BookTaskRunner, with
        // waitingChapterLoad marking the wait.
        if (isFeeBook() && ChapterLoader.getInstance().hasPendingTask()) {
            waitingChapterLoad = true;
            ChapterLoader.getInstance().cancelPending();
            APP.showProgressDialog(getActivity(), AppText.loadingTip, new ChapterLoader.CancelListener());
            BookTaskRunner.getInstance().execute(new ChapLoadCallback(this, hasBookChapters, nBookID));
        }
    }

    public void resetCounter() {
        counter = 0;
    }

    void addIdea(String remark, String pageText, boolean isNote) {

        IdeaBean ideaBean = new IdeaBean();
        ideaBean.bookId = book.getBookItem().mID;
        ideaBean.percent = layoutCore.getPageMaxPercentInChapter();
        // The engine's chapter index starts at 0, but an idea stores it starting at 1.
        ideaBean.chapterId = layoutCore.getPageMaxChapterIndex() + 1;
        ideaBean.positionS = layoutCore.getPageMinPosition();
        ideaBean.positionE = layoutCore.getPageMaxPosition();
        ideaBean.style = System.currentTimeMillis();
        // When the engine has no chapter name, a name is built from the format string and the
        // 1-based chapter index; for example, index 4 is shown as chapter 5.
        ideaBean.chapterName = TextUtils.isEmpty(layoutCore.getChapterNameCur()) ? String.format(APP
                .getString(R.string.idea_from_chapter), book.getCurrChapIndex() + 1) : layoutCore.getChapterNameCur();
        ideaBean.remark = remark;
        // A note is stored with noteType 1, anything else with 2.
        ideaBean.noteType = !isNote ? 2 : 1;
        // The percent prefix groups ideas by position, and the random UUID keeps two ideas added
        // at the same percent distinct.
        ideaBean.unique = ideaBean.percent + "_" + UUID.randomUUID().toString();

        ideaBean.summary = pageText;

        // The idea is saved, added to the local store and announced before the info bar refreshes,
        // so the bar shows the new count.
        ideaManager.saveIdea(ideaBean, false, null);
        IdeaStore.getInstance().insert(ideaBean);
        ideaManager.onIdeaAdded(ideaBean);
        layoutCore.onRefreshInfobar();
    }

    private void showOpenFailure(int errorCode, String errorMsg) {
        setOpenFailure(errorCode, errorMsg, "");
    }

    private void setOpenFailure(int errorCode, String errorMsg, String packageVersion) {
        int resCode;

        if (resultOk) {
            // A fragment that was already marked OK still reports result code 0 after an open
            // failure; only a fragment that was not marked OK reports 4.
            resCode = 0;
        } else {
            resCode = 4;
        }

        Intent intent = new Intent();
        intent.putExtra("OpenFailCode", errorCode);
        intent.putExtra("OpenFailMessage", errorMsg);
        setResult(resCode, intent);

        OpenResult result = openResult;
        result.errorCode = errorCode;
        result.errorMsg = errorMsg;
        // This is set before the error UI is shown, so that code handling the failure already sees
        // that an exit has been requested.
        isExitRequested = true;
        showOpenBookError(packageVersion);
    }

    public static void reportUpdateNotice(String page_key, String resEventExt, boolean isCollapse) {
        EventMapData mapData = new EventMapData();
        mapData.page_type = "reading";
        mapData.page_name = resEventExt;
        mapData.page_key = page_key;
        mapData.cli_res_type = "update_notice";
        SimpleArrayMap<String, String> resMap = new ArrayMap<>();
        String resCli = isCollapse ? "open" : "close";
        resMap.put("type", resCli);
        mapData.ext = resMap;
        Util.clickEvent(mapData);
    }

    private void updateIdeaEntrance(ReadMenu_Bar windowStatusBar) {
        windowStatusBar
                .setIdeaEntranceVisibility(layoutCore.isCurtPageSupportWriteIdea() ? View.VISIBLE : View.INVISIBLE);
    }

    private final void closeWithResult(boolean isResultOk) {
        setCloseState(isResultOk ? 4 : 1);
        finish();
    }

    private void syncBookMarks(final ArrayList<BookMark> bookMarks) {
        String bookId;
        bookId = MarkKeyFactory.getBookKey(book.getBookItem());
        // A book with no key cannot have marks synced, so nothing is sent at all, not even an
        // empty list.
        if (StringUtil.isBlank(bookId)) {
            return;
        }
        // A null list is treated as empty, which syncs an empty mark list for the book.
        int markSize = bookMarks == null ? 0 : bookMarks.size();

        ArrayList<String> markList = new ArrayList<>();
        for (int i = 0; i < markSize; i++) {
            BookMark bm = bookMarks.get(i);
            String mark = MarkKeyFactory.getMarkKey(bookId, bm.mPositon);
            markList.add(mark);
        }
        BookMarkManager.getInstance().syncMarks(1, bookId, markList);
    }

    private final void showReadPopup(JNIMessageStrs message, Rect rect) {
        // Any previous popup is cleared first, so at most one read popup exists at a time.
        clearReadPopups();
        readPopup = new ReadPopup(getActivity(), book, contentContainer, rect);
        readPopup.setListener(new ReadPopupListener(this));
        if (readWidget != null) {
            readWidget.hideReadingPendantView();
        }
        readPopup.show(message.str1);
    }

    private final void downloadChapter(int chapterIndex, int command) {
        LOG.E("LOG", "CHapID:" + command);
        // Fee books take a separate chapter turn path and never look for a local chapter file
        // here.
        if (isFeeBook()) {

            onSerializedEpubTurnChap(chapterIndex, command);

        } else {
            String filePathName = PATH.getChapPathName(chapterIndex, command);
            if (FILE.isExist(filePathName)) {

                ZLError error = new ZLError();
                boolean isAppended = layoutCore.appendChap(filePathName, book.getBookItem().mType, error);
                // The engine is told the result of the append whether it succeeded or failed, so
                // it does not wait forever.
                layoutCore.notifyDownLoadChapFinish(isAppended);
                // Failures are reported only for book files that need a check, and error code 205
                // is excluded from the report.
                if (BookFileChecker.needsCheck(bookPath) && !isAppended && error.code != 205) {
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("book_id", getBookIdString());
                    params.put("bookPath", bookPath);
                    // If a ".error" copy of the chapter file exists, that copy's path is reported
                    // instead of the original.
                    String newFilePath = FILE.isExist(filePathName + ".error") ? filePathName + ".error" : filePathName;
                    params.put("chapPath", newFilePath);
                    params.put("scene_reason_code", String.valueOf(error.code));
                    params.put("error_msg", "on onJNIEventDownChapByScroll::" + error.toString());
                    params.put("scene_reason", String.valueOf(4));
                    OpenBookStats.report(StatEvents.OpenBookEvent.OPEN_BOOK, params);
                }
            } else {
                // no network
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.chapter_accept_fail);
                    layoutCore.onStopAutoScroll();
                    layoutCore.notifyDownLoadChapFinish(false);
                    return;
                }

                // The requested command is kept so it can be used when the download finishes.
                pendingChapterIndex = command;
                ChapterDownloader.getInstance().prepare(chapterIndex, 1);
                // Any running download for the same file is cancelled before a new one starts, so
                // two downloads never write the same path.
                ChapterDownloader.getInstance().cancel(filePathName);
                String url = ChapterDownloader.getInstance().download(chapterIndex, command, 0);
                showProgressDialog(APP.getString
                        (R.string.tip_book_chap_loading), new DownloadCancelListener(), url);
            }
        }


    }

    private void setupFontWindow(WindowReadFont fontWindow) {
        WindowReadType readTypeWindow = fontWindow.getWindowReadType();
        readTypeWindow.isImmersive = isImmersiveMode();
        readTypeWindow.setListenerWindowStatus(new ReadTypeStatusListener(this));
        readTypeWindow.setOnReadTypeClickListener(new ReadTypeClickListener(this, readTypeWindow));
        readTypeWindow.setOnClickListener(new ReadTypeWindowClickListener(this, fontWindow, readTypeWindow));
    }

    private void setupReadTypeWindow(WindowReadType readTypeWindow) {
        String description;
        int resId = R.drawable.menu_screen_icon_h;
        boolean isScreenPortrait = mActivity.isScreenPortrait();
        if (isScreenPortrait) {
            description = APP.getString(R.string.dialog_menu_read_screen_H);
        } else {
            description = APP.getString(R.string.dialog_menu_read_screen_V);
        }

        readTypeWindow.setAdjustScreenStatus(isScreenPortrait, resId, description);

        readTypeWindow.setPageItemSelector(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
    }

    void setupMenuBar(ReadMenu_Bar menuBar) {
        boolean enableSeekByPage = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;

        // Two-page layout moves two pages per step, single-page layout moves one.
        menuBar.initWindowReadProgress(layoutCore, enableSeekByPage, 0, layoutCore.isTwoPage() ? 2 : 1);

        String position = layoutCore.getPosition();

        menuBar.setListenerChangeSeek(new ProgressSeekListener(this, position, enableSeekByPage));

        menuBar.setListenerSeekBtnClick(new SeekButtonClickListener(this, position, enableSeekByPage));

        menuBar.setPreNextClickListener(new PreNextClickListener(this, menuBar, position));

        // The divide-page callback is only needed when the seek bar works by page number; it is
        // cleared otherwise so no stale callback fires.
        if (enableSeekByPage) {
            dividePageCallback = new MenuDividePageCallback(this, menuBar);
        } else {
            dividePageCallback = null;
        }

        mNavigationCallback = new MenuNavigationCallback(this, menuBar);
    }

    /**
     * Lays snapshots of the current page over the book view and runs the task shortly after.
     */
    private void runWithBitmapOverlay(Runnable thunk) {
        Bitmap bgBitmap = layoutCore.getBgBitmap();
        Bitmap fontBitmap = layoutCore.getFontBitmap();
        if (bgBitmap != null && fontBitmap != null) {
            ImageView backgroundView = new ImageView(getActivity());
            ImageView foregroundView = new ImageView(getActivity());
            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            foregroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundView.setImageBitmap(bgBitmap);
            foregroundView.setImageBitmap(fontBitmap);
            int index = contentContainer.indexOfChild(bookView2);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The page background snapshot goes directly above the book view (index + 1) and the
            // text snapshot above that (index + 2), so the overlay hides whatever the book view
            // redraws underneath.
            contentContainer.addView(backgroundView, index + 1, layoutParams);
            // The text layer fills the width but takes the bitmap's own height rather than the
            // container's, so FIT_XY does not stretch it vertically.
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fontBitmap.getHeight
                    ());
            contentContainer.addView(foregroundView, index + 2, layoutParams);

            // The overlay stays up for 100 ms; the posted runnable receives both views and the
            // task, so the snapshot is still showing when the task runs.
            getHandler().postDelayed(new OverlayRemoveRunnable(this, thunk, backgroundView, foregroundView), 100L);
        } else {
            if (thunk != null) {
                thunk.run();
            }
        }
    }

    private void dismissHighlight(boolean isSuccess) {
        // 900000003 is the window id of the highlight menu; it is dismissed before the highlight
        // is cleared.
        mControl.dissmiss(900000003);
        highLighter.clearPicture();
        layoutCore.exitHighlight();
        if (isSuccess) {
            scheduleDelayedRun();
        }
    }

    private IdeaListAdapter getAdapterOrWrap(ListView lv, boolean isEpub) {
        IdeaListAdapter adapter = new IdeaListAdapter(null, false, isEpub);
        if (lv.getAdapter() instanceof IdeaListAdapter) {
            adapter = (IdeaListAdapter) lv.getAdapter();
        } else if (lv.getAdapter() instanceof HeaderViewListAdapter) {
            // The list may wrap the adapter because of header views. The wrapped adapter is cast
            // directly, so it must be an IdeaListAdapter.
            adapter = (IdeaListAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        }
        return adapter;
    }

    void sendErrorReport(int typeID, String str) {
        String bName = book.getBookItem().mName;
        StringBuffer postDataBuffer = new StringBuffer();
        postDataBuffer.append("time=" + System.currentTimeMillis());
        postDataBuffer.append("&user=" + Account.getInstance().getUserName());
        postDataBuffer.append("&book=" + encodeFormValue(bName));
        postDataBuffer.append("&bookid=" + book.getBookItem().mBookID);
        postDataBuffer.append("&chap=0");
        postDataBuffer.append("&type=" + typeID);
        postDataBuffer.append("&message=" + encodeFormValue(str));

        TimeStampLoader timeStampLoader = new TimeStampLoader();
        timeStampLoader.setListener(new ErrorReportListener(this));
        try {
            timeStampLoader.post(URL.appendURLParam(URL.URL_FIND_ERROR), postDataBuffer.toString()
                    .getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The loader is released right after the post is issued; the reply is handled by the
        // listener.
        releaseLoader();
    }

    private static String encodeFormValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private void setupBrightWindow(WindowReadBright brightWindow) {
        brightWindow.isImmersive = isImmersiveMode();
        brightWindow.setListenerWindowStatus(new BrightStatusListener(this));
        boolean enableAutoBrightness;
        float brightness;
        // Night mode keeps its own brightness and auto brightness settings, separate from day
        // mode.
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            enableAutoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightnessForNight;
            brightness = ConfigMgr.getInstance().getReadConfig().mBrightnessForNight;
        } else {
            enableAutoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
            brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
        }
        // Brightness is stored as a fraction; for example, 0.45 is shown on the 10 to 100 scale as
        // 45.
        brightWindow.init(100, 10, (int) (brightness * 100.0F), 1, enableAutoBrightness);
        // A theme whose name starts with "theme_bg_yejian" counts as the night theme for the
        // general config.
        boolean isNightTheme = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(isNightTheme);
        if (!ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ConfigMgr.getInstance().getGeneralConfig()
                    .changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        brightWindow.setListenerBright(new BrightChangeListener(this, brightWindow));
    }

    private void openChapter(int index, boolean flag) {
        openChapterAt(index, flag);
    }

    private void showIdeaWindow(boolean flag) {
        // The idea window is created once and reused. Its listeners are set again on every show,
        // so they always point at this fragment.
        if (ideaController == null) {
            ideaController = new IdeaController(getActivity());
            ideaController.setIdeaManager(ideaManager);
        }
        ideaController.setActionListener(new IdeaWindowActionListener(this));
        ideaController.setWindowListener(new IdeaWindowStateListener(this));
        ideaController.show(mControl, book, layoutCore, configChanger.getRenderConfig(),
                contentView != null ? contentView.getWidth() : 0,
                contentView != null ? contentView.getHeight() : 0);
    }

    private void showLostFontsTip(String[] lostFonts) {
        // A null array means no fonts are missing, so nothing is shown.
        if (lostFonts == null) return;

        // only when no popup is on the page
        if (feePopup == null && readPopup == null && selectionMenu == null) {

            SPHelperTemp spHelper = SPHelperTemp.getInstance();
            // The tip is shown at most once a day. The date is saved when the popup is shown, not
            // when it is dismissed.
            if (Util.isToday(spHelper.getInt("showLostFonts", 0))) {
                return;
            }

            boolean needToShowFontsPopup = false;
            // The array may hold only empty names; the popup is shown only if at least one name is
            // not empty.
            for (int i = 0; i < lostFonts.length; i++) {
                if (!TextUtils.isEmpty(lostFonts[i])) {
                    needToShowFontsPopup = true;
                    break;
                }
            }

            if (needToShowFontsPopup && !mControl.hasShowWindow()) {
                SPHelperTemp.getInstance().setInt("showLostFonts", com.torbedor.iReader.tools.Util.getCurrDate());
                WindowGravity fontsPopup = new WindowGravity(getActivity().getApplicationContext());
                View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout
                        .read_fonts_download, null);
                fontsPopup.setBodyView(view);
                fontsPopup.setBodyGravity(Gravity.BOTTOM);
                view.setOnClickListener(new LostFontsClickListener(this));
                fontsPopup.setButtomBackground(R.drawable.bg_bar_buttom);
                mControl.show(900000004, fontsPopup);
            }
        }
    }

    public static int[] parseIntArray(String[] items) {
        // A null or empty input gives null, not an empty array.
        if (items == null || items.length == 0)
            return null;

        int[] ret = new int[items.length];

        for (int i = 0; i < items.length; i++) {
            try {
                ret[i] = Integer.parseInt(items[i].trim());
            } catch (NumberFormatException e) {
                // An entry that cannot be parsed becomes -1 and keeps its place, so output
                // positions still match input positions.
                ret[i] = -1;
            }
        }
        return ret;
    }

    /**
     * 进入自定义菜单
     */
    private void showCustomDistanceWindow(ConfigItem config) {
        WindowReadCustomDistance distanceWindow = new WindowReadCustomDistance(getActivity()
                .getApplicationContext());

        callV = distanceWindow;
        distanceWindow.isImmersive = isImmersiveMode();
        distanceWindow.setCustomSummary(config);
        distanceWindow.setListenerSeek(new DistanceSeekListener(this, distanceWindow));
        distanceWindow.setListenerWindowStatus(new DistanceStatusListener(this));
        distanceWindow.setOnResetListener(new DistanceResetListener(this, distanceWindow));
        mControl.show(900000002, distanceWindow);
        StyleConfig curStyle = StyleConfig.getStyle(ConfigMgr.getInstance()
                .getReadConfig().mUseStyle);
        LayoutConfig curLayout = LayoutConfig.getLayout(ConfigMgr.getInstance(
        ).getReadConfig().mUseLayout, 0);


        // Padding is a fraction and spacing is in tenths. Both are scaled to whole slider steps
        // and rounded to the nearest value, so 0.057 becomes 6, not 5.
        float lrF = curLayout.sidePadding * 100;
        float upF = curLayout.topPadding * 100;
        float bottomF = curLayout.bottomPadding * 100;
        float lineF = curStyle.lineSpace * 10;
        float duanF = curStyle.sectionSpace * 10;

        lrF = (float) Math.rint(lrF);
        upF = (float) Math.rint(upF);
        bottomF = (float) Math.rint(bottomF);
        int lrValue = (int) lrF;
        int upValue = (int) upF;
        int bottomValue = (int) bottomF;


        lineF = (float) Math.rint(lineF);
        duanF = (float) Math.rint(duanF);
        int lineValue = (int) lineF;
        int duanValue = (int) duanF;

        // Each slider's maximum is its limit scaled in the same way, with minimum 0 and step 1.
        distanceWindow.setLRDistance((int) (LayoutConfig.sidePaddingLimit * 100), 0, 1, lrValue);
        distanceWindow.setUpDistance((int) (LayoutConfig.verticalPaddingLimit * 100), 0, 1, upValue);
        distanceWindow.setBottomDistance((int) (LayoutConfig.verticalPaddingLimit * 100), 0, 1, bottomValue);

        distanceWindow.setLineDistance((int) (StyleConfig.lineSpaceLimit * 10), 0, 1, lineValue);
        distanceWindow.setDuanDistance((int) (StyleConfig.sectionSpaceLimit * 10), 0, 1, duanValue);
        // The window is only marked as set up after every value is in place, so the setters above
        // run before this point.
        distanceWindow.setInited(true);
    }

    public void gotoChapter(int position) {
        loadChapter(position, false);
    }

    /**
     * 章节下载完成时调用
     */
    private void onChapDownloadDone(int position, int command, boolean tag) {
        layoutCore.notifyDownLoadChapFinish(true);
    }

    /**
     * 处理章节尾页广告消息
     */
    private final void handleTailPageAd(JNIMessageStrs message, int currentPosition, int totalPage) {
        if (!TextUtils.isEmpty(message.str1) && message.str1.startsWith("insertTailPageAD:")) {
            String str = message.str1;
            // strip the "insertTailPageAD:" prefix
            bookUuid = str.substring(17);
            if (bookOpener != null) {
                bookOpener.onTailPageAd(bookUuid);
            }
            reportChapAdShow(bookUuid);
        } else {
            String str = "";
            String bookId;
            if (book != null && book.getBookItem() != null) {
                bookId = book.getBookItem().mName;
                str = String.valueOf(book.getBookItem().mBookID);
            }

        }
    }

    /**
     * 处理付费阅读提示弹窗
     */
    private final void showFeePopup(final JNIMessageStrs message, int currentPosition, Rect rect,
                                    final boolean isFreeChapter) {
        // HTML fee pages are handled elsewhere, so no native fee popup is shown for them.
        if (layoutCore.isHtmlFeePageCur()) {
            return;
        }

        Rect newRect = new Rect(rect);

        // Before KitKat, a visible system bar shifts the content, so the popup rectangle is moved
        // down by the status bar height. The copy leaves the caller's rectangle unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                int height = Util.getStatusBarHeight();
                newRect.top += height;
                newRect.bottom += height;
            }
        }

        feePopup = new FeePopup(getActivity(), contentContainer, newRect, new FeePopupListener(this));
        feePopup.show(layoutCore, message.str1, message.str2, isFreeChapter, false);
    }

    /**
     * Routes a string message from the layout engine. Fee actions are matched before ad-link
     * prefixes, and any string that matches none of them is treated as a book link.
     */
    private void handleMessageStrs(JNIMessageStrs m) {
        // Every branch below reads book info or calls the opener, so the message is dropped until
        // the book is fully open.
        if (bookOpener == null || book == null || book.getBookInfo() == null) {
            return;
        }

        if (!TextUtils.isEmpty(m.str1)) {
            // The engine's position is zero-based, while fee actions and read-order keys use
            // currentIndex + 1.
            int currentIndex = core.getPositionChapIndex(book.getPosition());

            // In effect mode 3 the position may not have moved to the chapter being requested yet,
            // so the index of the last chapter asked for is used instead.
            if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3) {
                currentIndex = pendingChapterIndex;
            }

            if ("fee_reload".equals(m.str1)) {
                mPresenter.reloadFeeChapter(String.valueOf(book.getBookInfo().mBookID), currentIndex);
                return;
            }

            // The presenter gets the first chance at any other fee action; when it reports the
            // action as handled, no local branch runs.
            if (mPresenter.handleFeeAction(m.str1, currentIndex + 1)) {
                return;
            }

            if ("chapter_order".equals(m.str1)) {
                loadChapter(book.getBookInfo().mBookID, currentIndex);

                Map<String, String> params = new ArrayMap<>();
                params.put("page_type", "reading");
                params.put("page_name", String.valueOf(book.getBookInfo().mName));
                params.put("page_key", String.valueOf(book.getBookInfo().mBookID));
                params.put("cli_res_type", "buy_chapter");
                params.put("cli_res_name", "购买本章");
                params.put("block_type", "inset_page");
                params.put("block_name", "章节插页");

                BEvent.clickEvent(params, true, null);
                return;
            } else if ("batch_order".equals(m.str1)) {
                gotoChapter(0);
                isBatchOrderPending = false;

                Map<String, String> params = new android.support.v4.util.ArrayMap<>();
                params.put("page_type", "reading");
                params.put("page_name", String.valueOf(book.getBookInfo().mName));
                params.put("page_key", String.valueOf(book.getBookInfo().mBookID));
                params.put("cli_res_type", "buy_batch");
                params.put("cli_res_name", "批量购买");
                params.put("block_type", "inset_page");
                params.put("block_name", "章节插页");
                BEvent.clickEvent(params, true, null);
                return;
            } else if ("ad_button_href".equals(m.str1)) {
                if (BookPresenter.readOrders != null && BookPresenter.readOrders.size() > 0) {
                    String bookId = String.valueOf(book.getBookInfo().mBookID);
                    // Read orders are keyed by the book id with the one-based chapter number
                    // appended as text. For example, book 123 at index 4 gives the key "1235".
                    ReadOrder order = BookPresenter.readOrders.get(bookId + (currentIndex + 1));
                    if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mAdInfo != null && !TextUtils.isEmpty(order.mFeePreInfo.mAdInfo.mUrl)) {
                        UrlRouter.open(order.mFeePreInfo.mAdInfo.mUrl, "");
                    }
                }
                return;
            }
        }

        // When str1 is empty, the branches above are skipped and the prefix checks run on it
        // directly, so an empty string falls through to handleLink.
        if (m.str1 == null) {
            return;
        }
        if (m.str1.startsWith("iReaderAdInsert://")) {
            AdUtil.clickAd(adViewTop, m.str1);
        } else if (m.str1.startsWith("iReaderAdInsertParagraph://")) {
            AdUtil.clickAd(adViewBottom, m.str1);
        } else if (m.str1.startsWith("iReaderAdFooter://")) {
            AdUtil.clickAd(footerAdView, m.str1);
        } else {
            bookOpener.handleLink(getActivity(), book, m.str1);
        }
    }

    /**
     * Each call builds a new selection menu and replaces the reference in selectionMenu; the rect
     * argument is not used.
     */
    private void showDictWindow(JNIMessageStrs m, Rect rect) {
        selectionMenu = new SelectionMenu(getActivity(), contentContainer, book);
        selectionMenu.setSelectionListener(new SelectionListener(this));
        selectionMenu.show(m.str1);
    }

    /**
     * The Rect is created on first use and then updated in place, so anything holding
     * highLightRect sees the new bounds.
     */
    private void setSelectionRect(int left, int top, int right, int bottom) {
        if (highLightRect == null) {
            highLightRect = new Rect();
        }
        highLightRect.left = left;
        highLightRect.top = top;
        highLightRect.right = right;
        highLightRect.bottom = bottom;
    }

    /**
     * Fee books turn chapters through the serialized-epub path. Other books append the chapter
     * file directly when it is already on disk, or download it first.
     */
    private void loadChapter(int bid, int cid) {
        if (isFeeBook()) {
            onSerializedEpubTurnChap(bid, cid);
        } else {
            String path = PATH.getChapPathName(bid, cid);

            if (FILE.isExist(path)) {
                ZLError error = new ZLError();
                boolean result = layoutCore.appendChap(path, book.getBookInfo().mType, error);
                // The engine is always told the outcome, even on failure, so it stops waiting for
                // the chapter.
                layoutCore.notifyDownLoadChapFinish(result);
                // Only failures with a code other than 205 are reported. When a ".error" copy of
                // the chapter exists, the report points at that copy instead.
                if (BookFileChecker.check(bookPath) && !result && error.code != 205) {
                    ArrayMap<String, String> report = new ArrayMap<>();
                    report.put("book_id", getBookIdString());
                    report.put("bookPath", bookPath);
                    report.put("chapPath", FILE.isExist(path + ".error") ? path + ".error" : path);
                    report.put("scene_reason_code", String.valueOf(error.code));
                    report.put("error_msg", "on onJNIEventDownChapByTurn::" + error.toString());
                    report.put("scene_reason", String.valueOf(4));
                    OpenBookStats.report(ReportConstants.OpenBookEvent.OPEN_BOOK, report);
                }
            } else {
                // The requested index is recorded so that effect mode 3 in handleMessageStrs uses
                // it while the download is pending.
                pendingChapterIndex = cid;
                // Any download already running for this path is cancelled first, so only one
                // download per chapter file is in flight.
                ChapterDownloader.getInstance().cancel(path);
                ChapterDownloader.getInstance().downloadChapter(bid, cid, 0);
                showProgressDialog(APP.getString(R.string.tip_book_chap_loading), new DownloadCancelListener(), path);
            }
        }
    }

    public final void setEpubCurrentIndex(int index) {
        book.setPosition(index);
    }

    /**
     * Requests the DRM token for a chapter. It stops early with message 405 when there is no
     * network or the chapter is locked.
     */
    private void openBookChapter(int bookId, int chapterIndex, boolean isAsync) {
        // The opening dialog is shown only when resuming, which also re-allows the distance
        // window.
        if (isDrmResumed) {
            isDistanceWindowShown = false;
            showProgressDialog(getResources().getString(R.string.opening_tip), new OpeningCancelListener(this), null);
        }

        book.getBookInfo().mBookID = bookId;

        if (DeviceInfor.getNetTypeImmediately(APP.getAppContext()) == -1) {
            hideProgressDialog();
            closeWindowAt(6);
            getHandler().sendEmptyMessage(405);
            return;
        }

        // For fee books, a chapter counts as locked when it equals currentChapterId. Other books
        // use the isChapterLocked flag.
        boolean locked = isFeeBook() ? currentChapterId == chapterIndex : isChapterLocked;

        if (locked) {
            hideProgressDialog();
            closeWindowAt(8);
            getHandler().sendEmptyMessage(405);

            if (BookFileChecker.check(bookPath)) {
                ArrayMap<String, String> report = new ArrayMap<>();
                report.put("book_id", String.valueOf(bookId));
                report.put("bookPath", bookPath);

                ZLError error;
                // Fee books report the engine's last error plus the open error and chapter path.
                // Other books report only the open error.
                if (isFeeBook()) {
                    error = layoutCore.getLastError();
                    report.put("serialized_epub_mark", String.valueOf(1));
                    report.put("chapter_id", String.valueOf(chapterIndex));
                } else {
                    error = layoutCore.getOpenError();
                }

                if (error != null) {
                    report.put("scene_reason_code", String.valueOf(error.code));
                    String message = error.toString();
                    report.put("error_msg", isFeeBook()
                            ? "getLastError=" + message + " ; getOpenError=" + (layoutCore.getOpenError() == null ? "" : layoutCore.getOpenError().toString()) + " ; " + chapterPath
                            : message);
                }

                report.put("scene_reason", String.valueOf(3));
                // The isOpenBook flag and the report channel both depend on isDrmResumed: resumed
                // sessions go to the log reporter, first opens go to open-book stats.
                report.put("isOpenBook", isDrmResumed ? "0" : "1");

                if (isDrmResumed) {
                    LogReporter.getInstance().report(report);
                } else {
                    OpenBookStats.report(ReportConstants.OpenBookEvent.OPEN_BOOK, report);
                }
            }
            return;
        }

        LogReporter.getInstance().log("chapFee,onJNIEventDRMTokenInner,bookId=" + bookId + ",chapter=" + chapterIndex);
        DrmTokenRequest request = new DrmTokenRequest(bookId, chapterIndex, isAsync);
        ChapterLoader.getInstance().load(request, new DrmTokenCallback(this, chapterIndex, bookId));
    }

    /**
     * Gives the engine a DRM clock. It tries the server end time first and falls back to the
     * device clock in seconds. It returns true only when one of the two is applied with result 0.
     */
    boolean syncTimeAndCheck(String endTime, String source) {
        // Starting at -1 makes an empty endTime go straight to the phone-clock fallback.
        int result = -1;
        String error = "";

        if (!StringUtil.isEmpty(endTime)) {
            result = core.setMemTime(endTime);
            if (result != 0) {
                error = "setMemTime=" + result + ",timeStamp=" + endTime;
            }
        }

        // Fall back to the phone's clock when the server time could not be applied
        if (result != 0) {
            // The engine takes seconds, so the milliseconds are divided by 1000.
            long time = System.currentTimeMillis() / 1000L;
            result = core.setPhoneCurtTime(time);
            if (result != 0) {
                error += " ; setPhoneCurtTime=" + result + ",curTime=" + time;
            }
        }

        if (result == 0) {
            // On success, a fee book resets its page offset only on a first open, while other
            // books post message 410.
            if (isFeeBook()) {
                if (!isDrmResumed) {
                    resetPageOffset();
                }
            } else {
                getHandler().sendEmptyMessage(410);
            }
        } else {
            closeWindowAt(7);
            getHandler().sendEmptyMessage(406);

            // The failure report carries both attempts' codes, the stored service time and the
            // caller's source tag.
            error += " ; SPtime=" + SPHelper.getInstance().getString("DRM_CORE_PREFIX_EpubServiceTime", "") + " ; " + source;

            ArrayMap<String, String> report = new ArrayMap<>();
            report.put("book_id", getBookIdString());
            report.put("bookPath", bookPath);
            report.put("error_msg", error);
            report.put("scene_reason", String.valueOf(8));
            report.put("isOpenBook", isDrmResumed ? "0" : "1");

            if (isDrmResumed) {
                LogReporter.getInstance().report(report);
            } else {
                OpenBookStats.report(ReportConstants.OpenBookEvent.OPEN_BOOK, report);
            }
        }

        return result == 0;
    }

    /**
     * The second and third arguments change places when passed on to showMenuForRect.
     */
    private void showMenuAtRect(int first, int second, int third, Rect rect) {
        showMenuForRect(rect, true, first, third, second);
    }

    private void showHighlightWindow(TwoPointF point, boolean show, boolean isTagSelected) {
        int viewWidth = bookView2.getMeasuredWidth();
        int viewHeight = bookView2.getMeasuredHeight();

        int windowWidth = 0;
        int windowHeight = Util.dipToPixel(getActivity().getApplicationContext(), 10);
        int itemHeight = Util.dipToPixel(getActivity().getApplicationContext(), 60);

        int windowX = Util.dipToPixel(getActivity().getApplicationContext(), 5);
        int windowY = Util.dipToPixel(getActivity().getApplicationContext(), 5);

        float pivotY = point.mPoint1.y + itemHeight / 2;
        // The window width subtracts twice the screen size's first entry from 280dp. The result
        // can be negative on wide screens.
        windowWidth = Util.dipToPixel(getActivity().getApplicationContext(), 280) - ScreenUtil.getScreenSize()[0] * 2;

        ArrayMap<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("tg", isTagSelected ? "1" : "0");
        BEvent.event("ps_menu", params);

        WindowReadHighlight window = new WindowReadHighlight(getActivity().getApplicationContext(), point, windowX, (int) pivotY, windowWidth, itemHeight, 0);
        window.noPaddingTop = true;

        int color;

        // An existing highlight always gets the eraser button and keeps its own color. A new
        // selection gets the eraser only if it overlaps a highlight, and uses the saved color,
        // which defaults to -36352.
        if (highLight != null) {
            window.setShowRubber(true);
            color = highLight.color;
        } else {
            if (layoutCore.isHighlightOverlap(0) || layoutCore.isHighlightOverlap(1)) {
                window.setShowRubber(true);
            }

            color = SPHelper.getInstance().getInt("HighlightColor", -36352);
        }

        window.setPaintColor(color);

        if (show) {
            window.enableFocus();
        } else {
            window.disableFocus();
        }

        window.setListenerWindowStatus(new HighlightWindowListener(this, window, show));

        window.setListener(new HighlightColorListener(this, color));

        String summary = highLight != null ? highLight.summary : layoutCore.getHighlightContent(-1, 0);

        window.setDictListener(new DictListener(this, summary));

        // setParams runs after show, so the window is positioned after it is attached.
        mControl.show(900000003, window);

        window.setParams(windowX, (int) pivotY, windowWidth, itemHeight, point, viewWidth, viewHeight, 0, windowY, windowHeight);
    }

    @TargetApi(11)
    private float getViewTranslation(View v, boolean isColumn) {
        if (isColumn) {
            return v.getTranslationX();
        } else {
            return v.getTranslationY();
        }
    }

    private void showTaggingView(String content, Rect rect) {
        int paddingX = getResources().getDimensionPixelSize(R.dimen.padding_margin_15);
        int paddingY = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);
        // The tag view is as wide as the display minus four paddings.
        int maxWidth = DeviceInfor.DisplayWidth(getActivity()) - (paddingX << 2);

        TaggingViewExtended tagView = new TaggingViewExtended(getActivity(), content, maxWidth, paddingX, paddingY);
        tagView.setLinkListener(new TaggingDismissListener(this));
        tagView.setSizeListener(new TaggingLayoutListener(this, tagView, maxWidth, paddingX, paddingY, rect));

        if (getActivity().getWindow() != null) {
            getActivity().addContentView(tagView, new android.widget.LinearLayout.LayoutParams(maxWidth, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // The view stays invisible until the size listener has measured it and placed it against
        // the rect.
        tagView.setVisibility(View.INVISIBLE);
        tagView.reload();
    }

    private void showTipWindow(String groupTitle, Rect rect, View.OnClickListener listener) {
        int viewWidth = bookView2.getMeasuredWidth();
        int viewHeight = bookView2.getMeasuredHeight();

        int padding = getResources().getDimensionPixelSize(R.dimen.padding_margin_15);
        int paddingSmall = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);
        int contentWidth = DeviceInfor.DisplayWidth(getActivity()) - (padding << 2);

        TaggingLayout container = new TaggingLayout(getActivity());
        TaggingView groupView = new TaggingView(getActivity().getApplicationContext(), groupTitle, contentWidth);

        int viewWidth2 = groupView.mWidth + padding * 2;
        int viewHeight2 = groupView.mHeight + paddingSmall * 2 + container.getTriangleHeight();
        // The tip is centred over the selection, then clamped to stay inside the view with padding
        // on each side.
        int x = rect.left + (rect.right - rect.left) / 2 - viewWidth2 / 2;
        int y = rect.top - viewHeight2 - 5;

        int triangleWidth = container.getTriangleWidth();

        if (x < 0) {
            x = padding;
        } else if (x + viewWidth2 > viewWidth) {
            x = viewWidth - viewWidth2 - padding;
        }

        // The triangle offset is worked out from the clamped x, so the arrow still points at the
        // selection's centre.
        int triangleOffset = x + triangleWidth / 2;
        int triangleX = rect.left + (rect.right - rect.left) / 2 - triangleOffset;

        float pivotY = 1;

        container.setTriangle(triangleX, true);

        // Not enough room above the selection: use whichever side has more space
        if (y < 0) {
            int topSpace = rect.top - 5;
            y = rect.bottom;
            int bottomSpace = viewHeight - y - 5;

            // When there is more room below, the tip is placed under the selection with the arrow
            // flipped, and its height is capped to the space below. Otherwise it stays above,
            // trimmed to fit from the top.
            if (topSpace < bottomSpace) {
                pivotY = 0;
                container.setTriangle(triangleX, false);

                if (bottomSpace < viewHeight2) {
                    viewHeight2 = bottomSpace;
                }
            } else {
                if (topSpace > viewHeight2) {
                    topSpace = viewHeight2;
                }
                viewHeight2 = topSpace;
                y = rect.top - viewHeight2;
            }
        }

        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new android.view.WindowManager.LayoutParams(contentWidth, -2));
        scrollView.addView(groupView);
        scrollView.setVerticalScrollBarEnabled(false);
        container.addView(scrollView);
        container.setBackgroundColor(0);
        container.setPadding(padding, paddingSmall, padding, paddingSmall);

        if (listener != null) {
            groupView.setOnClickListener(listener);
        }

        WindowSite tipWindow = new WindowSite(getActivity().getApplicationContext(), x, y, viewWidth2, viewHeight2);
        // The pivot is the selection centre as a fraction of the tip width. For example, a centre
        // 60px from x in a 240px-wide tip gives 0.25.
        float pivotX = (rect.left + (rect.right - rect.left) / 2 - x) * 1.0f / viewWidth2;
        tipWindow.setWindowPivotY(pivotY, pivotX);
        tipWindow.setBodyView(container);

        mControl.show(900000002, tipWindow);
    }

	/**
	 * 显示想法listView
	 */
	private final void showIdeaDialog(Rect rect, boolean selectContent, int firstPart, int chapterIndex, int orRemark) {
		ideaState = 1;

		int ideas_count = 0;
		ArrayList<IdeaItem> ideasList = null;
		if (selectContent) {
			// 选中
			if (orRemark == 1) {
				// 高亮
				BookHighLight h = DBAdapter.getInstance().queryHighLightByKeyID(firstPart);
				double groupIndex = h == null ? -1 : h.getGroupId();
				ideas_count = ideaManager.countIdeas(chapterIndex, groupIndex, h);
				ideasList = ideaManager.queryIdeas(chapterIndex, groupIndex, h);
			} else if (orRemark == -3) {
				// 批注：该位置没有高亮想法时才查询
				if (!ideaManager.hasHighlightIdea(chapterIndex, firstPart)) {
					ideas_count = ideaManager.countIdeas(chapterIndex, firstPart, null);
					ideasList = ideaManager.queryIdeas(chapterIndex, firstPart, null);
				}
			}
		} else {
			// 底部显示
			if (ideaManager == null) {
				return;
			}
			// endChapter takes the page's lowest chapter index and startChapter the highest, both
			// shifted by one; the query below uses endChapter as the chapter to search.
			int endChapter = layoutCore.getPageMinChapterIndex() + 1;
			int startChapter = layoutCore.getPageMaxChapterIndex() + 1;
			float startPercent = layoutCore.getPageMinPercentInChapter();
			float endPercent = layoutCore.getPageMaxPercentInChapter();
			// When the page spans two chapters, the range runs from startPercent to the end of
			// endChapter, so ideas after the break are not counted here.
			if (startChapter != endChapter) { // 如果不同章节，尾巴直接读完
				endPercent = 1;
			}
			// With the bottom info bar off on a reflowable book the count stays 0, so the early
			// return below skips the popup even though the list is still queried.
			if(!ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar && !book.isFixedLayout()) {
				ideas_count = 0;
			}else {
				ideas_count = ideaManager.countIdeas(endChapter, startPercent, endPercent);
			}
			ideasList = ideaManager.queryIdeas(endChapter, startPercent, endPercent);
		}

		// This runs before any view is built, so an empty page or selection costs nothing beyond
		// the queries. ideas_count is the stored total and may exceed the rows returned in
		// ideasList.
		if (ideas_count == 0) { // 如果当前页没有想法和批注就不弹窗
			return;
		}

		int useIdeasCount = (ideasList == null ? 0 : ideasList.size());

		int contentViewHeight = bookView2.getMeasuredHeight();
		int screenpadding = getResources().getDimensionPixelSize(R.dimen.padding_margin_15) + ScreenUtil.getScreenSize()[0];
		int screenpadding_10 = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);
		int windowViewWidth = bookView2.getMeasuredWidth() - 2 * screenpadding;
		int windowFootHeight = Util.dipToPixel(getActivity(), 54);
		int windowBottomHeight = Util.dipToPixel(getActivity(), 50);
		int idea_dialog_title_height = Util.dipToPixel(getActivity(), 24);

		boolean mIsNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;

		// listView
		IdeaListView listView = new IdeaListView(getActivity());

		// 底部加载视图
		View footLoadLayoutView = View.inflate(getActivity(), R.layout.dialog_idea_list_view_foot_layout, null);
		listView.setId(R.id.idea_dialog_listView);

		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setVerticalScrollBarEnabled(false);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		listView.addFooterView(footLoadLayoutView);
		IdeaListAdapter ideaListAdapter = new IdeaListAdapter(ideasList, mIsNight, selectContent);
		listView.setAdapter(ideaListAdapter);

		if(useIdeasCount > 0) {
		    showFooterLoading(listView, footLoadLayoutView);
		}

		Bitmap backImageTrUpBitmap = VolleyLoader.getInstance().get(getActivity(), R.drawable.idea_triangle_on);
		Bitmap backImageTrDownBitmap = VolleyLoader.getInstance().get(getActivity(), R.drawable.idea_triangle_down);
		// Both arrow offsets are fractions of the up-arrow bitmap's height. For a 46 px bitmap,
		// arrowTopHeight = 46*10/23 = 20 and arrowEndHeight = 46*3/23 = 6. Integer division rounds
		// down.
		int arrowTopHeight = backImageTrUpBitmap.getHeight() * 10 / 23;
		int arrowEndHeight = backImageTrUpBitmap.getHeight() * 3 / 23;

		StringBuilder builder = new StringBuilder();
		// Builds a comma-separated id list of this user's public ideas from the loaded rows. Other
		// users' ideas are skipped without changing the count. Private ideas lower ideas_count so
		// the "view all" label does not include them. The list is passed to the paging listeners
		// and to loadIdeaPage.
		for (int i = 0; i < useIdeasCount; i++) {
			IdeaItem item = ideasList.get(i);
			//过滤他人想法
			if (item.isOrthersIdea()) {
				continue;
			}

			if(item.isPrivate()) {
				ideas_count--; // 私密想法不计数
			}else {
			    builder.append(item.getUnique());
				builder.append(",");
			}
		}
		// Drops the trailing comma; an empty builder stays empty, so an empty string is sent when
		// no ids qualify.
		if(builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}


		boolean useIdeas = (useIdeasCount > 0 ? true : false);
		// totalHeight
		int rIndexInt = (useIdeas ? ListViewMeasure.measureListHeight(listView, ideaListAdapter, 3, windowViewWidth) : windowFootHeight);
		int listContentHeight = rIndexInt + screenpadding_10;
		// Full height the popup would need when it sits above the selection; used below to cap the
		// space taken above.
		int contentViewLayoutHeight = listContentHeight + backImageTrDownBitmap.getHeight() + arrowEndHeight + windowBottomHeight;

		int contentViewWidth = backImageTrDownBitmap.getWidth();

		// 标题
		TextView titleView = new TextView(getActivity());
		titleView.setGravity(Gravity.CENTER);

		float fontSize = 13.5f;
		titleView.setTextSize(fontSize);
		if (mIsNight) {
			titleView.setTextColor(APP.getResources().getColor(R.color.color_dark_text_primary));
		} else {
			titleView.setTextColor(APP.getResources().getColor(R.color.color_common_text_primary));
		}

		// bodyLayout
		RelativeLayout bodyLayout = new RelativeLayout(getActivity());

		// contentView
		RelativeLayout contentView = new RelativeLayout(getActivity());
		contentView.setId(R.id.idea_dialog_bg_context_view);

		// arrowIcon
		ImageView arrowIcon = new ImageView(getActivity());
		arrowIcon.setId(R.id.idea_dialog_arrow_icon);

		// 底部三个按钮（记笔记，查看全部想法和一条分割线）
		RelativeLayout clickLayout = new RelativeLayout(getActivity());
		//添加分割线
		View lineView = new View(getActivity());
		lineView.setBackgroundColor(getResources().getColor(R.color.color_common_text_tertiary));
		RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		clickLayout.addView(lineView, lineViewParams);

		TextView textView = new TextView(getActivity());
		float fontSize1 = 14;
		textView.setTextSize(fontSize1);
		textView.setSingleLine();
		textView.setGravity(Gravity.CENTER_VERTICAL);

		String text = getResources().getString(R.string.idea_list_bottom_tip);
		textView.setText(text);
		textView.setTextColor(APP.getResources().getColor(mIsNight ? R.color.bookshelf_idea_night_click_color : R.color.color_common_text_tertiary));

		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowBottomHeight);
		textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		textViewParams.leftMargin = Util.dipToPixel(getActivity(), 12);
		textViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		int size = Util.dipToPixel(getContext(), 20);
		Drawable rightDrawable=getResources().getDrawable(R.drawable.icon_idea_bottom_write);
		rightDrawable.setBounds(0,0,size,size);
		textView.setCompoundDrawablePadding(Util.dipToPixel(getContext(),5));
		textView.setCompoundDrawables(rightDrawable, null, null, null);

		clickLayout.addView(textView,textViewParams);

		IdeaBottomClickListener ideaBottomClickListener = new IdeaBottomClickListener(this, ideasList, selectContent,
				text, firstPart, orRemark);
		textView.setOnClickListener(ideaBottomClickListener);

		// The "view all" button appears only for a selection with at least one countable idea. The
		// bottom-of-page popup shows only the note button.
		if(ideas_count > 0 && selectContent) {
			LinearLayout viewForAllIdea = new LinearLayout(getActivity());
			viewForAllIdea.setPadding(Util.dipToPixel2(getActivity(), 15),0,Util.dipToPixel2(getActivity(), 15),0);
			viewForAllIdea.setId(R.id.idea_dialog_bottom_all_idea);
			viewForAllIdea.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

			//上边图标
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageResource(R.drawable.icon_for_all_idea);
			imageView.setPadding(0,Util.dipToPixel2(getActivity(), 1),0,0);
			viewForAllIdea.addView(imageView);

			TextView allTextView = new TextView(getActivity());
			float fontSize2 = 14;
			allTextView.setTextSize(fontSize2);
			allTextView.setSingleLine();
			allTextView.setGravity(Gravity.CENTER_VERTICAL);
			allTextView.setPadding(Util.dipToPixel(getActivity(), 6), 0, 0, 0);
			allTextView.setTextColor(getResources().getColor(R.color.color_common_text_secondary));
			// Up to 15 ideas use a plain label; above that the formatted count is shown in the
			// label.
			if(ideas_count <= 15) {
			    allTextView.setText(getResources().getString(R.string.idea_list_bottom_all_text));
            } else {
                String temp = getResources().getString(R.string.idea_list_bottom_text);
                allTextView.setText(String.format(temp, Util.getFormatNum(ideas_count)));
            }
			viewForAllIdea.addView(allTextView);

            RelativeLayout.LayoutParams viewForAllIdeaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, windowBottomHeight);
            viewForAllIdeaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			clickLayout.addView(viewForAllIdea, viewForAllIdeaParams);

			viewForAllIdea.setOnClickListener(new IdeaAllClickListener(this, selectContent, orRemark, firstPart, ideasList, chapterIndex));

			View lineTempView = new View(getActivity());
			lineTempView.setBackgroundColor(ColorUtil.withAlpha(getResources().getColor(R.color.colorPrimaryDark), 0.15f));

			// The divider is 1 dp wide but never more than 2 px.
			RelativeLayout.LayoutParams lineTempViewParams = new RelativeLayout.LayoutParams(Math.min(2, Util.dipToPixel(getActivity(), 1)), ViewGroup.LayoutParams.MATCH_PARENT);
			lineTempViewParams.topMargin = Util.dipToPixel(getActivity(),8);
			lineTempViewParams.bottomMargin = lineTempViewParams.topMargin;
			// LEFT_OF needs viewForAllIdea to have its id set first; that id is assigned above.
			lineTempViewParams.addRule(RelativeLayout.LEFT_OF, viewForAllIdea.getId()); // 位于查看全部想法按钮左侧
			clickLayout.addView(lineTempView, lineTempViewParams);
		}

		// 选区上方的可用高度
		int decHeight = rect.top - screenpadding_10;

		// 选区下方到书籍底部的可用高度
		int footBottomHeight = contentViewHeight - rect.bottom - screenpadding_10;

		// 弹窗上下位置标识
		boolean isUp;
		int windowY;
		int height;

		WindowIdea window = null;
		RelativeLayout.LayoutParams triangleIconParams;
		// If there is more room below, the popup opens under the selection with the arrow pointing
		// up. Otherwise it opens above with the arrow pointing down. A tie goes above.
		if (decHeight < footBottomHeight) {
			// top
			int maxHeight = listContentHeight + backImageTrUpBitmap.getHeight() + arrowTopHeight + windowBottomHeight;

			contentViewWidth = backImageTrUpBitmap.getWidth();

			/**************** 展现(底部条目可点击) start**********************/
			windowY = rect.bottom - 0;
			// The height is capped at what the content needs, so a short list gives a short popup
			// even when there is lots of space.
			if (footBottomHeight > maxHeight) {
				footBottomHeight = maxHeight;
			}
			/**************** 展现(底部条目可点击) end**********************/

			arrowIcon.setImageResource(mIsNight ? R.drawable.idea_triangle_night_on : R.drawable.idea_triangle_on);

			/**************** 三角 start**********************/
			triangleIconParams = new RelativeLayout.LayoutParams(backImageTrUpBitmap.getWidth(), backImageTrUpBitmap.getHeight());
			triangleIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			// The arrow is centred on the selection in window coordinates, since screenpadding is
			// taken off. It is clamped to stay 4 dp inside both window edges. Example: selection
			// 300..500, arrow 40, padding 60 gives 400 - 20 - 60 = 320 before clamping.
			int arrowernLeft = rect.left + (rect.right - rect.left) / 2 - contentViewWidth / 2;
			arrowernLeft = Math.max(Util.dipToPixel(getActivity(), 4), arrowernLeft - screenpadding);
			arrowernLeft = Math.min(arrowernLeft, windowViewWidth - contentViewWidth - Util.dipToPixel(getActivity(), 4));

			triangleIconParams.leftMargin = arrowernLeft;
			triangleIconParams.topMargin = 0;
			contentView.addView(arrowIcon, triangleIconParams);
			/**************** 三角 end**********************/

			/**************** listView start**********************/
			int listViewHeight = footBottomHeight - screenpadding_10;
			int listAreaHeight = listViewHeight - windowBottomHeight;
			RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, listAreaHeight - arrowTopHeight
					- backImageTrUpBitmap.getHeight());

			listViewParams.setMargins(0, backImageTrUpBitmap.getHeight() + 0 + 0, 0, 0);
			contentView.addView(listView, listViewParams);
			/**************** listView end**********************/

			int click_bottom_bg_height = getResources().getDimensionPixelSize(R.dimen.item_idea_bottom_margin) + windowBottomHeight;
			RelativeLayout clickLayoutLayout = new RelativeLayout(getActivity());
			clickLayoutLayout.setId(R.id.idea_dialog_bottom_click_layout_up);

			RelativeLayout.LayoutParams clickLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowBottomHeight);
			clickLayoutParams.leftMargin = Util.dipToPixel(getActivity(),3);
			clickLayoutParams.rightMargin = Util.dipToPixel(getActivity(),3);
			clickLayoutParams.bottomMargin = arrowTopHeight + 0;
			clickLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			clickLayoutLayout.addView(clickLayout, clickLayoutParams);

			/************** 底层背景start*********************/
			RelativeLayout.LayoutParams bade_background_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, click_bottom_bg_height + 0);
			// The button strip is pinned to the bottom of contentView by this top margin. It must
			// be kept in step with listViewHeight when the sizes change.
			bade_background_layoutParams.topMargin = footBottomHeight - windowBottomHeight - getResources().getDimensionPixelSize(R.dimen.item_idea_bottom_margin) - screenpadding_10 - 0;
			bade_background_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			contentView.addView(clickLayoutLayout, bade_background_layoutParams);
			/************** 底层背景end*********************/

			/************** 顶部遮挡背景start*********************/
			View bade_top_layer = new View(getActivity());
			bade_top_layer.setBackgroundResource(mIsNight ? R.drawable.idea_night_top_layer : R.drawable.idea_day_top_layer);
			RelativeLayout.LayoutParams bade_top_layer_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.item_idea_top_margin));
			bade_top_layer_layoutParams.topMargin = backImageTrUpBitmap.getHeight() + 0 + 0;
			bade_top_layer_layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
			bade_top_layer_layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
			contentView.addView(bade_top_layer, bade_top_layer_layoutParams);
			/************** 顶部遮挡背景end*********************/

			/**************** 标题位置 start**********************/
			RelativeLayout.LayoutParams routTitleParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, idea_dialog_title_height);

			// The loading title is centred vertically in the list area, below the arrow.
			routTitleParams.topMargin = backImageTrUpBitmap.getHeight() / 2 + (listAreaHeight - 0) / 2
					- routTitleParams.height / 2;
			routTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentView.addView(titleView, routTitleParams);
			/**************** 标题位置 end**********************/

			/**************** 整个背景 start**********************/
            contentView.setBackgroundResource(mIsNight ? R.drawable.idea_content_night_on : R.drawable.idea_content_on);

			RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, listViewHeight + 0);
			contentViewLayoutParams.bottomMargin = screenpadding_10;

			bodyLayout.addView(contentView, contentViewLayoutParams);
			/**************** 整个背景 end**********************/

            if(useIdeasCount == 0) {
                clickLayout.setBackgroundResource(mIsNight ? R.drawable.shape_bookshelf_idealist_bottom_bg_night : R.drawable.shape_bookshelf_idealist_bottom_bg);
            }

			// height is the window height handed to WindowIdea below.
			height = footBottomHeight;
			isUp = true;
		} else {
			// bottom
			if (decHeight > contentViewLayoutHeight) {
			    decHeight = contentViewLayoutHeight;
            }

			/**************** 展现(底部条目可点击) start**********************/
			windowY = rect.top - decHeight;
			/**************** 展现(底部条目可点击) end**********************/

			RelativeLayout backgrounLayout = new RelativeLayout(getActivity());
			backgrounLayout.setId(R.id.idea_dialog_out_list_control);
			// The list area excludes the margin, the button bar and the down arrow. The arrow sits
			// at the bottom of clickLayoutLayout, under the buttons.
			int listViewHeight1 = decHeight - screenpadding_10
					- windowBottomHeight;
			RelativeLayout.LayoutParams listViewParams1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, listViewHeight1
							- backImageTrDownBitmap.getHeight() + 0);
			listViewParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			listViewParams1.topMargin = arrowEndHeight + 0;
			backgrounLayout.addView(listView, listViewParams1);

			RelativeLayout.LayoutParams backgrounLayoutParam = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
				    listViewHeight1 - backImageTrDownBitmap.getHeight());
		    contentView.addView(backgrounLayout, backgrounLayoutParam);

			RelativeLayout clickLayoutLayout = new RelativeLayout(getActivity());
			clickLayoutLayout.setId(R.id.idea_dialog_bottom_click_layout_down);
			RelativeLayout.LayoutParams clickLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowBottomHeight);

			clickLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Leaves room under the buttons for the arrow, which is added to the same layout and
			// aligned to its bottom.
			clickLayoutParams.bottomMargin = backImageTrDownBitmap.getHeight() - 0;
			clickLayoutParams.leftMargin = Util.dipToPixel(getActivity(),3);
			if(mIsNight) {
				clickLayoutParams.rightMargin = Util.dipToPixel(getActivity(),3) - 0;
			}else{
				clickLayoutParams.rightMargin = Util.dipToPixel(getActivity(),3);
			}
			clickLayoutLayout.addView(clickLayout,clickLayoutParams);

			/**************** 三角 start**********************/
			arrowIcon.setImageResource(mIsNight ? R.drawable.idea_triangle_night_down : R.drawable.idea_triangle_down);

			triangleIconParams = new RelativeLayout.LayoutParams(backImageTrDownBitmap.getWidth(), backImageTrDownBitmap.getHeight());
			triangleIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Same clamping as the up case, but contentViewWidth here is still the down-arrow
            // bitmap width.
            int arrowernLeft = rect.left + (rect.right - rect.left) / 2 - contentViewWidth / 2;
            arrowernLeft = Math.max(Util.dipToPixel(getActivity(), 4), arrowernLeft - screenpadding);
            arrowernLeft = Math.min(arrowernLeft, windowViewWidth - contentViewWidth - Util.dipToPixel(getActivity(), 4));

            triangleIconParams.leftMargin = arrowernLeft;
			clickLayoutLayout.addView(arrowIcon, triangleIconParams);
			/**************** 三角 end**********************/

			/************** 底层背景start*********************/
			RelativeLayout.LayoutParams clickBottomBgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.item_idea_bottom_margin) + windowBottomHeight
					+ backImageTrDownBitmap.getHeight() + 0);
			// The strip is placed from the top, so it ends screenpadding_10 above the bottom of
			// decHeight.
			clickBottomBgParams.topMargin = decHeight - clickBottomBgParams.height - screenpadding_10;
			clickBottomBgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        contentView.addView(clickLayoutLayout, clickBottomBgParams);
			/************** 底层背景end*********************/

			/************** 顶部遮挡背景start*********************/
			View bade_top_layer = new View(getActivity());
			bade_top_layer.setBackgroundResource(mIsNight ? R.drawable.idea_night_top_layer : R.drawable.idea_day_top_layer);
			RelativeLayout.LayoutParams bade_top_layer_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.item_idea_top_margin));
			// ALIGN_TOP names the list by id, so the list must keep idea_dialog_listView and sit
			// in the same parent for this to resolve.
			bade_top_layer_layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.idea_dialog_listView);
			bade_top_layer_layoutParams.topMargin = listViewParams1.topMargin;
			bade_top_layer_layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
			bade_top_layer_layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
            contentView.addView(bade_top_layer, bade_top_layer_layoutParams);
            /************** 顶部遮挡背景end*********************/

			/**************** 标题位置 start**********************/
			RelativeLayout.LayoutParams routTitleParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, idea_dialog_title_height);
			routTitleParams.topMargin = (listViewHeight1 - backImageTrDownBitmap.getHeight()) / 2 - routTitleParams.height / 2 + 0;
			routTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentView.addView(titleView, routTitleParams);
			/**************** 标题位置 end**********************/

			/**************** 背景 start**********************/
            contentView.setBackgroundResource(mIsNight ? R.drawable.idea_content_night_down : R.drawable.idea_content_down);

			RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, decHeight - screenpadding_10);
			contentViewLayoutParams.topMargin = screenpadding_10;
			bodyLayout.addView(contentView, contentViewLayoutParams);
			/**************** 背景 end**********************/

			height = decHeight;
			isUp = false;
		}
		// The title stays disabled until loading ends. The listener shares the same builder, so
		// later changes to it are seen there.
		titleView.setOnClickListener(new IdeaLoadClickListener(this, titleView, listView, selectContent, firstPart, chapterIndex, orRemark, builder, isUp, footLoadLayoutView));
		titleView.setEnabled(false);

		if(useIdeasCount == 0) {
			titleView.setText(getResources().getString(R.string.idea_loading_tip));
		}
		// Starts the first page load right away, whether or not rows were already queried.
		loadIdeaPage(listView, titleView, selectContent, firstPart, orRemark, chapterIndex, builder.toString(), isUp, footLoadLayoutView);
        float scale;
		// Windows with no loaded rows use the constructor with the extra false flag.
		if (!useIdeas) {
			window = new WindowIdea(getActivity().getApplicationContext(), screenpadding, windowY, windowViewWidth, height, false);
        } else {
            window = new WindowIdea(getActivity().getApplicationContext(), screenpadding, windowY, windowViewWidth, height);
        }

		activeWindow = window;
		bottomIdeaMode = !selectContent;

		// The arrow is drawn inside the body view, so the window adds no top padding for it.
		window.noPaddingTop = true; // arrowIcon inside of window

		// The pivot X is the arrow centre as a share of the window width, so the open animation
		// grows from the arrow. Pivot Y is the top edge for the popup below the selection and the
		// bottom edge for the popup above it.
		if (isUp) {
            scale = (triangleIconParams.leftMargin + contentViewWidth / 2) * 1.0f / windowViewWidth;
            window.setWindowPivotY(0, scale);
        } else {
            scale = (triangleIconParams.leftMargin + contentViewWidth / 2) * 1.0f / windowViewWidth;
            window.setWindowPivotY(1f, scale);
        }
		window.setBodyView(bodyLayout);

		window.setListenerWindowStatus(new IdeaWindowStatusListener(this, selectContent));
		// The scroll listener is attached after show, so paging starts only once the window is on
		// screen.
		mControl.show(900000002, window);

		listView.setOnScrollListener(new IdeaScrollListener(
				this, listView, footLoadLayoutView, titleView, selectContent, firstPart, chapterIndex, orRemark, builder, isUp));

		// The analytics note_type tells apart the bottom-of-page entry from a tap on a selection's
		// idea count.
		if (!selectContent) {
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("page_type", "reading");
			params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
			params.put("page_key", String.valueOf(book.getBookInfo().mBookID));
			params.put("cli_res_type", "entre_note");
			params.put("cli_res_name", "\u60f3\u6cd5\u5165\u53e3");
			params.put("note_type", "bottom");
			BEvent.clickEvent(params, true, null);

			BEvent.event("visitCtt_b");
		} else {
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("page_type", "reading");
			params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
			params.put("page_key", String.valueOf(book.getBookInfo().mBookID));
			params.put("cli_res_type", "entre_note");
			params.put("cli_res_name", "\u60f3\u6cd5\u5165\u53e3");
			params.put("note_type", "number");
			BEvent.clickEvent(params, true, null);

			BEvent.event("visitCtt_d");
		}
	}

	/**
	 * The default avatar is shown first. The path is stored as a tag so a recycled view can tell
	 * which user the loaded image is for. Without a signed-in user, no download is made.
	 */
	private void loadUserAvatar(final ImageView headImg, final String uniqueId) {
		headImg.setImageResource(R.drawable.idea_default_avatar);
		String path = PATH.getUsrHeadPicPath(uniqueId);
		headImg.setTag(R.id.bitmap_str_key, path);
		String userId = Account.getInstance().getUserId();
		if (StringUtil.isEmpty(userId)) {
			return;
		}
		VolleyLoader.getInstance().get(uniqueId, path, new AvatarLoadListener(this, headImg));
	}

	/**
	 * 添加笔记弹框
	 *
	 * @param list  数据结果
	 * @param isH   是否是划线弹框
	 * @param noteS 文本
	 * @param nKeyID
	 * @param nType
	 */
	private void showIdeaDialog(ArrayList<IdeaItem> list, boolean isH, String noteS, int nKeyID, int nType)
	{
		IdeaItem item = null;
		String contS;
		boolean flagA;
		String chapterName = "";
		boolean bParaTopSrcOff = true;
		BookHighLight light;

		if (isH)
		{

			// Type 1 maps the key to its highlight's group id, falling back to the first loaded
			// idea's group id, or -1 when neither exists.
			if (nType == 1)
			{
				light = DBAdapter.getInstance().queryHighLightByKeyID(nKeyID);
				if (light != null)
				{
					nKeyID = (int) light.getGroupId();
				} else
				{
					if (list != null && list.size() > 0)
					{
						item = list.get(0);
						nKeyID = (int) item.getGroupId();
					} else
					{
						nKeyID = -1;
					}
				}

			} else if (nType == -3)
			{
				// 段落想法, 保留 nKeyID
			} else
			{
				// Any other type highlights no specific paragraph.
				nKeyID = -1;
			}

			layoutCore.highlightParagraph(nKeyID);
			contS = layoutCore.getHighlightContent(-1, 0);
			chapterName = ideaManager.getIdeaKey(layoutCore.getHighlightParagraphChapterIndex() + 1, nKeyID);
			// An empty idea key means the paragraph source offset is treated as top-of-paragraph
			// in the save listener.
			bParaTopSrcOff = TextUtils.isEmpty(chapterName);
			flagA = ConfigMgr.getInstance().getReadConfig().mEnableSendIdeaOnlyForself;

			ArrayMap<String, String> map = new ArrayMap<>();
			map.put("way", "1");
			BEvent.event("ps_note", map);
		} else
		{
			contS = layoutCore.getPageContent();
			flagA = ConfigMgr.getInstance().getReadConfig().mEnableSendIdeaOnlyForself;

			ArrayMap<String, String> map = new ArrayMap<>();
			map.put("way", "1");
			BEvent.event("bkmu_idea", map);
			nKeyID = -1;
		}

		// The last flag is true only when the book has info with a positive book id.
		Bundle ideaDialogBundle = IdeaDialog.buildIdeaBundle(contS, noteS, chapterName, flagA, book != null && book.getBookInfo() != null && book.getBookInfo().mBookID > 0);
		// 书籍信息
		putBookIdeaInfo(ideaDialogBundle);
		ideaDialog = new IdeaDialog(getActivity(), new IdeaSaveListener(this, isH, nKeyID, flagA, bParaTopSrcOff), ideaDialogBundle);
		ideaDialog.show();

		// Closes the idea list window before reporting the click event.
		mControl.dissmiss(900000002);
		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("page_type", "reading");
		params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
		// This dereferences book and its info unguarded, unlike the check a few lines up.
		params.put("page_key", book.getBookInfo().mBookID + "");
		params.put("cli_res_type", "take_note");
		params.put("cli_res_name", "\u5199\u60f3\u6cd5");
		params.put("block_type", "window");
		params.put("block_name", "\u60f3\u6cd5\u5f39\u7a97");
		BEvent.clickEvent(params, true, null);
	}

	/*************************************************
	 * 精彩摘录
	 *************************************************/
	public void loadIdeaPage(final ListView lv, TextView header, final boolean isHighlight, final int nKeyID, final int type, final int offset,
							 final String suggestion, boolean refresh, final View footView)
	{
		// Nothing is requested while the UGC switch is off.
		if (!PluginRely.getUGCSwitch())
			return;
		flagA = true;
		final IdeaLoadListener callback = new IdeaLoadListener(lv, header, getResources(), footView, isHighlight);
		requestIdeaPage(isHighlight, nKeyID, type, offset, suggestion, callback);
		// The page callback is attached after the request is issued, so the listener must not fire
		// it synchronously before this line.
		callback.setCallback(new IdeaPageCallback(this, refresh, footView, isHighlight, nKeyID, type, offset, suggestion, callback));
	}

	private void requestIdeaPage(boolean isHighlight, int nKeyID, int type, int offset, String suggestion, IdeaLoadListener callback)
	{
		if (isHighlight)
		{
			double hId = -1;
			BookHighLight light = null;
			if (type == 1)
			{
				light = DBAdapter.getInstance().queryHighLightByKeyID(nKeyID);
				// For a type 1 highlight the group id comes from the stored highlight, or -1 when
				// the key has none.
				hId = light == null ? -1 : light.getGroupId();
			} else if (type == -3)
			{
				hId = nKeyID;
			}

			// ideaState is read then incremented, so each request carries the next sequence
			// number; the first call sends 1 and leaves 2.
			ideaManager.queryIdeas(offset, hId, light, ideaState++, 15, suggestion, callback);
		} else
		{
			int startChapIndex = layoutCore.getPageMinChapterIndex() + 1;
			int endChapIndex = layoutCore.getPageMaxChapterIndex() + 1;
			float nStart = layoutCore.getPageMinPercentInChapter();
			float nEnd = layoutCore.getPageMaxPercentInChapter();
			// When the page spans two chapters the end percent is forced to 1, so the query covers
			// from the start percent to the end of the first chapter only.
			nEnd = (endChapIndex != startChapIndex) ? 1f : nEnd;
			ideaManager.queryIdeasByPercent(startChapIndex, nStart, nEnd, ideaState++, 3, suggestion, callback);
		}
		// Only requests after the first (state already past 2) report a "load" click event, so the
		// initial page open is not counted as a load.
		if (ideaState > 2)
		{
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("page_type", "reading");
			params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
			params.put("page_key", book.getBookInfo().mBookID + "");
			params.put("cli_res_type", "load");
			params.put("cli_res_name", "\u52a0\u8f7d");
			params.put("block_type", "window");
			params.put("block_name", "\u60f3\u6cd5\u5f39\u7a97");
			BEvent.clickEvent(params, true, null);
		}
	}

	private synchronized void resizeIdeaList(ListView list, boolean isHighlight)
	{
		int margin = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);//视觉稿标准
		int dialogMargin = getResources().getDimensionPixelSize(R.dimen.dialog_idea_lr_margin);

		IdeaListAdapter adapter = null;
		if (list.getAdapter() instanceof IdeaListAdapter)
		{
			adapter = (IdeaListAdapter) list.getAdapter();
		} else if (list.getAdapter() instanceof HeaderViewListAdapter)
		{
			adapter = (IdeaListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		}
		int initHeight = Util.dipToPixel(getActivity(), 54);
		int listNewHeight = 0;
		if (adapter == null || adapter.getCount() == 0)
		{
			listNewHeight = initHeight;
		} else
		{
			// The width argument is the measured width minus two dialog margins; e.g. width 1000
			// and margin 40 give 920.
			listNewHeight = ListViewUtil.measureHeight(list, adapter, 3, bookView2.getMeasuredWidth() - (dialogMargin << 1));
		}

		// Layout is only adjusted while the idea window is open and is a WindowIdea; otherwise the
		// measured height is discarded.
		if (this.mControl.isShowing(900000002))
		{
			AbsWindow window = this.mControl.getWindow(900000002);
			if (window == null || !(window instanceof WindowIdea))
			{
				return;
			}

			View sv = ((WindowIdea) window).getChildAt(0);
			View contextView = sv.findViewById(R.id.idea_dialog_bg_context_view);
			View outListView = contextView.findViewById(R.id.idea_dialog_out_list_control);
			// Delta against the 54dp empty-list height; it can be negative when the measured list
			// is shorter, which shrinks every resized view.
			int tempDeltaH = listNewHeight - initHeight;
			int setY = 0;
			if (isHighlight)
			{
				//底部不能超过
				int heightLimit = bookView2.getMeasuredHeight();
				// Growing a highlight dialog extends it downward, so the growth is clipped to keep
				// its bottom at or above the book view's measured height.
				if (((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin + ((RelativeLayout.LayoutParams) sv.getLayoutParams()).height + tempDeltaH >= heightLimit)
				{
					tempDeltaH = heightLimit - (((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin + ((RelativeLayout.LayoutParams) sv.getLayoutParams()).height);
				}
			} else
			{
				//过度时上部不能超过
				if (tempDeltaH > ((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin)
				{
					tempDeltaH = ((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin;
				}
			}
			// Highlight dialogs keep their top and grow down; the others move up by the same delta
			// they grow, so their bottom edge stays put.
			setY = (isHighlight) ? ((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin : (((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin - tempDeltaH);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sv.getWidth(), sv.getHeight() + tempDeltaH);
			layoutParams.leftMargin = ((RelativeLayout.LayoutParams) sv.getLayoutParams()).leftMargin;
			layoutParams.topMargin = setY;
			sv.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(contextView.getWidth(), contextView.getHeight() + tempDeltaH);
			contextView.setLayoutParams(lp);

			if (!isHighlight && outListView != null)
			{
				RelativeLayout.LayoutParams outListViewLp = new RelativeLayout.LayoutParams(outListView.getWidth(), outListView.getHeight() + tempDeltaH);
				outListView.setLayoutParams(outListViewLp);
			}

			ViewGroup.LayoutParams lpList = list.getLayoutParams();
			lpList.height = list.getHeight() + tempDeltaH;
			list.setLayoutParams(lpList);

			//需要动画的View
			if (isHighlight)
			{
				View transView = contextView.findViewById(R.id.idea_dialog_bottom_click_layout_up);
				if (contextView != null && transView != null)
				{
					// Arrays are indexed in step with views; index 0 animates height, index 1 only
					// shifts its top by the delta.
					View[] views = new View[]{contextView, transView};//若需要动画View传一个数组
					int[] heights = new int[]{contextView.getHeight(), 0};//下标同views
					int[] aimHeights = new int[]{contextView.getHeight() + tempDeltaH, 0};//下标同views
					int[] top = new int[]{0, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin};
					int[] aimTop = new int[]{0, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin + tempDeltaH};
					int duration = 300;//动画时长 ms
					animateViewFrames(views, heights, aimHeights, top, aimTop, duration);

				}

			} else
			{
				View transView = contextView.findViewById(R.id.idea_dialog_bottom_click_layout_down);
				if (contextView != null && transView != null && outListView != null)
				{
					View[] views = new View[]{contextView, transView, outListView};//若需要动画View传一个数组
					int[] heights = new int[]{contextView.getHeight(), 0, outListView.getHeight()};//下标同views
					int[] aimHeights = new int[]{contextView.getHeight() + tempDeltaH, 0, outListView.getHeight() + tempDeltaH};//下标同views
					// The content view starts at its target top plus the delta and slides up to
					// it, offset by the standard margin.
					int[] top = new int[]{((RelativeLayout.LayoutParams) contextView.getLayoutParams()).topMargin + tempDeltaH + margin, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin, 0};
					int[] aimTop = new int[]{((RelativeLayout.LayoutParams) contextView.getLayoutParams()).topMargin + margin, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin + tempDeltaH, 0};
					int duration = 300;//动画时长 ms
					animateViewFrames(views, heights, aimHeights, top, aimTop, duration);

				}
			}


		}
	}

	/**************************************************
	 * 通过反射调用 View.setFrame, 对一组 View 做渐变动画, 各数组按下标与 view 对应
	 *
	 * @param view       需要动画的 View
	 * @param formW      开始高度
	 * @param toW        目标高度
	 * @param formLeft   开始上坐标
	 * @param toLeft     目标上坐标
	 * @param durationMS 持续动画时长
	 *******************************************************/
	private void animateViewFrames(final View[] view, int[] formW, int[] toW, int formLeft[], int toLeft[], int durationMS)
	{
		if (view == null)
			return;
		// 通过反射获取 setFrame
		final Method method = Util.getMethod(View.class, "setFrame", int.class, int.class, int.class, int.class);
		ValueAnimator loadingAnim = ValueAnimator.ofFloat(0, 1);
		loadingAnim.addUpdateListener(new FrameAnimatorUpdateListener(this, view, formLeft, toLeft, formW, toW, method));
		loadingAnim.setDuration(durationMS).start();
	}

	private void showFooterLoading(ListView mListView, View foot)
	{
		// Loading is only shown when exactly one footer is attached; a footer without an
		// AnimationDrawable spinner is removed instead.
		if (mListView.getFooterViewsCount() == 1)
		{
			foot.findViewById(R.id.root_view).setVisibility(View.VISIBLE);
			TextView failTxt = (TextView) foot.findViewById(R.id.idea_list_view_foot_fail_txt);
			failTxt.setVisibility(View.INVISIBLE);

			ImageView ivLoading = (ImageView) foot.findViewById(R.id.idea_list_view_foot_loading_img);
			ivLoading.setVisibility(View.VISIBLE);

			Drawable drawable = ivLoading.getDrawable();
			if (drawable != null && drawable instanceof AnimationDrawable)
			{
				((AnimationDrawable) drawable).start();
			} else
			{
				mListView.removeFooterView(foot);
			}
		}
	}

	private void showFooterError(ListView mListView, View foot, String errorTip)
	{
		if (mListView.getFooterViewsCount() > 0)
		{
			foot.findViewById(R.id.idea_list_view_foot_loading_img).setVisibility(View.GONE);

			TextView failTxt = (TextView) foot.findViewById(R.id.idea_list_view_foot_fail_txt);
			failTxt.setVisibility(View.VISIBLE);
			failTxt.setText(errorTip);
		}
	}

	/*
	 * 可重新加载
	 */
	private void showFooterRetry(ListView mListView, View foot, final ListCallback retry)
	{
		if (mListView.getFooterViewsCount() > 0)
		{
			foot.findViewById(R.id.idea_list_view_foot_loading_img).setVisibility(View.INVISIBLE);

			TextView failTxt = (TextView) foot.findViewById(R.id.idea_list_view_foot_fail_txt);
			failTxt.setVisibility(View.VISIBLE);
			failTxt.setOnClickListener(new FooterRetryClickListener(this, retry, foot));
		}
	}

	void saveHighLightIdea(String note, boolean isLocal, String noteS, boolean flagA, boolean isHaveAccount)
	{
		// Nothing to do when both the new note and the previous text are empty.
		if (TextUtils.isEmpty(note) && TextUtils.isEmpty(noteS))
		{
			return;
		}
		// An unchanged note with the same visibility setting is not saved again.
		if (!TextUtils.isEmpty(note) && note.equals(noteS) && flagA == isLocal)
		{
			return;
		}

		boolean noteEmpty = TextUtils.isEmpty(note);
		if (!TextUtils.isEmpty(note))
		{
			BEvent.event("ps_note01");
		}
		// Falls back to looking up the highlight stored under startTime as its key.
		if (this.highLight == null)
		{
			this.highLight = DBAdapter.getInstance().queryHighLightByKeyID(startTime);
		}

		if (this.highLight != null)
		{
			if (this.highLight.mIdea != null)
			{
				this.highLight.mIdea.notesType = isLocal ? 1 : 2;
				this.highLight.unique = MarkKeyFactory.buildHighLightKey(MarkKeyFactory.buildBookKey(book.getBookInfo()), this.highLight.positionS, this.highLight.positionE);
				// A chapter index of 0 marks an idea not yet bound to a paragraph, so position and
				// chapter name are filled in once and saved.
				if (this.highLight.mIdea.chapterIndex == 0)
				{
					this.highLight.mIdea.chapterIndex = layoutCore.getHighlightParagraphChapterIndex() + 1;
					this.highLight.mIdea.paragraphId = layoutCore.getHighlightParagraphID();
					this.highLight.mIdea.paragraphSrcOff = layoutCore.getHighlightParagraphSrcOff();
					this.highLight.mIdea.highlightId = this.highLight.id;
					// Without a current chapter name, a formatted "from chapter N" string is used
					// with a 1-based index.
					this.highLight.mIdea.chapterName = TextUtils.isEmpty(layoutCore.getChapterNameCur()) ? String.format(APP.getString(R.string.idea_from_chapter), book.getCurrentChapterIndex() + 1) :
							layoutCore.getChapterNameCur();
					ideaManager.saveHighLight(this.highLight);
				}
			}
		}
		book.saveHighLightNote(this.highLight, note);
		// Server-side handling applies to non-local ideas, or local ones with text that are not
		// self-only and have no account; all other cases only save locally.
		if ((!flagA && !TextUtils.isEmpty(note) && !isHaveAccount) || !isLocal)
		{
			if (TextUtils.isEmpty(note))
			{
				// 删除想法
				if (!isHaveAccount)
				{
					ideaManager.removeHighLight(this.highLight);
					book.reloadHighlights();
					if (!flagA)
					{
						ideaManager.updateHighLightState(this.highLight, false);
					}
				}
			} else if (!isLocal)
			{
				boolean syncFlag = (isHaveAccount && !noteEmpty) || flagA;
				ideaManager.syncHighLight(this.highLight, !syncFlag, null);
			} else
			{
				ideaManager.syncHighLight(this.highLight, noteEmpty == isHaveAccount, null);
				if (!noteEmpty)
				{
					ideaManager.updateHighLightState(this.highLight, false);
				}
			}
		} else
		{
			ideaManager.saveHighLight(this.highLight);
		}
		// Runs after every successful save path, then closes the idea window.
		clearHighlightAndRefresh();
		scheduleDelayedRun();
		mControl.dissmiss(900000002);
	}

	/**
	 * 异步加载书
	 *
	 * @param equipMents
	 * @param chapterId
	 * @param offset
	 */
	public void loadBookAsync(boolean equipMents, int chapterId, int offset)
	{
		// Opening runs on the application executor, off the calling thread.
		IreaderApplication.getInstance().execute(new OpenBookTask(this, chapterId, offset, equipMents));
	}

	public void buyChapter(int vBuy, boolean firstCurrChap)
	{
		// A net type of -1 means no connection, so no fee page is opened.
		if (Device.getNetType() == -1)
		{
			APP.showToast(R.string.tip_net_error);
			return;
		}

		Intent intent = new Intent(getActivity(), ActivityFee.class);
		intent.putExtra("start_from", 1);

		int bookId = layoutCore.getBookProperty().getBookId();
		String feeUrl = "";
		if (!isFeeBook()) //本地文件
		{
			int chapterId = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
			String packFile = PATH.getChapDir();

			File file = new File(packFile);

			if (file.exists())
			{
				// Scans forward from the chapter after the current one until a chapter that is
				// missing in the layout core and has no file on disk.
				for (; chapterId < book.getChapterCount(); chapterId++)
				{
					String textChapPath = PATH.getChapPathName(bookId, chapterId);
					LOG.I("LOG", "bookID:" + bookId + " chapID:" + chapterId);
					File chap = new File(textChapPath);

					if (layoutCore.isMissingChap(chapterId) && !chap.exists())
					{
						break;
					}
				}
			} else
			{
				APP.showToast(APP.getString(R.string.pack_accept_fail));
				return;
			}
			// The scan index is 0-based, so one is added for the chapter id sent to the server.
			feeUrl = URL.URL_PACKORDER + "&bid=" + bookId + "&cid=" + (chapterId + 1) + "&pk=" + "client_bkOrder" + "&pca=" + "ReadMenu" + "&vBuy=" + vBuy;
		} else
		{
			int chapterId = book.getCurrentChapterIndex() + 1;
			// Only fee books mark a batch order as pending.
			isBatchOrderPending = true;

			String pk = "client_bkOrder";
			if (firstCurrChap)
				pk = "client_downchapter";

			feeUrl = URL.URL_PACKORDER + "&bid=" + bookId + "&cid=" + chapterId + "&pk=" + pk + "&pca=" + "ReadMenu" + "&vBuy=" + vBuy;
		}


		//重置广告窗口中调用的Listener
		AdWindowManager.getInstance().setBookCityListener(bookCityListener);
		intent.putExtra("feeUrl", feeUrl);
		// The result arrives with request code 4096.
		startActivityForResult(intent, 4096);
		Util.overridePendingTransition(getActivity(), R.anim.slide_in_bottom_500, 0);

		Map<String, String> params = new ArrayMap<>();
		params.put("page_type", "reading");
		params.put("page_key", this.bookId);
		params.put("cli_res_type", "buy");
		BEvent.clickEvent(params, true, null);
	}

	public void showUrlWindow(String url)
	{
		bookCityWindow = new CommonWindow(getActivity());
		bookCityWindow.setWindowType(3);
		// The second setListener call follows this one; whether it replaces or adds to it depends
		// on CommonWindow.
		bookCityWindow.setListener(commonWindowCallback);
		bookCityWindow.setListener(new WindowCloseListener(this));
		webWindow = bookCityWindow.getWebView();
		webWindow.setListener(mPageListener);
		webWindow.loadUrl(url);

		AdWindowManager.getInstance().setAdWindowListener(adWindowListener);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The window is added hidden and registered with the ad manager under id 4, which controls
		// when it shows.
		bookCityWindow.setVisibility(View.GONE);
		getActivity().addContentView(bookCityWindow, params);
		AdWindowManager.getInstance().addWindow(4, bookCityWindow);

	}

    @Override
    public boolean enableGesture() {
        return false;
    }

    public class CallbackKeys {
        public static final String callbackKey = "callback";
        public static final String dataKey = "data";
        public static final String beforeCloseKey = "before_close";
        public static final String locationKey = "location";
    }

    private void showDrmError(final DrmResultInfo drmResultInfo) {
        APP.hideProgressDialog();

        // For fee books with auto-buy enabled, the chapter is ordered without asking and no dialog
        // is shown. All other cases fall through to the DRM error dialog.
        if (isFeeBook() && AutoBuyDataManager.isAutoBuy(drmResultInfo.bookId)) {
            DrmAutoOrderListener listener = new DrmAutoOrderListener(this, drmResultInfo);
            LogReporter.getInstance().log(
                    "chapFee," + "handleDrmErrorNeedBuy,isAutoOrder,bookId=" + drmResultInfo.bookId + ",chapter="
                            + drmResultInfo.chapterId);
            ActivityResultHandler.getInstance().autoOrder(drmResultInfo.bookId, drmResultInfo.chapterId, listener,
                    false);

        } else {
            // Use the server message when one is given, otherwise the generic invalid-user text.
            String msg = StringUtil.isEmpty(drmResultInfo.msg) ? getString(R.string.tip_openbook_fail_drm_usr_invalid)
                    : drmResultInfo.msg;

            ActivityBase base = (ActivityBase) getActivity();
            base.getAlertDialogController().setListenerResult(new DrmDialogListener(this, drmResultInfo));
            String leftBtnStr = getString(R.string.btn_cancel);
            String rightBtnStr = getString(R.string.drm_error_dialog_positive);
            String middleBtnStr = "";

            // Reset for each dialog. Only status 3 makes the book readable for free, and that
            // dialog shows only the single right button.
            drmFreeReadable = false;
            // Status 1 adds a neutral button. Any status other than 1 or 3 offers a free-read
            // middle button, unless the DRM state was resumed or the book is a magazine.
            if (1 == drmResultInfo.mStatus) {
                middleBtnStr = getString(R.string.drm_error_dialog_neutral);
            } else if (3 == drmResultInfo.mStatus) {
                leftBtnStr = "";
                rightBtnStr = getString(R.string.drm_error_dialog_single_btn);
                drmFreeReadable = true;
            } else {
                if (isDrmResumed || book.getBookItem().isMagazine()) {
                    leftBtnStr = getString(R.string.btn_cancel);
                    rightBtnStr = getString(R.string.drm_error_dialog_positive);
                } else {
                    leftBtnStr = getString(R.string.btn_cancel);
                    middleBtnStr = getString(R.string.drm_error_dialog_free_read);
                    rightBtnStr = getString(R.string.drm_error_dialog_positive);
                }
            }
            // Exposure event for the DRM dialog, keyed by msgType. It is sent before the dialog is
            // shown.
            Map<String, String> map = new ArrayMap<>();
            map.put("page_type", "reading");
            map.put("page_key", getBookIdString());
            map.put("page_name", getBookName());
            map.put("cli_res_type", "expose");
            map.put("cli_res_id", String.valueOf(drmResultInfo.msgType));
            map.put("cli_res_name", "drm弹窗");
            BEvent.showEvent(map, true, null);

            base.getAlertDialogController().showDialog(base, msg, getString(R.string.ask_tital), leftBtnStr,
                    middleBtnStr, rightBtnStr, true, false);
        }
    }

    public void adjustBottomOffset(View rootView) {
        // Without a root view or its content view, there is nothing to lay out yet.
        if (rootView == null || rootView.findViewById(android.R.id.content) == null) {
            return;
        }
        if (activeWindow != null && activeWindow.getBottomView() != null) {
            if (bottomIdeaMode) {
                // Zero means no offset has been recorded yet. The first measured gap becomes the
                // offset to keep from then on. If that first gap is 0 itself, it is measured again
                // on every call.
                if (bottomViewOffset == 0) {
                    // Record the default offset
                    bottomViewOffset = activeWindow.getBottom() - activeWindow.getBottomView().getBottom();
                }
                // Keep the bottom view at the recorded offset from the window's bottom
                int newTop = activeWindow.getBottom();
                int oldTop = activeWindow.getBottomView().getBottom();
                // Shift the bottom view so that its bottom sits bottomViewOffset above the window
                // bottom. For example, a window bottom of 1000, a view bottom of 950 and an offset
                // of 40 shift the view by +10 to 990.
                activeWindow.getBottomView().offsetTopAndBottom(newTop - oldTop - bottomViewOffset);
            }
        }
    }

    /**
     * Put the book's idea info into the bundle
     */
    private void putBookIdeaInfo(Bundle bundle) {
        // Book info is added only when a book item is loaded, so the bundle may be left without
        // it.
        if (book != null && book.getBookItem() != null) {
            IdeaUtil.putBookInfo(bundle, String.valueOf(book.getBookItem().mBookID), book.getBookItem().mName);
        }
    }

    /**
     * The array is stored as given, not copied. Later changes made by the caller are visible here.
     */
    public void setMargins(int[] margins) {
        edgeMargins = margins;
    }

    /**
     * Handle the buy-authorization state of a pay-per-chapter book
     */
    private void handleChapFeeMessage(Message msg) {
        if (isFeeBook()) {
            if (msg.obj != null && msg.obj instanceof ChapPackFeeInfo) {
                ChapPackFeeInfo fee = (ChapPackFeeInfo) msg.obj;
                // startIndex greater than endIndex marks a failed pack purchase. The user is told,
                // and single-chapter buying is used instead, but only while startIndex is still
                // inside the catalog.
                if (fee.startIndex > fee.endIndex) {
                    APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));

                    int catalogCount = layoutCore.getCatalogCount();
                    if (catalogCount > 0 && fee.startIndex <= catalogCount) {

                        // Close the dialog with id 900000008 if it is open before starting the
                        // single-chapter purchase.
                        if (mControl != null && mControl.isShowing(900000008)) {
                            mControl.dissmiss(900000008);
                        }
                        buyChapter(0, true);
                    }
                } else {
                    boolean needBuy = false;

                    if (!StringUtil.isEmpty(fee.assetInfo)) {
                        try {
                            // assetInfo lists chapter ranges as "start-end" separated by commas
                            String[] packs = fee.assetInfo.split(",");
                            int packLen = packs.length;
                            for (int s = 0; s < packLen; s++) {
                                // Each entry in assetInfo is "start-end". Entries that do not
                                // split into exactly two parts are skipped, as are ranges that end
                                // before fee.startIndex or whose start exceeds their end.
                                String[] ranges = packs[s].split("-");

                                if (ranges.length != 2) {
                                    continue;
                                }

                                int maxRange = Integer.parseInt(ranges[1].trim());
                                if (maxRange < fee.startIndex) {
                                    continue;
                                }

                                int s_t = Integer.parseInt(ranges[0].trim());
                                if (s_t > maxRange) {
                                    continue;
                                }

                                // Clamp the range start to fee.startIndex so that only chapters
                                // from the requested start onward are checked.
                                if (s_t < fee.startIndex) {
                                    s_t = fee.startIndex;
                                }
                                for (int index = s_t; index <= maxRange; ++index) {
                                    // Pack indexes are 1-based and containsChapter takes a 0-based
                                    // index. Pack chapter 5 is therefore checked as book chapter
                                    // 4.
                                    if (((ChapterBook) book).containsChapter(index - 1)) {
                                        needBuy = true;
                                        break;
                                    }
                                }

                                if (needBuy) {
                                    break;
                                }
                            }
                            // Inverted on purpose. At this point needBuy is true when a chapter in
                            // the pack ranges is already present. After inverting, it is true only
                            // when no such chapter was found, which sends the flow to buyChapter
                            // instead of buyChapterPack.
                            needBuy = !needBuy;
                        } catch (Exception e3) {
                            needBuy = false;
                        }
                    }

                    if (needBuy) {

                        if (mControl != null && mControl.isShowing(900000008)) {
                            mControl.dissmiss(900000008);
                        }
                        buyChapter(0, true);
                    } else {
                        ActivityResultHandler.getInstance().buyChapterPack(1, "", fee, getPageConfig(),
                                getPageInfo());
                    }
                }
            }
        }
    }

    /**
     * Bind audio book info to the audio layout
     */
    public void bindAudioInfo(AudioBookInfo info, boolean show) {
        // Marks that audio info has been delivered at least once, even if it is invalid.
        if (!audioInited) {
            audioInited = true;
        }

        // The id must parse as a positive integer and the name must not be blank, otherwise the
        // audio layout is hidden. An id that is not numeric makes Integer.valueOf throw.
        if (info == null || TextUtils.isEmpty(info.bookId) || Integer.valueOf(info.bookId).intValue() <= 0
                || StringUtil.isBlank(info.bookName)) {
            hideAudioLayout();
            audioShown = false;
            return;
        }

        // audioShown becomes true only when the layout exists. With a null layout, valid info is
        // ignored and audioShown keeps its previous value.
        if (audioLayout != null) {
            audioShown = true;
            audioLayout.bind(info);
            audioLayout.setOnClickListener(new AudioClickListener(this, info));
            audioLayout.setOnAudioListener(new AudioLayoutListener(this, info));

            // The bottom bar and the presenter notice depend on auto-scroll being allowed.
            if (isAutoScrollAllowed()) {
                showBottomBar(show);
                mPresenter.onAudioShown(getBookKey(), getBookName(), info.bookId);
            }
        }
    }

    private void onReservedEvent(String message, boolean value, boolean ok) {
    }

    private void clearPendingState() {
    }

    private final void onLayoutMessage(JNIMessageStrs message, Rect rect) {
    }

    @Override
    public void onNightChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing must start before super.onCreate and end after it, so the whole creation is
        // measured.
        NBSTraceEngine.startTracingInFragment(BookBrowserFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(BookBrowserFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { //记录 Fragment 是否对用户可见
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, BookBrowserFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setHighlightRect(RectF rectF) {
        // A null rect is ignored, so the last highlight rect stays in place.
        if (rectF != null) {
            mHighlightRect = rectF;
        }
    }

    public static class IdeaItemHolder {

        public String avatarPath;
        public TextView nickname;
        public TextView level;
        public TextView content;
        public TextView labelView;
        public TextView extraView;
        public ViewGroup container;
        public ImageView authorIcon;
        public AnimateCircleImageView avatar;
        public View divider;
        public ImageView firstImage;
        public ImageView likeIcon;
        public ImageView fourthImage;

        public IdeaItemHolder() {
        }
    }

    /**
     * getItem returns the position, not the idea; callers get the idea through the tag set on each
     * view.
     */
    public class IdeaListAdapter extends BaseAdapter {
        public boolean nightMode;
        public boolean showExtra;
        public ArrayList<IdeaItem> ideas;
        public UserAvatarClickListener clickListener = new UserAvatarClickListener();

        @NBSInstrumented
        public class UserAvatarClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                IdeaItem tag = (IdeaItem) view.getTag();
                Bundle bd = new Bundle();
                bd.putString("userName",tag.getUserId());
                // For the current user's own idea, the icon and frame come from the account and
                // avatar uploader rather than from the idea item.
                bd.putString("userIcon", tag.isOrthersIdea() ? tag.getUserIcon() : Account.getInstance().getUserAvatar());
                bd.putString("avatarFrame", tag.isOrthersIdea() ? tag.getUserAvatarUrl() : AvatarUploader.getInstance().getAvatarFrameInfo().frameUrl);

                DynamicPluginHelper.startPluginFragment(getActivity(), DynamicPluginHelper.getPluginPath("pluginwebdiff_bookdetail") + "/" + "PersonalFragment", bd, -1, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        public IdeaListAdapter(ArrayList<IdeaItem> ideas, boolean nightMode, boolean showExtra) {
            this.ideas = ideas;
            this.nightMode = nightMode;
            this.showExtra = showExtra;
        }

        public synchronized void updateIdeas(ArrayList<IdeaItem> ideas, int pageIndex) {
            if (ideas != null) {
                // Later pages append only the items Util.getDifferent reports against the current
                // list; page 1, or an empty current list, replaces the whole list with a clone of
                // the new one.
                if (this.ideas != null && this.ideas.size() != 0 && pageIndex != 1)
                    this.ideas.addAll(Util.getDifferent(this.ideas, (ArrayList<IdeaItem>) ideas.clone()));
                else if (ideas.size() > 0)
                    this.ideas = (ArrayList<IdeaItem>) ideas.clone();
            } else {
                // A null page clears the list, so getCount drops to 0.
                this.ideas = null;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ideas == null ? 0 : ideas.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup listView) {
            IdeaItemHolder holder;
            // Views come from a holder cached on the row by bindViews, so a recycled convertView
            // must have been inflated by this adapter.
            IdeaItem idea = ideas.get(position);
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.list_item_idea,null);
                holder = new IdeaItemHolder();
                bindViews(holder, convertView);
            } else {
                holder = (IdeaItemHolder) convertView.getTag();
            }
            if (nightMode){
                holder.nickname.setTextColor(APP.getResources().getColor(R.color.color_dark_text_tertiary));
                holder.content.setTextColor(APP.getResources().getColor(R.color.color_dark_text_secondary));
            } else {
                holder.nickname.setTextColor(APP.getResources().getColor(R.color.color_common_text_tertiary));
                holder.content.setTextColor(APP.getResources().getColor(R.color.color_common_text_primary));
            }
            holder.firstImage.setVisibility(idea.isPrivate()?View.VISIBLE:View.INVISIBLE);
            // Extra badges, level, like and author markers are shown only for non-private ideas
            // when showExtra is set; otherwise every one of them is hidden, so recycled rows carry
            // none over.
            if (!idea.isPrivate() && showExtra) {
                holder.fourthImage.setVisibility(View.VISIBLE);
                holder.level.setVisibility(idea.level > 0 ? View.VISIBLE : View.INVISIBLE);
                RelativeLayout.LayoutParams fourLp = (RelativeLayout.LayoutParams) holder.fourthImage.getLayoutParams();
                if (idea.is_vip) {
                    holder.fourthImage.setImageResource(R.drawable.vip_list);
                    // The VIP badge gets a 5dp right margin; without the badge the margin drops to
                    // 0 so the level text sits flush.
                    fourLp.rightMargin = Util.dipToPixel2(getActivity(),5);
                } else {
                    holder.fourthImage.setImageDrawable(null);
                    fourLp.rightMargin = 0;
                }
                holder.level.setText("LV" + idea.level);
                // Liking needs both a cycle id and a topic id; without them the like icon and
                // count stay hidden.
                if (!TextUtils.isEmpty(idea.getCycleId()) && !TextUtils.isEmpty(idea.getTopicId())) {
                    holder.likeIcon.setVisibility(View.VISIBLE);
                    holder.labelView.setVisibility(View.VISIBLE);
                    if (idea.isAuthor) {
                        holder.authorIcon.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams authorLp = (RelativeLayout.LayoutParams) holder.authorIcon.getLayoutParams();
                        // Rows are recycled, so the right-align rule set in the no-like branch is
                        // cleared here before placing the author icon left of the like icon.
                        authorLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        authorLp.addRule(RelativeLayout.LEFT_OF, holder.likeIcon.getId());
                    } else {
                        holder.authorIcon.setVisibility(View.INVISIBLE);
                    }
                    if (idea.liked) {
                        holder.likeIcon.setImageResource(R.drawable.up_press);
                        holder.labelView.setTextColor(getResources().getColor(R.color.color_common_text_accent));
                    } else {
                        holder.likeIcon.setImageResource(R.drawable.up_default);
                        holder.labelView.setTextColor(getResources().getColor(R.color.color_common_text_secondary));
                    }
                    holder.likeIcon.setClickable(true);
                    bindLikeClick(holder.likeIcon, holder.labelView, holder.extraView, idea, position);
                    holder.labelView.setText(Util.getFormatNum(idea.likeNum));
                    holder.level.setTag(idea);
                    holder.fourthImage.setTag(idea);
                    holder.level.setOnClickListener(clickListener);
                    holder.fourthImage.setOnClickListener(clickListener);
                } else {
                    holder.likeIcon.setVisibility(View.INVISIBLE);
                    holder.labelView.setVisibility(View.INVISIBLE);
                    if (idea.isAuthor) {
                        holder.authorIcon.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams authorLp = (RelativeLayout.LayoutParams) holder.authorIcon.getLayoutParams();
                        // This branch adds the right-align rule but leaves any LEFT_OF rule from
                        // an earlier binding of the recycled row in place.
                        authorLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        holder.authorIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                holder.likeIcon.setVisibility(View.INVISIBLE);
                holder.labelView.setVisibility(View.INVISIBLE);
                holder.authorIcon.setVisibility(View.INVISIBLE);
                holder.fourthImage.setVisibility(View.INVISIBLE);
                holder.level.setVisibility(View.INVISIBLE);
            }

            holder.nickname.setText(idea.getNickName());
            holder.content.setText(idea.getRemarkFormat() == null ? idea.getRemark() : idea.getRemarkFormat());

            // The divider is hidden only under the last row of a list shorter than IDEA_MAX; a
            // full list keeps it, since the footer follows. With IDEA_MAX at 15, row 14 of 15
            // keeps its divider, and row 9 of 10 hides it.
            holder.divider.setVisibility((position == getCount() - 1 && getCount() < IDEA_MAX) ? View.INVISIBLE : View.VISIBLE);

            loadUserAvatar(holder, idea);

            holder.nickname.setTag(idea);
            holder.avatar.setTag(idea);
            holder.nickname.setOnClickListener(clickListener);
            holder.avatar.setOnClickListener(clickListener);
            holder.container.setOnClickListener(new ItemClickListener(this, idea, position));

            return convertView;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }

        private void bindViews(IdeaItemHolder holder, View convertView) {
            holder.container = (ViewGroup) convertView.findViewById(R.id.layoutRoot);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_user);
            holder.avatar = (AnimateCircleImageView) convertView.findViewById(R.id.iv_avatar);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.iv_permission);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_up);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_up);
            holder.fourthImage = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.authorIcon = (ImageView) convertView.findViewById(R.id.iv_author);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.divider = convertView.findViewById(R.id.divide_line);
            holder.extraView = (TextView) convertView.findViewById(R.id.tv_count_anim);
            // 初始化圆形的默认头像
            Bitmap def = VolleyLoader.getInstance().get(getActivity(), R.drawable.idea_default_avatar);
            DrawableCover dc = new DrawableCover(getActivity(), null, def, null, -1);
            holder.avatar.setImageDrawable(dc);

            convertView.setTag(holder);
        }

        private void loadUserAvatar(IdeaItemHolder holder, IdeaItem idea) {
            String iconUrl = idea.isOrthersIdea() ? idea.getUserIcon() : Account.getInstance().getUserAvatar();
            String avatarFrameUrl = idea.isOrthersIdea() ? idea.getUserAvatarUrl() : AvatarUploader.getInstance().getAvatarFrameInfo().frameUrl;
            holder.avatarPath = PATH.getUsrHeadPicPath(iconUrl);

            // 先还原为默认头像 默认头像框
            holder.avatar.setImageResource(R.drawable.idea_default_avatar);
            holder.avatar.setFrame(avatarFrameUrl);

            // 再根据是否拿到了url设置头像
            if (!StringUtil.isEmpty(iconUrl)) {
                // Another user's icon always loads; the current user's own icon loads only while
                // logged in.
                if (idea.isOrthersIdea() || Account.getInstance().isLoggedIn()) {
                    VolleyLoader.getInstance().get(iconUrl, holder.avatarPath, new AvatarLoadCallback(this, holder));
                }
            }

        }

        private void bindLikeClick(final ImageView imageView, final TextView labelView, final TextView extraView, final IdeaItem item, final int itemPos) {
            imageView.setOnClickListener(new LikeClickListener(this, imageView, item, labelView, extraView, itemPos));
        }

        /**
         * A quick repeated click is dropped, so only one window or page opens.
         */
        private void showIdeaDetail(IdeaItem idea, final int position) {
            if (Util.inQuickClick())
                return;
            // A private idea opens the edit window in place; any other idea opens its detail page
            // in ActivityOnline.
            if (idea.isPrivate()) {
                // This is always false here, because the branch only runs for private ideas.
                boolean updateDraw = !idea.isPrivate();
                // An empty remark means the window adds a new note rather than editing one.
                boolean isAdd = TextUtils.isEmpty(idea.getRemark());
                String unique = idea.getSummary();
                String note = idea.getRemark();
                // The last flag is true only when the book has a positive book id.
                Bundle bundle = IdeaEditWindow.createBundle(unique, note, true, book != null && book.getBookItem() != null && book.getBookItem().mBookID > 0);
                BookBrowserFragment.setIdeaWindowBundle(BookBrowserFragment.this, bundle);
                BookBrowserFragment.setIdeaEditWindow(BookBrowserFragment.this, new IdeaEditWindow(getActivity(), new SaveIdeaCallback(this, idea, updateDraw, isAdd), bundle));
                BookBrowserFragment.getIdeaEditWindow(BookBrowserFragment.this).show();
                BookBrowserFragment.getWindowControl(BookBrowserFragment.this).dissmiss(900000002);
            } else {
                Intent intent = new Intent(getActivity(), ActivityOnline.class);
                if (idea.isOrthersIdea()) {
                    try {
                        String cid = idea.getId();
                        // The unique key is URL-encoded as UTF-8 before it goes into the query
                        // string; an encoding failure is only logged, and the intent then goes out
                        // without a url extra.
                        intent.putExtra("url", URL.appendURLParam(String.format(URL.URL_IDEA_OTHER_DETAIL + "&key=BIDEA" + cid,
                            cid, idea.getCycleId(), String.valueOf(book.getBookItem().mBookID), URLEncoder.encode(idea.getUnique(), "utf-8"))));
                    } catch (UnsupportedEncodingException e) {
                        LOG.e(e);
                    }
                } else {
                    try {
                        String bid = String.valueOf(book.getBookItem().mBookID);
                        intent.putExtra("url", URL.appendURLParam(String.format(URL.URL_IDEA_OWNER_DETAIL + "&key=BIDEA" + bid, bid, URLEncoder.encode(idea.getUnique(), "utf-8"))));
                    } catch (UnsupportedEncodingException e) {
                        LOG.e(e);
                    }
                }
                // The request code 4099 identifies this result when it comes back to the fragment.
                startActivityForResult(intent, 4099);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }

            // ====================================== BehaviorCollection 点击整个书评进行点击事件监听
            ArrayMap<String, String> contEntra_user = new ArrayMap<>();
            contEntra_user.put("idear id", idea.getId());
            contEntra_user.put("pca", "readingMenu");
            BEvent.event("contEntra_user", contEntra_user);

            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("page_type", "reading");
            map.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
            // The behaviour events read the book id without a null check, so a missing book or
            // book item makes this throw.
            map.put("page_key", String.valueOf(book.getBookItem().mBookID));

            map.put("cli_res_type", "note");
            map.put("cli_res_name", "\u60f3\u6cd5");
            map.put("block_type", "window");
            map.put("block_name", "\u60f3\u6cd5\u5f39\u7a97");

            map.put("cli_res_pos", String.valueOf(position));
            map.put("cli_res_id", idea.getId());
            BEvent.clickEvent(map, true, null);
            // ====================================== BehaviorCollection 点击整个书评进行点击事件监听
        }

        public void dispatchItemClick(IdeaItem idea, int position) {
            showIdeaDetail(idea, position);
        }
    }

    /**
     * The views and resources are held weakly, so a late load result cannot keep a closed list
     * alive; a collected list, title or resources drops the result.
     */
    public class IdeaLoadListener implements IdeaDataManager.IdeaLoadCallback {
        public WeakReference<ListView> listViewRef;
        public WeakReference<TextView> titleRef;
        public WeakReference<Resources> resourcesRef;
        public WeakReference<View>     footerRef;
        public boolean                 ownerMode;
        public ListCallback            callback;

        public IdeaLoadListener(ListView listView, TextView titleTextView, Resources resources, View footerView, boolean ownerMode) {
            this.listViewRef = new WeakReference<ListView>(listView);
            this.titleRef = new WeakReference<TextView>(titleTextView);
            this.resourcesRef = new WeakReference<Resources>(resources);
            this.footerRef = new WeakReference<View>(footerView);
            this.ownerMode = ownerMode;
        }

        public void setCallback(ListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onIdeasLoaded(boolean success, ArrayList<IdeaItem> ideas, int pageIndex, int pageTotal, boolean lastPage) {
            if (null == listViewRef || listViewRef.get() == null) return;
            if (null == titleRef || titleRef.get() == null) return;
            if (null == resourcesRef || resourcesRef.get() == null) return;
            if (success) {
                // Only a non-empty successful page reaches the adapter; isFirstPage is read before
                // updateIdeas so it reflects whether the list was empty before this page was
                // merged.
                IdeaListAdapter adapter = BookBrowserFragment.getIdeaAdapter(BookBrowserFragment.this, listViewRef.get(), ownerMode);
                if (adapter != null && ideas != null && ideas.size() > 0) {
                    boolean isFirstPage = (adapter.getCount() == 0);
                    adapter.updateIdeas(ideas, pageIndex);
                    // The list-loaded callback fires once, for page 1 landing in an empty adapter;
                    // a later page 1 refresh over existing rows does not fire it again.
                    if (isFirstPage && pageIndex == 1)
                        callback.onListLoaded(listViewRef.get(), ideas);
                }
                // The footer is added only when page 1 arrives and more pages exist, so later
                // pages never stack a second footer.
                if (!lastPage && pageIndex == 1)
                    BookBrowserFragment.addIdeaFooter(BookBrowserFragment.this, listViewRef.get(), footerRef.get());
                if (lastPage) {
                    BookBrowserFragment.setIdeaLoadEnd(BookBrowserFragment.this, true);
                    listViewRef.get().setOnScrollListener(null);
                    // With IDEA_MAX or more rows the footer stays and shows the end text; with
                    // fewer, the footer is removed so a short list ends without it.
                    if (adapter.getCount() >= IDEA_MAX) {
                        BookBrowserFragment.showIdeaFooterText(BookBrowserFragment.this, listViewRef.get(), footerRef.get(), APP.getResources().getString(R.string.idea_loading_end));
                    } else if (listViewRef.get().getFooterViewsCount() > 0) {
                        // If removing the footer throws, hiding it still keeps it off screen.
                        try {
                            listViewRef.get().removeFooterView(footerRef.get());
                        } catch (Throwable e) {
                            if (footerRef.get() != null)
                                footerRef.get().setVisibility(View.GONE);
                        }
                    }

                } else {
                    BookBrowserFragment.setIdeaLoadEnd(BookBrowserFragment.this, false);
                }
                // The empty-state title appears only when page 1 (or an earlier index) came back
                // empty and the adapter holds nothing, so an empty later page never hides rows
                // already shown.
                if ((ideas == null || ideas.size() == 0) && pageIndex <= 1 && adapter.getCount() == 0) {
                    listViewRef.get().setVisibility(View.INVISIBLE);
                    titleRef.get().setText(resourcesRef.get().getString(R.string.idea_delete_all));
                } else {
                    titleRef.get().setText("");
                }

                // The title is disabled on success, so it does not act as a retry trigger.
                titleRef.get().setEnabled(false);
            } else {
                BookBrowserFragment.setIdeaLoadEnd(BookBrowserFragment.this, true);
                if (listViewRef.get().getFooterViewsCount() > 0)
                    BookBrowserFragment.showIdeaFooterError(BookBrowserFragment.this, listViewRef.get(), footerRef.get(), callback);
                // A failed first page enables the title with an error text only when no rows are
                // shown; failures on later pages leave the title as it is.
                if (pageIndex <= 1) {
                    if (listViewRef.get().getAdapter().getCount() > 0) {
                        titleRef.get().setEnabled(false);
                        titleRef.get().setText("");
                    } else {
                        titleRef.get().setEnabled(true);
                        titleRef.get().setText(resourcesRef.get().getString(R.string.idea_loading_error));
                    }
                }
            }
        }
    }

    // Touch and gesture handling: raw touch input is forwarded to the native layout engine
    // before and after the platform gesture detector runs.

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The platform may pass a null first event, for example when the down event was not
            // seen; the gesture is then reported as unhandled without touching layoutCore.
            if (e1 == null || e2 == null) return false;

            // Coordinates are truncated to int for the native call; a true result consumes the
            // fling, otherwise the default handling applies.
            if (layoutCore.onFliping((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(),
                    velocityX, velocityY))
                return true;

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (e == null) return;

            if (layoutCore.onLongPress((int) e.getX(), (int) e.getY())) return;
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) return false;
            if (layoutCore.onScroll((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(),
                    distanceX, distanceY)) {
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e == null) return false;
            if (layoutCore.onSingleTap((int) e.getX(), (int) e.getY())) {
                return true;
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Uses the fragment's activity as context, so an instance is only constructed while the
     * fragment is attached.
     */
    public class TouchDetector extends GestureDetector {

        public TouchDetector(GestureDetector.OnGestureListener listener) {
            super(getActivity(), listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event == null) return false;

            int binderEventAction = Util.getJNIMotionEventAction(event);
            int x = (int) event.getX();
            int y = (int) event.getY();
            int x1 = x;
            int y1 = y;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On ICE_CREAM_SANDWICH and later, x1 and y1 are the raw coordinates shifted by
                // the offset from getViewOffset for bookView2; on older versions they equal x and
                // y.
                x1 = (int) (x + getViewOffset(BookBrowserFragment.this, bookView2, true));
                y1 = (int) (y + getViewOffset(BookBrowserFragment.this, bookView2, false));
            }
            // native engine gets the event before the gesture detector
            boolean handle2b = layoutCore.onTouchEventBeforeGST(x, y, x1, y1, binderEventAction);
            // A true result from the pre-pass ends the event here, so the platform gesture
            // detector never sees it and no fling, scroll, long press or tap callback fires for
            // it.
            if (handle2b) return true;

            boolean handleGST = false;
            try {
                // An exception thrown by the platform detector is logged and counted as not
                // handled, so the event still reaches onTouchEventAfterGST instead of escaping.
                handleGST = super.onTouchEvent(event);//手势事件回调 gesture
            } catch (Exception e) {
                LOG.e(e);
            }

            if (handleGST) {
                return true;
            }
            // not consumed by the gesture detector: hand it back to the native engine
            layoutCore.onTouchEventAfterGST(x, y, x1, y1, binderEventAction);

            // Returns false even after the post-pass, so callers treat the event as unconsumed.
            return false;
        }
    }

    public void dismissWindowFromCode(int id) {
        dismissWindow(id);
    }

    public static WindowControl getWindowControl(BookBrowserFragment fragment) {
        return fragment.mControl;
    }

    public static IdeaListAdapter getIdeaAdapter(BookBrowserFragment fragment, ListView listView, boolean ownerMode) {
        return fragment.getAdapterOrWrap(listView, ownerMode);
    }

    public static void addIdeaFooter(BookBrowserFragment fragment, ListView listView, View footer) {
        fragment.showFooterLoading(listView, footer);
    }

    public static void showIdeaFooterText(BookBrowserFragment fragment, ListView listView, View footer, String text) {
        fragment.showFooterError(listView, footer, text);
    }

    public static void showIdeaFooterError(BookBrowserFragment fragment, ListView listView, View footer, ListCallback callback) {
        fragment.showFooterRetry(listView, footer, callback);
    }

    public static void setIdeaLoadEnd(BookBrowserFragment fragment, boolean loadEnd) {
        fragment.ideaLoadEnd = loadEnd;
    }

    public static void setIdeaWindowBundle(BookBrowserFragment fragment, Bundle bundle) {
        fragment.ideaWindowBundle = bundle;
    }

    public static void setIdeaEditWindow(BookBrowserFragment fragment, IdeaEditWindow window) {
        fragment.ideaEditWindow = window;
    }

    public static IdeaEditWindow getIdeaEditWindow(BookBrowserFragment fragment) {
        return fragment.ideaEditWindow;
    }

    public static float getViewOffset(BookBrowserFragment fragment, View view, boolean isColumn) {
        return fragment.getViewTranslation(view, isColumn);
    }

    public boolean isAutoScrolling() {
        return isAutoScrolling;
    }

    public com.torbedor.iReader.read.Core.Class.PageInfo getPageInfo() {
        return pageInfo;
    }

    public String getBookFilePath() {
        return bookPath;
    }

    // ---- Members the reader's messages and callbacks use ----

    /** Adds the audio book bar at the bottom of the page; it stays hidden until an audio book is related. */
    void addAudioLayout() {
        if (audioLayout != null || getActivity() == null || contentContainer == null) {
            return;
        }
        audioLayout = new BookBrowserAudioLayout(getActivity());
        audioLayout.setVisibility(View.GONE);
        contentContainer.addView(audioLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** A theme picked or customised in the background window: colours and background go to the page. */
    void applyConfig(ConfigItem config) {
        if (config == null) {
            return;
        }
        if (config.bgPath != null) {
            configChanger.bgImgTo(config.bgPath);
        }
        if (config.styleName != null) {
            configChanger.styleTo(config.styleName);
        }
        configChanger.themeTo(config.name);
    }

    /** The highlight menu's colour item: applies that colour to the selection. */
    void applyHighlightColor(int color, boolean fromUser) {
        setHighlightColor(color, fromUser);
    }

    /** Fills an idea list with the ideas already loaded for it. */
    void bindIdeaList(ListView listView, View footer, ListCallback callback) {
        IdeaListAdapter adapter = getAdapterOrWrap(listView, false);
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        if (callback != null) {
            callback.onListLoaded(listView, adapter.ideas);
        }
    }

    /** The catalog's finished/serial status is known only for books with a store id. */
    boolean canReadCatalogStatus() {
        return book != null && book.getBookItem() != null && book.getBookItem().mBookID > 0;
    }

    /** Re-reads whether the user asked to be told of this serial's new chapters. */
    void checkSerialNotify() {
        loadSerialNotifyState();
    }

    /** Removes the read and fee popups (at most one of each is shown). */
    void clearReadPopups() {
        if (readPopup != null) {
            readPopup.dismiss();
            readPopup = null;
        }
        if (feePopup != null) {
            feePopup.dismiss();
            feePopup = null;
        }
    }

    void closeHighlightMenu() {
        if (mControl != null) {
            mControl.dissmiss(900000003);
        }
        highLight = null;
        isHighlightEditing = false;
    }

    /** Closes every window the reader shows. */
    void closeMenus() {
        if (mControl != null && mControl.hasShowWindow()) {
            mControl.dissmiss(900000000);
            mControl.dissmiss(900000001);
            mControl.dissmiss(900000002);
            mControl.dissmiss(900000003);
        }
        isMenuShowing = false;
    }

    void closeNavigationBarIfNeeded() {
        if (mControl == null || !mControl.hasShowWindow()) {
            closeNavigationBarIfNoWindow();
        }
    }

    /** Downloads the chapter pack keys of the whole book. */
    void downloadFeePack() {
        downloadChapPackKey();
    }

    String getBookId2() {
        return getBookIdString();
    }

    int getBookIdInt() {
        return book != null && book.getBookItem() != null ? book.getBookItem().mBookID : 0;
    }

    /** The current chapter's id (one-based). */
    int getChapterId() {
        return getReadingChapterIndex() + 1;
    }

    int getChapterIndex() {
        return layoutCore == null ? 0 : Math.max(0, layoutCore.getChapIndexCur());
    }

    String getChapterName() {
        return getCurrentChapterName();
    }

    int getDownloadBookId() {
        return getBookIdInt();
    }

    /** Told when the pack keys of a serialized epub are downloaded: the chapter patches are reloaded (message 411). */
    unnamed.ChapDownloadManager.ProgressListener getDownloadCallback() {
        return new unnamed.ChapDownloadManager.ProgressListener() {
            @Override
            public void onEventProgress(unnamed.ChapDownloadManager.Progress progress, boolean ended) {
                if (ended && getHandler() != null) {
                    getHandler().sendEmptyMessage(411);
                }
            }
        };
    }

    /** Told the result of buying the chapter the reader stands at. */
    ChapFeeCallback getFeeCallback() {
        return new ChapFeeCallback(this, getBookIdInt(), getReadingChapterIndex());
    }

    /** The page layout a bought chapter pack is shown with. */
    RenderConfig getPageConfig() {
        return configChanger == null ? null : configChanger.getRenderConfig();
    }

    /** A chapter event of the engine: code 0 is a loaded chapter, others are errors shown as tips. */
    void handleChapterEvent(int code, String message) {
        if (code == 0) {
            refreshChapterState();
        } else {
            showChapterTip(code, message);
        }
    }

    /** The result of loading a chapter file: loaded chapters are appended to the engine, failures shown. */
    void handleChapterResult(int code, String path, String message) {
        hideProgressDialog();
        if (code == 0 && !TextUtils.isEmpty(path) && FILE.isExist(path) && layoutCore != null) {
            ZLError error = new ZLError();
            layoutCore.notifyDownLoadChapFinish(layoutCore.appendChap(path, book.getBookItem().mType, error));
        } else {
            if (layoutCore != null) {
                layoutCore.notifyDownLoadChapFinish(false);
            }
            showChapterTip(code, message);
        }
    }

    /** Opens a book file from the shelf or the store: path, whether it is new, its store id and flags. */
    void handleOpen(String path, boolean isNew, String id, boolean fromNavi, boolean skipShelfCheck) {
        if (!TextUtils.isEmpty(path)) {
            bookPath = path;
        }
        if (!TextUtils.isEmpty(id)) {
            bookId = id;
        }
        this.fromNavi = fromNavi;
        mSkipShelfCheck = skipShelfCheck;
        isReloading = !isNew;
        if (getHandler() != null) {
            getHandler().sendEmptyMessage(90004);
        }
    }

    /** A whole-book cache download is running: leaving asks first. */
    boolean hasPendingCacheDownload() {
        return checkDownloadOnExit();
    }

    /** Hides the floating views over the page (popups, tips); true when something was hidden. */
    boolean hideFloatingViews() {
        boolean hidden = readPopup != null || feePopup != null || tipWindow != null;
        clearReadPopups();
        hideTipWindow();
        return hidden;
    }

    void hideHighlightMenu() {
        closeHighlightMenu();
        if (layoutCore != null) {
            layoutCore.exitHighlight();
        }
    }

    void hideIdeaPopup() {
        if (mControl != null && mControl.isShowing(900000002)) {
            mControl.dissmiss(900000002);
        }
    }

    void hideReadGuide() {
        if (mControl != null) {
            mControl.dissmiss(900000005);
        }
    }

    void hideTipWindow() {
        if (tipWindow != null) {
            tipWindow.dismiss();
            tipWindow = null;
        }
    }

    /** Sets up the ad containers of the page. */
    void initAds() {
        initAdViews();
    }

    /** (Re)creates the gesture detector and the touch and key listeners of the book view. */
    void initGestureListener() {
        initTouchListener();
        initKeyListener();
    }

    /** Sets an idea list up for its first page. */
    void initIdeaList(ListView listView, View footer) {
        ideaLoadEnd = false;
        listView.setAdapter(getAdapterOrWrap(listView, false));
        setListLoading(listView, true);
    }

    boolean isBookLoaded() {
        return layoutCore != null && layoutCore.isBookOpened();
    }

    boolean isOnlineBook() {
        return book != null && book.isOnline();
    }

    boolean isSerializedEpub() {
        return book instanceof SerializedBook;
    }

    /** Jumps by the progress slider: to a chapter (one-based) or to a percent of the book (hundredths). */
    void jumpTo(int progress, boolean isTurnChapter) {
        if (layoutCore == null) {
            return;
        }
        if (isTurnChapter) {
            layoutCore.onGotoPosition(core.createPosition(Math.max(0, progress - 1), 0, false));
        } else if (ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage) {
            layoutCore.onGotoPage(progress);
        } else {
            layoutCore.onGotoPercent(progress / 10000.0F);
        }
    }

    /** Loads the next page of an idea list. */
    void loadIdeaList(ListView listView, View footer, String suggestion) {
        setListLoading(listView, true);
        loadIdeaPage(listView, null, false, 0, 0, getAdapterOrWrap(listView, false).getCount(), suggestion, false, footer);
    }

    void onAutoScrollChanged(int state) {
        isAutoScrolling = state != 0;
        if (isAutoScrolling) {
            keepScreenOn();
        }
    }

    /** The last page was passed: the chapter tail (recommendations, serial notice) is shown. */
    void onBookEnd(boolean showTail) {
        if (showTail) {
            showChapterTail(true);
        }
    }

    void onBookOpened() {
        bookOpened = true;
        mActivity.onBookOpened();
    }

    void onChapterFeeRefresh() {
        refreshFeeChapter(-1);
    }

    void onChapterFeeSuccess() {
        hideProgressDialog();
        if (layoutCore != null) {
            layoutCore.notifyDownLoadChapFinish(true);
        }
    }

    void onChapterIndexChanged(int index) {
        currentChapterIndex = index;
        refreshChapterState();
    }

    /** The engine's DRM token of a chapter expired: a new one is requested. */
    void onDrmTokenExpired(int bookId, int chapterId) {
        requestDrmToken(bookId, chapterId);
    }

    void onHighLightClick(int keyId) {
        onJNIEventHighLightClick(keyId);
    }

    void onIdeasLoaded(ArrayList list) {
        ideaLoadEnd = list == null || list.isEmpty();
    }

    void onLayoutChanged() {
        isLayoutChanged = true;
        if (layoutCore != null) {
            layoutCore.onRefreshPage(true);
        }
    }

    void onLayoutFinish() {
        layoutReady = true;
        refreshInfoAndFonts();
    }

    void onLayoutStart() {
        layoutReady = false;
        notifyStart();
    }

    void onMenuBarShown(ReadMenu_Bar bar) {
        readMenuBarShown = true;
        readMenuBar = bar;
        updateIdeaEntrance(bar);
    }

    void onNoNetwork() {
        APP.showToast(R.string.tip_net_error);
    }

    void onOpenFinished() {
        isBookOpening = false;
        hideProgressDialog();
    }

    /** A page turn: tips and popups of the old page go away. */
    void onPageChanged(boolean forward) {
        hasPageTurned = true;
        clearReadPopups();
        if (galleryManager != null) {
            galleryManager.onPageChanged();
        }
    }

    void onPageLoaded() {
        pageReady = true;
        updateReadProgress();
    }

    void onReaderReady() {
        mPrepared = true;
    }

    /** Settings changed elsewhere: reload them into the engine. */
    void onSettingsChanged() {
        applyRenderConfig();
        if (layoutCore != null) {
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    void openChapterAt(int index, boolean jump) {
        if (jump) {
            turnToChapter(index);
        } else if (layoutCore != null) {
            layoutCore.onGotoPosition(core.createPosition(index, 0, false));
        }
    }

    void prepareHighlight() {
        initHighLighter();
    }

    void prepareIdeas() {
        isIdeaEnabled = PluginRely.getUGCSwitch();
    }

    void prepareSearch() {
        if (searcher == null && layoutCore != null) {
            searcher = new Searcher(layoutCore);
            initSearchListener();
        }
    }

    /** Lays the open book out again (relayout) or just redraws it. */
    void refreshBook(boolean relayout) {
        if (layoutCore != null) {
            layoutCore.onRefreshPage(relayout);
        }
    }

    void refreshChapterState() {
        if (layoutCore != null) {
            layoutCore.onRefreshInfobar();
            layoutCore.onRefreshPage(false);
        }
    }

    /** Reloads a bought chapter (-1 the current one, -2 all fee chapters). */
    void refreshFeeChapter(int chapterId) {
        if (layoutCore == null) {
            return;
        }
        if (chapterId == -2) {
            layoutCore.reloadChapterPatchItem(true);
        } else {
            layoutCore.reloadChapterPatchItem(false);
        }
        layoutCore.onRefreshPage(true);
    }

    void refreshHighlights(boolean relayout) {
        if (highLighter != null && book != null) {
            highLighter.setBookMarks(book.getBookMarks());
        }
        if (layoutCore != null) {
            layoutCore.onRefreshPage(relayout);
        }
    }

    void refreshPage() {
        if (layoutCore != null) {
            layoutCore.onRefreshPage(false);
        }
    }

    void refreshState(boolean relayout) {
        refreshChapterState();
        if (relayout) {
            refreshBook(true);
        }
    }

    /** Drops what the idea lists keep of this screen (their bundle and edit window). */
    void releaseListCallback() {
        ideaLoadEnd = true;
        ideaWindowBundle = null;
        ideaEditWindow = null;
    }

    /** Renames the book file and its record; false when the file could not be renamed. */
    boolean renameBookFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath) || !new File(oldPath).renameTo(new File(newPath))) {
            return false;
        }
        if (book != null && book.getBookItem() != null) {
            book.getBookItem().mFile = newPath;
            if (book.getBookItem().mID > 0) {
                DBAdapter.getInstance().updateBook(book.getBookItem());
            }
        }
        bookPath = newPath;
        return true;
    }

    void reportOpenError(int errorCode, String errorMsg, String detail) {
        LogReporter.getInstance().log("openBook,error=" + errorCode + "," + detail);
        setOpenFailure(errorCode, errorMsg, detail);
    }

    /** Asks the server for a chapter's DRM token (book id, one-based chapter). */
    void requestDrmToken(int bookId, int chapterId) {
        openBookChapter(bookId, chapterId, true);
    }

    void resetPageOffset() {
        resetBookOffset();
    }

    /** Goes back to where reading stood last time. */
    void restoreReadState() {
        String position = book == null || book.getBookItem() == null ? null : book.getBookItem().mReadPosition;
        if (!TextUtils.isEmpty(position) && layoutCore != null) {
            layoutCore.onGotoPosition(position);
        }
    }

    void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bookPath = bundle.getString("FilePath", bookPath);
        startChapter = bundle.getInt("ChapterIndex", startChapter);
    }

    void resumeLoader() {
        if (contentLoader != null) {
            contentLoader.resume();
        }
    }

    /** Runs the task once the book is laid out (at once when it already is). */
    void runAfterLoad(Runnable runnable) {
        if (isBookLoaded()) {
            runnable.run();
        } else if (getHandler() != null) {
            getHandler().postDelayed(runnable, 300L);
        }
    }

    void scheduleAutoScrollStart() {
        scheduleStartPageTask();
    }

    void setCloseState(int state) {
        exitStatus = state;
    }

    void setCurrentPosition(int chapterIndex) {
        currentIndex = chapterIndex;
    }

    void setHighlightEnabled(boolean enabled) {
        if (viewHighLight != null) {
            viewHighLight.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    void setListLoading(ListView listView, boolean loading) {
        listView.setEnabled(!loading);
    }

    void showBottomBar(boolean show) {
        if (audioLayout != null) {
            audioLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows a chapter problem (code) with its message. */
    void showChapterTip(int code, String text) {
        if (!TextUtils.isEmpty(text)) {
            APP.showToast(text);
        } else {
            APP.showToast(R.string.chapter_page_load_error);
        }
    }

    /** The fee tip of a chapter (one-based) at the given rect of the page. */
    void showFeeTip(Rect rect, boolean isFreeChapter, int chapter, int first, int second) {
        feeChapterIndex = chapter;
        if (readTipController != null) {
            readTipController.showFeeTip(rect, chapter);
        }
    }

    /** Shows a page of ideas of a selection (firstPart, chapter) in the idea window. */
    void showIdeas(ArrayList list, boolean selectContent, String text, int firstPart, int chapterIndex) {
        if (list == null || list.isEmpty()) {
            return;
        }
        showIdeaDialog(highLightRect, selectContent, firstPart, chapterIndex, 1);
    }

    void showMenuForRect(Rect rect, boolean show, int first, int second, int third) {
        selectionRect = rect;
        if (getHandler() != null) {
            getHandler().sendMessage(getHandler().obtainMessage(2000, highLighter == null ? null : highLighter.getTwoPointF()));
        }
    }

    void showPeWindow(boolean show) {
        if (show) {
            showIdeaWindow(true);
        } else if (ideaController != null) {
            ideaController.dismiss();
        }
    }

    void showReadGuide() {
        isTipShown = true;
    }

    void showReadMenu(boolean show) {
        if (show) {
            if (!isMenuShowing) {
                toggleMenu();
            }
        } else {
            closeMenus();
        }
    }

    /** Shows the footnote tag of a chapter (one-based) at the rect. */
    void showTagAt(int keyId, int offset, int chapter, Rect rect) {
        String content = layoutCore == null ? null : layoutCore.getHighlightContent(keyId, offset);
        if (!TextUtils.isEmpty(content)) {
            showTaggingView(content, rect);
        }
    }

    void showTip(String title, String text, boolean longTime) {
        APP.showToast(TextUtils.isEmpty(title) ? text : title + " " + (text == null ? "" : text));
    }

    /** Turns a page back (-1) or forward (1). */
    void turnPage(int direction) {
        if (layoutCore == null) {
            return;
        }
        if (direction > 0) {
            layoutCore.onNextPage(0, 0);
        } else {
            layoutCore.onPrevPage(0, 0);
        }
    }

    void updateMenuState(boolean shown) {
        isMenuShowing = shown;
    }

    void updatePosition(int chapterIndex, int pageIndex, boolean jump) {
        pageInfo.chapIndex = chapterIndex;
        pageInfo.pageIndex = pageIndex;
        if (jump && layoutCore != null) {
            layoutCore.onGotoPosition(core.createPosition(chapterIndex, 0, false));
        }
    }

    /** Keeps the read position in the page info and the book record. */
    void updateReadProgress() {
        if (layoutCore == null || book == null) {
            return;
        }
        pageInfo.chapIndex = layoutCore.getChapIndexCur();
        pageInfo.pageIndex = layoutCore.getPageIndexCur();
        pageInfo.pageCount = layoutCore.getBookPageCount();
        if (book.getBookItem() != null) {
            book.getBookItem().mReadPosition = layoutCore.getPosition();
            book.getBookItem().mReadPercent = layoutCore.getPositionPercent();
        }
    }

    /** Goes to a chapter (zero-based); jump turns to it after the current event. */
    void loadChapter(int index, boolean jump) {
        openChapterAt(index, jump);
    }

    /** Message 90029 of the engine: a tip at the rect. */
    void showJniMessage(JNIMessageStrs message, Rect rect) {
        showMessageTip(message, rect);
    }

    /** Messages 90030/90031: a link's popup at the rect; the fee link shows the fee notice of the chapter. */
    void showLinkPopup(JNIMessageStrs message, int position, Rect rect, boolean isFee) {
        if (isFee) {
            showFeePopup(message, position, rect, false);
        } else {
            showReadPopup(message, rect);
        }
    }

    /** Message 90064: an engine message handled like the other string messages. */
    void handleJniMessage(JNIMessageStrs message, Rect rect) {
        handleMessageStrs(message);
    }

    void showHighlightMenu(TwoPointF points, boolean show, boolean isTagSelected) {
        showHighlightWindow(points, show, isTagSelected);
    }

    /** The chapter (one-based id) the reader opens at. */
    void initChapter(int chapterId) {
        currentChapterId = chapterId;
    }

    /** The result of buying a chapter: bought opens it, else the engine is told it will not come. */
    void onChapterFeeResult(boolean success, int bookId, int chapterId, int count, String message, ChapterPayInfo payInfo) {
        hideProgressDialog();
        if (success) {
            openBookChapter(bookId, chapterId, true);
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            APP.showToast(message);
        }
        if (layoutCore != null) {
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    /** The page left room for an inserted ad: the ad container is laid over that area. */
    @Override
    public void onInsertAdArea(RectF rect) {
        if (insertAdContainer == null || rect == null) {
            return;
        }
        insertAdContainer.setTranslationX(rect.left);
        insertAdContainer.setTranslationY(rect.top);
    }

    /** The reader's gestures on the book view go to the layout engine. */
    public class BookGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return layoutCore != null && layoutCore.onSingleTap((int) e.getX(), (int) e.getY());
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (layoutCore != null) {
                layoutCore.onLongPress((int) e.getX(), (int) e.getY());
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return layoutCore != null && e1 != null && layoutCore.onScroll((int) e1.getX(), (int) e1.getY(),
                    (int) e2.getX(), (int) e2.getY(), distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return layoutCore != null && e1 != null && layoutCore.onFliping((int) e1.getX(), (int) e1.getY(),
                    (int) e2.getX(), (int) e2.getY(), velocityX, velocityY);
        }
    }
}

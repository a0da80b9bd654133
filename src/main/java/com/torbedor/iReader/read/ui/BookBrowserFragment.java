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

import unnamed.BookEventSource;
import unnamed.ChapterDownloader;
import unnamed.IdeaController;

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
                // Key codes 24 and 25 are the Android volume-up and volume-down keys. Returning
                // false lets them reach the shown window instead of being consumed as page turns
                // by the layout core.
                if (keyCode == 24 || keyCode == 25) {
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
    public String bookPath;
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
    public JNINavigationCallback navigationCallback;
    public BroadcastReceiver broadcastReceiver;
    public GestureDetector gestureDetector;
    public ReadTouchHelper touchHelper;
    public ReadGestureHelper gestureHelper;
    public ReadPageHelper pageHelper;
    public ViewHighLight viewHighLight;
    public FrameLayout contentContainer;
    public IdeaController ideaController;
    public NBSTraceUnit _nbs_trace;
    public boolean chapterLoaded;
    public IdeaDataManager ideaManager;
    public IdeaDialog ideaDialog;
    public Relation mRelation;
    public ConfigChangeListener configChangeListener;
    public boolean bottomIdeaMode;
    public int pendingChapterIndex;
    public boolean audioInited;
    public boolean mIsAudio;
    public boolean mIsBookFree;
    public boolean isAutoReadPending;
    public boolean drmFreeReadable;
    public float brightnessValue;
    public boolean fromNavi;
    public int currentChapterId;
    public Activity_BookBrowser_TXT activity;
    public View contentView;
    public boolean isMenuShowing;
    public IReadWidget readWidget;
    public AbsWindow currentWindow;
    public AbsWindow bottomWindow;
    public BookTask readTask;
    public LayoutInflater inflater;
    public String mAdKey;
    public WindowBase mWindowBase;
    public WindowCustomBackgroundTheme backgroundThemeWindow;
    public AbsWindow activeWindow;
    public ReadMenuHelper menuHelper;
    public String bookUuid;
    public com.torbedor.iReader.cloud3.vo.CloudNote cloudBook;
    public SystemBarTintManager tintManager;
    public GalleryManager galleryManager;
    public boolean isNightMode;
    public int adPageIndex;
    public ReadMenu_Bar readMenuBar;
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
    public AdFrameLayout mAdContainer;
    public RectF mHighlightRect;
    public boolean isInsertAdShowing;
    public boolean isFeeShown;
    public boolean isVoicePlaying;
    public boolean isListenMode;
    public String mNetChapPath;
    public boolean hasResumed;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public BookView bookView;
    public com.torbedor.iReader.read.Book.BookData book;
    public String bookId;
    public boolean isLandscape;
    public boolean isFullScreen;
    public int chapterCount;
    public boolean isTwoPage;
    public Rect selectionRect;
    public BookHighLight bookHighLight;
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

    /**
     * The presenter is attached in the constructor, so it exists before any lifecycle callback
     * runs.
     */
    public BookBrowserFragment() {
        setPresenter(new BookPresenter(this));
    }
}

package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.BookBrowserAudioLayout;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.voice.entity.Relation;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.BookUpdateManager;
import unnamed.ChapterDownloader;
import unnamed.IdeaController;
import unnamed.MagazineRecordStore;
import unnamed.TaskRunner;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<com.torbedor.iReader.ui.presenter.BookPresenter> implements JNIEventCallback,
        JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, InsertAdListener {
    public static long lastMenuToggleTime = -1L;
    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";
    public String bookId;
    public boolean fontSwitched;
    public boolean updateNotifyEnabled;
    public HighLighter highLighter;
    public Searcher searcher;
    public MagazineManager bookMenu;
    public boolean hasMagazineRecord;
    public View.OnKeyListener keyListener;
    public JNIDividePageCallback dividePageCallback;
    public ReaderExtension readerExtension;
    public ReaderDelegate readerDelegate;
    public FrameLayout contentContainer;
    public IdeaController getIdeaController;
    public boolean firstResume;
    public com.torbedor.iReader.idea.IdeaDataManager ideaManager;
    public com.torbedor.iReader.idea.IdeaDialog ideaDialog;
    public Relation relation;
    public ConfigChangeListener bookmarkListener;
    public int chapterIndexMark;
    public float brightnessValue;
    public int openRetryCount;
    public Activity_BookBrowser_TXT mActivity;
    public boolean audioMode;
    public IReadWidget readWidget;
    public com.torbedor.iReader.task.ReadTask bookTaskA;
    public ReadController readController;
    public String extraInfo;
    public com.torbedor.iReader.cloud3.vo.CloudNote cloudBook;
    public GalleryManager galleryManager;
    public int startChapter;
    public AbsWindow activeWindow;
    public boolean menuPending;
    public com.torbedor.iReader.task.ReadTask bookTaskB;
    public BookBrowserAudioLayout audioLayout;
    public ValueAnimator animator;
    public IAdView adView;
    public boolean bookOpened;
    public boolean reopenPending;
    public boolean reopenRequested;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public BookView bookView;
    public com.torbedor.iReader.read.Book.BookData book;
    public String bookPath;
    public boolean fromNavi;
    public Rect highLightRect;
    public BookHighLight highLight;
    public long startTime;
    public MotionEvent mDownEvent = null;
    public boolean touchIntercepted = false;
    public boolean mIsFirstLoad = true;
    public boolean autoScrollFlag = false;
    public String bookIdentity = "";
    public int currentChapterIndex = -1;
    public boolean feePageSwitch = true;
    public int mPageIndex = 0;
    public boolean exitRequested = false;
    public BookUpdateManager.Callback bookUpdateCallback = new BookUpdateCallback(this);

    public static class ConfigChangeListener implements com.torbedor.iReader.idea.IdeaDataManager.OnIdeasChangedListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment f) {
            fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void onIdeasChanged(boolean changed, ArrayList<Integer> chapters) {
            // The fragment is held weakly so this listener does not keep it alive; it does nothing
            // once the fragment is gone.
            WeakReference<BookBrowserFragment> ref = fragmentRef;
            // only react when the changed ideas belong to the chapter being read
            if (ref != null && ref.get() != null && fragmentRef.get().layoutCore != null
                    && chapters.contains(BookBrowserFragment.accessCurrentChapterIndex(fragmentRef.get()))) {
                fragmentRef.get().layoutCore.applyConfigChange();
                BookBrowserFragment.accessRefreshIdeas(fragmentRef.get());
            }
        }
    }

    public static class TextHolder extends IdeaItemHolder {
        public TextView labelView;

        public TextHolder() {
            super(null);
        }
    }

    public interface ListCallback {
        void onListLoaded(ListView listView, ArrayList<com.torbedor.iReader.idea.bean.IdeaItem> ceList);

        void onConfirm();
    }

    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object params) {
            ChapterDownloader.getInstance().cancel((String) params);
            layoutCore.onStopAutoScroll();
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object params) {
            int flag = 2;
            BookBrowserFragment.dismissWindowFromCode(BookBrowserFragment.this, flag);
            getActivity().finish();
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // volume keys are left to the open window
            if (BookBrowserFragment.accessWindowControl(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            }

            int jni_keyCode = Util.getJNIKeyEventCode(event);
            int jni_keyEvent = Util.getJNIKeyEventAction(event);
            return layoutCore.onKey(jni_keyCode, jni_keyEvent);
        }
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
        fragment.getIdeaController = controller;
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
        readController = new ReadController(mActivity, bookView, highLighter, layoutCore, this.book);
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
            bookMenu = new MagazineManager(mActivity, layoutCore, this.book);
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
}

package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.chaozh.iReaderFree.R$array;
import com.chaozh.iReaderFree.R$string;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.BookBrowserAudioLayout;
import com.torbedor.iReader.ui.view.bookCityWindow.CommonWindow;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;
import com.torbedor.iReader.ui.view.widget.dialog.DefaultView;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;
import com.torbedor.iReader.ui.window.WindowReadQuick;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.voice.entity.Relation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityResultHandler;
import unnamed.BookMarkManager;
import unnamed.ChapterDownloader;
import unnamed.ChapterLoader;
import unnamed.DownloadKeys;
import unnamed.GiftBookRecorder;
import unnamed.LogReporter;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<com.torbedor.iReader.ui.presenter.BookPresenter> implements JNIEventCallback,
        JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {
    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";
    public String bookId;
    public boolean hasRelation;
    public HighLighter highLighter;
    public Searcher searcher;
    public JNIDividePageCallback dividePageCallback;
    public ContentLoader contentLoader;
    public com.torbedor.iReader.read.ui.ReadTipController readTipController;
    public ViewHighLight viewHighLight;
    public FrameLayout readContainer;
    public boolean isBookOpening;
    public com.torbedor.iReader.idea.IdeaDataManager ideaManager;
    public com.torbedor.iReader.idea.IdeaDialog ideaDialog;
    public Relation relation;
    public ConfigChangeListener configChangeListener;
    public boolean isMenuShowing;
    public int currentChapterId;
    public boolean isDrmChecked;
    public boolean isChapterLocked;
    public boolean isCloudLoaded;
    public boolean isSyncPrompted;
    public boolean isIdeaVisible;
    public float brightnessValue;
    public boolean isStartPagePending;
    public int exitStatus;
    public Activity_BookBrowser_TXT browserActivity;
    public View contentView;
    public boolean isAudioShown;
    public IReadWidget readWidget;
    public AbsWindow bottomWindow;
    public AbsWindow menuWindow;
    public LayoutInflater inflater;
    public WindowBase baseWindow;
    public WindowCustomBackgroundTheme backgroundThemeWindow;
    public AbsWindow popupWindow;
    public ReadEventHandler readEventHandler;
    public String openReason;
    public com.torbedor.iReader.cloud3.vo.ReadProgress cloudProgress;
    public SystemBarTintManager tintManager;
    public GalleryManager galleryManager;
    public AbsWindow activeWindow;
    public CommonWindow bookCityWindow;
    public WindowWebView webWindow;
    public BookBrowserAudioLayout audioLayout;
    public ValueAnimator audioAnimator;
    public boolean isDrmResumed;
    public boolean needChapPackKey;
    public LayoutCore layoutCore;
    public BookView bookView;
    public com.torbedor.iReader.read.Book.BookData book;
    public BookHighLight highLight;
    public Time time = new Time();
    public MotionEvent lastMotionEvent = null;
    public boolean isFirstLayout = true;
    public boolean isLayoutChanged = false;
    public com.torbedor.iReader.read.Core.Class.PageInfo pageInfo = new com.torbedor.iReader.read.Core.Class.PageInfo();
    public String searchKeyword = "";
    public ArrayMap<String, String> eventParams = new ArrayMap<>();
    public boolean isExiting = false;
    public boolean isRestarting = false;
    public int feeChapterIndex = -1;
    public int[] edgeMargins = {0, 0, 0, 0};
    public int shadowSize = Util.dipToPixel2(6);

    public static class ConfigChangeListener implements com.torbedor.iReader.idea.IdeaDataManager.IdeaChangeListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean changed, ArrayList<Integer> chapterIds) {
            WeakReference<BookBrowserFragment> ref = fragmentRef;
            // The weak reference lets the fragment be collected while the idea manager still holds
            // this listener; all three checks are needed because any of them can be gone by the
            // time ideas change.
            if (ref != null && ref.get() != null && fragmentRef.get().layoutCore != null
                    && chapterIds.contains(BookBrowserFragment.getCurrentChapterId(fragmentRef.get()))) {
                fragmentRef.get().layoutCore.applyConfigChange();
                BookBrowserFragment.refreshIdeaState(fragmentRef.get());
            }
        }
    }

    public interface ListCallback {
        void onConfirm();

        void onListLoaded(ListView listView, ArrayList<com.torbedor.iReader.idea.bean.IdeaItem> items);
    }

    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object param) {
            ChapterDownloader.getInstance().cancel((String) param);
            BookBrowserFragment.this.layoutCore.onStopAutoScroll();
            BookBrowserFragment.this.layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object param) {
            BookBrowserFragment.dismissWindowFromCode(BookBrowserFragment.this, 2);
            BookBrowserFragment.this.getActivity().finish();
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Volume keys are left to the system while a window is shown
            if (BookBrowserFragment.getControl(BookBrowserFragment.this).hasShowWindow() && (keyCode == 24 || keyCode == 25)) {
                return false;
            }
            int jniKeyEventCode = Util.getJNIKeyEventCode(event);
            int jniKeyEventAction = Util.getJNIKeyEventAction(event);
            return BookBrowserFragment.this.layoutCore.onKey(jniKeyEventCode, jniKeyEventAction);
        }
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

    private void showSearchWindow() {
        if (searcher == null) {
            return;
        }
        WindowReadSearch searchWindow = new WindowReadSearch(getActivity(), searcher);
        searchWindow.isImmersive = isImmersiveMode();
        searchWindow.mIsScreenPortrait = browserActivity != null && APP.isScreenPortrait;
        searchWindow.setListenerWindowStatus(new SearchWindowStatusListener(this, searchWindow));
        mControl.show(800000000, searchWindow);
        // Padding uses the navigation bar height only in immersive mode, read after show() places
        // the window.
        searchWindow.setContentPadding(searchWindow.isImmersive ? DeviceInfor.getNavigationBarHeight(getActivity()) : 0);
        searchWindow.loadSearchRecord();
        searchWindow.enableTitleBar(true);
        searchWindow.setOnItemClickListener(new SearchItemClickListener(this, searchWindow));
    }

    private void showQuickWindow() {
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
                View parent = (View) readContainer.getParent();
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
                                ? R$string.cloud_load_book_sys_night : R$string.cloud_load_book_sys);
                        String dateText = Util.compareToday(cloudProgress.readTime, System.currentTimeMillis()) ? getString(R$string.today)
                                : Util.getyyyy_MM_dd(cloudProgress.readTime);
                        // Checked again here even though the outer branch already required a
                        // non-empty position.
                        if (com.torbedor.iReader.tools.StringUtils.isEmpty(cloudProgress.position)) {
                            return;
                        }
                        String chapterNameByPosition = layoutCore.getChapterNameByPosition(cloudProgress.position);
                        LOG.I("LOG", "rsp.mReadpostion:" + cloudProgress.position + " chapName:" + chapterNameByPosition);
                        String chapterName = com.torbedor.iReader.tools.StringUtils.isEmpty(chapterNameByPosition)
                                ? APP.getString(R$string.chap_name_none) : chapterNameByPosition;
                        Spanned spanned = Html.fromHtml(String.format(format, dateText, Util.getHH_mm(cloudProgress.readTime),
                                com.torbedor.iReader.tools.StringUtils.isEmpty(cloudProgress.deviceName)
                                        ? getString(R$string.device_none) : cloudProgress.deviceName, chapterName));
                        browserActivity.getAlertDialogController().setListenerResult(new SyncProgressDialogListener(this));
                        ViewGroup defaultContent = DefaultView.getDefaultContent("",
                                new SpannableStringBuilder(spanned));
                        browserActivity.getAlertDialogController()
                                .showDialog(getActivity(), defaultContent, APP.getString(R$string.syc_read_progress),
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
            APP.showDialog(getString(R$string.exit_reading), APP.getString(R$string.chap_download_cache_tip),
                    R$array.chap_cache_download, new ExitDownloadDialogListener(this, packKey, bookFile), null);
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
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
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
        ValueAnimator animator = this.audioAnimator;
        // A running show animation is cancelled first, so it cannot make the layout visible again
        // after it is hidden.
        if (animator != null && animator.isRunning()) {
            this.audioAnimator.cancel();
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
        browserActivity.closeBook();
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
        APP.showToast(R$string.tip_already_first_page);
    }

    private final void keepScreenOn() {
        browserActivity.mForceScreenOn = true;
        if (getHandler() != null) {
            getHandler().removeCallbacks(browserActivity.mOffScreenRunnable);
        }
        browserActivity.setScreenOn();
        hideAudioLayout();
    }

    private final void stopAutoRead() {
        // Clears the scrolling flag and the forced screen-on before the window is dismissed and
        // the delayed quit task runs.
        layoutCore.mIsAutoScrolling = false;
        ActivityBase activity = this.browserActivity;
        activity.mForceScreenOn = false;
        activity.restScreenOn();
        APP.showToast(R$string.auto_read_quit);
        mControl.dissmiss(900000001);
        this.browserActivity.offScreenOn();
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
                bookView.getMeasuredWidth(), bookView.getMeasuredHeight());
        ViewGroup parent = (ViewGroup) bookView.getParent();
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
            APP.showToast(R$string.tip_no_longpress_on_scroll);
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
}

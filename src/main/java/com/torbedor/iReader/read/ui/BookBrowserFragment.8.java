package com.torbedor.iReader.read.ui;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PreferenceStore;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.IdeaEditDialog;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.module.proxy.AdProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.ChapterBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.OpenResult;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;
import com.torbedor.net.TimeStampLoader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import unnamed.BookMarkManager;
import unnamed.ChapterDownloader;
import unnamed.IdeaController;
import unnamed.IdeaPage;
import unnamed.IdeaPanel;
import unnamed.MarkKeyFactory;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {
    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";
    public String chapterTitle;
    public boolean browserActive;
    public boolean hasPendingState;
    public boolean pendingRefresh;
    public BookMenuHelper bookMenu;
    public JNIDividePageCallback dividePageCallback;
    public PageLoader pageLoader;
    public IdeaController ideaController;
    public boolean bookOpened;
    public IdeaEditDialog ideaDialog;
    public boolean isChapterLocked;
    public int currentChapterId;
    public boolean chapterLoaded;
    public boolean isCacheChecked;
    public boolean isSyncPrompted;
    public boolean isIdeaVisible;
    public boolean isAutoReadPending;
    public Activity_BookBrowser_TXT mActivity;
    public boolean isFullScreen;
    public IReadWidget readWidget;
    public AbsWindow currentWindow;
    public AbsWindow bottomWindow;
    public WindowBase mWindowBase;
    public WindowCustomBackgroundTheme backgroundThemeWindow;
    public AbsWindow menuWindow;
    public ReadHelper readHelper;
    public SystemBarTintManager tintManager;
    public boolean searchShown;
    public int pageIndex;
    public ReadMenu_Bar readMenuBar;
    public AbsWindow activeWindow;
    public boolean bottomIdeaViewShown;
    public AdProxy mAdProxy;
    public IAdView adViewTop;
    public IAdView adViewBottom;
    public IAdView footerAdView;
    public AdFrameLayout mAdContainer;
    public RectF mHighlightRect;
    public boolean adLayoutFinished;
    public boolean isDistanceWindowShown;
    public LayoutCore layoutCore;
    public BookView bookView2;
    public BookData book;
    public boolean menuOpened;
    public boolean fromNavi;
    public boolean paused;
    public BookHighLight highLight;
    public long startTime;
    public int lastChapterIndex = -1;
    public Time mTime = new Time();
    public boolean systemBarShown = false;
    public MotionEvent mDownEvent = null;
    public MotionEvent mUpEvent = null;
    public boolean touchHandled = false;
    public OpenResult openResult = new OpenResult();
    public boolean mIsFirstLoad = true;
    public boolean ideaBarShown = false;
    public String bookIdentity = "";
    public ArrayMap<String, String> eventParams = new ArrayMap<>();
    public boolean hasRequestedOrder = false;
    public int ideaState = 1;
    public int pendingChapterIndex = -1;
    public int pendingPageIndex = -1;
    public boolean hasJumped = false;
    public boolean isMotionDown = false;
    public boolean layoutReady = false;
    public boolean deleteDialogShown = false;

    /**
     * Holds the fragment only through a WeakReference, so a registered listener does not keep a
     * closed reader alive. Once the fragment is collected, callbacks do nothing.
     */
    public static class IdeaChangeReceiver implements IdeaDataManager.IdeaChangeListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public IdeaChangeReceiver(BookBrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeaChanged(boolean changed, ArrayList<Integer> keys) {
            // The reference is read once into a local for the null check, but get() is called
            // again afterwards. The checks only guard against a fragment that is already gone, or
            // a layoutCore that is not yet set.
            WeakReference<BookBrowserFragment> ref = fragmentRef;
            if (ref != null && ref.get() != null && fragmentRef.get().layoutCore != null
                    && keys.contains(BookBrowserFragment.getViewHighLightKey(fragmentRef.get()))) {
                // The config change is applied to the layout core before the render refresh, so
                // the refresh draws with the updated idea data.
                fragmentRef.get().layoutCore.applyConfigChange();
                BookBrowserFragment.refreshRender(fragmentRef.get());
            }
        }
    }

    public static class TextViewHolder extends ViewHolder {
        public TextView textView;

        public TextViewHolder() {
            super();
        }
    }

    public interface IdeaListCallback {
        void onLoadFailed();

        void onLoaded(ListView listView, ArrayList<IdeaItem> ideas);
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

    public class ExitCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object object) {
            // Window 2 is closed before the activity finishes.
            BookBrowserFragment.invokeCloseWindowAt(BookBrowserFragment.this, 2);
            getActivity().finish();
        }
    }

    public class DownloadCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object object) {
            // 停止下载章节
            ChapterDownloader.getInstance().cancel((String) object);
            // 中断自动阅读
            layoutCore.onStopAutoScroll();
            // 通知取消下载
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class BookKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // When a popup window is shown, volume keys are not consumed by the reader. All other
            // keys are still passed to the layout core.
            if (BookBrowserFragment.getWindowControl(BookBrowserFragment.this).hasShowWindow()) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                        || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    // 弹出窗口显示状态下, 音量键丢给系统
                    return false;
                }
            }
            // The Android key event is converted to the layout core's own codes before dispatch.
            // The return value tells Android whether the key was consumed.
            int key = Util.getJNIKeyEventCode(event);
            int action = Util.getJNIKeyEventAction(event);
            // 翻页键
            return layoutCore.onKey(key, action);
        }
    }

    private void clearHighlightAndRefresh() {
        highLight = null;
        dismissHighlight(true);
    }

    private void copyHighlight() {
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

    private void addNote() {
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
        ideaDialog = new IdeaEditDialog(getActivity(), new NoteDialogListener(this, userIdea, enableForSelfOnly, isNewIdea), bundle);
        ideaDialog.show();
    }

    private void addHighlightColor() {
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
    private void removeHighlight() {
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

    private void showErrorDialog() {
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

    private boolean isImmersiveMode() {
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

}

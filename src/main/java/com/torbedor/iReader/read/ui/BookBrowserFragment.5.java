package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Build;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.module.idriver.ad.AdUtil;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.ActivityResultHandler;
import unnamed.AutoBuyDataManager;
import unnamed.BookCoverInfo;
import unnamed.BookMarkManager;
import unnamed.ChapterDownloader;
import unnamed.DrmTokenRequest;
import unnamed.ExitReaderFlag;
import unnamed.LogReporter;
import unnamed.ReadExitHandler;
import unnamed.ShelfPromptState;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, InsertAdListener {

    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";

    public boolean isAutoReadPending;
    public String bookUuid;
    public String bookId;
    public boolean fontSwitched;
    public boolean isShareCapturing;
    public boolean readMenuBarShown;
    public HighLighter highLighter;
    public ReadMenuHelper bookMenu;
    public View.OnKeyListener keyListener;
    public ReadTipWindow tipWindow;
    public ReadPopWindow popWindow;
    public boolean skipAddShelfPrompt;
    public com.torbedor.iReader.idea.IdeaDataManager ideaManager;
    public com.torbedor.iReader.idea.IdeaDialog ideaDialog;
    public boolean isCacheChecked;
    public boolean useWhiteStatusDark;
    public int exitStatus;
    public Activity_BookBrowser_TXT mActivity;
    public IReadWidget readWidget;
    public com.torbedor.iReader.task.ReadTask readTask;
    public PageOffsetHelper pageOffsetHelper;
    public ReadMenu_Bar readMenuBar;
    public boolean bottomIdeaMode;
    public int bottomViewOffset;
    public ValueAnimator animator;
    public IAdView adViewTop;
    public IAdView adViewBottom;
    public IAdView footerAdView;
    public LayoutCore layoutCore;
    public BookView bookView2;
    public BookData book;
    public boolean skipExitResult;
    public boolean fromNavi;
    public boolean isViewCreated;
    public long startTime;
    public boolean isExitRequested;
    public boolean isTouchHandled = false;
    public MotionEvent lastMotionEvent = null;
    public String bookIdentity = "";
    public int pendingChapterIndex = -1;
    public boolean hasRequestedOrder = false;
    public boolean hasPageTurned = false;
    public int chapterIndex = -1;
    public Runnable delayedRunnable = new DelayedTask(this);
    public boolean delayPosted = false;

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
        if (AdUtil.isShowAdInsertParagraph(adViewBottom, bookIndex, pageIndex, getBookIdString(), book.getBookName())) {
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

    public class DownloadCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object token) {
            // The token must be the String key the download was started with, or the cast throws.
            ChapterDownloader.getInstance().cancelDownload((String) token);
            layoutCore.onStopAutoScroll();
            // Reports the chapter download as not finished, so the layout core does not wait on
            // it.
            layoutCore.notifyDownLoadChapFinish(false);
        }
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

    public static class ConfigChangeListener implements com.torbedor.iReader.idea.IdeaDataManager.IdeaChangeListener {

        /**
         * Held weakly, so the listener does not keep the fragment alive. Each access re-reads the
         * reference and may find null.
         */
        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            this.fragmentRef = new WeakReference<BookBrowserFragment>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean isAdd, ArrayList<Integer> chapterArray) {
            // Changes are ignored once the fragment or its layout core is gone.
            if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().layoutCore == null)
                return;
            // 仅当前章节的想法变化时刷新
            if (chapterArray.contains(getChapterIndexOf(fragmentRef.get()))) {
                fragmentRef.get().layoutCore.applyConfigChange();
                refreshIdeaViews(fragmentRef.get());
            }
        }
    }

    public interface ListCallback {
        void onConfirm();

        void onListLoaded(ListView list, ArrayList<com.torbedor.iReader.idea.bean.IdeaItem> data);
    }

    public static class TextHolder extends IdeaItemHolder {

        public TextView labelView2;

        public TextHolder() {
            super(null);
        }
    }

    public class BookKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // With a window shown, volume keys return false so the window or system handles them
            // instead of the layout core.
            boolean isBrighterSetting = getWindowControlOf(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
            if (isBrighterSetting) {
                return false;
            }
            // Key code and action are translated to the native core's values before dispatch.
            int jniKeyCode = Util.getJNIKeyEventCode(event);
            int action = Util.getJNIKeyEventAction(event);
            return layoutCore.onKey(jniKeyCode, action);
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object token) {
            // Cancelling closes the window with ID 2 first, then finishes the activity.
            dismissWindowFromCode(BookBrowserFragment.this, 2);
            BookBrowserFragment.this.getActivity().finish();
        }
    }

}

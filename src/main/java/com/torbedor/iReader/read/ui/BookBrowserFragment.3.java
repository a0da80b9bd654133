package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppConstants;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.core.serializedEpub.bean.ChargingInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.FeePreInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.SerializedBook;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.OpenResult;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowListener;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityWindowManager;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActivityResultHandler;
import unnamed.AutoBuyDataManager;
import unnamed.BookFileChecker;
import unnamed.ChapterDownloader;
import unnamed.ChapterLoader;
import unnamed.DownloadTask;
import unnamed.IdeaController;
import unnamed.LogReporter;
import unnamed.OpenBookStats;

// Reading screen: receives the messages posted to the handler and routes each one
// to the matching reader, menu, download or fee action.
@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver,
        BookViewEventListener {

    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";

    public String bookIdStr;

    public boolean needReload;

    public HighLighter highLighter;

    public BookMenuHelper bookMenu;

    public BookOpener bookOpener;

    public BroadcastReceiver broadcastReceiver;

    public ViewHighLight viewHighLight;

    public FrameLayout contentContainer;

    public IdeaController getIdeaController;

    public boolean bookCityUpdated;

    public IdeaDataManager ideaManager;

    public boolean isBrightWindowShown;

    public float zoomScale;

    public int chapterFailCount;

    public View contentView;

    public IReadWidget readWidget;

    public AbsWindow currentWindow;

    public LayoutInflater inflater;

    public WindowBase mWindowBase;

    public WindowCustomBackgroundTheme backgroundThemeWindow;

    public AbsWindow menuWindow;

    public PictureZoomHelper zoomHelper;

    public String reFeeUrl;

    public CloudNote cloudBook;

    public SystemBarTintManager tintManager;

    public GalleryManager galleryManager;

    public ReadMenu_Bar readMenuBar;

    public boolean isDrmResumed;

    public boolean isReloading;

    public boolean isBatchOrderPending;

    public LayoutCore layoutCore;

    public ConfigChanger configChanger;

    public BookView bookView2;

    public BookData book;

    public String bookPath;

    public int pendingChapterIndex;

    public boolean isPaused;

    public Rect highLightRect;

    public long openTime;

    public int viewWidth = -1;

    public int viewHeight = -1;

    public boolean isFirstOpen = true;

    public boolean isTipShown = false;

    public OpenResult openResult = new OpenResult();

    public boolean mIsFirstLoad = true;

    public String bookIdentity = "";

    public ArrayMap<String, String> linkMap = new ArrayMap<>();

    public boolean hasRequestedOrder = false;

    public boolean isChapterOrdering = false;

    public int orderChapterIndex = -1;

    public int loadingChapterId = -1;

    public BookCityWindowListener bookCityListener = new BookCityListenerImpl(this);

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
                if (getIdeaController != null) {
                    getIdeaController.update(mControl, book, layoutCore, configChanger.getRenderConfig(),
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
                        viewHighLight.updatePosition((TwoPointF) obj, msg.arg1);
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

    public class ExitCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object obj) {
            // Cancelling the exit dialog closes its window and finishes the whole activity.
            dismissWindowFromCode(BookBrowserFragment.this, 2);
            getActivity().finish();
        }
    }

    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object obj) {
            // the user cancelled the chapter download
            ChapterDownloader.getInstance().cancel((String) obj);
            // Cancelling stops auto scroll and reports the download as failed to the engine, which
            // is then no longer waiting for the chapter.
            layoutCore.onStopAutoScroll();
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {

        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean fromDelete, ArrayList<Integer> indexList) {
            // The redraw happens only while the fragment is still alive with a layout core, and
            // only when the current chapter is in the changed list; the weak reference keeps this
            // listener from holding the fragment in memory.
            if (null != fragmentRef && null != fragmentRef.get() && null != fragmentRef.get().layoutCore
                    && indexList.contains(currentChapterIdOf(fragmentRef.get()))) {
                // redraw when the current chapter is among the changed ones
                fragmentRef.get().layoutCore.applyConfigChange();
                refreshIdeaPanel(fragmentRef.get());
            }
        }

    }

    public class BookKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // volume keys go to the open window instead of the reader
            if (getWindowControlOf(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            }
            // All other keys are turned into the engine's key code and action and handled by the
            // layout core.
            int key = Util.getJNIKeyEventCode(event);
            int actionType = Util.getJNIKeyEventAction(event);
            return layoutCore.onKey(key, actionType);
        }
    }

}

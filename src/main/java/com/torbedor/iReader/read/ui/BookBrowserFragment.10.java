package com.torbedor.iReader.read.ui;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppText;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.read.Core.Class.OpenResult;
import com.torbedor.iReader.module.idriver.ad.AdUtil;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.module.proxy.AdProxy;
import com.torbedor.iReader.task.ReadTask;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.voice.entity.Relation;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import unnamed.BookFileChecker;
import unnamed.BookTaskRunner;
import unnamed.ChapterDownloader;
import unnamed.ChapterLoader;
import unnamed.LogReporter;
import unnamed.OpenBookStats;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {
    public static final String DICT_DIR = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";
    public boolean bookLoading;
    public String bookId;
    public HighLighter highLighter;
    public JNINavigationCallback mNavigationCallback;
    public ReadHelper readHelper;
    public boolean waitingChapterLoad;
    public IdeaDataManager ideaManager;
    public Relation mRelation;
    public ConfigChangeListener bookmarkListener;
    public int currentChapterId;
    public float brightnessValue;
    public View rootView;
    public IReadWidget readWidget;
    public AbsWindow menuWindow;
    public ReadTask readTask;
    public String mAdKey;
    public WindowBase mWindowBase;
    public GalleryManager galleryManager;
    public ReadMenu_Bar readMenuBar;// 工具条
    public boolean audioInited;
    public boolean audioShown;
    public boolean adShown;
    public boolean isDrmResumed;
    public boolean isBatchOrderPending;
    public String chapterPath;
    public boolean pageReady;
    public LayoutCore layoutCore;
    public BookView bookView;
    public BookData book;
    public String bookPath;
    public BookHighLight highLight;
    public boolean adKeyEmpty = true;
    public boolean reopenPending = false;
    public OpenResult openResult = new OpenResult();
    public boolean mIsFirstLoad = true;
    public String readSource = "";
    public int lastChapIndex = -1;
    public int lastBookChapIndex = -1;
    public int downloadingChapter = -1;
    public int counter = 0;

    public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {

        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean isBookMarkChange, ArrayList<Integer> affectedChapIds) {
            WeakReference<BookBrowserFragment> ref = fragmentRef;
            // The weak reference lets the fragment be collected while the idea manager still holds
            // this listener. Only a change to the chapter on screen re-applies the config and
            // redraws.
            if (ref != null && ref.get() != null
                    && fragmentRef.get().layoutCore != null
                    && affectedChapIds.contains(BookBrowserFragment.getCurrentChapterIdValue(fragmentRef.get()))) {
                fragmentRef.get().layoutCore.applyConfigChange();
                BookBrowserFragment.refreshRender(fragmentRef.get());
            }
        }
    }

    public interface ListCallback {
        void onConfirm();

        void onListLoaded(ListView listView, ArrayList<IdeaItem> items);
    }

    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object data) {
            // The cancel data must be the String key that was used to start the download.
            // Auto-scroll is stopped and the core is told the chapter download failed.
            ChapterDownloader.getInstance().cancel((String) data);
            BookBrowserFragment.this.layoutCore.onStopAutoScroll();
            BookBrowserFragment.this.layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object data) {
            BookBrowserFragment.dismissWindowFromCode(BookBrowserFragment.this, 2);
            BookBrowserFragment.this.getActivity().finish();
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // 有弹窗时音量键交给系统处理
            if (BookBrowserFragment.getWindowControl(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            }
            int jniKeyEventCode = Util.getJNIKeyEventCode(event);
            int jniKeyEventAction = Util.getJNIKeyEventAction(event);
            return BookBrowserFragment.this.layoutCore.onKey(jniKeyEventCode, jniKeyEventAction);
        }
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
        showDictWindow(messageStrs.str1, rt);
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

    private void setHighlightColor(int color, boolean fromUser) {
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
}

package com.torbedor.iReader.read.ui;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.UrlRouter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.module.idriver.ad.AdUtil;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.HighLine.TaggingLayout;
import com.torbedor.iReader.read.HighLine.TaggingView;
import com.torbedor.iReader.read.HighLine.TaggingViewExtended;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowSite;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import unnamed.BookFileChecker;
import unnamed.ChapterDownloader;
import unnamed.ChapterLoader;
import unnamed.DrmTokenRequest;
import unnamed.LogReporter;
import unnamed.OpenBookStats;

@NBSInstrumented
// Book base view that handles book content and interactions
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {

    public IAdView bottomWindowAdView;
    public IAdView topWindowAdView;
    public IAdView footerAdView;

    public BookView bookView2;
    public BookData book; // Book data
    public BookOpener bookOpener;
    public FrameLayout contentContainer;
    public BookHighLight highLight; // Highlighted text
    public Rect highLightRect;
    public boolean isBatchOrderPending;
    public LayoutCore layoutCore; // Core engine for layout
    public SelectionMenu bookView;

    public float brightnessValue;
    public boolean callR = false;
    public String chapterPath;
    public int currentChapterId;
    public boolean getMotionUp;
    public boolean isBookOpening;
    public boolean isChapterLocked;
    public String bookPath; // Book file

    public String bookIdentity = "";

    public boolean isDistanceWindowShown;
    public int pendingChapterIndex;
    public boolean isDrmResumed;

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
            int currentIndex = book.getPosition();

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
        if (m.str1.startsWith("iReaderAdInsert://")) {
            AdUtil.clickAd(topWindowAdView, m.str1);
        } else if (m.str1.startsWith("iReaderAdInsertParagraph://")) {
            AdUtil.clickAd(bottomWindowAdView, m.str1);
        } else if (m.str1.startsWith("iReaderAdFooter://")) {
            AdUtil.clickAd(footerAdView, m.str1);
        } else {
            bookOpener.handleLink(getActivity(), book, m.str1);
        }
    }

    /**
     * Each call builds a new selection menu and replaces the reference in bookView; the rect
     * argument is not used.
     */
    private void showDictWindow(JNIMessageStrs m, Rect rect) {
        bookView = new SelectionMenu(getActivity(), contentContainer, book);
        bookView.setSelectionListener(new SelectionListener(this));
        bookView.show(m.str1);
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
    private boolean syncTimeAndCheck(String endTime, String source) {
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

    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object tag) {
            ChapterDownloader.getInstance().cancel((String) tag);
            // Cancelling the download also stops auto-scroll and tells the engine the chapter did
            // not arrive, so it does not keep waiting.
            layoutCore.onStopAutoScroll();
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Volume keys are left to the system while any window is showing. Every other key goes
            // to the engine.
            if (BookBrowserFragment.getWindowControl(BookBrowserFragment.this).hasShowWindow() && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            } else {
                int jniKey = Util.getJNIKeyEventCode(event);
                int jniAction = Util.getJNIKeyEventAction(event);
                return layoutCore.onKey(jniKey, jniAction);
            }
        }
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
            getActivity().addContentView(tagView, new android.widget.LinearLayout.LayoutParams(maxWidth, -2));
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
     * The fragment is held through a weak reference, so this listener never keeps a closed
     * fragment alive.
     */
    public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean success, ArrayList<Integer> changedIds) {
            if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().layoutCore != null) {
                // Only changes that include the current chapter trigger a config reapply and a
                // re-render.
                if (changedIds.contains(BookBrowserFragment.getCurrentChapterId(fragmentRef.get()))) {
                    fragmentRef.get().layoutCore.applyConfigChange();
                    BookBrowserFragment.refreshRender(fragmentRef.get());
                }
            }
        }
    }

}

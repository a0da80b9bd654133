package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.idea.IdeaManager;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.CustomSummary;
import com.torbedor.iReader.read.Config.LayoutConfig;
import com.torbedor.iReader.read.Config.StyleConfig;
import com.torbedor.iReader.read.Core.Class.OpenResult;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowGravity;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.net.TimeStampLoader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import unnamed.BookFileChecker;
import unnamed.BookMarkManager;
import unnamed.ChapterDownloader;
import unnamed.IdeaStore;
import unnamed.IdeaWindow;
import unnamed.MarkKeyFactory;
import unnamed.OpenBookStats;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader,
        GlobalObserver.EpubFontSwitchObserver, InsertAdListener {
    public static long lastMenuToggleTime = -1L;
    public OpenResult isFlagAn = new OpenResult();
    public boolean mIsFirstLoad = true;
    public String bookIdentity = "";
    public Runnable pendingRunnable = new PendingRunnable(this);

    public Activity_BookBrowser_TXT mActivity;
    public View contentView;
    public FrameLayout contentContainer;
    public HighLighter highLighter;
    public IReadWidget readWidget;
    public BookData book;
    public ConfigChanger configChanger;
    public String bookPath;
    public LayoutCore layoutCore;
    public BookView bookView2;
    public TailAdController bookOpener;
    public String bookUuid;
    public AbsWindow activeWindow;
    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback mNavigationCallback;
    public boolean resultOk;
    public boolean isLoadPending;
    public boolean isBrightWindowShown;
    public boolean isDistanceWindowShown;
    public AbsWindow callV;
    public float brightnessValue;
    public boolean isMarkedAsRead;
    public int pendingChapterIndex;
    public boolean isExitRequested;
    public ReadPopup readPopup;
    public FeePopup feePopup;
    public SelectionMenu bookView;
    public boolean isReadyToOpen;

    public String chapterPath;
    public IdeaWindow ideaController;
    public IdeaManager ideaManager;

    public static class IdeaChangeListener implements IdeaManager.OnIdeaChangeListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public IdeaChangeListener(BookBrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onIdeaChanged(boolean changed, ArrayList<Integer> list) {
            WeakReference<BookBrowserFragment> ref = fragmentRef;
            // The fragment is held weakly, so this listener never keeps a closed reader alive. The
            // layout is refreshed only when the changed chapter list includes the chapter now on
            // screen.
            if (ref != null && ref.get() != null && fragmentRef.get().layoutCore != null
                    && list.contains(BookBrowserFragment.chapterIndexOf(fragmentRef.get()))) {
                fragmentRef.get().layoutCore.applyConfigChange();
                BookBrowserFragment.onIdeasRefreshed(fragmentRef.get());
            }
        }
    }

    public class DownloadCancelListener implements APP.OnDialogCancelListener {
        @Override
        public void onCancel(Object tag) {
            ChapterDownloader.getInstance().cancel((String) tag);
            BookBrowserFragment.this.layoutCore.onStopAutoScroll();
            BookBrowserFragment.this.layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // volume keys are not passed to the engine while a window is shown
            if (BookBrowserFragment.windowControlOf(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == 24 || keyCode == 25)) {
                return false;
            }
            int jniKeyEventCode = Util.getJNIKeyEventCode(event);
            int jniKeyEventAction = Util.getJNIKeyEventAction(event);
            return BookBrowserFragment.this.layoutCore.onKey(jniKeyEventCode, jniKeyEventAction);
        }
    }

    private void addIdea(String remark, String pageText, boolean isNote) {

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

        OpenResult result = isFlagAn;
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

    private void setupMenuBar(ReadMenu_Bar menuBar) {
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


    private void sendErrorReport(int typeID, String str) {
        String bName = book.getBookItem().mName;
        StringBuffer postDataBuffer = new StringBuffer();
        postDataBuffer.append("time=" + System.currentTimeMillis());
        postDataBuffer.append("&user=" + Account.getInstance().getUserName());
        postDataBuffer.append("&book=" + bName);
        postDataBuffer.append("&bookid=" + book.getBookItem().mBookID);
        postDataBuffer.append("&chap=0");
        postDataBuffer.append("&type=" + typeID);
        postDataBuffer.append("&message=" + str);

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
            ideaController = new IdeaWindow(getActivity());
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
        if (feePopup == null && readPopup == null && bookView == null) {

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
    private void showCustomDistanceWindow(CustomSummary config) {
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
}

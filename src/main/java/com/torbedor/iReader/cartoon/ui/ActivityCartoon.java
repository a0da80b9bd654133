/*
 * Runs the cartoon reader screen. Pages appear either in a page-turning CartoonViewPager or a
 * scrolling CartoonListView; CartoonHelper.isReadModeAllowed, fed with pageIndex,
 * screenOrientationType and the current orientation, decides which view and adapter are active.
 * The CartoonLoader in mCartoonReader loads chapters and reports back through handleMessage, which
 * hands chapter data to applyChapterData; that method prepends or appends pages to the active
 * adapter and repositions the view through refreshPager. The adapters, scroll and page listeners
 * and menu windows share chapterMap, currentChapterPage, cartoonInfo and the loadingChapter and
 * pendingDialog flags, which gate the fee, DRM and retry flows. onCreate must run initViews and
 * create the loader before openChapter. onResume starts statTask and registers the time receiver;
 * onPause and onStop stop them again.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.CartoonOpenMode;
import com.torbedor.iReader.cartoon.CartoonOpenModeStore;
import com.torbedor.iReader.cartoon.CartoonSaleInfo;
import com.torbedor.iReader.cartoon.CartoonData.CartoonItem;
import com.torbedor.iReader.cartoon.CartoonData.CartoonListener;
import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonSaleView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.iReader.cartoon.view.DanmuInfoView;
import com.torbedor.iReader.cartoon.view.EdgeListener;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.AutoOrderManager;
import com.torbedor.iReader.task.StatTask;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.MessageToaster;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowCartoonRead;
import com.torbedor.iReader.ui.window.WindowPdfReadMore;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.net.TimeStampLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import unnamed.AutoBuyDataManager;
import unnamed.BookMarkManager;
import unnamed.CartoonCacheManager;
import unnamed.ReadHelper;

/**
 * 阅读器视图层
 */
@NBSInstrumented
public class ActivityCartoon extends CartoonBaseActivity implements CartoonCallback,
        CartoonSaleView.SaleActionListener {

    /**
     * Cleared only after message 910016 has shown the page-load error toast, and no code here sets
     * it back, so that toast appears at most once for this activity instance.
     */
    public boolean firstLoad = true; // 仅显示一次加载失败的提示

    /**
     * Static so it outlives a single activity instance; -1 means no start time has been recorded.
     */
    public static long startTime = -1L;

    public static long getStartTime() {
        return startTime;
    }

    /**
     * Returns the value it stores so a caller can set the time and use it in one expression.
     */
    public static long setStartTime(long time) {
        startTime = time;
        return time;
    }

    /**
     * Volume keys turn pages only when no menu window is open, the read config enables volume keys
     * and the active adapter holds at least one page. With a window open it returns false without
     * calling super, so this activity does not handle the key. In every other case the key goes to
     * super, so normal volume handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mControl.hasShowWindow()) {
                return false;
            }
            CartoonDataSource adapter = getCurrentAdapter();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey && adapter != null && adapter.getPageCount() > 0) {
                scrollDown();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mControl.hasShowWindow()) {
                return false;
            }
            CartoonDataSource adapter = getCurrentAdapter();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey && adapter != null && adapter.getPageCount() > 0) {
                scrollUp();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The menu key toggles the reading menu when it is released. For the volume keys, the release
     * is consumed under the same conditions that onKeyDown used to turn a page, so a press that
     * turned a page does not also reach super on release. While a window is open, the release goes
     * to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mControl.hasShowWindow()) {
                return super.onKeyUp(keyCode, event);
            }
            CartoonDataSource adapter = getCurrentAdapter();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey && adapter != null && adapter.getPageCount() > 0) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mControl.hasShowWindow()) {
                return super.onKeyUp(keyCode, event);
            }
            CartoonDataSource adapter = getCurrentAdapter();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey && adapter != null && adapter.getPageCount() > 0) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Any key press restarts the screen-on timer before the event is routed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            restScreenOn();
        }

        // In immersive mode, Back closes menu window 900000000 at once, without animation, and the
        // follow-up MenuDismissTask runs 100 ms later. Returning true keeps Back from also leaving
        // the activity.
        if (mControl.isShowing(900000000) && isEnableImmersive()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                mControl.dismissWithoutAnimation(900000000);
                getHandler().postDelayed(new MenuDismissTask(this), 100);
                return true;
            }
        }

        // mControl sees the event first. Because of short-circuit evaluation,
        // super.dispatchKeyEvent runs only when mControl did not consume it, and the method
        // returns true if either of them handled it.
        return !mControl.dispathKey(event) && !super.dispatchKeyEvent(event) ? false : true;
    }

    /**
     * Each touch-down restarts the screen-on timer. ReadHelper is told when a gesture starts and
     * ends, so it can tell whether a finger is on the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            restScreenOn();
        }

        // Masking with ACTION_MASK removes the pointer-index bits, so multi-touch action codes
        // still fall into the right case.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                ReadHelper.onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            // UP, CANCEL and OUTSIDE all end the gesture, so a cancelled or outside touch still
            // resets ReadHelper's touch state.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                ReadHelper.onTouchUp();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 编辑器
     */
    public ZyEditorView mEditorView;

    /**
     * Text shown in the info view when the current chapter is not stored locally. onResume and
     * handleNetChange refresh it from CartoonAdHelper.getPayTip, and refreshChapterInfo turns a
     * blank value into an empty string.
     */
    public String mBookPayTip;

    /**
     * When true, the next onResume clears loadingChapter and pendingDialog, reloads the current
     * page through restoreCurrentPage, and then resets this flag.
     */
    public boolean needRefresh;

    /**
     * SCREEN_PORTRAIT and SCREEN_LANDSCAPE are stored as CartoonOpenMode.orientation by
     * reportScreenRotation.
     */
    public static final int SCREEN_PORTRAIT = 1;
    public static final int SCREEN_LANDSCAPE = 2;
    /**
     * These values select refreshPager's branch. JUMP moves to a target page, PREPEND shifts the
     * current position by the number of items added in front, and APPEND only notifies the
     * adapter. Any other value, such as 0, does nothing.
     */
    public static final int REFRESH_JUMP = 1;
    public static final int REFRESH_PREPEND = 2;
    public static final int REFRESH_APPEND = 3;

    public CartoonInfoView mInfoView;
    public DanmuInfoView mDanmuInfoView;

    /**
     * Placeholder page. It is shown while a chapter is being opened and hidden once pages arrive.
     * It also serves as the fallback for sale and retry states, and fee or login results use its
     * clickRefresh to reload the current page.
     */
    public CartoonPageView mErrorPageView;

    public WindowCartoonRead mWindowCartoonRead;

    /**
     * Both content views come from the layout and are looked up lazily in applyReadMode, which
     * keeps exactly one of them visible.
     */
    public CartoonViewPager mPagerView;

    public CartoonListView mListView;

    /**
     * Looked up lazily and cached by getDisplayRotation.
     */
    public Display display;

    public View mRootView;

    /**
     * 当前Item
     */
    public CartoonPageView mCurrentPageView;

    /**
     * Loaded in onCreate from SPHelper key "readFeePageSwitch", defaulting to true. When false,
     * message 600 opens ActivityFee instead of drawing the sale page inline, and a cancelled fee
     * result does not refresh the error page.
     */
    public boolean feePageSwitch = true;

    /**
     * Created only on notch screens in onCreate. It is enabled while the screen is landscape and
     * disabled in portrait and in onPause.
     */
    public OrientationEventListener mOrientationListener;

    public boolean payFlowUnused = false;

    /**
     * The more-settings window last opened by showSettingMenu. getBottomView and updatePdfReadMore
     * read it.
     */
    public WindowBase mCurrentWindow;

    // 漫画数据管理
    public CartoonLoader mCartoonReader;

    /**
     * Stays -1 until refreshLayoutPadding reads the display rotation. That method only sets it
     * while it is still -1, so the first rotation seen is kept. toggleMenu uses the value 2 to ask
     * for extra read-window padding.
     */
    public int orientationMode = -1;

    /**
     * Set when a purchase starts and cleared at the start of onResume. While it is true, the
     * list's idle-scroll handling stops early, so no position update or chapter load happens
     * during the payment round trip.
     */
    public boolean payFlow = false;

    /**
     * Once true, finish skips the add-to-bookshelf prompt.
     */
    public boolean shelfPromptHandled;

    public boolean addBookFlag;

    public SystemBarTintManager mTintManager;

    public ConfigChanger mConfigChanger;

    // 防止额外点击多次请求数据
    public boolean loadingChapter = false;

    public boolean danmuOpened;

    public boolean nightMode;

    /**
     * When true, and a newly loaded neighbouring chapter carries a fee result, applyChapterData
     * jumps to that chapter instead of keeping the reading position. Message 600 clears it after
     * opening the fee screen.
     */
    public boolean feeStatus;

    public int savedReadMode;

    /**
     * True while the last DRM dialog was built with a single button for DRM status 3.
     */
    public boolean drmSingleButton;

    public NBSTraceUnit _nbs_trace;

    /**
     * Collects up to three bottom views: the reading menu, the current extra window and the bottom
     * container. It returns null rather than an empty list when none exist. The initial capacity
     * of 2 is only a hint, and the list grows to hold a third view.
     */
    @Override
    public ArrayList<View> getBottomView() {
        ArrayList<View> list = new ArrayList<>(2);
        if (mWindowCartoonRead != null && mWindowCartoonRead.getBottomView() != null) {
            list.add(mWindowCartoonRead.getBottomView());
        }
        if (mCurrentWindow != null && mCurrentWindow.getBottomView() != null) {
            list.add(mCurrentWindow.getBottomView());
        }
        if (mBottomViewContainer != null) {
            list.add(mBottomViewContainer);
        }
        return list.size() == 0 ? null : list;
    }

    /**
     * In page mode this turns back one page. In list mode it scrolls by half the list height over
     * 200 ms; a positive offset brings earlier content into view. For example, a 1600 px list
     * moves 800 px.
     */
    private void scrollUp() {
        if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
            if (mPagerView != null) {
                mPagerView.pageUp();
            }
        } else {
            if (mListView != null) {
                mListView.scrollByOffset(mListView.getHeight() / 2, 200);
            }
        }
    }

    /**
     * Mirror of scrollUp. The negative half-height offset moves the list toward later pages.
     */
    private void scrollDown() {
        if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
            if (mPagerView != null) {
                mPagerView.pageDown();
            }
        } else {
            if (mListView != null) {
                mListView.scrollByOffset(-mListView.getHeight() / 2, 200);
            }
        }
    }

    /**
     * Closes the menu when it is open and closable, and does nothing when it cannot be opened.
     * Otherwise it builds a new WindowCartoonRead each time, passing an empty book id when no
     * loader exists, so the menu reflects the current night, audio and bookshelf state.
     */
    private void toggleMenu() {
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            return;
        } else if (!mControl.canOpenMenu()) {
            return;
        }
        SystemBarUtil.openNavigationBar(this);
        mWindowCartoonRead = new WindowCartoonRead(this, mCartoonReader == null ? "" : mCartoonReader.getBookId(),
                mCartoonReader != null && mCartoonReader.hasAudio());
        mWindowCartoonRead.setNeedAdjustPadding(orientationMode == 2);

        mWindowCartoonRead.setIRedPointListener(new RedPointListener(this));

        // When the config hides the system bars, they are turned on for the menu, and the menu's
        // head is padded by IMenu.MENU_HEAD_HEI so the status bar does not cover it.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.setSystemBarEnabled(mTintManager, true);
            showSystemStatusBar();
            mWindowCartoonRead.setBarPadding(IMenu.MENU_HEAD_HEI);
        }

        nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        TaskMgr.getInstance().addFeatureTask(9);
        mWindowCartoonRead.isImmersive = isEnableImmersive();
        mWindowCartoonRead.setCol(4);
        mWindowCartoonRead.setMenus(IMenu.initCartoonReadMenu());
        mWindowCartoonRead.setNightCheck(nightMode);
        mWindowCartoonRead.setListenerWindowStatus(new MenuWindowStatusListener(this));
        mWindowCartoonRead.setListenerMenuBar(new MenuBarListener(this));
        mWindowCartoonRead.setIWindowMenu(new CartoonWindowMenu(this));
        initReadWindow(mWindowCartoonRead);
        mWindowCartoonRead.setAudioShowClickListener(new AudioShowListener(this));

        // The menu is shown by a posted task, 100 ms later in immersive mode and without delay
        // otherwise.
        getHandler().postDelayed(new MenuShowTask(this), mWindowCartoonRead.isImmersive ? 100L : 0L);
    }

    /**
     * Refused in multi-window mode. After flipping the orientation, it looks up a saved open mode
     * for this book in the new orientation. Without one, pageIndex falls back to chapterIndex. It
     * then applies the resulting read-mode flag and saves the new state through
     * reportScreenRotation.
     */
    void toggleOrientation() {
        if (APP.isInMultiWindowMode) {
            APP.showToast(R.string.tip_mulitwindow_mode_limit_m);
            return;
        }
        // True means the screen is turning to portrait, since the current orientation is inverted.
        boolean portrait = !isScreenPortrait();
        applyScreenOrientation(portrait);

        CartoonOpenMode openMode = CartoonOpenModeStore.getInstance().getOpenMode(mCartoonReader.getBookId(), portrait);
        if (openMode == null) {
            pageIndex = chapterIndex;
        } else {
            chapterIndex = openMode.chapterIndex;
            pageIndex = openMode.pageIndex;
        }
        applyReadMode(CartoonHelper.computeReadModeFlag(screenOrientationType, pageIndex, portrait));
        reportScreenRotation();
    }

    private void scheduleRefresh() {
        getHandler().postDelayed(new RefreshPageTask(this), 200L);
    }

    /**
     * Flips the danmu setting, stores it in the read config, and informs ReadHelper and the bottom
     * info view. setDanmuSelected receives the inverse value. The menu's check box is updated only
     * while the menu is on screen.
     */
    void toggleDanmu() {
        danmuOpened = !danmuOpened;

        ConfigMgr.getInstance().getReadConfig().changeCartoonDanmu(danmuOpened);
        readHelper.setDanmuEnabled(danmuOpened);
        mDanmuInfoView.setDanmuSelected(!danmuOpened);
        if (mWindowCartoonRead != null && mWindowCartoonRead.isShown()) {
            mWindowCartoonRead.setCartoonDanmuCheck(danmuOpened);
        }
        APP.showToast(danmuOpened ? R.string.menu_setting_cartoon_danmu_open : R.string.menu_setting_cartoon_danmu_close);
    }

    /**
     * Builds a report request for the page being read. The book name comes from the current page's
     * chapter, or from the book item when there is no current page. Both "cid" and "page" carry
     * the page number as a string, empty when there is no current page. The parameters are sorted
     * into the post body and opened in a new web activity after a click event is logged.
     */
    private void reportBook() {
        if (mCartoonReader == null) {
            return;
        }
        String bookName = currentChapterPage != null && currentChapterPage.chapter != null
                ? currentChapterPage.chapter.bookName : mCartoonReader.getBookItem().mName;
        String chapterName = currentChapterPage != null && currentChapterPage.chapter != null
                ? currentChapterPage.chapter.chapterName : "";
        String pageNo = "";
        if (currentChapterPage != null) {
            pageNo = String.valueOf(currentChapterPage.pageIndex);
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("bid", mCartoonReader.getBookId());
        param.put("bname", bookName);
        param.put("btype", "2");
        param.put("cid", pageNo);
        param.put("cname", chapterName);
        param.put("page", pageNo);
        Bundle info = new Bundle();
        info.putString("url", URL.appendURLParam(URL.URL_BOOK_REPORT));
        info.putString("postData", Util.getSortedParamStr(param));
        info.putBoolean("newActivity", true);

        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reading";
        eventMapData.page_name = bookName;
        eventMapData.page_key = mCartoonReader.getBookId();
        eventMapData.cli_res_type = "report";
        eventMapData.cli_res_name = "举报";
        eventMapData.block_id = "window";
        eventMapData.block_pos = "查看更多弹窗";
        Util.clickEvent(eventMapData);

        DynamicPluginHelper.openWebPage(this, URL.URL_BOOK_REPORT, info);
    }

    /**
     * Flips night mode through ConfigChanger, refreshes the menu if it exists, and toggles the
     * shadow layer over the pages. Brightness is reapplied because the read config keeps separate
     * day and night brightness values, as initBrightWindow shows. The event's mode is read back
     * from the config after the switch.
     */
    void toggleNightMode() {
        nightMode = !nightMode;
        mConfigChanger.enableNightMode(nightMode, false);
        if (mWindowCartoonRead != null) {
            mWindowCartoonRead.refreshWhenNightChanged();
        }
        TaskMgr.getInstance().addFeatureTask(9);
        mReadBookLayer.setNightShadow(nightMode);
        if (mWindowCartoonRead != null) {
            mWindowCartoonRead.setNightCheck(nightMode);
        }
        setBrightnessToConfig();

        Map<String, String> map2 = new ArrayMap<>();
        map2.put("bar", "mutil");
        map2.put("page_type", "reading");
        map2.put("cli_res_type", "switch_day_and_night");
        map2.put("mode", ConfigMgr.getInstance().getReadConfig().isNightMode() ? "night_mode" : "day_mode");
        map2.put("book_type", "cartoon");
        BEvent.clickEvent(map2, true, null);
    }

    /**
     * Clears the global auto-buy, portrait, read-mode and auto-order state so the next book starts
     * clean. It records the close with BookMarkManager, keyed by brand plus model, saves progress
     * and closes the loader. It returns result code 4 with the over status. Calling super.finish
     * directly skips the bookshelf prompt in this class's finish override.
     */
    void finishReading() {
        AutoBuyDataManager.getInstance().clear();
        CartoonHelper.setPortraitEnabled(false);
        CartoonHelper.setReadModeFlag(false);
        AutoOrderManager.getInstance().clear();
        overStatus = false;
        if (mCartoonReader != null) {
            BookMarkManager.getInstance().onBookClosed(mCartoonReader == null ? -1L : mCartoonReader.getBookDbId(),
                    DeviceInfor.mBrand + DeviceInfor.mModelNumber);
            mCartoonReader.saveProgress();
            mCartoonReader.close();
        }

        Intent intent = new Intent();
        intent.putExtra("isOverStatus", isOverStatus());
        setResult(4, intent);
        // 注销
        readStateObservable.deleteObservers();
        CartoonCacheManager.getInstance().retriedChapters.clear();

        super.finish();
        Util.overridePendingTransition(ActivityCartoon.this, 0, R.anim.anim_book_read_out);
    }

    /**
     * When the bookshelf prompt applies, the dialog is shown and finishing is left to its
     * listener. Otherwise the reader closes at once.
     */
    @Override
    public void finish() {
        if (shouldAddToBookshelf()) {
            APP.showDialog(APP.getString(R.string.add_to_bookshelf),
                    APP.getString(R.string.wether_add_shelf),
                    new AddShelfDialogListener(this), null);
        } else {
            finishReading();
        }
    }

    /**
     * The prompt shows only if it was not handled yet, adding to the shelf and the portrait flag
     * are both enabled in CartoonHelper, the book is not marked as added, and the read-mode flag
     * is off.
     */
    private boolean shouldAddToBookshelf() {
        return !shelfPromptHandled && CartoonHelper.isAddShelfEnabled() && CartoonHelper.isPortraitEnabled()
                && !overStatus && !CartoonHelper.isReadModeFlag();
    }

    /**
     * Scans the visible page views from last to first and returns the bitmap of the one tagged
     * with the loader's current chapter and page, or null when none is on screen. Every child is
     * cast to CartoonPageView.
     */
    private Bitmap getCurrentPageBitmap() {
        ViewGroup currentGroup = getCurrentPagerGroup();
        if (currentGroup != null) {
            for (int i = currentGroup.getChildCount() - 1; i >= 0; i--) {
                CartoonPageView v = (CartoonPageView) currentGroup.getChildAt(i);
                CartoonPageItem item = (CartoonPageItem) v.getTag(R.id.tag_key);
                if (item != null && item.pageIndex == mCartoonReader.getPageIndex()
                        && item.chapter.chapterId == mCartoonReader.getChapterId()) {
                    return v.getBitmap();
                }
            }
        }
        return null;
    }

    /**
     * Finds the visible page tagged with the given chapter and page, skipping untagged views, and
     * shows the bitmap in the first match. When that page is not on screen, nothing changes.
     */
    public void showPageBitmap(Bitmap bitmap, int chapterId, int pageId) {
        ViewGroup currentGroup = getCurrentPagerGroup();
        if (currentGroup != null) {
            for (int i = currentGroup.getChildCount() - 1; i >= 0; i--) {
                CartoonPageView v = (CartoonPageView) currentGroup.getChildAt(i);
                CartoonPageItem item = (CartoonPageItem) v.getTag(R.id.tag_key);
                if (item == null) {
                    continue;
                }
                if (item.pageIndex == pageId && item.chapter.chapterId == chapterId) {
                    v.showBitmap(bitmap);
                    return;
                }
            }
        }
    }

    /**
     * Refreshes the pay tip and the info line on every network change. Only for net type 3 from
     * DeviceInfor does it look for visible non-fee pages that still lack a bitmap. A single such
     * page makes the whole active adapter rebind, which reloads the missing images.
     */
    private void handleNetChange() {

        int netType = DeviceInfor.getNetTypeImmediately(getApplicationContext());
        mBookPayTip = CartoonAdHelper.getPayTip();

        refreshChapterInfo();

        if (netType == 3) {
            ViewGroup currentGroup = getCurrentPagerGroup();
            boolean isReload = false;

            if (currentGroup != null) {
                int count = currentGroup.getChildCount();
                if (count > 0) {
                    for (int i = count - 1; i >= 0; i--) {
                        CartoonPageView v = (CartoonPageView) currentGroup.getChildAt(i);
                        CartoonPageItem item = (CartoonPageItem) v.getTag(R.id.tag_key);
                        if (CartoonAdHelper.isFeePage(item)) {
                            continue;
                        }
                        if (v.getBitmap() == null) {
                            isReload = true;
                            break;
                        }
                    }
                }
            }

            if (isReload) {
                // 重新加载未显示图片的页
                if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetInvalidated();
                }
            }
        }
    }

    /* 时间和电量广播 */
    public BroadcastReceiver mTimeRecevier;

    /**
     * Listens for minute ticks and battery changes. It is registered in onResume and unregistered
     * in onPause. ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
     * battery state as soon as it registers.
     */
    private void registerTimeReceiver() {
        mTimeRecevier = new TimeBatteryReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);

        registerReceiver(mTimeRecevier, filter);
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; that exception is logged and
     * the field keeps its value.
     */
    private void unregisterTimeReceiver() {
        try {
            unregisterReceiver(mTimeRecevier);
            mTimeRecevier = null;
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * When the current chapter's paint directory exists locally, the info line shows the offline
     * label. Otherwise it shows the pay tip, which may be an empty string.
     */
    private void refreshChapterInfo() {
        if (mCartoonReader == null) {
            return;
        }
        String dir = PATH.getPaintPath(String.valueOf(mCartoonReader.getBookId()), String.valueOf(mCartoonReader.getChapterId()));
        if (FILE.isExist(dir)) {
            mInfoView.showNetworkState(APP.getString(R.string.chapter_read_offline));
            return;
        }

        if (StringUtil.isBlank(mBookPayTip)) {
            mBookPayTip = "";
        }

        if (mInfoView != null) {
            mInfoView.showNetworkState(mBookPayTip);
        }
    }

    /**
     * Saves the current read-mode values and orientation as this book's CartoonOpenMode, which
     * toggleOrientation and applyChapterData look up later. It also logs a rotation event with
     * "tg" set to 0 for portrait and 1 for landscape.
     */
    private void reportScreenRotation() {
        CartoonOpenMode openMode = new CartoonOpenMode();
        openMode.bookId = mCartoonReader.getBookId();
        openMode.chapterIndex = chapterIndex;
        openMode.pageIndex = pageIndex;
        openMode.screenOrientationType = screenOrientationType;
        boolean portrait = isScreenPortrait();
        openMode.orientation = portrait ? SCREEN_PORTRAIT : SCREEN_LANDSCAPE;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("tg", portrait ? "0" : "1");
        BEvent.event("bkmu_Screen_Rotation", map);
        CartoonOpenModeStore.getInstance().save(openMode);
    }

    /**
     * Sale views follow the new orientation, notch padding is recomputed, and the orientation
     * listener runs only in landscape. The navigation bar, ReadHelper and editor are updated only
     * once at least one chapter is loaded.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean portrait = isScreenPortrait();

        if (mCurrentPageView != null) {
            mCurrentPageView.setSaleSelected(portrait);
        }

        refreshLayoutPadding();

        if (mOrientationListener != null) {
            if (portrait) {
                mOrientationListener.disable();
            } else {
                mOrientationListener.enable();
            }
        }

        if (chapterMap == null || chapterMap.size() == 0) {
            return;
        }

        if (portrait) {
            SystemBarUtil.closeNavigationBar(this);
        }
        readHelper.onConfigChanged();

        if (mEditorView != null) {
            mEditorView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Closes ReadHelper's popup first. A visible editor is hidden instead of leaving the reader,
     * and the system bar is closed again if nothing else is showing.
     */
    @Override
    public void onBackPressed() {
        if (readHelper != null) {
            readHelper.dismissPopup();
        }
        if (mEditorView.getVisibility() == View.VISIBLE) {
            mEditorView.setVisibility(View.INVISIBLE);
            hideSystemBarIfIdle();
            return;
        }
        super.onBackPressed();
    }

    /**
     * java.util.Observable notifies only when its changed flag is set and clears the flag after
     * each notify. Setting it here makes every call reach the observers. The data is true when
     * pages may load (idle, touch scroll, resume) and false during a fling or pause.
     */
    public class ReadStateObservable extends Observable {

        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }

    }

    public ReadStateObservable readStateObservable = new ReadStateObservable();

    /**
     * Drives the list mode: tracks the page at mid-screen, recycles pages scrolled far above, and
     * loads the neighbouring chapter when a head or tail marker is reached.
     */
    public class ListScrollListener implements CartoonListView.ScrollListener {

        @Override
        public void onScrollStateChanged(AdapterView view, int scrollState) {
            int state = scrollState;

            // The scroll state is stored in screenRotationCache and passed to ReadHelper before
            // the switch.
            screenRotationCache = state;
            readHelper.setScrollState(state);

            switch (state) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (payFlow) {
                        return;
                    }
                    readStateObservable.notifyObservers(true);
                    int firstVisible = mListView.getFirstVisiblePosition();
                    int childCount = mListView.getChildCount();
                    int count = listAdapter.getCount();
                    // Index of the last visible row. For example, first 10 with 3 children gives
                    // 12. The bounds check drops stale layouts where the adapter has fewer rows.
                    int lastVisible = firstVisible + childCount - 1;
                    int chapterId = mCartoonReader.getChapterId();
                    refreshChapterInfo();
                    if (firstVisible < 0 || firstVisible >= count || lastVisible < 0
                            || lastVisible >= count) {
                        return;
                    }

                    CartoonPageItem firstItem = (CartoonPageItem) listAdapter.getItem(firstVisible);
                    CartoonPageItem lastItem = (CartoonPageItem) listAdapter.getItem(lastVisible);
                    if (firstItem == null || lastItem == null) {
                        return;
                    }
                    readHelper.setVisibleCount(childCount);

                    CartoonPageView topView = (CartoonPageView) view.getChildAt(0);
                    // The page at mid-screen counts as current. With a 1600 px list, a top child
                    // ending at y=500 is above 800, so the next row, firstVisible + 1, is used.
                    int bottom = view.getHeight() / 2;
                    int position = firstVisible;
                    if (topView != null && topView.getBottom() < bottom) {
                        position = firstVisible + 1;
                    }

                    CartoonPageItem item = (CartoonPageItem) listAdapter.getItem(position);
                    if (item != null && item.chapter != null) {
                        setCurrentPageItem(item);
                        mCartoonReader.setPosition(item.chapter.chapterId, item.pageIndex);
                    }

                    // Items with pageIndex Integer.MIN_VALUE or Integer.MAX_VALUE sit at the
                    // list's head and tail. Reaching them, while isLast holds, loads the chapter
                    // before or after the loader's current chapter.
                    boolean isLast = firstItem == null || firstItem.chapter == null
                            || firstItem.chapter.getPageCount() == firstItem.pageIndex; // 是否是当前章节最后一页

                    if (firstItem.pageIndex == Integer.MIN_VALUE && isLast) {
                        loadPaint(chapterId - 1, 11);
                    } else if (lastItem.pageIndex == Integer.MAX_VALUE && isLast) {
                        if (view.getChildCount() > 0) {
                            CartoonPageView lastView = (CartoonPageView) view.getChildAt(view
                                    .getChildCount() - 1);
                            // 拖到页尾并松开
                            if (lastView != null && lastView.getTop() < view.getHeight()) {
                                loadPaint(chapterId + 1, 11);
                            }
                        } else {
                            loadPaint(chapterId + 1, 11);
                        }
                    }

                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    readStateObservable.notifyObservers(true);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    readStateObservable.notifyObservers(false);
                    break;
            }
        }

        /**
         * Runs on every scroll step. It uses the same mid-screen rule as the idle handler, frees
         * the item two rows above the first visible one, and moves the loader's position only when
         * the chapter or page really changed.
         */
        @Override
        public void onScroll(AdapterView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            int pos = firstVisibleItem;
            CartoonPageView topView = (CartoonPageView) view.getChildAt(0);
            int bottom = view.getHeight() / 2;
            if (topView != null && topView.getBottom() < bottom) {
                pos = firstVisibleItem + 1;
            }

            CartoonPageItem item = (CartoonPageItem) listAdapter.getItem(pos);

            int removePosition = firstVisibleItem - 2;

            // 回收上方已滑出页面的资源
            if (removePosition >= 0 && listAdapter.getItem(removePosition) != null) {
                // pos is moved to the item two above the first visible one.
                pos = removePosition;
                if (listAdapter.getItem(pos) != null) {
                    ((CartoonPageItem) listAdapter.getItem(pos)).recycle();
                }
            }

            if (item != null && item.chapter != null) { // 更新item
                if (mCartoonReader.chapterId != item.chapter.chapterId || mCartoonReader.pageIndex != item.pageIndex) {
                    mCartoonReader.setPosition(item.chapter.chapterId, item.pageIndex);
                    setCurrentPageItem(item);
                }
            }

            // If ReadHelper still reports state 0 during a scroll callback, it is set to -1. The
            // idle value then holds only until the next scroll callback.
            if (readHelper.getScrollState() == 0) {
                readHelper.setScrollState(-1);
            }
        }

    }

    /**
     * The pager when page mode is allowed, otherwise the list. Both come from the layout, so this
     * is non-null once applyReadMode has run.
     */
    private ViewGroup getCurrentPagerGroup() {
        return CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait()) ? mPagerView
                : mListView;
    }

    /**
     * Returns pagerAdapter or listAdapter by the same rule. Either can be null until applyReadMode
     * has created it.
     */
    private CartoonDataSource getCurrentAdapter() {
        return CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait()) ? pagerAdapter
                : listAdapter;
    }

    /**
     * Holds a read-mode value, not a chapter position. applyChapterData fills it from the
     * chapter's defaultPageMode or a saved CartoonOpenMode.
     */
    public int chapterIndex;

    /**
     * Read-mode value passed to CartoonHelper.isReadModeAllowed. It is -1 until the first chapter
     * arrives, and applyPageTurnMode sets it to 1.
     */
    public int pageIndex = -1;

    /**
     * 0 when the chapter uses the default layout, otherwise the chapter's screenType; it can be
     * overridden by a saved open mode. All CartoonHelper mode checks use it.
     */
    public int screenOrientationType;

    /**
     * Holds the last list scroll state written by ListScrollListener.
     */
    public int screenRotationCache;

    /**
     * One edge listener serves both the pager and the list.
     */
    public EdgeListener pagerListener = new BackClickListener(this);

    /**
     * Set true whenever chapter data arrives, and false after a successful result for request 8451
     * or 28672.
     */
    public static boolean fullscreenSetting = true;

    public static boolean isFullscreenSetting() {
        return fullscreenSetting;
    }

    public static void setFullscreenSetting(boolean setting) {
        fullscreenSetting = setting;
    }

    /**
     * Ensure the head and tail markers are added only once per opened chapter. openChapter resets
     * both.
     */
    public boolean firstChapterShown;
    public boolean lastChapterShown;

    /**
     * Chapters received, keyed by chapterId. applyChapterData uses it to detect a chapter that is
     * already merged; resetAdapters clears it.
     */
    public SparseArray<CartoonChapter> chapterMap;
    public CartoonListAdapter listAdapter;

    public StatTask statTask;
    public boolean errorShown;

    /**
     * Sale information taken from AutoBuyDataManager on message 600. bindCurrentPage and
     * refreshCurrentPage read its fields, so it has to be set before they run.
     */
    public CartoonSaleInfo cartoonInfo;

    public CartoonPagerAdaper pagerAdapter;

    public CartoonPageItem currentChapterPage;

    /**
     * Set when a DRM dialog is shown. Message 600 passes it as enableDialog to refreshCurrentPage
     * and then clears it.
     */
    public boolean pendingDialog = false;

    public CartoonPageView.PageListener pageViewListener = new DrmFileFilter(this);

    public ReadHelper readHelper;
    public FrameLayout mBottomViewContainer;
    public NightShadowFrameLayout mReadBookLayer;

    /**
     * Builds the editor and views before reading the extras, so finish can run even when the
     * intent is incomplete. CartoonHelper's pending listener and items are cleared first, so
     * onResume cannot apply results left over from an earlier reader. A missing bundle or empty
     * book id ends the activity early; otherwise the loader is created and started, and the
     * requested chapter is opened.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityCartoon.class.getName());

        ScreenUtil.adaptWindow(getWindow());

        super.onCreate(savedInstanceState);

        feePageSwitch = SPHelper.getInstance().getBoolean("readFeePageSwitch", true);

        hideSoftInput();

        // ColorDrawable(0) is fully transparent, and the decor view's own background is removed as
        // well.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);

        setContentView(R.layout.browser_cartoon);

        // 软件盘模式调整
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mEditorView = (ZyEditorView) findViewById(R.id.cartoon_page_editor);
        mEditorView.initControlBar(3, 30, new ModuleBinder(this));
        mEditorView.updateEditTextHint("", getString(R.string.editor_danmu_hint));
        mEditorView.setUIListener(new SearchClickListener(this));
        mEditorView.setVisibility(View.INVISIBLE);

        restScreenOn();

        CartoonHelper.setListener(null);
        CartoonHelper.clearCartoonItems();

        overStatus = false;
        addBookFlag = false;
        chapterMap = new SparseArray<>();
        errorShown = false;

        mConfigChanger = new ConfigChanger();

        initViews();

        Bundle b = getIntent().getExtras();
        if (b == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        CartoonCacheManager.getInstance().retriedChapters.clear();

        String bookId = b.getString("cartoonId");
        int chapterId = b.getInt("paintId");
        int pageIndex = b.getInt("pageId");

        if (StringUtil.isEmpty(bookId)) {
            APP.showToast(R.string.book_open_error);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Same book id as passed to openChapter below, so that call takes its reset path rather
        // than creating a second loader.
        mCartoonReader = new CartoonLoader(bookId, chapterId, pageIndex);
        mCartoonReader.init();
        mCartoonReader.paintLoader.start();
        openChapter(bookId, chapterId, pageIndex);
        checkCircleUpdate(bookId);
        APP.mNeedRefreshReadTime = true;
        mStartOpenBookTime = System.currentTimeMillis();

        if (mCartoonReader.getBookItem() != null) {
            mEditorView.initBEvent(bookId, mCartoonReader.getBookItem().mName, 3);
            FileDownloadManager.getInstance().removeRecommedDb(mCartoonReader.getBookItem().mFile,
                    mCartoonReader.getBookItem().mType, mCartoonReader.getBookItem().mBookID);
        }

        if (ScreenUtil.isNotchScreen) {
            // Only notch screens get the orientation sensor listener. It starts enabled here, and
            // onConfigurationChanged turns it off in portrait.
            mOrientationListener = new CartoonOrientationListener(this, this, SensorManager.SENSOR_DELAY_GAME);
            mOrientationListener.enable();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Acts only when AutoOrderManager has an entry for this book. That entry is mapped to 1 or 0,
     * and applyAutoOrder writes it only if it differs from the stored value.
     */
    private void updateAutoOrder() {
        if (mCartoonReader == null || mCartoonReader.getBookItem() == null) {
            return;
        }
        int bookId = mCartoonReader.getBookItem().mBookID;
        if (AutoOrderManager.getInstance().contains(bookId)) {
            if (AutoOrderManager.getInstance().isAutoOrder(bookId)) {
                applyAutoOrder(1);
            } else {
                applyAutoOrder(0);
            }
        }
    }

    /**
     * Chapter pages are stored from index 0 while the loader's page index starts at 1, so page 3
     * is getPage(2). Tagging the error view with that item and calling clickRefresh reloads it.
     * Nothing happens when the chapter is not in chapterMap.
     */
    private void restoreCurrentPage() {
        if (mCartoonReader != null && chapterMap != null) {
            CartoonChapter chapter = chapterMap.get(mCartoonReader.getChapterId());
            if (chapter == null) {
                return;
            }
            CartoonPageItem item = chapter.getPage(mCartoonReader.getPageIndex() - 1);
            if (item == null) {
                return;
            }
            mErrorPageView.setTag(R.id.tag_key, item);
            mErrorPageView.clickRefresh();
        }
    }

    private void showPublishSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.publish_danmu_success);
        if (mEditorView != null) {
            mEditorView.disapear();
        }
    }

    /**
     * Hides the keyboard only while the input method is active. Any failure, including a missing
     * service, is logged instead of thrown.
     */
    void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * Notch screens only. In portrait the info view loses its padding, and only devices matched by
     * the Util phone check get the posted InfoViewPaddingTask. In landscape it gets 12 dp of left
     * padding.
     */
    void refreshLayoutPadding() {
        if (!ScreenUtil.isNotchScreen) {
            return;
        }

        if (mInfoView != null) {
            if (APP.isScreenPortrait) {
                mInfoView.setPadding(0, 0, 0, 0);

                if (!Util.isVivoPhone()) {
                    return;
                }
                mInfoView.post(new InfoViewPaddingTask(this));
            } else {
                // Setting the same layout params again makes the view request a new layout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInfoView.getLayoutParams();
                mInfoView.setLayoutParams(lp);

                mInfoView.setPadding(Util.dipToPixel2(12), 0, 0, 0);
            }
        }

        // 1: 屏幕旋转90度，2: 屏幕旋转270度
        if (orientationMode == -1) {
            if (getDisplayRotation() == Surface.ROTATION_90) {
                orientationMode = 1;
            } else if (getDisplayRotation() == Surface.ROTATION_270) {
                orientationMode = 2;
            }
        }

        // Rotation 90 gives the read window no extra padding and rotation 270 gives it extra
        // padding; both refresh the more-settings window. While the value is still -1, neither
        // window changes.
        switch (orientationMode) {
            case 1:
                updateReadWindowPadding(false);
                updatePdfReadMore(true);
                break;
            case 2:
                updateReadWindowPadding(true);
                updatePdfReadMore(true);
                break;
        }
    }

    /**
     * Counts as over when there is no loader or book item, or when the book's mBookOverStatus is
     * 1.
     */
    private boolean isOverStatus() {
        return mCartoonReader == null || mCartoonReader.getBookItem() == null
                || mCartoonReader.getBookItem().mBookOverStatus == 1;
    }

    /**
     * Shows the push-permission dialog and logs its exposure. mCartoonReader and its book item
     * must be non-null here.
     */
    public void showPushPermissionDialog() {
        AlertDialogController dialog = new AlertDialogController();
        String message = getString(R.string.warn_push_permission);

        dialog.setListenerResult(new PushPermissionListener(this));

        dialog.showDialog(
                this,
                message,
                "",
                getString(R.string.op_no),
                getString(R.string.op_go_to_settings),
                true, true);

        ArrayMap<String, String> extra = new ArrayMap<>();
        extra.put("page_type", "reading");
        extra.put("page_name", mCartoonReader.getBookItem().mName);
        extra.put("page_key", String.valueOf(mCartoonReader.getBookItem().mBookID));
        extra.put("cli_res_type", "expose");
        extra.put("block_type", "window");
        extra.put("block_name", "禁用提示弹窗");
        extra.put("block_id", "");
        extra.put("block_pos", "");
        PluginRely.showEvent(extra, true, null);
    }

    /**
     * Empties chapterMap and both adapters and reattaches them to their views. The pager adapter
     * also receives the current loader, which openChapter may just have replaced.
     */
    private void resetAdapters() {
        if (chapterMap != null) {
            chapterMap.clear();
        }

        if (pagerAdapter != null) {
            pagerAdapter.clearPages();
            pagerAdapter.setLoader(mCartoonReader);
            mPagerView.setPagerAdapter(pagerAdapter);
        }

        if (listAdapter != null) {
            listAdapter.clearPages();
            mListView.setAdapter(listAdapter);
        }
    }

    /**
     * The toast shows on every call, but the head marker is added only once. In page mode the
     * pager moves one position back, clamped at 0. From position 0 it stays at 0, which after the
     * marker is inserted is the marker itself. List mode applies the same step to the first
     * visible row.
     */
    void showFirstChapter() {
        APP.showToast(R.string.tip_already_first_chapter);

        if (firstChapterShown) {
            return;
        }

        CartoonDataSource adapter = getCurrentAdapter();
        if (adapter != null) {
            adapter.addHeadMark();

            if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                int pos = mPagerView.getCurrentPosition() - 1;
                if (pos < 0) {
                    pos = 0;
                }

                pagerAdapter.notifyDataSetChanged();
                mPagerView.scrollToPosition(pos);
            } else {
                int pos = mListView.getFirstVisiblePosition() - 1;
                if (pos < 0) {
                    pos = 0;
                }
                mListView.setSelection(pos);
            }
        }

        firstChapterShown = true;
    }

    /**
     * Builds the more-books URL with the book name UTF-8 encoded; the checked encoding exception
     * is only logged. It clears the portrait flag and opens the chapter-tail page of the bookstore
     * plugin, passing the book id, current chapter, name and over status.
     */
    private void openMoreBook() {
        try {
            String url = URL.URL_MORE_BOOK + mCartoonReader.getBookId() + "&bn="
                    + URLEncoder.encode(mCartoonReader.getBookItem().mName, "UTF-8");

            url = URL.appendURLParam(url);

            URL.URL_NAVI_BOOKBROWSER_2_ONLINE = "";

            if (CartoonHelper.isPortraitEnabled()) {
                URL.URL_NAVI_BOOKBROWSER_2_ONLINE = url;
            }

            CartoonHelper.setPortraitEnabled(false);

            Bundle bundle = new Bundle();
            bundle.putString("id", mCartoonReader.getBookId());
            bundle.putInt("chapterId", mCartoonReader.chapterId);
            bundle.putInt("fromType", 1);
            if (mCartoonReader.getBookItem() != null) {
                bundle.putString("name", mCartoonReader.getBookItem().mName);
            }
            if (mCartoonReader.isOver()) {
                bundle.putInt("overStatus", 1);
            } else {
                bundle.putInt("overStatus", 0);
            }

            URL.URL_NAVI_BOOKBROWSER_2_ONLINE = "";
            DynamicPluginHelper.startPluginFragment(true, this, DynamicPluginHelper.getPluginUri("pluginwebdiff_bookstore2")
                            + "/ChapterTailFragment", bundle, -1,
                    true);
        } catch (UnsupportedEncodingException e) {
            LOG.e(e);
        }
    }

    /**
     * Each handled case sets result. Unhandled messages go to super, and the method returns false
     * only when neither handled the message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 412: {
                handleDrmError(msg);
                result = true;
                break;
            }

            // Inline sale page path: used only when no chapter retry is pending, feeStatus is off
            // and the fee page switch is on. Sale info from AutoBuyDataManager is drawn on the
            // current page, and without it the error page shows a retry state. Every other case
            // opens ActivityFee with request 4096.
            case 600: {
                if (!loadingChapter && !feeStatus && feePageSwitch) {
                    APP.hideProgressDialog();
                    cartoonInfo = AutoBuyDataManager.getInstance().getSaleInfo();
                    if (cartoonInfo != null) {
                        refreshCurrentPage(pendingDialog);
                    } else {
                        if (mErrorPageView != null) {
                            mErrorPageView.showRetryState();
                        }
                    }
                    if (pendingDialog) {
                        pendingDialog = false;
                    }
                } else {
                    startActivityForResult(new Intent(ActivityCartoon.this, ActivityFee.class), 4096);
                    if (feeStatus) {
                        feeStatus = false;
                    }
                }
                result = true;
                break;
            }

            case 90061: {
                APP.showToast(R.string.book_parse_error);
                hideProgressDialog();
                finish();
                result = true;
                break;
            }

            // Both codes are consumed, but only 910008 triggers a chapter list update, and
            // errorShown limits that to once per activity.
            case 910008:
            case 910011: {
                if (mCartoonReader != null && 910008 == msg.what && !errorShown) {
                    errorShown = true;
                    requestChapterUpdate();
                }
                result = true;
                break;
            }

            case 910009: {
                MessageToaster.showToast(R.string.chapterlist_update_fail);
                result = true;
                break;
            }

            // All three codes deliver a CartoonListener with chapter data. For 910017 and 910018,
            // a pending retry is finished by reopening the loader's page. The size check keeps
            // pages.get(pageIndex - 1) in range; for example, page 5 needs at least 5 pages and
            // opens index 4.
            case 910012:
            case 910017:
            case 910018: {
                setFullscreenSetting(true);
                hideProgressDialog();
                CartoonListener listener = (CartoonListener) msg.obj;
                applyChapterData(listener);
                if (910012 != msg.what && loadingChapter) {
                    loadingChapter = false;
                    pendingDialog = false;
                    if (listener != null && listener.chapter != null && listener.chapter.pages != null
                            && listener.chapter.pages.size() >= mCartoonReader.pageIndex) {
                        mCartoonReader.paintLoader.clear();
                        mCartoonReader.openPage(listener.chapter.pages.get(mCartoonReader.pageIndex - 1), 11);
                    }
                }
                result = true;
                break;
            }

            case 910015: {
                openCartoonItem((CartoonItem) msg.obj);
                result = true;
                break;
            }

            // Shows the load-error toast at most once, and never during a retry, then opens the
            // item like 910015.
            case 910016: {
                if (firstLoad && !loadingChapter) {
                    APP.showToast(R.string.chapter_page_load_error);
                    firstLoad = false;
                }
                openCartoonItem((CartoonItem) msg.obj);
                result = true;
                break;
            }

            case 910019: {
                onChapterReadOver(((Boolean) msg.obj).booleanValue());
                result = true;
                break;
            }

            case 910020: {
                showFirstChapter();
                result = true;
                break;
            }

            // A missing payload becomes action 0, which handleScrollAction ignores.
            case 910021: {
                Object obj = msg.obj;
                handleScrollAction(obj == null ? 0 : ((Integer) obj).intValue());
                result = true;
                break;
            }

            case 910025: {
                showNetAlert();
                result = true;
                break;
            }

            case 910026: { // 网络切换
                handleNetChange();
                result = true;
                break;
            }

            case 920008: {
                hideSystemBarIfIdle();
                result = true;
                break;
            }

            case 920014: {
                showPublishSuccess();
            }
            // 发布成功后同样刷新当前页
            case 920015: {
                refreshCurrentPage(readHelper.isSingleRefresh());
                result = true;
                break;
            }

            // Hides the danmu layer and logs a long-press close event. The page name and key stay
            // empty when the book item is missing.
            case 920027: {
                readHelper.setDanmuVisibility(8);
                EventMapData data = new EventMapData();
                BookItem item = mCartoonReader.getBookItem();
                String pageName = "";
                String pageKey;
                if (item != null && mCartoonReader != null) {
                    pageName = mCartoonReader.getBookItem().mName;
                    pageKey = mCartoonReader.getBookId();
                } else {
                    pageKey = "";
                }
                data.page_type = "reading";
                data.page_name = pageName;
                data.page_key = pageKey;
                data.cli_res_type = "close_barrage";
                data.cli_res_name = "长按关闭弹幕";
                Util.clickEvent(data);
                result = true;
                break;
            }

            case 920028: {
                readHelper.setDanmuVisibility(0);
                result = true;
                break;
            }

            case 920029: {
                readHelper.setActive(false);
                result = true;
                break;
            }

            case 920030: {
                readHelper.refreshDanmu(0, true);
                result = true;
                break;
            }

            default:
                break;
        }
        if (!result && !super.handleMessage(msg)) {
            return false;
        }
        return true;
    }

    /**
     * Ignored while finishing, while a retry or dialog is already pending, or when arg1 names a
     * chapter other than the loader's current one. When AutoBuyDataManager allows a retry, the
     * chapter is added to the retried set and reloaded without a dialog. Otherwise a dialog is
     * shown with msg.obj as text, or a default message.
     */
    private void handleDrmError(Message msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingChapter) {
            return;
        }
        int chapterId = msg.arg1;
        CartoonLoader reader = mCartoonReader;
        if (reader.chapterId != chapterId) {
            return;
        }
        loadingChapter = true;
        if (AutoBuyDataManager.canRetry(reader.getBookItem().mBookID)) {
            CartoonCacheManager.getInstance().retriedChapters.add(chapterId);
            loadPaint(chapterId, 11);
            return;
        }
        Object obj = msg.obj;
        String neutral = "";
        String text;
        if (obj != null) {
            text = obj.toString();
        } else {
            text = "";
        }
        String content = StringUtil.isEmpty(text) ? getString(R.string.tip_openbook_fail_drm_usr_invalid) : text;
        int arg2 = msg.arg2;
        getAlertDialogController().setListenerResult(new DrmDialogListener(this, chapterId, arg2));
        String cancel = getString(R.string.btn_cancel);
        String positive = getString(R.string.drm_error_dialog_positive);
        int drmStatus = 0;
        drmSingleButton = false;
        if (msg.getData() != null) {
            drmStatus = msg.getData().getInt("KEY_DRM_STATUS");
        }
        // DRM status 1 adds a neutral button. Status 3 leaves only a single positive button and
        // records that in drmSingleButton.
        if (1 == drmStatus) {
            neutral = getString(R.string.drm_error_dialog_neutral);
        } else if (3 == drmStatus) {
            positive = getString(R.string.drm_error_dialog_single_btn);
            drmSingleButton = true;
            cancel = "";
            neutral = "";
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", "reading");
        map.put("page_key", String.valueOf(mCartoonReader.getBookId()));
        if (mCartoonReader.getBookItem() != null && !StringUtil.isEmpty(mCartoonReader.getBookItem().mName)) {
            map.put("page_name", String.valueOf(mCartoonReader.getBookItem().mName));
        }
        map.put("cli_res_type", "expose");
        map.put("cli_res_name", "drm弹窗");
        BEvent.showEvent(map, true, null);
        pendingDialog = true;
        getAlertDialogController()
                .showDialog(this, content, getString(R.string.ask_tital), cancel, neutral, positive, true, false);
    }

    /**
     * Observers are told to stop before the superclass pauses. Progress is saved, ReadHelper is
     * deactivated, the sensor listener and statTask are paused, and the time receiver is
     * unregistered.
     */
    @Override
    public void onPause() {

        readStateObservable.notifyObservers(false);

        super.onPause();
        unregisterTimeReceiver();
        if (mCartoonReader != null) {
            mCartoonReader.saveProgress();
        }

        mEditorView.onPause();

        readHelper.setActive(false);

        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        statTask.pause();
    }

    /**
     * payFlow is cleared first, so list scrolling works again after a purchase screen. A chapter
     * result parked in CartoonHelper while the activity was hidden is applied and cleared. Of any
     * parked cartoon items, only the one matching the loader's chapter and page is opened, and all
     * are discarded. statTask is created once and restarted on every resume.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityCartoon.class.getName());
        payFlow = false;
        refreshLayoutPadding();
        readStateObservable.notifyObservers(true);

        super.onResume();

        mBookPayTip = CartoonAdHelper.getPayTip();
        refreshChapterInfo();
        registerTimeReceiver();
        applySystemBar();
        hideSystemBarIfIdle();

        if (AutoBuyDataManager.getInstance().isAddedToShelf()) {
            overStatus = true;
        }

        updateAutoOrder();
        updateOrientationSensor();

        setBrightnessToConfig();

        CartoonListener listener = CartoonHelper.getListener();
        if (listener != null) {
            applyChapterData(listener);
            CartoonHelper.setListener(null);
        }

        List<CartoonItem> items = CartoonHelper.getCartoonItems();
        if (items != null && items.size() > 0) {
            for (CartoonItem item : items) {
                if (item != null && item.chapterId == mCartoonReader.getChapterId()
                        && item.pageId == mCartoonReader.getPageIndex()) {
                    openCartoonItem(item);
                    break;
                }
            }

            CartoonHelper.clearCartoonItems();
        }

        if (needRefresh) {
            loadingChapter = false;
            pendingDialog = false;
            restoreCurrentPage();
            needRefresh = false;
        }

        if (statTask == null) {
            statTask = StatTask.newInstance();
        }
        statTask.setType("read").setBookId(mCartoonReader.getBookId()).setReadInfo(mCartoonReader.getReadInfo())
                .setFormat("epub");

        statTask.start();

        mEditorView.onResume();

        mCartoonReader.onResume();

        readHelper.setActive(true);
        if (mOrientationListener != null && ScreenUtil.isNotchScreen
                && !isScreenPortrait()) {
            mOrientationListener.enable();
        }

        NBSAppInstrumentation.activityResumeEndIns();

    }

    /**
     * Ends the statTask session started in onResume.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityCartoon.class.getName());

        super.onStop();

        statTask.finish(false);
    }

    /**
     * Progress is saved whenever the window loses focus, in addition to onPause.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshMultiWindow();
        }
        if (mCartoonReader != null && !hasFocus) {
            mCartoonReader.saveProgress();
        }

    }

    /**
     * Restores system brightness and releases ReadHelper's hold on both adapters before the
     * superclass is destroyed.
     */
    @Override
    public void onDestroy() {
        setBrightnessToSystem();
        AutoBuyDataManager.getInstance().release();
        dealWithRefreshReadTime();
        readHelper.setActive(false);
        readHelper.release(listAdapter, pagerAdapter);
        mOrientationListener = null;

        super.onDestroy();
    }

    /**
     * Reuses this activity for new extras. Auto-buy state is reset before opening. An empty book
     * id is ignored by openChapter, and a missing bundle closes the reader.
     */
    @Override
    public void onNewIntent(Intent aIntent) {
        super.onNewIntent(aIntent);
        setCurrAcvitity();
        Bundle b = aIntent.getExtras();
        if (b == null) {
            finish();
            return;
        }
        String bookId = b.getString("cartoonId");
        int chapterId = b.getInt("paintId");
        int pageIndex = b.getInt("pageId");
        AutoBuyDataManager.getInstance().reset();
        openChapter(bookId, chapterId, pageIndex);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityCartoon.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityCartoon.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * A resultCode of -1 is RESULT_OK. For request 36866, OK reloads the loader's data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 36866: {
                if (-1 == resultCode) {
                    if (mCartoonReader != null) {
                        mCartoonReader.reload();
                    }
                }
                break;
            }
            // Fee screen result. OK flags the book detail for refresh and reloads the current
            // page. Any other result clears the retry flags, and a cancel with the fee page switch
            // on also reloads the error page.
            case 4096: {
                if (-1 == resultCode) {
                    PluginRely.mRefreshBookDetail = true;
                    if (mCurrentPageView != null) {
                        mCurrentPageView.clickRefresh();
                    }
                } else {
                    if (resultCode == RESULT_CANCELED && feePageSwitch) {
                        mErrorPageView.clickRefresh();
                    }
                    loadingChapter = false;
                    pendingDialog = false;
                }
                break;
            }

            // These two requests always clear the retry flags and the cartoon cache. Only OK turns
            // fullscreenSetting off and reloads the error page.
            case 8451:
            case 28672: {
                loadingChapter = false;
                pendingDialog = false;
                CartoonCacheManager.getInstance().clear();
                if (-1 == resultCode) {
                    fullscreenSetting = false;
                    mErrorPageView.clickRefresh();
                }
                break;
            }
        }
    }

    /**
     * Drives page mode: updates the loader position and info line on each selection, and loads the
     * neighbouring chapter when a head or tail marker is selected.
     */
    public class PagerChangeListener implements CartoonViewPager.PageChangeListener {

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            CartoonPageItem item = pagerAdapter.getPageItem(position);

            if (item == null) {
                return;
            }

            if (item.chapter != null) {
                mCartoonReader.setPosition(item.chapter.chapterId, item.pageIndex);
                setCurrentPageItem(item);

                refreshChapterInfo();
            }

            // Neighbours are computed from the adapter's first or last chapter, not from the
            // current page. With chapters 5 to 6 loaded, the head marker loads 4 and the tail
            // marker loads 7.
            if (item.pageIndex == Integer.MIN_VALUE) {
                loadPaint(pagerAdapter.getFirstChapterId() - 1, 11);
            } else if (item.pageIndex == Integer.MAX_VALUE) {
                loadPaint(pagerAdapter.getLastChapterId() + 1, 11);
            }
        }

        /**
         * States 0 and 1 let pages load, while state 2 pauses them. ReadHelper receives every
         * state.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:
                case 1:
                    readStateObservable.notifyObservers(true);
                    break;
                case 2:
                    readStateObservable.notifyObservers(false);
                    break;
            }

            readHelper.setScrollState(state);
        }

    }

    /**
     * When pagerMode is true, it checks flag 2 or 8, which applyReadMode treats as the list
     * layout; when false, it checks 1 or 4, the pager layout. The answer therefore says whether
     * the other mode can be used in the current orientation.
     */
    private boolean checkReadModeSupported(boolean pagerMode) {
        boolean portrait = isScreenPortrait();

        if (pagerMode) {
            int flag = portrait ? 2 : 8;
            /*当前模式下设备是否支持该模式的阅读*/
            return CartoonHelper.isReadModeSupported(screenOrientationType, flag);
        }

        int flag = portrait ? 1 : 4;
        /*当前模式下设备是否支持该模式的阅读*/
        return CartoonHelper.isReadModeSupported(screenOrientationType, flag);
    }

    /**
     * CartoonHelper records the orientation for this screenOrientationType. Landscape follows the
     * sensor only when CartoonHelper enables it. APP.isScreenPortrait is set before
     * refreshLayoutPadding, which reads it. Any exception from the orientation request is dropped.
     */
    private void applyScreenOrientation(boolean portrait) {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        if (portrait) {
            CartoonHelper.setScreenPortrait(screenOrientationType, true);
        } else {
            orientation = CartoonHelper.isSensorEnable() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            CartoonHelper.setScreenPortrait(screenOrientationType, false);
        }

        try {
            APP.isScreenPortrait = portrait;
            refreshLayoutPadding();
            super.setRequestedOrientation(orientation);
        } catch (Exception e) {
        }
    }

    /**
     * Only in landscape: the request is reissued when the sensor setting no longer matches the
     * requested orientation, for example after the setting changed while the reader was paused.
     */
    private void updateOrientationSensor() {
        if (!isScreenPortrait()) {
            int orientation;
            if (CartoonHelper.isSensorEnable()) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            if (orientation != getRequestedOrientation()) {
                setRequestedOrientation(orientation);
                APP.isScreenPortrait = false;
            }
        }
    }

    /**
     * 切换翻页/滚动阅读模式
     *
     * @param pagerMode true 翻页模式
     */
    void applyPageTurnMode(boolean pagerMode) {
        // Only switches when the target mode is not active yet and CartoonHelper supports its flag
        // in this orientation: 1 or 4 for page mode, 2 or 8 for list mode. pageIndex is then set
        // to 1, the layout is rebuilt and the choice is stored. The mode event is logged even when
        // nothing changed.
        boolean portrait = isScreenPortrait();

        if (pagerMode) {
            if (!CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                // 当前是滚动模式
                int flag = portrait ? 1 : 4;
                if (CartoonHelper.isReadModeSupported(screenOrientationType, flag)) {
                    pageIndex = 1;
                    applyReadMode(flag);
                    CartoonHelper.setReadModeBits(portrait, screenOrientationType, flag);
                }
            }
        } else {
            if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                // 当前是翻页模式
                int flag = portrait ? 2 : 8;

                if (CartoonHelper.isReadModeSupported(screenOrientationType, flag)) {
                    pageIndex = 1;
                    applyReadMode(flag);
                    // This call passes screenOrientationType as the pager branch does.
                    CartoonHelper.setReadModeBits(portrait, screenOrientationType, flag);
                }
            }
        }

        TaskMgr.getInstance().addFeatureTask(12);

        ArrayMap<String, String> extra = new ArrayMap<>();
        // "set" is 2 for page mode and 1 for list mode, "tg" is 2 when chapterIndex is 0, and
        // "type" is 1 for orientation type 0.
        extra.put("set", String.valueOf(pagerMode ? 2 : 1));
        extra.put("tg", String.valueOf(chapterIndex == 0 ? 2 : 1));
        extra.put("type", String.valueOf(screenOrientationType == 0 ? 1 : 2));
        BEvent.event("pageTurn_mode", extra);
    }

    /**
     * The display is cached on first use; -1 is returned when no display is available.
     */
    private int getDisplayRotation() {
        if (display == null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
        }
        return null != display ? display.getRotation() : -1;
    }

    /**
     * With enableDialog, the sale view is bound to the pager's primary page or the list's top
     * child. Otherwise visible pages are scanned from last to first, each becoming the current
     * item in turn. The fee page whose position equals cartoonInfo.chapterId gets the sale view
     * and stops the scan. With no children, the error page takes the sale view instead.
     */
    void refreshCurrentPage(boolean enableDialog) {
        ViewGroup group = getCurrentPagerGroup();
        if (group != null) {
            if (enableDialog) {
                if (group instanceof CartoonViewPager) {
                    bindCurrentPage(pagerAdapter.getPrimaryPage());
                } else if (group instanceof CartoonListView) {
                    bindCurrentPage((CartoonPageView) (mListView.getChildAt(0)));
                }
            } else {
                int count = group.getChildCount();
                if (count > 0) {
                    for (int i = count - 1; i >= 0; i--) {
                        CartoonPageView view = (CartoonPageView) group.getChildAt(i);
                        CartoonPageItem pageItem = (CartoonPageItem) view.getTag(R.id.tag_key);
                        setCurrentPageItem(pageItem);

                        if (!enableDialog && CartoonAdHelper.isFeePage(pageItem)) {
                            int pos = view.getPosition();
                            CartoonSaleInfo paint = cartoonInfo;
                            if (pos == paint.chapterId) {
                                view.showSale(paint, this);
                                boolean portrait = CartoonHelper.isScreenPortraitMode(cartoonInfo.screenType);
                                applyScreenOrientation(portrait);
                                view.setSaleSelected(portrait);
                                mCurrentPageView = view;
                                return;
                            }
                        }
                    }
                } else {
                    bindCurrentPage(mErrorPageView);
                }
            }
        } else {
            bindCurrentPage(mErrorPageView);
        }
    }

    private void updateReadWindowPadding(boolean hasNavBar) {
        if (mWindowCartoonRead != null && mWindowCartoonRead.isShown()) {
            mWindowCartoonRead.setNeedAdjustPadding(hasNavBar);
            mWindowCartoonRead.updateIvAddBookshelf();
        }
    }

    public boolean chapterReadOver;

    /**
     * Marks the chapter as read to the end; the toast is optional. The tail marker is added once.
     * In page mode the position is clamped to the last index, so a position of 10 with 10 items
     * becomes 9.
     */
    void onChapterReadOver(boolean toast) {
        chapterReadOver = true;
        if (toast) {
            APP.showToast(R.string.cartoon_read_over);
        }
        if (lastChapterShown) {
            return;
        }
        CartoonDataSource adapter = getCurrentAdapter();
        if (adapter != null) {
            adapter.addTailMark();

            if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                int pos = mPagerView.getCurrentPosition();
                if (pos >= adapter.getPageCount()) {
                    pos = adapter.getPageCount() - 1;
                }

                pagerAdapter.notifyDataSetChanged();
                mPagerView.scrollToPosition(pos);
            } else {
                if (mListView.getFirstVisiblePosition() >= adapter.getPageCount()) {
                    adapter.getPageCount();
                }
                listAdapter.notifyDataSetChanged();
            }
        }
        lastChapterShown = true;
    }

    /**
     * Refreshes the layout only when the current extra window is a visible WindowPdfReadMore.
     */
    private void updatePdfReadMore(boolean toOpen) {
        if (mCurrentWindow != null && mCurrentWindow instanceof WindowPdfReadMore
                && mCurrentWindow.isShown()) {
            ((WindowPdfReadMore) mCurrentWindow).setNeedRefresh(toOpen);
            ((WindowPdfReadMore) mCurrentWindow).refreshLayout();
        }
    }

    /**
     * Without a network, a toast is shown; without a login, the login flow starts. Otherwise the
     * pay event is logged: feeType 10 is reported as "buy_all" with an empty chapter id, anything
     * else as "buy" with the chapter id. The fee screen then opens with request 4096, whose result
     * onActivityResult handles.
     */
    @Override
    public void onSingleBuy() {
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.booklist_nonet_toast);
        } else {
            if (!PluginRely.isLoginSuccess()) {
                PluginRely.login(this);
            } else {
                if (cartoonInfo != null) {
                    boolean wholePurchase = cartoonInfo.feeType == 10;
                    reportPayEvent(wholePurchase ? "buy_all" : "buy", wholePurchase ? "" : "" + cartoonInfo.chapterId);
                }
                payFlow = true;
                startActivityForResult(new Intent(this, ActivityFee.class), 4096);
            }
        }
    }

    /**
     * Same network and login checks as onSingleBuy, then opens the batch order for this book
     * starting at the loader's current chapter.
     */
    @Override
    public void onBatchBuy() {
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.booklist_nonet_toast);
        } else {
            if (!PluginRely.isLoginSuccess()) {
                PluginRely.login(this);
            } else {
                reportPayEvent("buy_batch", "");
                payFlow = true;
                CartoonAdHelper.openBatchOrder(this,
                        URL.appendURLParam(URL.URL_CARTOON_ORDER_CREATEBATCH + "&bid="
                                + mCartoonReader.getBookId() + "&cid=" + mCartoonReader.chapterId));
            }
        }

    }

    /**
     * Limits the circle-count request to once per 12 hours (43,200,000 ms) per book. The timestamp
     * is stored before the request is sent, so a failed request still waits a full interval. For
     * example, a last time of 0 and a current time of 50,000,000 is past the limit.
     */
    private void checkCircleUpdate(String bookId) {
        long oldTime = SPHelper.getInstance().getLong("circle_update_time" + bookId, 0L);
        long currTime = System.currentTimeMillis();
        if (currTime - oldTime > 3600000 * 12) {
            SPHelper.getInstance().setLong("circle_update_time" + bookId, currTime);
            TimeStampLoader loader = new TimeStampLoader();
            loader.setListener(new CircleCountListener(this, bookId));
            loader.loadUrl(URL.appendURLParam(URL.URL_CIRCLE_RECENT_COUNT + "&bid=" + bookId));
        }
    }

    /**
     * Writes and pushes the auto-order value only when it differs from the book's stored value.
     */
    private void applyAutoOrder(int mOrder) {
        if (mCartoonReader.getBookItem().mAutoOrder != mOrder) {
            mCartoonReader.getBookItem().mAutoOrder = mOrder;
            CartoonAdHelper.updateAutoOrder(mCartoonReader.getBookItem());
        }
    }

    /**
     * Resets the per-chapter markers and the current item. A different book replaces the loader;
     * the same book only resets it. In both cases the adapters and chapterMap are emptied before
     * loading starts.
     */
    void openChapter(String bookId, int chapterId, int pageIndex) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }

        chapterReadOver = false;
        firstChapterShown = false;
        lastChapterShown = false;

        setCurrentPageItem(null);
        LOG.e("!bookId.equals(mCartoonReader.getBookId()) = " + !bookId.equals(mCartoonReader.getBookId()));
        if (!bookId.equals(mCartoonReader.getBookId())) {
            mCartoonReader.close();

            mCartoonReader = new CartoonLoader(bookId, chapterId, pageIndex);
            mCartoonReader.init();
            mCartoonReader.paintLoader.start();
        } else {
            mCartoonReader.reset();
        }

        resetAdapters();

        // A missing "paintId" extra reads as 0, so any id below 1 opens chapter 1.
        if (chapterId < 1) {
            chapterId = 1;
        }
        mCartoonReader.setPosition(chapterId, pageIndex);

        // The error view stays visible as the loading page until applyChapterData hides it.
        mErrorPageView.setVisibility(View.VISIBLE);
        mErrorPageView.setPosition(mCartoonReader.getChapterId());
        mErrorPageView.setListener(pageViewListener);

        // 当前章节 当前页
        loadPaint(mCartoonReader.getChapterId(), 11);
    }

    /**
     * Only the three scroll codes act; any other value, including 0 from an empty message, is
     * ignored.
     */
    private void handleScrollAction(int action) {
        switch (action) {
            case 910022: {
                scrollUp();
                break;
            }

            case 910023: {
                toggleMenu();
                break;
            }

            case 910024: {
                scrollDown();
                break;
            }
        }
    }

    /**
     * Builds the chapter's local paint directory and resets auto-buy state before each load, so
     * sale data from the previous chapter is not reused.
     */
    void loadPaint(int chapterId, int pageId) {
        String dir = PATH.getPaintPath(mCartoonReader.getBookId(), String.valueOf(chapterId));

        AutoBuyDataManager.getInstance().reset();

        mCartoonReader.loadPaint(dir, chapterId, 1, pageId);
    }

    /**
     * Acts only on items from the current book. The chapter is reopened first, and the loader then
     * receives the chapterMap entry, which may be null, together with the item's ids.
     */
    private void openCartoonItem(CartoonItem item) {
        if (item != null && item.bookId.equals(mCartoonReader.getBookId())) {
            openChapter(item.targetBookId, item.chapterId, item.pageId);
            CartoonChapter chapter = chapterMap.get(item.chapterId);
            mCartoonReader.loadPage(chapter, item.bookId, item.chapterId, item.pageId);
            statTask.setChapter(String.valueOf(item.chapterId));
        }
    }

    /**
     * Shows a retry state only on visible fee pages at the given position that are not showing a
     * sale view. With no visible pages, the error page shows it instead. With no view group, this
     * happens only when no chapter has loaded.
     */
    private void showRetryForPosition(int position) {
        ViewGroup group = getCurrentPagerGroup();
        if (group != null) {
            int count = group.getChildCount();
            if (count > 0) {
                for (int i = count - 1; i >= 0; i--) {
                    CartoonPageView view = (CartoonPageView) group.getChildAt(i);
                    CartoonPageItem item = (CartoonPageItem) view.getTag(R.id.tag_key);
                    if (!CartoonAdHelper.isFeePage(item)) {
                        continue;
                    }

                    if (view.getPosition() != position || view.isSaleVisible()) {
                        continue;
                    }
                    view.showRetryState();
                }
            } else if (!mErrorPageView.isSaleVisible()) {
                mErrorPageView.showRetryState();
            }
        } else if (chapterMap != null && chapterMap.size() < 1) { // 页数为0 加载章节失败
            if (!mErrorPageView.isSaleVisible()) {
                mErrorPageView.showRetryState();
            }
        }
    }

    /**
     * 更新章节信息
     */
    private void setCurrentPageItem(CartoonPageItem item) {
        currentChapterPage = item;
        readHelper.setPageItem(item);
        updateDanmuCount(item);
        if (item != null && item.chapter != null) {
            String chapterInfo = item.chapter.chapterName + " (" + item.pageIndex + "/" + item.chapter.getPageCount() + ")";
            mInfoView.setChapterInfo(chapterInfo);
            return;
        }
        if (cartoonInfo != null && !TextUtils.isEmpty(cartoonInfo.tip)) {
            String tip = cartoonInfo.tip;
            mInfoView.setChapterInfo(tip);
            return;
        }
        mInfoView.setChapterInfo("");
    }

    /**
     * Chapter data entry point for loader messages and parked results. A chapter already in
     * chapterMap only refreshes the active adapter. Otherwise the first non-empty chapter sets up
     * the read mode and orientation, later chapters are merged next to the loaded range, and a
     * load failure shows a retry state.
     */
    private void applyChapterData(CartoonListener listener) {
        CartoonChapter chapter = null;
        if (listener == null) {
            chapter = null;
        } else {
            chapter = listener.chapter;
        }

        if (chapter != null && chapterMap.indexOfKey(chapter.chapterId) >= 0) {
            if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (chapter != null && chapter.pages != null && chapter.pages.size() > 0) {
            CartoonDataSource adapter = getCurrentAdapter();

            int refreshType = 0;

            // First chapter: the modes come from the chapter, or from a saved open mode when that
            // mode's chapterIndex still matches the chapter's default page mode. A saved mode that
            // no longer matches is replaced by the default.
            if (adapter == null || adapter.getPageCount() == 0) {
                chapterIndex = chapter.defaultPageMode;
                screenOrientationType = chapter.isDefaultLayout() ? 0 : chapter.screenType;
                boolean portrait = CartoonHelper.isScreenPortraitMode(screenOrientationType);

                applyScreenOrientation(portrait);

                CartoonOpenMode openMode = CartoonOpenModeStore.getInstance().getOpenMode(chapter.bookId, portrait);

                if (openMode == null) {
                    pageIndex = chapterIndex;
                } else {
                    if (openMode.chapterIndex != chapter.defaultPageMode) {
                        chapterIndex = chapter.defaultPageMode;
                        pageIndex = chapterIndex;
                    } else {
                        chapterIndex = openMode.chapterIndex;
                        pageIndex = openMode.pageIndex;
                        screenOrientationType = openMode.screenOrientationType;
                    }
                }

                applyReadMode(CartoonHelper.computeReadModeFlag(screenOrientationType,
                        pageIndex, isScreenPortrait()));

                // 回归默认设置
                if (pageIndex == -1) {
                    pageIndex = chapterIndex;
                }

                reportScreenRotation();
                // applyReadMode may have just created the adapter, so it is fetched again.
                adapter = getCurrentAdapter();
            }

            if (chapter.isDefaultLayout()) {
                mListView.setListMode(0);
            }

            if (mErrorPageView.getVisibility() != View.GONE) {
                mErrorPageView.setVisibility(View.GONE);
            }

            List<CartoonPageItem> pages = chapter.pages;
            chapterMap.put(chapter.chapterId, chapter);

            if (adapter == null) {
                if (listener.errorInfo != null) {
                    showRetryForPosition(listener.errorInfo.chapterId);
                }
            } else {
                int targetChapterId;
                int targetPageId = 1;
                int addItemCount;

                // With chapters 5 to 6 loaded, chapter 4 goes to the head and chapter 7 to the
                // tail. Chapter 9 is not added to the adapter but stays in chapterMap, and
                // refreshType 0 leaves the view untouched.
                if (adapter.getPageCount() != 0) {
                    if (adapter.getFirstChapterId() == chapter.chapterId + 1) { // 上一章
                        adapter.addPagesToHead(pages);

                        // Normally the reader stays on its page: PREPEND shifts the position by
                        // the inserted count and APPEND only notifies. After a fee result while
                        // feeStatus is set, the view jumps to page 1 of the new chapter.
                        if (!feeStatus || !CartoonAdHelper.isFeeResult(listener.payInfo)) {
                            targetChapterId = mCartoonReader.getChapterId();
                            targetPageId = mCartoonReader.getPageIndex();
                            addItemCount = pages.size();
                            refreshType = REFRESH_PREPEND;
                        } else {
                            targetChapterId = chapter.chapterId;
                            addItemCount = pages.size();
                            refreshType = REFRESH_JUMP;
                        }
                    } else if (adapter.getLastChapterId() + 1 != chapter.chapterId) {
                        targetChapterId = 0;
                        addItemCount = 0;
                        targetPageId = 0;
                    } else { // 下一章
                        adapter.addPagesToTail(pages);

                        if (!feeStatus || !CartoonAdHelper.isFeeResult(listener.payInfo)) {
                            refreshType = REFRESH_APPEND;
                            targetChapterId = mCartoonReader.getChapterId();
                            targetPageId = mCartoonReader.getPageIndex();
                            addItemCount = pages.size();
                        } else {
                            targetChapterId = chapter.chapterId;
                            addItemCount = pages.size();
                            refreshType = REFRESH_JUMP;
                        }
                    }
                } else { // 首次进入
                    // First entry: chapter 1 gets a head marker. Any other chapter sets an offset
                    // of 1 so the PREPEND shift skips the head row.
                    adapter.resetMarks();
                    int headOffset = 0;
                    // 第一章
                    if (chapter.chapterId == 1) {
                        adapter.addHeadMark();
                        firstChapterShown = true;
                    } else {
                        headOffset = 1;
                    }
                    adapter.addPagesToHead(pages);
                    targetChapterId = mCartoonReader.getChapterId();
                    targetPageId = mCartoonReader.getPageIndex();

                    CartoonPageItem pageItem = adapter.getPageItem(adapter.getPosition(targetChapterId, targetPageId));
                    updateReadProgress(pageItem);
                    setCurrentPageItem(pageItem);
                    addItemCount = headOffset;
                    refreshType = REFRESH_PREPEND;
                }

                refreshPager(refreshType, targetChapterId, targetPageId, addItemCount);
            }
        } else if (listener != null && listener.errorInfo != null) {
            showRetryForPosition(listener.errorInfo.chapterId);
        }

        refreshChapterInfo();
    }

    /**
     * Makes the view's page current, shows the sale panel and turns the screen to the sale's
     * orientation. cartoonInfo must be non-null here.
     */
    private void bindCurrentPage(CartoonPageView view) {
        if (view == null) {
            return;
        }

        setCurrentPageItem((CartoonPageItem) view.getTag(R.id.tag_key));
        view.showSale(cartoonInfo, this);
        boolean portrait = CartoonHelper.isScreenPortraitMode(cartoonInfo.screenType);
        applyScreenOrientation(portrait);
        view.setSaleSelected(portrait);
        mCurrentPageView = view;
    }

    /**
     * Applies the repositioning chosen by applyChapterData to whichever view is active.
     */
    private void refreshPager(int refreshType, int chapterId, int pageId, int addItemCount) {
        switch (refreshType) {
            case REFRESH_JUMP: {
                CartoonDataSource adapter = getCurrentAdapter();
                int position = adapter.getPosition(chapterId, pageId);
                if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                    // If the pager already sits at the target, it is first moved to the loader's
                    // stored position, so the second move below really changes pages and rebinds
                    // the primary view.
                    if (position == mPagerView.getCurrentPosition()) {
                        String positionKey = mCartoonReader.getPositionKey();
                        int current = adapter.getPosition(mCartoonReader.parseChapterId(positionKey),
                                mCartoonReader.parsePageIndex(positionKey));

                        pagerAdapter.notifyDataSetChanged();

                        mPagerView.setCurrentPosition(current, false);
                    }
                    pagerAdapter.notifyDataSetChanged();

                    mPagerView.setCurrentPosition(position, false);

                    if (pagerAdapter.getPages() != null && position < pagerAdapter.getPages().size()
                            && position >= 0) {
                        pagerAdapter.bindPage(pagerAdapter.getPages().get(position),
                                pagerAdapter.getPrimaryPage());
                    }
                } else {
                    listAdapter.notifyDataSetChanged();
                    mListView.setSelection(position);
                    mListView.postDelayed(new ListRefreshTask(this), 700L);
                }

                mCartoonReader.setPosition(chapterId, pageId);
                updateReadProgress(adapter.getPageItem(position));
                return;
            }
            case REFRESH_PREPEND: {
                if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                    int position = mPagerView.getCurrentPosition();

                    // Position 0 is replaced by the loader's page index - 1. For example, at
                    // position 2 with 10 pages prepended, the target is 12, which is still the
                    // same page.
                    if (position == 0) {
                        position = mCartoonReader.getPageIndex() - 1;
                    }
                    pagerAdapter.notifyDataSetChanged();
                    int target = position + addItemCount;
                    mPagerView.setCurrentPosition(target, false);
                    if (pagerAdapter.getPages() != null
                            && target < pagerAdapter.getPages().size()
                            && target >= 0) {
                        pagerAdapter.bindPage(pagerAdapter.getPages().get(target),
                                pagerAdapter.getPrimaryPage());
                    }
                } else {
                    int curPosition = mListView.getFirstVisiblePosition();

                    if (curPosition == 0) {
                        curPosition = mCartoonReader.getPageIndex() - 1;
                    }

                    listAdapter.notifyDataSetChanged();
                    mListView.setSelection(curPosition + addItemCount);
                    mListView.postDelayed(new ListPrependTask(this), 700L);
                }
                return;
            }
            case REFRESH_APPEND: {
                if (CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait())) {
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showCloudNote(CloudNote note) {
        getHandler().post(new CloudNoteTask(this, note));
    }

    /**
     * The seek bar starts at the loader's page within the chapter, or 1 of 1 when the chapter is
     * not loaded. The position key is read once and handed to the seek and click listeners.
     */
    private void initReadWindow(WindowCartoonRead read) {
        String positionKey = mCartoonReader.getPositionKey();
        CartoonChapter chapter = chapterMap.get(mCartoonReader.getChapterId());
        if (chapter == null) {
            read.initWindowReadProgress(1, 1, 1, 1);
        } else {
            read.initWindowReadProgress(chapter.getPageCount(), 1, mCartoonReader.getPageIndex(), 1);
        }

        read.setListenerSeek(new ReadSeekListener(this, read, positionKey));

        mWindowCartoonRead.setAddBkVisible(shouldAddToBookshelf());

        read.setOnClickListener(new ReadWindowClickListener(this, positionKey, read));
    }

    /**
     * Updates the menu's progress, chapter name and percentage only while menu window 900000000 is
     * showing.
     */
    private void updateReadProgress(CartoonPageItem pageItem) {
        if (mControl.isShowing(900000000) && pageItem != null && pageItem.chapter != null) {
            if (mWindowCartoonRead != null) {
                mWindowCartoonRead.setRemindVisible(0);
                mWindowCartoonRead.setProgressParam(pageItem.chapter.getPageCount(), 1, pageItem.pageIndex);
                mWindowCartoonRead.setChapName(pageItem.chapter.chapterName);
                mWindowCartoonRead.setPagePercent(pageItem.pageIndex, pageItem.chapter.getPageCount());
            }
        }
    }

    /**
     * The same failure toast is shown when a bookmark already exists and when adding one fails.
     */
    void addBookmark() {
        TaskMgr.getInstance().addFeatureTask(7);
        CartoonChapter chapter = chapterMap.get(mCartoonReader.getChapterId());
        String chapterTitle = chapter == null ? "" : chapter.chapterName;

        if (mCartoonReader.hasBookmark()) {
            APP.showToast(getResources().getString(R.string.toast_read_add_mark_fail));
        } else if (!mCartoonReader.addBookmark(chapterTitle)) {
            APP.showToast(getResources().getString(R.string.toast_read_add_mark_fail));
        }
    }

    /**
     * -1 marks a missing loader or book row, and no update is requested then.
     */
    private void requestChapterUpdate() {
        long bookId;
        if (mCartoonReader == null) {
            bookId = -1L;
        } else {
            bookId = mCartoonReader.getBookDbId();
        }
        if (bookId == -1L) {
            return;
        }
        BookMarkManager.getInstance().requestUpdate(null, bookId, new ChapterUpdateCallback(this));
    }

    /**
     * Checks window ids 900000001, 900000000 and 800000000.
     */
    public void hideSystemBarIfIdle() {
        // 有窗口展示或正在编辑时不关闭
        if (mControl.isShowing(900000001)
                || mControl.isShowing(900000000)
                || mControl.isShowing(800000000)
                || mEditorView.getVisibility() == View.VISIBLE) {
            return;
        }
        SystemBarUtil.closeNavigationBar(this);
    }

    /**
     * Views are looked up once. The source adapter is the one behind the visible view, so its
     * pages and the loader's position carry over to the new layout. Flags 1 and 4 show the pager,
     * 2 and 8 show the list, and any other value changes nothing.
     */
    private void applyReadMode(int readMode) {
        if (mPagerView == null) {
            mPagerView = (CartoonViewPager) findViewById(R.id.cartoon_content_vp);

            mPagerView.setEdgeListener(pagerListener);
        }

        if (mListView == null) {
            mListView = (CartoonListView) findViewById(R.id.cartoon_content_lv);

            mListView.setEdgeListener(pagerListener);
            mListView.setOnTouchListener(new ListTouchListener(this));
        }

        CartoonDataSource adapter = null;

        if (mPagerView != null && mPagerView.getVisibility() == View.VISIBLE) {
            adapter = pagerAdapter;
        } else {
            adapter = listAdapter;
        }

        int position;

        switch (readMode) {
            case 1:
            case 4:
                position = adapter == null ? 0 : adapter.getPosition(mCartoonReader.getChapterId(), mCartoonReader.getPageIndex());
                mListView.setVisibility(View.GONE);
                mListView.setScrollListener(null);

                mPagerView.setVisibility(View.VISIBLE);

                readHelper.bindView(mPagerView);

                if (pagerAdapter == null) {
                    pagerAdapter = new CartoonPagerAdaper(getApplicationContext(), mCartoonReader, pageViewListener);
                    pagerAdapter.setObservable(readStateObservable);
                    mPagerView.setPagerAdapter(pagerAdapter);
                }

                mPagerView.setPageChangeListener(new PagerChangeListener());
                pagerAdapter.setPages(adapter != null ? adapter.getPages() : null);
                pagerAdapter.notifyDataSetChanged();

                mPagerView.setCurrentPosition(position, false);
                readHelper.bindView(mPagerView);
                break;

            case 2:
            case 8:
                position = adapter == null ? 0 : adapter.getPosition(mCartoonReader.getChapterId(), mCartoonReader.getPageIndex());
                mPagerView.setVisibility(View.GONE);
                mPagerView.setPageChangeListener(null);

                mListView.setVisibility(View.VISIBLE);

                readHelper.bindView(mListView);
                if (listAdapter == null) {
                    listAdapter = new CartoonListAdapter(getApplicationContext(),
                            mCartoonReader, pageViewListener);
                    listAdapter.setObservable(readStateObservable);
                    mListView.setAdapter(listAdapter);
                }

                mListView.setScrollListener(new ListScrollListener());
                listAdapter.setPages(adapter != null ? adapter.getPages() : null);
                listAdapter.notifyDataSetChanged();

                mListView.setSelection(position);
                // The selection is applied again in a posted task, after the list has laid out its
                // new data.
                mListView.post(new ListSelectionTask(this));

                break;

            default:
                break;
        }
    }

    /**
     * Opens the more-settings window as window 900000001, with brightness controls and orientation
     * state. The read-mode switch shows the current mode, and whether the other mode is supported
     * is checked through checkReadModeSupported.
     */
    void showSettingMenu() {
        if (mCartoonReader != null && mCartoonReader.getBookItem() != null) {
            BehaviorCollector.clickEvent("reading", mCartoonReader.getBookItem().mName, "" + mCartoonReader.getBookItem().mBookID,
                    "set_up", "设置", "button_bar", "底部按钮栏", null);
        }
        WindowPdfReadMore read = new WindowPdfReadMore(this);
        mCurrentWindow = read;
        read.isImmersive = isEnableImmersive();
        read.setOnMenuOnClickListener(new MoreMenuClickListener(this, read));
        initBrightWindow(read.getWindowReadBright());
        read.setListenerWindowStatus(new MoreWindowStatusListener(this));

        read.setNeedRefresh(!APP.isScreenPortrait);
        mControl.show(900000001, read);
        read.getWindowReadBright().showPDFSystemLight();

        read.switchAdjustScreenStatus(isScreenPortrait());
        boolean tag = CartoonHelper.isReadModeAllowed(pageIndex, screenOrientationType, isScreenPortrait());
        read.setReadModeByPage(tag, checkReadModeSupported(tag));
    }

    /**
     * Night and day keep separate auto-brightness and brightness values. The stored fraction is
     * scaled to the slider, so 0.35 becomes 35.
     */
    private void initBrightWindow(WindowReadBright read) {
        read.isImmersive = isEnableImmersive();
        read.setListenerWindowStatus(new BrightWindowStatusListener(this));
        boolean enableAutoBrightness;
        float brightness;

        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            enableAutoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightnessForNight;
            brightness = ConfigMgr.getInstance().getReadConfig().mBrightnessForNight;
        } else {
            enableAutoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
            brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
        }
        read.init(100, 10, (int) (brightness * 100.0F), 1, enableAutoBrightness);

        if (!ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        } else {
            TaskMgr.getInstance().addFeatureTask(9);
        }
        read.setListenerBright(new BrightChangeListener(this, read));
    }

    /**
     * Does nothing while a menu is showing. Otherwise it applies the config: either full screen
     * with a tint manager, or forced non-full-screen with visible bars.
     */
    private void applySystemBar() {
        if (mControl.hasShowMenu()) {
            return;
        }
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            mTintManager = SystemBarUtil.getSystemBar(this, false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(this);
        }
    }

    /**
     * Builds the mobile-network alert from a custom layout. The check box and the dialog result
     * each get their own listener.
     */
    private void showNetAlert() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.cartoon_window_net_alert, null);

        Util.applyAlertDialogCenterMargin(view);

        TextView title = (TextView) view.findViewById(R.id.delete_source_show);
        title.setText(R.string.chapter_net_not_remind);

        CheckBox checkbox = (CheckBox) view.findViewById(R.id.delete_source_checkbox);
        checkbox.setOnClickListener(new IdeaListAdapter(this));

        getAlertDialogController().setListenerResult(new NetAlertListener(this));

        getAlertDialogController().showDialog(this, view, "", R.array.cartoon_net_alert, true, false);
    }

    /**
     * True once the book counts as added to the shelf, for example when AutoBuyDataManager reports
     * it was added. It suppresses the bookshelf prompt and is reset in finishReading.
     */
    public boolean overStatus;

    @Override
    public void onCartoonItemLoaded(CartoonItem item) {
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public boolean isSupportTranslucentBar() {
        return false;
    }

    @Override
    public boolean isReadingPage() {
        return true;
    }

    @Override
    public void onSaleViewHidden() {
        hideSystemBarIfIdle();
    }

    /**
     * Negative danmu counts are shown as 0. Items without a chapter leave the count unchanged.
     */
    private void updateDanmuCount(CartoonPageItem item) {
        if (item == null || item.chapter == null) {
            return;
        }
        mDanmuInfoView.setCount(Math.max(item.getDanmuCount(), 0));
    }

    /*
     * 初始化ui等信息
     */
    private void initViews() {
        mReadBookLayer = (NightShadowFrameLayout) findViewById(R.id.layout_cartoon_browser);
        mInfoView = (CartoonInfoView) findViewById(R.id.cartoon_bottom_info_layout);
        mDanmuInfoView = (DanmuInfoView) findViewById(R.id.tv_cartoon_bottom_danmu_info);
        //错误页
        mErrorPageView = (CartoonPageView) findViewById(R.id.cartoon_loading_error_view);
        mBottomViewContainer = (FrameLayout) findViewById(R.id.fl_bottom_view);
        readHelper = new ReadHelper();

        if (!PluginRely.getUGCSwitch()) {
            mBottomViewContainer.setVisibility(View.GONE);
            danmuOpened = false;
            readHelper.setDanmuEnabled(false);
            ConfigMgr.getInstance().getReadConfig().changeCartoonDanmu(false);
        } else {
            danmuOpened = ConfigMgr.getInstance().getReadConfig().isCartoonDanmuOpened();
        }

        mDanmuInfoView.setDanmuSelected(!danmuOpened);

        setupListeners();

    }

    private void setupListeners() {
        mDanmuInfoView.setOnClickListener(new DanmuInfoClickListener(this));
    }

    /**
     * Copies AutoOrderManager's value straight into the book item, without the CartoonAdHelper
     * update that applyAutoOrder performs.
     */
    private void syncAutoOrder() {
        if (mCartoonReader == null) {
            return;
        }

        BookItem book = mCartoonReader.getBookItem();
        if (book != null && AutoOrderManager.getInstance().contains(book.mBookID)) {
            book.mAutoOrder = AutoOrderManager.getInstance().isAutoOrder(book.mBookID) ? 1 : 0;
        }
    }

    private void reportClickEvent(String pageType, String pageName, String pageKey, String resType, Object ext) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = pageType;
        eventMapData.page_name = pageName;
        eventMapData.page_key = pageKey;
        eventMapData.cli_res_type = resType;
        eventMapData.ext = ext;
        Util.clickEvent(eventMapData);
    }

    /**
     * Multi-window changes reset the open windows and are forwarded to the editor.
     */
    @Override
    public void onCustomMultiWindowChanged(boolean isInMultiWindowMode) {
        super.onCustomMultiWindowChanged(isInMultiWindowMode);
        refreshMultiWindow();
        if (mEditorView != null) {
            mEditorView.onMultiWindowModeChanged(isInMultiWindowMode);
        }

    }

    @Override
    public void onNightChanged() {

    }

    private void reportPayEvent(String pageKey, String cid) {
        if (mCartoonReader == null) {
            return;
        }

        BehaviorCollector.payEvent("cartoon_pay", "漫画付费页", "" + mCartoonReader.getBookId(), pageKey, cid);
    }

    /**
     * Only when a window is open: it reopens the navigation bar and resets the windows. It also
     * re-enables the status bar, unless the config already shows system bars or the activity sits
     * at the bottom of a split screen.
     */
    private void refreshMultiWindow() {
        if (mControl != null && mControl.hasShowWindow()) {
            SystemBarUtil.openNavigationBar(this);
            mControl.resetByMultiWindow(isEnableImmersive());
            if (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar
                    || APP.isInMultiWindowBottom) {
                return;
            }
            SystemBarUtil.setSystemBarEnabled(mTintManager, true);
            showSystemStatusBar();
        }
    }

}

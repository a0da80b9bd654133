package com.torbedor.iReader.read.ui;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowCustomBackgroundTheme;
import com.torbedor.iReader.ui.window.WindowReadBrightNew;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import java.util.List;
import unnamed.IdeaController;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, InsertAdListener {
    public static final String DICT_DIR = "dict";

    public boolean mFlagBr;
    public int mWidth = -1;
    public int mHeight = -1;
    public String bookId;
    public BookData book;
    public LayoutCore layoutCore;
    public BookOpener bookOpener;
    public BookMenu bookMenu;
    public SelectionMenu selectionMenu;
    public PageController pageController;
    public ReadPanel readPanel;
    public IdeaDataManager ideaManager;
    public Searcher searcher;
    public HighLighter highLighter;
    public ViewHighLight viewHighLight;
    public ConfigChanger configChanger;
    public WindowBase mWindowBase;
    public AbsWindow currentWindow;
    public WindowCustomBackgroundTheme backgroundThemeWindow;
    public AbsWindow activeWindow;
    public AbsWindow bottomWindow;
    public GestureDetector callAM;
    public IdeaController getIdeaController;
    public BroadcastReceiver broadcastReceiver;
    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback mNavigationCallback;
    public View.OnKeyListener keyListener;
    public Activity_BookBrowser_TXT mActivity;
    public boolean isCloudLoaded;
    public BookView bookView2;
    public FrameLayout contentContainer;
    public View contentView;

    public boolean getSystemBarTintManager = false;
    public boolean serialNotified;
    public boolean pendingFlag;
    public boolean activeFlag;
    public float savedRatio;
    public int currentIndex;

    public static int setWidth(BookBrowserFragment fragment, int someint) {
        fragment.mWidth = someint;
        return fragment.mWidth;
    }

    public MotionEvent mDownEvent = null;
    public MotionEvent getWindowControl4 = null;
    public boolean isFlagP = false;

    public int ideaState = 1;
    public int chapterIndex = -1;
    public int targetIndex = -1;

    public int edgeSizePx = Util.dipToPixel2(6);

    public int[] edgeMargins = new int[]{0, 0, 0, 0};
    public boolean verticalLayout;
    public boolean orientationLocked;

    private void applyRenderConfig() {
        ConfigMgr.getInstance().load();

        Config_Read config_read = ConfigMgr.getInstance().getReadConfig();

        RenderConfig renderConfig = config_read.buildRenderConfig();

        // Swipes shorter than 1.5 times the system touch slop are not treated as page moves, so
        // small finger jitter does not turn a page. For example, a slop of 16 px gives a minimum
        // move of 24 px.
        int touchSlop = (int) (ViewConfiguration.get(getActivity()).getScaledTouchSlop() * 1.5f);
        core.setMinMoveDistance(touchSlop);

        layoutCore.setConfigEffectMode(config_read.mBookEffectMode);
        layoutCore.setConfigEnableFlag(config_read.getEnableFlag());
        layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImgPath());
        layoutCore.setConfigFontColor(renderConfig.getFontColor());
        // The spacing between lines inside a paragraph is half the configured line space, while
        // the spacing between lines across breaks uses the full value. Paragraph spacing uses the
        // same value for both.
        layoutCore.setConfigLineSpaceInnerPer(config_read.mRead_Style.lineSpace * 0.5f);
        layoutCore.setConfigLineSpacePer(config_read.mRead_Style.lineSpace);
        layoutCore.setConfigSectSpaceInnerPer(config_read.mRead_Style.sectSpace);
        layoutCore.setConfigSectSpacePer(config_read.mRead_Style.sectSpace);
        layoutCore.setConfigScrollMode(config_read.mAutoScrollMode);
        layoutCore.setConfigScrollSpeed(config_read.mAutoScrollSpeed);
        layoutCore.setConfigFontFamily(config_read.mFontFamily);
        // When the English font family holds the fixed marker string compared here, Latin text is
        // laid out with the main font family instead of a separate English face.
        layoutCore.setConfigFontEnFamily("\u8ddf\u968f\u4e2d\u6587".equals(config_read.mFontEnFamily) ? config_read.mFontFamily
                : config_read.mFontEnFamily);
        layoutCore.setConfigDefFontSize(renderConfig.getDefFontSize());
        layoutCore.setConfigFontSize(renderConfig.getFontSize());
        layoutCore.setConfigInfobarFontSize(renderConfig.getInfobarFontSize());
        layoutCore.setConfigActiveImageBorder(3.0f);
        layoutCore.setConfigMargin(renderConfig.getMarginLeft(), renderConfig.getMarginTop(), renderConfig.getMarginRight(), renderConfig.getMarginBottom());

        boolean phoneHasNav = false;
        boolean isPortrait = true;

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) activity;
            phoneHasNav = activityBase.phoneHasNav();
            isPortrait = APP.isScreenPortrait;
        }

        // Text is pushed below the status bar only on phones, when neither the top info bar nor
        // the system bar is shown and no book is loaded yet. This happens in portrait, or in the
        // top pane of a split screen.
        boolean paddingTop = ScreenUtil.isPhone && !config_read.mEnableShowTopInfobar && !config_read.mEnableShowSysBar && !isBookLoaded()
                && (isPortrait || (APP.isInMultiWindowMode && !APP.isInMultiWindowBottom));
        // Bottom padding reserves the bar height only in portrait, with no bottom info bar and no
        // navigation bar, so text does not sit under the screen edge.
        boolean paddingBottom = ScreenUtil.isPhone && !config_read.mEnableShowBottomInfobar && !phoneHasNav && !isBookLoaded()
                && isPortrait;
        // In landscape without a navigation bar, the right side gets at least two thirds of the
        // bar height. For example, a 72 px bar gives at least 48 px.
        boolean paddingRight = ScreenUtil.isPhone && !phoneHasNav && !isPortrait;
        // In landscape, the left padding is at least 1.2 times the first edge margin. For example,
        // a margin of 50 gives at least 60 px.
        int paddingLeft = ScreenUtil.isPhone && !isPortrait ? (int) Math.max(renderConfig.getPaddingLeft(), edgeMargins[0] * 1.2) : renderConfig.getPaddingLeft();

        int top = paddingTop ? ScreenUtil.barHeight : renderConfig.getPaddingTop();
        int right = paddingRight ? Math.max(ScreenUtil.barHeight * 2 / 3, renderConfig.getPaddingRight()) : renderConfig.getPaddingRight();
        int bottom = paddingBottom ? ScreenUtil.barHeight : renderConfig.getPaddingBottom();

        layoutCore.setConfigPadding(paddingLeft, top, right, bottom);
        layoutCore.setConfigMiddleRidge(Util.dipToPixel(APP.getAppContext(), config_read.mMiddleRidgeWidth));
        layoutCore.setConfigLowMemory(DeviceInfor.isLowMemory(getActivity()));
        // On this phone family, in portrait without a navigation bar, the info bar is given a
        // second height that is larger by edgeSizePx, which is 6 dp.
        if (ScreenUtil.isPhone && Util.isVivoPhone() && isPortrait && !phoneHasNav) {
            layoutCore.setConfigInfobarH(renderConfig.getInfoBarHeight(), renderConfig.getInfoBarHeight() + edgeSizePx);
        } else {
            layoutCore.setConfigInfobarH(renderConfig.getInfoBarHeight());
        }
        // A book that declares its own vertical support decides the layout direction. Otherwise
        // the reader setting is used. The highlighter must follow the same direction and size, or
        // selections are drawn in the wrong place.
        if (book != null && book.isVerticalSupported()) {
            verticalLayout = book.isVerticalLayout();
        } else {
            verticalLayout = config_read.mIsVLayout;
        }
        layoutCore.setConfigIsVerticalLayout(verticalLayout);
        if (highLighter != null) {
            highLighter.setIsVertical(verticalLayout);
            highLighter.setCurrentWidth(mWidth, mHeight);
        }
        // This is rebuilt on every config pass so that it always wraps the current layoutCore.
        configChanger = new ConfigChanger(layoutCore);

        //划线或想法方块
        float width = mWidth <= 0 ? (DeviceInfor.DisplayWidth(getActivity())) : (mWidth - APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width));
        // The left edge is half of the width that remains after the box width is taken away. For
        // example, a 1080 px view and a 120 px box give left = 480 and right = 600.
        int left = (int) (width / 2);
        int rightPos = left + APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width);
        float bottompos = mHeight <= 0 ? (DeviceInfor.DisplayHeight(getActivity()) - (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? Util.getStatusBarHeight() : 0)) : mHeight;
        float top2 = bottompos - renderConfig.getInfoBarHeight();
        int right2 = rightPos;
        float bottom2 = bottompos;
        layoutCore.setInformationIdeaRectParam(new RectF(left, top2, right2, bottom2));

        // Full serial progress is enabled only when the custom progress mode is 0.
        layoutCore.setEnableSerialFullProgress(ConfigMgr.getInstance().getReadConfig().mCustomReadProgressMode == 0);
    }

    private void updateFullscreenLayout() {
        if (mActivity.isScreenPortrait()) {
            // In portrait, the background is forced to contain the full layout only on tall
            // screens with a height to width ratio of at least 1.89. For example, 2160/1080 = 2.0
            // qualifies, while 1920/1080 = 1.78 does not. Landscape always forces it.
            layoutCore.setForceFullscreenBgContainLayout(mHeight * 1.0f / mWidth >= 1.89f);
        } else {
            layoutCore.setForceFullscreenBgContainLayout(true);
        }
    }

    private void initBookView() {
        bookView2 = (BookView) contentView.findViewById(R.id.bookview);

        // The core and its callbacks are created only once. Render config is applied right after
        // creation, because the setters above all write to layoutCore.
        if (layoutCore == null) {
            layoutCore = new LayoutCore(bookView2);
            layoutCore.setEventCallback(this);
            layoutCore.setTokenLoader(this);
            applyRenderConfig();
        }

        // This depends on book being non-null, so it must run after the book is set.
        layoutCore.setFineBook(book.isEpub());

        if (searcher == null) {
            searcher = new Searcher(layoutCore);
            initSearchListener();
        }

        if (book.isEpub()) {

            layoutCore.setIsMainTextUseSystemFont(ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont);
        } else {
            layoutCore.setIsMainTextUseSystemFont(true);
        }
        // The old surface callback is cleared before the new one is attached, so only one listener
        // follows the surface lifecycle. The renderer is set up only once per view.
        bookView2.setSurfaceCallback((SurfaceHolder.Callback) null);
        bookView2.setSurfaceCallback(new SurfaceCallbackListener(BookBrowserFragment.this));
        if (!bookView2.isRendererSet())
            bookView2.initRenderer(new RendererInitializer(BookBrowserFragment.this));
    }

    private void initHighLighter() {
        if (highLighter == null) {
            highLighter = new HighLighter(getHandler());
        }
        highLighter.setIsVertical(verticalLayout);
        highLighter.setIdeaManager(ideaManager);
        highLighter.setCore(layoutCore);
        // The highlighter draws over the core's pages, so the core must be set on it before it is
        // registered as the draw callback.
        layoutCore.setCoreDrawCallback(highLighter);

        highLighter.setBookMarks(book.getBookMarks());
        highLighter.setInsertAdListener(this);
    }

    private void initTouchListener() {
        callAM = new BookGestureDetector(new BookGestureListener());
        if (book != null && bookView2 != null) {
            bookView2.setLongClickable(true);

            bookView2.setOnTouchListener(new BookTouchListener(this));
        }
    }

    private void initKeyListener() {
        keyListener = new BookKeyListener();
    }

    /**
     * The receiver is registered only when none exists, so calling this twice does not register a
     * second receiver. A failed register is logged and not rethrown.
     */
    private void registerTimeReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new TimeTickReceiver(this);
            IntentFilter intentFilter = new IntentFilter();//注册广播接受者java代码
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            try {
                getActivity().registerReceiver(broadcastReceiver, intentFilter);// 注册Broadcast Receiver
            } catch (Throwable e) {
                LOG.e(e);
            }
        }
    }

    /**
     * The field is cleared whatever happens, so a later registerTimeReceiver can create a new
     * receiver.
     */
    private void unregisterTimeReceiver() {
        try {
            if (broadcastReceiver != null)
                getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Throwable e) {
            try {
                LOG.e(e);
            } finally {
                broadcastReceiver = null;
            }
        } finally {
            broadcastReceiver = null;
        }
    }

    /**
     * 搜索结果回调
     */
    private void initSearchListener() {

        searcher.setListener(new SearchListener(BookBrowserFragment.this));
    }

    private void installAlternateListeners() {
        if (bookView2 != null) {
            bookView2.setOnTouchListener(new AlternateTouchListener(this));
            keyListener = new AlternateKeyListener(this);
        }
    }

    // the saved list holds hash codes of book id + user name for books with serial notification on
    private void loadSerialNotifyState() {
        String saved = SPHelperTemp.getInstance().getString("serialNotify", "");
        if (StringUtil.isEmpty(saved)) {
            serialNotified = false;
            return;
        }
        // split drops trailing empty strings, so a value made only of commas gives a length of 0.
        String[] hashes = saved.split(",");
        if (hashes.length == 0) {
            serialNotified = false;
            return;
        }
        String userName = Account.getInstance().getUserName();
        if (!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(bookId)) {
            int hashCode = (bookId + userName).hashCode();
            for (String hash : hashes) {
                if (hash.equals(String.valueOf(hashCode))) {
                    serialNotified = true;
                    return;
                }
            }
            serialNotified = false;
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object obj) {
            // The window is closed before the activity finishes.
            dismissWindowFromCode(BookBrowserFragment.this, 2);
            getActivity().finish();
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // volume keys are left to the shown window
            if (BookBrowserFragment.getWindowControl(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            }
            int jniKeyEventCode = Util.getJNIKeyEventCode(event);
            int jniKeyEventAction = Util.getJNIKeyEventAction(event);
            return BookBrowserFragment.this.layoutCore.onKey(jniKeyEventCode, jniKeyEventAction);
        }
    }

    private void showBookMenu() {
        runWithBitmapOverlay(new BookMenuAction(this));
    }

    private void showFontWindow() {


        // The font window needs all three lists of layouts, themes and styles. If any of them is
        // empty, nothing is shown.
        if (ConfigMgr.getInstance().getLayouts().size() == 0
                || ConfigMgr.getInstance().getThemes().size() == 0
                || ConfigMgr.getInstance().getStyles().size() == 0)
            return;


        // Font mode is 0 when layout switching is not supported, 1 for horizontal and 2 for
        // vertical.
        int fontMode = book.isLayoutSupported() ? (book.isVerticalLayout() ? 2 : 1) : 0;
        int languageMode = layoutCore.getLanguageMode();
        WindowReadFont windowReadFont = new WindowReadFont(getActivity(),
                book, languageMode, fontMode);
        mWindowBase = windowReadFont;
        String fontEn_family = configChanger.getRenderConfig().getFontFamily();
        if (fontEn_family != null) {
            fontEn_family.equals("");
        }

        windowReadFont.isImmersive = isImmersiveMode();
        windowReadFont.setListener(configChanger.getRenderConfig().getFontSize(), new FontSizeListener(BookBrowserFragment.this, windowReadFont));

        windowReadFont.setUserSet(ConfigMgr.getInstance().getReadConfig().mUseTheme,
                ConfigMgr.getInstance().getReadConfig().mUseLayout, ConfigMgr.getInstance().getReadConfig().mUseStyle);
        windowReadFont.setSummaryMap(ConfigMgr.getInstance().getThemes(), ConfigMgr.getInstance().getStyles(),
                ConfigMgr.getInstance().getLayouts());
        windowReadFont.setListenerStyleItem(new StyleItemListener(this, windowReadFont));
        setupFontWindow(windowReadFont);

        windowReadFont.setListenerWindowStatus(new FontWindowStatusListener(this));

        // The read type window is set up after show, once the font window exists on screen.
        mControl.show(900000001, windowReadFont);

        setupReadTypeWindow(windowReadFont.getWindowReadType());
    }

    private void showAutoScrollWindow() {
        // Auto scroll is paused while its window is open. The speed slider is inverted so that
        // slider value = 101 minus speed. For example, a speed of 30 gives a slider value of 71,
        // within the 1 to 100 range.
        layoutCore.onSuspendAutoScroll();
        final WindowAutoScroll windowAutoScroll = new WindowAutoScroll(getActivity().getApplicationContext());
        currentWindow = windowAutoScroll;
        windowAutoScroll.init(100, 1, 101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
        windowAutoScroll.setListenerAutoScroll(new AutoScrollListener(this, windowAutoScroll));

        windowAutoScroll.setListenerWindowStatus(new AutoScrollStatusListener(this, windowAutoScroll));

        SharedPreferences sharedPreferences = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode());

        windowAutoScroll.setAutoScrollListener(new AutoScrollSpeedListener(BookBrowserFragment.this, sharedPreferences, windowAutoScroll));
        mControl.show(900000001, windowAutoScroll);
        windowAutoScroll.setAotoScrollText(sharedPreferences.getInt("AutoScrollMode", 0));

    }

    private void showProgressWindow() {
        boolean isShowByPage = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
        WindowReadProgress windowProgress = new WindowReadProgress(
                getActivity().getApplicationContext());
        // Pages step by 2 in two-page mode and by 1 otherwise. The position is taken once, when
        // the window opens, and every listener uses it as the starting point.
        windowProgress.init(layoutCore, isShowByPage, 0,
                layoutCore.isTwoPage() ? 2 : 1);

        String pos = layoutCore.getPosition();
        windowProgress.setListenerChangeSeek(new ProgressSeekListener(this, pos, isShowByPage));
        windowProgress.setListenerSeekBtnClick(new ProgressSeekButtonListener(this, pos, isShowByPage));
        windowProgress.setOnClickListener(new ProgressClickListener(this, pos));
        // The divide page callback is set only for page-based progress. Otherwise it is cleared,
        // so old page counts do not reach this window.
        if (isShowByPage)
            dividePageCallback = new DividePageListener(this, windowProgress);
        else
            dividePageCallback = null;
        mNavigationCallback = new NavigationListener(this, windowProgress);
        mControl.show(900000001, windowProgress);

    }

    private void showBrightnessWindow() {

        WindowReadBrightNew windowBright = new WindowReadBrightNew(getActivity());
        bottomWindow = windowBright;
        windowBright.isImmersive = isImmersiveMode();
        windowBright.setListenerWindowStatus(new BrightWindowStatusListener(this));

        // Brightness is kept as a fraction and shown as a percentage. For example, 0.35 becomes
        // 35. Night mode uses its own value and its own auto setting.
        int curValue = ConfigMgr.getInstance().getReadConfig().isNightMode() ? (int) (ConfigMgr.getInstance().getReadConfig().mBrightnessForNight * 100) : (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100);
        int curState = 1;
        boolean isOnEyesMode = ConfigMgr.getInstance().getReadConfig().isNightMode() ? ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightnessForNight : ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
        boolean CBR_bNight = true;
        windowBright.init(100, 10, curValue, curState, isOnEyesMode, CBR_bNight);
        // Night state is decided by the theme name prefix. The read style record is updated only
        // outside night mode, so the day theme is kept.
        boolean enableShowSysBar = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(enableShowSysBar);

        if (!ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        windowBright.setListenerBright(new BrightListener(this));
        mControl.show(900000001, windowBright);
    }

    private void toggleScreenDirection() {

        // Rotation is refused in multi-window mode. For EPUB books only a toast is shown, but the
        // system bar state is applied in both cases.
        if (APP.isInMultiWindowMode) {
            APP.showToast(R.string.tip_read_screendir_limit_m);
            return;
        }

        int oriPortraitFlag = mActivity.getRequestedOrientation();

        if (!book.isEpub()) {
            configChanger.screenDirectionTo(oriPortraitFlag);
            mActivity.setRequestedOrientation(0);

            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("tg", ConfigMgr.getInstance().getReadConfig().mScreenDirection + "");
            BEvent.event("bkmu_Screen_Rotation", map);

        } else {
            APP.showToast(R.string.tip_read_screendir_limit);
        }
        applySystemBarState(true);
    }


    private void refreshRender() {
        BEvent.event("bkmu12");
        bookView2.requestRender();
        getHandler().postDelayed(new RefreshRunnable(this), 300);
    }

    private boolean buildCatalog() {
        if (layoutCore == null)
            return false;
        // Only EBK3 chapter items are added. A null or empty list returns false and leaves the
        // current catalog as it is.
        List chapters = book.getChapterList(false);
        if (chapters != null) {
            int n = chapters.size();
            if (n <= 0)
                return false;

            // The catalog is rebuilt in the order clear, start, items, over. The core expects this
            // sequence.
            layoutCore.clearCatalogList();
            layoutCore.addCatalogStart(book.getStartChapter(), book.getStartPosition());
            for (int i = 0; i < n; i++) {
                ChapterItem chapterItem = (ChapterItem) chapters.get(i);
                if (chapterItem != null && chapterItem instanceof EBK3ChapterItem) {
                    EBK3ChapterItem ebk3Chapter = (EBK3ChapterItem) chapterItem;
                    layoutCore.addCatalogItem(ebk3Chapter.mName, ebk3Chapter.mWordCount,
                            ebk3Chapter.getChapIndex(), ebk3Chapter.getEditVersion(),
                            ebk3Chapter.isDeleted());
                }
            }
            layoutCore.addCatalogOver();

            return true;
        }

        return false;
    }

    private boolean buildSerialCatalog() {
        if (layoutCore == null) {
            return false;
        }

        // Only fee books build a serial catalog. isCloudLoaded is set only when the build
        // succeeds.
        if (isFeeBook()) {
            List chapters = book.getChapterList(false);
            if (chapters != null) {
                int n = chapters.size();
                if (n <= 0)
                    return false;

                layoutCore.clearCatalogList();
                layoutCore.addCatalogStart(book.getStartChapter(), book.getStartPosition());
                for (int i = 0; i < n; i++) {
                    ChapterItem chapterItem = (ChapterItem) chapters.get(i);
                    if (chapterItem != null && chapterItem instanceof SerialEpubChapterItem) {
                        SerialEpubChapterItem serialChapter = (SerialEpubChapterItem) chapterItem;
                        layoutCore.addCatalogItem(serialChapter.mName, serialChapter.mWordCount,
                                serialChapter.getChapIndex(), serialChapter.getEditVersion(),
                                serialChapter.isDeleted());

                        // A null file list is replaced with an empty string, so split gives a
                        // single empty entry. Empty word or size strings are passed as null rather
                        // than being parsed.
                        if (serialChapter.mChapFiles == null) {
                            serialChapter.mChapFiles = "";
                        }

                        layoutCore.addCatalogData(serialChapter.getChapIndex(),
                                serialChapter.mLevel, serialChapter.mChapFiles.split(";"),
                                TextUtils.isEmpty(serialChapter.mChapWords) ? null : parseIntArray(serialChapter.mChapWords.split(";")),
                                TextUtils.isEmpty(serialChapter.mChapSizes) ? null : parseIntArray(serialChapter.mChapSizes.split(";"))
                        );
                    }
                }
                layoutCore.addCatalogOver();
                isCloudLoaded = true;

                return true;
            }

        }

        return false;
    }

    private void showBackgroundThemeWindow() {
        final WindowCustomBackgroundTheme windowBG = new WindowCustomBackgroundTheme(
                getActivity().getApplicationContext());
        backgroundThemeWindow = windowBG;

        windowBG.isImmersive = isImmersiveMode();
        windowBG.setOnViewClickListener(new ThemeClickListener(this));
        windowBG.setWindowInfo(APP.isScreenPortrait, isImmersiveMode(), mWidth, mHeight);
        mControl.show(900000002, windowBG);
    }
}

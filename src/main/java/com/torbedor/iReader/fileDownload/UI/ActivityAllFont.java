/*
 * Shows Chinese and English fonts on two swipeable pages, lets the user pick a downloaded font or
 * start and pause a font download, and keeps the reading config's font families pointing at files
 * that exist. initLayout builds the title bar, an optional auto-download banner and the tab strip,
 * and ensureDefaultFonts resets any family whose file is gone. The first onResume sets a
 * FontPagerAdapter, whose instantiateItem creates each page's ListView and FontListAdapter on
 * demand, fills it through buildFontList and starts a DownloadController fetch whose
 * FontDownloadCallback rebuilds the list. Row clicks in FontItemHolder go through saveFontFamily
 * to applyFontFamily, which writes through ConfigChanger and redraws the pages. selectedFontName
 * and selectedFontPath are shared state, written when a Chinese font is selected and read when
 * drawing the English "follow Chinese" row.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.FontConfigStore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.DownloadController;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.fileDownload.apk.AutoDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Font.FontNameResolver;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.FontDirUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import download.DownloadInfo;
import download.DownloadProgressInfo;

/**
 * 字体管理
 */
@NBSInstrumented
public class ActivityAllFont extends ActivityPluginBase {

    /**
     * Name of the Chinese-tab first row and the value written when the Chinese family is reset;
     * buildFontList skips mapping entries with this name so the default row is not listed twice.
     */
    public static final String DEFAULT_FONT_NAME = "系统默认";//默认字体的名字
    /**
     * Display name of the English-tab first row; applyFontFamily never stores it as the English
     * family but swaps in the current Chinese family, and getFontFamily reports it back whenever
     * English equals Chinese.
     */
    public static final String FOLLOW_CN_FONT_NAME = "跟随中文";// 英文字体的显示名字

    public NBSTraceUnit _nbs_trace;
    /**
     * Pixel size of 10dp, set in initLayout; used as divider height and icon top and bottom
     * margin, and halved as page side padding, so it must be set before any page or row is built.
     */
    public int dividerSize;
    /**
     * Stays null unless initLayout inflated the banner; AutoDownloadCloseListener only exists on
     * that path, so it reads a non-null stub.
     */
    public ViewStub autoDownloadStub;//允许用户WIFI页面自动更新字体
    public RelativeLayout mRl;
    public SlidingTabStrip sliding_tab;
    public ZYViewPager view_pager;//字体的viewpager，cn和en两个tab分别放到一个pager中，顶部tab切换
    /**
     * Created in initLayout and again in applyFontFamily if null; each font-family change on this
     * screen goes through its fontFamilyTo(name, 0 for Chinese or 1 for English).
     */
    public ConfigChanger fontConfigChanger; //字体的管理类
    /**
     * Null until the first onResume, which uses the null check to tell the first resume from later
     * ones.
     */
    public FontPagerAdapter pagerAdapter;
    public View headerView;
    /**
     * 0 is the Chinese page and 1 the English page; PagerChangeListener updates it, and onResume
     * and itemClickListener read it.
     */
    public int currentTab;
    //记住用户选择的字体，修改背景所用
    public String selectedFontPath;
    /**
     * Both start as empty strings in initLayout and are written only for the Chinese tab, by a
     * click or by isSelectedFont, so the English follow row can draw the Chinese font's preview.
     */
    public String selectedFontName;

    /**
     * 在activity显示的时候，若字库文件被删除，则复原字体并刷新列表
     */
    @Override
    public void onResume() {
        // The begin and end instrumentation calls bracket all resume work, so new work belongs
        // between them.
        NBSAppInstrumentation.activityResumeBeginIns(ActivityAllFont.class.getName());
        super.onResume();

        if (pagerAdapter == null) {//第一次
            // Two pages, Chinese then English; setting the adapter makes the pager call
            // instantiateItem, which builds the lists and starts the downloads, so nothing is
            // rebuilt here on the first resume.
            pagerAdapter = new FontPagerAdapter(2);
            view_pager.setAdapter(pagerAdapter);
            sliding_tab.setViewPager(view_pager);
            currentTab = 0;
        } else {
            // Maps the tab to the file type used by download records and the font directory: tab 0
            // gives 1 and any other tab gives 7; current likewise folds any other tab to 1.
            int type1 = (currentTab == 0 ? 1 : 7);
            int current = (currentTab == 0) ? 0 : 1;

            if (!FILE.isDirExist(PATH.getFontDir())) {
                //删除了字库文件夹。将两种字体类型都设置成默认，并更新字体列表。
                resetFontFamily(0);
                resetFontFamily(1);
                // Both families were reset, but only the visible page's list is rebuilt here.
                updateListOnUi(buildFontList(current), current);
            } else {
                // Checks only the visible tab's file type; on the English tab (currentTab 1) type1
                // is 7, so only missing English files reset family 1.
                if (!FontDirUtil.hasFontFiles(type1)) {
                    //删除了某个类型的字体
                    resetFontFamily(current);
                    updateListOnUi(buildFontList(current), current);
                }
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initLayout() {
        // Computed before any page exists because instantiateItem and findViews read it through
        // getDividerSize.
        dividerSize = Util.dipToPixel(getApplicationContext(), 10);
        setContentView(R.layout.font_manager);

        TitleBar titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
        titleBar.setNavigationOnClickListener(new BackClickListener());
        titleBar.setImmersive(isTransparentStatusBarAble());
        titleBar.setTitle(R.string.title_font);

        mRl = (RelativeLayout) findViewById(R.id.rl_root);
        headerView = findViewById(R.id.rl_header);
        headerView.setBackgroundDrawable(
                ThemeUtil.getTitleBarBackground());

        //允许用户WIFI页面自动更新字体
        if (AutoDownloadConfig.enabled) {
            // Scans Chinese (type 1) and then English (type 7) auto-download records for any with
            // status 1; the first loop stops at a hit, the second keeps looping, and the flag is
            // only ever set to true.
            boolean hasNewFontExit = false;
            ArrayList<FileDownloadProperty> fontCnList = FileDownloadManager.getInstance().getFileAutoDownloadPropertys(1);
            // A null list counts as zero entries.
            int fontCount = fontCnList == null ? 0 : fontCnList.size();
            for (int i = 0; i < fontCount; i++) {
                FileDownloadProperty property = fontCnList.get(i);
                DownloadInfo info = property.downloadInfo;
                if (info.status == 1) {
                    hasNewFontExit = true;
                    break;
                }
            }
            ArrayList<FileDownloadProperty> fontEnList = FileDownloadManager.getInstance().getFileAutoDownloadPropertys(7);
            int fontEnCount = fontEnList == null ? 0 : fontEnList.size();

            for (int i = 0; i < fontEnCount; i++) {
                FileDownloadProperty property = fontEnList.get(i);
                DownloadInfo info = property.downloadInfo;
                if (info.status == 1) {
                    hasNewFontExit = true;
                }
            }
            if (hasNewFontExit) {
                // The static flag is cleared when the banner shows, so later initLayout calls skip
                // the scan and banner until something sets it true again.
                AutoDownloadConfig.enabled = false;
                autoDownloadStub = (ViewStub) findViewById(R.id.font_wifi_auto_download_viewstub);
                // A ViewStub can be inflated once; the cleared flag keeps this path to one
                // inflate.
                autoDownloadStub.inflate();
                // Looked up after inflate, because the close button lives in the stub's layout.
                ImageView closeIv = (ImageView) findViewById(R.id.font_wifi_auto_download_colse_botton);
                closeIv.setOnClickListener(new AutoDownloadCloseListener());
            }
        }

        // Must exist before ensureDefaultFonts, which writes through it.
        fontConfigChanger = new ConfigChanger();
        // Runs before any list is built, so the stored families point at files that exist when
        // rows check selection.
        ensureDefaultFonts();

        sliding_tab = (SlidingTabStrip) findViewById(R.id.sliding_tab);
        view_pager = (ZYViewPager) findViewById(R.id.fm_view_pager);
        // A tab tap only moves the pager; the page change then updates currentTab through
        // PagerChangeListener.
        sliding_tab.setDelegateTabClickListener(new TabClickListener());

        //滑动后viewpager的callback
        sliding_tab.setDelegatePageListener(new PagerChangeListener());

        // Stays empty until a Chinese row is clicked or found selected while binding.
        selectedFontName = selectedFontPath = "";
    }

    /**
     * Only onPageSelected acts; it records the page so onResume and itemClickListener work on the
     * visible tab.
     */
    private class PagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            setCurrentTab(ActivityAllFont.this, arg0);
        }

    }


    /**
     * 进入字库列表的时候，需要确保两种语言的默认字体是存在的
     * 分为无字库文件夹和有字库文件夹两种情况处理：
     * 1 若无字库文件夹，则置两种字库为默认字库。
     * 2 若有字库文件夹，则查看字体名是否存在，若无，则设置为默认字库
     */
    private void ensureDefaultFonts() {
        // Without the font directory no downloaded font can exist, so both families go back to
        // their defaults.
        if (!FILE.isDirExist(PATH.getFontDir())) {
            fontConfigChanger.fontFamilyTo(DEFAULT_FONT_NAME, 0);
            fontConfigChanger.fontFamilyTo(FOLLOW_CN_FONT_NAME, 1);
        } else {
            FontConfigStore configStore = FontConfigStore.getInstance();
            // The Chinese map is read with key 2 and the English one with key 1; a family is kept
            // only if its name is a key and the mapped path exists, e.g. a Chinese family "A"
            // mapped to a deleted file is reset to DEFAULT_FONT_NAME.
            SimpleArrayMap<String, String> cnMap = configStore.getFontMap(2);
            // getFontFamily has already turned an empty config value into the default name.
            String fontFamilyCn = getFontFamily(0);
            if (cnMap == null || !cnMap.containsKey(fontFamilyCn) || !FILE.isExist(cnMap.get(fontFamilyCn))) {
                fontConfigChanger.fontFamilyTo(DEFAULT_FONT_NAME, 0);
            }
            SimpleArrayMap<String, String> enMap = configStore.getFontMap(1);
            String fontFamilyEn = getFontFamily(1);
            // An English family read as FOLLOW_CN_FONT_NAME is not a map key, so a following
            // English font is written again with the same name on each call.
            if (enMap == null || !enMap.containsKey(fontFamilyEn) || !FILE.isExist(enMap.get(fontFamilyEn))) {
                fontConfigChanger.fontFamilyTo(FOLLOW_CN_FONT_NAME, 1);
            }
        }
    }


    /**
     * 在删除了某个字体文件的时候，需要将该类型的字体复原至默认字体
     *
     * @param flag 0：中文字体，1：英文字体
     */
    private void resetFontFamily(int flag) {
        // Any flag other than 0 resets the English family.
        if (flag == 0) {
            fontConfigChanger.fontFamilyTo(DEFAULT_FONT_NAME, 0);
        } else {
            fontConfigChanger.fontFamilyTo(FOLLOW_CN_FONT_NAME, 1);
        }
    }


    /**
     * 获取当前选择的字体名称，0：中文，1：英文
     */
    private String getFontFamily(int fontType) {
        // Reads the reading config on each call, so it reflects writes just made through
        // ConfigChanger.
        String fontFamily;
        if (fontType == 0) { //中文字体,读取存在sp中保存的上次选择的字体
            fontFamily = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            if (TextUtils.isEmpty(fontFamily)) {//若无保存过，则选择默认字体
                fontFamily = DEFAULT_FONT_NAME;
            }
        } else { //英文
            fontFamily = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
            if (TextUtils.isEmpty(fontFamily)) {
                // An English setting that was never saved means the English font follows the
                // Chinese one.
                fontFamily = FOLLOW_CN_FONT_NAME;
            } else if (fontFamily.equals(getFontFamily(0))) {//若读取到的英文字体名字与中文字体是一样的，代表当前为跟随中文
                // Example: Chinese "A" and English "A" gives FOLLOW_CN_FONT_NAME; English "B" is
                // returned as "B".
                fontFamily = FOLLOW_CN_FONT_NAME;
            }
        }
        return fontFamily;
    }


    private void updateListOnUi(final ArrayList<FileDownloadProperty> fileProperties, final int current) {
        // The list swap is posted to the UI thread so any caller can use it; if the page has not
        // been created yet, getPageAdapter returns null and the list is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //更新列表item
                FontListAdapter adapter = pagerAdapter.getPageAdapter(current);
                if (adapter != null) {
                    adapter.setItems(fileProperties);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 刷新下载任务所对应的列表项的状态
     */
    @Override
    public void removeTaskView(FileDownloadProperty property) {
        if (property != null) {
            int fileType = property.fileType;
            // Records whose fileType is neither 1 nor 7 are not fonts and leave the lists
            // untouched.
            if (fileType != 1 && fileType != 7) {
                return;
            }
        }
        // Only row views currently attached to each ListView are checked; rows off screen get
        // fresh state when getView binds them again.
        int pageCount = pagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            ListView pageView = pagerAdapter.getPageView(i);
            if (pageView != null) {
                int childCount = pageView.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = pageView.getChildAt(j);
                    Object tag = child.getTag();
                    if (tag != null && tag instanceof FontItemHolder) {
                        FontItemHolder holder = (FontItemHolder) tag;
                        // Rows match by download file path, and only the first match is refreshed
                        // before returning.
                        if (holder.fileProperty != null
                                && holder.fileProperty.downloadInfo.filePath.equals(property.downloadInfo.filePath)) {
                            //刷新一下状态
                            holder.updateStatusView();
                            return;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityAllFont.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityAllFont.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityAllFont.class.getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's create work is inside the
        // trace.
        NBSTraceEngine.startTracing(ActivityAllFont.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 切换字体
     *
     * @param fontFamily 字体的显示名称
     * @param tabType    0表示中文 1表示英文
     */
    private void applyFontFamily(String fontFamily, int tabType) {

        // An empty name writes nothing and leaves the lists as they are.
        if (TextUtils.isEmpty(fontFamily)) {
            return;
        }

        // Recreated when null so the writes below never hit a null changer.
        if (fontConfigChanger == null) {
            fontConfigChanger = new ConfigChanger();
        }
        // The follow row stores the real Chinese family as the English family; getFontFamily(1)
        // then reports FOLLOW_CN_FONT_NAME because the two names match.
        if (tabType == 1 && fontFamily.equals(FOLLOW_CN_FONT_NAME)) {
            fontFamily = getFontFamily(0);
        }

        /****英文字体为跟随中文时，点击中文字体名称，把英文字体也修改成该中文字体****/
        if (tabType == 0 && FOLLOW_CN_FONT_NAME.equals(getFontFamily(1))) {
            // This runs before the Chinese write below, because getFontFamily(1) reports follow
            // only while English equals the old Chinese name; e.g. both "A", user picks "B":
            // English becomes "B" first, then Chinese, so English keeps following.
            fontConfigChanger.fontFamilyTo(fontFamily, 1);
        }

        // 统计选择了哪个字体
        BEvent.event("mu050102", fontFamily);

        fontConfigChanger.fontFamilyTo(fontFamily, tabType);
        // Redrawing makes each row recompute isSelectedFont and show the new choice.
        BaseAdapter adapter = pagerAdapter.getPageAdapter(tabType);
        if (adapter != null) adapter.notifyDataSetChanged();
        // A Chinese change alters the English follow row's icon and selection, so the English page
        // is redrawn too.
        if (tabType == 0) {
            BaseAdapter adapterEn = pagerAdapter.getPageAdapter(1);
            if (adapterEn != null) adapterEn.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 从下载记录和字体映射中构建出显示在界面上的列表
     *
     * @param current 中文英文标识
     * @return 列表信息
     */
    private ArrayList<FileDownloadProperty> buildFontList(int current) {

        // Tab 0 reads type 1 records; any other tab reads type 7.
        int fileType = current == 0 ? 1 : 7;
        //字库文件夹不存在时，新建文件夹
        if (!FILE.isDirExist(PATH.getFontDir())) {
            // A newly created directory holds no fonts, so both families are reset to match.
            FILE.createDir(PATH.getFontDir());
            fontConfigChanger.fontFamilyTo(DEFAULT_FONT_NAME, 0);
            fontConfigChanger.fontFamilyTo(FOLLOW_CN_FONT_NAME, 1);
        }

        ArrayList<FileDownloadProperty> fileProperties = FileDownloadManager.getInstance().
                getFilePropertys(fileType);

        // 从设置中读取字体映射 (显示名<-->文件路径)
        ArrayMap<String, String> fontMap = invertFontMap(current);//key：文件路径，value：显示名

        // Records shown in the list; records under DOWNLOAD_ROOT_PATH are handed to removeTask and
        // are not listed.
        ArrayList<FileDownloadProperty> fileDownloadProperties = new ArrayList<>();
        final ArrayList<FileDownloadProperty> list = new ArrayList<>();

        int count = (fileProperties == null) ? 0 : fileProperties.size();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                FileDownloadProperty property = fileProperties.get(i);
                // 如果有此文件所对应的映射，标记为已完成，同时将映射项去除
                if (fontMap != null && !fontMap.isEmpty() && fontMap.containsKey(property.downloadInfo.filePath)) {
                    property.downloadInfo.status = 4;
                    // Removing the matched path leaves only mappings with no download record,
                    // which become extra rows below; e.g. records p1 and p2 with map {p1, p3}: p1
                    // becomes status 4 and p3 is added as its own row.
                    fontMap.remove(property.downloadInfo.filePath);
                }
                // This check follows the mapping step, so a record just marked 4 is still removed
                // if its path is under DOWNLOAD_ROOT_PATH.
                if (property.downloadInfo != null && property.downloadInfo.filePath != null
                        && property.downloadInfo.filePath.startsWith(FileDownloadConfig.DOWNLOAD_ROOT_PATH)) {
                    FileDownloadManager.getInstance().removeTask(
                            property.downloadInfo.filePath);
                } else {
                    fileDownloadProperties.add(property);
                }
            }
        }

        if (!fileDownloadProperties.isEmpty()) {
            list.addAll(fileDownloadProperties);
        }
        // 将有表无文件的映射项添加到列表
        if (fontMap != null && !fontMap.isEmpty()) {
            for (Iterator<Map.Entry<String, String>> it = fontMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                String value = entry.getValue();
                String key = entry.getKey();
                if (DEFAULT_FONT_NAME.equals(value)) { // 默认字体不在列表中
                    continue;
                }
                // Built from the mapping alone: the key is the file path, the value the display
                // name, and status 4 makes the row act as downloaded, so clicking it selects the
                // font.
                FileDownloadProperty fp = new FileDownloadProperty(4096,
                        key, "", "", "", "", 0,
                        value, false);
                fp.downloadInfo.status = 4;
                list.add(fp);
            }
        }

        //将默认字体加到列表的第一个
        String displayName = DEFAULT_FONT_NAME;//默认名称
        if (current != 0) {//第二个tab：英文
            displayName = FOLLOW_CN_FONT_NAME;
        }
        // The first row has an empty path, so getDisplayName falls back to its displayName when
        // checking selection; add(0, ...) keeps it at index 0 of every list.
        FileDownloadProperty fp = new FileDownloadProperty(4096, "", "", "", "", "", 0, displayName, false);
        fp.downloadInfo.status = 4;
        list.add(0, fp);
        return list;
    }

    /**
     * 获取本地文件路径到字体名称的映射集合
     */
    private ArrayMap<String, String> invertFontMap(int current) {
        // Inverted because download records are keyed by file path; if two names map to the same
        // path, the last entry iterated wins and the other name is dropped.
        FontConfigStore configStore = FontConfigStore.getInstance();
        //表中存入的 key:字体显示名称，value:文件路径
        ArrayMap<String, String> sourceMap = configStore.getFontMap(current);
        //转换为 key:文件路径 value:显示名称
        ArrayMap<String, String> invertedMap = new ArrayMap<>();
        if (sourceMap != null && !sourceMap.isEmpty()) {
            for (Map.Entry<String, String> e : sourceMap.entrySet()) {
                invertedMap.put(e.getValue(), e.getKey());
            }
        }
        return invertedMap;
    }

    private void startFontDownload(int current) {
        // The progress dialog stays up until FontDownloadCallback reports status 0 or 5, or until
        // the user cancels it; the callback gets the folded tab index, 0 or 1.
        int currentType = current == 0 ? 0 : 1;
        String msg = getString(R.string.dealing_tip);
        APP.showProgressDialog(msg, new ProgressCancelListener(), null);
        int fileType = (currentType != 0 ? 7 : 1);
        downloadController = new DownloadController(new FontDownloadCallback(currentType));
        downloadController.startDownload(fileType);
    }

    /**
     * These static forwarders let the inner classes reach the private methods through an explicit
     * activity instance.
     */
    public static void updateFontListFor(ActivityAllFont activityAllFont, ArrayList fontList, int current) {
        activityAllFont.updateListOnUi(fontList, current);
    }

    public static ArrayList getFontList(ActivityAllFont activityAllFont, int current) {
        return activityAllFont.buildFontList(current);
    }

    public static void startFontDownloadFor(ActivityAllFont activityAllFont, int current) {
        activityAllFont.startFontDownload(current);
    }

    public static String getFontFamilyOf(ActivityAllFont activity, int current) {
        return activity.getFontFamily(current);
    }

    public static void applyFontFromUi(ActivityAllFont activityAllFont, String currentFontFamily, int currentType) {
        activityAllFont.applyFontFamily(currentFontFamily, currentType);
    }

    /**
     * One holder per row view, kept as the view's tag; tabIndex chooses between Chinese and
     * English behaviour for selection and icons.
     */
    public class FontItemHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;
        public UIDownloadStatuTextView statusView;
        public FileDownloadProperty fileProperty;
        public int tabIndex;
        /**
         * Attached to both the row and its status view, so either one triggers the same action.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileProperty == null) {
                    return;
                }
                // 已下载完成的字体，点击后设置为当前字体
                if (fileProperty.downloadInfo.status == 4) {
                    // Saves by display name; on the Chinese tab the shared selection is also
                    // updated so the English follow row draws this font's preview.
                    saveFontFamily(fileProperty.displayName, tabIndex);
                    if (tabIndex == 0) {
                        setSelectedFontName(ActivityAllFont.this, fileProperty.fontFamily);
                        setSelectedFontPath(ActivityAllFont.this, fileProperty.getFontPath());
                    }
                } else {
                    // 未下载的字体（免费下载）：开始或暂停它的下载
                    FileDownloadManager.getInstance().changeStatus(fileProperty.downloadInfo.filePath);
                }
            }
        };

        /**
         * Sizes the icon box to the default typeface bitmap so every row matches whichever icon
         * loads later, and uses dividerSize as its top and bottom margin.
         */
        private void findViews(View view) {
            iconView = (ImageView) view.findViewById(R.id.download_item_Icon);
            nameView = (TextView) view.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) view.findViewById(R.id.tv_download_item_Status);
            sizeView = (TextView) view.findViewById(R.id.download_item_Size);
            Bitmap bmDefault = VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.typeface_default);
            iconView.getLayoutParams().width = bmDefault.getWidth();
            iconView.getLayoutParams().height = bmDefault.getHeight();
            statusView.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            params.bottomMargin = getDividerSize(ActivityAllFont.this);
            params.topMargin = getDividerSize(ActivityAllFont.this);
        }

        private void bindFileProperty(FileDownloadProperty property) {
            double progress = 0;
            fileProperty = property;
            if (fileProperty == null) {
                return;
            }
            sizeView.setVisibility(View.VISIBLE);
            if (fileProperty.fileType == 1 ||
                    fileProperty.fileType == 7) {
                boolean isFileExist = FILE.isExist(fileProperty.downloadInfo.filePath);
                // Only font rows check the status against disk: status 4 with no file becomes -1;
                // status 5 shows 100; any other status becomes 4 with progress 1 if the file
                // exists, or takes its progress from downloaded and total size if only the temp
                // file exists.
                switch (fileProperty.downloadInfo.status) {
                    case 4:
                        if (!isFileExist) {//文件不存在，状态应该是最初始的状态，待下载
                            fileProperty.downloadInfo.status = -1;
                        }
                        break;
                    case 5:
                        progress = 100;
                        break;
                    default:
                        if (isFileExist) {
                            fileProperty.downloadInfo.status = 4;
                            progress = 1;
                        } else if (FILE.isExist(fileProperty.downloadInfo.tmpFilePath)) {
                            progress = DownloadProgressInfo.computeProgress(fileProperty.downloadInfo.downloadSize, fileProperty.downloadInfo.totalSize);
                        }
                        break;
                }
            }

            // Rows that are not font types skip the checks and draw with progress 0.
            updateProgress(progress);
        }

        private void updateProgress(double progress) {
            nameView.setText(fileProperty.displayName);
            if (!TextUtils.isEmpty(fileProperty.sizeText)) {
                sizeView.setVisibility(View.VISIBLE);
                sizeView.setText(fileProperty.sizeText);
            } else {
                sizeView.setVisibility(View.GONE);
            }

            // isSelectedFont may update the shared selected name and path, which the icon code
            // below reads, so this call must stay before it.
            statusView.setState(fileProperty.downloadInfo.status, progress, isSelectedFont(fileProperty, tabIndex));

            // Chinese rows pick an icon by display name; English rows start with the English
            // default icon, and the follow row instead takes the icon of the current Chinese
            // family when it is one of the two named cases.
            int iconDrawable = -1;
            //设置icon显示
            if (tabIndex == 0) {
                if (DEFAULT_FONT_NAME.equals(fileProperty.displayName)) {
                    iconDrawable = R.drawable.typeface_default;
                } else if ("方正悠黑".equals(fileProperty.displayName)) {
                    iconDrawable = R.drawable.typeface_font_youhei;
                } else {
                    iconDrawable = R.drawable.typeface_other_icon;
                }
            } else {
                iconDrawable = R.drawable.typeface_default_en;
                if (FOLLOW_CN_FONT_NAME.equals(fileProperty.displayName)) {
                    String followFontFamily = getFontFamilyOf(ActivityAllFont.this, 0);
                    if ("方正悠黑".equals(followFontFamily)) {
                        iconDrawable = R.drawable.typeface_font_youhei;
                    } else if (DEFAULT_FONT_NAME.equals(followFontFamily)) {
                        iconDrawable = R.drawable.typeface_default;
                    }
                } else if ("Noto Serif".equals(fileProperty.displayName)) {
                    iconDrawable = R.drawable.typeface_font_notoserif;
                }
            }
            // The same resource is used for background and image; the image is replaced if the
            // preview bitmap loads.
            iconView.setBackgroundResource(iconDrawable);
            iconView.setImageResource(iconDrawable);
            boolean isFollowCNFont = FOLLOW_CN_FONT_NAME.equals(
                    fileProperty.displayName);
            // The follow row borrows the Chinese selection's family and path, so its preview shows
            // the font it follows.
            if (isFollowCNFont) {
                fileProperty.fontFamily = getSelectedFontName(ActivityAllFont.this);
            }
            String fontPath = FileDownloadConfig.getDownloadFullIconPath(isFollowCNFont ?
                    getSelectedFontPath(ActivityAllFont.this) : fileProperty.getFontPath());
            // The tag records which path this row waits for; IconLoadListener compares against it,
            // so a late result for a reused row is ignored.
            iconView.setTag(fontPath);
            VolleyLoader.getInstance().get(fileProperty.fontFamily, fontPath, new IconLoadListener(fontPath));
        }

        private void updateStatusView() {
            // Called from removeTaskView for live refresh; progress comes from the byte counts
            // each time, and status -1 with progress above 0 is moved to 1.
            double progress = DownloadProgressInfo.computeProgress(fileProperty.downloadInfo.downloadSize,
                    fileProperty.downloadInfo.totalSize);
            if (fileProperty.downloadInfo.status == 5) {
                progress = 100;
            } else if (fileProperty.downloadInfo.status == -1
                    && progress > 0) {
                fileProperty.downloadInfo.status = 1;
            }
            statusView.setState(fileProperty.downloadInfo.status, progress, isSelectedFont(fileProperty, tabIndex));
        }

        private String getDisplayName(FileDownloadProperty fileDownloadProperty) {
            String fileDisplayName = "";
            // Rows with a path take their name from FontConfigStore; the first row, whose path is
            // empty, uses its own displayName.
            if (!TextUtils.isEmpty(fileDownloadProperty.downloadInfo.filePath)) {
                FontConfigStore configStore = FontConfigStore.getInstance();
                fileDisplayName = configStore.getFontNameByPath(fileDownloadProperty.downloadInfo.filePath);
            } else {
                fileDisplayName = fileDownloadProperty.displayName;
            }
            return fileDisplayName;
        }

        private boolean isSelectedFont(FileDownloadProperty fileProperty, int currentType) {
            // Example: Chinese family "A" and a row named "A" gives true; the English follow row
            // matches while English equals Chinese, because getFontFamily(1) then returns
            // FOLLOW_CN_FONT_NAME.
            String fontFamily = getFontFamilyOf(ActivityAllFont.this, currentType);
            String fileDisplayName = getDisplayName(fileProperty);
            if (TextUtils.isEmpty(fileDisplayName) || TextUtils.isEmpty(fontFamily)) {
                return false;
            }
            boolean isSelected = fileDisplayName.equals(fontFamily);
            // A Chinese match also writes the shared selected name and path, so binding alone
            // updates them.
            if (isSelected && currentType == 0) {
                setSelectedFontName(ActivityAllFont.this, fileProperty.fontFamily);
                setSelectedFontPath(ActivityAllFont.this, fileProperty.getFontPath());
            }
            return isSelected;
        }

        private void saveFontFamily(String fontFamily, int currentType) {
            FontNameResolver fontNameResolver = new FontNameResolver();

            String systemFontConfigName = "";
            try {
                // Any exception from resolving or storing is logged, and the font is still
                // applied.
                systemFontConfigName = fontNameResolver.resolveFontName(fontFamily);
                FontConfigStore.getInstance().saveFontMapping(systemFontConfigName, fontFamily, currentType);
            } catch (Exception e) {
                LOG.e(e);
            }

            if (TextUtils.isEmpty(systemFontConfigName)) {
                // An empty resolved name falls back to the default family, so a click always
                // applies some font.
                systemFontConfigName = DEFAULT_FONT_NAME;
            }

            applyFontFromUi(ActivityAllFont.this, systemFontConfigName, currentType);
        }

        private class IconLoadListener implements ImageListener {
            private String filePath;

            public IconLoadListener(String fileAbsolutePath) {
                filePath = fileAbsolutePath;
            }

            @Override
            public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
                Bitmap bm = imageContainer == null ? null : imageContainer.mBitmap;
                Object tag = iconView.getTag();
                // Sets the bitmap only if the row still expects this path, so a reused row never
                // shows another font's preview.
                if (bm != null && tag != null && filePath.equals(tag.toString())) {
                    iconView.setImageBitmap(bm);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        }
    }

    public class FontListAdapter extends BaseAdapter {

        public ArrayList<FileDownloadProperty> fileProperties;
        public int type;

        /**
         * Type 0 is the Chinese list and any other value the English list; the list stays empty
         * until setItems.
         */
        public FontListAdapter(int i) {
            type = i;
        }

        public int getCount() {
            return fileProperties == null ? 0 : fileProperties.size();
        }

        public Object getItem(int position) {
            return fileProperties == null ? null : fileProperties.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FontItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(
                        getApplicationContext(), R.layout.download_list_status_item_layout, null);
                holder = new FontItemHolder();
            } else {
                // Reused views carry their holder as the tag; findViews still runs on every call,
                // setting listeners and margins again.
                holder = (FontItemHolder) convertView.getTag();
            }
            // Set before binding because binding reads tabIndex for the icon and selection.
            holder.tabIndex = type;
            convertView.setTag(holder);
            holder.findViews(convertView);
            holder.bindFileProperty(fileProperties.get(position));

            return convertView;
        }

        private void setItems(ArrayList<FileDownloadProperty> list) {
            fileProperties = list;
        }


    }

    /**
     * Pages are created on demand and kept in pageViews by position; destroyItem only detaches a
     * page, so one shown again keeps its ListView and list.
     */
    public class FontPagerAdapter extends PagerAdapter {
        public ArrayList<ListView> pageViews;
        public int pageCount;

        public FontPagerAdapter(int i) {
            pageCount = i;
            pageViews = new ArrayList<>(i);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.font_cn);
                case 1:
                    return getResources().getString(R.string.font_en);
                default:
                    return "";
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the ListView stays in pageViews for later reuse.
            if (position < pageViews.size()) {
                container.removeView(pageViews.get(position));
            }
        }

        public FontListAdapter getPageAdapter(int i) {
            // Any i other than 0 maps to page 1; the result is null until that page has been
            // created.
            int position = i == 0 ? 0 : 1;
            if (position < pageViews.size()) {
                Object target = pageViews.get(position).getTag();
                return target == null ? null : (FontListAdapter) target;
            }
            return null;
        }

        /**
         * @param i 0 is cn ,1 is en
         */
        public ListView getPageView(int i) {
            if (i < pageViews.size()) return pageViews.get(i);
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //初始化当前pager的位置
            while (position >= pageViews.size()) {
                int index = pageViews.size();
                ListView listView = new ListView(ActivityAllFont.this);
                //列表左右设置间距
                int padding = getDividerSize(ActivityAllFont.this)/2;
                listView.setPadding(padding, 0, padding, 0);
                pageViews.add(listView);
                // A transparent divider (color 0) of dividerSize height leaves a gap between rows.
                listView.setDivider(new ColorDrawable(0));
                listView.setDividerHeight(getDividerSize(ActivityAllFont.this));
                listView.setVerticalScrollBarEnabled(false);
                listView.setHorizontalScrollBarEnabled(false);
                listView.setScrollingCacheEnabled(false);
                listView.setSelector(new ColorDrawable(0));
                listView.setFadingEdgeLength(0);
                listView.setScrollbarFadingEnabled(false);
                FontListAdapter adapter = new FontListAdapter(index == 0 ? 0 : 1);
                listView.setAdapter(adapter);
                // The tag holds the adapter so getPageAdapter can find it from the page.
                listView.setTag(adapter);
                // The list arrives through a posted UI-thread task, after this method has already
                // returned the page.
                updateFontListFor(ActivityAllFont.this, getFontList(ActivityAllFont.this, index), index);
                startFontDownloadFor(ActivityAllFont.this, index);
            }
            // Added on each call, matching destroyItem, which removes the view.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    public static int getDividerSize(ActivityAllFont activityAllFont) {
        return activityAllFont.dividerSize;
    }

    public static void setCurrentTab(ActivityAllFont activityAllFont, int currentTab) {
        activityAllFont.currentTab=currentTab;
    }

    public static ZYViewPager getViewPager(ActivityAllFont activityAllFont) {
        return activityAllFont.view_pager;
    }

    public static String getSelectedFontName(ActivityAllFont activityAllFont) {
        return activityAllFont.selectedFontName;
    }

    public static String getSelectedFontPath(ActivityAllFont activityAllFont) {
        return activityAllFont.selectedFontPath;
    }

    public static ViewStub getAutoDownloadStub(ActivityAllFont activityAllFont) {
        return activityAllFont.autoDownloadStub;
    }

    public static void setSelectedFontPath(ActivityAllFont activityAllFont, String selectedFontPath) {
        activityAllFont.selectedFontPath=selectedFontPath;
    }

    public static void setSelectedFontName(ActivityAllFont activityAllFont, String selectedFontName) {
        activityAllFont.selectedFontName=selectedFontName;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Scrolls the visible page back to its first row, the default or follow row.
            ListView views = pagerAdapter.getPageView(currentTab == 0 ? 0 : 1);
            if (views != null) {
                views.smoothScrollToPosition(0);//滑动到第一个
            }
        }
    };

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class AutoDownloadCloseListener implements View.OnClickListener { //"WiFi自动下载新字库"悬浮窗口的叉号X的响应事件

        @Override
        public void onClick(View view) {
            // Hides both the root layout mRl and the inflated banner.
            mRl.setVisibility(View.GONE);
            getAutoDownloadStub(ActivityAllFont.this).setVisibility(View.GONE);
        }
    }

    private class TabClickListener implements SlidingTabStrip.DelegateTabClickListener { //顶部tab“中文”/"英文"的响应事件

        @Override
        public void onTabClicked(int index) {
            getViewPager(ActivityAllFont.this).setCurrentItem(index);
        }
    }

    private class ProgressCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object tag) {
            // Cancelling only hides the dialog; the running controller is not touched here.
            APP.hideProgressDialog();
        }
    }

    /**
     * Status 0 only hides the dialog; status 5 rebuilds the list from download records, sets
     * KEY_FONT_LIST to true and hides the dialog; other statuses leave the dialog showing.
     */
    public class FontDownloadCallback implements DownloadController.DownloadListener2 {
        public int current;

        public FontDownloadCallback(int i) {
            current = i;
        }

        @Override
        public void onFontListLoaded(int status, ArrayList<FileDownloadProperty> fileProperties) {
            switch (status) {
                case 0:
                    APP.hideProgressDialog();
                    break;
                case 5:
                    // The list is rebuilt from the download manager records, not from the
                    // fileProperties argument.
                    updateFontListFor(ActivityAllFont.this, getFontList(ActivityAllFont.this, current), current);
                    SPHelperTemp.getInstance().setBoolean("KEY_FONT_LIST", true);
                    APP.hideProgressDialog();
                    break;
            }
        }

    }
}

/*
 * Builds a settings panel of two horizontal swatch strips, one of font colors and one of
 * backgrounds, for composing a user reading theme. build inflates the layout, reads the current
 * theme from the config, fills the color lists from the stored themes plus resource arrays, sizes
 * the swatches from the window size given to setWindowInfo, then creates the swatch views and
 * scrolls each strip to its selection after layout. Clicking a swatch or the reset button updates
 * the shared fontColor, backColor, customBackground and themeKey fields, writes them into the
 * theme named "theme_user" and reports to the listener. needSave defers copying those fields into
 * the user store until the close animation.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.ReadTheme;
import com.torbedor.iReader.read.Config.UserConfig;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageStyleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * 设置菜单界面
 * </p>
 */
@NBSInstrumented
public class WindowCustomBackgroundTheme extends WindowBase implements View.OnClickListener {
    /**
     * Callbacks to the host: onItemClick reports a swatch pick with TYPE_FONT_COLOR or
     * TYPE_BACK_COLOR, and onViewClick reports the reset button with TYPE_RESET. Both pass the
     * user theme summary found during loadColorLists.
     */
    public static interface OnViewClickListener {
        public static final int TYPE_FONT_COLOR = 1;
        public static final int TYPE_BACK_COLOR = 2;
        public static final int TYPE_ADD_BACKGROUND = 3;
        public static final int TYPE_RESET = 4;
        public void onViewClick(View view, int type, ConfigItem custom);
        void onItemClick(View view, int type, ConfigItem select);
    }

    /**
     * Raised by swatch clicks, resetCurrentTheme, and updateLayoutState when the store is not
     * ready but the user style is in use. When true, onCloseAnimation copies the four theme fields
     * into the user store.
     */
    public boolean needSave = false;
    public ViewGroup fontColorLayout;
    public ViewGroup backColorLayout;
    public HorizontalScrollView fontColorScrollView;
    public HorizontalScrollView backgroundScrollView;
    public View resetButton;
    /**
     * Holds one font color per stored non-user theme, followed by the resource font array. The
     * position in this list equals the flat swatch index stored in selectedFontIndex.
     */
    public List<Integer> fontColors;
    /**
     * A mixed list: ReadTheme entries for the stored themes come first, then Integer colors from
     * the resource array. The element type decides how each swatch is drawn and tagged.
     */
    public List<Object> backColors;
    public int leftMargin;
    public int rightMargin;
    public View backButton;
    public OnViewClickListener onViewClickListener;
    /**
     * When true, the background is the custom theme named by themeKey; when false, it is the plain
     * backColor. Selection matching uses one or the other depending on this flag.
     */
    public boolean customBackground = false;
    public int fontColor;
    public int backColor;
    public String themeKey;
    public View fontColorText;
    public View backgroundText;
    /**
     * A flat index across all groups. It is left unchanged when no swatch matches.
     */
    public int selectedFontIndex;
    public int selectedBackIndex;
    /**
     * The number of LinearLayout groups each strip is split into, either 1 or 2, chosen in
     * computeSizes.
     */
    public int columnCount = 2;
    public boolean twoColumnAllowed;
    public boolean fullScreen;
    public int windowWidth;
    public int windowHeight;
    public int itemSize;
    /**
     * The stored theme whose key starts with "theme_user". It stays null until loadColorLists
     * finds one, and isCustomStyle dereferences it.
     */
    public ConfigItem customTheme;
    public int verticalMargin;

    public WindowCustomBackgroundTheme(Context context) {
        super(context);
        initLists();
    }

    public WindowCustomBackgroundTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

    public WindowCustomBackgroundTheme(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLists();
    }

    /**
     * Called from every constructor so the lists exist before build fills them.
     */
    private void initLists() {
        fontColors = new ArrayList<>();
        backColors = new ArrayList<>();
    }

    @Override
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // here; the view is attached later by addButtom.
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.window_theme_setting, null);
        resetButton = root.findViewById(R.id.window_theme_setting_reset_btn);
        backButton = root.findViewById(R.id.window_theme_setting_back);
        fontColorLayout = (ViewGroup) root.findViewById(R.id.window_theme_font_color_layout);
        backColorLayout = (ViewGroup) root.findViewById(R.id.window_theme_back_color_layout);
        fontColorScrollView = (HorizontalScrollView) root.findViewById(R.id.window_theme_font_color_scrollview);
        backgroundScrollView = (HorizontalScrollView) root.findViewById(R.id.window_theme_background_scrollview);
        fontColorText = root.findViewById(R.id.window_theme_font_color_text);
        backgroundText = root.findViewById(R.id.window_theme_background_text);
        // The order matters. The theme fields must be read before the builders compute each
        // swatch's selected state. loadColorLists fills the lists and customTheme, which the
        // builders and updateLayoutState use. computeSizes must run before the builders read
        // itemSize and the margins.
        setCurrentTheme();
        loadColorLists();
        computeSizes();
        buildFontColorViews();
        buildBackColorViews();
        updateLayoutState();
        // Posted so the scrolling runs after the strips have been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToSelected(fontColorScrollView, fontColors, selectedFontIndex);
                scrollToSelected(backgroundScrollView, backColors, selectedBackIndex);
            }
        });
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        root.setPadding(ScreenUtil.getLeftInset(), 0, 0, 0);
        addButtom(root);
    }

    /**
     * Reads windowWidth and windowHeight, so setWindowInfo has to be called before build. If both
     * are zero, every size becomes zero.
     */
    private void computeSizes() {
        int smallestWidth = Math.min(windowWidth, windowHeight);
        float density = getResources().getDisplayMetrics().density;
        float mScreenMinSide = smallestWidth / density;
        // 只拿短边，因为屏幕旋转后的值也不会变
        if (mScreenMinSide > 600) {
            columnCount = 1;
            verticalMargin = Util.dipToPixel(getResources(), 18);
        } else {
            verticalMargin = Util.dipToPixel(getResources(), 15);
            columnCount = fullScreen ? 2 : 1;
        }
        // The item size is 7.8% of the short side, and both margins keep a fixed ratio to it. For
        // example, a 1080-pixel short side gives 84px before the 42dp cap; with itemSize 84,
        // rightMargin is 84*0.067/0.078 = 72 and leftMargin is 84*0.090/0.078 = 96.
        itemSize = (int) (smallestWidth * 0.078f);
        itemSize = Math.min(itemSize, Util.dipToPixel(getResources(), 42));
        rightMargin = (int) (itemSize * 0.067f / 0.078f);
        leftMargin = (int) (itemSize * 0.090f / 0.078f);
    }

    /**
     * May return null when no "theme_user" entry was loaded.
     */
    public ConfigItem getCustomSummary() {
        return customTheme;
    }

    /**
     * Starts a new group each time the index is a multiple of itemColmCount. With two groups the
     * first one takes the odd extra swatch: 11 colors give a count of 6, so indexes 0-5 and 6-10.
     * An empty list makes the count zero, but then the loop body never runs.
     */
    private void buildFontColorViews() {
        LinearLayout item = null;
        int itemColmCount;
        if (columnCount == 1) {
            itemColmCount = fontColors.size();
        } else {
            itemColmCount = fontColors.size() / 2 + fontColors.size() % 2;
        }
        for (int i = 0; i < fontColors.size(); i++) {
            int colro = fontColors.get(i);
            if (i == 0 || (i % itemColmCount) == 0) {
                item = new LinearLayout(getContext());
                fontColorLayout.addView(item);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = verticalMargin;
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
                item.setLayoutParams(params);
            }
            ImageStyleView image = new ImageStyleView(getContext());
            image.setColor(colro);
            image.setTag(colro);
            image.setType(1);
            // Re-read from the read config for every swatch. This overwrites the value set by
            // setCurrentTheme, so selection compares against the live config color.
            fontColor = ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor;
            boolean selected = colro == fontColor;
            image.setIsSelect(selected);
            if (selected) {
                // If several swatches share a color, all of them are marked selected, but the
                // index of the last one is kept.
                selectedFontIndex = i;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            params.rightMargin = rightMargin;
            image.setLayoutParams(params);
            // Acts only when a listener is set. It marks the clicked swatch as the only selected
            // one across every group, stores its Integer tag as fontColor, writes the user theme
            // and reports TYPE_FONT_COLOR.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onViewClickListener != null) {
                        for (int j = 0; j < fontColorLayout.getChildCount(); j++) {
                            ViewGroup group = (ViewGroup) fontColorLayout.getChildAt(j);
                            for (int k = 0; k < group.getChildCount(); k++) {
                                ImageStyleView image = (ImageStyleView) group.getChildAt(k);
                                image.setIsSelect(v == image);
                            }
                        }
                        needSave = true;
                        fontColor = (Integer) v.getTag();
                        saveCustomTheme();
                        onViewClickListener.onItemClick(v, OnViewClickListener.TYPE_FONT_COLOR, getCustomSummary());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            item.addView(image);
        }
    }

    /**
     * Uses the same grouping as the font strip. A swatch's look and tag depend on the element. An
     * Integer shows and tags that color. A ReadTheme shows its bitmap and is tagged with the theme
     * when a bitmap loads; otherwise it falls back to its backColor as an Integer tag.
     */
    private void buildBackColorViews() {
        LinearLayout item = null;
        int itemColmCount;
        if (columnCount == 1) {
            itemColmCount = backColors.size();
        } else {
            itemColmCount = backColors.size() / 2 + backColors.size() % 2;
        }
        for (int i = 0; i < backColors.size(); i++) {
            if (i == 0 || (i % itemColmCount) == 0) {
                item = new LinearLayout(getContext());
                backColorLayout.addView(item);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = verticalMargin;
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
                item.setLayoutParams(params);
            }
            ImageStyleView image = new ImageStyleView(getContext());
            image.setType(2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            params.rightMargin = rightMargin;
            image.setLayoutParams(params);
            Object o = backColors.get(i);
            boolean selected  = false;
            if (o instanceof Integer) {
                int color = (Integer) o;
                image.setColor(color);
                image.setTag(color);
                // A plain color counts as selected only while no custom background is active.
                selected = !customBackground && (color == backColor);
            } else {
                ReadTheme theme = (ReadTheme) o;
                int backColor = theme.backColor;
                Bitmap bitmap = loadBackgroundBitmap(theme);
                // Without a bitmap, the theme swatch is tagged like a plain color, so later clicks
                // and selection refreshes treat it as one.
                if (bitmap == null) {
                    image.setColor(backColor);
                    image.setTag(backColor);
                    selected = !customBackground && (backColor == this.backColor);
                } else {
                    image.setBitmap(bitmap,true);
                    image.setTag(theme);
                    // Bitmap swatches match by themeKey, and only while a custom background is
                    // active.
                    selected = customBackground && theme.themeKey.equals(themeKey);
                }
            }
            image.setIsSelect(selected);
            if (selected) {
                selectedBackIndex = i;
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onViewClickListener != null) {
                        for (int j = 0; j < backColorLayout.getChildCount(); j++) {
                            ViewGroup group = (ViewGroup) backColorLayout.getChildAt(j);
                            for (int k = 0; k < group.getChildCount(); k++) {
                                ImageStyleView image = (ImageStyleView) group.getChildAt(k);
                                image.setIsSelect(v == image);
                            }
                        }
                        // The tag type set during building decides the branch. An Integer clears
                        // customBackground and sets backColor. A ReadTheme sets customBackground
                        // and themeKey, leaving backColor at its previous value.
                        if (v.getTag() instanceof Integer) {
                            int color = (Integer) v.getTag();
                            customBackground = false;
                            backColor = color;
                        } else {
                            ReadTheme tag = (ReadTheme) v.getTag();
                            customBackground = true;
                            themeKey = tag.themeKey;
                        }
                        needSave = true;
                        saveCustomTheme();
                        onViewClickListener.onItemClick(v, OnViewClickListener.TYPE_BACK_COLOR, getCustomSummary());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            item.addView(image);
        }
    }

    /**
     * Recomputes the font marks from fontColor, counting a flat index across groups so
     * selectedFontIndex lines up with positions in fontColors. Every tag must be an Integer, which
     * buildFontColorViews guarantees.
     */
    private void refreshFontSelection() {
        int index = 0;
        for (int i = 0; i < fontColorLayout.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) fontColorLayout.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                ImageStyleView image = (ImageStyleView) group.getChildAt(j);
                int tag = (Integer) image.getTag();
                boolean isSelect = tag == fontColor;
                image.setIsSelect(isSelect);
                if (isSelect) {
                    selectedFontIndex = index;
                }
                ++ index;
            }
        }
    }

    /**
     * Walks the groups the same way for backgrounds. The tag type written in buildBackColorViews
     * selects color matching or themeKey matching.
     */
    public void updateBackgroundSelect() {
        int index = 0;
        for (int i = 0; i < backColorLayout.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) backColorLayout.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                ImageStyleView image = (ImageStyleView) group.getChildAt(j);
                Object tag = image.getTag();
                boolean isSelect = false;
                if (tag instanceof Integer) {
                    int color = (Integer) tag;
                    isSelect = !customBackground && (color == backColor);
                } else {
                    ReadTheme theme = (ReadTheme) tag;
                    isSelect = customBackground && (theme.themeKey.equals(themeKey));
                }
                image.setIsSelect(isSelect);
                if (isSelect) {
                    selectedBackIndex = index;
                }
                ++ index;
            }
        }
    }

    /**
     * Reset is enabled only while the user store reports ready. When the store is not ready and
     * the user theme is the style in use, needSave is raised so that closing writes the current
     * fields into the store.
     */
    private void updateLayoutState() {
        if (ConfigMgr.getInstance().getConfig_UserStore().isReady()) {
            resetButton.setEnabled(true);
        } else {
            resetButton.setEnabled(false);
            if (isCustomStyle()){
                needSave = true;
            }
        }

        // The labels get the same vertical margin above and below as the swatch groups.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fontColorText.getLayoutParams();
        params.topMargin = params.bottomMargin = verticalMargin;
        fontColorText.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) backgroundText.getLayoutParams();
        params.topMargin = params.bottomMargin = verticalMargin;
        backgroundText.setLayoutParams(params);
    }

    /**
     * Compares the read config's style key with customTheme.key, so loadColorLists must have found
     * a user theme first.
     */
    public boolean isCustomStyle()
    {
        boolean isCustomStyle = ConfigMgr.getInstance().getReadConfig().mUseStyle.equals(customTheme.key);
        return isCustomStyle;
    }

    /**
     * Both lists are cleared first so that repeated calls don't duplicate entries. Entries with
     * empty keys are skipped. The entry starting with "theme_user" becomes customTheme instead of
     * a swatch, and every other key contributes its font color and its ReadTheme. Stored themes
     * therefore always come before the resource colors, in the map's iteration order.
     */
    private void loadColorLists() {
        fontColors.clear();
        backColors.clear();
        Map<String, ConfigItem> themes = ConfigMgr.getInstance().getThemes();
        if (themes != null) {
            Iterator<Entry<String, ConfigItem>> iterator = themes.entrySet().iterator();
            while (iterator.hasNext()) {
                ConfigItem summary = iterator.next().getValue();
                if (TextUtils.isEmpty(summary.key)) {
                    continue;
                }
                if (summary.key.startsWith("theme_user")) {
                    customTheme = summary;
                } else {
                    ReadTheme theme =  ReadTheme.of(summary.key);
                    fontColors.add(theme.fontColor);
                    backColors.add(theme);
                }
            }
        }
        int[] fontArray = APP.getResources().getIntArray(R.array.custom_color_font_array);
        int[] backArray = APP.getResources().getIntArray(R.array.custom_color_bg_array);

        for (int color : fontArray) {
            fontColors.add(color);
        }
        for (int color : backArray) {
            backColors.add(color);
        }
    }

    /**
     * Only custom themes get a bitmap, fetched from VolleyLoader by themeKey. A null result tells
     * the builder to draw the theme's color instead.
     */
    private Bitmap loadBackgroundBitmap(ReadTheme theme) {
        Bitmap bitmap;
        if (theme.isCustom) {
            bitmap =  VolleyLoader.getInstance()
                    .get(APP.getAppContext(), theme.themeKey);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Loads the four theme fields from the theme named by the read config's mUseTheme. It does not
     * update the swatch views.
     */
    public void setCurrentTheme() {
        ReadTheme theme = ReadTheme.of(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        customBackground = theme.isCustom;
        fontColor = theme.fontColor;
        backColor = theme.backColor;
        themeKey = theme.themeKey;
    }

    /**
     * Handles only the back and reset buttons; each swatch has its own listener.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == backButton) {
            close();
        } else if (v == resetButton) {
            UserConfig mCustomSummary = ConfigMgr.getInstance().getConfig_UserStore();
            // Reset does nothing until the user store is ready, which matches the disabled state
            // set in updateLayoutState.
            if (!mCustomSummary.isReady()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Restores the values last saved in the user store, then writes them into the user
            // theme before reporting TYPE_RESET. needSave is left as it was.
            resetTheme(mCustomSummary.customBackground,mCustomSummary.themeKey,mCustomSummary.backColor,mCustomSummary.fontColor);
            saveCustomTheme();
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(v, OnViewClickListener.TYPE_RESET, getCustomSummary());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * The user store is written before the base class runs its close animation.
     */
    @Override
    public void onCloseAnimation() {
        if (needSave) {
            saveUserStore();
        }
        super.onCloseAnimation();
    }

    /**
     * Copies the four fields into the user store, where the reset button reads them back.
     */
    private void saveUserStore() {
        UserConfig customSummary = ConfigMgr.getInstance().getConfig_UserStore();
        customSummary.setFontColor(fontColor);
        customSummary.setCustomBackground(customBackground);
        customSummary.setThemeKey(themeKey);
        customSummary.setBackColor(backColor);
    }

    /**
     * Pushes the fields into the ReadTheme named "theme_user" through its setters.
     */
    private void saveCustomTheme() {
        ReadTheme theme = ReadTheme.of("theme_user");
        theme.setCustom(customBackground);
        theme.setFontColor(fontColor);
        theme.setBackColor(backColor);
        theme.setThemeKey(themeKey);
    }

    /**
     * Reloads the fields from the active theme but refreshes only the background marks; the font
     * swatches keep their previous marks.
     */
    public void resetCurrentTheme() {
        setCurrentTheme();
        updateBackgroundSelect();
        needSave = true;
    }

    /**
     * Sets the fields, recomputes both selections, then scrolls both strips. The views must
     * already be built.
     */
    public void resetTheme(boolean custom, String path, int back, int font) {
        customBackground = custom;
        themeKey = path;
        backColor = back;
        fontColor = font;
        refreshFontSelection();
        updateBackgroundSelect();
        scrollToSelected(fontColorScrollView, fontColors, selectedFontIndex);
        scrollToSelected(backgroundScrollView, backColors, selectedBackIndex);
    }

    /**
     * Needs a non-empty list, because maxSize is used as a divisor. The flat index becomes a
     * position within its group: with two groups of 6, index 8 is position 2. Positions 0-5 scroll
     * back to the start. Past that, with one group, the strip scrolls so the selection sits five
     * slots in; for example, position 8 with itemSize 84 and rightMargin 72 gives 156*3 = 468px.
     * The last position is pulled back by half an item.
     */
    private void scrollToSelected(HorizontalScrollView scrollView, List list, int selectedIndex) {
        int maxSize = 0;
        if (columnCount == 1) {
            maxSize = list.size();
        } else {
            maxSize = list.size() / 2 + list.size() % 2;
        }
        int currentPageIndex = selectedIndex % (maxSize);
        if (currentPageIndex > 5) {
            int startX = 0;
            if (columnCount == 1) {
                if (currentPageIndex == maxSize - 1) {
                    startX = (itemSize + rightMargin) * (currentPageIndex - 5) - itemSize / 2;
                } else {
                    startX = (itemSize + rightMargin) * (currentPageIndex - 5);
                }

                // smoothScrollBy takes a delta, so the current scroll is subtracted to reach the
                // absolute startX.
                scrollView.smoothScrollBy(startX - scrollView.getScrollX(), 0);
            } else {
                // With two rows the scroll lands at a fixed offset of six slots, whatever the
                // column.
                startX = (itemSize + rightMargin) * 6;
                scrollView.smoothScrollBy(startX - scrollView.getScrollX(), 0);
            }
        } else {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Must be called before build, because computeSizes reads these values. The grouping is
     * decided by fullScreen and the short side, not by portrait.
     */
    public void setWindowInfo(boolean useFullScreen, boolean portrait, int w, int h) {
        twoColumnAllowed = portrait;
        fullScreen = useFullScreen;
        windowWidth = w;
        windowHeight = h;
    }

    private boolean isAssetPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (path.contains("/assets/")) {
            return true;
        }
        return false;
    }
}

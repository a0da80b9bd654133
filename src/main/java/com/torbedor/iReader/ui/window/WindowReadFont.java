/*
 * Builds and runs a two-page reading-settings popup. It holds a font size stepper, theme swatches,
 * spacing-style buttons, a continuous vertical layout toggle and a read-type section. build reads
 * fontSize, the summary maps, the selected names, book and readTypeView, so setListener,
 * setSummaryMap and setUserSet should be called first. Font size steps go through onAjust, which
 * clamps them. A handler message then delivers the final value to ListenerFont.onChangeFontSize
 * 100 ms later, and a long press repeats the step every 100 ms. The static nested listeners reach
 * window state only through the static accessors. Theme and style clicks update the selection and
 * forward the item to ListenerStyleItem.onItemChange with CHANGE_THEME or CHANGE_STYLE.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.FontConfigStore;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.ReadTheme;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.extension.view.ImageStyleView;
import com.torbedor.iReader.ui.extension.view.TextViewAutoSize;
import com.torbedor.iReader.ui.extension.view.listener.ListenerStyleItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WindowReadFont extends WindowBase {
    /**
     * CHANGE_STYLE and CHANGE_THEME are the kind argument passed to onItemChange;
     * MSG_APPLY_FONT_SIZE is the handler message code for the delayed font size update.
     */
    public static final int CHANGE_STYLE = 2;
    public static final int CHANGE_THEME = 1;
    public static final int MSG_APPLY_FONT_SIZE = 3;
    /**
     * Static, so the last selected settings page survives across window instances; onPageSelected
     * writes it and build restores it.
     */
    public static int gLastItemIndex = 0;
    /**
     * Fade-in created by onEnterAnimation: alpha 0 to 1 over 200 ms, with fill-after so the final
     * alpha is kept.
     */
    public AlphaAnimation enterAnimation;
    public IreaderViewPager settingPager;


    public ViewGroup tabLayout;

    public View gotoFontView;

    public ViewGroup styleContainer;
    public View styleMoreView;
    public ListenerStyleItem styleItemListener;
    public ConfigItem defaultStyle;
    public ViewGroup themeContainer;
    public View themeMoreView;
    /**
     * Set by the main constructor; build sets isVertical only when this equals 1.
     */
    public int readMode;
    public int fontSize;
    /**
     * Child indexes of the selected style button and theme swatch, recorded while building and
     * selecting; scrollStyle and scrollTheme use them.
     */
    public int selectedStyleIndex;
    public int selectedThemeIndex;
    /**
     * Pixel bounds for fontSize, computed in build from the screen type; minFontSize is then
     * lowered by 5, with a floor of 5.
     */
    public int minFontSize;
    public int maxFontSize;

    public ListenerFont listener;

    public boolean isVertical = false;
    public ImageView verticalLayoutView;
    /**
     * Layout toggle state. 0 makes toggle clicks do nothing, 1 means the toggle is off, and 2
     * means continuous mode is on; clicks move the state between 1 and 2.
     */
    public int layoutMode = 1;

    public TextView fontSizeCurrent;
    public ImageView fontSizeAdd;
    public ImageView fontSizeMinus;

    /**
     * Filled by setSummaryMap. Only the values are used: theme and style items become views, and
     * layoutMap is searched by item name in getStyle2Layout.
     */
    public Map<String, ConfigItem> layoutMap;
    public Map<String, ConfigItem> themeMap;
    public Map<String, ConfigItem> styleMap;
    public FrameLayout styleFrame;
    public FrameLayout themeFrame;

    public TextViewAutoSize autoSizeText;

    public List<String> fontNames = null;

    public BookData book;

    public WindowReadType readTypeView;

    /**
     * Names from setUserSet; during build each ConfigItem.name is compared with these to decide
     * which view starts selected.
     */
    public String selectedTheme;
    public String selectedStyle;
    public String selectedLayout;

    /**
     * Only this constructor sets book and creates readTypeView. build and buildStyleViews
     * dereference both, so this is the constructor that prepares the window for build.
     */
    public WindowReadFont(Context context, BookData book, int mode, int layoutMode) {
        super(context);
        this.book = book;
        readMode = mode;
        this.layoutMode = layoutMode;
        readTypeView = new WindowReadType(context, book);
    }


    public WindowReadFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 供各监听器类访问窗口状态的静态方法
    public static int setLayoutMode(WindowReadFont font, int layoutMode) {
        // Returns the value it stored, so callers can assign and test in one expression.
        font.layoutMode = layoutMode;
        return layoutMode;
    }

    public static BookData getBook(WindowReadFont font) {
        return font.book;
    }

    public static ImageView getFontSizeMinus(WindowReadFont font) {
        return font.fontSizeMinus;
    }

    public static ImageView getFontSizeAdd(WindowReadFont font) {
        return font.fontSizeAdd;
    }

    public static ListenerFont getListener(WindowReadFont font) {
        return font.listener;
    }

    public static int getFontSize(WindowReadFont font) {
        return font.fontSize;
    }

    public static int getLayoutMode(WindowReadFont font) {
        return font.layoutMode;
    }

    public static ImageView getVerticalLayoutView(WindowReadFont font) {
        return font.verticalLayoutView;
    }

    public static ViewGroup getStyleContainer(WindowReadFont font) {
        return font.styleContainer;
    }

    public static View getStyleMoreView(WindowReadFont font) {
        return font.styleMoreView;
    }

    public static ListenerStyleItem getStyleListener(WindowReadFont font) {
        return font.styleItemListener;
    }

    public static ConfigItem getDefaultStyle(WindowReadFont font) {
        return font.defaultStyle;
    }

    /**
     * Static wrappers that let the nested listener classes reach the private postFontSizeUpdate
     * and adjustFontSize.
     */
    public static void postFontSizeUpdate(WindowReadFont font) {
        font.postFontSizeUpdate();
    }

    public static View getThemeMoreView(WindowReadFont font) {
        return font.themeMoreView;
    }

    public static ViewGroup getTabLayout(WindowReadFont font) {
        return font.tabLayout;
    }

    public static void adjustFontSize(WindowReadFont font, View view, int position) {
        font.adjustFontSize(view, position);
    }


    @SuppressWarnings("ResourceType")
    @Override
    public void build(int id) {
        super.build(id);

        enableAnimation(); //入场动画

        // Inflated with no parent; the tree is attached to the window only by addButtom at the end
        // of build.
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.pop_font_style_setting, null);

        // These defaults are overwritten, because every switch branch assigns both bounds from
        // inches; PHONE and any other screen type share the same 0.08 and 0.42 inch range.
        minFontSize = 20;
        maxFontSize = 60;
        switch (DeviceInfor.mScreenType) {
            case PAD:
                this.minFontSize = Util.inToPixel(APP.getAppContext(), (float) 0.15);
                this.maxFontSize = Util.inToPixel(APP.getAppContext(), (float) 0.6);
                break;
            case PHONE:
                this.minFontSize = Util.inToPixel(APP.getAppContext(), (float) 0.08);
                this.maxFontSize = Util.inToPixel(APP.getAppContext(), (float) 0.42);
                break;
            default:
                this.minFontSize = Util.inToPixel(APP.getAppContext(), (float) 0.08);
                this.maxFontSize = Util.inToPixel(APP.getAppContext(), (float) 0.42);
                break;

        }


        //title
        tabLayout = (ViewGroup) vg.findViewById(R.id.pop_font_style_setting_tab);
        settingPager = (IreaderViewPager) vg.findViewById(R.id.setting_scroll_h);
        // Reopens on the page the user last viewed, without a scroll animation.
        settingPager.setCurrentItem(gLastItemIndex, false);

        if (ScreenUtil.needPagerPadding()) {
            settingPager.setPadding(Util.dipToPixel2(10), 0, 0, 0);
        } else {
            settingPager.setPadding(0, 0, 0, 0);
        }
        // The page listener swaps the tab indicator icons and records the page index for the next
        // build.
        settingPager.setOnPageChangeListener(new SettingPageChangeListener(this));

        //阅读样式
        readTypeView.buildView((LinearLayout) vg.findViewById(R.id.menu_read_type_ll));


        fontNames = FontConfigStore.getInstance().getFontList();
        // Examples: a minimum of 25 px becomes 20, 6 becomes 1, and 4 or 5 become 5, because min -
        // 5 must be above zero to be used.
        minFontSize = minFontSize - 5 > 0 ? minFontSize - 5 : 5;

        fontSizeCurrent = (TextView) vg.findViewById(R.id.font_size_current);
        fontSizeMinus = (ImageView) vg.findViewById(R.id.font_size_minus);
        fontSizeAdd = (ImageView) vg.findViewById(R.id.font_size_add);

        fontSizeMinus.setOnClickListener(generalClickListener);
        fontSizeAdd.setOnClickListener(generalClickListener);

        // A long press starts the repeating step in adjustFontSize; a plain click is handled by
        // generalClickListener, which also shows a toast at the limits.
        fontSizeMinus.setOnLongClickListener(fontSizeLongClickListener);
        fontSizeAdd.setOnLongClickListener(fontSizeLongClickListener);


        // Shows the fontSize given to setListener; if that was never called the label reads 0.
        setFontSizeText(fontSize);

        gotoFontView = vg.findViewById(R.id.goto_font_textview);
        gotoFontView.setOnClickListener(generalClickListener);
        Util.setContentDesc(gotoFontView, "font_button");

        isVertical = (readMode == 1 ? true : false);


        themeContainer = (ViewGroup) vg.findViewById(R.id.read_Theme);
        styleContainer = (ViewGroup) vg.findViewById(R.id.read_Style);

        // These views stand in for the "theme_user" entries; buildThemeViews and buildStyleViews
        // attach that item as their tag, so they must be found before those calls.
        themeMoreView = vg.findViewById(R.id.read_Theme_more_cb);
        styleMoreView = vg.findViewById(R.id.read_style_more_cb);
        Util.setContentDesc(styleMoreView, "more_spacing_settings");
        Util.setContentDesc(themeMoreView, "more_color_settings");
        Context context = getContext();
        buildThemeViews(context);
        // Style views are built after themeMoreView and styleMoreView are looked up; the toggle
        // setup at the end of buildStyleViews reads styleMoreView's selected state, which the
        // style loop sets.
        buildStyleViews(context);

        addButtom(vg);
    }


    public void changeStyleSelected(ConfigItem configItem) {
        if (configItem == null)
            return;

        // Style buttons sit at indexes 0..n-1, with the vertical toggle inserted right after them.
        // With one child already in the container, its count is n+2, so subtracting 2 limits the
        // loop to the tagged style buttons.
        int size = styleContainer == null ? 0 : styleContainer.getChildCount() - 2;
        for (int i = 0; i < size; i++) {
            View view = styleContainer.getChildAt(i);
            ConfigItem item = (ConfigItem) view.getTag();
            if (configItem.name.equals(item.name))
                view.setSelected(true);
            else
                view.setSelected(false);
        }

        // In continuous mode, a built-in style switches layoutMode back to 1 and asks the listener
        // to leave vertical layout; the toggle is deselected only if the listener reports success.
        // A "theme_user" style just deselects the toggle and leaves layoutMode at 2.
        if (layoutMode == 2) {

            if (!configItem.name.startsWith("theme_user")) {
                layoutMode = 1;
                if (listener.changeHVLayout(false)) {
                    verticalLayoutView.setSelected(false);
                    Util.setContentDesc(verticalLayoutView, false + "");
                }
            } else {//取消连续模式
                verticalLayoutView.setSelected(false);
                Util.setContentDesc(verticalLayoutView, false + "");
            }
        }
        // The "more" view counts as selected exactly when the chosen item is a user-defined one.
        styleMoreView.setSelected(configItem.name.startsWith("theme_user"));
    }

    public void changeThemeSelected(ConfigItem configItem) {
        if (configItem == null)
            return;

        // Swatches are inserted at indexes 0..n-1 ahead of one trailing child, so count - 1 covers
        // only swatches. Each of them is an ImageStyleView tagged with a ConfigItem, which the
        // casts below rely on.
        int size = themeContainer == null ? 0 : themeContainer.getChildCount() - 1;
        for (int i = 0; i < size; i++) {
            View view = themeContainer.getChildAt(i);
            ConfigItem item = (ConfigItem) view.getTag();

            boolean s = (configItem.name.equals(item.name) ? true : false);
            ImageStyleView isv = (ImageStyleView) view;
            isv.setIsSelect(s);
            if (s) {
                // Kept in sync so scrollTheme scrolls to the newly selected swatch.
                selectedThemeIndex = i;
            }
            // setIsSelect only changes state, so each swatch is redrawn.
            isv.postInvalidate();
        }

        themeMoreView.setSelected(configItem.name.startsWith("theme_user"));

    }

    /**
     * Matches on ConfigItem.name, not on the map key. Returns null when nothing matches, and needs
     * layoutMap to have been set through setSummaryMap.
     */
    public ConfigItem getStyle2Layout(String layout) {
        for (Map.Entry<String, ConfigItem> configEntry : layoutMap.entrySet()) {
            ConfigItem configItem = configEntry.getValue();
            if (layout.equals(configItem.name)) {
                return configItem;
            }
        }
        return null;
    }

    public WindowReadType getWindowReadType() {
        return readTypeView;
    }


    /**
     * Adds where, then clamps into [minFontSize, maxFontSize] and returns true when clamping
     * happened. With max 60: 59+1 gives 60 and false, while 60+1 gives 61, which is clamped back
     * to 60 and returns true. A value below the minimum after the step is set to minFontSize.
     */
    public boolean onAjust(int where) {
        boolean hit = false;
        fontSize += where;
        if (fontSize > maxFontSize || fontSize < minFontSize) {
            hit = true;
            fontSize = fontSize > maxFontSize ? maxFontSize : minFontSize;
        }
        setFontSizeText(fontSize);
        return hit;
    }

    @Override
    public void onCloseAnimation() {
        super.onCloseAnimation();
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setFillAfter(true);
        aa.setDuration(200);
    }


    @Override
    public void onEnterAnimation() {
        super.onEnterAnimation();

        enterAnimation = new AlphaAnimation(0, 1);
        enterAnimation.setFillAfter(true);
        enterAnimation.setDuration(200);
    }

    /**
     * The container's parent must be a HorizontalScrollView; requestChildFocus asks it to bring
     * the selected child into view.
     */
    public void scrollStyle() {
        // Uses selectedStyleIndex to pick the style child.
        View layout = styleContainer.getChildAt(selectedStyleIndex);
        ((HorizontalScrollView) styleContainer.getParent()).requestChildFocus(styleContainer,
                layout);
    }

    public void scrollTheme() {
        View layout = themeContainer.getChildAt(selectedThemeIndex);
        ((HorizontalScrollView) themeContainer.getParent()).requestChildFocus(themeContainer,
                layout);
    }

    /**
     * Sets the starting size shown by build and the receiver of delayed size changes and layout
     * toggles.
     */
    public void setListener(int fontSize, ListenerFont listener) {
        this.fontSize = fontSize;
        this.listener = listener;
    }

    public void setListenerStyleItem(ListenerStyleItem listener) {
        this.styleItemListener = listener;
    }

    /**
     * Argument order is theme, style, layout; setUserSet below takes theme, layout, style.
     */
    public void setSummaryMap(Map<String, ConfigItem> theme,
                              Map<String, ConfigItem> style, Map<String, ConfigItem> layout) {
        this.styleMap = style;
        this.themeMap = theme;
        this.layoutMap = layout;
    }

    public void setUserSet(String theme, String layout, String style) {
        this.selectedStyle = style;
        this.selectedLayout = layout;
        this.selectedTheme = theme;
    }

    private void setFontSizeText(int fontsize) {
        fontSizeCurrent.setText(String.valueOf(fontsize));
    }

    /**
     * 延迟100毫秒执行修改字体大小
     */
    private void postFontSizeUpdate() {
        // Clearing any pending message first means rapid steps collapse into one callback. Taps at
        // 0, 50 and 120 ms give a single onChangeFontSize at about 220 ms with the final size.
        messageHandler.removeMessages(MSG_APPLY_FONT_SIZE);
        messageHandler.sendEmptyMessageDelayed(MSG_APPLY_FONT_SIZE, 100);
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the window.
     */
    public Handler messageHandler = new FontSizeMessageHandler(this);

    public View.OnLongClickListener fontSizeLongClickListener = new FontSizeLongClickListener(this);

    /**
     * 增加或减小字体大小,如果有长按则长按时增大或减小字体大小
     */
    private void adjustFontSize(final View v, final int position) {

        // The step is applied first. While the button is still pressed, the same step is scheduled
        // again in 100 ms; the run that first finds it released still applies one step and then
        // posts the debounced update. The clamp result is ignored here, so a long press shows no
        // limit toast.
        onAjust(position);
        if (v.isPressed()) {
            messageHandler.postDelayed(new FontSizeRepeatRunnable(this, v, position), 100);
        } else {
            postFontSizeUpdate();
        }
    }

    /**
     * 通用点击事件
     */
    public View.OnClickListener generalClickListener = new GeneralClickListener(this);

    /**
     * 主题点击事件
     */
    public View.OnClickListener themeItemClickListener = new ThemeItemClickListener(this);

    /**
     * 样式点击操作
     */
    public View.OnClickListener styleItemClickListener = new StyleItemClickListener(this);


    /**
     * 动态加设置主题
     */
    private void buildThemeViews(Context context) {
        // Without a theme map no swatches are added and selectedThemeIndex keeps its previous
        // value.
        if (themeMap == null)
            return;
        // Counts only swatches actually added, so i always equals the next child index; skipped
        // and "theme_user" entries do not advance it.
        int i = 0;
        for (Map.Entry<String, ConfigItem> configEntry : themeMap.entrySet()) {
            ConfigItem configItem = configEntry.getValue();
            LOG.I("LOG", "summary:" + configItem.summary + " " + configItem.name);
            boolean selectFlag = configItem.name.equals(selectedTheme);

            if (TextUtils.isEmpty(configItem.name))
                continue;
            // The user-defined theme gets no swatch; its item, selection state and click handler
            // go to themeMoreView.
            if (configItem.name.startsWith("theme_user")) {
                themeMoreView.setTag(configItem);
                themeMoreView.setSelected(selectFlag);
                themeMoreView.setOnClickListener(themeItemClickListener);
                continue;
            }

            ImageStyleView imageView = new ImageStyleView(context);

            ReadTheme rt = ReadTheme.fromName(configItem.name);
            Bitmap b = StringUtil.isEmpty(configItem.bgPath) ? null
                    : VolleyLoader.getInstance().get(APP.getAppContext(), configItem.bgPath);
            // An explicit bgPath takes priority. The theme's built-in image is used only when that
            // load fails or there is no path; whichever bitmap loads is set on the view.
            if (b == null && rt.hasBgImage) {
                b = VolleyLoader.getInstance().get(APP.getAppContext(), rt.bgImagePath);
            }
            if (b != null) {
                imageView.setBitmap(b, true);
            }

            imageView.setType(3);
            imageView.setColor(rt.bgColor);

            imageView.setIsSelect(selectFlag);

            if (selectFlag)
                selectedThemeIndex = i;
            // Swatch width depends on density: at density 1.5 or below it is 40 dp, above that
            // (for example 2.0) it is 48 dp, converted to pixels; the height comes from a
            // dimension resource.
            double d = APP.getResources().getDisplayMetrics().density;
            int size = Util.dipToPixel2(getContext(), d <= 1.5 ? 40 : 48);
            int height = APP.getResources().getDimensionPixelSize(R.dimen.menu_setting_item_height);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, height);

            imageView.setTag(configItem);
            imageView.setOnClickListener(themeItemClickListener);

            // Inserting at i keeps swatches in map iteration order ahead of any child already in
            // the container.
            themeContainer.addView(imageView, i, lp);
            i++;
            // i is incremented before the label is built, so descriptions are 1-based: the first
            // swatch is "bgcolor_1".
            Util.setContentDesc(imageView, "bgcolor_" + i);
        }
    }

    /**
     * 动态添加样式
     */
    private void buildStyleViews(Context context) {
        double d = APP.getResources().getDisplayMetrics().density;
        int size = Util.dipToPixel2(getContext(), d <= 1.5 ? 40 : 48);
        int height = APP.getResources().getDimensionPixelSize(R.dimen.menu_setting_item_height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                size, height);
        // One LayoutParams instance, centered, is shared by every style button and by the vertical
        // toggle.
        lp.gravity = Gravity.CENTER;

        int i;
        // With no style map the toggle is still added, at index 0.
        if (styleMap == null) {
            i = 0;
        } else {
            Iterator<Map.Entry<String, ConfigItem>> iterator = styleMap.entrySet().iterator();
            i = 0;
            ConfigItem configItem;
            boolean vValue;
            while (iterator.hasNext()) {
                Map.Entry<String, ConfigItem> entry = iterator.next();
                configItem = entry.getValue();
                // vValue is inverted: it is true when this item is not the user's selected style.
                vValue = !configItem.name.equals(selectedStyle);
                // The summary is resolved to a label, falling back to the "def" string. Buttons
                // are chosen by comparing that label with the localized publish, web, fresh and
                // def strings; any other label creates no view and does not advance i.
                String label = APP.getString(configItem.summary, APP.getString(R.string.def));
                ImageView imageView = null;

                // As with themes, the user-defined style is handled by styleMoreView instead of
                // getting its own button.
                if (configItem.name.startsWith("theme_user")) {
                    styleMoreView.setTag(configItem);
                    styleMoreView.setSelected(!vValue);
                    styleMoreView.setOnClickListener(styleItemClickListener);
                    continue;
                }
                if (label.equals(APP.getString(R.string.publish))) {

                    int value = R.drawable.read_style_jingpin;
                    imageView = new ImageView(getContext());
                    imageView.setImageResource(value);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setBackgroundResource(R.drawable.shape_read_font_bg);


                } else if (label.equals(APP.getString(R.string.web))) {

                    int value = R.drawable.read_style_wangwen;
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(value);
                    imageView.setBackgroundResource(R.drawable.shape_read_font_bg);


                } else if (label.equals(APP.getString(R.string.fresh))) {
                    int value = R.drawable.read_style_qingshuang;
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(value);
                    imageView.setBackgroundResource(R.drawable.shape_read_font_bg);


                } else if (label.equals(APP.getString(R.string.def))) {
                    int value = R.drawable.read_style_default;
                    // Remembered so entering or leaving continuous mode can switch back to this
                    // default style.
                    defaultStyle = configItem;
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(value);
                    imageView.setBackgroundResource(R.drawable.shape_read_font_bg);
                }


                if (imageView != null) {
                    // In continuous mode on a book that supports it, every style button starts
                    // unselected.
                    if (book.canVerticalLayout() && layoutMode == 2)
                        vValue = true;

                    imageView.setSelected(!vValue);
                    if (!vValue)
                        selectedStyleIndex = i;
                    imageView.setTag(configItem);
                    imageView.setOnClickListener(styleItemClickListener);
                    styleContainer.addView(imageView, i, lp);
                    i++;
                    // i is already advanced, so labels are 1-based. If the second button is the
                    // selected one it reads "horizontal_spacing_2/on".
                    Util.setContentDesc(imageView, "horizontal_spacing_" + i
                                    + (vValue ? "/off" : "/on")
                    );
                }
            }

        }

        verticalLayoutView = new ImageView(getContext());
        verticalLayoutView.setId(R.id.read_style_h_v_layout);
        verticalLayoutView.setImageResource(R.drawable.read_style_vertical);
        verticalLayoutView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        verticalLayoutView.setBackgroundResource(R.drawable.shape_read_font_bg);
        verticalLayoutView.setOnClickListener(generalClickListener);


        // Three cases. layoutMode 0 leaves the toggle unselected. Any other non-1 mode, such as 2,
        // selects it unless the user style is selected. Otherwise it is off: with layoutMode 2 and
        // the user style selected, the toggle shows off.
        boolean selectFlag = true;
        if (layoutMode == 0) {
            selectFlag = false;
        } else if (layoutMode != 1 && !styleMoreView.isSelected()) {
            Util.setContentDesc(verticalLayoutView, "vertical_layout/on");
        } else {
            Util.setContentDesc(verticalLayoutView, "vertical_layout/off");
            selectFlag = false;
        }
        verticalLayoutView.setSelected(selectFlag);
        // Inserted right after the style buttons; this position is why selection loops over the
        // style container stop at count - 2.
        styleContainer.addView(verticalLayoutView, i, lp);
        // For books that cannot lay out vertically the toggle is shown but disabled and its click
        // handler removed.
        if (!book.canVerticalLayout()) {
            verticalLayoutView.setOnClickListener(null);
            verticalLayoutView.setAlpha(51);
            verticalLayoutView.setEnabled(false);
            Util.setContentDesc(verticalLayoutView, "vertical_layout/off");
        }
    }

    @NBSInstrumented
    public static class SettingPageChangeListener implements ViewPager.OnPageChangeListener {

        public final WindowReadFont window;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            NBSActionInstrumentation.onPageSelectedEnter(arg0,this);
            // Saved so the next build reopens this page.
            WindowReadFont.gLastItemIndex = arg0;
            ViewGroup tabWidget = WindowReadFont.getTabLayout(window);

            // The tab layout's first two children are the page indicators and are expected to be
            // TextViews.
            android.widget.TextView tabone = (android.widget.TextView) tabWidget.getChildAt(0);
            android.widget.TextView tabtwo = (android.widget.TextView) tabWidget.getChildAt(1);

            Drawable selectDrawable = APP.getResources().getDrawable(R.drawable.menu_page_other_icon);
            // The current page's tab shows its 1-based number on the current icon; the other tab
            // is blanked and sized to its icon's intrinsic size. Page indexes other than 0 and 1
            // leave both tabs as they are.
            if(arg0 == 0){
                tabone.setText("1");
                tabone.setBackgroundResource(R.drawable.menu_page_curr_icon);
                tabtwo.setText(null);
                tabtwo.setBackgroundDrawable(selectDrawable);
                tabtwo.setWidth(selectDrawable.getIntrinsicWidth());
                tabtwo.setHeight(selectDrawable.getIntrinsicHeight());
                }
            else if(arg0 == 1){
                tabone.setText(null);
                tabone.setBackgroundDrawable(selectDrawable);
                tabone.setWidth(selectDrawable.getIntrinsicWidth());
                tabone.setHeight(selectDrawable.getIntrinsicHeight());
                tabtwo.setText("2");
                tabtwo.setBackgroundResource(R.drawable.menu_page_curr_icon);
            }

            // Reports book name, book id and the 1-based page, for example "1" for page 0; this is
            // skipped when there is no book or book item.
            if(WindowReadFont.getBook(window) != null && WindowReadFont.getBook(window).getBookItem() != null) {
                BehaviorCollector.postEventInfo(WindowReadFont.getBook(window).getBookItem().mName , WindowReadFont.getBook(window).getBookItem().mBookID + "",(arg0 + 1) + "");		
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }


        public SettingPageChangeListener(WindowReadFont window1) {
            super();
            window = window1;
        }
    }

    @NBSInstrumented
    public static class FontSizeLongClickListener implements View.OnLongClickListener {

        public final WindowReadFont window;

        @Override
        public boolean onLongClick(View arg0) {
            NBSActionInstrumentation.onLongClickEventEnter(arg0,this);
            // Views are matched by reference against the window's own buttons; a long press on any
            // other view does nothing.
            if (arg0 == WindowReadFont.getFontSizeMinus(window))
                WindowReadFont.adjustFontSize(window, arg0, -1);
            else if (arg0 == WindowReadFont.getFontSizeAdd(window)) {
                WindowReadFont.adjustFontSize(window, arg0, 1);
            }
            NBSActionInstrumentation.onLongClickEventExit();
            // Returning true consumes the long press, so the click handler does not also fire for
            // it.
            return true;
        }

        public FontSizeLongClickListener(WindowReadFont window1) {
            super();
            window = window1;
        }
    }

    public static class FontSizeMessageHandler extends Handler {

        public final WindowReadFont window;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads fontSize when the message is handled, not when it was posted, so the listener
            // always gets the latest value. Without a listener the update is dropped.
            if (msg.what == WindowReadFont.MSG_APPLY_FONT_SIZE
                    && WindowReadFont.getListener(window) != null) {
                WindowReadFont.getListener(window).onChangeFontSize(WindowReadFont.getFontSize(window));
            }
        }

        public FontSizeMessageHandler(WindowReadFont window1) {
            super();
            window = window1;
        }
    }

    /**
     * Carries one step of a long press; run re-enters adjustFontSize, which may schedule another
     * instance while the button stays pressed.
     */
    public static class FontSizeRepeatRunnable implements Runnable {

        public final WindowReadFont window;
        public final View v;
        public final int position;

        @Override
        public void run() {
            WindowReadFont.adjustFontSize(window, v, position);
        }

        public FontSizeRepeatRunnable(WindowReadFont window1, View view, int i) {
            super();
            window = window1;
            v = view;
            position = i;
        }
    }

    @NBSInstrumented
    public static class GeneralClickListener implements View.OnClickListener {

        public final WindowReadFont window;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v,this);
            if (v.getId() == R.id.goto_font_textview) {
                BEvent.event("Typeface1");
                // The listener is used here without a null check, so setListener must have been
                // called before this button is clicked.
                WindowReadFont.getListener(window).tryLoadFont();
            } else if (v.getId() == R.id.read_style_h_v_layout) {
                    if (WindowReadFont.getListener(window) != null) {
                        //连续模式
                        if (WindowReadFont.getLayoutMode(window) != 0) {
                            if (WindowReadFont.getLayoutMode(window) == 1) {
                                // layoutMode becomes 2 before the listener is asked; the view
                                // changes below happen only when changeHVLayout returns true.
                                WindowReadFont.setLayoutMode(window, 2);
                                if (WindowReadFont.getListener(window).changeHVLayout(true)) {
                                    WindowReadFont.getVerticalLayoutView(window).setSelected(true);
                                    Util.setContentDesc(WindowReadFont.getVerticalLayoutView(window), "vertical_layout/on");

                                    // Deselects the style buttons only, leaving the toggle and the
                                    // trailing child alone; entering continuous mode then applies
                                    // the remembered default style.
                                    for (int i = 0; i < WindowReadFont.getStyleContainer(window).getChildCount() - 2; i++) {
                                        View view = WindowReadFont.getStyleContainer(window).getChildAt(i);

                                        view.setSelected(false);
                                    }
                                    WindowReadFont.getStyleMoreView(window).setSelected(false);

                                    if (WindowReadFont.getStyleListener(window) != null) {
                                        WindowReadFont.getStyleListener(window).onItemChange(WindowReadFont.getDefaultStyle(window), WindowReadFont.CHANGE_STYLE);
                                    }
                                }
                            } else {
                                // Turning off happens only when a default style exists and the
                                // stored style differs from it. The listener applies the default
                                // and both the toggle and the more view are deselected; this
                                // branch does not write layoutMode itself.
                                if (WindowReadFont.getDefaultStyle(window) != null) {//变为单页
                                    if (!ConfigMgr.getInstance().getReadConfig().mUseStyle
                                            .equals(WindowReadFont.getDefaultStyle(window).name)) {
                                        if (WindowReadFont.getStyleListener(window) != null) {//单页取消连续后 同时选择“默认” 样式
                                            WindowReadFont.getStyleListener(window).onItemChange(WindowReadFont.getDefaultStyle(window), WindowReadFont.CHANGE_STYLE);
                                        }
                                        WindowReadFont.getVerticalLayoutView(window).setSelected(false);
                                        Util.setContentDesc(WindowReadFont.getVerticalLayoutView(window), "vertical_layout/false");
                                        WindowReadFont.getStyleMoreView(window).setSelected(false);
                                    }
                                }
                            }
                        }
                    }
            } else if (v.getId() == R.id.font_size_minus) {
                // At a limit the size is still clamped, but a toast is shown and no update is
                // posted.
                boolean hit = window.onAjust(-1);
                if (hit) {
                    APP.showToast(R.string.toast_font_reach_min);
                } else {
                    WindowReadFont.postFontSizeUpdate(window);
                }
            } else if (v.getId() == R.id.font_size_add) {
                boolean hit = window.onAjust(1);
                if (hit) {
                    APP.showToast(R.string.toast_font_reach_max);
                } else {
                    WindowReadFont.postFontSizeUpdate(window);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public GeneralClickListener(WindowReadFont window1) {
            super();
            window = window1;
        }
    }

    @NBSInstrumented
    public static class ThemeItemClickListener implements View.OnClickListener {

        public final WindowReadFont window;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v,this);
            ConfigItem item = (ConfigItem) v.getTag();
            // The more view's item is forwarded without calling changeThemeSelected, so the swatch
            // selection stays where it was.
            if (v != WindowReadFont.getThemeMoreView(window))
                window.changeThemeSelected(item);
            //切换主题后恢复原来的自动亮度设置
            boolean mEnableAutoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
            if (WindowReadFont.getStyleListener(window) != null)
                WindowReadFont.getStyleListener(window).onItemChange(item, WindowReadFont.CHANGE_THEME);
            ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(mEnableAutoBrightness);
            ((ActivityBase) window.getContext()).setBrightnessToConfig();
            NBSActionInstrumentation.onClickEventExit();
        }

        public ThemeItemClickListener(WindowReadFont window1) {
            super();
            window = window1;
        }
    }

    @NBSInstrumented
    public static class StyleItemClickListener implements View.OnClickListener {

        public final WindowReadFont window;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v,this);
            ConfigItem item = (ConfigItem) v.getTag();
            // The more view skips changeStyleSelected, so its layoutMode and toggle adjustments
            // run only for the built-in style buttons; the item is forwarded in both cases.
            if (v != WindowReadFont.getStyleMoreView(window))
                window.changeStyleSelected(item);
            if (WindowReadFont.getStyleListener(window) != null)
                WindowReadFont.getStyleListener(window).onItemChange(item, WindowReadFont.CHANGE_STYLE);
            NBSActionInstrumentation.onClickEventExit();
        }

        public StyleItemClickListener(WindowReadFont window1) {
            super();
            window = window1;
        }
    }
}

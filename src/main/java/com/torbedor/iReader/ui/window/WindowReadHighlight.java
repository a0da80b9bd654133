/*
 * Builds and places the floating panel that appears over selected text in the reader, offering
 * highlight colors, a line or clear button, note, copy, error report and dictionary buttons. The
 * constructors only record the anchor and sizes; build inflates the layout, routes every action
 * button through one shared click handler that turns the tapped view into an
 * OnHighlightClickListener menu id, and starts a one-time scroll hint. setParams needs rootView,
 * so it must run after build; it waits for the next global layout, places the panel above, below
 * or centered on the selection, clamps it horizontally, then makes it visible with the matching
 * entry animation. setShowRubber, setPaintColor and setDictListener feed values that build reads,
 * so they must be called before it.
 */
package com.torbedor.iReader.ui.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.Util;

/**
 * 划线上浮的操作面板
 */
@SuppressLint("ViewConstructor")
public class WindowReadHighlight extends AbsWindow {

    // 气泡显示于选区上方
    public static final int SHOW_WINDOW_POS_TOP = 0;
    // 气泡显示于选区下方
    public static final int SHOW_WINDOW_POS_BOTTOM = 1;
    // 气泡显示于屏幕中央
    public static final int SHOW_WINDOW_POS_MIDDLE = 2;
    /**
     * Panel height in dp; the constructor and setParams both convert it to pixels and use it as
     * the panel and menu height.
     */
    public static final int DEFAULT_HEIGHT_DP = 60;
    /**
     * Length in milliseconds of the back-and-forth scroll hint played by showGuideAnimation.
     */
    public static final int GUIDE_DURATION = 1000;
    public static final int ANIM_DURATION = 400;
    public static final int DICT_STATUS_UNINSTALL = 1;
    public static final int DICT_STATUS_UPDATE = 2;
    public static final int DICT_STATUS_INSTALLED_OLD = 3;
    public static final int DICT_STATUS_INSTALLED = 4;

    /**
     * The BAIKE and YD values are set as view tags on the encyclopedia and baidu buttons in build,
     * so one dictListener can tell which was tapped through getTag().
     */
    public static final int DICT_BAIKE_FLAG = 3;
    public static final int DICT_ICIBA_FLAG = 4;
    public static final int DICT_YD_FLAG = 5;
    public static int mInstallDictStatus;
    /**
     * The inflated panel; null until build runs, and both contains and setParams read it.
     */
    public View rootView;
    public Animation enterAnimation;
    public ImageView panImage;
    public HorizontalScrollView iconScroll;
    public View scrollShadowLeft;
    public View scrollShadowRight;
    public ImageView colorSelector;
    public RelativeLayout colorLayout;
    public ImageView orangeButton;
    public ImageView greenButton;
    public ImageView blueButton;
    public ImageView purpleButton;
    public TextView lineClearButton;
    public TextView noteButton;
    public TextView copyButton;
    public TextView errorButton;
    public TextView baikeButton;
    public DictHighlightLinearLayout midLayout;
    public TextView baiduButton;
    /**
     * Two points bounding the selection; setParams treats mPoint1.y as its top edge, mPoint2.y as
     * its bottom edge, and the midpoint of the two x values as its horizontal center.
     */
    public TwoPointF anchor;
    public int anchorLeft;
    /**
     * Final left margin chosen in setParams, clamped to stay inside the screen and away from a
     * notch.
     */
    public int leftPosition;
    /**
     * Final top margin chosen in setParams, never left at zero or below.
     */
    public int topPosition;
    /**
     * 位置，下面会根据选中范围的位置选择显示在选区的上方或者下方
     */
    public int showPosition;
    /**
     * True only when the seven-argument constructor is used; it makes the line button report
     * MENU_ID_COLOR_LINE instead of a specific color id.
     */
    public boolean compactMode;
    public int topMargin;
    public int panWidth;
    public int panHeight;
    public int menuWidth;
    public int menuHeight;
    /**
     * Current highlight color as an int, compared against the four fixed values the color buttons
     * store; any other value, including the default 0, is treated as orange.
     */
    public int paintColor;
    /**
     * When true the line button becomes a clear button, the pan image is hidden and the color
     * selector is shown.
     */
    public boolean showRubber;
    /**
     * True while the scroll hint plays; the touch overrides use it to keep taps from reaching the
     * buttons mid-animation.
     */
    public boolean guideRunning;
    public boolean pendingState;
    public boolean showErrorButton;
    /**
     * Must be set before the user can tap, since every button path except the color selector ends
     * in listener.onClick.
     */
    public OnHighlightClickListener listener;
    public View.OnClickListener dictListener;

    /**
     * Delegates to the eight-argument constructor, so compactMode stays false.
     */
    public WindowReadHighlight(Context context, TwoPointF anchor, int anchorLeft, int topMargin, int panWidth, int panHeight,
                               int showPosition, boolean ignoredFlag, boolean showErrorButton) {
        this(context, anchor, anchorLeft, topMargin, panWidth, panHeight, showPosition, showErrorButton);
    }

    /**
     * Shows the error button and turns on compactMode; the flag is set after the delegated
     * constructor returns, so it is already true when build later runs.
     */
    public WindowReadHighlight(Context context, TwoPointF anchor, int anchorLeft, int topMargin, int panWidth, int panHeight,
                               int showPosition) {
        this(context, anchor, anchorLeft, topMargin, panWidth, panHeight, showPosition, true);
        this.compactMode = true;
    }

    /**
     * Stores the anchor and options; height is fixed at DEFAULT_HEIGHT_DP in pixels, and the
     * provisional top margin is the anchor's top y plus half that height, for example 120 px
     * height and anchor y 300 give 360.
     */
    public WindowReadHighlight(Context context, TwoPointF anchor, int anchorLeft, int topMargin, int panWidth, int panHeight,
                               int showPosition, boolean showErrorButton) {
        super(context);
        this.anchor = anchor;
        this.anchorLeft = anchorLeft;
        this.panWidth = panWidth;
        this.panHeight = Util.dipToPixel(APP.getAppContext(), DEFAULT_HEIGHT_DP);
        this.topMargin = (int) (anchor.mPoint1.y + this.panHeight / 2);
        this.showPosition = showPosition;
        this.showErrorButton = showErrorButton;
    }

    /**
     * Left empty; the panel runs its own entry animation when setParams makes it visible.
     */
    @Override
    public void onCloseAnimation() {
    }

    @Override
    public void onEnterAnimation() {
    }

    @Override
    public void build(int anim) {
        super.build(anim);
        // This animation stays in use when the final position is the middle, because
        // updateEnterAnimation only replaces it for the top and bottom cases.
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
        enterAnimation.setDuration(300);
        disableAnimation();
        rootView = RelativeLayout.inflate(getContext(), R.layout.read_highlight_menu, null);
        // Kept invisible until setParams has measured and placed it, so it never flashes at the
        // provisional position.
        rootView.setVisibility(View.INVISIBLE);
        // Provisional size and position from the constructor values; setParams later swaps in the
        // final layout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panWidth, panHeight);
        params.leftMargin = anchorLeft;
        params.topMargin = topMargin;
        rootView.setLayoutParams(params);
        panImage = (ImageView) rootView.findViewById(R.id.tex_read_highlight_pan);
        iconScroll = (HorizontalScrollView) rootView.findViewById(R.id.highlight_icon_scroll_layout);
        scrollShadowLeft = rootView.findViewById(R.id.scroll_shadow_left);
        scrollShadowRight = rootView.findViewById(R.id.scroll_shadow_right);
        colorSelector = (ImageView) rootView.findViewById(R.id.highlight_color_selector);
        colorLayout = (RelativeLayout) rootView.findViewById(R.id.color_layout);
        orangeButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_orange);
        greenButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_green);
        blueButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_blue);
        purpleButton = (ImageView) rootView.findViewById(R.id.tex_read_highlight_purple);
        lineClearButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_line_clear);
        noteButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_note);
        copyButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_copy);
        errorButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_err);
        baikeButton = (TextView) rootView.findViewById(R.id.tex_read_highlight_baike);
        midLayout = (DictHighlightLinearLayout) rootView.findViewById(R.id.layout_read_hight_mid);
        baiduButton = (TextView)rootView.findViewById(R.id.dict_baidu);
        // setCompoundDrawables draws nothing without explicit bounds, so the note icon is given a
        // 15 dp square first.
        int dp15 = Util.dipToPixel(this.getContext(), 15);
        Drawable noteDrawable = getResources().getDrawable(R.drawable.icon_hignlight_idea);
        noteDrawable.setBounds(0, 0, dp15, dp15);
        noteButton.setCompoundDrawables(noteDrawable, null, null, null);
        midLayout.setRange(anchor);
        baiduButton.setText(R.string.high_line_dict_baidu);
        baiduButton.setTag(DICT_YD_FLAG);
        baikeButton.setTag(DICT_BAIKE_FLAG);
        // Dictionary buttons get the listener only if it was set before build; setting it later
        // does not reach these buttons.
        if (dictListener != null) {
            baiduButton.setOnClickListener(dictListener);
            baikeButton.setOnClickListener(dictListener);
        }

        if (!showRubber) {
            lineClearButton.setText(APP.getString(R.string.read_line));
        }
        // In rubber mode the line button reads as clear and the pan image is removed; otherwise it
        // keeps the line label.
        if (showRubber) {
            lineClearButton.setText(APP.getString(R.string.read_clear));
            panImage.setVisibility(View.GONE);
        } else {
            lineClearButton.setText(APP.getString(R.string.read_line));
        }
        // The baidu button is always hidden here, which leaves the encyclopedia button as the only
        // visible dictionary entry.
        baiduButton.setVisibility(View.GONE);
        bindListeners();
        // Reads showRubber and paintColor, so both must be set before build to show the right
        // selector icon.
        updateRubberIcon();
        // Sets the arrow and animation for the constructor's showPosition; setParams calls it
        // again once the final position is known.
        updateEnterAnimation();
        // All action buttons share clickListener, which tells them apart by view id.
        panImage.setOnClickListener(clickListener);
        colorSelector.setOnClickListener(clickListener);
        orangeButton.setOnClickListener(clickListener);
        greenButton.setOnClickListener(clickListener);
        blueButton.setOnClickListener(clickListener);
        purpleButton.setOnClickListener(clickListener);
        lineClearButton.setOnClickListener(clickListener);
        noteButton.setOnClickListener(clickListener);
        copyButton.setOnClickListener(clickListener);
        errorButton.setOnClickListener(clickListener);
        addRoot(rootView);

        // Hiding the error button here happens after listeners are bound, so a hidden button
        // simply never receives taps.
        if (!showErrorButton) {
            errorButton.setVisibility(View.GONE);
        }

        // Runs last so the posted measurement sees the fully built layout.
        showGuideAnimation();
    }

    /**
     * Maps the tapped view id to a menu flag and passes it to listener; an id with no match leaves
     * flag at 0, the same value as MENU_ID_PAN.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @SuppressWarnings("boxing")
        public void onClick(View v) {
            int flag = 0;
            int id = v.getId();
            if (id == R.id.tex_read_highlight_pan) {
                flag = OnHighlightClickListener.MENU_ID_PAN;
            } else if (id == R.id.highlight_color_selector) {
                // The color selector only expands the palette, marking the current color, and
                // returns without notifying the listener.
                refreshColorBackgrounds();
                playEnterAnimation();
                return;
            } else if (id == R.id.tex_read_highlight_orange) {
                // Each color button stores its value before refreshColorBackgrounds so the tapped
                // circle is the one marked.
                paintColor = -36352;
                refreshColorBackgrounds();
                flag = OnHighlightClickListener.MENU_ID_COLOR_ORGANGE;
            } else if (id == R.id.tex_read_highlight_green) {
                paintColor = -11093194;
                refreshColorBackgrounds();
                flag = OnHighlightClickListener.MENU_ID_COLOR_GREEN;
            } else if (id == R.id.tex_read_highlight_blue) {
                paintColor = -12408335;
                refreshColorBackgrounds();
                flag = OnHighlightClickListener.MENU_ID_COLOR_BLUE;
            } else if (id == R.id.tex_read_highlight_purple) {
                paintColor = -6004769;
                refreshColorBackgrounds();
                flag = OnHighlightClickListener.MENU_ID_COLOR_PURPLE;
            } else if (id == R.id.tex_read_highlight_line_clear) {
                // Rubber mode wins over compact mode; only when both are off does the flag follow
                // the current color, for example after the blue button was tapped it sends
                // MENU_ID_COLOR_BLUE, and an unset color sends orange.
                if (showRubber) {
                    flag = OnHighlightClickListener.MENU_ID_RUBBER;
                } else if (compactMode) {
                    flag = OnHighlightClickListener.MENU_ID_COLOR_LINE;
                } else {
                    int color = paintColor;
                    switch (color) {
                        case -11093194: // 绿色
                            flag = OnHighlightClickListener.MENU_ID_COLOR_GREEN;
                            break;
                        case -12408335: // 蓝色
                            flag = OnHighlightClickListener.MENU_ID_COLOR_BLUE;
                            break;
                        case -6004769: // 紫色
                            flag = OnHighlightClickListener.MENU_ID_COLOR_PURPLE;
                            break;
                        default:
                            flag = OnHighlightClickListener.MENU_ID_COLOR_ORGANGE;
                            break;
                    }
                }
            } else if (id == R.id.tex_read_highlight_note) {
                flag = OnHighlightClickListener.MENU_ID_NOTE;
            } else if (id == R.id.tex_read_highlight_copy) {
                flag = OnHighlightClickListener.MENU_ID_COPY;
            } else if (id == R.id.tex_read_highlight_err) {
                flag = OnHighlightClickListener.MENU_ID_ERROR;
            }
            listener.onClick(flag);
        }
    };

    /**
     * Hit test against the panel's current bounds in its parent's coordinates; the touch point is
     * truncated to int and Rect.contains excludes the right and bottom edges.
     */
    @Override
    public boolean contains(float x, float y) {
        Rect rect = new Rect();
        rect.left = rootView.getLeft();
        rect.top = rootView.getTop();
        rect.right = rootView.getRight();
        rect.bottom = rootView.getBottom();
        return rect.contains((int) x, (int) y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event during the hint keeps child buttons and the scroll view from
        // receiving taps or drags.
        if (guideRunning) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During the hint, touches inside the panel are consumed; touches outside still go to the
        // base class.
        if (guideRunning && contains(event.getX(), event.getY())) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置词典监听
     */
    public void setDictListener(View.OnClickListener dictListener) {
        this.dictListener = dictListener;
    }

    public void setListener(OnHighlightClickListener listener) {
        this.listener = listener;
    }

    /**
     * Affects the selector icon only if called before build; later color button taps overwrite it.
     */
    public void setPaintColor(int color) {
        paintColor = color;
    }

    /**
     * @param leftPosition  菜单显示位置的中心点
     * @param topPosition   菜单显示位置的上边Y坐标（暂时没有用到）
     * @param menuWidth     菜单的宽度
     * @param menuHeight    (未使用） 菜单的高度
     * @param anchor        锚点的位置，包括2个点
     * @param screenWidth   屏幕的宽度
     * @param screenHeight  屏幕的高度
     * @param showPosition  初始的显示位置
     * @param padding       与被选中文字上下的间距
     * @param marginBorder  距离背景边框的左右距离
     */
    public void setParams(int leftPosition, int topPosition, int menuWidth, int menuHeight, TwoPointF anchor
            , int screenWidth, int screenHeight, int showPosition, int padding, int marginBorder) {
        this.leftPosition = leftPosition;
        this.menuWidth = menuWidth;
        // The menu height is always the fixed DEFAULT_HEIGHT_DP in pixels.
        this.menuHeight = Util.dipToPixel(APP.getAppContext(), DEFAULT_HEIGHT_DP);
        // Provisional top from the anchor; if it falls off screen it is centered, for example
        // screen height 2000 and menu height 120 give 940.
        float tempTopPosition = anchor.mPoint1.y + panHeight / 2;
        if (tempTopPosition < 0 || tempTopPosition > screenHeight) {
            tempTopPosition = ((screenHeight - this.menuHeight) >> 1);
        }
        this.topPosition = (int) tempTopPosition;
        this.showPosition = showPosition;
        // Requires build to have run, since rootView is read here.
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the placement below runs for only one layout pass.
                observer.removeGlobalOnLayoutListener(this);
                // Posting with zero delay defers the placement until the current layout pass has
                // finished.
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A menu wider than the screen is narrowed to the screen width minus
                        // marginBorder.
                        WindowReadHighlight.this.menuWidth = WindowReadHighlight.this.menuWidth > screenWidth ? screenWidth - marginBorder : WindowReadHighlight.this.menuWidth;
                        // Tries above first, then below, then centered; for example menu height
                        // 120, padding 20, marginBorder 30 and anchor top 400 give 280, which
                        // beats 50, so the top margin becomes 260.
                        if (anchor.mPoint1.y - (WindowReadHighlight.this.menuHeight) > (padding + marginBorder)) {
                            WindowReadHighlight.this.topPosition = (int) (anchor.mPoint1.y - WindowReadHighlight.this.menuHeight - padding);
                            WindowReadHighlight.this.showPosition = SHOW_WINDOW_POS_TOP;
                        } else if ((screenHeight - marginBorder - padding) > (anchor.mPoint2.y + WindowReadHighlight.this.menuHeight)) {
                            WindowReadHighlight.this.topPosition = (int) (anchor.mPoint2.y + padding);
                            WindowReadHighlight.this.showPosition = SHOW_WINDOW_POS_BOTTOM;
                        } else {
                            WindowReadHighlight.this.topPosition = (screenHeight - WindowReadHighlight.this.menuHeight) / 2;
                            WindowReadHighlight.this.showPosition = SHOW_WINDOW_POS_MIDDLE;
                        }
                        // A top at or above the screen edge is pushed to 10 dp, or to the notch
                        // height when that is larger.
                        if (WindowReadHighlight.this.topPosition <= 0)
                        {
                            int tempTopPosition = Util.dipToPixel2(WindowReadHighlight.this.getContext(), 10);
                            WindowReadHighlight.this.topPosition = ScreenUtil.isNotchScreen() ?
                                    Math.max(tempTopPosition, ScreenUtil.notchHeight) : tempTopPosition;
                        }
                        // Centers the menu on the midpoint of the anchor's x values, for example
                        // 100 and 500 with width 600 give 0, which is then raised to minLeft.
                        float tempLeft = anchor.mPoint1.x + (anchor.mPoint2.x - anchor.mPoint1.x) / 2;
                        WindowReadHighlight.this.leftPosition = (int) (tempLeft - WindowReadHighlight.this.menuWidth / 2);
                        // The 5 dp edge gap plus the notch size applies on both sides when
                        // clamping the left margin.
                        int minLeft = Util.dipToPixel(WindowReadHighlight.this.getContext(), 5) + ScreenUtil.getNotchSize()[0];
                        int maxLeft = screenWidth - WindowReadHighlight.this.menuWidth - Util.dipToPixel(WindowReadHighlight.this.getContext(), 5) - ScreenUtil.getNotchSize()[0];
                        if (WindowReadHighlight.this.leftPosition < minLeft)
                            WindowReadHighlight.this.leftPosition = minLeft;
                        else if (WindowReadHighlight.this.leftPosition > maxLeft)
                            WindowReadHighlight.this.leftPosition = maxLeft;

                        // Gets the final left margin so the arrow can line up with the selection.
                        midLayout.setArrowOffset(WindowReadHighlight.this.leftPosition);
                        // Refreshes arrow and animation for the showPosition just chosen.
                        updateEnterAnimation();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowReadHighlight.this.menuWidth, WindowReadHighlight.this.menuHeight);
                        params.leftMargin = WindowReadHighlight.this.leftPosition;
                        params.topMargin = WindowReadHighlight.this.topPosition;
                        if (rootView == null) {
                            return;
                        }
                        // Applies the final size and position, then reveals the panel with the
                        // matching entry animation.
                        rootView.setLayoutParams(params);
                        rootView.setVisibility(View.VISIBLE);
                        rootView.startAnimation(enterAnimation);
                    }
                }, 0);

            }
        });
    }

    public void setShowRubber(boolean rubber) {
        showRubber = rubber;
    }

    /**
     * Keeps the edge shadows in step with the icon strip; the left shadow hides whenever a drag
     * leaves scrollX at 0.
     */
    private void bindListeners() {
        this.iconScroll.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    if (v.getScrollX() < 1)
                    {
                        scrollShadowLeft.setVisibility(View.INVISIBLE);
                    } else
                    {
                        scrollShadowLeft.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false lets the scroll view still handle the drag itself.
                return false;
            }
        });
        // Posted so canScrollHorizontally sees measured widths; overflowing content shows only the
        // right shadow, otherwise both shadows are removed.
        this.lineClearButton.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(iconScroll.canScrollHorizontally(1))
                {
                    scrollShadowLeft.setVisibility(View.INVISIBLE);
                    scrollShadowRight.setVisibility(View.VISIBLE);
                }
                else
                {
                    scrollShadowLeft.setVisibility(View.GONE);
                    scrollShadowRight.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Plays the hint only while the stored guideHighlight flag is false, sliding the icon row left
     * by its overflow and back.
     */
    private void showGuideAnimation() {
        guideRunning = false;
        if (!SPHelperTemp.getInstance().getBoolean("guideHighlight", false)) {
            lineClearButton.post(new Runnable() {
                @Override
                public void run() {
                    // Relies on the line button sitting in a LinearLayout inside a
                    // HorizontalScrollView; any other parent would fail these casts.
                    LinearLayout scrollContain = (LinearLayout) lineClearButton.getParent();
                    HorizontalScrollView scrollLayout = (HorizontalScrollView) scrollContain.getParent();
                    int scrollWidth = scrollLayout.getWidth();
                    int currentWidth = scrollContain.getWidth();
                    // Overflow is content width minus visible width, for example 900 minus 600
                    // gives a 300 px slide and return over GUIDE_DURATION.
                    float offset = currentWidth - scrollWidth;
                    if (offset > 0) {
                        Animator animator = ObjectAnimator.ofFloat(scrollContain, "translationX", 0, -offset, 0);
                        animator.setDuration(GUIDE_DURATION);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                guideRunning = false;
                                // The flag is stored only when the hint finishes, so with no
                                // overflow the check repeats on every build.
                                SPHelperTemp.getInstance().setBoolean("guideHighlight", true);
                            }
                        });
                        animator.start();
                        // Set after start, so the touch overrides block input for the hint's whole
                        // run.
                        guideRunning = true;
                    }
                }
            });
        }
    }

    /**
     * Shows the selector with the circle for the current color in rubber mode and hides it
     * otherwise; unknown colors show orange.
     */
    private void updateRubberIcon() {
        if (showRubber) {
            colorSelector.setVisibility(View.VISIBLE);
            switch (paintColor) {
                case -11093194:
                    colorSelector.setImageResource(R.drawable.highlight_color_green);
                    break;
                case -12408335:
                    colorSelector.setImageResource(R.drawable.highlight_color_blue);
                    break;
                case -6004769:
                    colorSelector.setImageResource(R.drawable.highlight_color_purple);
                    break;
                case -36352:
                default:
                    colorSelector.setImageResource(R.drawable.highlight_color_orange);
                    break;
            }
        } else {
            colorSelector.setVisibility(View.GONE);
        }
    }

    /**
     * A panel below the selection opens from its top and one above opens from its bottom; the
     * middle case keeps the animation already loaded.
     */
    private void updateEnterAnimation() {
        midLayout.setArrowDirection(showPosition);
        switch (showPosition) {
            case SHOW_WINDOW_POS_BOTTOM:
                enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
                enterAnimation.setDuration(300);
                break;
            case SHOW_WINDOW_POS_TOP:
                enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_bottom);
                enterAnimation.setDuration(300);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four circles to the blank background, then marks the current color, falling back
     * to orange for any unknown value.
     */
    private void refreshColorBackgrounds() {
        orangeButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        greenButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        blueButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        purpleButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        switch (paintColor) {
            case -11093194:
                greenButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -12408335:
                blueButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -6004769:
                purpleButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -36352:
            default:
                orangeButton.setBackgroundResource(R.drawable.img_color_white);
                break;
        }
    }

    /**
     * 颜色选择展开动画：
     * <ul>
     * <li>①橙色圆淡入，绿蓝紫色圆依次从左侧滑入，各 100ms</li>
     * <li>②划线、复制、百科、纠错按钮从左侧位移到原位 400ms</li>
     * </ul>
     */
    private void playEnterAnimation() {
        // Swaps the single selector icon for the full row of color circles, with only orange
        // visible at first.
        colorSelector.setVisibility(View.GONE);
        colorLayout.setVisibility(View.VISIBLE);
        orangeButton.setVisibility(View.VISIBLE);
        greenButton.setVisibility(View.INVISIBLE);
        blueButton.setVisibility(View.INVISIBLE);
        purpleButton.setVisibility(View.INVISIBLE);
        // Run again so the scroll shadows reflect the row after the palette appears.
        bindListeners();
        DecelerateInterpolator animInterpolator = new DecelerateInterpolator();
        // One step equals a circle's diameter plus its left margin; the action buttons start four
        // steps to the left, one per circle.
        float translationX = APP.getResources().getDimensionPixelSize(R.dimen.highlight_color_diameter)
                + APP.getResources().getDimensionPixelSize(R.dimen.highlight_color_margin_left);
        // One flag per circle so each small animation starts only once, although the update
        // listener fires on every frame.
        final boolean[] running = {false, false, false, false};
        int duration = 100;     // 小动画

        // 橙色淡入动画
        final ObjectAnimator orangeAnim = ObjectAnimator.ofFloat(orangeButton, "alpha", 0f, 1f);
        orangeAnim.setInterpolator(animInterpolator);
        orangeAnim.setDuration(duration);
        // 绿色位移动画
        final ObjectAnimator greenAnim = ObjectAnimator.ofFloat(greenButton, "translationX", -translationX, 0);
        greenAnim.setInterpolator(animInterpolator);
        greenAnim.setDuration(duration);

        final ObjectAnimator blueAnim = ObjectAnimator.ofFloat(blueButton, "translationX", -translationX, 0);
        blueAnim.setInterpolator(animInterpolator);
        blueAnim.setDuration(duration);

        final ObjectAnimator purpleAnim = ObjectAnimator.ofFloat(purpleButton, "translationX", -translationX, 0);
        purpleAnim.setInterpolator(animInterpolator);
        purpleAnim.setDuration(duration);

        ObjectAnimator highlightAnim = ObjectAnimator.ofFloat(lineClearButton, "translationX", -translationX * 4, 0);
        ObjectAnimator copyAnim = ObjectAnimator.ofFloat(copyButton, "translationX", -translationX * 4, 0);
        ObjectAnimator errorAnim = ObjectAnimator.ofFloat(errorButton, "translationX", -translationX * 4, 0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(animInterpolator);
        AnimatorSet.Builder builder = animSet.play(highlightAnim)
                .with(copyAnim);
        // Baike is animated only if visible at this moment, so a hidden button is left out of the
        // set.
        if (baikeButton.getVisibility() == View.VISIBLE) {
            builder.with(ObjectAnimator.ofFloat(baikeButton, "translationX", -translationX * 4, 0));
        }
        builder.with(errorAnim);

        // At most one circle starts per frame: orange on the first update, then green, blue and
        // purple once the 400 ms slide passes a quarter, half and three quarters.
        highlightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentProgress = animation.getAnimatedFraction();
                if (!running[0]) {
                    running[0] = true;
                    orangeAnim.start();
                    orangeButton.setVisibility(View.VISIBLE);
                } else if (!running[1] && currentProgress > 0.25) {
                    running[1] = true;
                    greenAnim.start();
                    greenButton.setVisibility(View.VISIBLE);
                } else if (!running[2] && currentProgress > 0.5) {
                    running[2] = true;
                    blueAnim.start();
                    blueButton.setVisibility(View.VISIBLE);
                } else if (!running[3] && currentProgress > 0.75) {
                    running[3] = true;
                    purpleAnim.start();
                    purpleButton.setVisibility(View.VISIBLE);
                }
            }
        });
        animSet.start();
    }

    /**
     * Receives the menu id that clickListener resolves for each tapped action button.
     */
    public static interface OnHighlightClickListener {
        public static final int MENU_ID_PAN = 0;
        public static final int MENU_ID_COLOR_ORGANGE = 1;
        public static final int MENU_ID_COLOR_GREEN = 2;
        public static final int MENU_ID_COLOR_BLUE = 3;
        public static final int MENU_ID_COLOR_PURPLE = 4;
        public static final int MENU_ID_RUBBER = 5;
        public static final int MENU_ID_NOTE = 6;
        public static final int MENU_ID_COPY = 7;
        public static final int MENU_ID_ERROR = 8;
        public static final int MENU_ID_SHARE = 9;
        public static final int MENU_ID_DICT = 10;
        public static final int MENU_ID_COLOR_LINE = 11;

        public void onClick(int flag);
    }
}

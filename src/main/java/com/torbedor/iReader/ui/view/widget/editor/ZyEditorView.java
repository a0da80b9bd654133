/*
 * Hosts a text editor panel: a control bar with an emoji/keyboard switch, a submit button,
 * optional image, book and bold/red style tools, and an emoji panel sized to match the soft
 * keyboard. One of the initControlBar variants must run first; until then editorMode stays -1 and
 * setVisibility forces the view GONE. Showing the view resets its state, sizes the emoji panel
 * from the cached keyboard height and requests the keyboard. A global layout listener then
 * measures how much the visible window shrank, derives the real keyboard height, caches it and
 * resizes the panel. Taps go through onClick to checks (network, length, insert limits,
 * authorization) and then to the interaction listener, while inputMode, keyboardHeight and
 * prevWindowHeight are shared by layout, configuration, multi-window and pause/resume callbacks.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.BookInsertInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotLayoutUtil;
import com.torbedor.iReader.ui.view.widget.editor.emot.ZyEditorEmotView;
import com.torbedor.net.TimeStampLoader;

import java.lang.reflect.Method;

import unnamed.LogUtil;

/**
 * The view is its own OnClickListener, so every control-bar button and the edit text share one
 * onClick that tells them apart by object identity.
 */
@NBSInstrumented
public class ZyEditorView extends FrameLayout implements View.OnClickListener {

    /**
     * Values of inputMode. In INPUT_MODE_EMOT switchInputMode requests the soft keyboard; in
     * INPUT_MODE_KEYBOARD it hides the keyboard and refreshes the emoji panel. The switch icon
     * changes to match.
     */
    public static final int INPUT_MODE_KEYBOARD = 1;
    public static final int INPUT_MODE_EMOT = 2;

    /**
     * Values of editorMode. MODE_ONE is set by the six-argument initControlBar, which uses the
     * full-screen bar and an edit text passed in. MODE_TWO is set by the other two init paths,
     * which use the bar's own edit text. Before any init it is -1.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public Context context;

    /**
     * Editor kind chosen by the caller. The code branches on 1 (image, book and style tools), 98
     * (book insert only), 3 (danmu submit label and a fixed limit message) and 99 (extra options
     * of the non-full-screen init).
     */
    public int editorType;
    public int editorMode;
    /**
     * Compared against the formatted text length in checkSubmit, shown in the count text, and
     * passed to setMaxLength for types 3 and 99.
     */
    public int maxLength;

    public int inputMode;
    /**
     * Height in pixels of the soft keyboard or of the panel that replaces it. It starts from the
     * helper's cache, is replaced when onGlobalLayoutChanged measures a new value, and is
     * overwritten by every layoutEmotByHeight call that gets a height other than -1, including 0
     * or DEFAULT_EMOT_HEIGHT.
     */
    public int keyboardHeight;
    /**
     * Bottom frame offset of the root view. It is only counted in portrait, outside multi-window,
     * when the context is an Activity and when it is no larger than navigationHeight; otherwise it
     * is 0.
     */
    public int statusBarBottom;

    public int colorDefault;
    public int colorRed;
    /**
     * Used as the grey-out color filter on the insert-image and insert-book buttons.
     */
    public int colorSelected;

    /**
     * Passed to the emoji panel and to ZyEditorHelper.checkItemClick whenever an emoji is tapped.
     */
    public String sourceId;
    public String sourceExtra;

    public View controlBar;
    public ImageView switchButton;
    public TextView submitView;
    public ImageView insertImgButton;
    public ImageView insertBookButton;

    /**
     * Blank area shown only in MODE_TWO; tapping it hides the whole editor.
     */
    public View adjustStub;

    public ImageView styleBoldButton;
    public ImageView styleRedButton;
    public View styleButton;

    public ZyEditText editText;

    public ZyEditorEmotView emotView;
    public ZyEditorHelper.IInteractListener interactListener;
    public ZyEditorHelper.IUIListener uiListener;

    public static final int ANIM_DURATION = 400;

    public boolean inMultiWindow;
    /**
     * Visible window height seen at the previous layout pass. A value of 0 means there is no
     * baseline, so the next pass only records a height and makes no keyboard decision.
     */
    public int prevWindowHeight;
    /**
     * Keeps prevWindowHeight from the moment multi-window is entered and writes it back when it is
     * left.
     */
    public int savedWindowHeight;
    /**
     * Navigation bar height plus 1dp, used as the upper bound for statusBarBottom.
     */
    public int navigationHeight;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public ViewTreeObserver viewTreeObserver;

    /**
     * Fetched lazily from the application context by showKeyboard or hideKeyboard, whichever runs
     * first.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Key of the hint currently shown; a new key clears the typed text in updateEditTextHint.
     */
    public String hintText;

    /** 是否已通知界面键盘弹起 */
    public boolean shownNotified;

    /**
     * Set by onPause only while the editor is visible. While it is set, onAttachedToWindow does
     * not register the layout listener, and onResume does nothing unless it is set.
     */
    public boolean paused;
    public TextView countView;
    /**
     * While false, taps on the image button show authMessage or start an authorization request
     * instead of inserting, and updateInsertImgState leaves the button alone.
     */
    public boolean imgAuthorized;
    public String authMessage;
    public TimeStampLoader authRequest;
    /**
     * Set before each authorization load and checked so that a second load is not started while it
     * is true.
     */
    public boolean authRequesting;
    /**
     * Custom over-length message for type 99. When it is given, the count view is not bound and
     * the message is passed to setMaxLength.
     */
    @VersionCode(750)
    public String limitText;

    public ZyEditorView(Context context) {
        super(context);
        initView(context);
    }

    public ZyEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZyEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all constructors: loads colors, computes navigation height, inflates the layout as
     * the only child (full width, wrap-content height) and finds the emoji panel. paused and
     * inMultiWindow start false, and editorMode stays -1 so the view refuses to show until an init
     * method runs.
     */
    private void initView(Context context) {
        this.context = context;
        keyboardHeight = ZyEditorHelper.getKeyboardHeight();

        colorDefault = getResources().getColor(R.color.color_59222222);
        colorRed = getResources().getColor(R.color.color_FFE8554D);
        colorSelected = getResources().getColor(R.color.color_80FFFFFF);

        navigationHeight = ZyEditorHelper.getNavigationHeight(this.context);
        navigationHeight += Util.dipToPixel2(1); // 多加1dp，修正单位换算导致的误差

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent; the layout params come from the addView call below instead.
        View root = inflater.inflate(R.layout.zyeditor_layout, null);
        addView(root, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        emotView = (ZyEditorEmotView) findViewById(R.id.zyeditor_emot_layout);

        paused = false;
        inMultiWindow = false;

        editorMode = -1;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 初始化：初始化编辑器参数
    // //
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * 初始化底部编辑区:编辑器容器可见时，初始状态应为弹起输入法
     *
     * @param editorType    编辑器类型
     * @param etInput       编辑框组件
     * @param maxLength     最大长度
     * @param tvCount       字数统计组件
     * @param interListener 交互接口
     * @param canSubmit     是否可提交
     */
    public void initControlBar(int editorType, ZyEditText etInput, int maxLength,
                               TextView tvCount, ZyEditorHelper.IInteractListener interListener, boolean canSubmit) {
        // Full-screen setup. The caller owns the edit text and the count view, so both come from
        // the arguments. tvCount is dereferenced right away and must not be null.
        editorMode = MODE_ONE;
        this.editorType = editorType;
        this.maxLength = maxLength;
        interactListener = interListener;
        editText = etInput;

        // 初始化控制条
        controlBar = findViewById(R.id.zyeditor_controlbar_fullscreen);
        controlBar.setVisibility(View.VISIBLE);

        switchButton = (ImageView) findViewById(R.id.zyeditor_iv_switch_fullscreen);
        // The submit button is only looked up and shown when canSubmit is true; otherwise this
        // call leaves submitView as it was, and isIdeaInBook and bindListeners both allow for
        // null.
        if (canSubmit) {
            submitView = (TextView) findViewById(R.id.zyeditor_tv_submit_fullscreen);
            findViewById(R.id.zyeditor_stub_submit).setVisibility(View.VISIBLE);
            submitView.setVisibility(View.VISIBLE);
        }

        countView = tvCount;
        // Fills the editor_count_default format with maxLength; for example, 500 is passed in as
        // the string "500".
        countView.setText(String.format(
                getResources().getString(R.string.editor_count_default), String.valueOf(maxLength)));
        // Type 1 gets image, book and style tools. The image button starts greyed with
        // imgAuthorized false until initAuthInsertImg or an auth response changes it.
        if (1 == editorType) {
            insertImgButton = (ImageView) findViewById(R.id.zyeditor_iv_insert_img);
            insertImgButton.setVisibility(View.VISIBLE);
            insertImgButton.setColorFilter(colorSelected);
            imgAuthorized = false;

            insertBookButton = (ImageView) findViewById(R.id.zyeditor_iv_insert_book);
            insertBookButton.setVisibility(View.VISIBLE);

            styleButton = findViewById(R.id.zyeditor_iv_style);
            styleButton.setVisibility(View.VISIBLE);
            styleBoldButton = (ImageView) findViewById(R.id.zyeditor_iv_style_bold);
            styleRedButton = (ImageView) findViewById(R.id.zyeditor_iv_style_red);

            editText.setZyUIUpdateListener(new EditorUIListener_ChpIdea(this));
            editText.updateCursor(false);
        } else if (98 == editorType) {
            insertBookButton = (ImageView) findViewById(R.id.zyeditor_iv_insert_book);
            insertBookButton.setVisibility(View.VISIBLE);
            editText.setZyUIUpdateListener(new EditorUIListener_MoodIdea(this));
        }

        // Must run after the buttons are looked up, because listeners are only set on the ones
        // that are non-null.
        bindListeners(); // 注册监听

    }

    /**
     * 初始化控制条:编辑器容器可见时，初始状态应为弹起输入法
     *
     * @param editorType    编辑器类型
     * @param maxLength     最大长度
     * @param interListener 交互接口
     */
    public void initControlBar(int editorType, int maxLength, ZyEditorHelper.IInteractListener interListener) {
        // Floating-bar setup. It uses the edit text inside the bar and shows the adjust stub so
        // that a tap outside the bar hides the editor. Enter is disabled so the keyboard's Enter
        // key does not insert a line break.
        editorMode = MODE_TWO;
        this.editorType = editorType;
        this.maxLength = maxLength;
        interactListener = interListener;

        // 初始化控制条
        controlBar = findViewById(R.id.zyeditor_controlbar_withedit);
        adjustStub = findViewById(R.id.zyeditor_stubview_adjust);
        controlBar.setVisibility(View.VISIBLE);
        adjustStub.setVisibility(View.VISIBLE);

        // 初始化编辑框
        editText = (ZyEditText) findViewById(R.id.zyeditor_et_input);
        editText.disableKeyEventEnter(); // 禁用Enter输入法直接响应换行
        switchButton = (ImageView) findViewById(R.id.zyeditor_iv_switch_withedit);

        submitView = (TextView) findViewById(R.id.zyeditor_tv_submit_withedit);
        // Type 3 gets the danmu submit label and no count view. Every other type binds the bar's
        // count view and gets the normal label.
        if (3 != this.editorType) {
            countView = (TextView) findViewById(R.id.zyeditor_tv_count_withedit);
            submitView.setText(getResources().getString(R.string.editor_submit));
        } else {
            submitView.setText(getResources().getString(R.string.editor_danmu_submit));
        }

        bindListeners(); // 注册监听
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 非全屏初始化
    // //
    // ///////////////////////////////////////////////////////////////////////////
    @VersionCode(750)
    public void initControlBarNotFullScreen(int editorType, int maxLength, boolean initSwitchEmot, String hintCount, String backLimitText,
                                            ZyEditorHelper.IInteractListener listener) {
        // Any type other than 99 falls back to the three-argument init, so hintCount,
        // backLimitText and initSwitchEmot only take effect for type 99.
        if (99 != editorType) {
            initControlBar(editorType, maxLength, listener);
            return;
        }

        editorMode = MODE_TWO;
        this.editorType = editorType;
        this.maxLength = maxLength;
        interactListener = listener;

        // 初始化控制条
        controlBar = findViewById(R.id.zyeditor_controlbar_withedit);
        adjustStub = findViewById(R.id.zyeditor_stubview_adjust);
        controlBar.setVisibility(View.VISIBLE);
        adjustStub.setVisibility(View.VISIBLE);

        // 初始化编辑框
        editText = (ZyEditText) findViewById(R.id.zyeditor_et_input);
        editText.disableKeyEventEnter(); // 禁用Enter输入法直接响应换行

        switchButton = (ImageView) findViewById(R.id.zyeditor_iv_switch_withedit);
        if (!initSwitchEmot) {
            // 不支持emot表情切换
            switchButton.setVisibility(View.GONE);
            // 右侧内边距与左侧保持一致
            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingLeft(), editText.getPaddingBottom());
        }

        submitView = (TextView) findViewById(R.id.zyeditor_tv_submit_withedit);

        // A non-empty hintCount replaces the default submit label.
        if (StringUtil.isEmpty(hintCount)) {
            submitView.setText(getResources().getString(R.string.editor_submit));
        } else {
            submitView.setText(hintCount);
        }

        // Without backLimitText the bar's count view is bound and no limit is set in
        // bindListeners. With backLimitText it becomes limitText, and bindListeners passes it to
        // setMaxLength.
        if (StringUtil.isEmpty(backLimitText)) {
            countView = (TextView) findViewById(R.id.zyeditor_tv_count_withedit);
        } else {
            limitText = backLimitText;
        }

        bindListeners(); // 注册监听
    }

    /**
     * Connects all controls to onClick and skips buttons that the chosen init path left null. It
     * also passes editorType to the emoji panel and sets an input-length limit only for type 3
     * (fixed message) and type 99 with a limitText. Finally it attaches long-click, key and
     * text-watcher helpers, each built on this view, to the edit text.
     */
    private void bindListeners() {
        switchButton.setOnClickListener(this);
        if (submitView != null) {
            submitView.setOnClickListener(this);
            // The submit button starts disabled on every bind.
            submitView.setEnabled(false);
        }
        if (adjustStub != null) {
            adjustStub.setOnClickListener(this);
        }
        if (insertImgButton != null) {
            insertImgButton.setOnClickListener(this);
        }
        if (insertBookButton != null) {
            insertBookButton.setOnClickListener(this);
        }
        if (styleButton != null) {
            styleButton.setOnClickListener(this);
        }
        if (styleBoldButton != null) {
            styleBoldButton.setOnClickListener(this);
        }
        if (styleRedButton != null) {
            styleRedButton.setOnClickListener(this);
        }
        emotView.setEmotType(editorType);
        if (3 == editorType) {
            editText.setMaxLength(maxLength, getResources().getString(R.string.editor_danmu_input_limits));
        } else if (99 == editorType && !StringUtil.isEmpty(limitText)) {
            editText.setMaxLength(maxLength, limitText);
        }
        editText.setOnClickListener(this);
        editText.setZyOnLongClickListener(new EditorLongClickListener(this));
        editText.setOnKeyListener(new EditorKeyListener(this));
        editText.setZyTextWatcher(new EditorTextWatcher(this));
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 业务埋点参数
    // //
    // ///////////////////////////////////////////////////////////////////////////
    /** 保存点击表情所在处的id信息 */
    public void initBEvent(String sourceId, String sourceExtra, int editorType) {
        // This also overwrites editorType, so calling it with another type changes later submit
        // checks, panel type and statistics.
        this.sourceId = sourceId;
        this.sourceExtra = sourceExtra;
        this.editorType = editorType;
        emotView.setSource(sourceId, sourceExtra, editorType);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 系统变动配置
    // //
    // ///////////////////////////////////////////////////////////////////////////
    public boolean isModeFullScreen() {
        return MODE_ONE == editorMode;
    }

    /**
     * True only when a submit view exists and is visible; in MODE_ONE this means canSubmit was
     * true. It is passed to several statistics calls and lets checkSubmit skip its network check.
     */
    public boolean isIdeaInBook() {
        return submitView != null && submitView.getVisibility() == View.VISIBLE;
    }

    public boolean isInMultiWindowMode() {
        return inMultiWindow;
    }

    /**
     * Can only change the flag from false to true, using the current activity. Only
     * onMultiWindowModeChanged sets it back to false.
     */
    private void updateMultiWindowState() {
        if (!inMultiWindow && APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            inMultiWindow = ((ActivityBase) APP.getCurrActivity()).isInMultiWindow();
        }
    }

    /**
     * On entering multi-window, the current baseline is saved first, because layoutEmotByHeight
     * below resets prevWindowHeight to 0. On leaving, the saved baseline is restored so the next
     * layout pass compares against the height from before the split.
     */
    public void onMultiWindowModeChanged(boolean isMultiWindow) {
        inMultiWindow = isMultiWindow;
        if (inMultiWindow) { // 分屏
            savedWindowHeight = prevWindowHeight;
        }

        if (getVisibility() == View.VISIBLE) {
            int kbHeight = computeKeyboardHeight();
            layoutEmotByHeight(kbHeight);
            // When the emoji-mode panel is open, or the height is -1 (which layoutEmotByHeight
            // treats as pushing the MODE_TWO bar up), focus and input mode are applied again so
            // that the keyboard is requested once more.
            if ((INPUT_MODE_EMOT == inputMode && emotView.getLayoutParams().height > 0) || -1 == kbHeight) {
                editText.requestFocus();
                switchInputMode(inputMode);
            }
        }
        if (!inMultiWindow) { // 退出分屏
            prevWindowHeight = savedWindowHeight;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getVisibility() == View.VISIBLE) {
            // In landscape, an open panel in emoji mode asks for the keyboard again. In portrait,
            // a keyboard-mode panel still at the default height is given the computed keyboard
            // height.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                if (INPUT_MODE_EMOT == inputMode && emotView.getLayoutParams().height > 0) {
                    showKeyboard();
                }
            } else if (INPUT_MODE_KEYBOARD == inputMode && !isInMultiWindowMode() &&
                    EmotLayoutUtil.DEFAULT_EMOT_HEIGHT == emotView.getLayoutParams().height) {
                // 切换竖屏时，先按键盘高度预设表情区域，之后在onGlobalLayoutChanged中修正
                layoutEmotByHeight(computeKeyboardHeight());
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 界面填充区域尺寸预算：因系统变化引起的界面布局不适配
    // //
    // ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onAttachedToWindow() {
        // Not registered while paused, so layout passes during a pause are not read as keyboard
        // changes.
        super.onAttachedToWindow();
        if (!paused) {
            addLayoutListener();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The listener is removed before super detaches, while the observer is still reachable.
        // The keyboard is hidden afterward.
        removeLayoutListener();
        super.onDetachedFromWindow();
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        // Each button handler first drops repeated taps through Util.inQuickClick; the switch
        // button passes 200 and the others use the default. The adjust stub and the edit text skip
        // this check.
        if (v == switchButton) { // 底栏工具-表情/键盘切换
            if (Util.inQuickClick(200)){
                return;
            }
            toggleInputMode(); // 键盘,表情切换
        } else if (v == submitView) { // 发表
            if (Util.inQuickClick()){
                return;
            }

            // The listener receives the formatted text only after checkSubmit passes.
            if (!checkSubmit()) {
                return;
            }
            if (interactListener != null) {
                interactListener.submit(this, editText.getTextFormated());
            }
        } else if (v == adjustStub) { // 点击空白区域时隐藏编辑器
            // Goes through the overridden setVisibility, which clears focus, hides the keyboard
            // and notifies uiListener.
            setVisibility(INVISIBLE);
        } else if (v == insertImgButton) { // 图片
            if (Util.inQuickClick()){
                return;
            }

            if (!checkInsertImgLimit()) {
                return;
            }
            if (interactListener != null) {
                interactListener.insertImg(this);
            }
        } else if (v == insertBookButton) { // 书籍
            if (Util.inQuickClick()){
                return;
            }

            if (!checkInsertBookLimit()) {
                return;
            }
            if (interactListener != null) {
                // The book ids already in the text are passed along with the request.
                interactListener.insertBook(this, editText.getBookIds());
            }
        } else if (v == styleButton) { // 点击展示粗体/标红
            if (Util.inQuickClick()){
                return;
            }
            showStyleButtons();
        } else if (v == styleBoldButton) { // 加粗
            if (Util.inQuickClick()){
                return;
            }

            toggleBold();
        } else if (v == styleRedButton) { // 标红
            if (Util.inQuickClick()){
                return;
            }

            toggleRed();
        } else if (v == editText) {
            showKeyboardOnEmotHidden();
        }
    }

    /** 根据可见区域高度的变化判断键盘弹起或收起 */
    void onGlobalLayoutChanged() {
        // Skipped while hidden, and in multi-window, where computeKeyboardHeight supplies fixed
        // heights instead of measured ones.
        if (getVisibility() != View.VISIBLE || isInMultiWindowMode()) {
            return;
        }
        Rect r = new Rect();
        getRootView().getWindowVisibleDisplayFrame(r);
        int visibleRootHeight = r.bottom - r.top;
        int rv_h = getRootView().getHeight();
        int differentWindow;
        // With no baseline, this pass only records the visible height. differentWindow becomes
        // that full height, so the range test below rejects it whenever it is more than 0.8 of the
        // root height.
        if (prevWindowHeight == 0) {
            prevWindowHeight = visibleRootHeight;
            differentWindow = prevWindowHeight;
        } else {
            differentWindow = prevWindowHeight - visibleRootHeight;
            prevWindowHeight = visibleRootHeight;
        }

        // Example with root height 2000: a shrink of 400 gives 1600 < 2000 and is ignored; a
        // shrink of 800 gives 3200 and is accepted; a change of 1700 is more than 1600 and is
        // ignored.
        if (Math.abs(differentWindow) * 4 < rv_h || differentWindow > rv_h * 0.8) {
            // 高度变化不足根布局的1/4，或超过0.8，不视为键盘弹起/收起
            return;
        }

        // A positive difference means the visible area shrank (keyboard shown); a negative one
        // means it grew (keyboard hidden).
        if (differentWindow > 0) {
            int navHeight = 0;
            // In landscape, a top offset equal to the status bar height is counted only when the
            // reading config shows the system bars.
            if (ZyEditorHelper.isLandscape()) { // 横屏
                int isFullScreen = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? 0 : 1;
                if (isFullScreen == 0) {
                    navHeight = PluginRely.getStatusBarHeight();
                }
            } else {
                // In portrait, the offset is the status bar height if the activity allows a
                // transparent status bar. Otherwise it is the top of the root view's mFrameOffsets
                // Rect read by reflection, and any failure leaves it at 0.
                if (context instanceof ActivityBase && ((ActivityBase) context).isTransparentStatusBarAble()) {
                    navHeight = PluginRely.getStatusBarHeight();
                } else {
                    try {
                        Object obj = Util.getField(getRootView(), "mFrameOffsets");
                        if (obj != null && obj instanceof Rect) {
                            navHeight = ((Rect) obj).top;
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // A zero offset is recomputed here, and updateStatusBarOffset may set it back to 0
            // under its own conditions.
            if (0 == statusBarBottom) {
                updateStatusBarOffset();
            }

            // 键盘高度：根布局高度减去可见高度，再去掉顶部与底部偏移
            int realKbHeight = rv_h - visibleRootHeight - navHeight - statusBarBottom;
            // Example: root 2000, visible 1200, navHeight 60 and statusBarBottom 0 give 740. Only
            // a changed value is cached and triggers a relayout. In portrait outside multi-window,
            // computeKeyboardHeight then reads back the value just cached.
            if (realKbHeight != keyboardHeight) {
                keyboardHeight = realKbHeight;
                ZyEditorHelper.setKeyboardHeight(keyboardHeight); // 键盘高度写入缓存
                layoutEmotByHeight(computeKeyboardHeight());
            }
            // This keeps inputMode and the switch icon in line with a visible keyboard;
            // switchInputMode also calls showKeyboard again.
            if (INPUT_MODE_EMOT != inputMode) { // 键盘弹起
                switchInputMode(INPUT_MODE_EMOT);
            }
            // Sent once per showing, because setVisibility(VISIBLE) resets shownNotified. The
            // first value is the visible height minus the control bar height plus navHeight.
            if (!shownNotified && uiListener != null) {
                uiListener.show(visibleRootHeight - controlBar.getHeight()+navHeight, keyboardHeight);
                shownNotified = true;
            }
        } else {
            // When the keyboard closes and the panel reports isEmptyShown, MODE_ONE collapses the
            // panel to height 0, while MODE_TWO hides the whole editor.
            if (emotView.isEmptyShown()) {
                if (MODE_ONE == editorMode) {
                    layoutEmotByHeight(0);
                } else {
                    setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * When the view's observer differs from the stored one, the old registration is removed first.
     * This clears globalLayoutListener, so a new SearchClickListener is registered on the current
     * observer. Otherwise nothing is added twice.
     */
    void addLayoutListener() {
        // 全局布局变化监听
        if (viewTreeObserver == null || getViewTreeObserver() != viewTreeObserver) {
            removeLayoutListener();
            viewTreeObserver = getViewTreeObserver();
        }
        if (globalLayoutListener == null) {
            globalLayoutListener = new SearchClickListener(this);
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Uses removeOnGlobalLayoutListener on API 16 and up and the older method name below that. If
     * the observer is no longer alive, only the reference is dropped.
     */
    private void removeLayoutListener() {
        if (globalLayoutListener != null) {
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                }
            }
            globalLayoutListener = null;
        }
    }

    /**
     * In multi-window or full-screen landscape the keyboard height is not measured. The panel then
     * gets 0 in emoji mode, where the keyboard fills the space, and DEFAULT_EMOT_HEIGHT in
     * keyboard mode. Otherwise the helper's cached height is returned.
     */
    private int computeKeyboardHeight() {
        if (isInMultiWindowMode() || (MODE_ONE == editorMode && ZyEditorHelper.isLandscape())) {
            if (INPUT_MODE_EMOT == inputMode) {
                return 0;
            }
            return EmotLayoutUtil.DEFAULT_EMOT_HEIGHT;
        }

        return ZyEditorHelper.getKeyboardHeight();
    }

    /**
     * Reset to 0 first, so any failed condition, missing field or exception leaves no offset.
     */
    private void updateStatusBarOffset() {
        statusBarBottom = 0;
        if (!ZyEditorHelper.isLandscape() && !isInMultiWindowMode() && context instanceof Activity) {
            try {
                Object obj = Util.getField(getRootView(), "mFrameOffsets");
                if (obj != null && obj instanceof Rect) {
                    statusBarBottom = ((Rect) obj).bottom;
                    if (statusBarBottom > navigationHeight) {
                        // 超过导航栏高度时不计入
                        statusBarBottom = 0;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据高度调整界面、表情区域的区域
     *
     * @param kbHeight 键盘高度
     */
    private void layoutEmotByHeight(int kbHeight) {
        prevWindowHeight = 0; // reset to rollback after window size change
        // -1 leaves the panel and keyboardHeight unchanged; MODE_TWO only raises the bar's bottom
        // margin to 400dp.
        if (-1 == kbHeight) {
            if (MODE_TWO == editorMode) { // 将悬浮的controlBar上推
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlBar.getLayoutParams();
                layoutParams.bottomMargin = Util.dipToPixel2(APP.getAppContext(), 400);
            }
        } else {
            // Takes whatever height was requested, including 0 or DEFAULT_EMOT_HEIGHT.
            keyboardHeight = kbHeight;
            int pb = 0;
            if (statusBarBottom > 0 && APP.getCurrActivity() != null
                    && APP.getCurrActivity() instanceof ActivityCartoon
                    && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
                // 漫画沉浸模式下，表情区域底部留出空间
                pb = statusBarBottom;
                emotView.setPadding(0, 0, 0, pb);
            } else if (emotView.getPaddingBottom() > 0) {
                emotView.setPadding(0, 0, 0, 0);
            }

            // Example: a keyboard height of 740 with a 48 px immersive-mode padding gives a panel
            // of 788.
            int shownEmotHeight = keyboardHeight + pb;
            // Nothing is resized, reloaded or laid out when the height is already correct.
            if (emotView.getLayoutParams().height != shownEmotHeight) {
                emotView.getLayoutParams().height = shownEmotHeight;
                // In MODE_ONE the whole view grows to the bar's layout height plus the panel; for
                // example, a bar of 120 and a panel of 788 give 908. In MODE_TWO any raised bar
                // margin is set back to 0.
                if (MODE_ONE == editorMode) {
                    // 此种模式下整个ZyEditorView弹起,因此需要设置ZyEditorView的高度
                    getLayoutParams().height = controlBar.getLayoutParams().height + shownEmotHeight;
                } else {
                    // 上移过的controlBar放回原位
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlBar.getLayoutParams();
                    if (layoutParams.bottomMargin > 0) {
                        layoutParams.bottomMargin = 0;
                    }
                }
                // A panel with nonzero height reloads its packs; a height of 0 asks for a new
                // layout instead.
                if (shownEmotHeight > 0) {
                    emotView.reloadPacks();
                } else {
                    requestLayout();
                }
            }
        }
    }

    public void setUIListener(ZyEditorHelper.IUIListener listener) {
        uiListener = listener;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 整个编辑页面的隐藏、展示、暂停、恢复
    // //
    // ///////////////////////////////////////////////////////////////////////////
    @Override
    public void setVisibility(int visibility) {
        // Before any init method has run, every requested visibility becomes GONE.
        if (editorMode == -1) { // 尚未初始化
            super.setVisibility(View.GONE);
            return;
        }
        super.setVisibility(visibility);

        // The multi-window flag and status offset are refreshed before the panel height is
        // computed. inputMode is set to emoji before computeKeyboardHeight, so multi-window or
        // full-screen landscape gets a panel of 0 while the keyboard is requested.
        if (visibility == View.VISIBLE) {
            shownNotified = false;
            EmotDataLoader.preload();
            updateMultiWindowState();
            updateStatusBarOffset();

            // 初始状态应为弹起输入法模式
            inputMode = INPUT_MODE_EMOT;
            layoutEmotByHeight(computeKeyboardHeight());
            editText.requestFocus();
            switchInputMode(INPUT_MODE_EMOT);
            EmotClickStat.onEditorShow(editorType, isIdeaInBook());
        } else {
            // Hiding clears focus, closes the keyboard and tells uiListener.
            editText.clearFocus();
            hideKeyboard();
            if (uiListener != null) {
                uiListener.hide();
            }
        }
    }

    /**
     * @param keyword 提示对应的标识，变化时重置输入框
     * @param COMMENT_HINT4ILLEGAL 输入框提示
     */
    public void updateEditTextHint(String keyword, String COMMENT_HINT4ILLEGAL) {
        // Clears the text and sets the new hint only when the key differs from the previous one. A
        // null key, or no previous key, always resets, so repeating the same non-null key keeps
        // what was typed.
        if (null == editText) {
            return;
        }
        if (hintText == null || keyword == null || !keyword.equals(hintText)) {
            hintText = keyword;
            editText.setText("");
            editText.setHint(COMMENT_HINT4ILLEGAL);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 输入模式
    // //
    // ///////////////////////////////////////////////////////////////////////////
    private void toggleInputMode() {
        // The switch statistic is only recorded when moving from emoji mode to keyboard mode.
        if (INPUT_MODE_KEYBOARD == inputMode) {
            switchInputMode(INPUT_MODE_EMOT);
        } else {
            switchInputMode(INPUT_MODE_KEYBOARD);
            EmotClickStat.onEmotSwitch(editorType, isIdeaInBook());
        }
    }

    /***
     * 切换输入模式
     *
     * @param mode 输入模式
     */
    void switchInputMode(int mode) {
        // inputMode is stored first, because computeKeyboardHeight below reads it.
        this.inputMode = mode;
        if (INPUT_MODE_KEYBOARD == this.inputMode) {
            switchButton.setImageResource(MODE_ONE == editorMode ?
                    R.drawable.zyeditor_switch_keyboard_fullscreen : R.drawable.zyeditor_switch_keyboard);
            emotView.updateView();
            hideKeyboard();
        } else if (INPUT_MODE_EMOT == this.inputMode) {
            showKeyboard();
            switchButton.setImageResource(MODE_ONE == editorMode ?
                    R.drawable.zyeditor_switch_emot_fullscreen : R.drawable.zyeditor_switch_emot);
            emotView.showLoading();
        }

        // In multi-window the panel height depends on the mode, so it is always recomputed.
        // Otherwise it is only recomputed when keyboard mode meets a panel of height 0, so that
        // the panel becomes visible.
        if (isInMultiWindowMode() || (INPUT_MODE_KEYBOARD == this.inputMode && emotView.getLayoutParams().height == 0)) {
            layoutEmotByHeight(computeKeyboardHeight());
        }
    }

    /**
     * Tries showSoftInput. On false it calls the hidden focusInLocked(View) by reflection and
     * tries again. If it is still false, a ChannelTabScrollListener is posted on the edit text
     * with a 400 delay. Runtime exceptions are swallowed.
     */
    void showKeyboard() {
        if (context == null) {
            return;
        }
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) APP.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        }

        try {
            boolean showing = inputMethodManager.showSoftInput(editText, 0);
            if (!showing) {
                // 弹不出键盘时，反射调用focusInLocked后重试
                try {
                    Method mInteralShowSoftInput = inputMethodManager.getClass().getDeclaredMethod("focusInLocked"
                            , View.class);
                    mInteralShowSoftInput.setAccessible(true);
                    mInteralShowSoftInput.invoke(inputMethodManager, editText);
                    showing = inputMethodManager.showSoftInput(editText, 0);
                } catch (Exception e) {
                    LogUtil.e("log", e.getMessage());
                }
            }

            if (!showing) {
                editText.postDelayed(new ChannelTabScrollListener(this), 400);
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Hides the keyboard only when the input method manager reports itself active, using the edit
     * text's window token.
     */
    private void hideKeyboard() {
        if (context == null) {
            return;
        }
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) APP.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The selected state is kept as a Boolean tag on the button, and a null tag counts as not
     * selected.
     */
    private void toggleBold() {
        EmotClickStat.onBoldClick();
        if (styleBoldButton.getTag() != null && (boolean) styleBoldButton.getTag()) {
            editText.clearStyleBold();
            updateBoldState(false);
        } else {
            editText.setStyleBold();
            updateBoldState(true);
        }
    }

    /**
     * Does nothing while the button is hidden (before showStyleButtons) or already in the
     * requested state, so the tag always reflects what is drawn.
     */
    void updateBoldState(boolean isSelected) {
        if (styleBoldButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (styleBoldButton.getTag() != null && (boolean) styleBoldButton.getTag() == isSelected) {
            return;
        }

        // 按钮样式需要处理
        styleBoldButton.setImageResource(isSelected ? R.drawable.zyeditor_style_bold_selected :
                R.drawable.zyeditor_style_bold);
        styleBoldButton.setBackgroundResource(isSelected ? R.drawable.shape_zyeditor_controlbar_btn_selected :
                R.drawable.select_zyeditor_controlbar_btn);
        styleBoldButton.setTag(isSelected);

    }

    /**
     * Same tag-based toggle as bold, applied to the red color style.
     */
    private void toggleRed() {
        EmotClickStat.onRedClick();
        if (styleRedButton.getTag() != null && (boolean) styleRedButton.getTag()) {
            editText.clearStyleColorRed();
            updateRedState(false);
        } else {
            editText.setStyleColorRed();
            updateRedState(true);
        }
    }

    void updateRedState(boolean isSelected) {
        if (styleRedButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (styleRedButton.getTag() != null && (boolean) styleRedButton.getTag() == isSelected) {
            return;
        }

        // 按钮样式需要处理
        styleRedButton.setImageResource(isSelected ? R.drawable.zyeditor_style_red_selected :
                R.drawable.zyeditor_style_red);
        styleRedButton.setBackgroundResource(isSelected ? R.drawable.shape_zyeditor_controlbar_btn_selected :
                R.drawable.select_zyeditor_controlbar_btn);
        styleRedButton.setTag(isSelected);

    }

    /** 已达插入书籍上限时置灰按钮 */
    void updateInsertBookState(boolean reachLimit) {
        if (insertBookButton.getVisibility() == View.VISIBLE
                && (insertBookButton.getTag() != null && ((Boolean) insertBookButton.getTag()).booleanValue()) != reachLimit) {
            if (reachLimit) {
                insertBookButton.setColorFilter(colorSelected);
            } else {
                insertBookButton.clearColorFilter();
            }
            insertBookButton.setTag(Boolean.valueOf(reachLimit));
        }
    }

    /** 已授权且达插入图片上限时置灰按钮 */
    void updateInsertImgState(boolean reachLimit) {
        if (insertImgButton.getVisibility() == View.VISIBLE && imgAuthorized
                && (insertImgButton.getTag() != null && ((Boolean) insertImgButton.getTag()).booleanValue()) != reachLimit) {
            if (reachLimit) {
                insertImgButton.setColorFilter(colorSelected);
            } else {
                insertImgButton.clearColorFilter();
            }
            insertImgButton.setTag(Boolean.valueOf(reachLimit));
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 发表前，插入前检查
    // //
    // ///////////////////////////////////////////////////////////////////////////
    public boolean checkSubmit() {
        // Checks run in this order: statistics, network (skipped when isIdeaInBook), length, then
        // image spans for type 1. For example, with maxLength 500, a formatted length of 501 shows
        // a toast and fails, while exactly 500 passes.
        EmotClickStat.onSubmit(editorType, isIdeaInBook());
        if (!isIdeaInBook() && !ZyEditorHelper.checkNet()) {
            return false;
        }
        if (editText.getLengthFormated() > maxLength) {
            APP.showToast(String.format(getResources().getString(R.string.editor_input_limits), String.valueOf(maxLength)));
            return false;
        }
        if (1 == editorType) {
            if (!editText.checkImgSpanValid()) {
                APP.showToast(R.string.editor_submit_imgfail);
                return false;
            }
        }

        return true;
    }

    /**
     * Replaces the style button with the bold and red buttons, syncs them with the formatting at
     * the cursor, and then fades both in. Bold slides from 7dp and red from 14dp to the left, both
     * over ANIM_DURATION milliseconds with deceleration.
     */
    private void showStyleButtons() {
        EmotClickStat.onStyleClick();
        styleButton.setVisibility(View.GONE);
        styleBoldButton.setVisibility(View.VISIBLE);
        styleRedButton.setVisibility(View.VISIBLE);
        updateBoldState(editText.isCurCursorBold()); // 光标处格式校验
        updateRedState(editText.isCurCursorRed());

        // 动画展示,bold,red依次展开
        int bold_inDistance = Util.dipToPixel2(7);
        int red_inDistance = Util.dipToPixel2(14);
        ObjectAnimator boldAlpha = ObjectAnimator.ofFloat(styleBoldButton, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator boldTransX = ObjectAnimator.ofFloat(styleBoldButton, "translationX", new float[]{-bold_inDistance, 0});
        ObjectAnimator redAlpha = ObjectAnimator.ofFloat(styleRedButton, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator redTransX = ObjectAnimator.ofFloat(styleRedButton, "translationX", new float[]{-red_inDistance, 0});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIM_DURATION);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(boldAlpha).with(boldTransX).with(redAlpha).with(redTransX);

        animatorSet.start();
    }

    /**
     * If not authorized and a message is stored, the message is shown. If not authorized without a
     * message, a request starts, but only when the network check passes. If authorized and the tag
     * marks the limit, the limit toast with 9 is shown. Only an authorized button below the limit
     * returns true.
     */
    private boolean checkInsertImgLimit() {
        EmotClickStat.onInsertImgClick();
        if (!imgAuthorized && !StringUtil.isEmpty(authMessage)) {
            APP.showToast(authMessage);
        } else if (!imgAuthorized) {
            if (ZyEditorHelper.checkNet()) {
                APP.showToast(R.string.editor_insertimg_auth_request);
                requestTopicAuth();
            }
        } else {
            if (insertImgButton.getTag() != null && (boolean) insertImgButton.getTag()) {
                // 数量限制
                APP.showToast(String.format(getResources().getString(R.string.editor_insert_img_limits), String.valueOf(9)));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the limit toast with 3 when the tag marks the limit; otherwise the insertion is
     * allowed.
     */
    private boolean checkInsertBookLimit() {
        EmotClickStat.onInsertBookClick();
        if (insertBookButton.getTag() != null && (boolean) insertBookButton.getTag()) {
            APP.showToast(String.format(getResources().getString(R.string.editor_insert_book_limits), String.valueOf(3)));
        } else {
            return true;
        }

        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //
    // 接口方法
    // //
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * 发表成功
     */
    public void submitSuccess() {
        // Removes the draft that onPause saved under this editorType.
        editText.deleteCache(editorType);
    }

    /**
     * 输入表情
     *
     * @param packInfo 表情包信息
     * @param emotInfo 表情信息
     */
    public void clickEmot(EmotPackInfo packInfo, EmotInfo emotInfo) {
        // The statistic is always recorded, but the emoji is only inserted when checkItemClick
        // accepts it. Type 3 passes true as the inputEmot flag.
        EmotClickStat.onEmotClick(editorType, isIdeaInBook(), emotInfo);
        if (ZyEditorHelper.checkItemClick(packInfo, emotInfo, sourceId, sourceExtra, editorType)) {
            ZyEditorHelper.EmotSaveFormat cmd = new ZyEditorHelper.EmotSaveFormat();
            cmd.emotId = emotInfo.id;
            cmd.packId = packInfo.id;
            cmd.name = emotInfo.name;
            cmd.width = packInfo.show_width;
            cmd.height = packInfo.show_height;
            cmd.type = packInfo.type;
            cmd.strChar = emotInfo.sticker_str;
            editText.inputEmot(cmd, (3 == editorType));
        }
    }

    public void inputImg(String localId, String path) {
        editText.inputImg(localId, path);
    }

    public void inputBookItem(int bookId, String bookName, String author, String coverUrl) {
        // Wraps the book fields into a BookInsertInfo for the edit text.
        BookInsertInfo insertInfo = new BookInsertInfo();
        insertInfo.bookId = bookId;
        insertInfo.bookName = bookName;
        insertInfo.author = author;
        insertInfo.pic = coverUrl;
        editText.inputBookItem(insertInfo);
    }

    /**
     * 删除表情
     */
    public void delEmot() {
        editText.delEmot();
    }

    @VersionCode(742)
    public void setInteractListener(ZyEditorHelper.IInteractListener interactListener) {
        this.interactListener = interactListener;
    }

    /**
     * Hides through setVisibility, then also empties the text.
     */
    public void disapear() {
        setVisibility(View.INVISIBLE);
        editText.clearFocus();
        editText.setText("");
    }

    /**
     * Only acts while visible. It saves the draft under editorType, stops layout listening so
     * layout passes during the pause are ignored, and hides the keyboard only in emoji mode with
     * an open panel.
     */
    public void onPause() {
        if (getVisibility() == View.VISIBLE) {
            // 可见时才需要暂停并保存
            paused = true;
            editText.saveCache(editorType);
            removeLayoutListener();
            if (INPUT_MODE_EMOT == inputMode && emotView.getLayoutParams().height > 0) {
                hideKeyboard();
            }
        }
    }

    /**
     * Only runs after a pause that was recorded. With a visible open panel, emoji mode posts
     * EmotShowRunnable after 200 and delays the ChannelTabSelectListener to 500, while keyboard
     * mode just refocuses. In every other case the listener is posted with a delay of 0.
     */
    public void onResume() {
        if (!paused) {
            return;
        }
        updateStatusBarOffset();

        int delay = 0;
        paused = false;
        if (getVisibility() == View.VISIBLE && emotView.getLayoutParams().height > 0) {
            if (INPUT_MODE_EMOT == inputMode) {
                delay = 500;
                postDelayed(new EmotShowRunnable(this), 200);
            } else {
                editText.requestFocus();
            }
        }
        postDelayed(new ChannelTabSelectListener(this), delay);
    }

    /**
     * Does nothing when there is no image button, that is, for types other than 1. Authorization
     * removes the grey filter. Without authorization, an empty message starts a request, and a
     * non-empty one is stored for later toasts.
     */
    public void initAuthInsertImg(boolean isAuth, String message) {
        if (insertImgButton == null) {
            return;
        }
        imgAuthorized = isAuth;
        if (isAuth) {
            insertImgButton.clearColorFilter();
        } else {
            if (StringUtil.isEmpty(message)) {
                requestTopicAuth();
            } else {
                imgAuthorized = false;
                authMessage = message;
            }
        }
    }

    /**
     * The loader and its ZyTopicAuthListener are created once. While a request is marked as in
     * progress nothing happens; otherwise any earlier load is cancelled before the auth URL, with
     * its appended parameters, is loaded.
     */
    private void requestTopicAuth() {
        if (authRequest == null) {
            authRequest = new TimeStampLoader();
            authRequest.setListener(new ZyTopicAuthListener(this));
        }

        if (authRequesting) { // 请求中不重复发起
            return;
        }
        authRequest.cancel();
        authRequesting = true;
        authRequest.load(URL.appendURLParam(URL.URL_EDITOR_TOPIC_AUTH));
    }

    @VersionCode(750)
    public ZyEditText getViewEditText() {
        return this.editText;
    }
    @VersionCode(790)
    public  int getControlBarHeight(){
        // Returns 0 before an init method has set the bar.
        if (controlBar !=null) {
            return  controlBar.getHeight();
        }
        return 0;
    }

    private void showKeyboardOnEmotHidden() {
        // Only acts in emoji mode when the panel has collapsed to 0, for example after MODE_ONE
        // closed an empty panel. The height is restored before the keyboard is requested.
        if (INPUT_MODE_EMOT == inputMode && emotView.getLayoutParams() != null &&
                emotView.getLayoutParams().height == 0) {
            // 表情区域高度为0时，先恢复高度再弹起键盘
            layoutEmotByHeight(computeKeyboardHeight());
            showKeyboard();
        }
    }
}

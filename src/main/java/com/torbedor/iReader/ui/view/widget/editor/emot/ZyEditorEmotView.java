/*
 * Hosts the editor's emoticon panel as a FrameLayout stacking three children: an error view with a
 * retry button and progress bar, a blank placeholder, and a content view with the sticker
 * ViewPager, a page indicator, a horizontal pack strip and a delete button. Packs come from
 * ZyEditorHelper.getLstEmot(emotType), and reloadPacks rebuilds the page and pack adapters from
 * them. showLoading and updateView switch which child is visible and trigger that rebuild while
 * pendingReload is set. The view registers its data listener with EmotDataLoader through a static
 * soft reference on init and on attach, and clears it on detach if it is still its own. Touch
 * handling turns host gestures off on each down and back on at the end of a gesture, and it times
 * a long press on the delete button.
 */
package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.view.widget.CirclePageIndicator;
import com.torbedor.iReader.ui.view.widget.editor.EmotClickStat;
import com.torbedor.iReader.ui.view.widget.editor.EmotDataLoader;
import com.torbedor.iReader.ui.view.widget.editor.EmotDataLoader.EmotDataListener;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 编辑器里的表情视图.
 */
@NBSInstrumented
public class ZyEditorEmotView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {


    //表情分页展示.
    public ViewPager viewPager;
    //将分页进行区分的 导航条.
    public CirclePageIndicator pageIndicator;

    public View packShadow;
    public RecyclerView packList;
    public ZyEditorEmotPageAdapter pageAdapter;
    public EmotDataListener dataListener;
    public EmotPackAdapter.EmotPackClickListener packClickListener;
    public EmotPackAdapter packAdapter;
    public String chapterId;
    public String bookId;
    public int emotType;
    /**
     * Starts true in initViews, so the first showLoading or updateView builds the adapters. It is
     * cleared after each rebuild.
     */
    public boolean pendingReload;
    public List<EmotPackInfo> packs;

    public View emptyView;  //空白占位视图.
    public View contentView; //有数据/表情 显示信息.
    public View errorView;   //错误提示界面（加载出错的时候显示）.

    public View retryButton;
    public MaterialProgressBar loadingProgress;
    public View deleteButton;

    public Context context;
    /**
     * Posted 500 ms after a down event inside the delete button and removed on up, cancel or
     * outside, so it runs only when the press is held that long.
     */
    public Runnable longPressTask = new EmotLongPressTask(this);

    public ZyEditorEmotView(Context context) {
        super(context);
        initViews(context);
    }

    public ZyEditorEmotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZyEditorEmotView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZyEditorEmotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The landscape flag is true only in multi-window landscape. The page adapter may filter
     * non-free packs out of this same list object, so the pack strip built next receives the
     * filtered list. EmotScrollTask is posted so it runs after the new adapters are laid out.
     */
    public void reloadPacks() {
        packs = ZyEditorHelper.getLstEmot(emotType);

        pageAdapter = new ZyEditorEmotPageAdapter(context, packs
                , isEditorFullScreenLandscape()
                , isEditorInMultiWindow() && ZyEditorHelper.isLandscape());

        viewPager.setAdapter(pageAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setPageCounts(pageAdapter.getPageCounts());

        packAdapter = new EmotPackAdapter(context, packs);
        packAdapter.setPackClickListener(getPackClickListener());
        packList.setAdapter(packAdapter);

        //底部留出间距.
        pageIndicator.setPadding(0, 0, 0, EmotLayoutUtil.getBottomPadding());

        //待布局完成后再处理.
        post(new EmotScrollTask(this));
    }

    /**
     * Created lazily, so one handler instance is reused across every reloadPacks call.
     */
    private EmotPackAdapter.EmotPackClickListener getPackClickListener() {
        if (packClickListener == null) {
            packClickListener = new EmotPackClickHandler(this);
        }
        return packClickListener;
    }

    /**
     * Kept in a field so the soft reference handed to EmotDataLoader keeps pointing at an instance
     * this view holds strongly. onDetachedFromWindow compares the loader's reference against this
     * same instance.
     */
    private EmotDataListener getDataListener() {
        if (dataListener == null) {
            dataListener = new EmotDataListenerImpl(this);
        }
        return dataListener;
    }

    /**
     * Does nothing when the view is not inside a ZyEditorView.
     */
    void sendDelete() {
        ZyEditorView editorView = getParentEditor();
        if (editorView != null) {
            editorView.delEmot();
        }
    }

    private boolean isEditorInMultiWindow() {
        ZyEditorView editorView = getParentEditor();
        return editorView != null ? editorView.isInMultiWindowMode() : false;
    }

    /**
     * Returns true whenever the editor is in multi-window mode. Otherwise it returns true only for
     * full-screen mode in landscape, and false when there is no parent editor.
     */
    private boolean isEditorFullScreenLandscape() {
        boolean mode = isEditorInMultiWindow();
        if (!mode) {
            ZyEditorView editorView = getParentEditor();
            if (editorView != null) {
                return editorView.isModeFullScreen() && ZyEditorHelper.isLandscape();
            }
        }
        return mode;
    }

    /**
     * Walks up the parent chain to the nearest ZyEditorView and returns null when the view is
     * detached or has no such ancestor.
     */
    private ZyEditorView getParentEditor() {
        ViewParent parent = getParent();
        ZyEditorView editorView = null;
        while (parent != null) {
            if (parent instanceof ZyEditorView) {
                editorView = (ZyEditorView) parent;
                break;
            }
            parent = parent.getParent();
        }
        return editorView;
    }

    public boolean isEmptyShown() {
        return emptyView != null && emptyView.getVisibility() == VISIBLE;
    }

    /**
     * The adapters are rebuilt here even though the content view stays hidden, so they are ready
     * when updateView later shows it.
     */
    public void showLoading() {
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);

        if (pendingReload) {
            reloadPacks();
            pendingReload = false;
        }
    }

    /**
     * With packs, it shows the content and rebuilds only when a reload is pending or the adapter
     * has no pages. Without packs, it shows the error view with the spinner while
     * EmotDataLoader.loading is set, and the retry button otherwise.
     */
    public void updateView() {

        if (packs == null || packs.size() == 0) {
            packs = ZyEditorHelper.getLstEmot(emotType);
        }

        if (packs.size() > 0) {

            if (errorView.getVisibility() != View.GONE) {
                loadingProgress.stopProgressAnim();
                errorView.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.VISIBLE);
            if (!pendingReload && pageAdapter != null && pageAdapter.getCount() != 0) {
                return;
            }
            reloadPacks();
            pendingReload = false;

        } else {
            emptyView.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);

            if (EmotDataLoader.loading) {
                loadingProgress.setVisibility(VISIBLE);
                loadingProgress.startProgressAnim();
                retryButton.setVisibility(INVISIBLE);
            } else {
                loadingProgress.setVisibility(INVISIBLE);
                loadingProgress.stopProgressAnim();
                retryButton.setVisibility(VISIBLE);
            }
        }
    }

    private void initViews(Context context) {
        this.context = context;

        // The soft reference is made before any child views exist. It is assigned to the loader's
        // static field near the end of this method.
        SoftReference<EmotDataListener> emotListenerRef = new SoftReference<>(getDataListener());

        pendingReload = true;
        setBackgroundColor(getResources().getColor(R.color.color_fffcfcfc));

        LayoutInflater inflater = LayoutInflater.from(context);

        errorView = inflater.inflate(R.layout.zyeditor_emot_error_layout, null);
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        retryButton = errorView.findViewById(R.id.error_layout);
        loadingProgress = (MaterialProgressBar) errorView.findViewById(R.id.loading_progress);

        emptyView = new View(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = inflater.inflate(R.layout.zyeditor_emot_layout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager = (ViewPager) contentView.findViewById(R.id.zyeditor_emot_viewpager);
        pageIndicator = (CirclePageIndicator) contentView.findViewById(R.id.zyeditor_emot_indicator);
        packList = (RecyclerView) contentView.findViewById(R.id.zyeditor_emot_pack_lst);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context
                , LinearLayoutManager.HORIZONTAL, false);
        packList.setLayoutManager(linearLayoutManager);

        deleteButton = contentView.findViewById(R.id.zyeditor_emot_del);
        packShadow = contentView.findViewById(R.id.zyeditor_pack_shadow);

        // Children are added in this order and all fill the frame. Only the placeholder starts
        // visible, with the error and content views gone.
        errorView.setVisibility(GONE);
        addView(errorView);
        emptyView.setVisibility(VISIBLE);
        addView(emptyView);
        contentView.setVisibility(GONE);
        addView(contentView);

        EmotDataLoader.listenerRef = emotListenerRef;
        retryButton.setOnClickListener(this);
        // Page changes are received by registering on the indicator rather than on the ViewPager
        // directly.
        pageIndicator.setOnPageChangeListener(this);
        deleteButton.setOnClickListener(this);

        // Set here as the default, and setEmotType or setSource change it afterwards.
        emotType = 3;
    }

    /**
     * 设置表情类型.
     */
    public void setEmotType(int emotType) {
        this.emotType = emotType;
    }

    public void setSource(String bookId, String chapterId, int emotType) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.emotType = emotType;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Reporting and strip scrolling happen only when selectPack returns true. The strip
        // scrolls when the pack sits at or beyond either edge of the visible range, which also
        // brings a partly shown edge tab into view.
        int index = pageAdapter.getPackIndexOfPage(position);
        if (packAdapter.selectPack(index)) {
            reportPackSelected(index);

            LinearLayoutManager manager = (LinearLayoutManager) packList.getLayoutManager();
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

            if (index <= firstVisibleItemPosition || index >= lastVisibleItemPosition) {
                packList.scrollToPosition(index);
            }
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Skips the report for an index past the end of the pack list or when no parent editor exists.
     */
    private void reportPackSelected(int index) {
        if (packAdapter != null && packAdapter.getPacks() != null && packAdapter.getPacks().size() > index) {
            ZyEditorView editorView = getParentEditor();
            if (editorView == null) {
                return;
            }
            EmotPackInfo targetPack = packAdapter.getPacks().get(index);
            EmotClickStat.report(emotType, editorView.isIdeaInBook(), targetPack);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is passed to the indicator first. The method still returns the superclass
        // result, so it does not steal the gesture from children.
        pageIndicator.handleTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Gestures are disabled on every down. They are turned back on in dispatchTouchEvent
                // on up or cancel.
                PluginRely.enableGesture(false);
                if (isTouchInside(ev, deleteButton)) {
                    postDelayed(longPressTask, 500);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                removeCallbacks(longPressTask);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's screen position. The edges are exclusive.
     */
    private boolean isTouchInside(MotionEvent event, View targetView) {
        if (event != null) {
            int[] viewPos = new int[2];
            targetView.getLocationOnScreen(viewPos);
            int x1 = viewPos[0];
            int x2 = x1 + targetView.getWidth();
            int y1 = viewPos[1];
            int y2 = y1 + targetView.getHeight();
            if (event.getRawX() > x1 && event.getRawX() < x2
                    && event.getRawY() > y1 && event.getRawY() < y2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on every attach because detaching may have cleared it. Since the field
        // is static, the most recently attached view replaces any other view's listener.
        EmotDataLoader.listenerRef = new SoftReference<>(getDataListener());
    }

    @Override
    public void onDetachedFromWindow() {

        // Clears the static listener, if it is still this view's, so the loader stops calling back
        // into a detached view.
        if (EmotDataLoader.listenerRef != null && EmotDataLoader.listenerRef.get() == dataListener) {
            EmotDataLoader.listenerRef = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.zyeditor_emot_del) {
            sendDelete();

        } else if (id == R.id.error_layout) {
            // Repeated taps inside the quick-click window are ignored. The early return still
            // makes the exit call, so the enter and exit calls stay paired.
            if (Util.inQuickClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            loadingProgress.setVisibility(VISIBLE);
            loadingProgress.startProgressAnim();
            retryButton.setVisibility(INVISIBLE);
            EmotDataLoader.reload();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gestures are re-enabled after the children have handled up or cancel, whether or not any
        // child consumed it. This pairs with the disable done on down in onInterceptTouchEvent.
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            PluginRely.enableGesture(true);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // This is a second place that re-enables gestures, also covering ACTION_OUTSIDE, for
        // events that reach this view's own touch handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                PluginRely.enableGesture(true);
                break;
        }

        return super.onTouchEvent(ev);
    }
}

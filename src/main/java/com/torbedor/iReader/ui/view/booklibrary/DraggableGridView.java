/*
 * Shows channel items in a four-column grid and lets the user reorder the editable ones by
 * dragging. A drag starts from a long-click listener installed on touch-down outside edit mode, or
 * in edit mode once a pressed finger leaves a touch-slop square; startDrag then resets itemOrder
 * and records the start, hover and target slots. While the finger moves, onTouchEvent moves the
 * dragged view by the raw touch deltas, and handleDragMove maps the finger to a slot so that
 * reorderItems can animate the items in between one slot over while keeping itemOrder (slot to
 * child index) in step. On up or cancel, settleDragView animates the dragged view toward its
 * target slot, and finishDrag moves the channel inside the adapter's list, restores the default
 * state and calls onDragEnd. onMeasure reports the grid's full content height, and
 * getChildDrawingOrder draws the dragged child above the others.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.ui.adapter.ChannelGridAdapter;

/**
 * 可拖拽排序的频道网格视图
 * 支持长按拖拽、编辑模式动画等功能
 */
public class DraggableGridView extends GridView {

    // ==================== 编辑模式监听器 ====================
    public interface EditModeListener {
        /**
         * This view fires it only from setEditMode, and only when the flag actually changes.
         */
        void onEditModeChanged(boolean isEditMode);
    }

    // ==================== 拖拽监听器 ====================
    public interface DragListener {
        /**
         * This view only ever passes true: through dragStartListener when a drag begins and
         * through dragListener on every slot reorder.
         */
        void onDragStateChanged(boolean isDragging);
        /**
         * Receives currentPosition, which finishDrag first sets to the target slot; an edit-mode
         * touch that ends without a drag also reports it, and it is -1 before the first drag.
         */
        void onDragFinished(int targetPosition);
    }

    // ==================== 拖拽相关状态 ====================
    public View dragView;                          // 当前拖拽的视图
    /**
     * -1 means no child is raised in getChildDrawingOrder.
     */
    public int dragItemPosition = -1;              // 拖拽项的位置
    public int startPosition;                      // 拖拽起始位置
    public int currentPosition = -1;               // 当前悬停位置
    public int targetPosition;                     // 目标放置位置
    public float lastRawX;                         // 上一次触摸X坐标
    public float lastRawY;                         // 上一次触摸Y坐标
    /**
     * Integer.MIN_VALUE marks that no edit-mode press is pending; onTouchEvent tests for a
     * negative value rather than this exact value.
     */
    public int downX = Integer.MIN_VALUE;          // 按下时的X坐标
    public int downY = Integer.MIN_VALUE;          // 按下时的Y坐标

    // ==================== 布局相关 ====================
    public int[] itemOrder;                        // 项目的位置映射
    public int touchSlop;                          // 触摸移动阈值
    public Rect touchRect = new Rect();            // 触摸检测区域
    /**
     * Both sizes include the grid spacing, so a slot's offset is simply its column or row
     * multiplied by this value.
     */
    public int itemWidth;                          // 单个项目宽度
    public int itemHeight;                         // 单个项目高度

    // ==================== 状态标志 ====================
    public boolean isDragging;                     // 是否正在拖拽
    public boolean isEdgeScrolling;                // 是否正在边缘滚动
    public boolean isEditMode;                     // 是否处于编辑模式
    public boolean isDropping;                     // 是否正在放下动画中
    public boolean isLocked;                       // 是否锁定（禁止交互）
    public boolean isAnimating;                    // 是否有动画进行中

    // ==================== 监听器 ====================
    public EditModeListener editModeListener;
    public DragListener dragListener;

    // ==================== 常量 ====================
    public static final float SCALE_FACTOR = 1.1f; // 拖拽时的放大比例
    public static final long ANIM_DURATION = 300;  // 标准动画时长

    // ==================== 构造函数 ====================
    public DraggableGridView(Context context) {
        super(context, null);
        init();
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化网格布局
     */
    private void init() {
        // computeSlotOffset hard-codes four columns as well, so both must change together.
        setNumColumns(4);
        setHorizontalSpacing(ChannelGridSpacing.horizontalSpacing);
        setVerticalSpacing(ChannelGridSpacing.verticalSpacing);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        // Without this flag GridView never calls getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
        setHapticFeedbackEnabled(false);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
    }

    // ==================== Getter/Setter ====================

    public void setEditModeListener(EditModeListener listener) {
        this.editModeListener = listener;
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * 检查是否有正在进行的操作
     */
    public boolean isBusy() {
        // Also reports true while locked, even though no operation is running then.
        return isDragging || isDropping || isEdgeScrolling || isAnimating || isLocked;
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editable) {
        if (editable != isEditMode) {
            isEditMode = editable;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(isEditMode);
            }
        }
    }

    public boolean isEditing() {
        return isEditMode;
    }

    @Override
    public ChannelGridAdapter getAdapter() {
        // Throws ClassCastException if any other adapter type has been set.
        return (ChannelGridAdapter) super.getAdapter();
    }

    // ==================== 子视图绘制顺序 ====================

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // 拖拽项始终绘制在最上层
        if (((childCount - 1) > dragItemPosition) && (dragItemPosition != -1)) {
            // When a child is being dragged and is not already the last child, it is moved to the
            // end of the drawing order and the later children each move up one place. Example: 5
            // children, dragItemPosition 1 gives the order 0, 2, 3, 4, 1.
            if (childCount - 1 == i) {
                return dragItemPosition;
            }
            return (dragItemPosition <= i ? i + 1 : i);
        }
        // Used when nothing is dragged or the dragged child is already drawn last.
        return super.getChildDrawingOrder(childCount, i);
    }

    // ==================== 拖拽相关方法 ====================

    public void setDragItemPosition(int pos) {
        dragItemPosition = pos;
    }

    public boolean isDropping() {
        return isDropping;
    }

    // ==================== 触摸事件处理 ====================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                // 非编辑模式下，设置长按监听器
                if (!isEditMode) {
                    // A new listener is installed on every touch-down while edit mode is off; in
                    // edit mode the slop check in onTouchEvent starts drags instead.
                    setupLongClickListener();
                }
                break;
        }
        // Whether to intercept is left entirely to GridView.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置长按监听器
     */
    public void setupLongClickListener() {
        setOnItemLongClickListener(new DragLongClickListener(this));
    }

    /**
     * 开始拖拽指定位置的项目
     */
    boolean startDrag(int position) {
        // 无效操作检测
        if (position == INVALID_POSITION || isDragging) {
            // False means no drag could start: there is no item under the finger, or a drag is
            // already running.
            return false;
        }

        // 不可拖拽的项目不响应
        if (getAdapter().getChannelItem(position) == null || !getAdapter().getChannelItem(position).isEditable) {
            // An item that cannot be edited still returns true, so the caller treats the touch as
            // handled even though no drag begins.
            return true;
        }

        // onDragEnd enables the view again.
        setEnabled(false);
        // Must come before any reorderItems call, because the reorder logic relies on itemOrder
        // starting as the identity map.
        initItemOrder();
        // The adapter position is used directly as a child index.
        dragView = getChildAt(position);
        startPosition = position;
        currentPosition = position;
        targetPosition = position;
        dragItemPosition = position;
        isDragging = true;
        // Only the start listener is told here; dragListener hears of reordering only.
        if (dragStartListener != null) {
            dragStartListener.onDragStateChanged(true);
        }

        // 计算项目尺寸
        itemWidth = dragView.getWidth() + ChannelGridSpacing.horizontalSpacing;
        itemHeight = dragView.getHeight() + ChannelGridSpacing.verticalSpacing;

        // 拖拽视图放大动画
        dragView.animate().scaleX(SCALE_FACTOR).scaleY(SCALE_FACTOR).setDuration(ANIM_DURATION).start();

        invalidate();
        // Stops ancestors such as a scroll container from taking the move events while dragging;
        // up or cancel clears this again.
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * 测量网格视图，不限制高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, so with AT_MOST
        // GridView measures every row and reports its full height instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // ==================== 触摸事件分发 ====================

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ---- 拖拽模式下处理 ----
        if (isDragging && !isDropping && !isLocked && (currentPosition != INVALID_POSITION)) {
            // View-local x and y are used for hit testing, while the raw screen coordinates move
            // the dragged view.
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 拖动时更新拖拽视图位置
                    float dx = lastRawX - ev.getRawX();
                    float dy = lastRawY - ev.getRawY();
                    // The raw delta since the previous event is subtracted. Example: lastRawX 100
                    // and a new raw X of 130 give dx = -30, which moves the view 30 px to the
                    // right.
                    moveDragViewTo(dragView.getX() - dx, dragView.getY() - dy);

                    // 如果不在边缘滚动，处理拖拽移动
                    if (!isEdgeScrolling) {
                        // Slot tracking pauses while edge scrolling; the view still follows the
                        // finger.
                        handleDragMove(x, y);
                    }

                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The finger is up, so ancestors may intercept touch events again.
                    settleDragView();
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // ---- 编辑模式下处理 ----
        else if (!isDragging && !isDropping && !isLocked && isEditMode) {
            // Edit mode with no drag yet running: a drag starts once the pressed finger leaves the
            // slop square.
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // 按下时记录初始位置
            if ((downX < 0) && (downY < 0) && (ev.getAction() == MotionEvent.ACTION_DOWN)) {
                downX = x;
                downY = y;
            }
            // 移动时检测是否超出阈值，启动拖拽
            else if ((downX >= 0) && (downY >= 0) && (MotionEvent.ACTION_MOVE == ev.getAction())) {
                // A square of side touchSlop centred on the press point; for example, a slop of 16
                // allows 8 px in each direction.
                touchRect.left = downX - touchSlop / 2;
                touchRect.top = downY - touchSlop / 2;
                touchRect.right = downX + touchSlop / 2;
                touchRect.bottom = downY + touchSlop / 2;

                if (!touchRect.contains(x, y)) {
                    // The press is cleared before the drag begins, so each gesture makes at most
                    // one attempt to start a drag.
                    downX = Integer.MIN_VALUE;
                    downY = Integer.MIN_VALUE;

                    int position = pointToPosition(x, y);
                    if (position != INVALID_POSITION) {
                        lastRawX = ev.getRawX();
                        lastRawY = ev.getRawY();
                        // Once startDrag succeeds, isDragging routes the following events into the
                        // first branch.
                        startDrag(position);
                    }
                }
            }

            // 抬起或取消时结束拖拽
            if ((MotionEvent.ACTION_UP == ev.getAction()) || (MotionEvent.ACTION_CANCEL == ev.getAction())) {
                downX = Integer.MIN_VALUE;
                downY = Integer.MIN_VALUE;
                // Runs on every edit-mode up or cancel, even when no drag started: it clears the
                // drag flags, enables the view again and notifies both finish listeners with
                // currentPosition.
                onDragEnd();
            }
        }

        // GridView still receives every event, so its own click and scroll handling keeps running.
        return super.onTouchEvent(ev);
    }

    // ==================== 坐标转换 ====================

    /**
     * 根据坐标点获取对应的位置
     */
    @Override
    public int pointToPosition(int x, int y) {
        // Replaces GridView's lookup: the value returned is the index of a visible child, with
        // edges counted as inside.
        int position = INVALID_POSITION;

        if (getChildCount() > 0) {
            int j;
            // 遍历所有子项查找命中位置
            for (j = 0; j < getChildCount(); j++) {
                View v = getChildAt(j);
                int left = v.getLeft();
                int right = v.getRight();
                int top = v.getTop();
                int bottom = v.getBottom();
                if ((x >= left) && (x <= right) && (y >= top) && (y <= bottom)) {
                    position = j;
                    break;
                }
            }

            // 处理最后一个项目的边界情况
            int lastPositon = j - 1;
            View lastView = getChildAt(lastPositon);
            // When nothing was hit during a drag, a point below the last child, or below its top
            // and to its right, maps to the last child. Example: a finger in the empty area after
            // a short final row targets that last item.
            if ((j == getChildCount()) &&
                    ((y > lastView.getBottom()) || ((y > lastView.getTop()) && (x > lastView.getRight()))) &&
                    isDragging) {
                position = lastPositon;
            }
        }
        return position;
    }

    // ==================== 拖拽核心逻辑 ====================

    /**
     * 移动拖拽视图到指定位置
     */
    private void moveDragViewTo(float newX, float newY) {
        if (dragView == null) {
            return;
        }

        // setX/setY place the view by changing its translation; its layout position stays the
        // same.
        dragView.setX(newX);
        dragView.setY(newY);

        // 低版本Android兼容
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) &&
                ((dragView.getY() >= (getBottom() - dragView.getHeight())) ||
                        (dragView.getY() <= (getTop() + dragView.getHeight())))) {
            // Below API 18, an extra redraw is requested while the dragged view is within one item
            // height of the grid's top or bottom.
            invalidate();
        }
    }

    /**
     * 处理拖拽移动，确定目标位置
     */
    public void handleDragMove(int x, int y) {
        int nextPosition = pointToPosition(x, y);

        // 位置变化时更新动画
        if (nextPosition != INVALID_POSITION && (nextPosition != currentPosition)) {
            // A slot that cannot be edited is ignored: neither target nor current changes, so the
            // drag cannot move past it.
            if (!getAdapter().getChannelItem(nextPosition).isEditable) {
                return;
            }
            targetPosition = nextPosition;

            // Each reorder runs from the previous hover slot to the new target against itemOrder
            // as it now stands, then the target becomes the current hover slot.
            if (nextPosition != currentPosition) {
                reorderItems();
            }
            currentPosition = targetPosition;
        }
    }

    /**
     * 项目从 from 移到 to 后，同步适配器中记录的选中位置
     */
    public void updateSelectedPosition(int from, int to) {
        // Example: with selected = 3, moving from 5 to 1 pushes items 1–4 one slot later, so
        // selected becomes 4; moving from 1 to 4 pulls items 2–4 one slot earlier, so selected
        // becomes 2.
        int selected = getAdapter().getSelectedPosition();
        if (from == selected) {
            getAdapter().setSelectedPosition(to);
        } else if (from > selected && to <= selected) {
            ChannelGridAdapter adapter = getAdapter();
            selected++;
            adapter.setSelectedPosition(selected);
        } else if (from < selected && to >= selected) {
            ChannelGridAdapter adapter = getAdapter();
            selected--;
            adapter.setSelectedPosition(selected);
        }
    }

    /**
     * 初始化项目顺序映射
     */
    public void initItemOrder() {
        itemOrder = new int[getCount()];
        for (int i = 0; i < getCount(); ++i) {
            itemOrder[i] = i;
        }
    }

    /**
     * 重新排序项目并触发动画
     */
    private void reorderItems() {
        if (null != dragListener) {
            dragListener.onDragStateChanged(true);
        }
        // The dragged child's index, which is written into the target slot once the others have
        // shifted.
        int offsetTo = itemOrder[currentPosition];
        if (currentPosition < targetPosition) {
            // Example: with current 1, target 3 and itemOrder [0,1,2,3,4], children 2 and 3 each
            // move back one slot, and the result is [0,2,3,1,4].
            for (int i = currentPosition + 1; i <= targetPosition; ++i) {
                itemOrder[i - 1] = itemOrder[i];
                animateItemShift(i);
            }
        } else if (currentPosition > targetPosition) {
            // Mirrors the forward case: each child between target and current moves one slot
            // later.
            for (int i = currentPosition - 1; i >= targetPosition; --i) {
                itemOrder[i + 1] = itemOrder[i];
                animateItemShift(i);
            }
        }
        itemOrder[targetPosition] = offsetTo;
    }

    /**
     * 触发项目位移动画
     */
    public void animateItemShift(int nextPosition) {
        // The destination is one slot closer to the current hover slot, which is the slot the
        // shifted child moves into.
        int[] coords = new int[2];
        if (currentPosition < targetPosition) {
            computeSlotOffset(coords, nextPosition - 1);
        } else {
            computeSlotOffset(coords, nextPosition + 1);
        }
        // itemOrder[nextPosition] still holds the child being shifted, because reorderItems has
        // overwritten only the neighbouring entry.
        View v = getChildAt(itemOrder[nextPosition]);
        // The flag is true only for the final shift of a reorder, since both loops end at
        // targetPosition.
        ItemShiftListener listener = new ItemShiftListener(this, nextPosition == targetPosition);
        v.animate()
                .x(coords[0])
                .y(coords[1])
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    /**
     * 计算指定位置的偏移坐标
     */
    private void computeSlotOffset(int[] coord, int idx) {
        if (idx != INVALID_POSITION) {
            // Column is idx % 4 and row is idx / 4. Example: idx 6 with a 170×200 slot gives (340,
            // 200). For INVALID_POSITION the array is left unchanged.
            coord[0] = (idx % 4) * itemWidth;
            coord[1] = (idx / 4) * itemHeight;
        }
    }

    // ==================== 拖拽结束处理 ====================

    /**
     * 拖拽视图定位到目标位置
     */
    private void settleDragView() {
        if (dragView != null && targetPosition != INVALID_POSITION) {
            int[] slotCoord = new int[2];
            computeSlotOffset(slotCoord, targetPosition);
            float animX = dragView.getX();
            float animY = dragView.getY();
            float animScaleX = dragView.getScaleX();
            float animScaleY = dragView.getScaleY();
            // The dragged view's current position and scale are passed, together with the target
            // slot's coordinates, to the update listener of a 0→1 animator.
            DragSettleUpdater settleUpdater = new DragSettleUpdater(this, animY, slotCoord,
                    animX, animScaleX, animScaleY);
            ValueAnimator shiftAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
            shiftAnim.addUpdateListener(settleUpdater);
            shiftAnim.addListener(new DragSettleEndListener(this));
            // 400 ms, slightly longer than the standard duration.
            shiftAnim.setDuration(ANIM_DURATION + 100);
            shiftAnim.start();
        }
    }

    /**
     * 拖拽结束，重置状态
     */
    private void onDragEnd() {
        isDragging = false;
        isDropping = false;
        setEnabled(true);
        if (null != dragListener) {
            // Both finish listeners receive the same currentPosition.
            dragListener.onDragFinished(currentPosition);
        }
        if (dragEndListener != null) {
            dragEndListener.onDragFinished(currentPosition);
        }
    }

    /**
     * 按当前编辑模式播放各项目的动画
     */
    public void animateEditMode() {
        // While an edit-mode animation is marked as running, a new request is ignored.
        if(isAnimating){
            return;
        }

        // Loops over adapter positions but reads child i, so it assumes child i shows item i.
        for (int i = 0; i < getCount(); i++) {
            if (getAdapter().getChannelItem(i) == null) {
                continue;
            }

            View view = getChildAt(i);
            // For an item that cannot be edited, the tv_channel background fades from alpha 255 to
            // 0 when entering edit mode and from 0 to 255 when leaving it.
            if (!getAdapter().getChannelItem(i).isEditable) {
                // 背景标记的view做透明度渐变处理
                final ObjectAnimator animator;
                View bgView = view.findViewById(R.id.tv_channel);
                Drawable drawable = bgView.getBackground();
                if (isEditMode) {
                    animator = ObjectAnimator.ofInt(drawable, "Alpha", 255, 0);
                } else if (!isEditMode) {
                    animator = ObjectAnimator.ofInt(drawable, "Alpha", 0, 255);
                } else {
                    animator = null;
                }
                animator.addListener(new EditModeAlphaListener(this));
                animator.setDuration(ANIM_DURATION);
                animator.start();
            }
            
            // For an editable item, a 300 ms accelerating 0→1 animator drives its iv_editing icon
            // through the update listener.
            if (getAdapter().getChannelItem(i).isEditable) {
                // 频道item里的编辑按钮做动画处理
                final ImageView iv_editing = (ImageView) view.findViewById(R.id.iv_editing);
                ItemEditModeAnimListener listener = new ItemEditModeAnimListener(this, iv_editing, i);
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.addUpdateListener(new ItemEditModeAnimUpdateListener(this, iv_editing));
                animator.addListener(listener);
                animator.setDuration(ANIM_DURATION);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
            }
        }
    }

    /**
     * Kept apart from dragListener: the start listener is called only in startDrag, and the end
     * listener only in onDragEnd.
     */
    public DragListener dragStartListener;
    public DragListener dragEndListener;

    public void setDragStartListener(DragListener listener) {
        dragStartListener = listener;
    }

    public void setDragEndListener(DragListener listener) {
        dragEndListener = listener;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isDragging() {
        return isDragging;
    }

    /** Plays the items' switch into or out of edit mode. */
    public void refreshEditState() {
        animateEditMode();
    }

    /** The dragged item settled: its channel moves to the new place (selection follows) and the drag ends. */
    public void finishDrag() {
        ChannelGridAdapter adapter = getAdapter();
        // The list changes only when the item really moved, and the selection is adjusted first
        // because updateSelectedPosition works with the indices from before the move. Example:
        // [A,B,C,D,E] with start 1 and target 3 becomes [A,C,D,B,E].
        if (adapter != null && targetPosition != INVALID_POSITION && startPosition != targetPosition) {
            updateSelectedPosition(startPosition, targetPosition);
            adapter.channels.add(targetPosition, adapter.channels.remove(startPosition));
            adapter.setListChanged(true);
        }
        currentPosition = targetPosition;
        if (dragView != null) {
            // Undoes the 1.1× enlargement applied in startDrag.
            dragView.setScaleX(1f);
            dragView.setScaleY(1f);
        }
        dragView = null;
        // Returns drawing to the default child order.
        dragItemPosition = -1;
        isAnimating = false;
        if (adapter != null) {
            // Rebinds the children to the new list order after the shift animations moved them by
            // x/y.
            adapter.notifyDataSetChanged();
        }
        // Called last, so the listeners see the completed state with currentPosition equal to the
        // target.
        onDragEnd();
    }
}

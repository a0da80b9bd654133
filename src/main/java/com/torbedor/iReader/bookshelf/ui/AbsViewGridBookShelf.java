/*
 * Turns a GridView of books into a shelf that supports horizontal drag-selection across cells, and
 * that hands touch events to a floating drag view while a book is being dragged. Three hit-test
 * methods map a touch point to an adapter position: findDragPosition directly, and
 * findPositionInGrid and findDropPosition through findGridPosition. Each one finds the row by
 * scanning the first child of every visible row, then finds the column within that row.
 * dispatchTouchEvent sees each event before onTouchEvent; while selecting is set, it locks the
 * gesture direction and marks cells through the DragSelectAdapter stored by setAdapter.
 * animateShift and animateRowsOut build translation animations for the cells lying between two
 * positions, using the column count read at the start of each call.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorEventHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.LinkedList;

import unnamed.BookHolder;
import unnamed.LongPressListener;
import com.torbedor.iReader.bookshelf.ui.ShelfController;
import com.torbedor.iReader.bookshelf.ui.ShelfPresenter;
import unnamed.ViewShiftAnimator;

public abstract class AbsViewGridBookShelf extends GridView {
    /**
     * Passed as the duration of every startShiftAnimation call in animateRowsOut.
     */
    public static final int ROW_ANIM_DURATION = 250; // duration for delete animations

    public static final int SCROLL_ANIM_DURATION = 200;
    /**
     * Length in milliseconds of the whole AnimatorSet that animateShift plays.
     */
    public static final int SHIFT_ANIM_DURATION = 300;

    public static int scrollStepMin = 150;
    public static int scrollStepMax = 150;

    /**
     * Returned by the hit-test methods when a point falls on no cell; also the initial value of
     * every position field below.
     */
    public static final int INVALID_POSITION = -1;

    /**
     * Used only as the starting value of columnCount, which stays at -1 until an animation method
     * reads getNumColumns.
     */
    public static final int INVALID_ID = -1;

    public static final float SCALE_UP = 1.1f;
    public static final float SCALE_DOWN = 0.95f;

    public static final float SCALE_NORMAL = 1f;

    public static final int DIRECTION_VERTICAL = 1;

    public static final int DIRECTION_HORIZONTAL = 2;

    /**
     * Evaluated once, when the class is initialised, from the application-wide context.
     */
    public static final int ITEM_MARGIN = Util.dipToPixel2(APP.getAppContext(), 15);

    /**
     * Shifts every column boundary in findGridPosition this many pixels to the left of each cell's
     * right edge.
     */
    public static final int ITEM_SLOP = Util.dipToPixel(IreaderApplication.getInstance(), 25);

    /**
     * dispatchTouchEvent squares this and compares it with the squared finger travel, so movement
     * inside this radius does not count as a drag.
     */
    public int touchSlop;

    public BookShelfFragment shelfFragment;

    public View firstView;

    /**
     * Set true by dispatchTouchEvent once a horizontal drag marks a cell, and set directly by
     * setEditMode; while true, onTouchEvent swallows MOVE events and findDragPosition ignores
     * touches over the edit bar.
     */
    public boolean enterSelectMode;// 当前是否进入选择模式
    /**
     * Gates all drag-selection handling in dispatchTouchEvent; set only through setDragActive and
     * startDragSelection.
     */
    public boolean selecting;
    /**
     * -1 until the first selectable cell under a horizontal drag is found; that cell decides the
     * value of toBeSelected.
     */
    public int selectStartIndex;
    public boolean selectModeEnabled;
    public DragSelectAdapter selectAdapter;
    /**
     * The cell marked most recently; successive MOVE events over the same cell are then ignored
     * instead of being applied again.
     */
    public int lastDraggedIndex = -1;
    public boolean toBeSelected;// 记录将要执行的操作为选择还是取消选择
    public int minReached;
    public int maxReached;
    public float downX; // 记录downX 来判断滑动方向
    public float downY; // 记录downY 是否记为有效滑动
    public float downRawY;
    /**
     * Becomes true on the first move past touchSlop and stays true until the next ACTION_DOWN, or
     * until an event arrives while selecting is false.
     */
    public boolean dragMoved;
    /**
     * 0 until the first move past touchSlop, then fixed to DIRECTION_HORIZONTAL or
     * DIRECTION_VERTICAL for the rest of the gesture; reset on release.
     */
    public int direction;
    public int pressedIndex;
    public int dragFromIndex;
    public int dragToIndex;
    public int downIndex; // 记录按下时的位置
    /**
     * Raw-Y threshold in findDragPosition; touches at or above it are ignored while in select
     * mode.
     */
    public int editBarHeight;

    public ShelfController controller;
    public ShelfPresenter presenter;
    public BookDragView dragView;
    public SelectionHelper selectionHelper;
    public FrameLayout dragLayer;
    public BookHolder bookHolder;

    public int touchedIndex = INVALID_POSITION;

    /**
     * Refreshed from getNumColumns at the start of both animation methods; cacheFirstChild relies
     * on that refresh having happened.
     */
    public int columnCount = INVALID_ID;
    public long downTime = 0;
    public int lastIndex = INVALID_POSITION;

    public float lastX;
    public float lastY;
    public float lastRawY;
    public float lastTouchY = 0;
    public long lastEventTime = 0;

    public boolean dragEnabled;

    /**
     * Reused buffer for getLocationOnScreen in adjustRawY, so no array is allocated per touch
     * event.
     */
    public int[] windowLocation = new int[2];
    public PopupWindow popupWindow;

    public boolean touchEnabled = true;
    public boolean clickEnabled = true;

    /**
     * True only while super.onFocusChanged runs; requestLayout checks it to drop the layout
     * request that the focus change triggers.
     */
    public boolean focusChanging = false;

    /**
     * Offset used in animateShift for a cell that has no child view; filled by cacheFirstChild.
     */
    public Rect firstChildRect = new Rect();

    public int dragPosition = INVALID_POSITION;
    public int lastDragPosition = INVALID_POSITION;
    public int hoverPosition = INVALID_POSITION;
    public long hoverStartTime;
    public int hoverDuration = 200; // ms over one cell before a book moves there
    public int hoverMargin = Util.dipToPixel2(APP.getAppContext(), 10);
    public int speedThreshold = Util.dipToPixel2(APP.getAppContext(), 300); // px per second
    public int edgeScrollSize;
    public int offsetTop;
    public boolean scrolling;
    public boolean moveEnabled = true;
    public BookHolder dragBook;
    public PopupWindow dragPopup;
    public OnBookMoveListener moveListener;
    public LongPressListener longPressListener;

    /**
     * Each constructor runs init after the GridView constructor, so touch slop, the drag layer and
     * the edit-bar height are ready before the first event.
     */
    public AbsViewGridBookShelf(Context context) {
        super(context);
        init(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The hit-test methods use this as the number of children to scan, indexing them from zero
     * with getChildAt.
     */
    public abstract int getItemCount();

    public void setShelfFragment(BookShelfFragment fragment) {
        this.shelfFragment = fragment;
    }

    public void setLongPressListener(LongPressListener listener) {
        longPressListener = listener;
    }

    /**
     * invalidateViews rebuilds and redraws every visible cell, so each cell picks up the new edit
     * state.
     */
    public void setEditMode(boolean edit) {
        enterSelectMode = edit;
        invalidateViews();
    }

    public BookShelfFragment getShelfFragment() {
        return shelfFragment;
    }

    /**
     * Converts a screen raw Y into a Y measured from the top of the activity's decor view, for use
     * when the app is in the bottom split-screen half. For example, with the decor view at 1200
     * and rawY 1500, the result is 300. The cast requires the view's context to be an Activity.
     */
    public float adjustRawY(float rawY) {
        ((Activity) getContext()).getWindow().getDecorView().getLocationOnScreen(windowLocation);
        return rawY - windowLocation[1];
    }

    /**
     * Builds the drag layer and a full-size image view inside it, and computes the edit-bar
     * threshold that findDragPosition uses.
     */
    @SuppressLint("InflateParams")
    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        dragLayer = new FrameLayout(context);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A transparent background means only the dragged image inside the layer is drawn.
        dragLayer.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        dragLayer.setLayoutParams(param);
        // Keeps the image inside the layer from taking focus.
        dragLayer.setDescendantFocusability(FrameLayout.FOCUS_BLOCK_DESCENDANTS);

        // the image view lives only in the drag layer; dragView itself is not assigned here
        ImageView bookImage = new BookDragView(context);
        bookImage.setId(R.id.bookshelf_book_image);

        bookImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dragLayer.addView(bookImage, layoutParam);

        editBarHeight = getResources().getDimensionPixelSize(R.dimen.bookshelf_editbar_height);
        // When the current activity draws under a transparent status bar, raw Y also covers the
        // status bar, so the threshold grows by that bar's height.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase && ((ActivityBase) APP.getCurrActivity()).isTransparentStatusBarAble()) {
            editBarHeight += Util.getStatusBarHeight();
        }

    }

    /**
     * Stores the offset from one slot later for a last-column cell: back by columnCount-1 widths
     * and down by one height. With width 100, height 150 and 3 columns, this gives left -200 and
     * top 150. It needs at least one child and an up-to-date columnCount.
     */
    private void cacheFirstChild() {
        View view = getChildAt(0);
        firstChildRect = new Rect(-view.getWidth() * (columnCount - 1), view.getHeight(), 0, 0);
        firstView = view;
    }

    /**
     * Wraps the super call with the flag, so requestLayout skips the request made during the focus
     * change.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        this.focusChanging = true;
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        this.focusChanging = false;
    }

    @Override
    public void onMeasure(int measureWidth, int measureHeight) {

        super.onMeasure(measureWidth, measureHeight);

    }

    /**
     * Because the flag is cleared here as well, only the first request made during a focus change
     * is dropped; any later request still goes through.
     */
    @Override
    public void requestLayout() {
        if (!focusChanging) {
            super.requestLayout();
        }
        focusChanging = false;
    }

    /**
     * Two modes: while the drag view is shown, every event goes to it and is consumed; otherwise
     * the method records the press and, in select mode, keeps the GridView from scrolling or
     * clicking.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 被拖拽时候的分发
        if (dragView != null && dragView.isShown()) {
            // lastRawY is taken before the switch because getAdjustedTouchY reads it.
            lastX = event.getX();
            lastY = event.getY();
            lastRawY = event.getRawY();
            if (APP.isInMultiWindowBottom) {
                lastRawY = adjustRawY(lastRawY);
            }
            // ACTION_DOWN only updates the last-touch fields; UP, MOVE, CANCEL and OUTSIDE are all
            // passed on with Y replaced by the adjusted raw Y, so the drag view receives
            // window-relative coordinates.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    event.setLocation(lastX, getAdjustedTouchY());
                    dragView.handleTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    event.setLocation(lastX, getAdjustedTouchY());
                    dragView.handleTouch(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    event.setLocation(lastX, getAdjustedTouchY());
                    dragView.handleTouch(event);
                    break;
            }

            // Saved after dispatching, so the drag view never sees these values as they were
            // before the current event.
            lastTouchY = lastY;
            lastEventTime = event.getEventTime();
            return true;
        }
        // The press position and the cell under it are remembered for later gestures; the int
        // casts drop fractional pixels.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downRawY = (int) event.getRawY();
            if (APP.isInMultiWindowBottom)
                downRawY = adjustRawY(downRawY);

            downIndex = findDragPosition((int) event.getX(), (int) event.getY(), (int) event.getRawY());
        }

        // Returning true on MOVE keeps the gesture without letting the GridView scroll; returning
        // false on release skips the GridView's click handling after a selection drag.
        if (enterSelectMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /*
     * animate shift bookshelf
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateShift(int fromPosition, int toPosition) {

        // Animates the cells between two positions sliding into their neighbouring slots after a
        // book moves from fromPosition to toPosition. All animators are collected into a single
        // AnimatorSet and start together with one listener. Children are found by subtracting the
        // first visible position.
        columnCount = getNumColumns();
        Boolean inHistory = false;

        boolean shiftDown = toPosition > fromPosition;
        boolean shiftLeft = false;
        Rect originRect = new Rect();
        RowAnimatorListener rowListener = new RowAnimatorListener(this);
        AnimatorSet groupAnimatior = new AnimatorSet();
        groupAnimatior.setInterpolator(new AccelerateDecelerateInterpolator());
        groupAnimatior.addListener(rowListener);
        LinkedList<Animator> list = new LinkedList<Animator>();
        if (shiftDown) {
            cacheFirstChild();
            // Moving down: cells fromPosition through toPosition-1 each come from the slot one
            // step later. A last-column cell, where (i+1) is a multiple of the column count, comes
            // from the next row's first column; every other cell comes from one width to the
            // right. With 3 columns, i=2 uses the row-wrap offset and i=1 uses +width.
            for (int i = fromPosition; i < toPosition; i++) {
                final View view = getChildAt(i - getFirstVisiblePosition());
                if (view == null) {
                    originRect.set(firstChildRect);
                } else if (((i + 1) % (columnCount)) == 0) {
                    originRect.set(-view.getWidth() * (columnCount - 1), view.getHeight(), 0, 0);
                } else {
                    originRect.set(view.getWidth(), 0, 0, 0);
                }
                // A cell without a child view, because it is off screen, animates the cached first
                // child with the cached offset.
                if (view == null) {
                    list.add(ViewShiftAnimator.createShiftAnimator(firstView, originRect.left, originRect.right, originRect.top, originRect.bottom, inHistory));
                } else {
                    list.add(ViewShiftAnimator.createShiftAnimator(view, originRect.left, originRect.right, originRect.top, originRect.bottom, inHistory));
                }
            }
        } else {
            // Moving up: cells from fromPosition down to toPosition+1 each come from the slot one
            // step earlier; cells without a child view are skipped.
            for (int i = fromPosition; i > toPosition; i--) {
                View view = getChildAt(i - getFirstVisiblePosition());
                if (view != null) {
                    // For non-negative i this equals i % columnCount, so it selects the first
                    // column. For example, with 3 columns, i=3 comes from +2 widths and one row
                    // up, while i=4 comes from one width to the left.
                    if (((i + columnCount) % (columnCount)) == 0) {
                        shiftLeft = true;
                    } else {
                        shiftLeft = false;
                    }
                    if (shiftLeft) {
                        originRect.set(view.getWidth() * (columnCount - 1), -view.getHeight(), 0, 0);
                    } else {
                        originRect.set(-view.getWidth(), 0, 0, 0);
                    }
                    list.add(ViewShiftAnimator.createShiftAnimator(view, originRect.left, originRect.right, originRect.top, originRect.bottom, inHistory));
                }
            }
        }
        groupAnimatior.playTogether(list);
        groupAnimatior.setDuration(SHIFT_ANIM_DURATION);
        groupAnimatior.start();
    }

    /*
     * animate out
     */
    public void animateRowsOut(int fromPosition, int toPosition) {

        // Slides each visible cell from fromPosition down to toPosition toward the next slot.
        // Non-last-column cells move one width plus Util.distance to the right; last-column cells
        // move back by columnCount-1 of those steps and down one height plus getExtraHeight.
        columnCount = getNumColumns();
        Rect originRect = new Rect();
        Boolean inHistory = true;
        SelectionRowListener rowListener = new SelectionRowListener(this);
        int extraHeight = getExtraHeight();
        // The loop counts downward, so it requires fromPosition >= toPosition; otherwise nothing
        // animates.
        for (int i = fromPosition; i >= toPosition; i--) {
            final View view = getChildAt(i - getFirstVisiblePosition());
            if (view != null) {
                if (((i + 1 + columnCount) % (columnCount)) == 0) {
                    originRect.set(0, 0, (-view.getWidth() - Util.distance) * (
                            columnCount - 1), view.getHeight() + extraHeight);
                } else {
                    originRect.set(0, 0, view.getWidth() + Util.distance, 0);
                }
                // only the last two views report the end of the animation
                if (i <= toPosition + 1) {
                    // The listener is attached only to the two lowest positions, toPosition and
                    // toPosition+1, and only if their views exist.
                    ViewShiftAnimator.startShiftAnimation(view, originRect.left, originRect.right, originRect.top, originRect.bottom, ROW_ANIM_DURATION, inHistory, rowListener);
                } else {
                    ViewShiftAnimator.startShiftAnimation(view, originRect.left, originRect.right, originRect.top, originRect.bottom, ROW_ANIM_DURATION, inHistory, null);
                }
            }
        }
    }

    /**
     * A y below the bottom of the last counted child means the point is past every book, so the
     * method returns INVALID_POSITION; with zero items, findGridPosition finds no row and also
     * returns INVALID_POSITION.
     */
    public int findPositionInGrid(int x, int y) {
        int pos = getItemCount();
        if (pos > 0) {
            pos--;
            if (y > getChildAt(pos).getBottom()) {
                return INVALID_POSITION;
            }
        }
        return findGridPosition(x, y);
    }

    /**
     * Like findPositionInGrid, but a point below the last item maps to the last visible item.
     */
    public int findDropPosition(int x, int y) {
        // The fallback position is the first visible position plus count-1, so a drop below the
        // books lands on the last one instead of returning INVALID_POSITION.
        int count = getItemCount();
        if (count > 0 && y > getChildAt(count - 1).getBottom()) {
            return getFirstVisiblePosition() + count - 1;
        }
        return findGridPosition(x, y);
    }

    /**
     * Vertical inset added to each row's top in the hit tests; touches in that top band miss the
     * row.
     */
    public abstract int getItemOffset();

    /**
     * Hit test used for dragging books. A row matches when y lies between its first child's top,
     * plus the item offset and top padding, and that child's bottom. Columns are split at points
     * that are PADDING_RIGHT+ITEM_SLOP left of each cell's right edge. The first column is open to
     * the left and the last column is open to the right.
     */
    private int findGridPosition(int x, int y) {

        int count = getItemCount();
        int row = 0;
        int col = 0;
        int index = -1;
        int[] find = new int[2];
        find[0] = INVALID_POSITION;

        // for loop for row
        for (int i = 0; i < count; i += getNumColumns()) {
            // Rows with no child at index i are counted but cannot match.
            View view = getChildAt(i);
            if (view != null) {
                if (y <= view.getBottom() && y >= view.getTop() + getItemOffset() + BookImageView.PADDING_TOP) {
                    find[0] = row;
                    break;
                }
            }
            row++;
        }

        if (find[0] == INVALID_POSITION)
            return INVALID_POSITION;

        int end = getNumColumns();
        // A partial last row holds count % columns cells; for example, 10 items in 4 columns give
        // 2 cells in row 2.
        if ((count - getNumColumns() * find[0]) < getNumColumns()) {
            end = count % getNumColumns();
        }

        // A one-cell row matches whatever the x value is.
        if (end == 1) {
            col = 0;
        } else {
            col = -1;
            for (int j = 0; j < end; j++) {
                View view = getChildAt(getNumColumns() * find[0] + j);
                if (view != null) {
                    // Right edges 100, 200 and 300 with a shift of 30 give boundaries at 70 and
                    // 170: x=50 maps to column 0, x=120 to column 1 and x=250 to column 2. The
                    // last column tests against the boundary of the column before it.
                    if (j == (end - 1)) {
                        if (x >= (getChildAt(getNumColumns() * find[0] + end - 2).getRight() - BookImageView.PADDING_RIGHT - ITEM_SLOP)) {
                            col = j;
                            break;
                        }
                    } else if (j == 0) {
                        if (x <= (view.getRight() - BookImageView.PADDING_RIGHT - ITEM_SLOP)) {
                            col = j;
                            break;
                        }
                    } else {
                        if (x <= (view.getRight() - BookImageView.PADDING_RIGHT - ITEM_SLOP) && x > (
                                getChildAt(getNumColumns() * find[0] + j - 1).getRight() - BookImageView.PADDING_RIGHT - ITEM_SLOP)) {
                            col = j;
                            break;
                        }
                    }
                }
            }
        }
        find[1] = col;
        if (find[0] != INVALID_POSITION && find[1] != INVALID_POSITION) {
            // Row and column are combined into an adapter position by adding the first visible
            // position.
            index = getFirstVisiblePosition() + find[0] * getNumColumns() + find[1];
        }
        return index;
    }

    /**
     * Extra downward distance for last-column cells in animateRowsOut; subclasses can override the
     * default of 0.
     */
    public int getExtraHeight() {
        return 0;
    }

    /**
     * Refuses to start while a drag selection is active; otherwise it resets the markers and marks
     * initialSelection as selected. If startSelection is false, the cell is still marked but
     * selecting is left false. An unselectable start index clears the state and returns false.
     * Needs selectAdapter to be set.
     */
    public boolean startDragSelection(boolean startSelection, int initialSelection) {
        if (startSelection && selecting) {
            log("Drag selection is already active.");
            return false;
        } else {
            lastDraggedIndex = -1;
            minReached = -1;
            maxReached = -1;
            if (!selectAdapter.isIndexSelectable(initialSelection)) {
                selecting = false;
                selectStartIndex = -1;
                lastDraggedIndex = -1;
                log("Index %d is not selectable.", initialSelection);
                return false;
            } else {
                selectAdapter.setSelected(initialSelection, true);
                selecting = startSelection;
                selectStartIndex = initialSelection;
                lastDraggedIndex = initialSelection;
                log("Drag selection initialized, starting at index %d.", initialSelection);
                return true;
            }
        }
    }

    /**
     * Makes the selection exactly the span between from and to, and clears the cells in min..max
     * that lie outside it. For example, from=5, to=2, min=1 and max=7 select 2 to 5, then clear 1
     * and clear 6 to 7. When from equals to, only from stays selected within min..max.
     */
    private void selectRange(int from, int to, int min, int max) {
        LOG.I("", "selectRange from:" + from + " to:" + to + " min:" + min + " max:" + max);
        if (from == to) {
            // Unselect everything but the start item
            for (int i = min; i <= max; i++) {
                if (i != from) {
                    selectAdapter.setSelected(i, false);
                }
            }
            return;
        }

        if (to < from) {
            // upward selection
            // first select all
            // 这种情况是向上拖动的时候
            for (int i = to; i <= from; i++) {
                selectAdapter.setSelected(i, true);
            }

            if (min > INVALID_POSITION) {
                // unselect below initial and above to
                for (int i = min; i < to; i++) {
                    if (i != from) {
                        selectAdapter.setSelected(i, false);
                    }
                }
            }

            if (max > INVALID_POSITION) {
                // unselect above initial down to
                for (int i = from + 1; i <= max; i++) {
                    selectAdapter.setSelected(i, false);
                }
            }
        } else {
            // 向后拖动

            // downward selection
            // first select all
            for (int i = from; i <= to; i++) {
                selectAdapter.setSelected(i, true);
            }

            if (max > INVALID_POSITION && max > to) {
                // unselect above initial and below to
                for (int i = to + 1; i <= max; i++) {
                    if (i != from) {
                        selectAdapter.setSelected(i, false);
                    }
                }
            }

            if (min > INVALID_POSITION) {
                // unselect below initial up to
                for (int i = min; i < from; i++) {
                    selectAdapter.setSelected(i, false);
                }
            }
        }
    }

    /**
     * Depends on lastRawY having been set for the current event in onTouchEvent; the
     * IMenu.getDetaStatusBar value is subtracted from it.
     */
    public float getAdjustedTouchY() {
        return lastRawY - IMenu.getDetaStatusBar();
    }

    /**
     * Runs before the children and onTouchEvent. With no adapter, or an empty one, events pass
     * straight through. While selecting is set, a horizontal drag, made with no drag view present
     * and with either select mode enabled or the shelf in Edit_Normal, sets each cell it crosses
     * to toBeSelected. Returning true here keeps that event from reaching the children and
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (selectAdapter == null) {
            log("No IDragSelectAdapter has been set.");
            return super.dispatchTouchEvent(ev);
        } else if (selectAdapter.getItemCount() == 0) {
            log("Adapter reported 0 item count.");
            return super.dispatchTouchEvent(ev);
        }
        if (selecting) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int rawY = (int) ev.getRawY();
            if (APP.isInMultiWindowBottom) {
                rawY = (int) adjustRawY(rawY);
            }
            boolean touchChange = false;
            switch (ev.getAction()) {
                // Each new gesture starts with a clean direction, start cell and last cell.
                case MotionEvent.ACTION_DOWN:
                    dragMoved = false;
                    enterSelectMode = false;
                    this.downX = (int) ev.getX();
                    this.downY = (int) ev.getY();
                    minReached = -1;
                    maxReached = -1;
                    lastDraggedIndex = -1;
                    selectStartIndex = -1;
                    direction = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 由于手指有抖动因此在一定范围内视为没有移动
                    int curTouchX = x;
                    int curTouchY = (int) ev.getY();
                    // Comparing squares avoids a square root. With a slop of 8, a travel of 6 and
                    // 6 gives 72, which is at least 64, so it counts as movement.
                    if ((curTouchX - downX) * (curTouchX - downX) + (curTouchY - downY) * (curTouchY - downY) >= touchSlop * touchSlop) {
                        touchChange = true;
                    } else {
                        touchChange = false;
                    }
                    // The larger axis of the first move past the slop decides the direction; a tie
                    // counts as vertical.
                    if (direction == 0 && touchChange) {
                        direction = (Math.abs(curTouchX - downX) > Math.abs(curTouchY - downY)) ? DIRECTION_HORIZONTAL : DIRECTION_VERTICAL;
                    }
                    if (touchChange) {
                        dragMoved = true;
                    }

                    log("before lastDraggedIndex:" + lastDraggedIndex + " mEnterSelectMode:" + enterSelectMode + " mToBeSelected:" + toBeSelected + " mBookDragView:" + dragView + " minReached:" + minReached + " maxReached:" + maxReached + " getShelfMode:" + BookShelfStateManager.getInstance()
                            .getShelfMode());
                    // 如果拖拽选择模式打开，或是编辑状态
                    if (direction == DIRECTION_HORIZONTAL && dragMoved && (dragView == null)
                            && (selectModeEnabled || (BookShelfStateManager.getInstance().getShelfMode() == BookShelfFragment.ShelfMode.Edit_Normal))) {
                        // 如果当前位置可被选中
                        int itemPosition = findDragPosition(x, y, rawY);
                        // The first selectable cell the drag hits fixes the action: dragging from
                        // a selected cell deselects, and dragging from an unselected cell selects.
                        if (selectStartIndex == -1 && itemPosition != -1 && selectAdapter.isIndexSelectable(itemPosition)) {
                            selectStartIndex = itemPosition;
                            toBeSelected = !selectAdapter.isIndexSelected(itemPosition);// 按下的位置如果已经选中，拖动时取消选择
                        }
                        // 该位置与上一次执行选择操作的位置不同，防止重复操作同一位置
                        if (itemPosition != -1 && lastDraggedIndex != itemPosition && (enterSelectMode || Math.abs(curTouchX - downX) > Math.abs(curTouchY - downY))) {
                            // After the first cell is marked, enterSelectMode lets later cells be
                            // taken even if the overall travel is now more vertical than
                            // horizontal.
                            lastDraggedIndex = itemPosition;

                            selectAdapter.setSelected(lastDraggedIndex, toBeSelected);
                            enterSelectMode = true;
                            return true;
                        }
                        log("after lastDraggedIndex:" + lastDraggedIndex + " itemPosition:" + itemPosition + " minReached:" + minReached + " maxReached:" + maxReached);
                        log("Drag selection is active");
                    }
                    // Moves that do not mark a new cell are passed on, so the grid can still
                    // scroll vertically.
                    return super.dispatchTouchEvent(ev);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Clearing the direction here lets the next gesture choose it again.
                    direction = 0;
                    // A release that ends a selection drag in edit mode is logged as a behavior
                    // event and consumed, so it is not treated as a tap on a book.
                    if (dragMoved && (BookShelfStateManager.getInstance().getShelfMode() == BookShelfFragment.ShelfMode.Edit_Normal) && enterSelectMode) {
                        BehaviorEventHelper.onEvent("fast_book", "", "", "", "", "edit");
                        return true;
                    }
                    return super.dispatchTouchEvent(ev);
            }
        } else {
            // Both flags are cleared on every event while selection is inactive, so onTouchEvent
            // does not keep swallowing moves.
            enterSelectMode = false;
            dragMoved = false;
            log("Drag selection is not active.");
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getNumColumns() {
        return super.getNumColumns();
    }

    /**
     * Writes msg as given under this class's tag.
     */
    private void log(String msg, Object... args) {
        LOG.I("AbsViewGridBookShelf", msg);
    }

    /**
     * Throws before super.setAdapter, so a rejected adapter leaves the previous adapter in place;
     * the typed reference is what the selection code calls.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof DragSelectAdapter)) {
            throw new IllegalArgumentException("Adapter must be implement IDragSelectAdapter.");
        }
        this.selectAdapter = (DragSelectAdapter) adapter;
        super.setAdapter(adapter);
    }

    /**
     * Only switches the selecting flag; unlike startDragSelection, it resets no markers and marks
     * no cell, and it always returns true.
     */
    public boolean setDragActive(boolean startSelection) {
        this.selecting = startSelection;
        log("Drag selection initialized, starting at index %d.", selectStartIndex);
        return true;
    }

    /**
     * Hit test used for selection. Unlike findGridPosition, it scans getChildCount children, and
     * requires x to be strictly inside the cell's left and right padding, so gaps between books
     * return -1. It also excludes the bottom padding and rejects points outside the grid's
     * vertical padding.
     */
    public int findDragPosition(int x, int y, int rawY) {
        // Only in the ViewGridBookShelf subclass, and only in select mode, touches at or above the
        // edit bar return -1, so dragging across that bar selects nothing.
        if (this instanceof ViewGridBookShelf) { // 操作栏
            if (enterSelectMode) {// 进入选择模式
                if (rawY <= editBarHeight) { // 拖拽操作栏上滑动
                    return -1;
                }
            }
        }
        int count = getChildCount();
        int row = 0;
        int col = 0;
        int index = -1;
        int[] find = new int[2];
        find[0] = INVALID_POSITION;
        int tmpY = y;

        // The parent's scroll offset extends the lower limit, so content scrolled inside the
        // parent still counts as inside the grid.
        int parentScrollY = 0;
        if (getParent() != null) {
            parentScrollY = ((View) getParent()).getScrollY();
        }
        /*
         * 过滤掉除了gridview内容外底部的点和顶部的总高度
         */
        if (tmpY < getPaddingTop()) {
            return -1;
        } else if (tmpY > getBottom() - getPaddingBottom() + parentScrollY) {
            return -1;
        }

        /*
         * 遍历gridview中的item，定位点击的item
         */
        for (int i = 0; i < count; i += getNumColumns()) {
            // The row test uses the first child of each row; with no children, the loop does not
            // run and the result is INVALID_POSITION.
            View view = getChildAt(i);

            if (tmpY <= view.getBottom() - BookImageView.PADDING_BOTTOM && tmpY >= view.getTop() + getItemOffset() + BookImageView.PADDING_TOP) {
                find[0] = row;
                break;
            }

            row++;
        }

        if (find[0] == INVALID_POSITION)
            return INVALID_POSITION;

        // A partial last row limits the scan; for example, 7 children in 3 columns give 1 cell in
        // row 2.
        int end = getNumColumns();
        if ((count - getNumColumns() * find[0]) < getNumColumns()) {
            end = count % getNumColumns();
        }
        // col is reset to -1 after each miss, so an x that lands in no cell leaves the result -1.
        for (int j = 0; j < end; j++) {
            View view = getChildAt(getNumColumns() * find[0] + j);
            if ((x <= view.getRight() - BookImageView.PADDING_RIGHT) && (x > (view.getLeft() + BookImageView.PADDING_LEFT))) {
                col = j;
                break;
            }
            col = -1;
        }
        find[1] = col;
        // Both the row and the column must be found; the index is then the first visible position
        // plus row times columns plus column.
        if (find[0] != INVALID_POSITION && find[1] != INVALID_POSITION) {
            index = getFirstVisiblePosition() + find[0] * getNumColumns() + find[1];
        }
        return index;
    }
}

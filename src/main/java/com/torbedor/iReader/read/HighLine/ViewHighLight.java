/*
 * Draws a text-selection overlay on top of the reader page and turns touch gestures into highlight
 * calls on the reader core. The overlay shows the highlighter's selection picture, the drag
 * handles, a magnifier and the page-turn areas. A touch down hit-tests the handle boxes around the
 * two selection points to choose a drag target. Each move passes that target to moveTouchTarget,
 * which asks the core to highlight up to the finger and then checks the page-turn areas. Up or
 * cancel finishes the selection and posts a result message to the handler. Holding a finger in a
 * turn area starts a 10 ms polling runnable, which turns the page once the hold has lasted long
 * enough. The touch path, that runnable and onDraw share showFlag, pressed and pageTurnPending.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

/**
 * Keeps all gesture state in public fields so the touch handlers, the draw path and the delayed
 * runnable can read and change the same values.
 */
public class ViewHighLight extends View {
    public enum DragTarget {
        out,
        line,
        hand_top,
        hand_bottom
    }

    public DragTarget touchTarget;//被点击的目标
    public RectF topHandleRect;//上顶点手柄区域
    public RectF bottomHandleRect;//下顶点手柄区域
    public boolean active;//激活当前view用于触摸
    public Rect copyIconRect;//两顶点手柄SIZE
    public Bitmap copyIconUp;//上手柄图片
    public Bitmap copyIconDown;//下手柄图片
    public TwoPointF selection;//选区坐标 选中显示
    public boolean multiPointer;//是否是多组手势
    public int topOffset;//系统状态栏高度偏移
    public boolean turnPageActive;//是否开始翻页
    /**
     * The selection end that stays put while a handle is dragged. hitTest sets it to the end
     * opposite the handle that was grabbed, and moveTouchTarget uses it as the first point of the
     * new range.
     */
    public PointF handPoint;//按住的手柄对应的固定点
    public VelocityTracker velocityTracker;//手指滑动速度跟踪器，用于变化的速度跟踪
    public RectF nextPageArea;
    public boolean handShown;// 滑动手掌默认显示
    public boolean dragStarted;//行分界线拖动
    /**
     * Value 3 means both handles can be hit and a move highlights the rectangle between the two
     * points. Values 1 and 2 make a move call highlightTo toward the finger only. turnPage sets 2
     * after a forward turn and 1 after a backward turn.
     */
    public int showFlag;//选择状态标志 bit0起点手柄 bit1终点手柄
    public RectF prevPageArea;
    public boolean pressed;//是否按在翻页区域
    public boolean pageTurnPending;
    public long animStartTime;
    public boolean nextAreaPressed;
    public HighLighter highlighter;
    public Point touchPoint;
    public boolean dictAvailable;
    public Handler handler;
    public int slopPixels;
    public Bitmap magnifier;
    public Paint paint;
    public float maxFlingVelocity;
    public float minFlingVelocity;
    public int magnifierWidth;
    public int magnifierHeight;
    public int maxTouchY;
    public int minTouchY;
    public int pageHeight;
    public int pageWidth;
    /**
     * Hold time in milliseconds before a page turns. It also sets the rate at which the progress
     * bar in the magnifier fills.
     */
    public final int animDuration = 1500;
    public core readerCore;
    public boolean locked;

    /**
     * |~~~~~~~~~~|   头顶区域
     * |----------|
     * |  content |
     * |  content |
     * |   Area   |
     * |__________|
     * 底部区域
     */
    public ViewHighLight(Context context, Handler h, HighLighter highlighter, core view,
                         boolean locked, int width, int height) {
        super(context);
        this.readerCore = view;
        this.handler = h;
        this.highlighter = highlighter;
        initState(context);
        this.pageWidth = width;
        this.pageHeight = height;
        // Keeps a handle-height margin at the top and bottom of the page. With height 800 and an
        // icon 40 high, onTouchEvent shifts touchPoint.y only for 40 < y < 760.
        maxTouchY = pageHeight - copyIconRect.height();
        minTouchY = copyIconRect.height();
        // Added to the drag slop in moveTouchTarget when the system bar is shown.
        topOffset = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? IMenu.MENU_HEAD_HEI : 0;
    }

    public ViewHighLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState(context);
    }

    public ViewHighLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState(context);
    }

    /**
     * Paints the background, then the text bitmap, then the highlight picture, so the magnifier
     * shows the same layers as the page. A recycled bitmap is skipped rather than drawn.
     */
    private void drawContent(Canvas canvas) {
        Bitmap bg = readerCore.getBgBitmap();
        Bitmap font = readerCore.getFontBitmap();
        if (bg != null && !bg.isRecycled())
            canvas.drawBitmap(bg, 0, 0, null);
        if (font != null && !font.isRecycled())
            canvas.drawBitmap(font, 0, 0, null);
        highlighter.getPicture().draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        HighLighter.SelectMode mode = highlighter.getSelectMode();
        super.onDraw(canvas);
        // Both selecting modes draw the same layers in the same order. Any other mode adds nothing
        // beyond the base view drawing.
        switch (mode) {
            case line://拖拽文字块状态
                drawPicture(canvas);
                drawHand(canvas);
                drawMagnifier(canvas);
                drawTurnPageArea(canvas);
                break;
            case rect://文字块跟随状态
                drawPicture(canvas);
                drawHand(canvas);
                drawMagnifier(canvas);
                drawTurnPageArea(canvas);
                break;
            default://非重绘状态
                break;
        }
    }

    private void drawTurnPageArea(Canvas canvas) {
        if (!turnPageActive) return;
        highlighter.drawTurnPageArea(canvas);
    }

    private void drawPicture(Canvas canvas) {
        highlighter.drawPicture(canvas);
    }

    private void drawHand(Canvas canvas) {
        if (!handShown)
            return;
        highlighter.drawHand(canvas);
    }

    /**
     * The new pair holds the same PointF objects that the caller passed in, and the flag replaces
     * showFlag outright.
     */
    public void showSelection(TwoPointF newSelection, int flag) {
        selection = new TwoPointF();
        PointF pt1 = newSelection.mPoint1;
        PointF pt2 = newSelection.mPoint2;
        selection.mPoint1 = pt1;
        selection.mPoint2 = pt2;
        showFlag = flag;
        LOG.E("LOG", "showFlag:" + flag);
        //主动触发刷新状态 即使屏幕没有注册触摸事件
        invalidate();
    }

    private void initState(Context context) {
        touchTarget = DragTarget.line;
        touchPoint = new Point();
        handPoint = new PointF();
        magnifier = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_plus);
        copyIconUp = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_up);
        copyIconDown = VolleyLoader.getInstance().get(getContext(), R.drawable.copy_icon_down);
        copyIconRect = new Rect(0, 0, copyIconUp.getWidth(), copyIconUp.getHeight());
        topHandleRect = new RectF();
        bottomHandleRect = new RectF();
        magnifierWidth = Util.dipToPixel(context, 120);
        slopPixels = Util.dipToPixel(context, 10);
        // Works out to 1.5 times the bitmap height: with a height of 60 it gives 120 - 30 = 90.
        magnifierHeight = (magnifier.getHeight() << 1) - (magnifier.getHeight() >> 1);
        active = true;
        touchPoint.x = (int) highlighter.getTouchPointF().x;
        touchPoint.y = (int) highlighter.getTouchPointF().y;
        nextPageArea = highlighter.getTurnPageAreaNext();
        prevPageArea = highlighter.getTurnPageAreaPrev();
        // Starts with both handle bits set.
        showFlag = 3;
        LOG.E("LOG", "AreaNext:" + nextPageArea + ",AreaPrev:" + prevPageArea);
        Util.closeHardwareAccelerated(this);
        paint = new Paint();
        paint.setColor(0x2200FF00);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // True when either dictionary plugin is installed. It decides between point and section
        // highlighting on a tap, and whether line mode follows the finger before the drag slop is
        // passed.
        dictAvailable = PluginFactory.createPlugin("plugin_dict2").isInstall(0.0, false) || PluginFactory.createPlugin("plugin_dict").isInstall(0.0, false);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Each handle box spans the icon width and the icon height on every side of its point. For a
     * point at (100,200) and a 40x50 icon, the box is x 60..140 and y 150..250. When both boxes
     * contain the touch, the nearer point wins.
     */
    private DragTarget hitTest(int x, int y) {
        if (selection == null) return DragTarget.out;
        topHandleRect.left = selection.mPoint1.x - copyIconRect.right;
        topHandleRect.right = selection.mPoint1.x + copyIconRect.right;
        topHandleRect.top = selection.mPoint1.y - copyIconRect.bottom;
        topHandleRect.bottom = selection.mPoint1.y + copyIconRect.bottom;
        bottomHandleRect.left = selection.mPoint2.x - copyIconRect.right;
        bottomHandleRect.right = selection.mPoint2.x + copyIconRect.right;
        bottomHandleRect.top = selection.mPoint2.y - copyIconRect.bottom;
        bottomHandleRect.bottom = selection.mPoint2.y + copyIconRect.bottom;
        // A handle can be hit only if its bit is set in showFlag.
        boolean inTop = topHandleRect.contains(x, y) && (showFlag & 1) == 1;
        boolean inBottom = bottomHandleRect.contains(x, y) && (showFlag & 2) == 2;
        if (inTop && inBottom) {
            float dis1 = TwoPointF.getDistanceOf(x, y, selection.mPoint1.x, selection.mPoint1.y);
            float dis2 = TwoPointF.getDistanceOf(x, y, selection.mPoint2.x, selection.mPoint2.y);
            if (dis1 > dis2) {//下顶点最近
                handPoint.set(selection.mPoint1.x, selection.mPoint1.y);
                return DragTarget.hand_bottom;
            } else {//上手柄最近
                handPoint.set(selection.mPoint2.x, selection.mPoint2.y);
                return DragTarget.hand_top;
            }
        } else if (inTop && !inBottom) {
            handPoint.set(selection.mPoint2.x, selection.mPoint2.y);
            return DragTarget.hand_top;
        } else if (!inTop && inBottom) {
            handPoint.set(selection.mPoint1.x, selection.mPoint1.y);
            return DragTarget.hand_bottom;
        }
        return DragTarget.out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The tracker is created on the first event after each release, and is recycled and nulled
        // on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int action = (event.getAction() & MotionEvent.ACTION_MASK);
        final int pointerCount = event.getPointerCount();// 多点触摸个数
        final int index = event.getActionIndex(); // 当前手指引索
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Sent on every touch down, before the hit test replaces touchTarget.
                handler.sendEmptyMessage(2003);
                touchTarget = hitTest(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint.x = x;
                // Moves the magnifier point half an icon height away from the finger, toward the
                // selection end. With an icon 50 high, dragging the top handle at y 300 gives
                // touchPoint.y 325. Outside the band, touchPoint.y keeps its previous value.
                if (y < maxTouchY && y > minTouchY) {
                    if (DragTarget.hand_top == touchTarget) {
                        //手柄点在下方 高亮点在上方
                        touchPoint.y = y + (copyIconRect.bottom >> 1);
                    } else {
                        //手柄点在上方 高亮点在下方
                        touchPoint.y = y - (copyIconRect.bottom >> 1);
                    }
                }
                // Receives the raw finger position, not the shifted touchPoint.
                moveTouchTarget(x, y, touchTarget);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LOG.E("LOG", "ACTION_UP:" + index);
                // Zeroing the point hides the magnifier, because drawMagnifier returns early when
                // either coordinate is 0.
                touchPoint.x = 0;
                touchPoint.y = 0;
                active = false;
                finishSelection();
                invalidate();
                if (pointerCount <= 1) {
                    multiPointer = false;
                    LOG.E("LOG", "not multiPointer");
                }
                turnPageActive = false;
                pressed = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Returns true on every event so this view keeps receiving the rest of the gesture.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * A release on nothing posts 2001 with the mode ordinal. A tap in line mode with no drag
     * switches to rect mode, highlights at the stored touch point and posts 2000. A release in
     * rect mode posts 2000 and logs an adjust event. After any release that is not out, the
     * handles become visible.
     */
    private void finishSelection() {
        if (highlighter == null) return;
        HighLighter.SelectMode mode = highlighter.getSelectMode();
        if (touchTarget == DragTarget.out) {//点取消
            Message msg = handler.obtainMessage();
            msg.what = 2001;
            msg.arg1 = mode.ordinal();
            handler.sendMessage(msg);
        } else {
            if (!dragStarted && mode == HighLighter.SelectMode.line) {//点击激活文字+弹出框
                PointF point = highlighter.getTouchPointF();
                highlighter.setSelectMode(HighLighter.SelectMode.rect);
                highlightAt(point.x, point.y);
                sendHighlightMessage();
            } else if (mode == HighLighter.SelectMode.rect) {//手柄结束拖拽通知
                sendHighlightMessage();
                BEvent.event("ps_adjust_line");
            } else if (mode == HighLighter.SelectMode.line && !handShown) {//手势滑动选择
                BEvent.event("ps_slide");
            }
            handShown = true;
        }
        pressed = false;
        pageTurnPending = false;
    }

    private boolean highlightSect(float x, float y) {
        cancelPendingMessages();
        return readerCore.highlightSect(x, y);
    }

    private boolean highlightPoint(float x, float y) {
        cancelPendingMessages();
        return readerCore.highlightPoint(x, y);
    }

    /**
     * Highlights the single point under the finger when a dictionary is available, and otherwise
     * the section.
     */
    private void highlightAt(float x, float y) {
        if (!dictAvailable) {
            highlightSect(x, y);
        } else {
            highlightPoint(x, y);
        }
    }

    /**
     * For flags 1 and 2, only the second point is sent, so the core extends from its existing
     * anchor. For flag 3, both points are sent as a rectangle. Any other flag returns false
     * without calling the core.
     */
    private boolean highlightSelection(TwoPointF pts, boolean write) {
        cancelPendingMessages();
        if (showFlag == 1 || showFlag == 2) {
            return readerCore.highlightTo(pts.mPoint2.x, pts.mPoint2.y, write);
        } else if (showFlag == 3) {
            return readerCore.highlightRect(pts.mPoint1.x, pts.mPoint1.y, pts.mPoint2.x, pts.mPoint2.y, write);
        }
        return false;
    }

    /**
     * The view's own selection takes precedence over the highlighter's points as the message
     * payload.
     */
    private void sendHighlightMessage() {
        Message msg = handler.obtainMessage();
        msg.what = 2000;
        if (selection != null) {
            msg.obj = selection;
        } else if (highlighter != null) {
            msg.obj = highlighter.getTwoPointF();
        }
        handler.sendMessage(msg);
    }

    /**
     * Each move builds a fresh point pair from the drag origin to the finger and then checks the
     * page-turn areas, whatever the target is.
     */
    private void moveTouchTarget(int targetX, int targetY, DragTarget touchTarget) {
        TwoPointF pts = new TwoPointF();
        HighLighter.SelectMode mode = highlighter.getSelectMode();
        switch (touchTarget) {
            case out:
                break;
            case line:
                if (selection == null) break;
                pts.mPoint1 = highlighter.getTouchPointF();
                pts.mPoint2 = new PointF(targetX, targetY);
                // With slopPixels 30 and topOffset 0, a move 31 px from the original touch starts
                // the drag and enables the page-turn area.
                if (!dragStarted && pts.getDistance() > slopPixels + topOffset) {
                    dragStarted = true;
                    turnPageActive = true;
                    highlightSelection(pts, false);
                } else if (!dictAvailable || dragStarted) {//未安装词典插件或已开始拖动时跟随高亮
                    turnPageActive = true;
                    highlightSelection(pts, false);
                }
                break;
            case hand_bottom:
                turnPageActive = true;
                pts.mPoint1 = this.handPoint;
                pts.mPoint2 = new PointF(targetX, targetY);
                // The highlight is written to the core only in rect mode. In line mode it is only
                // previewed.
                highlightSelection(pts, mode == HighLighter.SelectMode.rect);
                break;
            case hand_top:
                turnPageActive = true;
                pts.mPoint1 = this.handPoint;
                pts.mPoint2 = new PointF(targetX, targetY);
                highlightSelection(pts, mode == HighLighter.SelectMode.rect);
                break;
        }
        checkPressArea(targetX, targetY);
    }

    /**
     * The previous-page area is tested first. Entering an area records the start time and starts
     * polling once. While the finger stays in the area, pressed is already true, so no second poll
     * chain starts. Leaving clears pressed, which makes the runnable stop.
     */
    private void checkPressArea(float x, float y) {
        if (prevPageArea != null && prevPageArea.contains(x, y) && !locked) {
            if (!pressed) {
                animStartTime = System.currentTimeMillis();
                schedulePress(x, y);
            }
            pressed = true;
            nextAreaPressed = false;
        } else if (nextPageArea != null && nextPageArea.contains(x, y) && !locked) {
            if (!pressed) {
                animStartTime = System.currentTimeMillis();
                schedulePress(x, y);
            }
            pressed = true;
            nextAreaPressed = true;
        } else {
            pressed = false;
            pageTurnPending = false;
        }
    }

    /**
     * Draws nothing unless a drag target is active and the finger point is set.
     */
    private void drawMagnifier(Canvas canvas) {
        if (touchPoint.x == 0 || touchPoint.y == 0 || touchTarget == DragTarget.out) {
            return;
        }
        // Places the window two magnifier heights above the finger. ybg shifts the page up, so the
        // text near the finger shows through. With y 300, height 90 and an icon 50 high, the
        // window spans 120..210 and shows page rows 260..350. If the window would start above the
        // screen top, it moves below the finger and the content shifts down.
        int transY = touchPoint.y - (magnifierHeight << 1);
        int transX = touchPoint.x - (magnifierWidth >> 1);
        int ybg = -(magnifierHeight + copyIconRect.bottom);
        if (transY < 0) {
            transY = touchPoint.y + copyIconRect.bottom;
            ybg = magnifierHeight;
        }
        // Only the window is clamped horizontally. The content is not translated on x, so the same
        // columns show through.
        if (transX < 0) {
            transX = 0;
        } else if (transX + magnifierWidth > pageWidth) {
            transX = pageWidth - magnifierWidth;
        }

        canvas.save();
        Rect r = new Rect(transX, transY, transX + magnifierWidth, transY + magnifierHeight);
        canvas.clipRect(r);
        canvas.translate(0, ybg);
        drawContent(canvas);
        canvas.restore();

        // Repeats the same horizontal clamp so the frame lines up with the clipped content.
        int x = 0;
        canvas.save();
        x = touchPoint.x - (magnifierWidth >> 1);
        if (x + magnifierWidth > pageWidth) {
            x = pageWidth - magnifierWidth;
        } else if (x < 0) {
            x = 0;
        }
        canvas.translate(x, transY);
        Rect bounds = new Rect(0, 0, magnifierWidth, magnifierHeight);
        NinePatch patch = new NinePatch(magnifier, magnifier.getNinePatchChunk(), null);
        patch.draw(canvas, bounds);
        // Fills the frame from the left while a turn area is held. At 750 ms into the 1500 ms
        // hold, the bar covers half the width.
        if (!locked && pressed) {
            float progress = (System.currentTimeMillis() - animStartTime) / (float) animDuration;
            if (progress > 1.0f) {
                progress = 1.0f;
            }
            RectF stairRect = new RectF(0, 0, magnifierWidth * progress, magnifierHeight);
            canvas.drawRoundRect(stairRect, 3, 3, paint);
        }
        canvas.restore();
    }

    /**
     * Polls every 10 ms. It stops once pressed is false, redraws while the hold is shorter than
     * animDuration, then turns the page. After a turn it resets the start time, so each further
     * turn needs another full hold.
     */
    private void schedulePress(final float x, final float y) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!pressed) {
                    pageTurnPending = false;
                    return;
                }
                //按住未满时长则继续等待
                if (System.currentTimeMillis() - animStartTime < animDuration) {
                    invalidate();
                    schedulePress(x, y);
                    return;
                }
                // Blocks a second turn while one is in progress. If the turn fails, pressed
                // becomes false and the next poll stops.
                if (!pageTurnPending) {
                    pageTurnPending = true;
                    pressed = turnPage(nextAreaPressed, x, y);
                    animStartTime = System.currentTimeMillis();
                    invalidate();
                    pageTurnPending = false;
                    schedulePress(x, y);
                }
            }
        }, 10);
    }

    /**
     * 翻页并延续选区，成功返回true
     */
    private boolean turnPage(boolean next, float x, float y) {
        // A second turn in the same direction is refused, because showFlag already holds the value
        // set by the first turn. The end of the chapter refuses a turn too.
        cancelPendingMessages();
        boolean noNext = false;
        boolean noPrev = false;
        HighLighter.SelectMode mode = highlighter.getSelectMode();
        if (next) {
            noNext = !readerCore.hasNextPageThisChap();
            noPrev = showFlag == 2;
            if (!noNext && !noPrev) {
                showFlag = 2;
                // The selection is extended to the finger only when the core reports that the page
                // actually turned.
                if (readerCore.onHighlightNextPage())
                    readerCore.highlightTo(x, y, mode == HighLighter.SelectMode.rect);
            }
        } else {
            noPrev = !readerCore.hasPrevPageThisChap();
            noNext = showFlag == 1;
            if (!noPrev && !noNext) {
                showFlag = 1;
                if (readerCore.onHighlightPrevPage())
                    readerCore.highlightTo(x, y, mode == HighLighter.SelectMode.rect);
            }
        }
        // Any refusal shows a limit toast and returns false, which clears pressed in the polling
        // runnable.
        if (noPrev || noNext) {
            APP.showToast("选择内容达到限制");
            return false;
        }
        return true;
    }

    /**
     * Drops queued 7007 messages before each call into the core's highlight methods.
     */
    private void cancelPendingMessages() {
        if (handler != null)
            handler.removeMessages(7007);
    }
}

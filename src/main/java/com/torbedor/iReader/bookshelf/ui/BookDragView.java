/*
 * Draws one drawable at a scaled position that follows the touch, and sends touch events on to one
 * of three listeners. Two writers set that position. moveTo copies each routed event's coordinates
 * into translateX and translateY, and DragAnimation interpolates the same fields plus scale
 * between the endpoints given to animateTo. onDraw reads these fields on every frame. Routed
 * events enter through handleTouch, while onTouchEvent only forwards once handleTouch has cleared
 * ignoreTouch. setImageDrawable must be called before the first draw, because onDraw uses the
 * stored drawable without a null check.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import unnamed.DrawListener;
import unnamed.DropListener;
import unnamed.FolderTouchListener;
import unnamed.LongPressTouchListener;
import unnamed.PageListener;
import unnamed.ShelfTouchListener;

public class BookDragView extends ImageView {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_IDLE = 0;
    /**
     * animateTo reconfigures and restarts this one instance on every call.
     */
    public DragAnimation animation;
    public Drawable drawable;
    public float endScale;
    public float endX;
    public float endY;

    public PageListener pageListener;

    public DrawListener drawListener;

    public DropListener dropListener;

    public FolderTouchListener folderTouchListener;

    public ShelfTouchListener touchListener;

    public LongPressTouchListener longPressListener;
    public boolean hasMoved;
    public boolean ignoreTouch;
    /**
     * If either flag is set, DragAnimation moves the view. With both false, as after construction
     * or reset, an animation only changes scale.
     */
    public boolean movesX;
    public boolean movesY;
    public boolean dragging;
    /**
     * The value 1 blocks all touch handling in handleTouch and onTouchEvent. It is 0 after
     * construction and after reset.
     */
    public int mode;
    public DetachListener mtListener;
    public float scale;
    public float startScale;
    public float startX;
    public float startY;
    public float translateX;
    public float translateY;
    /**
     * While dragging, true routes events to longPressListener and false routes them to
     * folderTouchListener.
     */
    public boolean useFolderCallback;
    /** Set once a drop has taken the dragged book, so it is not animated back. */
    public boolean handled;
    /**
     * Y and event time of the last event that handleTouch saw. On release they still hold the
     * previous event's values, and they are passed to longPressListener.
     */
    public float lastY;
    public long lastEventTime;

    /**
     * Its frames write into the outer view's fields rather than into the Transformation, and the
     * view then redraws itself from those fields.
     */
    public class DragAnimation extends Animation {

        public int fromPosition;

        public int toPosition;

        /**
         * Parameters in order are start and end X, start and end Y, start and end scale, then two
         * positions. The positions stay on this instance, which initialize passes to
         * DragAnimationListener.
         */
        public void configure(float f2, float f3, float f4, float f5, float f6, float f7, int i2, int i3) {
            this.fromPosition = i2;
            this.toPosition = i3;
            BookDragView.this.startX = f2;
            BookDragView.this.endX = f3;
            BookDragView.this.startY = f4;
            BookDragView.this.endY = f5;
            BookDragView.this.startScale = f6;
            BookDragView.this.endScale = f7;
        }

        @Override // android.view.animation.Animation
        public void applyTransformation(float f2, Transformation transformation) {
            // Example: with startX 0 and endX 100 at half the duration, AccelerateInterpolator
            // squares the elapsed fraction. So f2 is 0.25 and translateX becomes 25.
            if (BookDragView.this.movesX || BookDragView.this.movesY) {
                BookDragView.this.translateX = BookDragView.this.startX + ((BookDragView.this.endX - BookDragView.this.startX) * f2);
                BookDragView.this.translateY = BookDragView.this.startY + ((BookDragView.this.endY - BookDragView.this.startY) * f2);
            }
            BookDragView.this.scale = BookDragView.this.startScale + ((BookDragView.this.endScale - BookDragView.this.startScale) * f2);
            // Requests a redraw so onDraw picks up the values just written.
            BookDragView.this.postInvalidate();
        }

        @Override // android.view.animation.Animation
        public void initialize(int i2, int i3, int i4, int i5) {
            super.initialize(i2, i3, i4, i5);
            // Runs at every start, so each run gets a new interpolator and a new listener bound to
            // this animation.
            setInterpolator(new AccelerateInterpolator());
            setAnimationListener(new DragAnimationListener(this));
        }
    }

    public interface DetachListener {
        void onDetached();
    }

    public BookDragView(Context context) {
        super(context);
        this.endScale = 1.0f;
        // Starts true so onTouchEvent swallows events until handleTouch routes an action other
        // than down or up.
        this.ignoreTouch = true;
        this.mode = 0;
        this.hasMoved = false;
        this.movesX = false;
        this.movesY = false;
        this.scale = 1.0f;
        this.startScale = 1.0f;
        this.endScale = 1.0f;
        this.animation = new DragAnimation();
        init(context);
    }

    public BookDragView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.endScale = 1.0f;
        this.ignoreTouch = true;
        this.mode = 0;
        this.hasMoved = false;
        this.movesX = false;
        this.movesY = false;
        this.scale = 1.0f;
        this.startScale = 1.0f;
        this.endScale = 1.0f;
        this.animation = new DragAnimation();
        init(context);
    }

    public BookDragView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        this.endScale = 1.0f;
        this.ignoreTouch = true;
        this.mode = 0;
        this.hasMoved = false;
        this.movesX = false;
        this.movesY = false;
        this.scale = 1.0f;
        this.startScale = 1.0f;
        this.endScale = 1.0f;
        this.animation = new DragAnimation();
        init(context);
    }

    private void dispatchTouchMove(MotionEvent motionEvent) {
        // The position is updated before any listener is called, so a listener reading translateX
        // or translateY sees this event's coordinates.
        moveTo(motionEvent);
        if (this.dragging) {
            if (this.useFolderCallback) {
                if (this.longPressListener != null) {
                    // Move events pass -1 and -1L where the release path passes the last Y and
                    // event time.
                    this.longPressListener.onTouch(2, motionEvent, -1.0f, -1L);
                    return;
                }
                return;
            } else if (this.folderTouchListener != null) {
                this.folderTouchListener.onTouch(2, motionEvent);
                return;
            } else {
                return;
            }
        }
        // When not dragging, every move goes to the shelf listener.
        if (this.touchListener != null) {
            this.touchListener.onTouch(2, motionEvent);
        }
    }

    private void dispatchTouchUp(MotionEvent motionEvent) {
        if (this.dragging) {
            if (this.useFolderCallback) {
                if (this.longPressListener != null) {
                    // lastY and lastEventTime still describe the event before this release,
                    // because handleTouch records them only after dispatch.
                    this.longPressListener.onTouch(1, motionEvent, this.lastY, this.lastEventTime);
                }
            } else if (this.folderTouchListener != null) {
                this.folderTouchListener.onTouch(1, motionEvent);
            }
        } else if (this.touchListener != null) {
            this.touchListener.onTouch(1, motionEvent);
        }
        // The final position is set after the listeners have run, so they still see the previous
        // position in translateX and translateY.
        moveTo(motionEvent);
    }

    private void init(Context context) {
    }

    private void moveTo(MotionEvent motionEvent) {
        // Casting to int drops the fraction, so a touch at x 12.7 draws at 12.0. This also
        // overwrites any position a running animation wrote.
        this.translateX = (int) motionEvent.getX();
        this.translateY = (int) motionEvent.getY();
        postInvalidate();
    }

    public void animateTo(float f2, float f3, float f4, float f5, float f6, float f7, long j2, int i2, int i3) {
        // Example: animateTo(0, 100, 0, 50, 1, 1.2f, 300, 4, 7) grows the view from 1x to 1.2x
        // over 300 ms. It also moves it from (0, 0) to (100, 50), but only if movesX or movesY is
        // set.
        this.animation.configure(f2, f3, f4, f5, f6, f7, i2, i3);
        this.animation.setDuration(j2);
        startAnimation(this.animation);
    }

    /**
     * Mode 1 swallows every event without dispatching. Action 1 here goes through the release path
     * and re-arms ignoreTouch; every action other than 0 and 1 goes through the move path and
     * enables onTouchEvent dispatch.
     */
    public boolean handleTouch(MotionEvent motionEvent) {
        if (this.mode == 1) {
            return true;
        }
        switch (motionEvent.getAction()) {
            // A down dispatches nothing and only updates lastY and lastEventTime below.
            case 0:
                break;
            case 1:
                this.ignoreTouch = true;
                dispatchTouchUp(motionEvent);
                break;
            default:
                this.ignoreTouch = false;
                dispatchTouchMove(motionEvent);
                break;
        }
        // A down still sets these, so a release that comes right after a down passes the down's Y
        // and time.
        this.lastY = motionEvent.getY();
        this.lastEventTime = motionEvent.getEventTime();
        return true;
    }

    public void notifyDropListener() {
        if (this.dropListener != null) {
            this.dropListener.onDrop();
        }
    }

    @Override // android.widget.ImageView, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super, so the view is already detached when the listener is called.
        if (this.mtListener != null) {
            this.mtListener.onDetached();
        }
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Translation comes before scaling, so the drawable scales around the translated origin.
        // Example: with scale 2 and translate (50, 80), the drawable's point (10, 10) lands at
        // (70, 100).
        canvas.translate(this.translateX, this.translateY);
        if (this.scale != 1.0f) {
            canvas.scale(this.scale, this.scale);
        }
        // Drawn with the drawable's own bounds. super.onDraw is not called, so ImageView draws
        // nothing of its own.
        this.drawable.draw(canvas);
        canvas.restore();
        if (this.drawListener != null) {
            this.drawListener.onDrawn(1);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Direct touches are ignored until handleTouch has routed an event other than 0 or 1.
        if (this.ignoreTouch) {
            return true;
        }
        if (this.mode == 1) {
            return true;
        }
        // Every action that reaches this point, up included, takes the move path, so listeners
        // receive code 2 for it.
        dispatchTouchMove(motionEvent);
        return true;
    }

    /**
     * Restores the constructor defaults and also clears dragging, useFolderCallback and handled.
     * Listeners, the drawable and the animation object are kept.
     */
    public void reset() {
        this.lastY = 0.0f;
        this.lastEventTime = 0L;
        this.mode = 0;
        this.hasMoved = false;
        this.movesX = false;
        this.movesY = false;
        this.useFolderCallback = false;
        this.handled = false;
        this.dragging = false;
        this.ignoreTouch = true;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.endX = 0.0f;
        this.endY = 0.0f;
        this.scale = 1.0f;
        this.startScale = 1.0f;
        this.endScale = 1.0f;
    }

    public void setDetachListener(DetachListener detachListener) {
        this.mtListener = detachListener;
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override // android.widget.ImageView
    public void setImageDrawable(Drawable drawable) {
        // Only stored for onDraw. It is not passed to ImageView, so ImageView's own image stays
        // unset.
        this.drawable = drawable;
    }

    public void setDropListener(DropListener callback) {
        this.dropListener = callback;
    }

    public void setFolderTouchListener(FolderTouchListener folderTouchListener) {
        this.folderTouchListener = folderTouchListener;
    }

    public void setLongPressListener(LongPressTouchListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setMode(int i2) {
        this.mode = i2;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setTouchListener(ShelfTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}

/*
 * Extends SeekBar with two changes: a background drawable painted in the middle of the padded
 * content area under the normal bar, and an optional mode that ignores touches starting away from
 * the thumb. onDraw() moves the canvas to the content centre, sizes the background evenly around
 * that point, draws it, restores the canvas, then lets SeekBar draw the track and thumb on top.
 * When setIsJustDownThumb(true) is on and a thumb was set through setThumb(), onTouchEvent()
 * rejects an ACTION_DOWN whose x lies outside the thumb bounds widened by touchSlop, so a drag can
 * start only on the thumb.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class IreaderSeekBar extends SeekBar {

    /**
     * The field initializer loads this from the application resources instead of the constructor's
     * context; setmBackgroundDrawable() replaces it.
     */
    public Drawable backgroundDrawable = APP.getResources().getDrawable(R.drawable.seek_bar_second_loading);
    public Drawable thumbDrawable;
    public boolean justDownThumb = false;
    /**
     * Filled from ViewConfiguration in each constructor; used to widen the thumb hit area in
     * onTouchEvent().
     */
    public int touchSlop;

    public IreaderSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop(context);
    }


    public IreaderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public IreaderSeekBar(Context context) {
        super(context);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Subtraction binds tighter than >>, so each term is (size minus padding) / 2. With width
        // 200 and left and right padding of 10, the content width is 180 and the shift moves x by
        // 90 to the centre.
        canvas.translate(getWidth() - getPaddingLeft() - getPaddingRight() >> 1, getHeight() - getPaddingTop() - getPaddingBottom() >> 1);
        // The negated half rounds toward negative infinity: a content width of 180 gives bounds
        // -90..90, but 181 gives -91..90. The bounds always span the full content area around the
        // centre.
        backgroundDrawable.setBounds(-(getWidth() - getPaddingLeft() - getPaddingRight()) >> 1
                , -(getHeight() - getPaddingTop() - getPaddingBottom()) >> 1
                , getWidth() - getPaddingLeft() - getPaddingRight() >> 1
                , getHeight() - getPaddingTop() - getPaddingBottom() >> 1);
        backgroundDrawable.draw(canvas);
        // The restore must come before super.onDraw() so the centring offsets do not shift the
        // standard track and thumb.
        canvas.restore();
        super.onDraw(canvas);
    }

    public void setmBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    /**
     * A null thumb is recorded but not passed to SeekBar, so the previous thumb stays visible
     * while the thumb-only touch check is turned off.
     */
    @Override
    public void setThumb(Drawable thumb) {
        this.thumbDrawable = thumb;
        if (thumbDrawable != null)
            super.setThumb(thumb);
    }

    public void setIsJustDownThumb(boolean isJustDownThumb) {
        this.justDownThumb = isJustDownThumb;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //重写触摸事件
        float x = event.getX();
        if (justDownThumb && event.getAction() == MotionEvent.ACTION_DOWN && thumbDrawable != null) {
            // Example: thumbOffset 8, thumb bounds 100..140 and touchSlop 16 accept x from 92 to
            // 164; a down at x=170 returns false. Android then sends no further events of that
            // gesture to this view.
            if (x > getThumbOffset() + thumbDrawable.getBounds().right + touchSlop ||
                    x < getThumbOffset() + thumbDrawable.getBounds().left - touchSlop) {
                return false;
            }
        }
        // Moves, ups and accepted downs all get the normal SeekBar handling.
        return super.onTouchEvent(event);
    }
}

/*
 * Records each touch gesture that passes through this frame layout into one shared ClickData:
 * position and time at touch down, then position, time and the view size at touch up. At each up
 * it hands that same object to every registered listener. Recording happens in dispatchTouchEvent
 * before the children see the event. The event is always passed on to super, so this collection
 * never consumes touches.
 */
package com.wellatro.video.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickData;
import unnamed.ClickDataListener;

public class VideoClickCollectFrameLayout extends FrameLayout {
    public ClickData clickCollector;
    public List<ClickDataListener> clickListeners;

    public VideoClickCollectFrameLayout(@NonNull Context context) {
        super(context);
        initState();
    }

    public VideoClickCollectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public VideoClickCollectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    public void addClickListener(ClickDataListener clickListener) {
        this.clickListeners.add(clickListener);
    }

    public final void initState() {
        clickCollector = new ClickData();
        clickListeners = new ArrayList<>();
    }

    /**
     * Clears both the recorded click data and all listeners, so listeners must be added again
     * after a reset.
     */
    public void reset() {
        clickCollector.reset();
        clickListeners.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // MotionEvent coordinates here are relative to this view, and they are cast to whole
            // pixels.
            clickCollector.setDownX((int) ev.getX());
            clickCollector.setDownY((int) ev.getY());
            clickCollector.setDownTime(System.currentTimeMillis());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            clickCollector.setUpX((int) ev.getX());
            clickCollector.setUpY((int) ev.getY());
            clickCollector.setUpTime(System.currentTimeMillis());
            clickCollector.setWidth(getWidth());
            clickCollector.setHeight(getHeight());

            // Every listener gets the same ClickData instance, which the next gesture overwrites.
            for (ClickDataListener clickListener : clickListeners) {
                clickListener.setClickData(clickCollector);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is refreshed only when the bounds change; touch up also writes the current size.
        if (changed) {
            clickCollector.setWidth(right - left);
            clickCollector.setHeight(bottom - top);
        }
    }
}

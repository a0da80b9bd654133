/*
 * Turns finger drags into progress changes on the seek bar, along one axis chosen per gesture. The
 * caller feeds each MotionEvent to handleTouch. A press records the start point. The first move
 * that passes 20 px on one axis picks that axis in detectOrientation. Later moves turn motion into
 * progress through computeProgress and report it straight to userSeekListener, but only while the
 * detected axis equals lockOrientation. setOnSeekBarChangeListener wraps the caller's listener,
 * and settingProgress lets the wrapper drop the callback caused by this class's own setProgress,
 * so each change is reported once.
 */
package com.wellatro.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.Logger;

public class GestureSeekBar extends SeekBar {
    public static final String TAG = GestureSeekBar.class.getSimpleName();
    /**
     * Press position; used only to measure the distance that decides the axis.
     */
    public float downX;
    public float downY;
    /**
     * Set once an axis is detected and cleared only on ACTION_UP or ACTION_CANCEL, not on
     * ACTION_DOWN.
     */
    public boolean dragging;

    /**
     * Coordinates of the last event that moved the progress; computeProgress measures each step
     * from here.
     */
    public float lastX;
    public float lastY;
    /**
     * handleTouch calls this directly for tracked gestures, so it must be set through
     * setOnSeekBarChangeListener before such touches arrive.
     */
    public OnSeekBarChangeListener userSeekListener;
    /**
     * True only around the internal setProgress call, so the wrapping listener ignores that
     * callback.
     */
    private boolean settingProgress;
    /**
     * Sensitivity multiplier; at 1, a drag across the whole view width spans the whole range.
     */
    public float factor = 1;

    public enum DIRECTION {
        UP, DOWN, LEFT, RIGHT, NONE
    }
    public enum ORIENTATION {
        VERTICAL, HORIZONTAL, NONE
    }

    public ORIENTATION orientation;
    /**
     * Axis this bar responds to, set through setDirection; gestures on another axis change
     * nothing.
     */
    public ORIENTATION lockOrientation;

    public GestureSeekBar(Context context) {
        super(context);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    /**
     * Deltas are absolute, and horizontal is checked first, so it wins when both pass 20.
     * onStartTrackingTouch fires when the result equals lockOrientation.
     */
    public final void detectOrientation(float deltaX, float deltaY) {
        if (deltaX > 20) {
            orientation = ORIENTATION.HORIZONTAL;
            dragging = true;
        } else if (deltaY > 20) {
            orientation = ORIENTATION.VERTICAL;
            dragging = true;
        }
        if (lockOrientation == orientation) {
            userSeekListener.onStartTrackingTouch(this);
        }
    }

    // Converts the finger movement since the last event into a new progress value.
    public final int computeProgress(float x, float y) {
        float delta = 0;
        switch (orientation) {
            case HORIZONTAL:
                delta = x - lastX;
                break;
            case VERTICAL:
                // Negated because screen y grows downward, so an upward drag raises progress.
                delta = -(y - lastY);
                break;
            case NONE:
                break;
        }
        logDebug("setProgress: " + "distance" + delta);
        logDebug("setProgress: " + "length" + (getRight() - getLeft()));
        // Vertical drags are also scaled by the view width. Example: width 500, max 1000, factor
        // 1, delta 50 gives part 0.1 and adds 100.
        float part = delta / (getRight() - getLeft());

        // The cast truncates toward zero, and the result is not clamped here; handleTouch clamps
        // it.
        return getProgress() + (int) (part * getMax() * factor);
    }

    /**
     * Returns the move direction on the locked axis for ACTION_MOVE, and NONE in every other case.
     * UP means y grew since the last event.
     */
    public DIRECTION handleTouch(MotionEvent event) {
        DIRECTION direction = DIRECTION.NONE;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                lastY = downY;
                // Clears the previous gesture's axis so that a new one must be detected.
                orientation = ORIENTATION.NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (lockOrientation == orientation) {
                    userSeekListener.onStopTrackingTouch(this);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                if (!dragging) {
                    float deltaX = Math.abs(x - downX);
                    float deltaY = Math.abs(y - downY);

                    detectOrientation(deltaX, deltaY);
                } else {
                    // A gesture on the other axis is ignored and lastX/lastY stay put.
                    if (lockOrientation != orientation) {
                        return direction;
                    }
                    int progress = computeProgress(x, y);
                    // This early return skips the lastX/lastY update, so movements too small for
                    // one whole step add up until they reach one.
                    if (progress == getProgress()) {
                        return direction;
                    }
                    // Clamps to the range 0..getMax().
                    if (progress < 0) {
                        progress = 0;
                    }
                    if (progress > getMax()) {
                        progress = getMax();
                    }
                    // The flag keeps the wrapper from reporting this change a second time; the
                    // line after reports it with fromUser true.
                    settingProgress = true;
                    setProgress(progress);
                    settingProgress = false;
                    userSeekListener.onProgressChanged(this, progress, true);
                }

                // This also runs on the move that first detects the axis, so that move reports a
                // direction too.
                if (lockOrientation == orientation) {
                    if (orientation == ORIENTATION.HORIZONTAL) {
                        if (x > lastX) {
                            direction = DIRECTION.RIGHT;
                        } else {
                            direction = DIRECTION.LEFT;
                        }
                    } else {
                        if (y > lastY) {
                            direction = DIRECTION.UP;
                        } else {
                            direction = DIRECTION.DOWN;
                        }
                    }
                }

                lastX = x;
                lastY = y;
                break;
            // A cancel ends tracking the same way a release does.
            case MotionEvent.ACTION_CANCEL:
                if (lockOrientation == orientation) {
                    userSeekListener.onStopTrackingTouch(this);
                }
                dragging = false;
                break;
        }

        return direction;
    }

    public float getFactor() {
        return factor;
    }

    public ORIENTATION getOrientation() {
        return orientation;
    }

    /**
     * Static accessor that the anonymous wrapper below uses to reach the stored listener.
     */
    public static SeekBar.OnSeekBarChangeListener getUserListener(GestureSeekBar gestureSeekBar) {
        return gestureSeekBar.userSeekListener;
    }

    /**
     * Despite its name, this sets the locked axis and not a DIRECTION.
     */
    public void setDirection(ORIENTATION orientation) {
        this.lockOrientation = orientation;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.userSeekListener = l;
        // The wrapper's start and stop callbacks are empty because handleTouch reports those
        // itself; the bar's own touch tracking never reaches the user listener.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser && !settingProgress && userSeekListener != null) {
                    getUserListener(GestureSeekBar.this).onProgressChanged(seekBar, progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Logs only when Logger's level is at or below Log.VERBOSE.
     */
    public static void logDebug(String msg) {
        if (Logger.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }
}

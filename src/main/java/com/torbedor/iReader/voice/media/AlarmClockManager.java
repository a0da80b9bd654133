/*
 * Runs a single countdown on the main thread's handler. start stores the time and posts a tick one
 * second later. Each tick takes a second off, never going below zero, reports the time left, and
 * posts itself again until zero. At zero it clears started and reports the finish. cancel removes
 * the pending tick and zeroes the time.
 */
package com.torbedor.iReader.voice.media;

import android.os.Handler;
import android.os.Looper;

/**
 * The audio book sleep timer: counts down from the set time, telling its listener the time left
 * every second and when it is over.
 */
public class AlarmClockManager {
    private static final AlarmClockManager sInstance = new AlarmClockManager();
    private static final long TICK = 1000;

    public boolean started;
    private long mClockingTime;
    private OnAlarmClockListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Starting at 2500 ms gives ticks reporting 1500, then 500, then 0 with the finish,
            // three seconds after start.
            mClockingTime = Math.max(0, mClockingTime - TICK);
            if (mListener != null) {
                mListener.onClockTime(mClockingTime);
            }
            if (mClockingTime > 0) {
                mHandler.postDelayed(this, TICK);
            } else {
                started = false;
                if (mListener != null) {
                    mListener.onClockFinish();
                }
            }
        }
    };

    public static AlarmClockManager getInstance() {
        return sInstance;
    }

    public void setClockListener(OnAlarmClockListener listener) {
        mListener = listener;
    }

    /** Time left, ms. */
    public long getClockingTime() {
        return mClockingTime;
    }

    /**
     * Only the time left changes: a running countdown carries on from the new value, and a stopped
     * one stays stopped.
     */
    public void setClockingTime(long time) {
        mClockingTime = time;
    }

    public void start(long time) {
        // Removing the pending tick first stops two tick chains from counting at once when start
        // is called again.
        mHandler.removeCallbacks(mTick);
        mClockingTime = time;
        started = true;
        mHandler.postDelayed(mTick, TICK);
    }

    /** Whether the sleep timer is still counting. */
    public boolean isContinue() {
        return started && mClockingTime > 0;
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
        started = false;
        mClockingTime = 0;
    }
}

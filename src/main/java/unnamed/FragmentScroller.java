package unnamed;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A time-based animation stepped from the drawing code: each update (from onDraw) computes the
 * interpolated progress (0..1) of the elapsed time, hands it to the subclass hooks and asks the
 * view (or drawable) to draw again until the duration has passed.
 */
public class FragmentScroller {

    /** Told when the animation starts and when it ends (not when cancelled). */
    public interface Listener {
        void onStart(FragmentScroller scroller);

        void onEnd(FragmentScroller scroller);
    }

    public int duration = 300;
    /** Further runs after the first; -1 repeats until stopped. */
    public int repeatCount;
    public int repeatMode;
    public Interpolator interpolator;
    public long startTime;
    public boolean running;
    public Listener listener;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration(long duration) {
        this.duration = (int) duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        onStart();
        if (listener != null) {
            listener.onStart(this);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return !running;
    }

    /** Stops where it is; no end is reported. */
    public void cancel() {
        running = false;
    }

    public void abort() {
        cancel();
    }

    public void stop() {
        cancel();
    }

    /** One step of the animation, called while target (a View or Drawable) draws. */
    public void update(Object target) {
        if (!running) {
            return;
        }
        float t = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        float p = interpolator == null ? t : interpolator.getInterpolation(t);
        applyTransformation(p);
        applyProgress(p);
        onUpdate(p);
        if (t >= 1f && repeatCount != 0) {
            // Another run: -1 repeats for ever, a positive count is used up.
            if (repeatCount > 0) {
                repeatCount--;
            }
            startTime = SystemClock.uptimeMillis();
            invalidateTarget(target);
        } else if (t >= 1f) {
            running = false;
            onEnd();
            if (listener != null) {
                listener.onEnd(this);
            }
        } else {
            invalidateTarget(target);
        }
    }

    public static void invalidateTarget(Object target) {
        if (target instanceof View) {
            ((View) target).postInvalidateOnAnimation();
        } else if (target instanceof Drawable) {
            ((Drawable) target).invalidateSelf();
        }
    }

    public void advance(Object target) {
        update(target);
    }

    public void applyTransformation(float timePhase) {
    }

    public void applyProgress(float progress) {
    }

    public void onUpdate(float progress) {
    }

    public void onStart() {
    }

    public void onEnd() {
    }
}

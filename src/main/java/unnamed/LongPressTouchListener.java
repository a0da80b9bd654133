package unnamed;

import android.view.MotionEvent;

/**
 * Hears the touches that follow a long press (1 move with last y and time, 2 up).
 */
public interface LongPressTouchListener {
    void onTouch(int action, MotionEvent event, float lastY, long lastEventTime);
}

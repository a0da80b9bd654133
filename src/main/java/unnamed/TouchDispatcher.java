package unnamed;

import android.view.MotionEvent;

/**
 * Gets the touch events a float video view dispatches, before the view handles them.
 */
public interface TouchDispatcher {
    boolean dispatchTouchEvent(MotionEvent ev);
}

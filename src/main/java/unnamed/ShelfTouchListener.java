package unnamed;

import android.view.MotionEvent;

/**
 * Hears the touches of a book dragged over the shelf (1 move, 2 up).
 */
public interface ShelfTouchListener {
    void onTouch(int action, MotionEvent event);
}

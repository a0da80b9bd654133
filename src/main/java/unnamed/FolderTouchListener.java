package unnamed;

import android.view.MotionEvent;

/**
 * Hears the touches of a book dragged over a folder (1 move, 2 up).
 */
public interface FolderTouchListener {
    void onTouch(int action, MotionEvent event);
}

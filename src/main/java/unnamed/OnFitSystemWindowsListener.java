package unnamed;

import android.graphics.Rect;

/**
 * Sees (and may change) the system window insets before a layout applies them.
 */
public interface OnFitSystemWindowsListener {
    void onFitSystemWindows(Rect insets);
}

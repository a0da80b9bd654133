package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a root view's visible area to tell when the soft keyboard opens or closes. The last
 * keyboard height is kept in preferences so panels can take its size before it ever opens.
 */
public class KeyboardObserver {
    private static final String PREFS = "keyboard_observer";
    private static final String KEY_HEIGHT = "keyboard_height";
    private static final int DEFAULT_HEIGHT_DP = 260;

    private int keyboardHeight = -1;
    private boolean visible;

    public void attach(final View root, final KeyboardListener listener) {
        final SharedPreferences prefs = root.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        keyboardHeight = prefs.getInt(KEY_HEIGHT,
                (int) (DEFAULT_HEIGHT_DP * root.getResources().getDisplayMetrics().density));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int screenHeight = root.getRootView().getHeight();
                int covered = screenHeight - frame.bottom;
                // More than a quarter of the screen hidden means the keyboard is up.
                boolean shown = covered > screenHeight / 4;
                if (shown && covered != keyboardHeight) {
                    keyboardHeight = covered;
                    prefs.edit().putInt(KEY_HEIGHT, covered).apply();
                    listener.onHeightChanged(covered);
                }
                if (shown != visible) {
                    visible = shown;
                    listener.onVisibilityChanged(shown);
                }
            }
        });
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
}

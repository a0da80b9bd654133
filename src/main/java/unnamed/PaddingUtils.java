package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Padding helpers for small buttons.
 */
public class PaddingUtils {

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Lets the view take touches the given distances beyond its bounds, through a touch delegate
     * on its parent, once it has been laid out.
     */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                view.getHitRect(area);
                area.left -= left;
                area.top -= top;
                area.right += right;
                area.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(area, view));
            }
        });
    }
}

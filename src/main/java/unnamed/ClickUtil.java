/*
 * Wraps a view's click listener so that it runs only when TimeUtil.isFastClick reports no recent
 * click. setClickListener, bind and bindClick all delegate to setOnClickListener.
 */
package unnamed;

import android.view.View;

/**
 * Click listeners that drop a second click coming within half a second of the first.
 */
public final class ClickUtil {
    private static final long INTERVAL = 500L;

    private ClickUtil() {
    }

    public static boolean isFastClick(long interval) {
        return TimeUtil.isFastClick(interval);
    }

    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        // A null view is a no-op.
        if (view == null) {
            return;
        }
        // A null listener clears the view's listener rather than wrapping null. isFastClick is
        // given no view, so the check is shared by every wrapped view: a click on one view can
        // suppress a click on another within 500 ms.
        view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(INTERVAL)) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void bind(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }
}

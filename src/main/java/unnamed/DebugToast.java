/*
 * Every public overload funnels into the private six-argument show. That method drops empty text,
 * picks a context, maps the duration to one of the two toast lengths and builds the toast inside a
 * Runnable. The Runnable runs at once on the main thread and is otherwise posted through one
 * shared main-looper handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;

/**
 * Plain system toasts that may be shown from any thread (they are posted to the main thread).
 * A null context means the application; durations are Toast.LENGTH_* or milliseconds, where 3.5s
 * or more is a long toast.
 */
public class DebugToast {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(null, text, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY, 0, 0);
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY, 0, 0);
    }

    public static void show(Context context, String text, int duration) {
        show(context, text, duration, Gravity.NO_GRAVITY, 0, 0);
    }

    public static void show(Context context, int resId, int duration) {
        // The resource is resolved with the given context, or with the application one when none
        // is given.
        Context ctx = context != null ? context : HipuApplication.getInstance();
        show(ctx, ctx.getString(resId), duration);
    }

    public static void show(String text, int gravity, int xOffset, int yOffset) {
        show(null, text, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }

    public static void showWithGravity(String text, int gravity, int xOffset, int yOffset) {
        show(text, gravity, xOffset, yOffset);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    private static void show(Context context, final String text, int duration, final int gravity,
                             final int xOffset, final int yOffset) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The toast keeps only the application context, never the passed context itself, so an
        // activity passed in is not held by the posted task.
        final Context ctx = context != null ? context.getApplicationContext() : HipuApplication.getInstance();
        if (ctx == null) {
            return;
        }
        // Toast.LENGTH_LONG itself, or 3500 ms and up, gives a long toast; everything else,
        // including 2000 ms and Toast.LENGTH_SHORT, gives a short one.
        final int length = duration == Toast.LENGTH_LONG || duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ctx, text, length);
                // With NO_GRAVITY the system's default position is kept and the offsets are
                // ignored.
                if (gravity != Gravity.NO_GRAVITY) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        };
        // Running inline on the main thread shows the toast right away; from any other thread it
        // waits for the main loop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}

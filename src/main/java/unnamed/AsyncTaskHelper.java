/*
 * Shared work goes two ways: execute hands a Runnable to one static thread pool, and post and
 * postDelayed queue it on one static Handler bound to the main looper. The many other entry points
 * only forward to these. The Provider/Consumer and runAsync pairs chain both: the value is made on
 * a pool thread and then posted to the main thread. The context-aware variants wrap the Runnable
 * so the AppContext check runs only when it is about to execute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool or on the main thread, now or after a delay. Work tied to
 * a context is dropped when that activity is finishing by the time it would run.
 */
public class AsyncTaskHelper {
    /**
     * Built on the main looper, so a post from any thread runs on the main thread. remove uses
     * this same instance, so it can find what was posted here.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts threads as needed and reuses idle ones, so the number of threads has no
     * upper limit. Nothing in this class shuts it down.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Makes a value in the background.
     */
    public interface Provider<T> {
        T provide();
    }

    /**
     * Takes the value on the main thread.
     */
    public interface Consumer<T> {
        void consume(T value);
    }

    /**
     * Same shape as Provider and Consumer; runAsync takes these types.
     */
    public interface ValueProvider<T> {
        T provide();
    }

    public interface ResultConsumer<T> {
        void consume(T result);
    }

    //region background

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void executeInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runInBackground(Context context, Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    /**
     * provide runs in the background, consume on the main thread with its value.
     */
    public static <T> void execute(final Provider<T> provider, final Consumer<T> consumer) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. If provide throws, nothing is posted and the consumer is
                // never called.
                final T value = provider.provide();
                // The consumer runs later on the main thread, behind any messages already queued
                // there.
                post(new Runnable() {
                    @Override
                    public void run() {
                        consumer.consume(value);
                    }
                });
            }
        });
    }

    public static <T> void runAsync(final ValueProvider<T> provider, final ResultConsumer<T> consumer) {
        execute(new Runnable() {
            @Override
            public void run() {
                final T result = provider.provide();
                post(new Runnable() {
                    @Override
                    public void run() {
                        consumer.consume(result);
                    }
                });
            }
        });
    }

    //endregion

    //region main thread

    public static boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so the result is false for it.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void p(Runnable runnable) {
        post(runnable);
    }

    /**
     * Runs at once when already on the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is queued.
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runPostDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void t(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(final Context context, final Runnable runnable, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, not at posting. What is queued is a new wrapper
                // object, so remove with the caller's runnable does not match it.
                if (!AppContext.isContextInvalid(context)) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    public static void runDelayed(Context context, Runnable runnable, long delayMillis) {
        postDelayed(context, runnable, delayMillis);
    }

    public static void s(Context context, Runnable runnable, long delayMillis) {
        postDelayed(context, runnable, delayMillis);
    }

    /**
     * Runs once the activity's window has been laid out; right away (posted) when it already was,
     * or when the context is no activity.
     */
    public static void postOnFirstLayout(final Context context, final Runnable runnable) {
        // With no activity window there is no layout to wait for.
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            post(runnable);
            return;
        }
        final View decorView = ((Activity) context).getWindow().getDecorView();
        // A non-zero size means layout has already run. The runnable is still posted, so it runs
        // after the caller returns.
        if (decorView.getWidth() > 0 && decorView.getHeight() > 0) {
            post(runnable);
            return;
        }
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first because global layout fires on every layout pass;
                // this makes the runnable run at most once.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Layout may complete after the context has become invalid, so the same check as
                // the delayed post is made here.
                if (!AppContext.isContextInvalid(context)) {
                    runnable.run();
                }
            }
        });
    }

    public static void remove(Runnable runnable) {
        // Drops only queued posts of this exact Runnable instance; one already running is not
        // stopped.
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    public static void cancel(Runnable runnable) {
        remove(runnable);
    }

    //endregion
}

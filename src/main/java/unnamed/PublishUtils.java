package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Helpers of the publish screens: the screen on top (its toasts), background loading, the screen width and the
 * check that a picked file is still there.
 */
public class PublishUtils {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    /** The publish screen now shown; the flow's toasts appear on it. */
    public static void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void showToast(String text) {
        Activity activity = current.get();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.showToast(text, false);
        }
    }

    /** load runs in the background, callback on the main thread with its value. */
    public static <T> void runAsync(final DataLoader<T> loader, final DataCallback<T> callback) {
        AsyncTaskHelper.execute(new AsyncTaskHelper.Provider<T>() {
            @Override
            public T provide() {
                return loader.load();
            }
        }, new AsyncTaskHelper.Consumer<T>() {
            @Override
            public void consume(T value) {
                callback.onResult(value);
            }
        });
    }

    /** A video's title from its file name: the name without its extension ("trip.mp4" gives "trip"). */
    public static String formatTitle(String displayName) {
        if (displayName == null) {
            return "";
        }
        int dot = displayName.lastIndexOf('.');
        return dot > 0 ? displayName.substring(0, dot) : displayName;
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }

    /** A file path that names an existing, non-empty file. */
    public static boolean isValidFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}

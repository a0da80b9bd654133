/*
 * Does the plugin check on a new thread named "plugin-" plus the plugin's name, then posts the
 * result to the activity's main thread. Both callback methods get the same flag, onDownloadFinish
 * first. download just forwards to downloadPlugin.
 */
package unnamed;

import android.app.Activity;

import com.qihoo360.replugin.RePlugin;

/**
 * Gets a plugin ready through the plugin host (installed, or loaded by it) and tells the callback
 * on the activity's main thread.
 */
public class PluginDownloader {

    public interface Callback {
        void onDownloadFinish(boolean isSuccess);

        void onFinish(boolean isSuccess);
    }

    public interface DownloadCallback extends Callback {
    }

    public static void downloadPlugin(final Activity activity, final String pluginName, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The || short-circuits, so preload is tried only when the plugin is not installed
                // yet.
                final boolean ready = RePlugin.isPluginInstalled(pluginName) || RePlugin.preload(pluginName);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is dereferenced here without a check, so callers must pass
                        // a non-null one; PluginLauncher substitutes an empty one.
                        callback.onDownloadFinish(ready);
                        callback.onFinish(ready);
                    }
                });
            }
        }, "plugin-" + pluginName).start();
    }

    public static void download(Activity activity, String pluginName, DownloadCallback callback) {
        downloadPlugin(activity, pluginName, callback);
    }
}

package unnamed;

import android.app.Activity;

/**
 * Gets a plugin ready before it is launched (see PluginDownloader).
 */
public class PluginDownloadUtil {

    public interface Callback extends PluginDownloader.Callback {
    }

    public static void download(Activity activity, String pluginName, Callback callback) {
        PluginDownloader.downloadPlugin(activity, pluginName, callback);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

/**
 * Starts the TV live plugin's page through the plugin host, and loads plugins on request.
 */
public class PluginLauncher {
    private static final String TV_PLUGIN = "zhiboplug";
    private static final String TV_PACKAGE = "com.wellatro.news.zhiboplug";
    private static final String TV_ACTIVITY = "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity";

    public static void launch(Activity activity, PluginParams params) {
        launchWithName(activity, params, null);
    }

    /** Opens the plugin on the named TV channel (or its default page without a name). */
    public static void launchWithName(Activity activity, PluginParams params, String tvName) {
        Intent intent = new Intent();
        intent.putExtra("source_type", params.sourceType);
        intent.putExtra("source", params.source);
        intent.putExtra("channelid", params.channelId);
        intent.putExtra("channel_fromid", params.channelFromId);
        intent.putExtra("action_code", params.actionCode);
        if (!TextUtils.isEmpty(tvName)) {
            intent.putExtra("tv_name", tvName);
        }
        intent.setClassName(TV_PACKAGE, TV_ACTIVITY);
        RePlugin.startActivity(activity, intent, TV_PLUGIN, TV_ACTIVITY);
    }

    /** Gets the named plugin ready; the callback may be null. */
    public static void loadPlugin(Activity activity, String pluginName, PluginDownloader.Callback callback) {
        PluginDownloader.downloadPlugin(activity, pluginName, callback != null ? callback : new PluginDownloader.Callback() {
            @Override
            public void onDownloadFinish(boolean isSuccess) {
            }

            @Override
            public void onFinish(boolean isSuccess) {
            }
        });
    }
}

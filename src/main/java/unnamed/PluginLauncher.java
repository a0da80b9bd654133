package unnamed;

import android.app.Activity;

import com.wellatro.news.tvlive.RouterActivity;

/**
 * Starts the TV live pages (the TV plugin's code is the app's own tvlive package: its router opens the named
 * channel's player, or the channel list), with where the launch came from; and loads plugins on request.
 */
public class PluginLauncher {

    public static void launch(Activity activity, PluginParams params) {
        launchWithName(activity, params, null);
    }

    /** Opens the named TV channel (or the channel list without a name). */
    public static void launchWithName(Activity activity, PluginParams params, String tvName) {
        PlayInfo info = new PlayInfo();
        info.source = params.source;
        info.sourceId = String.valueOf(params.sourceType);
        info.channelId = params.channelId;
        info.channelName = tvName;
        info.extra = String.valueOf(params.actionCode);
        RouterActivity.launchActivity(activity, tvName, info);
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

/*
 * Launches the installed plugin's main entry through RePlugin by handing it an ACTION_MAIN intent
 * addressed to the plugin's package name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;

/**
 * Opens the installed local-news plugin, which shows its own guide.
 */
public class LocalAppGuide {
    private static final String PLUGIN_NAME = "com.wellatro.local";
    private static final LocalAppGuide INSTANCE = new LocalAppGuide();

    public static LocalAppGuide getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(PLUGIN_NAME);
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        RePlugin.startActivity(context, intent);
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Which variant of the WeChat share page to link to (sent as the link's shareType; 0 the usual).
 */
public class ShareTypePlugin {
    public ShareTypePlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("share_type_plugin", Context.MODE_PRIVATE);
    }

    public int getShareType() {
        return prefs().getInt("share_type", 0);
    }
}

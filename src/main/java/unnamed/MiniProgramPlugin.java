package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of sharing articles to WeChat as a mini program, kept in SharedPreferences.
 */
public class MiniProgramPlugin {
    public MiniProgramPlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("mini_program_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}

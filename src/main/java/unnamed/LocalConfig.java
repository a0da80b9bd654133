package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set limit of how often local docs may send the user to the local app, kept in
 * SharedPreferences; 0 (the default) sends nobody.
 */
public class LocalConfig {
    private static final LocalConfig INSTANCE = new LocalConfig();

    public static LocalConfig getInstance() {
        return INSTANCE;
    }

    public int getLimit() {
        return HipuApplication.getInstance().getSharedPreferences("local_config", Context.MODE_PRIVATE)
                .getInt("limit", 0);
    }
}

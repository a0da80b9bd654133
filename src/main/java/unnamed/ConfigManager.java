package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings the server sends at start (open-app log and experiment replies): kept as one JSON
 * object in the preferences, loaded at start, read by key.
 */
public class ConfigManager {
    private static final String PREFS = "server_config";
    private static final String KEY_CONFIG = "config";
    private static final ConfigManager instance = new ConfigManager();

    private JSONObject config = new JSONObject();
    /** 1: show ad download progress often (fast network). */
    public int networkType;
    /** 1: show ad cards with a delay. */
    public int delayMode;
    public float pushSplashProbability;
    public String pushSplashBucket;
    public int pushSplashSessionTime;

    public static ConfigManager getInstance() {
        return instance;
    }

    public static int getInt(String key, int defaultValue) {
        return instance.config.optInt(key, defaultValue);
    }

    /** A field of one block of the settings (a block of the experiment reply, {"name":{"key":value}}). */
    public static int getInt(String block, String key, int defaultValue) {
        JSONObject json = instance.config.optJSONObject(block);
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the saved settings. */
    public synchronized void loadConfig() {
        try {
            config = new JSONObject(prefs().getString(KEY_CONFIG, "{}"));
        } catch (JSONException e) {
            config = new JSONObject();
        }
        apply();
    }

    /** Takes the keys of the server reply over the saved ones and saves the result. */
    public synchronized void update(JSONObject json) {
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                config.put(key, json.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        prefs().edit().putString(KEY_CONFIG, config.toString()).apply();
        apply();
    }

    public void updateConfig(JSONObject json) {
        update(json);
    }

    public synchronized void setPushSplashConfig(float probability, String bucket, int sessionTime) {
        pushSplashProbability = probability;
        pushSplashBucket = bucket;
        pushSplashSessionTime = sessionTime;
    }

    private void apply() {
        networkType = config.optInt("network_type", 0);
        delayMode = config.optInt("delay_mode", 0);
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the channels whose names cycle as hints in the top search bar, so the cycle goes on
 * from the same list after a restart. The mode says what to do with them: 1 forget, 2 keep.
 */
public final class HintCyclePrefs {
    private static final String PREFS = "hint_cycle";

    private HintCyclePrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getCycleMode(Context context) {
        return prefs(context).getInt("mode", 2);
    }

    public static int getCacheMode(Context context) { return getCycleMode(context); }

    public static void saveChannels(Context context, List<Channel> channels) {
        JSONArray array = new JSONArray();
        for (Channel channel : channels) {
            try {
                array.put(new JSONObject().put("id", channel.id).put("fromId", channel.fromId).put("name", channel.name));
            } catch (org.json.JSONException ignored) {
            }
        }
        prefs(context).edit().putString("channels", array.toString()).apply();
    }

    public static void save(Context context, List<Channel> channels) { saveChannels(context, channels); }

    public static void resetChannels(Context context) {
        prefs(context).edit().remove("channels").apply();
    }

    public static void clear(Context context) { resetChannels(context); }
}

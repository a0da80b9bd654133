package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

/** Reads a media account ("related_wemedia") from an article's JSON. */
public final class WeMediaParser {
    private WeMediaParser() {
    }

    /** The account's channel, or null when the JSON names no account. */
    public static Channel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Channel channel = Channel.fromJSON(json);
        channel.category = json.optString("media_domain");
        if (TextUtils.isEmpty(channel.id) && TextUtils.isEmpty(channel.fromId)) {
            return null;
        }
        return channel;
    }
}

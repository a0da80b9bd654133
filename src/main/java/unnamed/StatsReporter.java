package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    /** Sends a stats map: its "event" entry names the event, its "url" entry is the stats url. */
    public void report(Map<String, String> params) {
        if (params != null) {
            Map<String, String> rest = new LinkedHashMap<>(params);
            rest.remove("event");
            rest.remove("url");
            sendEvent(null, params.get("event"), rest, params.get("url"));
        }
    }

    /**
     * Sends the event and its params as a GET to statsUrl; with no statsUrl nothing is sent.
     */
    public static void sendEvent(Context context, String eventName, Map<String, String> params, String statsUrl) {
        if (TextUtils.isEmpty(statsUrl)) {
            return;
        }
        StringBuilder url = new StringBuilder(statsUrl).append(statsUrl.contains("?") ? "&" : "?");
        try {
            url.append("event=").append(URLEncoder.encode(String.valueOf(eventName), "UTF-8"));
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        RequestSender.send(url.toString(), 0, null, null, null, false, null);
    }
}

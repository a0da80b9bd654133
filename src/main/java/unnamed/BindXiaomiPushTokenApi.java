/*
 * Builds a request that binds the device's current push token on the server, sending the new and
 * the previously stored token along with time-zone and notification settings. The constructor
 * fills every parameter and stores the new token in Preferences at once, so the next binding
 * reports it as the old one. onSend queues the parameters as a pending operation when shouldSend
 * is set, which the constructor does. onResponse records the bind time, saves the raw reply and
 * parses its topic list.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindXiaomiPushTokenApi extends BaseRequest {
    /**
     * Stays null until a response carries a "topics" array.
     */
    private String[] topics;

    public BindXiaomiPushTokenApi(ApiResponseListener listener) {
        super(listener);
        this.topics = null;
        this.shouldSend = true;
        this.request = new HttpRequest("push/binding-token-for-android");
        this.apiName = "binding-token-for-android";
        String token = HipuApplication.getInstance().getPushToken();
        this.request.addParam("new_token", token);
        // The stored token is read before the next step overwrites it; swapping the two steps
        // would send the new token as both values.
        this.request.addParam("old_token", Preferences.getString("push_token"));
        Preferences.putString("push_token", token);
        Calendar localTime = Calendar.getInstance();
        // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET in milliseconds; for UTC+8
        // without daylight saving the sum is 28800000, sent as 28800 seconds.
        int timezoneOffset = localTime.get(15) + localTime.get(16);
        this.request.addParam("time_zone", timezoneOffset / 1000);
        this.request.addParam("enable", HipuApplication.getInstance().pushEnabled ? 1 : 0);
        this.request.addParam("sound", !HipuApplication.getInstance().mutePushSound ? 1 : 0);
        int pushLevel = NotificationHelper.getBrandOffset();
        if ("xiaomi".equals("xiaomi")) {
            this.request.addParam("push_level", pushLevel + 1073741824);
        } else {
            this.request.addParam("push_level", pushLevel + 1879048193);
        }
    }

    public String[] getTopics() {
        return topics;
    }

    @Override
    protected void onSend() {
        if (this.shouldSend) {
            ArticleCache.addPendingOperation("push/bind_xiaomi_push_token", this.request.getParams(), null, true);
        }
    }

    /**
     * The bind time is recorded even for a null reply, and topics keeps its previous value unless
     * the reply holds a "topics" array.
     */
    @Override
    protected void onResponse(JSONObject json) {
        Preferences.putLong("xiaomi_push_bind", System.currentTimeMillis());
        if (json != null) {
            Preferences.putString("push_topic_list", json.toString());
            JSONArray topicJA = json.optJSONArray("topics");
            if (topicJA != null) {
                topics = new String[topicJA.length()];
                for (int i = 0; i < topicJA.length(); i++) {
                    topics[i] = topicJA.optString(i);
                }
            }
        }
    }

}

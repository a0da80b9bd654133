package unnamed;

/**
 * The push channels by name ("xiaomi", "oppo", "huawei", "vivo", "getui", "umeng", ...) and the token
 * each vendor service handed over, kept in PrefsStore under "<channel>_push_token".
 */
public class PushChannelNames {

    public static String getChannelName(String channel) {
        return channel;
    }

    public static String getToken(String channel) {
        return PrefsStore.getString(channel + "_push_token");
    }
}

package unnamed;

import android.content.Context;

/**
 * Binds a push channel's token on the server (the same request the vendor dispatchers send).
 */
public class PushTokenManager {
    private static PushTokenManager instance;

    public static synchronized PushTokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenManager();
        }
        return instance;
    }

    public void register(String channel) {
        new GeneralPushDispatcher(null, channel, PushChannelNames.getToken(channel)).send();
    }
}

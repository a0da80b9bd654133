package unnamed;

/**
 * Binds the JPush token (stored under "jpush_token" when the JPush service hands it over) with the current push
 * switch and sound setting.
 */
public class JPushDispatcher extends GeneralPushDispatcher {

    public JPushDispatcher(ApiResponseListener listener) {
        super(listener, "jpush", PrefsStore.getString("jpush_token"));
    }
}

package unnamed;

/**
 * Binds the OPPO push token (stored under "oppo_push_token" when the vendor service hands it over)
 * with the current push switch and sound setting.
 */
public class OppoPushDispatcher extends GeneralPushDispatcher {

    public OppoPushDispatcher(ApiResponseListener listener) {
        super(listener, "oppo", PrefsStore.getString("oppo_push_token"));
    }
}

package unnamed;

/**
 * Binds the vivo push token (stored under "vivo_push_token" when the vendor service hands it over)
 * with the current push switch and sound setting.
 */
public class VivoPushDispatcher extends GeneralPushDispatcher {

    public VivoPushDispatcher(ApiResponseListener listener) {
        super(listener, "vivo", PrefsStore.getString("vivo_push_token"));
    }
}

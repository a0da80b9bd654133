package unnamed;

/**
 * Binds the Honor push token (stored under "honor_push_token" when the vendor service hands it over)
 * with the current push switch and sound setting.
 */
public class HonorPushDispatcher extends GeneralPushDispatcher {

    public HonorPushDispatcher(ApiResponseListener listener) {
        super(listener, "honor", PrefsStore.getString("honor_push_token"));
    }
}

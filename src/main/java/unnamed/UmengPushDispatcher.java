package unnamed;

/**
 * Binds the Umeng push token (stored under "umeng_push_token" when the Umeng service hands it over) with the current
 * push switch and sound setting.
 */
public class UmengPushDispatcher extends GeneralPushDispatcher {

    public UmengPushDispatcher(ApiResponseListener listener) {
        super(listener, "umeng", PrefsStore.getString("umeng_push_token"));
    }
}

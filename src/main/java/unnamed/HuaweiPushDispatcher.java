package unnamed;

/**
 * Binds the Huawei push token (stored under "huawei_push_token" when the vendor service hands it over)
 * with the current push switch and sound setting.
 */
public class HuaweiPushDispatcher extends GeneralPushDispatcher {

    public HuaweiPushDispatcher(ApiResponseListener listener) {
        super(listener, "huawei", PrefsStore.getString("huawei_push_token"));
    }
}

package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Binds the app's push token for the extra push channel, with the current push switch and sound
 * setting.
 */
public class ExtraPushDispatcher extends GeneralPushDispatcher {

    public ExtraPushDispatcher(ApiResponseListener listener) {
        super(listener, "extra", HipuApplication.getInstance().getPushToken());
    }
}

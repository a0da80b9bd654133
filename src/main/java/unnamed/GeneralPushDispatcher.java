package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;

/**
 * Binds the general push channel's token on the server together with the current push switch
 * and sound setting; the vendor channels send their own token through the same request.
 */
public class GeneralPushDispatcher extends BaseRequest {

    public GeneralPushDispatcher(ApiResponseListener listener) {
        this(listener, "general", HipuApplication.getInstance().getPushToken());
    }

    protected GeneralPushDispatcher(ApiResponseListener listener, String pushType, String token) {
        super(listener);
        request = new HttpRequest("push/binding-token-for-android");
        apiName = "binding-token-for-android";
        request.addParam("push_type", pushType);
        request.addParam("new_token", token == null ? "" : token);
        Calendar cal = Calendar.getInstance();
        // offset from GMT in seconds, daylight saving included
        request.addParam("time_zone", (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000);
        request.addParam("enable", HipuApplication.getInstance().pushEnabled ? 1 : 0);
        request.addParam("sound", HipuApplication.getInstance().mutePushSound ? 0 : 1);
    }
}

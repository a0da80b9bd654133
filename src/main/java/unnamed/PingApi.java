/*
 * Builds a push ping request carrying the registration id, device, brand and current user id.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

public class PingApi extends BaseRequest {
    public PingApi(String registrationId) {
        super(null);
        this.request = new HttpRequest("push/ping-for-android");
        this.apiName = "ping-for-android";
        this.request.addParam("appid", "xiaomi");
        this.request.addParam("rid", registrationId);
        this.request.addParam("device", Build.DEVICE);
        this.request.addParam("brand", Build.BRAND);
        // The user id is read when the request is built, not when it is sent.
        this.request.addParam("userid", AppManager.getInstance().getAccount().userId);
    }

    @Override
    protected void onResponse(JSONObject json) {
    }
}

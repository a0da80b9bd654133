/*
 * Builds the config/abtest request tagged with platform, app id and device id; onResponse parses
 * nothing, so getData only returns what the base class's getResponse holds.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import org.json.JSONObject;

public class AbTestRequest extends BaseRequest {

	public AbTestRequest(ApiResponseListener listener) {
		super(listener);
		request = new HttpRequest("config/abtest");
		apiName = "abtest";
		request.addParam("type", "android");
		request.addParam("appid", "your-app-id");
		request.addParam("deviceid", HipuApplication.getInstance().getAppDeviceId());
	}
	@Override
	protected void onResponse(JSONObject object) {
	}

	public RequestResult2 getData() {
		return getResponse();
	}

}

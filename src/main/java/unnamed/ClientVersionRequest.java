/*
 * Asks config/client-version for the latest Android client version and keeps it for
 * getLatestVersion, which stays null until a reply parses.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientVersionRequest extends BaseRequest {
	private ClientVersion latestVersion = null;
	
	public ClientVersionRequest(ApiResponseListener listener) {
		super(listener);
		request = new HttpRequest("config/client-version");
		apiName = "client-version";
		request.addParam("type", "android");
		request.addParam("appid", "your-app-id");
	}
	
	public ClientVersion getLatestVersion()
	{
		return latestVersion;
	}

	@Override
	protected void onResponse(JSONObject object) {
		if (object != null) {
			// A reply without result or latest_version throws JSONException, which is printed and
			// leaves latestVersion unchanged.
			try {
				JSONObject result = object.getJSONObject("result");
				latestVersion = ClientVersion.fromJson(result.getJSONObject("latest_version"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}

/*
 * Fetches data/friend-apps and converts the result array into FriendApp objects; getFriendApps
 * returns an empty array until a reply carries that array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendAppsRequest extends BaseRequest {
	private FriendApp[] friendApps = new FriendApp[0];
	
	public FriendAppsRequest(ApiResponseListener handler) {
		super(handler);
		request = new HttpRequest("data/friend-apps");
		apiName = "friend-apps";
	}
	
	public FriendApp[] getFriendApps() {
		return friendApps;
	}

	@Override
	protected void onResponse(JSONObject object) {
		if (object != null) {
			try {
				JSONArray allKindChannels = object.optJSONArray("result");
				if (allKindChannels != null) {
					int len = allKindChannels.length();
					// Sized to the JSON length; a null from fromJson leaves that slot null, so
					// callers may see null entries.
					friendApps = new FriendApp[len];

					for (int i = 0; i < len; i++) {
						FriendApp app = FriendApp.fromJson(allKindChannels.getJSONObject(i));
						if (app != null)
							friendApps[i] = app;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

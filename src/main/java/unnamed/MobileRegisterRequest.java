/*
 * Logs in or registers by mobile number through the login-mobile endpoint. The app device id is
 * added at construction, and other fields come in through addParam. A reply with a valid user id
 * becomes the current user: its cookie is stored, the has-cookie flag is set, and its channel
 * groups update the stored ones.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class MobileRegisterRequest extends BaseRequest {
	private final static String TAG = MobileRegisterRequest.class
			.getSimpleName();
	LinkedList<ChannelGroup> channels = null;
	UserInfo user = null;

	public MobileRegisterRequest(RequestCallback callback) {
		super(callback);
		httpRequest = new HttpRequest("user/login-mobile");
		httpRequest.addParam("deviceId",
				HipuApplication.getInstance().getAppDeviceId());

		apiName = "mobileRegister";
	}

	public UserInfo getUser() {
		return user;
	}

	@Override
	protected void parseResponse(JSONObject result) {
		if (result != null) {
			// getJsonInt defaults to -1, so a missing userid and an explicit -1 both leave getUser
			// returning null.
			if (-1 == JsonUtils.getJsonInt(result, "userid", -1)) {
				user = null;
			} else {
				user = UserInfo.fromJson(result);
				
				String cookie = JsonUtils.getJsonString(result, "cookie");
				
		        if (!TextUtils.isEmpty(cookie)) 
		        {
		          UserManager.getInstance().setCookie(cookie);
		        }
		        UserManager.getInstance().setUser(user);
		        
		        if (!TextUtils.isEmpty(cookie)) 
				{
					UserManager.getInstance().setCookie(cookie);
					HipuApplication.getInstance().setHasCookie(true);
				}
		        
				String user_channels = result.optString("user_channels");
				List list = UserChannelParser.parse(user_channels);
				
				// A null list leaves the channels and the sync flag untouched, and an empty list
				// clears the channels. Any other list saves the groups and the raw JSON. In both
				// of the last two cases, sync is marked as not needed.
				if ((list != null)) 
				{
					if (list.size() < 1)
					{
						UserManager.getInstance().getChannelStore().clearChannels();
					}
					else
					{
						UserManager.getInstance().getChannelStore().setChannelGroups(list);
						UserManager.getInstance().getChannelStore().saveChannelsJson(user_channels);
					}
					UserManager.getInstance().setNeedSync(false);
				}
			}
		}
	}

	public void addParam(String key, String value) {
		httpRequest.addParam(key, value);
	}
}

/*
 * Logs in with a third-party account through the login-other-account endpoint. setLoginParams must
 * come first. It records the account's token data in a LoginInfoDraft and adds that data, the app
 * id and the device id as request parameters. parseResponse then builds the user, attaches the
 * draft, and flags the application when the user is new or different. It saves the user and
 * cookie, updates the stored channel groups, and only then makes the user current.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class OtherAccountLoginRequest extends BaseRequest 
{

	LinkedList<ChannelGroup> channels = null;
	private UserInfo user = null;
	UserInfo.LoginInfoDraft authInfo = null;
	private boolean freshUser = false;

	public OtherAccountLoginRequest(RequestCallback callback) {
		super(callback);

		httpRequest = new HttpRequest("user/login-other-account");
		apiName = "login-other-account";
	}

	public UserInfo getUser() {
		return this.user;
	}

	public boolean isFreshUser() {
		return this.freshUser;
	}

	public void setLoginParams(String accountId, String accountSid,
			String accountToken, long accountExpire, int tokenFrom,
			boolean followOldChannel, String extra) {
		this.authInfo = new UserInfo.LoginInfoDraft();
		this.authInfo.tokenFrom = tokenFrom;
		this.authInfo.sid = accountSid;
		this.authInfo.accessToken = accountToken;
		// The expiry is sent as a number but kept in the draft as its decimal text, so 7200
		// becomes "7200".
		this.authInfo.expiresIn = String.valueOf(accountExpire);
		this.authInfo.accountId = accountId;
		
		String encodeextra = null;

		httpRequest.addParam("access_token", accountToken);
		httpRequest.addParam("sid", accountSid);
		httpRequest.addParam("expires_in", accountExpire);
		httpRequest.addParam("token_from", tokenFrom);

		if (followOldChannel) {
			// sync=1 is sent only when the old channels should be kept; otherwise no sync
			// parameter is added.
			httpRequest.addParam("sync", 1);
		}
		if (!TextUtils.isEmpty(extra)) {
		      try {
		    	  // The one-argument URLEncoder.encode uses the platform default charset.
		    	  encodeextra = URLEncoder.encode(extra);
			} catch (Exception localException2) {
			}
			httpRequest.addParam("extra_info", encodeextra);
		}
		
		httpRequest.addParam("appid", "APP_ID_PLACEHOLDER");
		httpRequest.addParam("deviceId",
				HipuApplication.getInstance().getAppDeviceId());	
	}

	@Override
	protected void parseResponse(JSONObject result) {
		String userChannelStr;
		List channelGroups;
		if (result == null) {
			// A null reply clears any earlier user, so getUser returns null.
			this.user = null;
		} else {
			this.user = UserInfo.fromJson(result);
			this.user.setLoginInfo(this.authInfo);
			String cookie = JsonUtils.getJsonString(result, "cookie");

			UserInfo oldUserInfo = UserManager.getInstance().getCurrentUser();
			// userChanged is raised on a first login or when the new user id differs from the
			// current user's; it is not cleared in this method.
			if (oldUserInfo == null) {
				//first login
				HipuApplication.getInstance().userChanged = true;
			} else {
				if ((user != null) && (oldUserInfo.userId != user.userId))
				{
					//user changed
					HipuApplication.getInstance().userChanged = true;
				}
			}

			HipuApplication.getInstance().loginFlag = false;
			HipuApplication.getInstance().loginFlagTime = 0L;
			this.user.save();

			// The cookie is stored whatever its value. Only a non-empty cookie raises the
			// has-cookie flag.
			UserManager.getInstance().setCookie(cookie);

			if (!TextUtils.isEmpty(cookie)) {
				HipuApplication.getInstance().setHasCookie(true);
			}

			// freshuser defaults to false when missing.
			freshUser = JsonUtils.getJsonBoolean(result, "freshuser", false);
			userChannelStr = result.optString("user_channels");
			channelGroups = UserChannelParser
					.parse(userChannelStr);
			if (channelGroups != null) {
				if (channelGroups.size() < 1) {
					UserManager.getInstance().getChannelStore().clearChannels();
				} else {	
					UserManager.getInstance().getChannelStore().setChannelGroups(channelGroups);
					UserManager.getInstance().getChannelStore().saveChannelsJson(userChannelStr);
				}
				UserManager.getInstance().setNeedSync(false);
			}

			// The user becomes current only after the user, cookie and channels are stored.
			UserManager.getInstance().setUser(this.user);
		}
	}
}

/*
 * Logs in as a guest through the login-as-guest endpoint and makes the result the current user.
 * setCredentials must run first. It adds the user name, a password and a secret derived from the
 * name by ProfileIdGenerator, and the device token and device id. parseResponse then builds a
 * UserInfo from those credentials and the returned user id. It stores the cookie, saves the guest
 * id and the user, and updates the stored channel groups from the reply.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class GuestLoginRequest extends BaseRequest 
{
	
   private static final String TAG = ProfileIdGenerator.class.getSimpleName();
	
   private String password = null;
   private String username = null;
   private String guestSecret = null;

  LinkedList<ChannelGroup> channels = null;
   UserInfo user = null;

   public GuestLoginRequest(RequestCallback paramRequestCallback)
   {
     super(paramRequestCallback);
     httpRequest = new HttpRequest("user/login-as-guest");
     apiName = "login-as-guest";
   }

   public UserInfo getUser()
   {
     return this.user;
   }

   public void setCredentials(String username, boolean autoStartup){
     this.username = username;
     httpRequest.addParam("username", this.username);
     // Kept in a field because parseResponse copies it into the saved user.
     this.password = ProfileIdGenerator.generate(username.toLowerCase(), this.username);
     httpRequest.addParam("password", this.password);
			httpRequest.addParam("autoStartup", autoStartup);
     httpRequest.addParam("secret", ProfileIdGenerator.generate(username.toLowerCase(), "SECRET_SEED_PLACEHOLDER"));
			httpRequest.addParam("token", HipuApplication.getInstance().getDeviceToken());
		httpRequest.addParam("deviceId", HipuApplication.getInstance().getAppDeviceId());
   }

   public void setCityInfo(String city)
   {
     if (TextUtils.isEmpty(city)) {
       return;
     }
     try
     {
       // The one-argument URLEncoder.encode uses the platform default charset. The parameter is
       // added only for a non-empty city.
       city = URLEncoder.encode(city);

       httpRequest.addParam("city_info", city);
     }
     catch (Exception localException)
     {
     }
   }


   @Override
   protected void parseResponse(JSONObject result)
   {
     if (result == null) {
       return;
     }
     this.user = new UserInfo();
     // Fixed values set here, not taken from the reply: status 0 and account type 2.
     this.user.status = 0;
     this.user.accountType = 2;

     this.user.password = password;
     this.user.username = this.username;

     // A reply without userid gives -1, and that -1 is still saved as the guest id below.
     this.user.userId = JsonUtils.getJsonLong(result, "userid", -1L);
     String user_cookie = JsonUtils.getJsonString(result, "cookie");

     if (!TextUtils.isEmpty(user_cookie)) 
     {
	   UserManager.getInstance().setCookie(user_cookie);
     }
     
     DeviceIdentity.saveGuestId(user.userId);

     // Falls back to the user name when no nickname is set.
     if (this.user.nickname == null) {
       this.user.nickname = this.username;
     }
     UserManager.getInstance().setUser(this.user);
     
     user.save();

	// The has-cookie flag is raised only when the reply carried a non-empty cookie.
	if (!TextUtils.isEmpty(user_cookie)) 
	{
		UserManager.getInstance().setCookie(user_cookie);
		HipuApplication.getInstance().setHasCookie(true);
	}

     
     String user_channels = result.optString("user_channels");
     List list = UserChannelParser.parse(user_channels);
     
     // The guest login time is recorded on every parsed reply, before the channels are handled.
     PopupTipManager.getInstance().setGuestLoginTime(System.currentTimeMillis());

     // A null list leaves the stored channels and the sync flag as they are, and an empty list
     // clears the channels. Any other list stores both the groups and the raw JSON. In both of the
     // last two cases, sync is marked as not needed.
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

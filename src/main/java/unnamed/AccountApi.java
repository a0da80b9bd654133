/*
 * Builds and schedules the client's server calls: logins and verification codes, password reset
 * with account storage, news, audio, video and channel fetches, feedback reports, group updates,
 * location binding and a bucket lookup. Most public methods create a request object, add values
 * with addParam or addHeader (or set a URL or body), and end with waitUntilScheduled. Replies
 * reach callers through two adapters. toLoginListener hands an AccountApiCallback only the
 * response code. toNewsListener also hands an ApiCallback the JSON of requests that implement
 * JsonProvider. The static app id, device id and secret are shared by the login requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi
{
	public static long timeoutMillis = 61*1000;
	/**
	 * All three are computed once, when the class is first used: deviceId is the push token read
	 * at that moment, and secret hashes its lowercase form with appId through hashPassword.
	 * Nothing shown reassigns them, so a push token saved later in the same process (as
	 * resetPassword does) does not reach these fields.
	 */
	private static String appId = "xiaomi", deviceId = unnamed.DeviceIdentity.getPushToken(), secret = unnamed.ProfileIdGenerator.hashPassword(deviceId.toLowerCase(), appId);
	public static String SAMPLE_NEWS_JSON = "{   \"status\":\"success\",   \"code\":\"0\",   \"result\":[      {         \"ctype\":\"news\",         \"docid\":\"news_2eb7c99c8b978da7425c11ad7570b89f\",         \"comment_count\":\"78\",         \"date\":\"2013-01-16 16:54:00\",         \"image\":\"http://image.techweb.com.cn/upload/2013/0116/1358326330400.jpg\",         \"source\":\"新浪\",         \"title\":\"外媒称阿里巴巴聘请投行欲IPO 融资40亿美元\"       },      {         \"ctype\":\"news\",         \"docid\":\"news_4c50bfb22b3b6d1021320e93cb1e1405\",         \"date\":\"2013-01-16 16:52:00\",         \"image\":\"http://image.techweb.com.cn/upload/2013/0116/1358326330400.jpg\",         \"source\":\"TechWeb\",         \"title\":\"金山网络CEO傅盛：安卓用户需警惕APP打包党\"      }   ]}";
	public static int requestCount = 0;

	/**
	 * Adapts an AccountApiCallback to a RequestCallback. A response code of 0 goes to onSuccess,
	 * so onSuccess always receives 0, and any other code goes to onFailure. Cancellation is
	 * dropped, so the caller hears nothing then. The cast requires the finished request to be a
	 * BaseRequest.
	 */
	private static RequestCallback toLoginListener(final AccountApiCallback callback)
	{
		return new RequestCallback()
		{
			public void onCancel(){}

			public void onResponse(RequestResult response)
			{
				int code = ((BaseRequest) response).getResponse().getCode();
				if (code == 0)
				{
					callback.onSuccess(((BaseRequest) response).getResponse().getCode());
					return;
				}
				callback.onFailure(code);
			}
		};
	}

	/**
	 * Sends the username with the app id, secret and device id; sendVerifyCode(mobile, callback)
	 * calls this with the mobile number as the username.
	 */
	public static void loginByUsername(String username, AccountApiCallback callback)
	{
		ResetPasswordSubmitRequest request = new ResetPasswordSubmitRequest(toLoginListener(callback));
		request.addParam("username", username);
		request.addParam("appid", appId);
		request.addParam("secret", secret);
		request.addParam("deviceid", deviceId);
		request.waitUntilScheduled();
	}
	
	/**
	 * Unlike the other logins, this sends no device id or secret. The password goes out hashed by
	 * hashPassword with the username as the name part, so the same password under a differently
	 * cased username gives a different hash.
	 */
	public static void loginWithPassword(String username, String verificationCode, String password, AccountApiCallback callback)
	{
		ResetPasswordSubmitRequest request = new ResetPasswordSubmitRequest(toLoginListener(callback));
		request.addParam("username", username);
		request.addParam("appid", appId);
		request.addParam("password", unnamed.ProfileIdGenerator.hashPassword(username, password));
		request.addParam("code", verificationCode);
		request.waitUntilScheduled();
	}

	public static void loginByMobile(String mobileNumber, String verificationCode, AccountApiCallback callback)
	{
		MobileRegisterRequest request = new MobileRegisterRequest(toLoginListener(callback));
		request.addParam("mobile", mobileNumber);
		// Only a null captcha is left out; an empty string is still sent. sendVerifyCode(mobile,
		// captcha, callback) passes its captcha through here.
		if (verificationCode != null)
		{
			request.addParam("captcha", verificationCode);
		}
		request.addParam("deviceid", deviceId);
		request.addParam("appid", appId);
		request.addParam("secret", secret);
		request.waitUntilScheduled();
	}

	public static void resetPassword(final String mobileNumber, String password, String passwordVerification, AccountApiCallback callback)
	{
		// The hash uses the mobile number as the name part; the same value is sent as the password
		// and kept on the user after success.
		String hashedPassword = unnamed.ProfileIdGenerator.hashPassword(mobileNumber, password);
		String passwordParam = hashedPassword;
		RequestCallback listener = new RequestCallback()
		{
			public void onCancel(){}

			public void onResponse(RequestResult result)
			{
				// The request's own status is checked before the server's response code; a
				// non-zero status goes to onFailure and the response is not read.
				int status = result.getStatus().getCode();
				if (status != 0)
				{
					callback.onFailure(status);
					return;
				}
				else
				{
					int code = ((MobileRegisterRequest) result).getResponse().getCode();
					UserInfo userInfo = null;
					// Code 0 with no parsed user is reported as onFailure(-1). A non-zero code
					// skips the account update but is still passed to onSuccess, so callers of
					// resetPassword must test the code they receive.
					if (code == 0)
					{
						userInfo = ((MobileRegisterRequest) result).getUser();
						if (userInfo == null)
						{
							callback.onFailure(-1);
							return;
						}
						userInfo.password = hashedPassword;
						// Saves the user, makes it the current account and stores its token as the
						// push token, all before the callback is told.
						userInfo.save();
						UserManager.getInstance().setAccount(userInfo);
						DeviceIdentity.savePushToken(userInfo.token);
					}
					callback.onSuccess(code);
					return;			
				}
			}
		};

		MobileRegisterRequest mobileRegisterRequest = new MobileRegisterRequest(listener);
		mobileRegisterRequest.addParam("mobile", mobileNumber);
		mobileRegisterRequest.addParam("deviceid", deviceId);
		mobileRegisterRequest.addParam("code", passwordVerification);
		mobileRegisterRequest.addParam("password", passwordParam);
		mobileRegisterRequest.addParam("appid", appId);
		mobileRegisterRequest.addParam("distribution", ReportVersionUtil.getChannelName());
		mobileRegisterRequest.waitUntilScheduled();
	}

	public static void fetchDeviceInfo(RequestCallback callback)
	{
		// The caller's RequestCallback receives the raw request result with no adapter;
		// requestCaptchaRequest routes here.
		CaptchaRequest request = new CaptchaRequest(callback);
		request.addParam("deviceid", deviceId);
		request.waitUntilScheduled();
	}
	
	public static void fetchTypeInfo(int type, AccountApiCallback callback)
	{
		TypeInfoRequest request = new TypeInfoRequest(toLoginListener(callback));
		request.addParam("type", type);
		request.waitUntilScheduled();
	}

	public static void fetchNewsList(String meta, ApiCallback callback)
	{
		WidgetNewsApi request = new WidgetNewsApi(toNewsListener(callback));
		request.addParam("cstart", Integer.toString(0));
		request.addParam("cend", Integer.toString(10));
		request.addParam("fields", "docid&fields=date&fields=title&fields=url&fields=image&fields=source&fields=comment_count");
		request.waitUntilScheduled();
	}

	/**
	 * Adapts an ApiCallback. Any non-zero response code goes to onFailure. Code 0 goes to
	 * onSuccess with the JSON when the finished request implements JsonProvider, and with null
	 * otherwise, so callers must accept a null object on success. Cancellation is dropped.
	 */
	private static RequestCallback toNewsListener(final ApiCallback listener)
	{
		return new RequestCallback()
		{
			public void onCancel(){}
			public void onResponse(RequestResult result)
			{
				int code = ((BaseRequest) result).getResponse().getCode();
				if (code != 0)
				{
					listener.onFailure(code);
					return;
				}
				int responseCode = ((BaseRequest) result).getResponse().getCode();
				if (result instanceof JsonProvider)
				{
					listener.onSuccess(responseCode, ((JsonProvider) result).getJson());
					return;
				}
				listener.onSuccess(responseCode, null);
			}
		};
	}

	public static void dislikeNews(String docId, String channelId, String reason, String impId, String tags)
	{
		// The outcome is discarded through a callback whose methods do nothing; in_content is
		// always sent as false.
		JsonPostTask request = new JsonPostTask(toLoginListener(new AccountApiCallback()
		{
			public void onFailure(int code){}
			public void onSuccess(int code){}
		}), "interact/dislike-news", "dislike-news");
		
		request.addHeader("docid", docId);
		request.addHeader("channel_id", channelId);
		request.addHeader("meta", reason);
		request.addHeader("impid", impId);
		request.addHeader("in_content", "false");
		request.addHeader("detail", tags);
		request.waitUntilScheduled();
	}

	public static void sendRequest(String id, String s1)
	{
		JsonPostTask request = new JsonPostTask(id, s1);
		request.waitUntilScheduled();
	}

	public static void fetchRelatedAudios(String docId, int start, int count, ApiCallback callback)
	{
		// Invalid input returns without sending and without calling the callback; for example,
		// start -1 or count 0 means the callback is never called.
		if (TextUtils.isEmpty(docId) || start < 0 || count <= 0)
		{
			return;
		}
		JsonPostTask request = new JsonPostTask(toNewsListener(callback),"contents/related-audios","contents-related-audios");
		request.addHeader("docid", docId);
		request.addHeader("start", String.valueOf(start));
		request.addHeader("length", String.valueOf(count));
		request.waitUntilScheduled();
	}
	
	public static void fetchRecommendVideos(String tag, String id, final ApiCallback listener)
	{
		if (TextUtils.isEmpty(id))
		{
			return;
		}

		// With no tag, the document id doubles as the source id, so both headers carry the same
		// value.
		if (TextUtils.isEmpty(tag))
		{
			tag = id;
		}

		JsonPostTask requestTask = new JsonPostTask(toNewsListener(listener), "contents/recommend-vedios", "contents-recommend-vedios");
		requestTask.addHeader("docid", id);
		requestTask.addHeader("sourceId", tag);
		requestTask.waitUntilScheduled();
	}
	
	public static void fetchChannelList(AccountApiCallback callback)
	{
		new UserInfoRequest(toLoginListener(callback)).waitUntilScheduled();
	}

	public static void loadChannels(AccountApiCallback callback)
	{
		fetchChannelList(callback);
	}

	/** The channels of one kind (e.g. "media") that the user can book. */
	public static void requestChannels(Context context, String type, ApiCallback callback)
	{
		JsonPostTask request = new JsonPostTask(toNewsListener(callback), "channel/get-channels", "get-channels");
		request.addHeader("type", type);
		request.waitUntilScheduled();
	}

	/** The red point (badge) state of the user's entries. */
	public static void request(ApiCallback callback)
	{
		new JsonPostTask(toNewsListener(callback), "user/get-red-point", "get-red-point").waitUntilScheduled();
	}

	/** Tells the server to bind the user to the device's location; force rebinds an existing one. */
	public static void bindLocation(boolean force)
	{
		// A null callback is passed, so the result of the bind is not reported.
		JsonPostTask request = new JsonPostTask(null, "user/bind-location", "bind-location");
		request.addHeader("force", String.valueOf(force));
		request.waitUntilScheduled();
	}

	/** Sends the reasons the user gave for disliking a document. */
	public static void reportFeedback(String docId, String cType, String logMeta, String src, String reasons)
	{
		JsonPostTask request = new JsonPostTask(null, "interact/bad-feedback", "bad-feedback");
		request.addHeader("docid", docId);
		request.addHeader("ctype", cType);
		request.addHeader("log_meta", logMeta);
		request.addHeader("src", src);
		request.addHeader("reasons", reasons);
		request.waitUntilScheduled();
	}

	/** Sends a report to a full url (the play statistics), named after its source. */
	public static void report(String source, String url)
	{
		JsonPostTask request = new JsonPostTask(source, url);
		request.setUrl(url);
		request.waitUntilScheduled();
	}

	/** Clears the user's messages of a type (0 messages, 1 notices). */
	public static void clearMessages(int type, AccountApiCallback callback)
	{
		JsonPostTask request = new JsonPostTask(toLoginListener(callback), "message/clear", "clear-message");
		request.addHeader("type", String.valueOf(type));
		request.waitUntilScheduled();
	}

	/** How long the page waits before a verification code may be asked for again. */
	public static final long COUNTDOWN_MILLIS = 60 * 1000L;
	public static long resendIntervalMillis = COUNTDOWN_MILLIS;

	/** Sends a verification code to the mobile number (to reset the password). */
	public static void sendVerifyCode(String mobile, AccountApiCallback callback)
	{
		loginByUsername(mobile, callback);
	}

	/** Sends a verification code to the mobile number, with the picture captcha (to register). */
	public static void sendVerifyCode(String mobile, String captcha, AccountApiCallback callback)
	{
		loginByMobile(mobile, captcha, callback);
	}

	/** Asks for a picture captcha. */
	public static void requestCaptchaRequest(RequestCallback callback)
	{
		fetchDeviceInfo(callback);
	}

	public static final String placeholder = null;
	
	public static void fetchBuckets(List<ServerAddress> gslb_list, String cacheParam, final ApiCallback callback)
	{
		// A null or empty host list or an empty cacheParam fails at once with -1 and sends
		// nothing. A null callback also sends nothing, but that check is reached only after the
		// others pass.
		if (gslb_list == null || gslb_list.size() == 0 || TextUtils.isEmpty(cacheParam))
		{
			callback.onFailure(-1);
		}
		else
		{
			if (callback == null)
			{
				return;
			}

			{
				JsonPostTask requestTask = new JsonPostTask(toNewsListener(callback), "gslb/bucket/get", "gslb");
				// The full URL is built by hand and applied with setUrl below. cacheParam is the
				// host the query goes to; the app, ver and pver values are fixed.
				String server = "http://" + cacheParam + "/gslb/bucket/get";
				server += "?app=xiaomi";
				server += "&ver=" + String.valueOf(38301);
				server += "&pver=1";
				// comma-separated list of all hosts
				String hosts = gslb_list.get(0).host;
				// Joins the hosts in list order with commas and no spaces: hosts h1, h2 and h3
				// give d=h1,h2,h3, and a single host gives no comma.
				for (int i = 1; i < gslb_list.size(); i++)
				{
					hosts += ",";
					hosts += gslb_list.get(i).host;
				}
				requestTask.setUrl(server + "&d=" + hosts);
				requestTask.waitUntilScheduled();
			}
		}
	}

	public static void fetchCategories(ApiCallback callback)
	{
		new HttpDnsRequest(toNewsListener(callback)).waitUntilScheduled();
	}
	
	public static void fetchUpdatedConfig(ApiCallback callback)
	{
		JsonPostTask request = new JsonPostTask(toNewsListener(callback), "appx/updated-config", "appx_updated_config");
		request.addHeader("appid", appId);
		request.waitUntilScheduled();
	}

	public static void fetchG181Channels(ApiCallback callback)
	{
		ChannelNewsApi request = new ChannelNewsApi(toNewsListener(callback));
		request.loadBestNews("g181", 0, 30, true, true, false, false, null);
		request.waitUntilScheduled();
	}

	public static void fetchUserChannels(String groupId, String destination, ApiCallback callback)
	{
		JsonPostTask request = new JsonPostTask(toNewsListener(callback), "group/get-user-channels", "yidianhao_get_user_channels");
		request.addHeader("group_id", groupId);
		request.addHeader("type", destination);
		request.waitUntilScheduled();
	}

	/**
	 * Builds the post body for updateGroups and returns null for a null or empty list. Each group
	 * becomes an object with name and group_id, plus channel_ids and channel_names arrays that
	 * appear only when non-empty. The group array is wrapped under created_groups or
	 * updated_groups by the flag, the same keys GroupJsonParser reads.
	 */
	private static String buildGroupsJson(List<ChannelGroup> groups, boolean created)
	{
		String json = null;
		if (groups != null && groups.size() != 0)
		{
			JSONObject object = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			Iterator<ChannelGroup> groupIterator = groups.iterator();
			while (groupIterator.hasNext())
			{
				ChannelGroup group = groupIterator.next();
				JSONObject jsonObject = new JSONObject();
				try
				{
					jsonObject.put("name", group.name);
					jsonObject.put("group_id", group.groupId);
					// Example: a group with channels {id c1} and {name Tech, empty id} yields
					// channel_ids [c1] and channel_names [Tech].
					if (group.channels.size() > 0)
					{
						JSONArray jsonArray1 = new JSONArray();
						JSONArray jsonArray2 = new JSONArray();
						Iterator<Channel> channelIterator = group.channels.iterator();
						while (channelIterator.hasNext())
						{
							Channel channel = channelIterator.next();
							// channels without an id are sent by name
							if (TextUtils.isEmpty(channel.id))
							{
								jsonArray1.put(channel.name);
								continue;
							}
							else
							{
								jsonArray2.put(channel.id);
							}
						}
						if (jsonArray2.length() != 0)
						{
							jsonObject.put("channel_ids", jsonArray2);
						}
						if (jsonArray1.length() != 0)
						{
							jsonObject.put("channel_names", jsonArray1);
						}
					}
					jsonArray.put(jsonObject);
					continue;
				}
				catch (JSONException e)
				{
					// A group whose fields fail to be put is logged and left out of the array,
					// because jsonArray.put runs only after all its puts succeed.
					e.printStackTrace();
					continue;
				}
			}
			try
			{
				if (created)
				{
					object.put("created_groups", jsonArray);
				}
				else
				{
					object.put("updated_groups", jsonArray);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			json = object.toString();
		}
		return json;
	}

	public static void updateGroups(List<ChannelGroup> groups, ApiCallback callback)
	{
		JsonPostTask request = new JsonPostTask(toNewsListener(callback), "group/group-update", "group-update");
		// Always writes updated_groups; a null or empty list sets a null body.
		request.setPostBody(buildGroupsJson(groups, false));
		request.waitUntilScheduled();
	}

	public static void syncChannels(final boolean skipReload)
	{
		ApiCallback callback = new ApiCallback()
		{
			public void onFailure(int code){}
			public void onSuccess(int code, JSONObject result)
			{
				// Ignores failures, non-zero codes and, when skipReload is set, every reply. Only
				// need_reload_channels equal to 1 starts a channel resync, and a missing value
				// counts as 0.
				if (code != 0 || skipReload)
				{
					return;
				}
				boolean needReload = (1 != JsonUtils.getJsonInt(result, "need_reload_channels", 0)) ? false : true;
				if (needReload)
				{
					ChannelManager.getInstance().syncWithRetry();
				}
			}
		};

		LocationBindingRequest request = new LocationBindingRequest(toNewsListener(callback));
		// The coordinates are narrowed from double to float, which keeps about seven significant
		// digits.
		request.setLocation((float)LocationUtils.getLatitude(), (float)LocationUtils.getLongitude(), null);
		request.waitUntilScheduled();
		// The run is marked as soon as the request is scheduled, not when its reply arrives, so a
		// failed bind still counts as a run.
		RefreshThrottle.markRun(RefreshThrottle.Task.BIND_LOCATION_API);
	}

	public static String currentToken()
	{
		return null;
	}
	
	/**
	 * toNewsListener calls only getJson, which falls through the default chain to whichever of the
	 * three methods an implementation overrides; with none overridden it returns null.
	 */
	public static interface JsonProvider
	{
		// implementations name it getJson, getJsonData or getJsonResult
		public default JSONObject getJson() { return getJsonData(); }
		public default JSONObject getJsonData() { return getJsonResult(); }
		public default JSONObject getJsonResult() { return null; }
	}

	public static abstract interface AccountApiCallback
	{
		public abstract void onSuccess(int statusCode);

		public abstract void onFailure(int errorCode);
	}

	/**
	 * On success, jsonData is null when the request does not implement JsonProvider.
	 */
	public static abstract interface ApiCallback
	{
		public abstract void onSuccess(int statusCode, JSONObject jsonData);

		public abstract void onFailure(int errorCode);
	}

}

/*
 * Sends the open-app-log call with device details and MessageCenterState values, then applies the
 * reply to shared objects: server time to UserManager, counts and feature switches to
 * MessageCenterState, the whole reply to ConfigManager, a time-limited market card to AdCardCache,
 * and hbpack to RedPacketManager. Each reply section is optional, and a missing key only skips its
 * own update.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAppLogRequest extends BaseRequest {
	/**
	 * Stays 0 unless the reply carries a positive systime.
	 */
	long serverTime = 0;
	
	public OpenAppLogRequest(ApiResponseListener listener) {
		super(listener);
		request = new HttpRequest("proxy/open-app-log");
		apiName = "open-app-log";
		request.addParam("appid", "your-app-id");
		request.addParam("deviceid", DeviceIdentity.getPushToken());
		request.addParam("deviceName", Build.MODEL);
		request.addParam("deviceBrand", Build.BRAND);
		MessageCenterState state = MessageCenterState.getInstance();
		request.addParam("cv", state.getAppVersion());
		request.addParam("umid", state.getUserId());
		request.addParam("smid", state.getSessionId());
		request.addParam("aid", state.getActivityTotal());
		request.addParam("fid", state.getUserNickname());
		request.addParam("nid", state.getLastUpdatedChannelId());
		request.addParam("splash_config", 1);
		request.addParam("atid", state.getLastAppGroupId());
		request.addParam("hid", RedPacketManager.getInstance().getHid());
		request.addParam("imei", HipuApplication.getInstance().getImei());

        // These flags ask for the test_drive, special_selling and yidianhao sections that
        // onResponse reads back.
        request.addParam("test_drive", true);
        request.addParam("special_selling", true);
        request.addParam("yidianhao", true);
	}
	
	public long getServerTime() {
		return serverTime;
	}
	
	@Override
	protected void onResponse(JSONObject object) {
		if (object == null)
			return; 

		// A missing systime gives 0, so neither serverTime nor the saved server time changes.
		long time = JsonUtils.getJsonLong(object, "systime", 0L);
		if (time > 0) {
			serverTime = TimeUtil.parseServerTime(time);
			UserManager.getInstance().saveServerTime(serverTime);
		}

		MessageCenterState state = MessageCenterState.getInstance();
		JSONObject clientJson = object.optJSONObject("client");
		// Any num above 0 marks a new version; 0 or a missing num clears the flag.
		if (clientJson != null)
			state.setHasNewVersion(clientJson.optInt("num") > 0);
		
		JSONObject activityJson = object.optJSONObject("activity");
		if (activityJson != null) {
			state.setNewActivity(activityJson.optInt("num"), activityJson.optString("name"));
		}
		
		JSONObject messageJson = object.optJSONObject("message");
		if (messageJson != null) {
			state.setNewMessageCount(messageJson.optInt("num"));
		}
		JSONObject feedbackJson = object.optJSONObject("feedback");
		if (feedbackJson != null) {
			state.setNewFeedbackCount(feedbackJson.optInt("num"));
		}
		JSONObject navigatorJson = object.optJSONObject("navigator");
		if (navigatorJson != null) {
			// The channel id changes only when num is non-zero and name is non-empty, so a reply
			// with num 0 keeps the previous value.
			if( navigatorJson.optInt("num")!=0&& !TextUtils.isEmpty(navigatorJson.optString("name")) ) {
				state.setLastUpdatedChannelId(navigatorJson.optString("name"));
			}
		}

		JSONObject appTab = object.optJSONObject("apptab");
		if (appTab != null) {
			// Same rule as navigator: non-zero num and a non-empty name are both needed.
			if( appTab.optInt("num")!=0 && !TextUtils.isEmpty(appTab.optString("name"))) {
				state.setLastAppGroupId(appTab.optString("name"));
			}
		}

        JSONObject test_drive = object.optJSONObject("test_drive");
		if (test_drive != null) {
			state.setTestDrive(test_drive.optBoolean("on"), test_drive.optString("url"));
		}

        JSONObject special_selling = object.optJSONObject("special_selling");
		if (special_selling != null) {
			state.setSpecialSelling(special_selling.optBoolean("on"), special_selling.optString("url"));
		}

        JSONObject yidianhao = object.optJSONObject("yidianhao");
		if (yidianhao != null) {
			state.setYidianhao(yidianhao.optBoolean("on"), yidianhao.optString("url"));
		}

		// ConfigManager receives the whole reply, not one section.
		ConfigManager.getInstance().update(object);

		// market hongbao
		JSONObject marketJson = object.optJSONObject("marketHongBao");
		if (marketJson != null) {
			String imgUrl = null;
			String jumpUrl = null;
			long startTime = 0;
			long endTime = 0;
			// The times are read first, so a missing icon or url throws after them and leaves that
			// string null, which the check below rejects.
			try {
				startTime = JsonUtils.getJsonLong(marketJson, "startTime", -1);
				endTime = JsonUtils.getJsonLong(marketJson, "endTime", -1);
				imgUrl = marketJson.getString("icon");
				jumpUrl = marketJson.getString("url");
			} catch (JSONException e) {
				// incomplete entries are rejected by the check below
			}

			// All four values must be present; then now must lie within both bounds inclusive,
			// e.g. start 1000 and end 2000 accept now 1500 and 2000 but reject 2001.
			boolean isOk = !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(jumpUrl)
					&& startTime != -1 && endTime != -1;

			if (isOk) {
				long now = TimeUtil.toServerSeconds(System.currentTimeMillis());
				// startTime and endTime are in seconds, on the same scale as now.
				isOk = now >= startTime && now <= endTime;
			}

			// The accepted entry becomes a card whose image is the icon and whose ads channel id
			// holds the jump url, stored in AdCardCache.
			if (isOk) {
				AdCard ac = new AdCard();
				ac.setAid(8080808081L);
				ac.setImage(imgUrl);
				ac.setAdsChannelId(jumpUrl);
				AdCardCache.getInstance().cacheCard(ac);
			}
		}

		// optJSONObject yields null when hbpack is absent, and that null is still passed on.
		RedPacketManager.getInstance().saveHongBaoPack(object.optJSONObject("hbpack"));
	}
}

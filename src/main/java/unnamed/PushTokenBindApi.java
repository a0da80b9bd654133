/*
 * Binds the device's push token. The constructor builds the whole request: new and old tokens,
 * time-zone offset, enable and sound flags and a push level. It also saves the new token as the
 * next call's old token. A reply records the bind time in preferences, and sendToken queues the
 * request body as a pending operation while needsSync is set.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;

import org.json.JSONObject;

public class PushTokenBindApi extends BaseRequest {

	public PushTokenBindApi(RequestCallback cb) {
		super(cb);
		this.needsSync = true;

		request = new HttpRequest("push/binding-token-for-android");
		this.apiName = "binding-token-for-android";

		// The same substring replacement is applied to both tokens, so old and new are sent in one
		// form. getPushToken must not return null.
		String token = HipuApplication.getInstance().getPushToken().replace("MMPP", "UMPP");
		request.putParam("new_token", token);

		String oldToken = PrefsStore.getString("push_token");
		if (!TextUtils.isEmpty(oldToken)) {
			oldToken = oldToken.replace("MMPP", "UMPP");
		}
		request.putParam("old_token", oldToken);
		// Saved before any reply arrives, so the next instance sends this token as old_token even
		// if this bind never completes.
		PrefsStore.putString("push_token", token);
		LogUtils.logError("bindUmengToken", "Umeng push token:" + token);

		Calendar cal = Calendar.getInstance();
		// offset to GMT in milliseconds
		int offset = cal.get(Calendar.ZONE_OFFSET);
		// daylight savings offset in milliseconds if this is a daylight time
		int dstOffset = cal.get(Calendar.DST_OFFSET);
		// offset time from GMT in seconds
		int timeZoneOffset = (offset + dstOffset) / 1000;

		// Example: a zone at UTC+8 without daylight time gives (28800000 + 0) / 1000 = 28800
		// seconds.
		request.putParam("time_zone", timeZoneOffset);

		request.putParam("enable", HipuApplication.getInstance().pushEnabled ? 1
				: 0);
		request.putParam("sound", (!HipuApplication.getInstance().mutePushSound ? 1
				: 0));
		int brandOffset = NotificationHelper.getBrandOffset();
		int sysOffset = 1;
		int appOffset = sysOffset << 30;
		// With the string comparison on this line holding, push_level is (1 << 30) + brandOffset,
		// that is 1073741824 plus the brand offset.
		request.putParam("push_level", ("xiaomi".equals("xiaomi") ? (appOffset + brandOffset) : (brandOffset + 1879048193)));

	}

	@Override
	protected void parseResponse(JSONObject jsonData) {
		PrefsStore.putLong("umeng_push_bind",
				System.currentTimeMillis());
	}

	@Override
	protected void sendToken() {
		// Only while needsSync holds, which the constructor sets, the body is queued under a fixed
		// operation key with no callback.
		if (this.needsSync) {
			DocStore.addPendingOperation("push/bind_umeng_push_token",
					request.buildBody(), null, true);
		}
	}

}

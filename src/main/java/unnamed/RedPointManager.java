/*
 * Keeps badge and promotion state in a singleton. That state is an in-memory list of active app
 * entries, a persisted list of entries the user already responded to, and two persisted rule
 * objects for an app-store prompt and a home-page popup, all in the "redpoint_manager"
 * preferences. fetchBadgeStatus asks the server for data; its callback merges new entries,
 * replaces a rule when its time window changes, and rolls the sampling state. UI code queries
 * isEntryActive, hasEligibleBadge, shouldShowPopup and getPopupTip, then reports back through
 * markResponded, recordAppStoreShown and recordPopupShown, which decrement "num" counters and
 * persist them. Timestamps are compared against System.currentTimeMillis.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPointManager {
	/**
	 * volatile makes the double-checked read in getInstance see a fully initialised manager.
	 */
	private static volatile RedPointManager instance;

	private SharedPreferences prefs;

	/**
	 * Held only in memory, so each new process starts with an empty list until fetchBadgeStatus
	 * fills it.
	 */
	private JSONArray appStoreList;
	private JSONArray respondedArray;// 曾经响应处理过，一般是跳转过了

	private JSONObject appStoreRule;
	private JSONObject popupRule;

	/**
	 * 0 means not yet rolled, 1 means sampled and -1 means not sampled. lastSampleTime lives only
	 * in memory beside it.
	 */
	private int sampleState = 0;
	private long lastSampleTime = 0;

	private RedPointManager() {
		prefs = HipuApplication.getInstance().getSharedPreferences("redpoint_manager", Context.MODE_PRIVATE);
	}

	public static RedPointManager getInstance() {
		if (instance == null) {
			// The lock object is PopupTipManager.class, which this class shares with any code that
			// synchronizes on that class.
			synchronized (PopupTipManager.class) {
				if (instance == null) {
					RedPointManager manager = new RedPointManager();
					// loadFromPrefs must run before cleanExpired, which reads respondedArray and
					// both rules. The manager is published only after this setup.
					manager.loadFromPrefs();
					manager.appStoreList = new JSONArray();
					manager.cleanExpired();
					instance = manager;
				}
			}
		}
		return instance;
	}

	/**
	 * Returns true for the first entry whose fromid matches ignoring case and that has nonzero
	 * start_ts and end_ts, now strictly between them, an empty action and num > 0. A JSON or
	 * null-pointer exception ends the scan with false.
	 */
	public synchronized boolean isEntryActive(final ChannelGroup group) {
		if (group == null || group.fromId == null) {
			return false;
		}
		JSONObject dataJson = null;
		String fromId = null;
		try {
			for (int i = 0; i < appStoreList.length(); i++) {
				dataJson = appStoreList.getJSONObject(i);
				fromId = JsonUtils.getJsonString(dataJson, "fromid");
				if (group.fromId.equalsIgnoreCase(fromId)) {
					long startTime = JsonUtils.getJsonLong(dataJson, "start_ts", 0L);
					long endTime = JsonUtils.getJsonLong(dataJson, "end_ts", 0L);
					long now = System.currentTimeMillis();
					if (startTime != 0 && endTime != 0 && now > startTime && now < endTime) {
						String action = JsonUtils.getJsonString(dataJson, "action");
						if (TextUtils.isEmpty(action) && JsonUtils.getJsonInt(dataJson, "num", 0) > 0) {
							return true;
						}
					}
				}
			}
		} catch (JSONException e) {

		} catch (NullPointerException e) {
		}

		return false;
	}

	/**
	 * Moves the first entry whose fromid matches, ignoring case, from the active list to the
	 * responded list and persists the responded list. When nothing matches, nothing changes. The
	 * moved entry keeps its end_ts, so cleanExpired drops it later.
	 */
	public synchronized void markResponded(ChannelGroup channelGroup) {
		if (channelGroup == null || channelGroup.fromId == null) {
			return;
		}
		int index = -1;
		JSONObject appJson = null;
		for (int i = 0; i < appStoreList.length(); i++) {
			try {
				appJson = appStoreList.getJSONObject(i);
				if (channelGroup.fromId.equalsIgnoreCase(JsonUtils.getJsonString(appJson, "fromid"))) {
					index = i;
					break;
				}
			} catch (JSONException e) {

			}
		}
		if (index >= 0) {
			removeAt(appStoreList, index);
			// appJson still holds the matching entry because the loop breaks as soon as it finds
			// it.
			respondedArray.put(appJson);
			prefs.edit().putString("responded", respondedArray.toString()).apply();
		}
	}

	public synchronized void fetchBadgeStatus() {
		// The callback is not covered by this method's lock. It runs whenever AccountApi delivers
		// a result, and a failure is ignored.
		AccountApi.request(new AccountApi.ApiCallback() {

			@Override
			public void onSuccess(int code, JSONObject result) {
				if (null != result) {
					try {
						// getJSONObject throws when "badge_status_data" is absent. The silent
						// catch then skips every update, sampling included.
						JSONObject data = result.getJSONObject("badge_status_data");
						if (null != data) {
							JSONArray apps = data.optJSONArray("apps");
							if (null != apps) {
								updateApps(apps);
							}

							JSONObject appstore = data.optJSONObject("appstore");
							if (null != appstore) {
								updateAppStoreRule(appstore);
							}

							JSONObject popup = data.optJSONObject("popup");
							if (null != popup) {
								updatePopupRule(popup);
							}
							updateSampling();
						}
					} catch (JSONException e) {

					}
				}

			}

			@Override
			public void onFailure(int errorCode) {
			}
		});
		// The throttle time is recorded as soon as the request is issued, whether or not it later
		// succeeds.
		RefreshThrottle.markRun(RefreshThrottle.Task.APPX_UPDATED_CONFIG);
	}

	private void updateApps(JSONArray apps) {
		// Pruning first stops expired responded entries from blocking entries that arrive again.
		cleanExpired();
		JSONObject dataJson = null;
		String fromid = null;
		final long now = System.currentTimeMillis();

		try {
			for (int i = 0; i < apps.length(); i++) {
				dataJson = apps.getJSONObject(i);

				long endTime = JsonUtils.getJsonLong(dataJson, "end_ts", 0);
				// An entry is accepted only with a nonzero end_ts not yet passed, a non-empty
				// fromid, no exact fromid match in the responded list and no match in the active
				// list. Any exception stops processing of the remaining entries.
				if (endTime != 0 && now <= endTime) {
					fromid = JsonUtils.getJsonString(dataJson, "fromid");
					if (!TextUtils.isEmpty(fromid)) {
						boolean isConsumed = false;

						for (int j = 0; j < respondedArray.length(); j++) {
							JSONObject respondedApp = respondedArray.getJSONObject(j);
							if (respondedApp != null && TextUtils.equals(JsonUtils.getJsonString(respondedApp, "fromid"), fromid)) {
								isConsumed = true;
								break;
							}
						}

						if (!isConsumed) {
							boolean isExsit = false;
							for (int j = 0; j < appStoreList.length(); j++) {
								String jItemFromId = JsonUtils.getJsonString(appStoreList.getJSONObject(j), "fromid");
								if (TextUtils.equals(fromid, jItemFromId)) {
									isExsit = true;
									break;
								}
							}
							if (!isExsit) {
								appStoreList.put(dataJson);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
		} catch (Exception e) {

		}
	}

	/**
	 * Drops responded entries whose end_ts is missing, zero or past, and persists only when
	 * something was dropped. An unreadable entry resets the whole responded list. Expired rules
	 * are reset to empty objects, and an empty rule counts as expired, so it is rewritten on each
	 * call.
	 */
	private void cleanExpired() {
		try {
			JSONArray toArray = new JSONArray();
			boolean needSave = false;
			JSONObject respondedItem;

			for (int i = 0; i < respondedArray.length(); i++) {
				respondedItem = respondedArray.getJSONObject(i);

				long endTime = JsonUtils.getJsonLong(respondedItem, "end_ts", 0);
				if (endTime == 0 || (endTime != 0 && (System.currentTimeMillis() > endTime))) {
					// can be clean
					needSave = true;
				} else {
					toArray.put(respondedItem);
				}
			}

			if (needSave) {
				respondedArray = toArray;
				prefs.edit().putString("responded", respondedArray.toString()).apply();
			}
		} catch (JSONException e) {
			respondedArray = new JSONArray();
			prefs.edit().putString("responded", respondedArray.toString()).apply();
		}

		if (isExpired(appStoreRule)) {
			appStoreRule = new JSONObject();
			prefs.edit().putString("appstore_rule", appStoreRule.toString()).apply();
		}

		if (isExpired(popupRule)) {
			popupRule = new JSONObject();
			prefs.edit().putString("popup_rule", popupRule.toString()).apply();
		}
	}

	@SuppressLint("NewApi")
	private void removeAt(final JSONArray appJsons, final int index) {
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			appJsons.remove(index);
		} else {
			JSONArray newAppstoreList = new JSONArray();
			for (int i = 0; i < appJsons.length(); i++) {
				if (i != index) {
					try {
						newAppstoreList.put(appJsons.get(i));
					} catch (JSONException e) {
						throw new RuntimeException(e);
					}
				}
			}
			appStoreList = newAppstoreList;
		}
	}

	/**
	 * Missing or unparsable stored values fall back to an empty array or empty object, so the
	 * fields are never null after this runs.
	 */
	private void loadFromPrefs() {
		respondedArray = new JSONArray();
		String respondeAppsStore = prefs.getString("responded", "");
		if (!TextUtils.isEmpty(respondeAppsStore)) {
			try {
				respondedArray = new JSONArray(respondeAppsStore);
			} catch (JSONException e) {
				respondedArray = new JSONArray();
			}
		}

		appStoreRule = new JSONObject();
		String appstoreRule = prefs.getString("appstore_rule", "");
		if (!TextUtils.isEmpty(appstoreRule)) {
			try {
				appStoreRule = new JSONObject(appstoreRule);
			} catch (JSONException e) {
			}
		}

		popupRule = new JSONObject();
		String popupRuleString = prefs.getString("popup_rule", "");
		if (!TextUtils.isEmpty(popupRuleString)) {
			try {
				popupRule = new JSONObject(popupRuleString);
			} catch (JSONException e) {

			}
		}

	}

	private void updateAppStoreRule(JSONObject appStoreRule) {
		// A rule is taken only if it is unexpired and its window differs from the stored one. A
		// server rule with the same start_ts and end_ts therefore keeps the stored num, which may
		// already have been decremented.
		if (!isExpired(appStoreRule) && !isSameWindow(appStoreRule, this.appStoreRule)) {
			this.appStoreRule = appStoreRule;
			prefs.edit().putString("appstore_rule", this.appStoreRule.toString()).apply();
		}
	}

	private void updatePopupRule(JSONObject popupRule) {
		if (!isExpired(popupRule) && !isSameWindow(popupRule, this.popupRule)) {
			this.popupRule = popupRule;
			prefs.edit().putString("popup_rule", this.popupRule.toString()).apply();
			String popupImage = JsonUtils.getJsonString(this.popupRule, "image");

			if (!TextUtils.isEmpty(popupImage)) {
				// Once a new popup rule is accepted, its image is preloaded for the home page.
				HomepageImageLoader.getInstance().load(HomepageImageLoader.TipType.BigImageForHomepage, popupImage);
			}
		}
	}

	/**
	 * A missing end_ts defaults to 0 and counts as expired, just like a past one.
	 */
	private boolean isExpired(JSONObject ruler) {
		boolean isExpired = false;
		long endTime = JsonUtils.getJsonLong(ruler, "end_ts", 0);
		if (endTime == 0 || (endTime != 0 && (System.currentTimeMillis() > endTime))) {
			isExpired = true;
		}
		return isExpired;
	}

	private boolean isSameWindow(JSONObject ruler1, JSONObject ruler2) {
		// The differing defaults, 1 and -1, make a field that is missing from both rules compare
		// as unequal, so two rules both lacking start_ts never count as the same window.
		long ruler1EndTs = JsonUtils.getJsonLong(ruler1, "end_ts", 1);
		long ruler2EndTs = JsonUtils.getJsonLong(ruler2, "end_ts", -1);

		long ruler1StartTs = JsonUtils.getJsonLong(ruler1, "start_ts", 1);
		long ruler2StartTs = JsonUtils.getJsonLong(ruler2, "start_ts", -1);

		return ruler1EndTs == ruler2EndTs && ruler1StartTs == ruler2StartTs;
	}

	/**
	 * Always marks the home page visited. Only when the dialog was opened does it store the time
	 * under "as_ro_ti" and decrement num, flooring it at 0. The rule object is changed in place
	 * and then persisted.
	 */
	public void recordAppStoreShown(boolean isOpenAppFormDialog) {

		if (null != appStoreRule) {
			PopupTipManager.getInstance().markHomePageVisited();

			if (isOpenAppFormDialog) {
				long now = System.currentTimeMillis();
				if (prefs != null) {
					prefs.edit().putLong("as_ro_ti", now).apply();
				}
				int num = JsonUtils.getJsonInt(appStoreRule, "num", 0);
				if (num > 0) {
					num--;
					JsonUtils.putJsonInt(appStoreRule, "num", num);
					prefs.edit().putString("appstore_rule", appStoreRule.toString()).apply();
				}
			}

		}
	}

	public boolean shouldShowPopup() {
		final long now = System.currentTimeMillis();
		// At most one popup per 86,400,000 ms since the last recordPopupShown; a popup shown 10
		// hours ago blocks this one. The -1 defaults below reject rules lacking either timestamp,
		// and the window check is inclusive at both ends.
		if (now - prefs.getLong("la_po_ti", 0) < 24 * 60 * 60 * 1000) {
			return false;
		}
		if (popupRule == null) {
			return false;
		}
		long startTime = JsonUtils.getJsonLong(popupRule, "start_ts", -1);
		long endTime = JsonUtils.getJsonLong(popupRule, "end_ts", -1);
		if (startTime != -1 && endTime != -1 && now >= startTime && now <= endTime && (JsonUtils.getJsonInt(popupRule, "num", 0) > 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stores the show time that gates shouldShowPopup and decrements num, so num caps how many
	 * times the popup can show.
	 */
	public void recordPopupShown() {
		if (null != popupRule) {
			PopupTipManager.getInstance().markHomePageRefreshed();

			long now = System.currentTimeMillis();
			if (prefs != null) {
				prefs.edit().putLong("la_po_ti", now).apply();
			}
			int num = JsonUtils.getJsonInt(popupRule, "num", 0);
			if (num > 0) {
				num--;
				JsonUtils.putJsonInt(popupRule, "num", num);
				prefs.edit().putString("popup_rule", popupRule.toString()).apply();
			}
		}
	}

	/**
	 * Returns null unless type, action and tip are all non-empty.
	 */
	public NavTarget getPopupTip() {
		if (popupRule == null) {
			return null;
		}
		String type = JsonUtils.getJsonString(popupRule, "type");
		String action = JsonUtils.getJsonString(popupRule, "action");
		String tip = JsonUtils.getJsonString(popupRule, "tip");
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action) || TextUtils.isEmpty(tip)) {
			return null;
		}
		NavTarget nav = new NavTarget(type, action, tip);
		return nav;
	}

	public boolean isSampled() {
		return sampleState == 1;
	}

	/**
	 * 推广任务是否有资格进行展示
	 */
	public boolean hasEligibleBadge() {
		// A sampled user is always eligible. Otherwise the user is eligible when any group, other
		// than SPECIAL_FROM_ID and "g181", has an active entry.
		if (this.isSampled()) {
			return true;
		}
		for (ChannelGroup group : UserManager.getInstance().getChannelManager().getGroups()) {
			if (!ChannelGroup.SPECIAL_FROM_ID.equalsIgnoreCase(group.fromId) && !"g181".equalsIgnoreCase(group.fromId) && this.isEntryActive(group)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 每小时最多取一次新的随机值
	 * 
	 * 用户如果已经获得了采样研究机会，一周内不接受第二次采样
	 */
	private void updateSampling() {
		long now = System.currentTimeMillis();
		// "as_mr_ti" is written only when sampling succeeds. 7*24*3600*1000 is 604,800,000, which
		// still fits in an int.
		if (now - prefs.getLong("as_mr_ti", 0) < 7 * 24 * 3600 * 1000) {
			sampleState = -1;
			return;
		}
		// 更新采样状态
		if (sampleState == 0 || (now - lastSampleTime) > 3600 * 1000) {
			// 5%概率开启研究
			if (now % 100 <= 4) {
				sampleState = 1;
			} else {
				sampleState = -1;
			}
			// Because lastSampleTime is held only in memory, a new process rolls on the first
			// call, since sampleState starts at 0.
			lastSampleTime = now;

			if (sampleState == 1) {
				prefs.edit().putLong("as_mr_ti", now).apply();
			}
		}
	}

	/**
	 * 关闭采样
	 */
	public void disableSampling() {
		// lastSampleTime is left as it is, so an update more than an hour after the last roll can
		// turn sampling back on.
		sampleState = -1;
	}
}

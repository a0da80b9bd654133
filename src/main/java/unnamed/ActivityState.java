/*
 * Singleton holding the current and previous activity page id, page url, name and count, mirroring
 * each update into PrefsStore and reloading them when constructed. refresh starts an
 * ActivityFetcher when the page changed or is unknown, and the requesting flag blocks a second
 * fetch until the shared callback reports a response or a cancel.
 */
package unnamed;

import android.text.TextUtils;

public class ActivityState {
	public static ActivityState INSTANCE = new ActivityState(); 
	 
	int oldPageId = 0;
	int pageId = 0;
	int activityCount = 0;
	String pageUrl = null;
	String activityName = null;
	boolean requesting = false;
	/**
	 * Clears requesting on both response and cancel, whatever the outcome, so the next refresh may
	 * fetch again.
	 */
	ApiResponseListener callback = new ApiResponseListener() {
		@Override
		public void onResponse(ApiResponse response) {
			requesting = false;
		}
		@Override
		public void onCancel() {
			requesting = false;
		}
	};

	private ActivityState() {
		loadFromPrefs();
	}

	public static ActivityState getInstance() {
		return INSTANCE;
	}

	public void update(int id, int count, String url, String name) {
		// Only a new id moves the old one aside; update(5, ...) while pageId is already 5 leaves
		// oldPageId alone, so refresh sees no change on that ground.
		if (id != pageId) {
			oldPageId = pageId;
			pageId = id;
		}
		activityCount = count;
		pageUrl = url;
		activityName = name;
		saveToPrefs();
	}

	public void refresh() {
		if (requesting)
			return;
		
		// Fetches when the id changed since the last saveOldPageId, when no positive id is stored,
		// or when the url is empty.
		if (oldPageId != pageId || pageId <= 0 || TextUtils.isEmpty(pageUrl)) {
			requesting = true;
			ActivityFetcher fetcher = new ActivityFetcher(callback);
			fetcher.fetch();
		}
	}

	public void saveOldPageId() {
		oldPageId = pageId;
	}

	public int getPageId() {
		return pageId;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	private void saveToPrefs() {
		PrefsStore.putInt("activityPageOldId", oldPageId);
		PrefsStore.putInt("activityPageId", pageId);
		PrefsStore.putInt("activityCount", activityCount);
		PrefsStore.putString("activityPageUrl", pageUrl);
		PrefsStore.putString("activityName", activityName);
	}

	private void loadFromPrefs() {
		oldPageId = PrefsStore.getInt("activityPageOldId");
		pageId = PrefsStore.getInt("activityPageId");
		activityCount = PrefsStore.getInt("activityCount");
		pageUrl = PrefsStore.getString("activityPageUrl");
		activityName = PrefsStore.getString("activityName");
	}
}

/*
 * Keeps the list of media channels fetched from the account API and mirrors them into the news
 * list and into the root channel of the user's channel config. A successful fetch parses and sorts
 * the channels, with recently used ones first, then copies them to both places and sets the dirty
 * flag. saveToCache writes the root channel on a background task only while that flag is set.
 * initWithList takes MediaChannel entries from the given items or, when none are given, from the
 * root channel's saved sub-items.
 */
package unnamed;

import android.os.AsyncTask;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List for media channels
 * 
 * 
 */
public class MediaChannelList extends BaseNewsList {

	LinkedList<MediaChannel> channels = new LinkedList<MediaChannel>();
	/**
	 * Set once fetched channels have been copied to the root channel; saveToCache writes only
	 * while it is true.
	 */
	boolean dirty = false;

	public MediaChannelList(String currentChannelId,
			String currentChannelName, String groupId, String groupName) {
		super(currentChannelId, currentChannelName, groupId, groupName);
	}

	@Override
	protected void fetchFromServer(int startPos, int pageSize,
			boolean isRefresh) {
		AccountApi.ApiCallback cb = new AccountApi.ApiCallback() {
			@Override
			public void onSuccess(int statusCode, JSONObject jo) {
				// Loading is cleared before the body is checked, so a null body ends the load
				// without notifying listeners.
				mbLoading = false;
				if (jo != null) {
					try {
						// The channels are parsed into a separate list first, so a JSON error part
						// way through leaves the old channels untouched.
						LinkedList<MediaChannel> parsed = new LinkedList<MediaChannel>();
						JSONArray ja = jo.getJSONArray("channels");
						for (int i = 0; i <= ja.length() - 1; i++) {
							JSONObject o = ja.getJSONObject(i);
							// Entries that fromJson cannot turn into a channel are skipped rather
							// than failing the whole list.
							MediaChannel item = MediaChannel.fromJson(o);
							if (item != null) {
								parsed.add(item);
							}
						}
						channels.clear();
						channels.addAll(parsed);
						sortChannels(channels);

						// sync media channels to newsList
						mvNewsList.clear();
						mvNewsList.addAll(channels);

						// sync media channels to app config
						Channel root = UserManager.getInstance()
								.getChannelConfig().getRootChannel();
						// Without a root channel the news list still updates, but nothing is
						// marked for saving.
						if (root != null) {
							if (root.subItems == null) {
								root.subItems = new ArrayList<NewsItem>();
							}
							root.subItems.clear();
							root.subItems.addAll(channels);
							dirty = true;
						}

					} catch (JSONException e) {
						// A JSON error is handled like a request failure, which also sets the
						// application's media load time to 0.
						onFailure(statusCode);
						return;
					}
					// Listeners are notified once the response body has been parsed.
					notifyListeners(0, true, 0);
				}
			}

			@Override
			public void onFailure(int statusCode) {
				mbLoading = false;
				HipuApplication.getInstance().mediaLoadTime = 0;
			}

		};
		AccountApi.requestChannels(HipuApplication.getInstance().appContext,
				"media", cb);
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		addListener(listener);
		mvNewsList.clear();
		if (list != null && list.size() > 0) {
			for (NewsItem item : list) {
				if (item instanceof MediaChannel) {
					mvNewsList.add(item);
				}
			}
		} else {
			// A null or empty list falls back to the channels saved under the root channel.
			loadCachedChannels();

		}
	}

	public void loadCachedChannels() {
		Channel root = UserManager.getInstance().getChannelConfig()
				.getRootChannel();
		if (root != null) {
			root.load();
			if (root.subItems == null || root.subItems.size() == 0) {
				return;
			}
			for (NewsItem item : root.subItems) {
				if (item instanceof MediaChannel) {
					mvNewsList.add(item);
				}
			}
		}
	}

	/**
	 * Gives each channel named in the application's recent channel ids a sort key just below
	 * Long.MAX_VALUE, then sorts by key, highest first. The recent list is walked from its end, so
	 * with recent ids [a, b], b gets MAX_VALUE-1 and a gets MAX_VALUE-2. The result is b, then a,
	 * then the rest by their own keys. Ids match case-insensitively.
	 */
	private void sortChannels(LinkedList<MediaChannel> l) {
		int count = 0;
		for (int i = HipuApplication.getInstance().recentChannelIds.size() - 1; i >= 0; i--) {
			String cid = HipuApplication.getInstance().recentChannelIds.get(i);
			for (int j = 0; j <= l.size() - 1; j++) {
				MediaChannel mc = l.get(j);
				if (cid.equalsIgnoreCase(mc.channel.id)) {
					count++;
					mc.sortKey = Long.MAX_VALUE - count;
				}
			}
		}
		// Comparing with < and > rather than subtracting avoids long overflow between keys near
		// Long.MAX_VALUE and small ones.
		Collections.sort(l, new Comparator<MediaChannel>() {
			@Override
			public int compare(MediaChannel o1, MediaChannel o2) {
				if (o1.sortKey > o2.sortKey) {
					return -1;
				} else if (o1.sortKey < o2.sortKey) {
					return +1;
				} else {
					return 0;
				}
			}

		});
	}

	@Override
	public void saveToCache() {
		if (dirty) {
			new ChannelSaveTask().execute();
		}
	}

	/**
	 * Runs the root channel save off the UI thread; onPostExecute only hands on to the default
	 * AsyncTask handler.
	 */
	class ChannelSaveTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			saveChannels();
			return null;
		}

		protected void saveChannels(Void... params) {
			ChannelConfig config = UserManager.getInstance().getChannelConfig();
			Channel root = UserManager.getInstance().getChannelConfig()
					.getRootChannel();
			// The root's needsSave flag is true only while save runs.
			if (root != null && config != null) {
				root.needsSave = true;
				root.save();
				root.needsSave = false;
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			onChannelsSaved();
		}

		protected void onChannelsSaved() {
			super.onPostExecute(null);
		}
	}

}

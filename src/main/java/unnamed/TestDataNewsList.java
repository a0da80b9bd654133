/*
 * Fills the list from two asset files, ad test cards first and then parsed news cards, and never
 * contacts a server; a fetch only triggers a reload. Each asset file holds JSON objects read by
 * FileUtils. A file that cannot be opened or read adds no items, and loading goes on with the next
 * one. Entries that fail to parse are skipped.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * News list which returns test data read from the assets.
 */
public class TestDataNewsList extends BaseNewsList {
	String name = null;
	Channel cacheHolder = null;
	private boolean ready = true;

	public TestDataNewsList() {
		super(null, null, null, null);
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		// The listener and the given list are not used; 50 is only the initial capacity.
		mvNewsList = new ArrayList<NewsItem>(50);
		loadTestData();
		postReload();
	}

	@Override
	protected void fetchFromServer(int startPos, int pageSize,
			boolean isRefresh) {
		postReload();
	}

	@Override
	protected void handleResponse(RequestResult result) {
		super.handleResponse(result);
	}

	@Override
	public void saveToCache() {
	}

	/**
	 * Returns null when the asset cannot be opened or read; the stream is closed either way.
	 */
	private ArrayList<JSONObject> startPrefetch(String fname) {
		ArrayList<JSONObject> items = null;
		InputStream raw = null;

		try {
			raw = HipuApplication.getInstance().getApplicationContext()
					.getAssets().open(fname);
			items = FileUtils.readJsonObjects(raw);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (raw != null) {
					raw.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return items;
	}

	private void loadTestData() {
		ArrayList<JSONObject> items = startPrefetch("adtestingjsondata.txt");
		if (items != null) {
			for (JSONObject item : items) {
				AdCard itemObj = AdCard.fromJson(item);
				if (itemObj != null) {
					mvNewsList.add(itemObj);
				}
			}
		}
		items = startPrefetch("testingjsondata.txt");
		if (items != null) {
			for (JSONObject item : items) {
				NewsItem itemObj = CardParser.parse(item);
				if (itemObj != null) {
					mvNewsList.add(itemObj);
				}
			}
		}
	}

}

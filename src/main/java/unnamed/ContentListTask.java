/*
 * Fetches full content for a batch of document ids by building one GET URL and running it through
 * HttpJsonTask. It then turns the response's "documents" array into NewsItem2 objects, which
 * callers read with getDocuments after fetchContents returns true.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentListTask extends HttpJsonTask {
	ArrayList<NewsItem> documents = null;

	public ArrayList<NewsItem> getDocuments() {
		return documents;
	}

	/**
	 * A null docids returns false without any request; otherwise the result is whatever execute
	 * reports.
	 */
	public boolean fetchContents(String[] docids) {
		boolean ok = false;
		if (docids != null) {
			StringBuilder sbUrl = new StringBuilder();

            sbUrl.append("https://api.newsfeed.example/Website/").append("contents/content").append("?bottom_channels=true");
            sbUrl.append("&docid=");
			// Ids are joined up to the first empty one; for {"a","b","","c"} this writes "a,b",
			// and checking the next id before adding a comma keeps a trailing comma off.
			for (int i = 0; i < docids.length; ++i) {
				if(!TextUtils.isEmpty(docids[i])) {
					sbUrl.append(docids[i]);
					if (i < (docids.length - 1) && !TextUtils.isEmpty(docids[i+1])) {
						sbUrl.append(",");
					}
				} else {
					break;
				}
			 }

            sbUrl.append("&offline_download=true");

            sbUrl.append("&related_docs=true");

            sbUrl.append("&appid=YOUR_APP_ID").append("&version=").append("020115");
            sbUrl.append("&platform=1");
            sbUrl.append("&cv=" + ReportVersionUtil.getAppVersion());
            String url = sbUrl.toString();
			LogUtils.logVerbose(TAG, "url:\n" + url);
            ok = execute(url);
		}
		return ok;
	}

	@Override
	protected void onResult(JSONObject json) {
		if (json != null) {
			// A new list is made for each response, so an empty or unparsable array leaves an
			// empty list rather than null; entries for which fromJson returns null are dropped.
			documents = new ArrayList<NewsItem>();
			try {
				JSONArray docArray = json.getJSONArray("documents");
                if (docArray == null || docArray.length() <1) {
					return;
				} else {
					for (int i = 0; i < docArray.length(); ++i) {
						JSONObject docJson = docArray.getJSONObject(i);
						NewsItem2 newsItem2 = NewsItem2.fromJson(docJson);
						if (newsItem2 != null) {
							documents.add(newsItem2);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

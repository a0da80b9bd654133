/*
 * Fetches the pool of pull notifications for the current user and turns each entry into a minimal
 * NewsItem with from-id, doc id, title and date. The constructor sets every request parameter, so
 * no further setup is needed. getPool returns null until a reply with a "result" array is parsed.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientPullPoolApi extends BaseRequest {

	private ArrayList<NewsItem> pool = null;

	public ClientPullPoolApi(RequestCallback cb) {
		super(cb);

		request = new HttpRequest("push/get-client-pull-pool");
		this.apiName = "get-client-pull-pool";
		// Needs non-null user info when the object is built.
		request.putParam("userid", UserManager.getInstance().getUserInfo().userId);
		request.putParam("platform", 1);
		request.putParam("appid", "xiaomi");
		request.putParam("device", Build.DEVICE);
	}

	@Override
	protected void parseResponse(JSONObject jsonData) {
		if (jsonData != null) {

			try {
				JSONArray res = jsonData.getJSONArray("result");
				if (res != null) {
					pool = new ArrayList<NewsItem>(res.length() + 5);
					NewsItem news;
					for (int i = 0; i < res.length(); i++) {
						// getJSONObject throws on a non-object element; the catch ends parsing
						// there, and pool keeps the items added before it.
						JSONObject c = res.getJSONObject(i);
						if (c != null) {
							news = new NewsItem();
							news.fromId = c.optString("fromId");
							// The doc id is stored in both docId and docid.
							news.docId = news.docid = c.optString("docid");
							news.title = c.optString("title");
							news.date = c.optString("date");
							pool.add(news);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public ArrayList<NewsItem> getPool() {
		return pool;
	}

}

/*
 * Loads the news list of one topic. loadTopic sets the topic id and the field list, and
 * parseResponse builds NewsItem2 entries flagged as list items and keeps "total".
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicNewsApi extends BaseRequest {

	ArrayList<NewsItem> newsList = null;
	int total = 0;

	public TopicNewsApi(RequestCallback cb) {
		super(cb);
		request = new HttpRequest("channel/news-list-for-topic");
		this.apiName = "news-list-for-topic";
	}

	public ArrayList<NewsItem> getNewsList() {
		return newsList;
	}

	public void loadTopic(String topicId) {
		request.putParam("topic_id", topicId);
		request.putParam("fields",
		"title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url&fields=category");
	}

	@Override
	protected void parseResponse(JSONObject jsonData) {
		if (jsonData != null) {
			total = jsonData.optInt("total");

			try {
				// A missing "result" throws into the catch and leaves newsList null; a non-object
				// element ends the loop with the items parsed so far.
				JSONArray res = jsonData.getJSONArray("result");
				if (res != null) {
					newsList = new ArrayList<NewsItem>(res.length() + 5);
					NewsItem2 news;
					for (int i = 0; i < res.length(); i++) {
						// Null results from fromJson are skipped.
						news = NewsItem2.fromJson(res.getJSONObject(i));
						if (news != null) {
							news.fromList = true;
							newsList.add(news);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}

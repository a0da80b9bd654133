/*
 * Loads a page of liked articles. loadLikes sets the paging and field parameters, and
 * parseResponse turns the reply into ArticleRecord items marked as liked, together with the total
 * and a timestamp. A positive total also marks a run of the favorite-list task in RefreshThrottle.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLikeListApi extends BaseRequest {
	private long timestamp;
	LinkedList<ArticleRecord> items = null;
	private int total = 0;

	public GetLikeListApi(RequestCallback cb) {
		super(cb);
		request = new HttpRequest("interact/get-like");
		apiName = "get-like";
	}

	public long getTimestamp() {
		return timestamp;
	}

	public LinkedList<ArticleRecord> getItems() {
		return items;
	}

	/**
	 * ts is sent as last_ts, the paging point; getTimestamp returns the "ts" value of the last
	 * reply.
	 */
	public void loadLikes(long ts, int count, String doc_type, boolean preload, int dtype) {
		request.putParam("last_ts", ts);
		request.putParam("count", count);
		request.putParam("doc_type", doc_type);
		request.putParam("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url");
		request.putParam("preload", preload);
		if (dtype == 10) {
			request.putParam("dtype", dtype);
		}
	}

	@Override
	protected void parseResponse(JSONObject jsonData) {
		if (jsonData != null) {
			// The list is created before parsing, so any non-null reply yields a non-null list,
			// which is empty if "result" is missing or the first element fails.
			items = new LinkedList<ArticleRecord>();
			try {
				this.total = JsonUtils.getJsonInt(jsonData, "total",
						0);
				this.timestamp = JsonUtils.getJsonLong(jsonData,
						"ts", 0L);
				JSONArray res = jsonData
						.getJSONArray("result");

				if (res != null) {
					for (int i = 0; i < res.length(); i++) {
						ArticleRecord item = ArticleRecord
								.parseNews(res.getJSONObject(i));
						if (item != null) {
							item.liked = true;
							items.add(item);
						}
					}
				}

				// Skipped when parsing throws earlier, because the exception jumps past this step.
				if (this.total > 0) {
					RefreshThrottle.markRun(RefreshThrottle.Task.FAVORITE_LIST);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}

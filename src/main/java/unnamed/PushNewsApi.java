/*
 * Loads a page of pushed news. loadPush sets the doc-id bounds, the count and the field list.
 * parseResponse turns the reply into cards flagged as list items and also keeps the total and a
 * more-flag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNewsApi extends BaseRequest {

  ArrayList<NewsItem> newsList = null;
  /**
   * Stays true until the first reply. After that it takes "more", which optBoolean reads as false
   * when missing.
   */
  boolean hasMore = true;
  int total = 0;

  public PushNewsApi(RequestCallback cb) {
    super(cb);
    request = new HttpRequest("push/get-push");
    this.apiName = "get-push";
  }

  public int getTotal() {
    return total;
  }

  public ArrayList<NewsItem> getNewsList() {
    return newsList;
  }

  public boolean hasMore() {
    return hasMore;
  }

  /**
   * An empty doc id is left out, so either bound is optional; count is always sent.
   */
  public void loadPush(String firstDocId, String lastDocId, int count) {
    if (!TextUtils.isEmpty(firstDocId)) {
      request.putParam("first_docid", firstDocId);
    }
    if (!TextUtils.isEmpty(lastDocId)) {
      request.putParam("last_docid", lastDocId);
    }
    request.putParam("count", count);

    request.putParam("fields",
        "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url");
  }

  @Override
  protected void parseResponse(JSONObject jsonData) {
    if (jsonData != null) {
      total = jsonData.optInt("total");
      hasMore = jsonData.optBoolean("more");

      try {
        // A missing "result" throws into the catch and leaves newsList unchanged, null on a fresh
        // instance; total and hasMore are already set by then.
        JSONArray res = jsonData.getJSONArray("result");
        if (res != null) {
          newsList = new ArrayList<NewsItem>(res.length() + 5);
          NewsItem news;
          for (int i = 0; i < res.length(); i++) {
            // getJSONObject throws on a non-object element, ending the loop with the cards parsed
            // so far.
            news = CardParser.parseCard(res.getJSONObject(i));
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

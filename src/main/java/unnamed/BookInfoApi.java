/*
 * Builds a "novel/bookinfo" request for one uuid and turns the JSON reply into a BookInfoData.
 * setStart adds the chapter start to the same request; once parseResponseContent has run,
 * getBookInfo returns the parsed result.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.ui.novel.BookInfoData;

import org.json.JSONObject;

/**
 * Fetches a novel's details and a page of its chapters ("novel/bookinfo"), from the given start.
 */
public class BookInfoApi extends BaseApi {
    private BookInfoData bookInfo;

    public BookInfoApi(String uuid, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("novel/bookinfo");
        mApiRequest.addParam("uuid", uuid);
        mApiName = "novel-bookinfo";
    }

    public void setStart(int start) {
        mApiRequest.put("start", start);
    }

    public BookInfoData getBookInfo() {
        return bookInfo;
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        // Null when the reply has no "result" object, so callers of getBookInfo must allow for
        // null.
        bookInfo = result == null ? null : new Gson().fromJson(result.toString(), BookInfoData.class);
    }
}

package com.torbedor.iReader.read.ui;

import org.json.JSONObject;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * The answer to "how many new posts has the book's circle?": the count is kept for the menu, and the request time starts the next 12-hour wait.
 */
public class ScrollUpdateListener implements HttpEventListener {
    public final BookBrowserFragment fragment;
    public final long requestTime;

    public ScrollUpdateListener(BookBrowserFragment fragment, long requestTime) {
        this.fragment = fragment;
        this.requestTime = requestTime;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        if (id != HttpChannel.EVENT_FINISH || param == null || fragment.book == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param.toString());
            if (json.optInt("code", -1) != 0) {
                return;
            }
            int bookId = fragment.book.getBookItem().mBookID;
            JSONObject body = json.optJSONObject("body");
            SPHelper.getInstance().setInt("circle_count" + bookId, body == null ? 0 : body.optInt("count"));
            SPHelper.getInstance().setLong("circle_update_time" + bookId, requestTime);
        } catch (Exception e) {
            // a malformed answer keeps the old count
        }
    }
}

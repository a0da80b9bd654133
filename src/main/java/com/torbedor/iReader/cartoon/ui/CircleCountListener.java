package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * The number of new posts in the book's reader circle (JSON body.count), kept per book.
 */
public class CircleCountListener implements HttpEventListener {
    private final String mBookId;

    public CircleCountListener(ActivityCartoon activity, String bookId) {
        mBookId = bookId;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        if (id != 5 || param == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param.toString());
            if (json.optInt("code", -1) == 0) {
                SPHelper.getInstance().setInt("circle_count" + mBookId, json.optJSONObject("body").optInt("count"));
            }
        } catch (Exception e) {
            // answer not readable: the count stays
        }
    }
}

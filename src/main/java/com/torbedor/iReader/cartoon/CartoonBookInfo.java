package com.torbedor.iReader.cartoon;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cartoon and its chapter list as the server gives it (and as it is kept in the cartoon's
 * paint.list file): {"bookId","bookName","chapters":[{"id","name"}]}.
 */
public class CartoonBookInfo implements Serializable {
    public String bookId;
    public String bookName;
    public ArrayList<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
    /** When the list was last kept (ms). */
    public long timestamp;

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    public static CartoonBookInfo fromJson(JSONObject json) {
        CartoonBookInfo info = new CartoonBookInfo();
        info.bookId = json.optString("bookId");
        info.bookName = json.optString("bookName");
        info.timestamp = json.optLong("timestamp");
        JSONArray list = json.optJSONArray("chapters");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            CartoonChapter chapter = new CartoonChapter(info.bookId, c.optInt("id"), c.optString("name"), null);
            chapter.bookName = info.bookName;
            chapter.index = i;
            info.chapters.add(chapter);
        }
        return info;
    }

    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("bookId", bookId);
        json.put("bookName", bookName);
        json.put("timestamp", timestamp);
        JSONArray list = new JSONArray();
        for (CartoonChapter chapter : chapters) {
            list.put(new JSONObject().put("id", chapter.chapterId).put("name", chapter.chapterName));
        }
        json.put("chapters", list);
        return json;
    }
}

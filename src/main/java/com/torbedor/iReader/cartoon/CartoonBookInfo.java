package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.core.download.logic.DownloadManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cartoon and its chapter list as the server gives it (and as it is kept in the cartoon's
 * paint.list file and its download folder's chapter info): {"bookId","bookName","chapters":[{"id","name"}]};
 * in the download lists (type 28), also which of its chapters are downloaded. The most recently
 * read (timeStamp) comes first.
 */
public class CartoonBookInfo extends DownloadData<CartoonBookInfo> implements Serializable, Comparable<CartoonBookInfo> {
    public String cartoonId;
    public String bookName;
    public ArrayList<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
    /** When the list was last kept or the cartoon last read (ms). */
    public long timeStamp;
    /** The downloaded chapters: their ids, how many, and their bytes. */
    public ArrayList<Integer> downloadedChapters = new ArrayList<Integer>();
    public int downloadedCount;
    public long downloadedSize;

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    public void addChapter(int chapterId) {
        if (!downloadedChapters.contains(chapterId)) {
            downloadedChapters.add(chapterId);
        }
    }

    public int getDownloadedCount() {
        return downloadedChapters.size();
    }

    /** The bytes of the downloaded chapters' files. */
    public long getDownloadedSize() {
        long size = 0;
        for (int chapterId : downloadedChapters) {
            size += new File(DownloadManager.getInstance().getDownloader(CartoonChapter.TYPE_CARTOON).getChapterPath(cartoonId, chapterId)).length();
        }
        return size;
    }

    @Override
    public String getBookId() {
        return cartoonId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public String getChapterName() {
        return null;
    }

    @Override
    public String getFileSize() {
        return String.valueOf(downloadedSize);
    }

    @Override
    public boolean checkEquals(CartoonBookInfo other) {
        return other != null && checkEquals(other.cartoonId, 0);
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return cartoonId != null && cartoonId.equals(bookId);
    }

    @Override
    public int getType() {
        return CartoonChapter.TYPE_CARTOON;
    }

    @Override
    public int compareTo(CartoonBookInfo other) {
        return Long.compare(other.timeStamp, timeStamp);
    }

    public static CartoonBookInfo fromJson(JSONObject json) {
        CartoonBookInfo info = new CartoonBookInfo();
        info.cartoonId = json.optString("bookId");
        info.bookName = json.optString("bookName");
        info.timeStamp = json.optLong("timestamp");
        JSONArray list = json.optJSONArray("chapters");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            CartoonChapter chapter = new CartoonChapter(info.cartoonId, c.optInt("id"), c.optString("name"), null);
            chapter.bookName = info.bookName;
            chapter.index = i;
            info.chapters.add(chapter);
        }
        return info;
    }

    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("bookId", cartoonId);
        json.put("bookName", bookName);
        json.put("timestamp", timeStamp);
        JSONArray list = new JSONArray();
        for (CartoonChapter chapter : chapters) {
            list.put(new JSONObject().put("id", chapter.chapterId).put("name", chapter.chapterName));
        }
        json.put("chapters", list);
        return json;
    }
}

/*
 * Serves audio books from two places: the download storage of the given type, for program counts
 * and the shelf entry's path, and the store's audio api, fetched with TimeStampLoader.
 * loadBookInfo passes the reply text on unparsed, while loadChapterList parses it into ChapterBean
 * items first. Both report a network failure to the listener's onError, with the error code in the
 * message.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.net.NetTask;
import com.torbedor.net.OnNetListener;
import com.torbedor.net.TimeStampLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Audio books (types 26, 27) and their programs (chapters): counts of downloaded programs, the
 * book info and chapter list from the server, and putting an audio book on the shelf.
 * Server answers are JSON: book info as given; chapter lists {"name": book name,
 * "chapters": [{"id", "name"}...]}.
 */
public class BookProgramManager {
    /**
     * Common prefix of both audio queries; each method appends its action name and parameters.
     */
    private static final String AUDIO_API = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=";

    /** Number of downloaded programs of the book. */
    public static int getProgramCount(int bookId, int type) {
        // The storage is picked by type, so the same book id under another type is counted
        // separately.
        return DownloadManager.getInstance().getStorage(type).getDownloadedChapterIds(bookId).size();
    }

    /** Puts the audio book of map ("bookId", "name", "author", "cover") on the shelf. */
    public static void addToBookshelf(int type, HashMap<String, String> map) {
        String bookId = map.get("bookId");
        // No separator is added, so the root path must end with one: root R and id "123" give R
        // followed by 123.
        BookItem item = new BookItem(DownloadManager.getInstance().getStorage(type).getRootPath() + bookId);
        item.mType = type;
        // A missing or non-numeric "bookId" throws NumberFormatException here, before anything is
        // inserted into the database.
        item.mBookID = Integer.parseInt(bookId);
        item.mName = map.get("name");
        item.mAuthor = map.get("author");
        item.mCoverPath = map.get("cover");
        DBAdapter.getInstance().insertBook(item);
    }

    public static void loadBookInfo(final int bookId, final int type, int chapterId, final PluginRely.OnLoadBookInfoListener listener) {
        TimeStampLoader loader = new TimeStampLoader();
        loader.setOnNetListener(new OnNetListener() {
            @Override
            public void onFinish(Object result, Object... objects) {
                // String.valueOf turns a null result into the text "null".
                listener.onFinish(bookId, type, String.valueOf(result));
            }

            @Override
            public void onError(NetTask task, int error) {
                listener.onError(new Exception("load book info failed: " + error));
            }
        });
        loader.load(URL.appendURLParam(AUDIO_API + "Audio_Book.Info&bid=" + bookId + "&type=" + type + "&cid=" + chapterId));
    }

    /** Loads count programs from start; the listener gets them as ChapterBean items. */
    public static void loadChapterList(final int bookId, final int type, int chapterId, int start,
                                       final PluginRely.OnChapterLoadListener listener, int count) {
        TimeStampLoader loader = new TimeStampLoader();
        loader.setOnNetListener(new OnNetListener() {
            @Override
            public void onFinish(Object result, Object... objects) {
                try {
                    // A reply that is not a JSON object throws here and reaches listener.onError
                    // through the catch below; an exception thrown by listener.onFinish lands
                    // there too.
                    JSONObject json = new JSONObject(String.valueOf(result));
                    String bookName = json.optString("name");
                    JSONArray array = json.optJSONArray("chapters");
                    List<ChapterBean> chapters = new ArrayList<ChapterBean>();
                    // A missing "chapters" array gives an empty list rather than an error. Each
                    // bean carries the book's id, name and type next to its own id and name, so
                    // {"id":7,"name":"Ep 7"} becomes chapter 7. An element that is not an object
                    // throws and fails the whole list.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        ChapterBean bean = new ChapterBean();
                        bean.mBookId = bookId;
                        bean.mBookName = bookName;
                        bean.mType = type;
                        bean.mChapterId = item.optInt("id");
                        bean.mChapterName = item.optString("name");
                        chapters.add(bean);
                    }
                    listener.onFinish(bookId, type, bookName, chapters);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onError(NetTask task, int error) {
                listener.onError(new Exception("load chapters failed: " + error));
            }
        });
        // start and count page through the list: start 40 with count 20 asks for the twenty
        // programs after the first forty.
        loader.load(URL.appendURLParam(AUDIO_API + "Audio_Chapter.List&bid=" + bookId + "&type=" + type
                + "&cid=" + chapterId + "&start=" + start + "&count=" + count));
    }
}

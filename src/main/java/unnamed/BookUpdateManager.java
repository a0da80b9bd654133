package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Asks the book store whether a serial book has new chapters (and whether it is finished).
 * The answer comes on a worker thread.
 */
public class BookUpdateManager {

    public interface Callback {
        /** newChapters is the count of chapters the book has now, finished whether the author ended it; success false on failure. */
        void onUpdate(boolean success, int bookId, int newChapters, boolean finished);
    }

    /** The store's chapter update query of a book. */
    public static final String URL_BOOK_UPDATE = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Book_Update.Check&bid=";
    public static final BookUpdateManager INSTANCE = new BookUpdateManager();

    public static BookUpdateManager getInstance() {
        return INSTANCE;
    }

    public void request(final int bookId, final int type, final int count, final Callback callback) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                String url = URL.appendURLParam(URL_BOOK_UPDATE + bookId + "&type=" + type + "&count=" + count);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new java.net.URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    JSONObject json = new JSONObject(out.toString("utf-8"));
                    JSONObject body = json.optJSONObject("body");
                    boolean ok = json.optInt("code", -1) == 0 && body != null;
                    if (callback != null) {
                        callback.onUpdate(ok, bookId, ok ? body.optInt("chapterCount") : 0, ok && body.optInt("isOver") == 1);
                    }
                } catch (Exception e) {
                    LOG.e(e);
                    if (callback != null) {
                        callback.onUpdate(false, bookId, 0, false);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}

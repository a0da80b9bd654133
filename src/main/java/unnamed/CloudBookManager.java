package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.net.HttpURLConnection;
import java.util.concurrent.FutureTask;

/** Takes a book off the user's cloud shelf (Cloud_Shelf.Delete, by the book id of its shelf record, or by its own for one on no shelf here). */
public class CloudBookManager {
    public static final String URL_DELETE = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Cloud_Shelf.Delete&bid=";
    private static final CloudBookManager INSTANCE = new CloudBookManager();

    public static CloudBookManager getInstance() {
        return INSTANCE;
    }

    public void deleteBook(String filePath) {
        BookItem item = DBAdapter.getInstance().queryBook(filePath);
        if (item == null || item.mBookID <= 0) {
            return;
        }
        deleteBookById(String.valueOf(item.mBookID));
    }

    public void deleteBookById(String bookId) {
        final String url = URL.toServer(URL.appendURLParam(URL_DELETE + bookId));
        // the caller reloads the cloud shelf next: it waits here for the delete's answer, sent off the main thread
        FutureTask<Integer> delete = new FutureTask<>(() -> {
            HttpURLConnection conn = (HttpURLConnection) new java.net.URL(url).openConnection();
            try {
                return conn.getResponseCode();
            } finally {
                conn.disconnect();
            }
        });
        new Thread(delete).start();
        try {
            delete.get();
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}

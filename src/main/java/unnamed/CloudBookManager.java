package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;

/** Takes a book off the user's cloud shelf (Cloud_Shelf.Delete, by the book id of its shelf record). */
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
        PluginRely.getUrlString(false, URL.appendURLParam(URL_DELETE + item.mBookID), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
            }
        }, null);
    }
}

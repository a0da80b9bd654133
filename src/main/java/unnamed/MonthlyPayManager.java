/*
 * Opens a book's monthly subscription web page with an ACTION_VIEW intent started from the current
 * activity, through one shared instance.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;

/**
 * Opens the monthly subscription page for a book.
 */
public class MonthlyPayManager {
    private static final MonthlyPayManager sInstance = new MonthlyPayManager();

    public static MonthlyPayManager getInstance() {
        return sInstance;
    }

    public void open(int bookId) {
        android.app.Activity activity = APP.getCurrActivity();
        // With no current activity, nothing opens and no error is raised.
        if (activity != null) {
            // The book id is appended as "&bid=" before appendURLParam runs on the whole URL.
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(URL.appendURLParam(URL.URL_VIP + "&bid=" + bookId))));
        }
    }
}

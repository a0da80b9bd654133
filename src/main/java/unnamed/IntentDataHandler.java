package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.torbedor.iReader.Entrance.UrlEntrance;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.UriUtil;

/**
 * Reads the "ireader://" address the reader was started with (see UriUtil): which main tab to show,
 * and the place to open (search, book detail, channel or page).
 */
public class IntentDataHandler {
    /** Main tabs by name: bookshelf 0, bookstore 1, cartoon 2, mine 3 (voice has no fixed place). */
    private static final String[] TABS = {"bookshelf", "bookstore", "cartoon", "mine"};

    /** The main tab the address asks for, or -1. */
    public static int getTabPosition(Uri uri) {
        if (uri == null || !UriUtil.SCHEME.equals(uri.getScheme()) || !"maintab".equals(uri.getHost())) {
            return -1;
        }
        String name = uri.getQueryParameter("name");
        if (name != null) {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i].equals(name)) {
                    return i;
                }
            }
            return -1;
        }
        try {
            return Integer.parseInt(uri.getQueryParameter("tab"));
        } catch (Exception e) {
            return -1;
        }
    }

    /** Opens the place the address names, in the current activity. */
    public static void handleUri(Uri uri) {
        Activity activity = APP.getCurrActivity();
        if (uri == null || activity == null || !UriUtil.SCHEME.equals(uri.getScheme())) {
            return;
        }
        String host = String.valueOf(uri.getHost());
        if ("search".equals(host)) {
            PluginRely.launchSearchPlugin(activity, uri.getQueryParameter("keyword"), 0);
        } else if ("readbook".equals(host)) {
            com.torbedor.iReader.Entrance.BookOpener.openBook(uri.getQueryParameter("path"), 0, 0, false, false, false);
        } else if ("bookdetail".equals(host)) {
            UrlEntrance.open(activity, URL.appendURLParam(URL.URL_BOOK_DETAIL + uri.getQueryParameter("id")), false);
        } else if ("channel".equals(host)) {
            UrlEntrance.open(activity, URL.appendURLParam(URL.getBookChannelUrl(uri.getQueryParameter("from"))), false);
        } else if ("page".equals(host)) {
            UrlEntrance.open(activity, URL.appendURLParam(URL.URL_BOOKLIST_DETAIL_H5 + uri.getQueryParameter("id")), false);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.wellatro.news.data.card.Card;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Times the load of a content page's web view (start, interactive) for the doc it shows, and keeps
 * the page's record: its address and when its content was handed to it.
 */
public class PageLoadTracker {

    /** The loaded page: its address (the web view's) and the time its content arrived. */
    public class PageRecord {
        public long contentLoadedTime;

        public URL getURL() {
            String url = webView.getUrl();
            try {
                return url == null ? null : new URL(url);
            } catch (MalformedURLException e) {
                return null;
            }
        }

        public void onContentLoaded() {
            contentLoadedTime = System.currentTimeMillis();
        }
    }

    public long startTime;
    public long interactiveTime;
    public final PageRecord pageRecord = new PageRecord();
    private final WebView webView;
    private final String pageName;
    private View contentView;
    private Card card;

    public PageLoadTracker(WebView webView, Activity activity, String pageName) {
        this.webView = webView;
        this.pageName = pageName;
    }

    public void attachContentView(View contentView) {
        this.contentView = contentView;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        interactiveTime = 0;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}

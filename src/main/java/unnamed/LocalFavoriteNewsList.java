package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The saved favorites (matching a keyword) as a news list, so the detail page can page through
 * them. The whole list is read from the local table; there is nothing more to fetch.
 */
public class LocalFavoriteNewsList extends BaseNewsList {

    private final String keyword;
    private final int contentType;

    public LocalFavoriteNewsList(String keyword, int position, int contentType) {
        super(null, null, null, null);
        this.keyword = keyword;
        this.contentType = contentType;
        mbNoMoreRecord = true;
    }

    /** Uses the given list, or reads the favorites in the background when it is null. */
    @Override
    public void initWithList(NewsListListener listener, ArrayList<NewsItem> newNewsList) {
        addListener(listener);
        if (newNewsList != null) {
            setItems(newNewsList);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<NewsItem> items = FavoriteDao.getFavorites(keyword, 0, Integer.MAX_VALUE, contentType);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setItems(items);
                    }
                });
            }
        }).start();
    }

    private void setItems(ArrayList<NewsItem> items) {
        mvNewsList = items;
        mTotalCount = items.size();
        notifyListeners(0, true, items.size());
    }

    @Override
    protected void fetchFromServer(int start, int count, boolean forceRefresh) {
    }
}

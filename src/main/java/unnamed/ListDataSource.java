package unnamed;

import java.util.ArrayList;

/**
 * What a news list view reads from its data source; BaseNewsList is the implementation.
 */
public abstract class ListDataSource {

    public static final int DEFAULT_PAGE_SIZE = 30;

    public interface NewsListListener extends BaseNewsList.NewsListListener {
        default void updateRefresh() {
        }

        default void onRefreshFinish() {
        }
    }

    public abstract void addListener(BaseNewsList.NewsListListener l);

    public abstract void removeListener(BaseNewsList.NewsListListener l);

    public abstract void initWithList(BaseNewsList.NewsListListener listener, ArrayList<NewsItem> newNewsList);

    public abstract ArrayList<NewsItem> getNewsList();

    public abstract String getChannelId();

    public abstract String getRequestId();

    public abstract int getTotalCount();

    public abstract int getRecCount();

    public abstract boolean isNewsListEmpty();

    public abstract boolean isNoMoreRecords();

    public abstract boolean refresh(int count);

    public abstract boolean loadNextPage();

    public abstract void updateLikeState(String docId, int likeCount, boolean upDownGap);

    public abstract void pause();

    public abstract void resume();

    public abstract void onDetach();

    /** Called by the list view once the first page is shown; sources that need it override. */
    public void onFirstPageLoaded() {
    }
}

package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Puts a fetched page into the local list: in daily mode (the default) the refresh way, replacing
 * the list with the page; otherwise the load-more way, appending the page's new cards.
 */
public class OnRefreshCompleteTransformer<Item extends Card>
        implements ObservableTransformer<NewsListResponse<Item>, NewsListResponse<Item>> {
    private final List<Item> localList;
    private boolean dailyMode = true;

    public OnRefreshCompleteTransformer(List<Item> localList) {
        this.localList = localList;
    }

    public void setDailyMode(boolean dailyMode) {
        this.dailyMode = dailyMode;
    }

    @Override
    public ObservableSource<NewsListResponse<Item>> apply(Observable<NewsListResponse<Item>> upstream) {
        if (dailyMode) {
            return upstream.compose(new OnRefreshComplete<NewsListResponse<Item>, Item>(localList));
        }
        return upstream.compose(new OnLoadMoreComplete<NewsListResponse<Item>, Item>(localList));
    }
}

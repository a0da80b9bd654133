/*
 * Builds the load-more step of a news list stream around a local list that the steps below are
 * handed by reference. The flag is read when the transformer is applied, so setSkipDuplicate must
 * be called before compose for it to take effect.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.MergeServerListIntoLocalList;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveEmptyCardFromServerList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Adds a next page to the local list. By default it works like {@link OnLoadMoreComplete} and
 * drops cards the list already holds; with setSkipDuplicate(false) (daily channels) every card of
 * the page is appended.
 */
public class NewsListTransformer<Item extends Card>
        implements ObservableTransformer<NewsListResponse<Item>, NewsListResponse<Item>> {
    private final List<Item> localList;
    private boolean skipDuplicate = true;

    public NewsListTransformer(List<Item> localList) {
        this.localList = localList;
    }

    public void setSkipDuplicate(boolean skipDuplicate) {
        this.skipDuplicate = skipDuplicate;
    }

    @Override
    public ObservableSource<NewsListResponse<Item>> apply(Observable<NewsListResponse<Item>> upstream) {
        if (skipDuplicate) {
            return upstream.compose(new OnLoadMoreComplete<NewsListResponse<Item>, Item>(localList));
        }
        // For each page the steps run in order: the api result is checked, empty cards are
        // dropped, the rest is checked for being empty, and only then is the page merged into the
        // local list. Because empty cards are dropped first, a page holding only empty cards
        // counts as empty. If a step throws, RxJava ends the stream with that error and the merge
        // never runs.
        return upstream
                .doOnNext(new CheckIfNewsListApiSuccess<NewsListResponse<Item>>())
                .doOnNext(new RemoveEmptyCardFromServerList<NewsListResponse<Item>, Item>())
                .doOnNext(new CheckIfServerListIsEmpty<NewsListResponse<Item>>())
                .doOnNext(new MergeServerListIntoLocalList<NewsListResponse<Item>, Item>(localList));
    }
}

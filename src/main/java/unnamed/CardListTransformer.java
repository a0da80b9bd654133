package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.MergeServerListIntoLocalList;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveDuplicateCardFromServerListCompareWithLocalList;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveEmptyCardFromServerList;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveStickyCardFromServerList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Merges a next page into the local list: checks the reply, drops empty and sticky cards, and
 * appends the rest. Cards already in the list are dropped from the page unless the daily starts
 * are kept (a daily channel's page restarts from its own offsets, so its cards are all taken).
 */
public class CardListTransformer<Item extends Card> implements ObservableTransformer<CardList<Item>, CardList<Item>> {
    private final List<Item> localList;
    private boolean skipDailyStarts = true;

    public CardListTransformer(List<Item> localList) {
        this.localList = localList;
    }

    public void setSkipDailyStarts(boolean skipDailyStarts) {
        this.skipDailyStarts = skipDailyStarts;
    }

    @Override
    public ObservableSource<CardList<Item>> apply(Observable<CardList<Item>> upstream) {
        Observable<CardList<Item>> page = upstream
                .doOnNext(new CheckIfNewsListApiSuccess<CardList<Item>>())
                .doOnNext(new RemoveEmptyCardFromServerList<CardList<Item>, Item>())
                .doOnNext(new RemoveStickyCardFromServerList<CardList<Item>, Item>());
        if (skipDailyStarts) {
            page = page.doOnNext(new RemoveDuplicateCardFromServerListCompareWithLocalList<CardList<Item>, Item>(localList));
        }
        return page
                .doOnNext(new CheckIfServerListIsEmpty<CardList<Item>>())
                .doOnNext(new MergeServerListIntoLocalList<CardList<Item>, Item>(localList));
    }
}

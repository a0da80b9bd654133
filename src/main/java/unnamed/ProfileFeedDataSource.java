/*
 * Keeps a business profile's feed cards in memory and loads them page by page from the channel
 * news-list endpoint. Refresh and next page both go through page(), which sends a network task on
 * subscribe and, when it ends, merges the page into the shared list and emits a copy. Reads hand
 * out copies of the same list, and the reference count drops the cards when the last user lets go.
 * All list access locks on this instance.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The cards of a business profile's feed, read page by page from the channel news list of the
 * profile's channel. A refresh replaces the cards, a next page appends; the cards are dropped when
 * no page uses them any more.
 */
public class ProfileFeedDataSource implements CardListRepository<Card, ProfileFeedRequest2, ProfileFeedResult>,
        ListRepository<Card>, IReferenceCounter {
    private static final int PAGE_SIZE = 30;

    private final List<Card> cards = new ArrayList<>();
    private int refCount;

    @Override
    public Observable<ProfileFeedResult> fetchItemList(ProfileFeedRequest2 request) {
        return page(request, true);
    }

    @Override
    public Observable<ProfileFeedResult> fetchNextPage(ProfileFeedRequest2 request) {
        return page(request, false);
    }

    @Override
    public synchronized Observable<ProfileFeedResult> getItemList(ProfileFeedRequest2 request) {
        // Returns what is held now without a request, with zero new items and hasMore true, so a
        // caller can still ask for the next page.
        return Observable.just(new ProfileFeedResult(new ArrayList<>(cards), 0, true));
    }

    @Override
    public synchronized Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        return Observable.just(new CardUpdateRequest<>(new ArrayList<>(cards), true));
    }

    @Override
    public synchronized void increaseRefCount() {
        refCount++;
    }

    @Override
    public synchronized void decreaseRefCount() {
        // Clamps at zero; with two users, going from 2 to 1 keeps the cards and from 1 to 0 clears
        // them.
        if (--refCount <= 0) {
            refCount = 0;
            cards.clear();
        }
    }

    private Observable<ProfileFeedResult> page(final ProfileFeedRequest2 request, final boolean refresh) {
        return Observable.create(new ObservableOnSubscribe<ProfileFeedResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileFeedResult> e) {
                ChannelNewsListTask task = new ChannelNewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask sender) {
                        // A disposed subscriber gets nothing, and the page is not merged into the
                        // held cards.
                        if (e.isDisposed()) {
                            return;
                        }
                        ChannelNewsListTask t = (ChannelNewsListTask) sender;
                        if (!t.getResult().isSuccess()) {
                            e.onError(t.getResult().getException());
                            return;
                        }
                        List<Card> page = t.getResultList();
                        // An empty first page is an error, but an empty next page is emitted with
                        // zero new items.
                        if (refresh && page.isEmpty()) {
                            e.onError(new NullDataException("Can't get card list !"));
                            return;
                        }
                        List<Card> all;
                        // Same monitor as the synchronized methods, so clear, append and copy are
                        // one step against readers and the ref-count clear.
                        synchronized (ProfileFeedDataSource.this) {
                            if (refresh) {
                                cards.clear();
                            }
                            cards.addAll(page);
                            all = new ArrayList<>(cards);
                        }
                        // The result carries every held card, with the size of just this page as
                        // the new-item count.
                        e.onNext(new ProfileFeedResult(all, page.size(), t.hasMore()));
                        e.onComplete();
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled task completes the stream with no item and no error.
                        if (!e.isDisposed()) {
                            e.onComplete();
                        }
                    }
                });
                int start;
                synchronized (ProfileFeedDataSource.this) {
                    // A next page starts after the held cards: with 60 held it asks for 60 to 90,
                    // while a refresh always asks for 0 to 30.
                    start = refresh ? 0 : cards.size();
                }
                // An empty channel id falls back to the channel's fromId.
                task.addParam("channel_id", TextUtils.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id);
                task.addParam("utk", request.profileId);
                task.addParam("cstart", String.valueOf(start));
                task.addParam("cend", String.valueOf(start + PAGE_SIZE));
                task.addParam("infinite", "true");
                task.addParam("refresh", refresh ? "1" : "0");
                if (!TextUtils.isEmpty(request.scaleTypes)) {
                    task.addParam("scale_types", request.scaleTypes);
                }
                if (!TextUtils.isEmpty(request.presenter)) {
                    task.addParam("presenter", request.presenter);
                }
                task.setUrl("channel/news-list-for-channel");
                task.dispatch();
            }
        });
    }
}

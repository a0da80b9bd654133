/*
 * Loads the videos of a hot-tracking event page by page through a NewsListTask wrapped in an
 * Observable and keeps them in the shared localList. A refresh starts at offset 0 and a load-more
 * at the current list size. In both the task first passes through a completion step given
 * localList, then the response is built from localList with the task's refresh count and more
 * flag; getItemList hands back the cached list without a request.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The videos that follow a hot event, for the vine page opened on one of its docs: a refresh
 * replaces the list with the first page, a load-more appends the next one.
 */
public class VineHotTrackingRepository extends BaseCardRepository
        implements CardListRepository<Card, HotTrackingRequest, AdCardListResponse<Card>> {
    /**
     * Cards per request; cend is always cstart plus this.
     */
    private static final int PAGE_SIZE = 10;

    public VineHotTrackingRepository(GenericCardRepositoryHelper helper) {
        super(helper);
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(HotTrackingRequest request) {
        // Order matters: OnRefreshComplete works on localList before toResponse reads it, so the
        // response shows the list as it stands after that step.
        return fetch(request.docId, 0)
                .compose(new OnRefreshComplete<>(localList))
                .flatMap(toResponse());
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(HotTrackingRequest request) {
        // Offset is the number already listed: with 10 listed the request sends cstart 10 and cend
        // 20.
        return fetch(request.docId, localList.size())
                .compose(new OnLoadMoreComplete<>(localList))
                .flatMap(toResponse());
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(HotTrackingRequest request) {
        // Errors with IgnoreException when nothing is cached; otherwise more is reported as
        // possible.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new AdCardListResponse<Card>(localList, true));
    }

    private Function<NewsListTask, ObservableSource<AdCardListResponse<Card>>> toResponse() {
        return new Function<NewsListTask, ObservableSource<AdCardListResponse<Card>>>() {
            @Override
            public ObservableSource<AdCardListResponse<Card>> apply(NewsListTask task) {
                // Wraps localList itself, with the count and more flag taken from the finished
                // task.
                return Observable.just(new AdCardListResponse<Card>(localList, task.getRefreshCount(), task.hasMore()));
            }
        };
    }

    /** One page of the event's videos from start; a cancelled task completes without a page. */
    private Observable<NewsListTask> fetch(final String docId, final int start) {
        // Nothing is sent until subscription, and each subscription creates and dispatches its own
        // task.
        return Observable.create(new ObservableOnSubscribe<NewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListTask> emitter) {
                NewsListTask task = new NewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask sender) {
                        // Emits only while the subscriber is still attached; the finished task is
                        // delivered once, then completion.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListTask) sender);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled task completes with no item, so the chain after it emits
                        // nothing.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                task.setApiPath("video/hot-tracking");
                task.addParam("docid", docId);
                // For a first page start is 0, giving cstart 0 and cend 10.
                task.addParam("cstart", String.valueOf(start));
                task.addParam("cend", String.valueOf(start + PAGE_SIZE));
                task.dispatch();
            }
        });
    }
}

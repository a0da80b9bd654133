package unnamed;

import io.reactivex.Observable;

/**
 * Source of a paged item list: a fresh first page, the page after the ones already held, and the
 * list held now.
 */
public interface CardListRepository<Item, Request extends BaseRequest, Response> {
    Observable<Response> fetchItemList(Request request);

    Observable<Response> fetchNextPage(Request request);

    Observable<Response> getItemList(Request request);
}

package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Fills in the new-item count of a refresh reply that has none from the server, from the cards it
 * carries, so the refresh tip can say how many came.
 */
public class RefreshResponseTransformer<Response extends AdCardListResponse> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.map(new Function<Response, Response>() {
            @Override
            public Response apply(Response response) {
                if (response.newItemCount <= 0 && response.itemList != null) {
                    response.newItemCount = response.itemList.size();
                }
                return response;
            }
        });
    }
}

package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * A refresh that brings no cards fails with NullDataException, so the list keeps the cards it
 * shows and tells the user nothing new came.
 */
public class RefreshFallbackTransformer<Response extends AdCardListResponse> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.flatMap(new Function<Response, ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> apply(Response response) {
                if (response.itemList == null || response.itemList.isEmpty()) {
                    return Observable.error(new NullDataException("empty refresh"));
                }
                return Observable.just(response);
            }
        });
    }
}

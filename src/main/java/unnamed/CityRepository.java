/*
 * Serves the city list as a single page. fetchItemList reads all cities from CityLocalDataSource,
 * fails on an empty result, and otherwise replaces the in-memory copy. getItemList returns a
 * snapshot of that copy, and fetchNextPage completes with no items. Before the first successful
 * fetch, getItemList returns an empty list.
 */
package unnamed;

import com.wellatro.news.data.City;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The city list of the city picker, one page, kept in memory after each fetch.
 */
@UserScope
public class CityRepository implements CardListRepository<City, BaseRequest, AdCardListResponse<City>> {

    private final CityLocalDataSource dataSource;
    /**
     * Every read and write synchronizes on this list, because a fetch can fill it while
     * getItemList copies it.
     */
    private final List<City> localList = new ArrayList<>();

    @Inject
    public CityRepository(CityLocalDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<AdCardListResponse<City>> fetchItemList(BaseRequest request) {
        return dataSource.getCities().flatMap(new Function<List<City>, ObservableSource<AdCardListResponse<City>>>() {
            @Override
            public ObservableSource<AdCardListResponse<City>> apply(List<City> cities) {
                // An empty table becomes NullDataException and returns before the cache is
                // touched, so the previous list stays.
                if (cities.isEmpty()) {
                    return Observable.error(new NullDataException("no city"));
                }
                synchronized (localList) {
                    localList.clear();
                    localList.addAll(cities);
                }
                return Observable.just(new AdCardListResponse<>(cities, false));
            }
        });
    }

    @Override
    public Observable<AdCardListResponse<City>> fetchNextPage(BaseRequest request) {
        // one page only
        return Observable.empty();
    }

    @Override
    public Observable<AdCardListResponse<City>> getItemList(BaseRequest request) {
        synchronized (localList) {
            // The copy is made inside the lock, so a caller never sees a half-done clear and
            // refill. Later changes to the cache also cannot reach the returned list.
            return Observable.just(new AdCardListResponse<>(new ArrayList<>(localList), false));
        }
    }
}

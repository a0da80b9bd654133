package unnamed;

import io.reactivex.Observable;

/**
 * A list that can be read back from its cache.
 */
public interface CardListSource<Item> {
    Observable<CachedNewsList<Item>> readCache(ReadCacheRequest request);
}

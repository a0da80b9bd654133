package unnamed;

import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * A list cached in a file: subclasses name the file for a cache request and for a refresh request,
 * this class reads and writes the list there.
 */
public abstract class BaseLocalDataSource<CacheRequest extends BaseCacheRequest, RefreshRequest extends BaseRequest, Item> {

    public abstract String createCacheFilePath(CacheRequest request);

    public abstract String createCacheFilePath(RefreshRequest request);

    /**
     * Fails with ReadFileCacheFailException when there is no readable list in the file.
     */
    public Observable<ArrayList<Item>> readItemListFromCache(final CacheRequest request) {
        return Observable.fromCallable(new Callable<ArrayList<Item>>() {
            @Override
            @SuppressWarnings("unchecked")
            public ArrayList<Item> call() throws Exception {
                Object cached = FileStorage2.readObject(createCacheFilePath(request));
                if (!(cached instanceof ArrayList)) {
                    throw new ReadFileCacheFailException("file memory is null");
                }
                return (ArrayList<Item>) cached;
            }
        });
    }

    public void saveItemListToFile(List<Item> items, RefreshRequest request) {
        FileStorage2.writeObject(new ArrayList<>(items), createCacheFilePath(request));
    }

    public void saveItemListToFile(List<Item> items, CacheRequest request) {
        FileStorage2.writeObject(new ArrayList<>(items), createCacheFilePath(request));
    }
}

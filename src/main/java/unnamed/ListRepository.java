package unnamed;

import io.reactivex.Observable;

/**
 * A repository that holds a list and hands out the list each time it changes.
 */
public interface ListRepository<Item> {
    Observable<CardUpdateRequest<Item>> fetchChangedItemList();
}

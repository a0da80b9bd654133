package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.List;

import io.reactivex.Single;

/**
 * Where the favorites list gets its data: the user's favorites page by page (optionally of one
 * tag), their tags, and the edits (tags, removal). Results come back on the main thread.
 */
public interface FavoritesContract {

    /** error 0 is success; favorites is the loaded page (never null on success). */
    interface LoadCallback {
        void onLoaded(int error, List<Favorite> favorites);
    }

    interface CountCallback {
        void onCounted(int count);
    }

    /** A favorite changed (e.g. its tags) after an edit. */
    interface ItemCallback {
        void onItemChanged(Favorite item);
    }

    /** error 0 is success; tags is the user's tag list after the call. */
    interface TagCallback {
        void onTags(int error, List<Tag> tags);
    }

    /** Total number of favorites as last reported by the source. */
    Single<Integer> getCount();

    void countFavorites(List<Favorite> favorites, CountCallback callback);

    void observeItems(ItemCallback callback);

    void loadTags(List<Favorite> items, List<Tag> selectedTags, TagCallback callback);

    void deleteFavorite(long id);

    void updateFavorite(Favorite item, List<Tag> removedTags, List<Tag> updateTags, TagCallback callback);

    /** Removes the items from the favorites, or, with items empty and a tag, deletes the tag. */
    void removeFavorites(List<Favorite> items, Tag tag, TagCallback callback);

    /** start is the number of favorites already loaded. */
    void loadFavorites(int start, int count, String tag, LoadCallback callback);

    void loadFavorite(long itemId, LoadCallback callback);
}

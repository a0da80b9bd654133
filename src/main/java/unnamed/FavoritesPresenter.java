/*
 * The calls the favorites screen, its action handler and its views make on the presenter.
 * FavoritesListPresenter implements it, covering paging, tag loading and editing, edit mode and
 * removal.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.List;

/**
 * What the favorites list screen asks of its presenter.
 */
public interface FavoritesPresenter {
    void start();

    void reload();

    void loadMore(String tag);

    void loadTags();

    void setEditMode(boolean editMode);

    boolean isEditMode();

    void updateTags(Favorite item, List<Tag> added, List<Tag> removed);

    void batchUpdateTags(List<Favorite> items, List<Tag> added);

    void removeFavorites(List<Favorite> items);

    void deleteTag(Tag tag);
}

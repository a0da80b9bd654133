/*
 * The screen side of the favorites list. The presenter checks isAlive before using the view from
 * asynchronous callbacks. showFavorites receives the whole loaded list each time, not a single
 * page.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.List;

/**
 * The favorites list screen as its presenter drives it.
 */
public interface FavoritesView {
    void setPresenter(FavoritesPresenter presenter);

    boolean isAlive();

    void setLoadingIndicator(boolean active);

    void showFavorites(List<Favorite> sorted);

    List<Favorite> getShowingFavorites();

    void reload(List<Favorite> toBeReload);

    void showTotalCount(int totalCount);

    void notifyNoMore();

    /**
     * Called after every load answer the presenter accepts, with 0 on success.
     */
    void errorDetected(int error);

    void showBatchEdit(boolean active);

    void onItemCheck();

    void showTags(List<Tag> tags);

    void editTags(List<Tag> tagList);

    void onTagRemoved(Tag tag);

    void configLoginTip(boolean shouldShow);

    void clickCategory(int category);

    void clickTag(String tagType, String tagId);
}

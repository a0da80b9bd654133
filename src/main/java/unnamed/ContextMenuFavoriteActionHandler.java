package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.perspectives.contextMenuFavorite.ContextMenuFavoriteFragment;

/**
 * The go-to action of a context-menu favorite's page: its fragment hands the favorite on to its host, which opens it.
 */
public class ContextMenuFavoriteActionHandler {
    private final ContextMenuFavoriteFragment fragment;

    public ContextMenuFavoriteActionHandler(ContextMenuFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    public void execute(Favorite favorite) {
        fragment.jumpToContextMenuFavorite(favorite);
    }
}

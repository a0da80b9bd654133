package unnamed;

/**
 * Builds the favorites data source of the list screens.
 */
public class FavoritesRepositoryProvider {

    public static FavoritesContract createRepository(RemoteFavoritesSource remote, FavoriteListLoader loader) {
        remote.setItemLoader(loader);
        return remote;
    }
}

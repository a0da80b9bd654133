package unnamed;

/**
 * A card that knows the id of its favourite record, for removing it from the favourites.
 */
public interface FavoriteProvider {
    String getFavoriteId();
}

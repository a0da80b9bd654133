package unnamed;

/**
 * A card list that can be read back from its cache (see CardListSource).
 */
public interface CardCache<Item> extends CardListSource<Item> {
}

package unnamed;

/**
 * A repository whose list can be read back from its cache (see CardListSource).
 */
public interface ReadCacheRepository<Item> extends CardCacheRepository<Item> {
}

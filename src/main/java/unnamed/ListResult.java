package unnamed;

/**
 * A fetched channel page handed to the channel repositories.
 */
public interface ListResult<Item> extends ListApi<Item> {
}

package unnamed;

/**
 * A news list page fetched by an api task.
 */
public interface ListApi<Item> extends ListResponse<Item> {
}

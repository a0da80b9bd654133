package unnamed;

/**
 * A list use case as the injection modules hand it out, by item, request and response type.
 */
public interface LoadMoreUseCase<Item, Request extends BaseRequest, Response> {
}

package unnamed;

/**
 * Base of the keys a channel's local cache is read with.
 */
public class BaseCacheRequest extends ReadCacheRequest {
}

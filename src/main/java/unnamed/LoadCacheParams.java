package unnamed;

/**
 * Cache read request of a list that keeps a single cache, so it needs no key.
 */
public class LoadCacheParams extends ReadCacheRequest {
}

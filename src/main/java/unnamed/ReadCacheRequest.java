package unnamed;

/**
 * Key a list's cache is read with; subclasses say which list.
 */
public class ReadCacheRequest {
}

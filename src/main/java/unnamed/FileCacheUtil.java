package unnamed;

/**
 * The news list file cache under the name some callers use (see {@link NewsCacheFile}).
 */
public class FileCacheUtil extends NewsCacheFile {
}

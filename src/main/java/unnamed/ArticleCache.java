package unnamed;

/**
 * The local store of articles, pending operations, comment likes and history (DocStore).
 */
public class ArticleCache extends DocStore {
}

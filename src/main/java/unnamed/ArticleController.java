package unnamed;

/**
 * Times the loading of an article page (fetch, page start, timings); see PageLoadMetrics.
 */
public class ArticleController extends PageLoadMetrics {
}

package unnamed;

/**
 * The inter video info of a post-roll ad in the news video page.
 */
public class InterVideoInfoImpl extends InterVideoInfo {
}

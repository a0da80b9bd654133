package unnamed;

/**
 * A forum thread card: reply count, publish time, and whether it opens as a web page (page type 3)
 * or as a native article (0).
 */
public class ForumItem extends NewsItem {
    public String replyCount;
    public String publishTime;
    public int pageType;
}

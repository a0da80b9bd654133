package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list card whose documents are items of their own.
 */
public class ListNewsItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    protected ArrayList<NewsItem> children = new ArrayList<NewsItem>();

    public List<NewsItem> getChildren() {
        return children;
    }

    public int getCount() {
        return children == null ? 0 : children.size();
    }
}

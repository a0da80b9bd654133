package unnamed;

import java.util.ArrayList;

/**
 * A Weibo post card: author, text, date and up to three images.
 */
public class WeiboData extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String content;
    public String userName;
    public String profileImageUrl;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String sourceTag;
}

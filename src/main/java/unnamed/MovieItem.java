package unnamed;

/**
 * A movie in a movie card: poster and score for the hit list, review text for a review card.
 * It opens like any navigation target.
 */
public class MovieItem extends NavTarget {
    private static final long serialVersionUID = 1L;

    public String docId;
    public String score;
    public String content;
    public String userName;
    public String avatarUrl;
    public boolean isLiked;

    public MovieItem(String type, String value, String extra) {
        super(type, value, extra);
    }
}

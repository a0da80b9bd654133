package unnamed;

/**
 * One song of a music list card.
 */
public class MusicItemCard extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String album;
}

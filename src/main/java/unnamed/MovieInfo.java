package unnamed;

/**
 * Description card of a movie.
 */
public class MovieInfo extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String description;
}

package unnamed;

public class MovieItem {
}

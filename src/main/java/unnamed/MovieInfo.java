package unnamed;

public class MovieInfo {
}

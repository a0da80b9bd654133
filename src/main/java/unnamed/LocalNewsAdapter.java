package unnamed;

public class LocalNewsAdapter {
}

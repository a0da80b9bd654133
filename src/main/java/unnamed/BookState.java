package unnamed;

/**
 * Download state of a shelf book: status and progress (0..1).
 */
public class BookState {
    public int status;
    public float progress;
}

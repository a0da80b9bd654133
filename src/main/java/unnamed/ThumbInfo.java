package unnamed;

/**
 * Thumb state of a document.
 */
public final class ThumbInfo {

    public enum ThumbState {
        NO_THUMB, THUMB_UP, THUMB_DOWN
    }

    private ThumbInfo() {
    }
}

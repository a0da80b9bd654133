package unnamed;

/**
 * Where a comment list was opened from, as the "source" argument of the comment fragment gives it
 * (0 a document page, 1 a short video, 2 a video collection).
 */
public enum CommentSources {
    DOC(0), VIDEO(1), COLLECTION(2);

    public final int value;

    CommentSources(int value) {
        this.value = value;
    }

    /** The source with this value; a document page for unknown values. */
    public static CommentSources fromSource(int value) {
        for (CommentSources source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return DOC;
    }
}

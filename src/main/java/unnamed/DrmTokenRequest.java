package unnamed;

/**
 * A request for the DRM token of a book chapter (the key the layout engine decrypts it with).
 * Tokens are issued by the book store's DRM server, which this program has not: no token is
 * ever given (the protected chapter stays locked) and the reason is written to the log.
 */
public class DrmTokenRequest {

    public final int bookId;
    public final int chapterIndex;
    public final boolean isAsync;

    public DrmTokenRequest(int bookId, int chapterIndex, boolean isAsync) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.isAsync = isAsync;
    }

    /** The chapter's token, or null when none can be had; log gets the reason. */
    public static byte[] requestDrmToken(int bookId, int chapterId, StringBuilder log) {
        if (log != null) {
            log.append("drm token unavailable,bookId=").append(bookId).append(",chapter=").append(chapterId);
        }
        return null;
    }

    /** Ends the token requests of the closed book (none are kept). */
    public static void request() {
    }
}

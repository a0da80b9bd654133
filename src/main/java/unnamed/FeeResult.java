package unnamed;

/**
 * Outcome of a fee (order) request for a chapter. mResult: 0 paid, 1 not paid, RETAIN still open.
 */
public class FeeResult {
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    /** The order is kept open (e.g. waiting for the user); no outcome yet. */
    public static final int RETAIN = 2;

    public int mBookId;
    public int mChapterId;
    /** The chapter the request was made for. */
    public int mChapterEventId;
    public int mResult = FAIL;

    public FeeResult(int bookId, int chapterId, int result) {
        mBookId = bookId;
        mChapterId = chapterId;
        mChapterEventId = chapterId;
        mResult = result;
    }
}

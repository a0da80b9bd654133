package unnamed;

/**
 * What a comment list's view holders ask of their adapter: more comments for the first (the
 * user's) or the second section, and a new fetch.
 */
public interface CommentAdapterContract {
    void appendMoreCommentsToFirstSection(boolean hasGotNewContent);

    void appendMoreCommentsToSecondSection(boolean hasGotNewContent);

    void fetchComments(boolean isLogin);
}

package unnamed;

/**
 * Asked to load the next page of replies of the comment being shown.
 */
public interface ReplyListener {
    void queryReplyNextPage();
}

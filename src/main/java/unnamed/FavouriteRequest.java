package unnamed;

/**
 * A passage of a document the user keeps as a favourite: the document, the passage text and the
 * page's data about the selection (JSON text).
 */
public class FavouriteRequest {
    public String docId;
    public String text;
    public String data;
}

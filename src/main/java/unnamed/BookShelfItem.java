package unnamed;

import java.io.Serializable;

/**
 * A book on the user's novel shelf, as the shelf api returns it (Gson); checked marks it chosen in
 * the shelf's manage mode, and an invalid book is not sent back to the server.
 */
public class BookShelfItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String uuid;
    public String title;
    public String author;
    public String image;
    public String url;
    public boolean valid = true;
    public transient boolean checked;
}

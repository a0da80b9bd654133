package unnamed;

import java.io.Serializable;

/**
 * The document a web page shows.
 */
public class NewsDocument implements Serializable {
    private static final long serialVersionUID = 1L;

    public String docId;
    public String docType;
}

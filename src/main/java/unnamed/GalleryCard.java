/*
 * A news item holding a list of DocList entries, with index and size accessors.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Picture gallery card: a row of documents.
 */
public class GalleryCard extends NewsItem {
    private static final long serialVersionUID = 1L;

    protected ArrayList<DocList> docs = new ArrayList<DocList>();

    public ArrayList<DocList> getDocs() {
        return docs;
    }

    /**
     * The index must lie in 0..size()-1, or ArrayList throws.
     */
    public DocList get(int index) {
        return docs.get(index);
    }

    public int size() {
        // A null list counts as empty here.
        return docs == null ? 0 : docs.size();
    }
}

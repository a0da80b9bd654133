package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The documents read in this run of the app (the latest 500), oldest first.
 */
public class ReadTracker {
    private static final int MAX = 500;
    private static final Set<String> readIds = new LinkedHashSet<>();

    public static synchronized void record(String docId) {
        if (docId == null) {
            return;
        }
        readIds.remove(docId);
        readIds.add(docId);
        if (readIds.size() > MAX) {
            readIds.remove(readIds.iterator().next());
        }
    }
}

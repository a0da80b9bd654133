/*
 * Holds document ids in a synchronized set shared by all callers; null ids are ignored, repeats
 * collapse, and nothing here removes an id, so the set grows for the whole process.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The documents shown to the user during this run, by id.
 */
public class ExposeTracker {
    private static final ExposeTracker instance = new ExposeTracker();

    private final Set<String> exposed = Collections.synchronizedSet(new HashSet<String>());

    public static ExposeTracker getInstance() {
        return instance;
    }

    public void addExposedDocId(String docId) {
        if (docId != null) {
            exposed.add(docId);
        }
    }

    public boolean isExposed(String docId) {
        return exposed.contains(docId);
    }
}

package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The documents whose video ad was played in this run of the app, so it is not played again.
 */
public class PlayedAdRegistry {
    private static final PlayedAdRegistry INSTANCE = new PlayedAdRegistry();
    private final Set<String> docIds = new HashSet<>();

    public static PlayedAdRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String docId) {
        return docIds.contains(docId);
    }

    public synchronized void add(String docId) {
        docIds.add(docId);
    }
}

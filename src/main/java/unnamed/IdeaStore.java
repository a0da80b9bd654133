/*
 * Keeps the ideas added in this process in memory, grouped by their bookId; both methods lock the
 * store.
 */
package unnamed;

import com.torbedor.iReader.idea.bean.IdeaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ideas written in this run, per book (database id), until the idea manager has synced them.
 */
public class IdeaStore {

    public static final IdeaStore INSTANCE = new IdeaStore();
    public final Map<Long, List<IdeaBean>> ideas = new HashMap<Long, List<IdeaBean>>();

    public static IdeaStore getInstance() {
        return INSTANCE;
    }

    public synchronized void insert(IdeaBean idea) {
        // A null idea is ignored.
        if (idea == null) {
            return;
        }
        List<IdeaBean> list = ideas.get(idea.bookId);
        if (list == null) {
            list = new ArrayList<IdeaBean>();
            ideas.put(idea.bookId, list);
        }
        list.add(idea);
    }

    public synchronized List<IdeaBean> getIdeas(long bookId) {
        List<IdeaBean> list = ideas.get(bookId);
        // Returns a copy, so callers can change it without touching the store; a book with no
        // ideas gives a new empty list.
        return list == null ? new ArrayList<IdeaBean>() : new ArrayList<IdeaBean>(list);
    }
}

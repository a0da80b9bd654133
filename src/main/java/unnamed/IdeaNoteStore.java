package unnamed;

import com.torbedor.iReader.idea.bean.IdeaBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The page ideas the user has edited on this device, by id, until the cloud has them (the ideas
 * themselves live on the server; NoteSyncManager sends each change).
 */
public class IdeaNoteStore {
    private static final IdeaNoteStore INSTANCE = new IdeaNoteStore();
    private final Map<Long, IdeaBean> mIdeas = new LinkedHashMap<Long, IdeaBean>();

    public static IdeaNoteStore getInstance() {
        return INSTANCE;
    }

    public synchronized void update(IdeaBean idea) {
        mIdeas.put(idea.id, idea);
    }

    public synchronized IdeaBean get(long id) {
        return mIdeas.get(id);
    }
}

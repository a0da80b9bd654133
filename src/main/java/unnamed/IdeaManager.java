package unnamed;

public class IdeaManager {
    private static final IdeaManager sInstance = new IdeaManager();

    public static IdeaManager getInstance() {
        return sInstance;
    }
}

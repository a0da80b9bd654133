package unnamed;

/**
 * Whether the user has picked interests (see {@link InterestManager}).
 */
public final class InterestSelectManager {
    private static final InterestSelectManager INSTANCE = new InterestSelectManager();

    public static InterestSelectManager getInstance() {
        return INSTANCE;
    }

    public boolean hasSelectedInterest() {
        return InterestManager.getInstance().isEnabled();
    }
}

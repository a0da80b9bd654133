package unnamed;

/**
 * Interest card state: once the user submitted a choice, the feed's interest card is done (see
 * InterestManager).
 */
public class InterestDataManager {
    private static final InterestDataManager INSTANCE = new InterestDataManager();

    public static InterestDataManager getInstance() {
        return INSTANCE;
    }

    public void updateInterestCard() {
        InterestManager.getInstance().onCardUpdated();
    }
}

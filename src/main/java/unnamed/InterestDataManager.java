package unnamed;

import com.wellatro.news.data.InterestBean;

import org.json.JSONObject;

import java.util.List;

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

    /** The interests of a first-run interest page for the picked gender. */
    public List<InterestBean> getInterests(int page, int gender) {
        return InterestManager.getInstance().getInterestList(page, gender);
    }

    public List<InterestBean> getCrowdInterests(int page, int gender) {
        return getInterests(page, gender);
    }

    /** The crowd dialog's prompt (title images, select bounds); the server sends none with the interests. */
    public JSONObject getPromptConfig(int page, int gender) {
        return null;
    }

    public void markInterestDialogShown() {
        AppContext.getSharedPreferences("interest_dialog").edit().putBoolean("shown", true).apply();
    }
}

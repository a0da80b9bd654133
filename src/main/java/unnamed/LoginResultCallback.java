package unnamed;

import com.wellatro.news.social.ui.circlesrecommended.CirclesRecommendedActivity;

/** A join held over a login: its result goes to the row the user tapped before logging in. */
public class LoginResultCallback implements JoinStateView {
    private final CirclesRecommendedActivity activity;

    public LoginResultCallback(CirclesRecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setJoinState(boolean joined, String text) {
        JoinStateView holder = CirclesRecommendedActivity.getPendingLoginHolder(activity);
        if (holder != null) {
            holder.setJoinState(joined, text);
        }
        CirclesRecommendedActivity.setPendingLoginHolder(activity, null);
    }
}

/*
 * Handles the server's answer to a recommended-circles request made for
 * CirclesRecommendedActivity. On success, while the activity is still open, it stores every
 * returned circle with the AccountManager, then shows only the circles that filterNewCircles
 * keeps, and makes the empty view visible when none are left.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.circlesrecommended.CirclesRecommendedActivity;

import java.util.List;

/** The recommended circles from the server: kept for the next visit, and those the user is not in are shown. */
public class RecommendLoadCallback implements ApiResponseListener {
    private final CirclesRecommendedActivity activity;

    public RecommendLoadCallback(CirclesRecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        CircleRequest request = (CircleRequest) response;
        // A failed request or a finishing activity stops here, so nothing is stored and no view of
        // a closing screen is touched.
        if (!request.isSuccess() || activity.isFinishing()) {
            return;
        }
        Circle[] circles = request.getCircles("circles").toArray(new Circle[0]);
        AccountManager.getInstance().setRecommendedCircles(circles);
        List newCircles = CirclesRecommendedActivity.filterNewCircles(circles);
        CirclesRecommendedActivity.getEmptyView(activity).setVisibility(newCircles.isEmpty() ? View.VISIBLE : View.GONE);
        CirclesRecommendedActivity.showCirclesOf(activity, newCircles);
    }
}

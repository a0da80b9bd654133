/*
 * Handles the join tap. Guests go to login with request code 56789. Others are marked joined, the
 * button is hidden and the join is sent, with JoinResultListener receiving its outcome.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.CircleActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

/** The circle page's title-bar join action; a guest logs in first. */
public class ActionClickListener implements View.OnClickListener {
    private final CircleActivity activity;

    public ActionClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getAccount().isGuest()) {
            NormalLoginActivity.launchWithListener(activity, null, 56789, EntranceType.REQUEST_POSITION_CIRCLE);
            return;
        }
        // The joined flag and the hidden button are set before the request answers, and the header
        // is refreshed after them.
        CircleActivity.setJoined(activity, true);
        CircleActivity.getActionView(activity).setVisibility(View.INVISIBLE);
        CircleManager.getInstance().join(CircleActivity.getCircle(activity), true, new JoinResultListener(activity));
        CircleActivity.getHeaderHelper(activity).refresh();
    }
}

package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.CircleActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

/**
 * The circle page's join button: joins the circle, or leaves it when the user is in it. A guest
 * logs in first (the page joins once the account changed).
 */
public class JoinClickListener implements View.OnClickListener {
    private final CircleActivity activity;

    public JoinClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getAccount().isGuest()) {
            NormalLoginActivity.launchWithListener(activity, null, 56789, EntranceType.REQUEST_POSITION_CIRCLE);
            return;
        }
        Circle circle = CircleActivity.getCircle(activity);
        CircleManager.getInstance().join(circle, !CircleManager.getInstance().isJoined(circle), new JoinResultListener(activity));
        CircleActivity.getHeaderHelper(activity).refresh();
    }
}

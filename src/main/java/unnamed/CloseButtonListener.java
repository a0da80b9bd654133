package unnamed;

import android.view.View;

import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;

/**
 * The close button of the splash role page: leaves it as the back key does.
 */
public class CloseButtonListener implements View.OnClickListener {
    private final InterestSplashThreeActivity activity;

    public CloseButtonListener(InterestSplashThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

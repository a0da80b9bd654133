package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;

/**
 * The next button of the splash role page: sends the picked role and goes on to home.
 */
public class NextButtonListener implements View.OnClickListener {
    private final InterestSplashThreeActivity activity;

    public NextButtonListener(InterestSplashThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterestSplashThreeActivity.getPresenter(activity)
                .enterNextPage(activity, activity.getString(R.string.splash_string_title_role));
    }
}

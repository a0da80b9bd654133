package unnamed;

import android.view.View;

import com.wellatro.news.ui.interestsplash.InterestSplashTwoActivity;

/**
 * The next button of the splash interest page: sends the picked interests and goes on to home.
 */
public class NextClickListener implements View.OnClickListener {
    private final InterestSplashTwoActivity activity;

    public NextClickListener(InterestSplashTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterestPresenter presenter = InterestSplashTwoActivity.getPresenter(activity);
        presenter.attachActivity(activity);
        presenter.enterNextPage(false, "button", 0);
    }
}

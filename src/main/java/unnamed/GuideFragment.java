package unnamed;

import com.wellatro.news.ui.guide.welcomFragment.WelcomeFragment;

/**
 * The start screen of the guide (the welcome page) as the guide activity drives it: loading, then
 * the login state with its message.
 */
public class GuideFragment extends WelcomeFragment {

    public void showLoading() {
        showProgress(true);
    }

    public void setLoggingIn(boolean loggingIn) {
        mbLogin = loggingIn;
    }

    /** Shows {@code message} for the login state; the progress shows while logging in. */
    public void showMessage(String message, int type, boolean loggingIn) {
        showProgress(loggingIn);
        showLoginState(message, loggingIn);
    }
}

package unnamed;

/** The welcome screen as the launcher sees it while the guest account is being created. */
public interface WelcomeView {
    boolean canShowSplashScreen();

    boolean canLaunchHomeScreen();

    void showLoginState(String msg, boolean isLogin);

    String tryManyTimesFailMsg();

    void showProgress(boolean isShow);

    void onCreateAccountSuccess();

    void onCreateAccountFailed(String msg);
}

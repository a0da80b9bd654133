package unnamed;

/**
 * A login screen as its presenter drives it.
 */
public interface LoginView {
    /** A login has started: the screen shows its progress. */
    void loginStart();

    void handleLoginFailed(LoginError error);

    void handleLoginFinish();
}

package unnamed;

/**
 * A login screen as its presenter drives it.
 */
public interface LoginView {
    /** A login has started: the screen shows its progress. */
    void loginStart();

    void handleLoginFailed(LoginError error);

    void handleLoginFinish();

    /** The text-message code was asked for and could not be sent (220: an image captcha is needed first). */
    default void handleGetMobileCaptchaFail(int errorCode, String displayMessage, String errorMessage) {
    }

    default void handleGetMobileCaptchaSuccess(int errorCode, String displayMessage) {
    }

    default void showProgressEnableLoginButton(boolean enableLoginButton) {
    }

    default boolean isAlive() {
        return true;
    }

    default void setPresenter(ILoginPresenter presenter) {
    }

    default void setPresenter(com.wellatro.news.ui.guide.LoginPresenter presenter) {
    }
}

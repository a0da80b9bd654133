package unnamed;

import android.content.Intent;

/**
 * Told how a login that a screen asked for ended. Every callback does nothing unless overridden,
 * so a caller overrides only the outcomes it cares about.
 */
public interface LoginCallback {
    default void onLoginSuccess(Intent data) {
    }

    default void onLoginCancel() {
    }

    /** Third-party (Weibo) binding: the login result to store as the new account. */
    default void onLoginSuccess(LoginResult result) {
    }

    default void onLoginFail(int code, String message) {
    }
}

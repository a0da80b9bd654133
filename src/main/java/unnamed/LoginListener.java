package unnamed;

import android.content.Intent;

/**
 * A login listener that may only care about success (onLoginSuccess) or cancel.
 */
public interface LoginListener extends LoginFlowListener {

    @Override
    default void onResultIntent(Intent data) {
        onLoginSuccess(data);
    }

    @Override
    default void onFinished() {
    }

    default void onLoginSuccess(Intent data) {
    }
}

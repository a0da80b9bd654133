package unnamed;

import android.content.Intent;

/**
 * Told how a login started from another screen ended.
 */
public interface LoginFlowListener {

    /** The login page finished with a result (the intent may be null). */
    void onResultIntent(Intent data);

    /** The login page closed. */
    void onFinished();

    default void onLoginCanceled() {
    }
}

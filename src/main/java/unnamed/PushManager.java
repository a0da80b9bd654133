/*
 * Offers a push lifecycle of constructor, init, onStart and onStop, each with an empty body.
 */
package unnamed;

import android.content.Context;

public class PushManager {
    public PushManager(Context context) {
    }

    public void init() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}

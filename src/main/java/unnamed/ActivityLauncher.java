package unnamed;

import android.content.Intent;

/** Starts an activity for a result through a router fragment, which hands the result to the caller's callback. */
public class ActivityLauncher {

    /** The result of an activity started through a router fragment. */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}

package unnamed;

import android.content.Intent;

/**
 * Gets an activity's results on its host's behalf; true when it handled the result.
 */
public interface ActivityResultReceiver {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}

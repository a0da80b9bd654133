package unnamed;

import android.content.Context;

/**
 * Counts the pictures shown in the beauty channel (one per bind) and reports the count when the
 * list goes to the background.
 */
public class PictureCounter {
    private static final PictureCounter INSTANCE = new PictureCounter();

    private int count;

    public static PictureCounter getInstance() {
        return INSTANCE;
    }

    public synchronized void recordPicture(String id) {
        count++;
    }

    public synchronized void reportCount(Context context) {
        if (count <= 0) {
            return;
        }
        Analytics.onEvent(context, "pictureCount", "count", String.valueOf(count));
        count = 0;
    }
}

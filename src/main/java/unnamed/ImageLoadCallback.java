package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Told how a picture load ended: the picture, or a failure. Both do nothing by default.
 */
public class ImageLoadCallback implements ImageLoadListener {
    public void onFinished(Drawable drawable) {
    }

    public void onFailed() {
    }
}

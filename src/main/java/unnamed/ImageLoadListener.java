package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Told how an image load goes. Two sets of callers use it: the image views of the news app
 * (onProgress/onFinished/onFailed) and the ad kit's ImageFetcher (onLoading...); each overrides
 * its own set, so every method has an empty default.
 */
public interface ImageLoadListener {

    default void onProgress(int percent, long current, long total) {
    }

    default void onFinished(Drawable drawable) {
    }

    default void onFailed() {
    }

    default void onLoadingStarted(String imageUri, View view) {
    }

    default void onLoadingFailed(String imageUri, View view, LoadFailure failReason) {
    }

    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    default void onLoadingCancelled(String imageUri, View view) {
    }
}

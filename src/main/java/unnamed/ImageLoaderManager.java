/*
 * Downloads a request's picture into its file-cache path and reports the result. The caller chains
 * with, then load (the request), then callback, which starts the download at once. Success turns
 * the saved file into a Drawable for the callback; an error calls onFailed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;

/**
 * Fetches pictures into the file cache: {@code with(context).load(request).callback(callback)}
 * downloads the picture (unless it is cached) and tells the callback.
 */
public final class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public Loader with(Context context) {
        return new Loader();
    }

    public static final class Loader {
        private ImageRequestBuilder request;

        public Loader load(ImageRequestBuilder request) {
            this.request = request;
            return this;
        }

        /** Starts the fetch; {@code callback} (or the request's own) hears the end. */
        public void callback(ImageLoadCallback callback) {
            // With no request or an empty url nothing starts, and no callback is ever told.
            if (request == null || TextUtils.isEmpty(request.url)) {
                return;
            }
            // An explicit callback takes precedence over the one stored on the request; with
            // neither, the download still runs silently.
            final ImageLoadCallback target = callback != null ? callback : request.callback;
            // The download uses the converted address, while the cache path below is keyed on the
            // raw url and the request type.
            final String url = ImageUrlUtil.toImageUrl(request.url);
            String path = StorageUtil.getCachedFilePath(request.url, request.type);
            FileDownloader.download(url, path, new DownloadListener() {
                @Override
                public void onFinish(String id, File file) {
                    if (target != null) {
                        // Drawable.createFromPath returns null if the file cannot be decoded, so
                        // onFinished may receive null.
                        target.onFinished(Drawable.createFromPath(file.getAbsolutePath()));
                    }
                }

                @Override
                public void onError(String id, String errorMessage) {
                    if (target != null) {
                        target.onFailed();
                    }
                }
            });
        }
    }
}

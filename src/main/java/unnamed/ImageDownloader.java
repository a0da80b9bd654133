package unnamed;

import java.io.File;

/**
 * Downloads an image to a local file through the image download queue (an ImageSaveRequest;
 * constructing one with a url and a path starts it).
 */
public class ImageDownloader extends ImageSaveRequest {

    public ImageDownloader(String url, ParsedResponse.ResponseListener<Void> listener,
                           ParsedResponse.ErrorListener errorListener, String path) {
        super(url, listener, errorListener, path);
    }

    /** A downloader to call download(...) on. */
    public ImageDownloader() {
        super(null, null, null, null);
    }

    /** Downloads url to path; an existing file is kept unless overwrite. */
    public void download(String url, String path, boolean overwrite) {
        if (url == null || path == null || (!overwrite && new File(path).exists())) {
            return;
        }
        new ImageSaveRequest(url, null, null, path);
    }

    /** Downloads url to path, then calls the callback with the file (also when it failed). */
    public static void download(final String url, final String path, final DownloadCallback callback) {
        final File file = new File(path);
        new ImageSaveRequest(url, new ParsedResponse.ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                if (callback != null) {
                    callback.onFinish(url, file);
                }
            }
        }, new ParsedResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFinish(url, file);
                }
            }
        }, path);
    }
}

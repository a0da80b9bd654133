package unnamed;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * Pictures for the zoomable image view.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    /** The picture at {@code path} (a file path or a file/content address). */
    public static ImageSource n(String path) {
        return ImageSource.uri(path);
    }
}

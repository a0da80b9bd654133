package unnamed;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * Image sources for the subsampling image view: a drawable resource, a file path or uri, or a
 * bitmap already in memory.
 */
public final class ImageSources {

    private ImageSources() {
    }

    public static ImageSource resource(int resId) {
        return ImageSource.resource(resId);
    }

    /** A plain path is taken as a file. */
    public static ImageSource uri(String uri) {
        return ImageSource.uri(uri);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return ImageSource.bitmap(bitmap);
    }
}

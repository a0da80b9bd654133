package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Whether the upload dialog offers one picker for pictures and videos together: the system picker
 * takes several MIME types at once (Intent.EXTRA_MIME_TYPES) from KitKat on.
 */
public final class MixedMediaUtil {
    private MixedMediaUtil() {
    }

    public static boolean showMixedImageAndVideo(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

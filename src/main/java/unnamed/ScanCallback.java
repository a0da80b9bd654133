package unnamed;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands the folders MediaScanner found, and the folder to show first, to the gallery screen. The
 * screen is held weakly: a scan that ends after it is gone is dropped.
 */
public class ScanCallback implements Function2<HashMap<String, ImageFolder>, String, Unit> {
    private final WeakReference<GalleryWallActivity> activityRef;

    public ScanCallback(GalleryWallActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public Unit invoke(HashMap<String, ImageFolder> directoryFiles, String currentDirectory) {
        GalleryWallActivity activity = activityRef.get();
        return activity == null ? Unit.INSTANCE : activity.onScanResult(directoryFiles, currentDirectory);
    }
}

package unnamed;

import android.content.pm.PackageManager;

/** Whether the device folds (it has a hinge), and the state its screen is in, as pages are told. */
public class FoldingScreenHelper {
    /** "fold" or "unfold" once the screen's state is known; "" before. */
    public static String screenState = "";

    public static boolean isFoldingScreen() {
        return AppContext.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }
}

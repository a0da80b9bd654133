/*
 * Converts between dp and pixels and reads the screen size and density, mostly from the
 * system-wide display metrics rather than a context's; every dp-to-pixel name ends in the same
 * rounding.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getWidthDp() {
        return (int) (getScreenWidth() / getDensity());
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which truncates to 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dipToPixel(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}

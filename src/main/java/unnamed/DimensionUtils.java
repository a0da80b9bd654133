package unnamed;

import android.content.Context;

/**
 * Conversions between dp and pixels for a context's display.
 */
public class DimensionUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

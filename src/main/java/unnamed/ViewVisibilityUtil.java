package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.wellatro.video.model.IVideoData;

/**
 * Null-safe visibility changes of the player's views, and checks of what is visible.
 */
public final class ViewVisibilityUtil {

    private ViewVisibilityUtil() {
    }

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    /** Hidden but keeping its place in the layout. */
    public static void hide(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void gone(View view) {
        setVisibility(view, View.GONE);
    }

    /** Lays the view out without showing it yet, so it can be shown later without a jump. */
    public static void prepare(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.isShown();
    }

    /** Whether some part of the view is on the screen. */
    public static boolean isVisibleOnScreen(View view) {
        return isVisible(view) && view.getGlobalVisibleRect(new Rect());
    }

    /** Whether the video data is a real video (not missing nor the empty stand-in). */
    public static boolean isValid(IVideoData data) {
        return data != null && !data.isNullable();
    }
}

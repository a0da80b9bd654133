/*
 * Screen sizes, densities and dp/sp conversions read the static metrics cache through metrics(),
 * while dimension and status bar lookups go straight to the resources. Conversions round to the
 * nearest whole pixel, dp or sp by adding 0.5 before the int cast. Many public members are
 * one-line aliases that forward to another member and give the same result.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.wellatro.news.HipuApplication;

/**
 * Screen sizes and dp/sp/px conversions. Sizes come from a copy of the application's display
 * metrics, taken on first use and again on updateDisplayMetrics()/updateConfiguration(); before the
 * application exists the system metrics are used.
 */
public class DensityUtils {

    /**
     * Replaced as a whole object by updateDisplayMetrics, not changed field by field; null until
     * the first read.
     */
    private static DisplayMetrics metrics;

    private static Resources resources() {
        HipuApplication app = HipuApplication.getInstance();
        return app != null ? app.getResources() : Resources.getSystem();
    }

    /** A dimension resource in pixels. */
    public static int scaleTypes(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    /**
     * Every cached size and density read goes through here, so none of them sees null.
     */
    private static DisplayMetrics metrics() {
        if (metrics == null) {
            updateDisplayMetrics();
        }
        return metrics;
    }

    public static void updateDisplayMetrics() {
        // Copies with setTo, so later changes to the resources' own metrics object don't reach the
        // cache until the next refresh.
        DisplayMetrics dm = new DisplayMetrics();
        dm.setTo(resources().getDisplayMetrics());
        metrics = dm;
    }

    @SuppressWarnings("deprecation")
    public static void updateConfiguration(Configuration config) {
        Resources res = resources();
        // Applies the configuration first, so the refresh below copies the new density and size
        // rather than the old ones.
        res.updateConfiguration(config, res.getDisplayMetrics());
        updateDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float getScale() {
        return getDensity();
    }

    public static float getScaledDensity() {
        return metrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int h() {
        return getScreenWidth();
    }

    public static int g() {
        return getScreenHeight();
    }

    public static Point getScreenSize() {
        return new Point(getScreenWidth(), getScreenHeight());
    }

    /** Full display size, including system bars; falls back to the usable size. */
    public static Point e() {
        // getRealSize overwrites this point in place; it is a fresh Point from getScreenSize, so
        // the cache is untouched.
        Point point = getScreenSize();
        HipuApplication app = HipuApplication.getInstance();
        if (app != null) {
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getRealSize(point);
            }
        }
        return point;
    }

    public static int getStatusBarHeight() {
        Resources res = resources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Asks for the platform's own status_bar_height dimension; a zero id means it is missing,
        // and 25 dp is used instead, e.g. 75 px at density 3.0.
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(25);
    }

    /** Current screen width in dp, as pages on folding screens are told. */
    public static int getFoldingScreenWidth() {
        // At density 2.75 a 1080 px width gives 392.7, rounded to 393 dp.
        return px2dp(getScreenWidth());
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPixel(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int a(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        // Uses scaledDensity, which includes the user's font scale: 14 sp at scaled density 3.0
        // gives 42 px.
        return (int) (sp * getScaledDensity() + 0.5f);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static int px2dp(float px) {
        // Same rounding in reverse: 100 px at density 3.0 is 33.33, giving 33 dp.
        return (int) (px / getDensity() + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }

    public static int px2dip(float px) {
        return px2dp(px);
    }

    public static int pxToDip(float px) {
        return px2dp(px);
    }

    /** Pixels to dp, for values reported to ad servers. */
    public static int px(int px) {
        return px2dp(px);
    }

    public static int px2sp(float px) {
        return (int) (px / getScaledDensity() + 0.5f);
    }

    public static int pxToSp(float px) {
        return px2sp(px);
    }

    public static int getDimensionPixelSize(int resId) {
        // Goes to the resources, not the cache; the platform rounds the size to whole pixels.
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimensionPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenToPx(int resId) {
        return getDimensionPixelSize(resId);
    }
}

/*
 * Switches the app between day and night themes and re-themes view trees. toggleNightMode flips
 * the persisted flag in NightModeSettings and sends a local broadcast, ignoring toggles within 500
 * ms of the last accepted one. applyTheme can fade a snapshot of the old look over a ViewGroup
 * while applyThemeToTree pushes the theme into every NightThemeable view and clears list and
 * recycler caches by reflection. sContext must be set through setContext before toggling,
 * animating or first use of NightModeSettings.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 管理夜间模式的工具类
 */

public class NightModeManager {
    public static final String ACTION_NIGHTMODE_SWITCH = "com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH";
    /**
     * Action that NightModeReceivers registers for; toggleNightMode broadcasts
     * ACTION_NIGHTMODE_SWITCH instead.
     */
    public static final String ACTION_NIGHTMODE_SWITCH_ASSIST = "com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST";
    private static Context sContext;
    private static boolean sFirstRun = true;
    private static int sCounter = 0;
    /**
     * Time of the last accepted toggle; starting at 0 lets the first toggle through.
     */
    private static long sLastSwitchTime = 0L;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        NightModeManager.sContext = context;
    }

    //切换夜间模式，放回是否执行了
    public static boolean toggleNightMode() {
        final long curTime = System.currentTimeMillis();
        //限制一下次数，忽略重复点击
        if (curTime - sLastSwitchTime > 500) {
            sLastSwitchTime = curTime;
            NightModeSettings settings = NightModeSettings.getInstance();
            // The flipped flag is written to preferences before listeners are told.
            settings.setNightMode(!settings.isNightMode());
            sFirstRun = false;

            //发送广播通知组件样式已改变
            Intent intent = new Intent(ACTION_NIGHTMODE_SWITCH);
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);

            return true;
        }
        return false;
    }

    public static void applyThemeAnimated(final View view, final Resources.Theme theme, boolean counterEnabled) {
        // The fade runs only when counterEnabled is true and the API level has View.animate;
        // otherwise the theme is applied at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && counterEnabled) {
            try {
                // The snapshot copies the current drawing cache, so the old look survives while
                // the theme changes underneath.
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache(true);
                final Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                if (bitmap != null && view instanceof ViewGroup) {
                    final View overlay = new View(sContext);
                    final BitmapDrawable resDrawable = new BitmapDrawable(sContext.getResources(), bitmap);
                    overlay.setBackgroundDrawable(resDrawable);
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) view).addView(overlay, params);
                    // The overlay covers the children with the old look; the new theme is applied
                    // as the 400 ms fade to transparent begins, and the overlay and bitmap are
                    // released when it ends.
                    overlay.animate().alpha(0).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            applyThemeToTree(view, theme);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((ViewGroup) view).removeView(overlay);
                            bitmap.recycle();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                } else {
                    // A view that cannot hold the overlay has its snapshot discarded and gets the
                    // theme directly.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    applyThemeToTree(view, theme);
                }
            } catch (Exception e) {
                applyThemeToTree(view, theme);
            } finally {
                view.setDrawingCacheEnabled(false);
            }
        } else {
            applyThemeToTree(view, theme);
        }
    }

    public static void applyTheme(View view, Resources.Theme theme) {
        applyThemeAnimated(view, theme, true);
    }

    /**
     * Themes the view if it is NightThemeable, then walks its children; a reflection failure
     * inside one list is caught here, so sibling subtrees are still themed.
     */
    public static void applyThemeToTree(View view, Resources.Theme theme) {
        if (view instanceof NightThemeable) {
            ((NightThemeable) view).setTheme(theme);
        }
        try {
            clearRecycledViews(view, theme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recurses into every child through applyThemeToTree. Views parked in an AbsListView's
     * recycler or a RecyclerView's recycler and pool are not children, so the walk cannot reach
     * them; clearing those caches through private members drops them so later rows are built anew.
     * Missing fields or methods throw up to applyThemeToTree.
     */
    private static void clearRecycledViews(View view, Resources.Theme theme) throws Exception {
        if (view instanceof ViewGroup) {
            final int N = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < N; i++) {
                applyThemeToTree(((ViewGroup) view).getChildAt(i), theme);
            }
            if (view instanceof AbsListView) {
                Field field = AbsListView.class.getDeclaredField("mRecycler");
                field.setAccessible(true);
                Method clearMethod = Class.forName("android.widget.AbsListView$RecycleBin")
                        .getDeclaredMethod("clear");
                clearMethod.setAccessible(true);
                clearMethod.invoke(field.get(view));
            } else if (view instanceof RecyclerView) {
                Field field = RecyclerView.class.getDeclaredField("mRecycler");
                field.setAccessible(true);
                final Object recycler = field.get(view);
                Method clearMethod = Class.forName("androidx.recyclerview.widget.RecyclerView$Recycler")
                        .getDeclaredMethod("clear");
                clearMethod.setAccessible(true);
                clearMethod.invoke(recycler);

                // The RecycledViewPool is emptied as well, after the Recycler.
                Method getRecycledViewPoolMethod = Class.forName("androidx.recyclerview.widget.RecyclerView")
                        .getDeclaredMethod("getRecycledViewPool");
                getRecycledViewPoolMethod.setAccessible(true);
                final Object recycledViewPool = getRecycledViewPoolMethod.invoke(view);
                Method method = Class.forName("androidx.recyclerview.widget.RecyclerView$RecycledViewPool")
                        .getDeclaredMethod("clear");
                method.setAccessible(true);
                method.invoke(recycledViewPool);
            }
        }
    }
}

/*
 * Static helpers for the system bars. Immersive mode hides the status and navigation bars through
 * system UI flags. The prior flags are kept in one shared static field so the disable call can
 * restore them. The bars are hidden again if they reappear during full-screen video in immersive
 * mode. Dark status-bar icons use reflection on two device brands and the standard decor-view flag
 * elsewhere on API 23 and later. adjustStatusBar pads a container by the status-bar height. It
 * then sets the icon mode from night mode, or adds a coloured placeholder where dark icons are
 * unsupported.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils
{
    public static final String TAG = StatusBarUtils.class.getSimpleName();
    /**
     * Shared by every activity, so a second enable overwrites it and disable restores whatever the
     * last enable saw.
     */
    private static int savedUiVisibility;


    /**
     * 启用沉浸模式
     */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight();
    }

    public static boolean enableImmersiveMode(final Activity activity)
    {
        if (activity != null && Build.VERSION.SDK_INT >= 11)
        {
            // Saved before the new flags are applied, so that disableImmersiveMode can put it
            // back.
            savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (LogUtils.getLogLevel() <= Log.VERBOSE)
            {
                Log.d(TAG, "setUiOptions: preUiOption" + savedUiVisibility);
            }
            applyUiOptions(activity);
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
            {
                @Override
                public void onSystemUiVisibilityChange(int uiOption)
                {
                    // The bars are hidden again only when the system reports them fully visible
                    // (flags 0) and full-screen video is active in immersive mode.
                    if (VideoPlayerManager.getInstance().isFullScreen() && HipuApplication.getInstance().isImmersive)
                    {
                        if (uiOption == View.SYSTEM_UI_FLAG_VISIBLE)
                        {
                            applyUiOptions(activity);
                        }
                    }

                }
            });
        }

        // Returns false whether or not the mode was applied.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyUiOptions(Activity activity)
    {

        // Flags build up from zero with each bit distinct, so each XOR below sets its bit. Below
        // API 16 no flags are set, which clears all of them.
        int uiOptions = 0;
        if(Build.VERSION.SDK_INT>=16){
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 19)
        {
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            uiOptions ^= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        if (LogUtils.getLogLevel() <= Log.VERBOSE)
        {
            Log.d(TAG, "setUiOptions: uiOptions" + uiOptions);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 关闭沉浸模式
     */
    public static boolean disableImmersiveMode(Activity activity)
    {
        if (activity != null && Build.VERSION.SDK_INT >= 11)
        {
            if (LogUtils.getLogLevel() <= Log.VERBOSE)
            {
                Log.d(TAG, "setUiOptions: preUiOption" + savedUiVisibility);
            }
            // Restores the flags from the last enable, or 0 if enable never ran, and drops the
            // listener so the bars are not hidden again.
            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        return false;
    }


    public static void addFakeStatusBar(ViewGroup parentView)
    {
        if (parentView == null || !isKitKatOrLater())
        {
            return;
        }
        Context context = parentView.getContext();
        // The placeholder is added only when the parent has exactly one child, so repeat calls do
        // not stack bars. It goes after that child.
        if (parentView.getChildCount() == 1)
        {
            View fakeStatusBar = new View(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, HipuApplication.getInstance().getStatusBarHeight());
            fakeStatusBar.setLayoutParams(layoutParams);
            fakeStatusBar.setBackgroundColor(context.getResources().getColor(R.color.fake_status_bar_cover));
            parentView.addView(fakeStatusBar);
        }
    }

    public static void setLightStatusBar(Activity activity)
    {
        if (activity != null)
        {
            applyStatusBarMode(activity, true);
        }

    }

    public static void clearLightStatusBar(Activity activity)
    {
        if (activity != null)
        {
            applyStatusBarMode(activity, false);
        }
    }

    private static void applyStatusBarMode(Activity activity, boolean darkMode)
    {
        if (!StatusBarUtils.isKitKatOrLater() || activity == null)
        {
            return;
        }
        // The brand checks come before the API check, so those two brands always use their
        // reflection path. Other devices below API 23 see no change.
        if (Build.BRAND.equalsIgnoreCase("meizu"))
        {
            setMeizuStatusBarMode(activity, darkMode);
        }
        else if (Build.BRAND.equalsIgnoreCase("xiaomi"))
        {
            setMiuiStatusBarMode(activity, darkMode);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            setMarshmallowStatusBarMode(activity, darkMode);
        }
    }

    public static void adjustStatusBar(Activity activity, FrameLayout statusBarContainer, FrameLayout contentContainer)
    {
        if (activity == null || statusBarContainer == null || contentContainer == null)
        {
            return;
        }
        // The padding is applied whichever branch follows below. A null activity or container
        // skips everything.
        statusBarContainer.setPadding(0, HipuApplication.getInstance().getStatusBarHeight(), 0, 0);
        if (supportsDarkStatusBar())
        {
            if (NightModeSettings.getInstance().isNightMode())
            {
                StatusBarUtils.clearLightStatusBar(activity);
            }
            else
            {
                StatusBarUtils.setLightStatusBar(activity);
            }
        }
        else
        {
            StatusBarUtils.addFakeStatusBar(contentContainer);
        }
    }

    private static void setMiuiStatusBarMode(Activity activity, boolean darkMode)
    {
        int darkModeFlag = 0;
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try
        {
            // Finds the vendor layout-params class, its dark-mode field and the window's
            // setExtraFlags(int, int) by reflection. A missing class or method is silently
            // ignored.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Turning on passes the field's value as both arguments below. Turning off first
            // passes 0 and that value, and then the shared call passes 0 and 0.
            if (darkMode)
            {
                //开启黑色字体
                darkModeFlag = field.getInt(layoutParams);
            }
            else
            {
                //关闭黑色字体
                extraFlagField.invoke(window, 0, field.getInt(layoutParams));
            }
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (ClassNotFoundException e)
        {
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

    }

    private static void setMeizuStatusBarMode(Activity activity, boolean darkMode)
    {
        Window window = activity.getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams lp = window.getAttributes();
            try
            {
                // Reads the static flag bit and the per-window flags field by reflection, sets or
                // clears the bit, and writes the attributes back. A missing field only prints a
                // stack trace.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode)
                {
                    value |= bit;
                }
                else
                {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setMarshmallowStatusBarMode(Activity activity, boolean darkMode)
    {
        Window window = activity.getWindow();
        // Lets the window draw the status-bar background and drops the translucent status flag
        // before the icon bit changes.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility();
        // Sets or clears only this one bit and keeps every other system UI flag as read.
        if (darkMode)
        {
            vis |= 0x00002000;
        }
        else
        {
            vis &= ~(0x00002000);
        }
        decorView.setSystemUiVisibility(vis);
    }

    public static boolean supportsDarkStatusBar()
    {
        // Starts true. One brand keeps true, two brands and API 19 to 22 get false, and every
        // other device returns true, including those below API 19.
        boolean supportDarkColor = true;
        if (Build.BRAND.equalsIgnoreCase("xiaomi"))
        {
        }
        else if (Build.BRAND.equalsIgnoreCase("meizu"))
        {
            supportDarkColor = false;
        }
        else if (Build.BRAND.equalsIgnoreCase("oppo"))
        {
            supportDarkColor = false;
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= 19)
        {
            supportDarkColor = false;
        }
        return supportDarkColor;
    }

    public static boolean isKitKatOrLater()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
    /** Hides the status and navigation bars (immersive full screen). */
    public static void hideSystemBars(Activity activity)
    {
        enableImmersiveMode(activity);
    }

    public static void showSystemBars(Activity activity)
    {
        // Restores the flags saved by the most recent hideSystemBars or enableImmersiveMode call.
        disableImmersiveMode(activity);
    }

    /** Immersive mode needs KitKat or later. */
    public static boolean isImmersiveSupported()
    {
        return isKitKatOrLater();
    }

    /** Dark status bar text on the page's light title bar. */
    public static void setStatusBarStyle(Activity activity)
    {
        setLightStatusBar(activity);
    }
}

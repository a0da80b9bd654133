/*
 * A process-wide singleton that reads and sets day/night mode through NightModeSettings and passes
 * a switch on. A real change re-themes each registered widget that is a View by walking its view
 * tree, then sends a local broadcast with ACTION_NIGHTMODE_SWITCH. Widgets are held weakly, so
 * registering does not keep them alive, and cleared entries are pruned during a switch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatro.news.HipuApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the day/night mode (kept by NightModeSettings) and tells the app when it switches, by the
 * broadcast NightModeObservable listens to.
 */
public class ThemeManager {
    public static final String ACTION_NIGHTMODE_SWITCH = "com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH";
    private static final String PREFS = "theme";
    private static final String KEY_SKIN = "skin_active";

    /** A widget that is re-themed when the mode switches. */
    public interface ThemedWidget {
        int getLayoutResId();

        void unbind();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ThemeManager instance;

    private final List<WeakReference<ThemedWidget>> widgets = new ArrayList<>();

    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public static ThemeManager instance() {
        return getInstance();
    }

    public static ThemeManager f() {
        return getInstance();
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The mode NightModeSettings keeps, which the night-mode activities read on each switch. */
    public synchronized boolean isNightMode() {
        return NightModeSettings.getInstance().isNightMode();
    }

    public boolean g() {
        return isNightMode();
    }

    public boolean isNightTheme() {
        return isNightMode();
    }

    public boolean systemBrightness() {
        return isNightMode();
    }

    public boolean isDayMode() {
        return !isNightMode();
    }

    /** Whether a downloaded skin replaces the default look. */
    public boolean isThemeActive() {
        // Read from the private "theme" preferences on every call. It is false when the key was
        // never written.
        return prefs().getBoolean(KEY_SKIN, false);
    }

    /** true: light status-bar text (night), false: dark text. */
    public boolean getStatusBarTextColor() {
        return isNightMode();
    }

    public void setNightMode(boolean night) {
        boolean changed;
        synchronized (this) {
            // The old mode is read and the new one written under one lock, so two concurrent calls
            // on this manager cannot both see a change.
            changed = isNightMode() != night;
            NightModeSettings.getInstance().setNightMode(night);
        }
        // Setting the mode already in force stops here, with no re-theming and no broadcast.
        if (!changed) {
            return;
        }
        // The list is walked from the end so that removing a cleared reference does not shift
        // entries still to be visited.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            ThemedWidget w = widgets.get(i).get();
            if (w == null) {
                widgets.remove(i);
            } else if (w instanceof View) {
                applyTheme((View) w);
            }
        }
        // The broadcast is sent after the views are re-themed, so listeners run with the new mode
        // already stored.
        LocalBroadcastManager.getInstance(HipuApplication.getInstance())
                .sendBroadcast(new Intent(ACTION_NIGHTMODE_SWITCH));
    }

    public void register(ThemedWidget widget) {
        if (widget != null) {
            widgets.add(new WeakReference<>(widget));
        }
    }

    /** Re-themes the view and its children from the view's context theme. */
    public void applyTheme(View view) {
        if (view == null) {
            return;
        }
        // Each NightThemeable in the tree gets its own context's theme, then its children are
        // visited depth-first.
        if (view instanceof NightThemeable) {
            ((NightThemeable) view).setTheme(view.getContext().getTheme());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i));
            }
        }
    }
}

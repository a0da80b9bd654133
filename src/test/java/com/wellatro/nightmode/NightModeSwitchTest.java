/*
 * Checks that two night-mode toggles drive one shared setting. ThemeSwitcher.toggle sets
 * NightModeSettings and ThemeManager to night, and an already open activity loses its light theme
 * once the main looper runs. NightModeManager.toggleNightMode accepts the first of two immediate
 * calls and sends exactly one local switch broadcast. The setting is a singleton that persists
 * between tests, so each test starts and ends in day mode.
 */
package com.wellatro.nightmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.TypedValue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NightModeManager;
import unnamed.NightModeSettings;
import unnamed.ThemeManager;
import unnamed.ThemeSwitcher;

/**
 * The night-mode switch: the settings page's switch (ThemeSwitcher) and the me page's (NightModeManager) turn one
 * setting, and the open screens take the night theme from it.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeSwitchTest {

    /**
     * Running the reset both before and after each test keeps the singleton's state from leaking
     * into tests run later in the same process.
     */
    @Before
    @After
    public void dayMode() {
        NightModeSettings.getInstance().setNightMode(false);
    }

    private static boolean lightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // isLightTheme resolves to nonzero data when true; if the theme does not define it, data
        // stays 0 and the screen reads as dark.
        return value.data != 0;
    }

    @Test
    public void theSettingsSwitchTurnsAnOpenScreenToTheNightTheme() {
        HipuBaseAppCompatActivity screen = Robolectric.buildActivity(HipuBaseAppCompatActivity.class).setup().get();
        // The screen starts light because setup forced day mode.
        assertTrue(lightTheme(screen));

        ThemeSwitcher.toggle();
        // The theme change is posted to the main looper, so the assertions only hold after it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(NightModeSettings.getInstance().isNightMode());
        assertTrue(ThemeManager.getInstance().isNightMode());
        assertFalse(lightTheme(screen));
    }

    @Test
    public void theMePageSwitchTakesOneTapInHalfASecond() {
        Context app = RuntimeEnvironment.getApplication();
        // An AtomicInteger lets the anonymous receiver count broadcasts through a final local.
        AtomicInteger switches = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switches.incrementAndGet();
            }
        }, new IntentFilter(NightModeManager.ACTION_NIGHTMODE_SWITCH));

        assertTrue(NightModeManager.toggleNightMode());
        // The second toggle comes at once after the first and is refused, returning false and
        // leaving night mode on.
        assertFalse(NightModeManager.toggleNightMode());
        // Local broadcasts are delivered on the main looper, so they are counted only after it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, switches.get());
        assertTrue(ThemeManager.getInstance().isNightMode());
    }
}

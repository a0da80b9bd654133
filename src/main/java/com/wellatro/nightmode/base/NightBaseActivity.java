/*
 * FragmentActivity base that tracks the global night/day flag. onCreate picks the style through
 * getThemeResId and registers a LocalBroadcastManager receiver for ACTION_NIGHTMODE_SWITCH, which
 * onDestroy unregisters. onPostCreate captures the decor view and applies the window theme with
 * isInit true. Each switch re-sets the style and may re-broadcast an assist action. It then passes
 * the decor view to NightModeManager and re-applies the window theme with isInit false.
 * onNightModeSwitched runs at start-up and on every switch, while onNightModeChanged runs only on
 * switches.
 */
package com.wellatro.nightmode.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import unnamed.NightModeManager;
import unnamed.NightModeSettings;

public abstract class NightBaseActivity extends FragmentActivity {
    /**
     * Kept so onDestroy can unregister this same instance; it is null once unregistered.
     */
    private BroadcastReceiver nightModeReceiver;

    /**
     * Null until onPostCreate. On each switch it is the root passed to
     * NightModeManager.applyTheme.
     */
    protected View decorView;

    /**
     * Set to false to skip applyWindowTheme both at start-up and on switches. The style change and
     * the callbacks still run.
     */
    protected boolean themeEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first, so the activity listens for switches from creation until onDestroy.
        registerNightModeReceiver();
        super.onCreate(savedInstanceState);

        // Use night theme or day theme
        final boolean isNightMode = NightModeSettings.getInstance().isNightMode();
        final int theme = getThemeResId(isNightMode);
        setTheme(theme);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        decorView = getWindow().getDecorView();

        // Start-up checks only themeEnabled; isWindowThemeEnabled is consulted on switches alone.
        if (themeEnabled) {
            applyWindowTheme(this, NightModeSettings.getInstance().isNightMode(), true);
        }
        // Called whether or not the window theme was applied, so subclasses also learn the initial
        // mode.
        onNightModeSwitched(NightModeSettings.getInstance().isNightMode());
    }

    @Override
    protected void onDestroy() {
        if (nightModeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(nightModeReceiver);
            // Nulling the field makes a repeated onDestroy skip the unregister.
            nightModeReceiver = null;
        }
        super.onDestroy();
    }

    private void registerNightModeReceiver() {
        nightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Override the theme
                boolean isNightMode = NightModeSettings.getInstance().isNightMode();

                // Runs before the hierarchy pass, so the getTheme() handed to NightModeManager
                // resolves attributes against the newly chosen style.
                setTheme(getThemeResId(isNightMode));

                if (shouldSendAssistSwitch()) {
                    // notify assist receivers of the switch
                    Intent assistIntent = new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST");
                    // The assist action is not in this receiver's filter, so the re-broadcast does
                    // not come back here.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(assistIntent);
                }

                // Re-apply the theme to the view hierarchy
                NightModeManager.applyTheme(decorView, getTheme());
                // Both flags must be true. If isWindowThemeEnabled returns false, switches skip
                // window theming while start-up still applies it.
                if (isWindowThemeEnabled() && themeEnabled) {
                    // NightBaseActivity.this names the activity, because a plain this here would
                    // be the receiver.
                    applyWindowTheme(NightBaseActivity.this, isNightMode, false);
                }
                // onNightModeSwitched runs before onNightModeChanged, after the window theme step.
                onNightModeSwitched(isNightMode);
                onNightModeChanged(isNightMode);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver, filter);
    }

    protected boolean shouldSendAssistSwitch() {
        return false;
    }

    /**
     * Hook that is true by default; it gates window theming only when a switch arrives.
     */
    protected boolean isWindowThemeEnabled() {
        return true;
    }

    /**
     * isInit is true for the call from onPostCreate and false for calls made on a switch.
     */
    protected abstract void applyWindowTheme(NightBaseActivity act, boolean isNightMode, boolean isInit);

    protected abstract int getThemeResId(boolean isNightMode);

    protected abstract void onNightModeSwitched(boolean isNightMode);

    /**
     * No-op by default and called only on switches, never at start-up.
     */
    protected void onNightModeChanged(boolean isNightMode){

    };

    public final boolean isNightMode() {
        return NightModeSettings.getInstance().isNightMode();
    }

}

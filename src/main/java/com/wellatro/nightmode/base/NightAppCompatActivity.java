/*
 * Base for AppCompat activities that follow a global night/day flag. onCreate picks the style from
 * NightModeSettings and registers a LocalBroadcastManager receiver for ACTION_NIGHTMODE_SWITCH,
 * and onDestroy removes that receiver. On each switch the receiver re-sets the style and may
 * re-broadcast an assist action. It then passes the decor view to NightModeManager and calls
 * applyTheme and onNightModeChanged. Subclasses map the flag to a style through getThemeResId.
 * They make their own adjustments in applyTheme, which also runs once in onPostCreate.
 */
package com.wellatro.nightmode.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import unnamed.NightModeManager;
import unnamed.NightModeSettings;

/**
 * Activity that use the AppCompat library and wish to support the night mode feature can extend this class.
 */
public abstract class NightAppCompatActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can unregister this same instance; it is null once unregistered.
     */
    private BroadcastReceiver nightModeReceiver;

    /**
     * Set in onPostCreate and null before that. On each switch it is the root handed to
     * NightModeManager.applyTheme.
     */
    public View decorView;

    public boolean themeEnabled = true;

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

        // onPostCreate runs after onCreate and onStart, when the window's decor view already holds
        // the content.
        decorView = getWindow().getDecorView();
        final boolean isNightMode = NightModeSettings.getInstance().isNightMode();
        applyTheme(isNightMode);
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
                    // not loop back here.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(assistIntent);
                }

                // Re-apply the theme to the view hierarchy
                NightModeManager.applyTheme(decorView, getTheme());
                applyTheme(isNightMode);
                onNightModeChanged(isNightMode);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver, filter);
    }

    /**
     * Hook that is false by default; return true to re-broadcast each switch under the assist
     * action.
     */
    protected boolean shouldSendAssistSwitch() {
        return false;
    }

    protected abstract void applyTheme(boolean isNightMode);

    public abstract int getThemeResId(boolean isNightMode);

    /**
     * No-op by default. It is called only on switches, after applyTheme, and not at start-up.
     */
    protected void onNightModeChanged(boolean isNightMode){

    };

    /**
     * Reads NightModeSettings on every call instead of keeping a cached copy.
     */
    public final boolean isNightMode() {
        return NightModeSettings.getInstance().isNightMode();
    }

}

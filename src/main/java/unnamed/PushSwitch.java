/*
 * Keeps one lazily built instance that holds the switches in memory, loaded from a private
 * preferences file plus the push-enabled flag of UserPreferences. Getters read memory only. The
 * single-switch setters update memory and write their key at once, while save writes every switch
 * together. Changing the main switch does not start or stop the push service by itself; enablePush
 * and disablePush follow it with syncPushSetting, which does.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * The user's push switches: push on or off (kept in UserPreferences, which the app reads at start),
 * and the in-app system-notification, event-push, popup, sound and silent switches.
 */
public class PushSwitch {
    private static final String PREFS = "push_switch";
    private static PushSwitch instance;
    private boolean pushEnabled;
    private boolean systemPushEnabled;
    private boolean eventPushEnabled;
    private boolean popupEnabled;
    private boolean pushSoundMuted;
    private boolean silentMode;

    private PushSwitch() {
        refreshState();
    }

    /**
     * The first call reads storage through the application instance, so that instance must already
     * exist.
     */
    public static synchronized PushSwitch getInstance() {
        if (instance == null) {
            instance = new PushSwitch();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the switches back from storage. */
    public synchronized void refreshState() {
        // With nothing stored, notifications, event pushes and popups start on, and muted sound
        // and silent mode start off.
        SharedPreferences prefs = prefs();
        pushEnabled = UserPreferences.getInstance().isPushEnabled();
        systemPushEnabled = prefs.getBoolean("system_push", true);
        eventPushEnabled = prefs.getBoolean("event_push", true);
        popupEnabled = prefs.getBoolean("popup", true);
        pushSoundMuted = prefs.getBoolean("sound_muted", false);
        silentMode = prefs.getBoolean("silent_mode", false);
    }

    /** After a login the stored switches of the account apply again. */
    public void resetState() {
        // Memory is simply reloaded from storage.
        refreshState();
    }

    public synchronized void save() {
        UserPreferences.getInstance().setPushEnabled(pushEnabled);
        // commit writes synchronously on the calling thread, unlike the apply used by the setters
        // below.
        prefs().edit().putBoolean("system_push", systemPushEnabled)
                .putBoolean("event_push", eventPushEnabled)
                .putBoolean("popup", popupEnabled)
                .putBoolean("sound_muted", pushSoundMuted)
                .putBoolean("silent_mode", silentMode)
                .commit();
    }

    /** Starts or stops the push service as the switch says. */
    public void syncPushSetting() {
        // The service follows the in-memory flag, so a switch changed without this call leaves the
        // service as it was.
        if (isPushEnabled()) {
            HipuApplication.getInstance().onPushEnabled();
        } else {
            HipuApplication.getInstance().onPushDisabled();
        }
    }

    public synchronized boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isEnabled() {
        return isPushEnabled();
    }

    /**
     * Both memory and UserPreferences change here, so a later refreshState reads the same value
     * back.
     */
    public synchronized void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
        UserPreferences.getInstance().setPushEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        setPushEnabled(enabled);
    }

    public void setPushSwitch(boolean enabled) {
        setPushEnabled(enabled);
    }

    public void setGlobalPushEnabled(boolean enabled) {
        setPushEnabled(enabled);
    }

    public void enablePush() {
        setPushEnabled(true);
        syncPushSetting();
    }

    public void disablePush() {
        setPushEnabled(false);
        syncPushSetting();
    }

    /** Push is on both in the app and in its system-notification switch. */
    public synchronized boolean isNotificationEnabled() {
        // Example: main switch on but system switch off gives false; both must be true.
        return pushEnabled && systemPushEnabled;
    }

    public synchronized void setSystemPushEnabled(boolean enabled) {
        systemPushEnabled = enabled;
        // Each setter writes only its own key, with apply, which queues the disk write.
        prefs().edit().putBoolean("system_push", enabled).apply();
    }

    public synchronized void setEventPushEnabled(boolean enabled) {
        eventPushEnabled = enabled;
        prefs().edit().putBoolean("event_push", enabled).apply();
    }

    public synchronized boolean isPopupEnabled() {
        return popupEnabled;
    }

    public synchronized void setPopupEnabled(boolean enabled) {
        popupEnabled = enabled;
        prefs().edit().putBoolean("popup", enabled).apply();
    }

    public synchronized boolean isPushSoundMuted() {
        return pushSoundMuted;
    }

    public synchronized void setPushSoundMuted(boolean muted) {
        pushSoundMuted = muted;
        prefs().edit().putBoolean("sound_muted", muted).apply();
    }

    public synchronized boolean isSilentMode() {
        return silentMode;
    }
}

/*
 * One shared instance keeps a shown flag in the "game_state" preferences.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Remembers whether the game channel dialog has been shown.
 */
public final class GameState {
    private static final GameState INSTANCE = new GameState();

    public static GameState getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("game_state");
    }

    public boolean isShown() {
        return prefs().getBoolean("dialog_shown", false);
    }

    public void markShown() {
        // apply writes to disk later, but the in-memory preferences change at once, so isShown
        // reads true right after.
        prefs().edit().putBoolean("dialog_shown", true).apply();
    }
}

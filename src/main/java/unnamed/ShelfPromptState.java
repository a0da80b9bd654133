package unnamed;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * Whether the reader may ask to add a book to the shelf on leaving (the user can turn it off).
 */
public class ShelfPromptState {

    public static final String PREF_NAME = "shelf_prompt";
    public static final String KEY_DISABLED = "disabled";
    public static final ShelfPromptState INSTANCE = new ShelfPromptState();

    public static ShelfPromptState getInstance() {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DISABLED, false);
    }

    public void setDisabled(boolean disabled) {
        APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_DISABLED, disabled).apply();
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Moves an account saved by old versions in the default preferences into the "hipu_account" file
 * that the account is read from now.
 */
public class AccountMigrator {

    @SuppressWarnings("deprecation")
    public static void migrate() {
        Context context = AppContext.getContext();
        SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(context);
        String saved = old.getString("account", null);
        if (saved == null) {
            return;
        }
        SharedPreferences current = context.getSharedPreferences("hipu_account", Context.MODE_PRIVATE);
        if (current.getString("account", null) == null) {
            current.edit().putString("account", saved).apply();
        }
        old.edit().remove("account").apply();
    }
}

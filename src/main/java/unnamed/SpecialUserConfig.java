package unnamed;

import android.content.SharedPreferences;

/**
 * Server-set flag that marks the user as a special user (1: yes), whose privacy step is judged by the
 * stored consent; kept in SharedPreferences.
 */
public class SpecialUserConfig {
    public SpecialUserConfig() {
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("special_user_config");
    }

    public int getValue() {
        return prefs().getInt("value", 0);
    }
}

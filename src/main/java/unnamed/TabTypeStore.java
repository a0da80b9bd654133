package unnamed;

/**
 * The bottom tab the user was on when the app was last left (its key; "" for none).
 */
public class TabTypeStore {
    private static final String KEY = "saved_bottom_tab";

    public static String getSavedBottomTab() {
        return AppContext.getSharedPreferences("bottom_tab").getString(KEY, "");
    }

    public static void saveBottomTab(String tab) {
        AppContext.getSharedPreferences("bottom_tab").edit().putString(KEY, tab).apply();
    }
}

package unnamed;

/**
 * Which one-time popups were shown already, kept in SharedPreferences.
 */
public class PopupRecord {
    private static final PopupRecord INSTANCE = new PopupRecord();

    public static PopupRecord getInstance() {
        return INSTANCE;
    }

    public void markGenderDialogShown() {
        AppContext.getSharedPreferences("popup_record").edit().putBoolean("gender_dialog", true).apply();
    }
}

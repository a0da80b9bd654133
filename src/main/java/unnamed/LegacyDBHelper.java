package unnamed;

import android.content.Context;

/**
 * Opens the app database on devices before Android 5 (the same database and tables as
 * {@link HipuDbHelper}).
 */
public class LegacyDBHelper extends HipuDbHelper {
    public LegacyDBHelper(Context context) {
        super(context);
    }
}

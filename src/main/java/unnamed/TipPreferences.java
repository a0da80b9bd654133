package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Which one-time tips the user has seen. */
public class TipPreferences {
    private static final TipPreferences instance = new TipPreferences();

    public static TipPreferences getInstance() {
        return instance;
    }

    /** True the first time only: the tip counts as seen from then on. */
    public boolean shouldShowTip(String tip) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("tips", Context.MODE_PRIVATE);
        boolean show = !prefs.getBoolean(tip, false);
        prefs.edit().putBoolean(tip, true).apply();
        return show;
    }
}

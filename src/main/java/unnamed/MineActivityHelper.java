package unnamed;

import android.os.Bundle;

import com.torbedor.iReader.DB.SPHelper;

/**
 * The activity entry of the reader's "me" page: its data (kept in the reader settings when the
 * server sent it) and whether it is new (the red point).
 */
public class MineActivityHelper {
    private static final String KEY_NEW = "mine_act_new";
    private static final String KEY_TITLE = "mine_act_title";
    private static final String KEY_URL = "mine_act_url";

    /** The red point of the entry goes away. */
    public static void clearActNew() {
        SPHelper.getInstance().setBoolean(KEY_NEW, false);
    }

    /** {"title", "url", "hasNew"} of the entry. */
    public static Bundle getActivityData() {
        Bundle b = new Bundle();
        b.putString("title", SPHelper.getInstance().getString(KEY_TITLE, ""));
        b.putString("url", SPHelper.getInstance().getString(KEY_URL, ""));
        b.putBoolean("hasNew", SPHelper.getInstance().getBoolean(KEY_NEW, false));
        return b;
    }
}

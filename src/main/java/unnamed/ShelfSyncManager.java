/*
 * Runs at most one cloud-shelf list request at a time, and only for a logged-in user. The mRunning
 * flag turns away a second start until one of the two listener callbacks clears it. On success the
 * result is stored under the user name current at that moment, then the shelf handler is told, if
 * one is set. The manual flag is captured when the request starts, so it decides alone whether a
 * failure shows a toast.
 */
package unnamed;

import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.NetTask;
import com.torbedor.net.OnNetListener;
import com.torbedor.net.TimeStampLoader;

/**
 * Syncs the shelf with the user's cloud shelf: loads the cloud list, keeps it (prefs
 * "shelf_sync") and tells the shelf to reload (message 25). Manual syncs report failures.
 */
public class ShelfSyncManager {
    private static final ShelfSyncManager sInstance = new ShelfSyncManager();
    /**
     * Read only once per request, in start, so changing it while a sync is running has no effect
     * on that sync.
     */
    private boolean mManual;
    private boolean mRunning;

    public static ShelfSyncManager getInstance() {
        return sInstance;
    }

    public void setManual(boolean manual) {
        mManual = manual;
    }

    public void start() {
        if (mRunning || !Account.getInstance().isLogin()) {
            return;
        }
        mRunning = true;
        // The copy keeps the mode the request began with, even if setManual is called again before
        // the reply.
        final boolean manual = mManual;
        TimeStampLoader loader = new TimeStampLoader();
        loader.setOnNetListener(new OnNetListener() {
            @Override
            public void onFinish(Object result, Object... objects) {
                // Cleared first, so a start made from the shelf's reload can go through.
                mRunning = false;
                // String.valueOf stores a null result as the text "null" rather than removing the
                // key.
                APP.getAppContext().getSharedPreferences("shelf_sync", Context.MODE_PRIVATE).edit()
                        .putString(Account.getInstance().getUserName(), String.valueOf(result)).apply();
                if (APP.mBookShelfHandler != null) {
                    APP.mBookShelfHandler.sendEmptyMessage(25);
                }
            }

            @Override
            public void onError(NetTask task, int error) {
                mRunning = false;
                if (manual) {
                    APP.showToast("Shelf sync failed");
                }
            }
        });
        loader.load(URL.appendURLParam(URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Shelf_Sync.List"));
    }
}

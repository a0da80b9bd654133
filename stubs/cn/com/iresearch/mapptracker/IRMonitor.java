// Stand-in for the iResearch app tracker (cn.com.iresearch, not served by any registry): only what this app calls.
package cn.com.iresearch.mapptracker;

import android.content.Context;

/** iResearch usage statistics. No iResearch service is reachable here: nothing is recorded or sent. */
public class IRMonitor {
    private static final IRMonitor INSTANCE = new IRMonitor();

    public static IRMonitor getInstance() {
        return INSTANCE;
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }
}

package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

/**
 * Switches the home screen to a channel group (and a channel in it), from the activity on top.
 */
public class GroupSwitcher {
    private static final GroupSwitcher INSTANCE = new GroupSwitcher();

    public static GroupSwitcher getInstance() {
        return INSTANCE;
    }

    public void switchGroup(String groupFromId, String channelFromId) {
        Activity top = ActivityStack.getInstance().getCurrentActivity();
        NavibarHomeActivity.launchToGroup(top, groupFromId, channelFromId, false);
    }
}

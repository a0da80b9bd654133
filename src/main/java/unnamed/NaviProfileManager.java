package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the Me page as the server configures them. refresh() loads them again and posts a
 * ProfileUpdateEvent when they arrive.
 */
public class NaviProfileManager {
    private static final NaviProfileManager INSTANCE = new NaviProfileManager();

    private final List<NaviProfileLineData> lines = new ArrayList<>();
    private boolean loading;

    public static NaviProfileManager getInstance() {
        return INSTANCE;
    }

    public HipuAccount getAccount() {
        return AccountManager2.getInstance().getAccount();
    }

    public synchronized boolean isEmpty() {
        return lines.isEmpty();
    }

    /** Keeps the valid lines, each prepared (new marks, banners). */
    public synchronized void setLines(List<NaviProfileLineData> newLines) {
        lines.clear();
        if (newLines != null) {
            for (NaviProfileLineData line : newLines) {
                if (line != null && !line.isNotValid()) {
                    line.inflate();
                    lines.add(line);
                }
            }
        }
    }

    /** The lines grouped by group id, groups in the order they first appear. */
    public synchronized List<NaviGroupData> getGroupDatas() {
        List<NaviGroupData> groups = new ArrayList<>();
        for (NaviProfileLineData line : lines) {
            NaviGroupData group = null;
            for (NaviGroupData g : groups) {
                if (TextUtils.equals(g.groupId, line.getGroupId())) {
                    group = g;
                    break;
                }
            }
            if (group == null) {
                group = new NaviGroupData(line.getGroupId(), line.getGroupName());
                groups.add(group);
            }
            group.lines.add(line);
        }
        return groups;
    }

    /** The line of the given type (e.g. "wallet"), or null. */
    public synchronized NaviProfileLineData getLine(String type) {
        for (NaviProfileLineData line : lines) {
            if (TextUtils.equals(type, line.getType())) {
                return line;
            }
        }
        return null;
    }

    public void refresh() {
        if (loading) {
            return;
        }
        loading = true;
        new LoadProfileTask(new TaskListener<LoadProfileTask>() {
            @Override
            public void onAllFinish(LoadProfileTask task) {
                loading = false;
                EventBus.getDefault().post(new ProfileUpdateEvent());
            }

            @Override
            public void onCancel() {
                loading = false;
            }
        }).dispatch();
    }
}

package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Installing an app group asked for by a web page succeeded or failed.
 */
public class AppGroupInstallEvent implements IBaseEvent {
    private final String groupId;
    public final boolean success;

    public AppGroupInstallEvent(String groupId, boolean success) {
        this.groupId = groupId;
        this.success = success;
    }

    public String getGroupId() {
        return groupId;
    }
}

package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when creating a group (app) for a from id finished; tells whether it worked.
 */
public class GroupCreateResultEvent implements IBaseEvent {
    public final String fromId;
    public final boolean success;

    public GroupCreateResultEvent(String fromId, boolean success) {
        this.fromId = fromId;
        this.success = success;
    }
}

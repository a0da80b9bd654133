package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the home screen to switch to the channel group with this id.
 */
public class VisitGroupEvent implements IBaseEvent {
    public final String groupId;

    public VisitGroupEvent(String groupId) {
        this.groupId = groupId;
    }
}

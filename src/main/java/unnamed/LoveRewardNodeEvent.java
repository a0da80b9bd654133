package unnamed;

import com.wellatro.apidatasource.api.lovereward.response.TacitNode;
import com.wellatro.news.event.IBaseEvent;

/**
 * The last node of the reading-reward progress is reached (posted on the EventBus).
 */
public class LoveRewardNodeEvent implements IBaseEvent {
    public final TacitNode node;

    public LoveRewardNodeEvent(TacitNode node) {
        this.node = node;
    }
}

package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A feed video started playing inline.
 */
public class PlayInlineEvent implements IBaseEvent {
}

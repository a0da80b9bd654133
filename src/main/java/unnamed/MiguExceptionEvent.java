package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when loading the Migu TV channel list failed.
 */
public class MiguExceptionEvent implements IBaseEvent {
}

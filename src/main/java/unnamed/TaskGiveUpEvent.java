package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user gave up an uploading video; the list drops it.
 */
public class TaskGiveUpEvent implements IBaseEvent {
}

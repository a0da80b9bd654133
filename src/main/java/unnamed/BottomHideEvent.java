package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the top info bar to collapse its bottom panel.
 */
public class BottomHideEvent implements IBaseEvent {
}

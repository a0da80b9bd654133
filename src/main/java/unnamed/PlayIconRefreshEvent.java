package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The top bar's play icon should redraw (the playing state changed).
 */
public class PlayIconRefreshEvent implements IBaseEvent {
}

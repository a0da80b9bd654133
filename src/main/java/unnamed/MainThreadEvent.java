package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A signal delivered on the main thread: the profile tab animates its icon and auto-scrolling
 * cards move on when it arrives.
 */
public class MainThreadEvent implements IBaseEvent {
}

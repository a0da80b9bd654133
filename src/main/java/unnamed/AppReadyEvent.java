package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The app has its online configuration: a page that follows it may update its bars. */
public class AppReadyEvent implements IBaseEvent {
}

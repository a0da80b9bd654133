package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The immersive video list page was destroyed. */
public class VineFragmentDestroyEvent implements IBaseEvent {
}

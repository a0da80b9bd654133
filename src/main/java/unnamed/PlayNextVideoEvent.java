package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The immersive video list should move on to its next video.
 */
public class PlayNextVideoEvent implements IBaseEvent {
}

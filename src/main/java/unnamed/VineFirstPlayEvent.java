package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The immersive video list started its first video, at this position. */
public class VineFirstPlayEvent implements IBaseEvent {
    public final int position;

    public VineFirstPlayEvent(int position) {
        this.position = position;
    }
}

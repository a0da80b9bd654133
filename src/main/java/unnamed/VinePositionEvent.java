package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** Where the immersive video list was left: the position and doc id of the video on screen. */
public class VinePositionEvent implements IBaseEvent {
    public final int position;
    public final String docId;

    public VinePositionEvent(int position, String docId) {
        this.position = position;
        this.docId = docId;
    }
}

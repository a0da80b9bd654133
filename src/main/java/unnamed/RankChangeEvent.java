package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Another rank list was picked for the rank kind: the ranking page of that kind loads list id.
 */
public class RankChangeEvent implements IBaseEvent {

    public final String kind;
    public final int id;

    public RankChangeEvent(String kind, int id) {
        this.kind = kind;
        this.id = id;
    }
}

package unnamed;

/**
 * Posted by the leader board when a category is picked; it is a RankChangeEvent, so the ranking
 * page of that kind switches to the picked list.
 */
public class XimaRankCategoryChangeEvent extends RankChangeEvent {

    public XimaRankCategoryChangeEvent(String kind, int id) {
        super(kind, id);
    }
}

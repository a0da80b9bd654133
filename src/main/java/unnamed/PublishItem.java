package unnamed;

/**
 * An entry of the publish page's prize grid: a prize activity and whether the user took part in it.
 */
public class PublishItem {
    public final PrizeInfo prize;
    public boolean chosen;

    public PublishItem(PrizeInfo prize) {
        this.prize = prize;
    }
}

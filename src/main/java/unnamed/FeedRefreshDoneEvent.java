package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A profile edit was saved, so profile pages refresh; coinFlag tells whether coins were awarded
 * for it, and how many.
 */
public class FeedRefreshDoneEvent implements IBaseEvent {
    private final boolean coinFlag;
    private final int coinNum;

    public FeedRefreshDoneEvent(boolean coinFlag, int coinNum) {
        this.coinFlag = coinFlag;
        this.coinNum = coinNum;
    }

    public boolean isCoinFlag() {
        return coinFlag;
    }

    public int getCoinNum() {
        return coinNum;
    }
}

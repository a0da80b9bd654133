/*
 * Carries a document's new thumb state: whether it is thumbed up or down, and both counts. The
 * numbered fields follow the constructor's order: one is thumbed up, two thumbed down, three the
 * up count, four the down count.
 */
package unnamed;

/**
 * The thumbs of a document changed: thumbed up, thumbed down, up count, down count.
 */
public class CardStateEvent extends ItemEvent {
    private final boolean stateOne;
    private final boolean stateTwo;
    private final int stateThree;
    private final int stateFour;

    public CardStateEvent(String docId, boolean thumbedUp, boolean thumbedDown, int upCount, int downCount) {
        super(docId);
        this.stateOne = thumbedUp;
        this.stateTwo = thumbedDown;
        this.stateThree = upCount;
        this.stateFour = downCount;
    }

    public String getDocId() {
        return itemId;
    }

    public boolean getStateOne() {
        return stateOne;
    }

    public boolean getStateTwo() {
        return stateTwo;
    }

    public int getStateThree() {
        return stateThree;
    }

    public int getStateFour() {
        return stateFour;
    }
}

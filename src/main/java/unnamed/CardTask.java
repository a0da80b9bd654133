package unnamed;

/**
 * Fetches one card in full, by its id (the doc content request).
 */
public class CardTask extends NewsDocTask {

    public CardTask(TaskListener listener) {
        super(listener);
    }

    public void setCardId(String cardId) {
        setDocId(cardId);
    }
}

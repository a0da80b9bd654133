package unnamed;

/**
 * A document was deleted; lists drop its card.
 */
public class DeleteDocEvent extends ItemEvent {

    public DeleteDocEvent(String docId) {
        super(docId);
    }
}

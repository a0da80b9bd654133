package unnamed;

/**
 * Sends the user's vote on a yes/no (PK) card: the yes/no question request with the card's id and
 * the side picked.
 */
public class VoteTask extends YesNoQuestionApi {

    public VoteTask(RequestCallback callback) {
        super(callback);
    }

    public void setVoteParams(String docId, boolean yes) {
        answer(docId, yes);
    }
}

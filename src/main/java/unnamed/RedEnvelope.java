package unnamed;

/**
 * A reading-reward envelope: type 1 resumes the countdown from the saved progress, 2 is a reward
 * the server granted (its coins, and whether it is a gift to pop up), 3 pauses the countdown.
 */
public class RedEnvelope {
    private final int type;
    private int progress;
    private int score;
    private boolean gift;

    public RedEnvelope(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
    }

    /** The countdown progress the envelope starts from. */
    public int getDuration() {
        return progress;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAmount() {
        return score;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean shouldShowPopup() {
        return gift;
    }
}

package unnamed;

/**
 * The floating reading-reward view the reward manager drives: it shows envelopes, restarts its
 * countdown, and tells the countdown's progress.
 */
public interface RedEnvelopeView {
    void onRedEnvelopeUpdate(RedEnvelope envelope);

    void resetCountdown();

    int getProgress();

    default void showEnvelope(RedEnvelope envelope) {
        onRedEnvelopeUpdate(envelope);
    }

    default void reset() {
        resetCountdown();
    }
}

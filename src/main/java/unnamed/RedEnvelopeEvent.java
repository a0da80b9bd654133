package unnamed;

/**
 * EventBus event carrying a red envelope change to the page that shows the envelope.
 */
public class RedEnvelopeEvent {
    public final RedEnvelopeEventData data;

    public RedEnvelopeEvent(RedEnvelopeEventData data) {
        this.data = data;
    }
}
